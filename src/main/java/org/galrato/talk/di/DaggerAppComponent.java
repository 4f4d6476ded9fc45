/*
 * Builds the app's object graph with Dagger. A root component holds cached providers for the
 * database, its DAOs, the web service, the executors and the repositories, plus a map from
 * ViewModel class to provider that backs one shared ViewModelFactory. A caller gets a Builder,
 * supplies the Application, builds, and calls inject(App); that hands the App a
 * DispatchingAndroidInjector over sixteen activity classes. Injecting an activity through it seeds
 * a fresh subcomponent builder with that activity, builds it, and sets the shared
 * ViewModelFactory. MainActivity's subcomponent also carries a fragment injector over five
 * fragment classes, whose subcomponents set the same factory plus a child fragment injector.
 */
package org.galrato.talk.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.a78x56.bumblebee.ui.main.MeFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import org.galrato.alphabrowser.common.retrofit.AppExecutors;
import org.galrato.alphabrowser.common.retrofit.AppExecutors_Factory;
import org.galrato.alphabrowser.common.utill.ViewModelFactory;
import org.galrato.alphabrowser.common.utill.ViewModelFactory_Factory;
import org.galrato.talk.App;
import org.galrato.talk.App_MembersInjector;
import org.galrato.talk.data.remote.WebService;
import org.galrato.talk.data.repository.EmailVerifyRepository;
import org.galrato.talk.data.repository.EmailVerifyRepository_Factory;
import org.galrato.talk.data.repository.MeRepository;
import org.galrato.talk.data.repository.MeRepository_Factory;
import org.galrato.talk.data.repository.PasswordRepository;
import org.galrato.talk.data.repository.PasswordRepository_Factory;
import org.galrato.talk.data.repository.SignInRepository;
import org.galrato.talk.data.repository.SignInRepository_Factory;
import org.galrato.talk.data.repository.SignUpRepository;
import org.galrato.talk.data.repository.SignUpRepository_Factory;
import org.galrato.talk.data.repository.SubscribeRepository;
import org.galrato.talk.data.repository.SubscribeRepository_Factory;
import org.galrato.talk.data.repository.TokenRepository;
import org.galrato.talk.data.repository.TokenRepository_Factory;
import org.galrato.talk.data.repository.article.ArticleOperateRepository;
import org.galrato.talk.data.repository.article.ArticleOperateRepository_Factory;
import org.galrato.talk.data.repository.article.HotRepository;
import org.galrato.talk.data.repository.article.HotRepository_Factory;
import org.galrato.talk.data.repository.follow.FollowRepository;
import org.galrato.talk.data.repository.follow.FollowRepository_Factory;
import org.galrato.talk.data.repository.message.ChatRepository;
import org.galrato.talk.data.repository.message.ChatRepository_Factory;
import org.galrato.talk.data.repository.message.CommentRepository;
import org.galrato.talk.data.repository.message.CommentRepository_Factory;
import org.galrato.talk.data.repository.repost.RepostRepository;
import org.galrato.talk.data.repository.repost.RepostRepository_Factory;
import org.galrato.talk.data.repository.search.SearchRepository;
import org.galrato.talk.data.repository.search.SearchRepository_Factory;
import org.galrato.talk.data.room.AppDataSource;
import org.galrato.talk.data.room.PersonalDao;
import org.galrato.talk.data.room.TagDao;
import org.galrato.talk.ui.account.PasswordActivity;
import org.galrato.talk.ui.account.SignInActivity;
import org.galrato.talk.ui.account.SignUpActivity;
import org.galrato.talk.ui.account.vm.PasswordViewModel;
import org.galrato.talk.ui.account.vm.PasswordViewModel_Factory;
import org.galrato.talk.ui.account.vm.SignInViewModel;
import org.galrato.talk.ui.account.vm.SignInViewModel_Factory;
import org.galrato.talk.ui.account.vm.SignUpViewModel;
import org.galrato.talk.ui.account.vm.SignUpViewModel_Factory;
import org.galrato.talk.ui.articles.ArticleFavoriteActivity;
import org.galrato.talk.ui.articles.ArticlesActivity;
import org.galrato.talk.ui.articles.AutherBlockActivity;
import org.galrato.talk.ui.articles.CommentActivity;
import org.galrato.talk.ui.articles.PayActivity;
import org.galrato.talk.ui.articles.SearchActivity;
import org.galrato.talk.ui.articles.VideoActivity;
import org.galrato.talk.ui.articles.vm.ArticleFavoriteVM;
import org.galrato.talk.ui.articles.vm.ArticleFavoriteVM_Factory;
import org.galrato.talk.ui.articles.vm.ArticlesVM;
import org.galrato.talk.ui.articles.vm.ArticlesVM_Factory;
import org.galrato.talk.ui.articles.vm.AutherBlockVM;
import org.galrato.talk.ui.articles.vm.AutherBlockVM_Factory;
import org.galrato.talk.ui.articles.vm.CommentVM;
import org.galrato.talk.ui.articles.vm.CommentVM_Factory;
import org.galrato.talk.ui.articles.vm.FilterVM;
import org.galrato.talk.ui.articles.vm.FilterVM_Factory;
import org.galrato.talk.ui.articles.vm.PayViewModel;
import org.galrato.talk.ui.articles.vm.PayViewModel_Factory;
import org.galrato.talk.ui.articles.vm.SearchVM;
import org.galrato.talk.ui.articles.vm.SearchVM_Factory;
import org.galrato.talk.ui.main.ChatActivity;
import org.galrato.talk.ui.main.FavoriteFragment;
import org.galrato.talk.ui.main.FollowFragment;
import org.galrato.talk.ui.main.FollowedFragment;
import org.galrato.talk.ui.main.HotFragment;
import org.galrato.talk.ui.main.MainActivity;
import org.galrato.talk.ui.main.MainActivity_MembersInjector;
import org.galrato.talk.ui.main.MessageActivity;
import org.galrato.talk.ui.main.vm.ArticlesOperateVM;
import org.galrato.talk.ui.main.vm.ArticlesOperateVM_Factory;
import org.galrato.talk.ui.main.vm.BillboardVM;
import org.galrato.talk.ui.main.vm.BillboardVM_Factory;
import org.galrato.talk.ui.main.vm.ChatVM;
import org.galrato.talk.ui.main.vm.ChatVM_Factory;
import org.galrato.talk.ui.main.vm.FavoriteViewModel;
import org.galrato.talk.ui.main.vm.FavoriteViewModel_Factory;
import org.galrato.talk.ui.main.vm.FollowedVM;
import org.galrato.talk.ui.main.vm.FollowedVM_Factory;
import org.galrato.talk.ui.main.vm.HotVM;
import org.galrato.talk.ui.main.vm.HotVM_Factory;
import org.galrato.talk.ui.main.vm.MeVM;
import org.galrato.talk.ui.main.vm.MeVM_Factory;
import org.galrato.talk.ui.main.vm.MessageVM;
import org.galrato.talk.ui.main.vm.MessageVM_Factory;
import org.galrato.talk.ui.me.EmailVerifyActivity;
import org.galrato.talk.ui.me.EnergyActivity;
import org.galrato.talk.ui.me.vm.EmailVerifyViewModel;
import org.galrato.talk.ui.me.vm.EmailVerifyViewModel_Factory;
import org.galrato.talk.ui.me.vm.EnergyVM;
import org.galrato.talk.ui.me.vm.EnergyVM_Factory;
import org.galrato.talk.ui.repost.RepostActivity;
import org.galrato.talk.ui.repost.RepostVM;
import org.galrato.talk.ui.repost.RepostVM_Factory;
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity_MembersInjector;
import org.galrato.vectorsigma.mvvm.view.BaseDIFragment_MembersInjector;

/**
 * Root component whose fields are all assigned once by initialize. The builder and subcomponent
 * classes inside are non-static, so every one of them can reach viewModelFactoryProvider through
 * DaggerAppComponent.this instead of receiving it as an argument.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Each of the sixteen activity fields below holds a provider whose get() returns a new, unseeded
  // subcomponent builder. getMapOfClassOfAndProviderOfFactoryOf keys them by activity class. A new
  // builder per call means one activity's seed instance can never carry over into another
  // activity's injection.
  private Provider<ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.Builder>
      signInActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeSignUpActivity$app_release.SignUpActivitySubcomponent.Builder>
      signUpActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributePasswordActivity$app_release.PasswordActivitySubcomponent.Builder>
      passwordActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeEnergyActivity$app_release.EnergyActivitySubcomponent.Builder>
      energyActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeSearchActivity$app_release.SearchActivitySubcomponent.Builder>
      searchActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeArticleFavoriteActivity$app_release.ArticleFavoriteActivitySubcomponent.Builder>
      articleFavoriteActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributAutherBlockActivity$app_release.AutherBlockActivitySubcomponent.Builder>
      autherBlockActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributEmailVerifyActivity$app_release.EmailVerifyActivitySubcomponent.Builder>
      emailVerifyActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributArticlesActivity$app_release.ArticlesActivitySubcomponent.Builder>
      articlesActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_RepostActivity$app_release.RepostActivitySubcomponent.Builder>
      repostActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_MessageActivity$app_release.MessageActivitySubcomponent.Builder>
      messageActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_CommentActivity$app_release.CommentActivitySubcomponent.Builder>
      commentActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ChatActivity$app_release.ChatActivitySubcomponent.Builder>
      chatActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_PayActivity$app_release.PayActivitySubcomponent.Builder>
      payActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_VideoActivity$app_release.VideoActivitySubcomponent.Builder>
      videoActivitySubcomponentBuilderProvider;

  // Wraps the Application given to Builder.application. The database provider reads it, together
  // with the module.
  private Provider<Application> applicationProvider;

  // Cached executor holder. Every repository and several ViewModel factories below are handed this
  // same provider, so they all share one AppExecutors per component.
  private Provider<AppExecutors> appExecutorsProvider;

  // Cached database. The personal DAO, the tag DAO and the hot repository are built from this
  // provider, so they all sit on one AppDataSource object.
  private Provider<AppDataSource> provideDbProvider;

  // Cached DAO read by both the sign-in repository and the me repository.
  private Provider<PersonalDao> providePersonalDaoProvider;

  // Cached WebService. Every repository here that talks to the network is given this one instance.
  private Provider<WebService> provideWebServiceProvider;

  private Provider<SignInRepository> signInRepositoryProvider;

  // Cached token repository. Only the sign-in ViewModel factory takes it.
  private Provider<TokenRepository> tokenRepositoryProvider;

  // ViewModel factories like this one are kept as plain factory fields without DoubleCheck, so
  // each request goes back to the factory. The repository providers they hold are cached.
  private SignInViewModel_Factory signInViewModelProvider;

  private Provider<SignUpRepository> signUpRepositoryProvider;

  private SignUpViewModel_Factory signUpViewModelProvider;

  private Provider<PasswordRepository> passwordRepositoryProvider;

  private PasswordViewModel_Factory passwordViewModelProvider;

  // Shared by FollowedVM and EnergyVM. Within one component both get the same FollowRepository
  // instance.
  private Provider<FollowRepository> followRepositoryProvider;

  private FollowedVM_Factory followedVMProvider;

  private Provider<MeRepository> meRepositoryProvider;

  private MeVM_Factory meVMProvider;

  private EnergyVM_Factory energyVMProvider;

  // Cached tag DAO, derived from the same database provider as the personal DAO. It is used by the
  // search and repost repositories.
  private Provider<TagDao> provideTagDaoProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  // Built from the database and the executors only, with no web service.
  private Provider<HotRepository> hotRepositoryProvider;

  // Factory for HotVM. It takes four providers: database, executors, search repository and hot
  // repository.
  private HotVM_Factory hotVMProvider;

  private SearchVM_Factory searchVMProvider;

  private FilterVM_Factory filterVMProvider;

  private ArticleFavoriteVM_Factory articleFavoriteVMProvider;

  private AutherBlockVM_Factory autherBlockVMProvider;

  // Cached repository combining the database, the web service and the executors. Only
  // ArticlesOperateVM uses it.
  private Provider<ArticleOperateRepository> articleOperateRepositoryProvider;

  private ArticlesOperateVM_Factory articlesOperateVMProvider;

  private Provider<RepostRepository> repostRepositoryProvider;

  private RepostVM_Factory repostVMProvider;

  private ArticlesVM_Factory articlesVMProvider;

  private Provider<EmailVerifyRepository> emailVerifyRepositoryProvider;

  private EmailVerifyViewModel_Factory emailVerifyViewModelProvider;

  private MessageVM_Factory messageVMProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private ChatVM_Factory chatVMProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private CommentVM_Factory commentVMProvider;

  private BillboardVM_Factory billboardVMProvider;

  // Cached repository feeding PayViewModel alongside the database and executors.
  private Provider<SubscribeRepository> subscribeRepositoryProvider;

  private PayViewModel_Factory payViewModelProvider;

  private FavoriteViewModel_Factory favoriteViewModelProvider;

  // Class-keyed map holding all 21 ViewModel factories. It is the single input of
  // ViewModelFactory, so a ViewModel class absent from this map is not among those the factory is
  // given.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  // Cached, so every activity and fragment injected through this component receives the same
  // ViewModelFactory object.
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // Private, so the only way in is Builder.build, which has already checked that an Application
  // was supplied.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  // Entry point. Call application(...) and then build() on the returned builder before anything
  // can be injected.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Assigns every provider field. Order matters because each create call captures the current
  // value of the fields it is passed; a field read before its own assignment would be captured as
  // null and fail only when first used. For example, provideDbProvider is set before
  // providePersonalDaoProvider, provideTagDaoProvider and hotRepositoryProvider, which all take
  // it.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous providers defer creating each activity's builder until the activity injector
    // asks for one. They depend on no other field, so their position at the top does not matter.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.signInActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent.Builder get() {
            return new SignInActivitySubcomponentBuilder();
          }
        };
    this.signUpActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeSignUpActivity$app_release.SignUpActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeSignUpActivity$app_release.SignUpActivitySubcomponent.Builder get() {
            return new SignUpActivitySubcomponentBuilder();
          }
        };
    this.passwordActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributePasswordActivity$app_release.PasswordActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributePasswordActivity$app_release.PasswordActivitySubcomponent.Builder get() {
            return new PasswordActivitySubcomponentBuilder();
          }
        };
    this.energyActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeEnergyActivity$app_release.EnergyActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeEnergyActivity$app_release.EnergyActivitySubcomponent.Builder get() {
            return new EnergyActivitySubcomponentBuilder();
          }
        };
    this.searchActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeSearchActivity$app_release.SearchActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeSearchActivity$app_release.SearchActivitySubcomponent.Builder get() {
            return new SearchActivitySubcomponentBuilder();
          }
        };
    this.articleFavoriteActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeArticleFavoriteActivity$app_release.ArticleFavoriteActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeArticleFavoriteActivity$app_release.ArticleFavoriteActivitySubcomponent.Builder get() {
            return new ArticleFavoriteActivitySubcomponentBuilder();
          }
        };
    this.autherBlockActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributAutherBlockActivity$app_release.AutherBlockActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributAutherBlockActivity$app_release.AutherBlockActivitySubcomponent.Builder get() {
            return new AutherBlockActivitySubcomponentBuilder();
          }
        };
    this.emailVerifyActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributEmailVerifyActivity$app_release.EmailVerifyActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributEmailVerifyActivity$app_release.EmailVerifyActivitySubcomponent.Builder get() {
            return new EmailVerifyActivitySubcomponentBuilder();
          }
        };
    this.articlesActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributArticlesActivity$app_release.ArticlesActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributArticlesActivity$app_release.ArticlesActivitySubcomponent.Builder get() {
            return new ArticlesActivitySubcomponentBuilder();
          }
        };
    this.repostActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_RepostActivity$app_release.RepostActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_RepostActivity$app_release.RepostActivitySubcomponent.Builder get() {
            return new RepostActivitySubcomponentBuilder();
          }
        };
    this.messageActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_MessageActivity$app_release.MessageActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_MessageActivity$app_release.MessageActivitySubcomponent.Builder get() {
            return new MessageActivitySubcomponentBuilder();
          }
        };
    this.commentActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_CommentActivity$app_release.CommentActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_CommentActivity$app_release.CommentActivitySubcomponent.Builder get() {
            return new CommentActivitySubcomponentBuilder();
          }
        };
    this.chatActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ChatActivity$app_release.ChatActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ChatActivity$app_release.ChatActivitySubcomponent.Builder get() {
            return new ChatActivitySubcomponentBuilder();
          }
        };
    this.payActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_PayActivity$app_release.PayActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_PayActivity$app_release.PayActivitySubcomponent.Builder get() {
            return new PayActivitySubcomponentBuilder();
          }
        };
    this.videoActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_VideoActivity$app_release.VideoActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_VideoActivity$app_release.VideoActivitySubcomponent.Builder get() {
            return new VideoActivitySubcomponentBuilder();
          }
        };
    // Fixed-instance provider around the Application. build() has already rejected a null
    // application, so the value here is non-null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck memoizes the module's result: the database is created on the first get(), and
    // that same object comes back on every later call from this component.
    this.provideDbProvider =
        DoubleCheck.provider(
            AppModule_ProvideDbFactory.create(builder.appModule, applicationProvider));
    // Depends on provideDbProvider, which is why it is assigned after the line above.
    this.providePersonalDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvidePersonalDaoFactory.create(builder.appModule, provideDbProvider));
    // The web service needs nothing but the module, so it has no provider inputs.
    this.provideWebServiceProvider =
        DoubleCheck.provider(AppModule_ProvideWebServiceFactory.create(builder.appModule));
    // AppExecutors_Factory takes no inputs. Wrapping it in DoubleCheck keeps a single executor
    // holder shared by all consumers below.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    // The sign-in repository takes executors, the personal DAO and the web service. All three must
    // already be assigned at this point, and they are.
    this.signInRepositoryProvider =
        DoubleCheck.provider(
            SignInRepository_Factory.create(
                appExecutorsProvider, providePersonalDaoProvider, provideWebServiceProvider));
    this.tokenRepositoryProvider =
        DoubleCheck.provider(
            TokenRepository_Factory.create(appExecutorsProvider, provideWebServiceProvider));
    // Not wrapped in DoubleCheck: each get() goes back to SignInViewModel_Factory, while the
    // sign-in and token repositories it draws on stay the cached instances.
    this.signInViewModelProvider =
        SignInViewModel_Factory.create(signInRepositoryProvider, tokenRepositoryProvider);
    this.signUpRepositoryProvider =
        DoubleCheck.provider(
            SignUpRepository_Factory.create(appExecutorsProvider, provideWebServiceProvider));
    // Sign-up ViewModel factory over the cached sign-up repository only.
    this.signUpViewModelProvider = SignUpViewModel_Factory.create(signUpRepositoryProvider);
    this.passwordRepositoryProvider =
        DoubleCheck.provider(
            PasswordRepository_Factory.create(appExecutorsProvider, provideWebServiceProvider));
    this.passwordViewModelProvider = PasswordViewModel_Factory.create(passwordRepositoryProvider);
    // Assigned before both followedVMProvider and energyVMProvider, since both capture it.
    this.followRepositoryProvider =
        DoubleCheck.provider(
            FollowRepository_Factory.create(appExecutorsProvider, provideWebServiceProvider));
    this.followedVMProvider = FollowedVM_Factory.create(followRepositoryProvider);
    // Second consumer of the personal DAO, after the sign-in repository; both read the same DAO
    // object.
    this.meRepositoryProvider =
        DoubleCheck.provider(
            MeRepository_Factory.create(
                appExecutorsProvider, providePersonalDaoProvider, provideWebServiceProvider));
    this.meVMProvider = MeVM_Factory.create(meRepositoryProvider);
    // EnergyVM reuses followRepositoryProvider rather than a repository of its own. A change to
    // FollowRepository therefore affects both FollowedVM and EnergyVM.
    this.energyVMProvider = EnergyVM_Factory.create(followRepositoryProvider);
    // Tag DAO from the same cached database as the personal DAO. It must precede the search and
    // repost repositories that capture it.
    this.provideTagDaoProvider =
        DoubleCheck.provider(AppModule_ProvideTagDaoFactory.create(builder.appModule, provideDbProvider));
    // The search repository feeds HotVM, SearchVM and FilterVM, so all three see one
    // SearchRepository instance.
    this.searchRepositoryProvider =
        DoubleCheck.provider(
            SearchRepository_Factory.create(appExecutorsProvider, provideTagDaoProvider, provideWebServiceProvider));
    // Cached hot repository built from the database and executors. It is assigned before
    // hotVMProvider, which captures it.
    this.hotRepositoryProvider =
            DoubleCheck.provider(
                    HotRepository_Factory.create(provideDbProvider, appExecutorsProvider));

    // Placed after both searchRepositoryProvider and hotRepositoryProvider are assigned, since
    // HotVM's factory captures both along with the database and executors.
    this.hotVMProvider = HotVM_Factory.create(provideDbProvider,appExecutorsProvider,searchRepositoryProvider,hotRepositoryProvider);
    this.searchVMProvider = SearchVM_Factory.create(searchRepositoryProvider);
    this.filterVMProvider = FilterVM_Factory.create(searchRepositoryProvider);
    // This factory and several after it take the executors and database directly, with no
    // repository between them and the ViewModel.
    this.articleFavoriteVMProvider = ArticleFavoriteVM_Factory.create(appExecutorsProvider,provideDbProvider);
    this.autherBlockVMProvider = AutherBlockVM_Factory.create(appExecutorsProvider,provideDbProvider);
    // Cached operate repository. Argument order here is database, web service, executors, unlike
    // the executors-first order of most other repositories.
    this.articleOperateRepositoryProvider = DoubleCheck.provider(ArticleOperateRepository_Factory.create(provideDbProvider,provideWebServiceProvider,appExecutorsProvider));
    this.articlesOperateVMProvider = ArticlesOperateVM_Factory.create(articleOperateRepositoryProvider);
    // The repost repository shares the tag DAO with the search repository.
    this.repostRepositoryProvider = DoubleCheck.provider(RepostRepository_Factory.create(appExecutorsProvider,provideTagDaoProvider,provideWebServiceProvider));
    this.repostVMProvider = RepostVM_Factory.create(repostRepositoryProvider);
    // Articles ViewModel factory taking the database and executors directly.
    this.articlesVMProvider = ArticlesVM_Factory.create(provideDbProvider,appExecutorsProvider);
    // Cached email-verify repository over the executors and web service; only the email-verify
    // ViewModel uses it.
    this.emailVerifyRepositoryProvider = DoubleCheck.provider(EmailVerifyRepository_Factory.create(appExecutorsProvider,provideWebServiceProvider));
    this.emailVerifyViewModelProvider = EmailVerifyViewModel_Factory.create(emailVerifyRepositoryProvider);
    this.messageVMProvider = MessageVM_Factory.create(provideDbProvider,appExecutorsProvider);
    // The chat repository must be assigned before chatVMProvider on the next line, which captures
    // it.
    this.chatRepositoryProvider = DoubleCheck.provider(ChatRepository_Factory.create(appExecutorsProvider,provideWebServiceProvider));
    this.chatVMProvider = ChatVM_Factory.create(provideDbProvider,appExecutorsProvider,chatRepositoryProvider);
    // Same rule for comments: the repository precedes the CommentVM factory that captures it.
    this.commentRepositoryProvider = DoubleCheck.provider(CommentRepository_Factory.create(appExecutorsProvider,provideWebServiceProvider));
    this.commentVMProvider = CommentVM_Factory.create(provideDbProvider,appExecutorsProvider,commentRepositoryProvider);
    this.billboardVMProvider = BillboardVM_Factory.create(provideDbProvider,appExecutorsProvider);
    // Subscribe repository, assigned before payViewModelProvider captures it.
    this.subscribeRepositoryProvider = DoubleCheck.provider(SubscribeRepository_Factory.create(appExecutorsProvider,provideWebServiceProvider));
    this.payViewModelProvider = PayViewModel_Factory.create(provideDbProvider,appExecutorsProvider,subscribeRepositoryProvider);
    this.favoriteViewModelProvider = FavoriteViewModel_Factory.create(appExecutorsProvider,provideDbProvider);
    // The size 21 matches the 21 entries below and only pre-sizes the backing map. The raw
    // Provider casts let each concrete factory type sit under the Provider<ViewModel> value type.
    // To add a ViewModel, declare a factory field, create it above this statement, and put it
    // here; otherwise the ViewModelFactory never sees it.
    this.mapOfClassOfAndProviderOfViewModelProvider =
            MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(21)
                .put(SignInViewModel.class, ((Provider) signInViewModelProvider))
                .put(SignUpViewModel.class, ((Provider) signUpViewModelProvider))
                .put(PasswordViewModel.class, ((Provider) passwordViewModelProvider))
                .put(FollowedVM.class, ((Provider) followedVMProvider))
                .put(MeVM.class, ((Provider) meVMProvider))
                .put(EnergyVM.class, ((Provider) energyVMProvider))
                .put(HotVM.class, ((Provider)hotVMProvider))
                .put(SearchVM.class,((Provider)searchVMProvider))
                .put(FilterVM.class,((Provider)filterVMProvider))
                .put(ArticleFavoriteVM.class,((Provider)articleFavoriteVMProvider))
                .put(AutherBlockVM.class,((Provider)autherBlockVMProvider))
                .put(ArticlesOperateVM.class,((Provider)articlesOperateVMProvider))
                .put(RepostVM.class,((Provider)repostVMProvider))
                .put(ArticlesVM.class,((Provider)articlesVMProvider))
                .put(EmailVerifyViewModel.class,((Provider)emailVerifyViewModelProvider))
                .put(MessageVM.class,((Provider)messageVMProvider))
                .put(ChatVM.class,((Provider)chatVMProvider))
                .put(CommentVM.class,((Provider)commentVMProvider))
                .put(BillboardVM.class,((Provider)billboardVMProvider))
                .put(PayViewModel.class,((Provider)payViewModelProvider))
                .put(FavoriteViewModel.class,((Provider)favoriteViewModelProvider))
                    .build();

    // Built last because it captures the finished map provider. DoubleCheck ensures the factory is
    // created once and then reused by every injection.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Root injection for the App; everything else is reached through the activity injector set here.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // Builds a new sixteen-entry map on every call; 16 is a sizing hint equal to the number of puts.
  // The raw casts place each builder provider under the map's value type. An activity class that
  // is not a key here cannot be injected through the resulting dispatcher.
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(16)
        .put(MainActivity.class, ((Provider) mainActivitySubcomponentBuilderProvider))
        .put(SignInActivity.class, ((Provider) signInActivitySubcomponentBuilderProvider))
        .put(SignUpActivity.class, ((Provider) signUpActivitySubcomponentBuilderProvider))
        .put(PasswordActivity.class, ((Provider) passwordActivitySubcomponentBuilderProvider))
        .put(EnergyActivity.class, ((Provider) energyActivitySubcomponentBuilderProvider))
        .put(SearchActivity.class, ((Provider) searchActivitySubcomponentBuilderProvider))
        .put(ArticleFavoriteActivity.class, ((Provider) articleFavoriteActivitySubcomponentBuilderProvider))
        .put(AutherBlockActivity.class, ((Provider) autherBlockActivitySubcomponentBuilderProvider))
        .put(EmailVerifyActivity.class, ((Provider) emailVerifyActivitySubcomponentBuilderProvider))
        .put(ArticlesActivity.class, ((Provider) articlesActivitySubcomponentBuilderProvider))
            .put(RepostActivity.class, ((Provider) repostActivitySubcomponentBuilderProvider))
            .put(MessageActivity.class, ((Provider) messageActivitySubcomponentBuilderProvider))
            .put(CommentActivity.class, ((Provider) commentActivitySubcomponentBuilderProvider))
            .put(ChatActivity.class, ((Provider) chatActivitySubcomponentBuilderProvider))
            .put(PayActivity.class, ((Provider) payActivitySubcomponentBuilderProvider))
            .put(VideoActivity.class, ((Provider) videoActivitySubcomponentBuilderProvider))
            .build();
  }

  // Creates a new DispatchingAndroidInjector over a fresh activity map on each call. At injection
  // time it finds an activity's entry by class, asks that provider for a new builder, seeds it
  // with the activity, builds the subcomponent and injects.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  // Sets the App's activity injector, the only member this component injects into App. The return
  // value is not used by inject(App).
  private App injectApp(App instance) {
    App_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  // Builder for MainActivity's subcomponent. It holds the activity passed to seedInstance so build
  // can check one was supplied; seeding twice keeps the last instance.
  private final class MainActivitySubcomponentBuilder
      extends ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    /**
     * Fails with an IllegalStateException naming MainActivity when seedInstance was never called,
     * so build cannot produce a subcomponent for no activity.
     */
    @Override
    public ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    /**
     * checkNotNull turns a null activity into a NullPointerException at seeding time, before build
     * runs.
     */
    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // MainActivity's subcomponent. Besides the ViewModelFactory, it owns the five fragment builder
  // providers, so fragment injection through MainActivity's injector is limited to the classes in
  // its fragment map.
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_ContributeMainActivity$app_release.MainActivitySubcomponent {
    /**
     * HotFragment builder provider, keyed under HotFragment.class in the fragment map; its
     * subcomponent type is nested in MainModule_ArticlesFragment.
     */
    private Provider<MainModule_ArticlesFragment.HotFragmentSubcomponent.Builder>
        hotFragmentSubcomponentBuilderProvider;

    /**
     * Keyed under FollowFragment.class in the fragment map; its builder type is nested in
     * MainModule_BillboardFragment.
     */
    private Provider<MainModule_BillboardFragment.FollowFragmentSubcomponent.Builder>
        followFragmentSubcomponentBuilderProvider;

    private Provider<MainModule_FavoriteFragment.FavoriteFragmentSubcomponent.Builder>
        favoriteFragmentSubcomponentBuilderProvider;

    /**
     * Builder provider for FollowedFragment, a separate class and key from FollowFragment above.
     */
    private Provider<MainModule_ContributeFollowedFragment.FollowedFragmentSubcomponent.Builder>
        followedFragmentSubcomponentBuilderProvider;

    private Provider<MainModule_MeFragment.MeFragmentSubcomponent.Builder>
        meFragmentSubcomponentBuilderProvider;

    /**
     * Only sets up the fragment builder providers; the seeded activity is not kept in this object.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Each provider returns a new fragment builder per call, matching how the root component
     * creates activity builders.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.hotFragmentSubcomponentBuilderProvider =
          new Provider<MainModule_ArticlesFragment.HotFragmentSubcomponent.Builder>() {
            @Override
            public MainModule_ArticlesFragment.HotFragmentSubcomponent.Builder get() {
              return new HotFragmentSubcomponentBuilder();
            }
          };
      this.followFragmentSubcomponentBuilderProvider =
          new Provider<MainModule_BillboardFragment.FollowFragmentSubcomponent.Builder>() {
            @Override
            public MainModule_BillboardFragment.FollowFragmentSubcomponent.Builder get() {
              return new FollowFragmentSubcomponentBuilder();
            }
          };
      this.favoriteFragmentSubcomponentBuilderProvider =
          new Provider<MainModule_FavoriteFragment.FavoriteFragmentSubcomponent.Builder>() {
            @Override
            public MainModule_FavoriteFragment.FavoriteFragmentSubcomponent.Builder get() {
              return new FavoriteFragmentSubcomponentBuilder();
            }
          };
      this.followedFragmentSubcomponentBuilderProvider =
          new Provider<MainModule_ContributeFollowedFragment.FollowedFragmentSubcomponent.Builder>() {
            @Override
            public MainModule_ContributeFollowedFragment.FollowedFragmentSubcomponent.Builder get() {
              return new FollowedFragmentSubcomponentBuilder();
            }
          };
      this.meFragmentSubcomponentBuilderProvider =
          new Provider<MainModule_MeFragment.MeFragmentSubcomponent.Builder>() {
            @Override
            public MainModule_MeFragment.MeFragmentSubcomponent.Builder get() {
              return new MeFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Called by the activity dispatcher after build; it delegates to injectMainActivity.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Five entries, rebuilt on each call: HotFragment, FollowFragment, FavoriteFragment,
     * FollowedFragment and MeFragment are the only keys.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(5)
          .put(HotFragment.class, ((Provider) hotFragmentSubcomponentBuilderProvider))
          .put(FollowFragment.class, ((Provider) followFragmentSubcomponentBuilderProvider))
          .put(FavoriteFragment.class, ((Provider) favoriteFragmentSubcomponentBuilderProvider))
          .put(FollowedFragment.class, ((Provider) followedFragmentSubcomponentBuilderProvider))
          .put(MeFragment.class, ((Provider) meFragmentSubcomponentBuilderProvider))
          .build();
    }

    /**
     * Each call wraps a freshly built map in a new dispatcher, so MainActivity and each of the
     * five fragments end up holding distinct dispatcher objects over identical maps.
     */
    @SuppressWarnings("unchecked")
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Sets the shared ViewModelFactory, then the support fragment injector field. Each setter
     * takes a separately obtained value, so their order does not matter.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseDIActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      MainActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Builder for FollowFragment's subcomponent. It enforces the same non-null, seed-before-build
     * rule as the activity builders.
     */
    private final class FollowFragmentSubcomponentBuilder
        extends MainModule_BillboardFragment.FollowFragmentSubcomponent.Builder {
      private FollowFragment seedInstance;

      @Override
      public MainModule_BillboardFragment.FollowFragmentSubcomponent build() {
        // Throws IllegalStateException naming FollowFragment when no fragment was seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(FollowFragment.class.getCanonicalName() + " must be set");
        }
        return new FollowFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FollowFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * FollowFragment's subcomponent. The constructor takes nothing from the builder, because both
     * values it injects come from the enclosing MainActivity subcomponent and the root component.
     */
    private final class FollowFragmentSubcomponentImpl
        implements MainModule_BillboardFragment.FollowFragmentSubcomponent {
      private FollowFragmentSubcomponentImpl(FollowFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(FollowFragment fragment) {
        injectFollowFragment(fragment);
      }

      /**
       * The child fragment injector is a new dispatcher over the same five-class map, so a
       * fragment nested inside FollowFragment is resolved exactly like a top-level one; the
       * ViewModelFactory is the component-wide cached instance.
       */
      private FollowFragment injectFollowFragment(FollowFragment instance) {
        BaseDIFragment_MembersInjector.injectChildFragmentInjector(
            instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseDIFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for FavoriteFragment. seedInstance must run with a non-null fragment before build.
     */
    private final class FavoriteFragmentSubcomponentBuilder
        extends MainModule_FavoriteFragment.FavoriteFragmentSubcomponent.Builder {
      private FavoriteFragment seedInstance;

      @Override
      public MainModule_FavoriteFragment.FavoriteFragmentSubcomponent build() {
        // Throws IllegalStateException naming FavoriteFragment when build comes before
        // seedInstance.
        if (seedInstance == null) {
          throw new IllegalStateException(
              FavoriteFragment.class.getCanonicalName() + " must be set");
        }
        return new FavoriteFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FavoriteFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * FavoriteFragment's subcomponent. It has no state of its own; injection reads only from the
     * enclosing instances.
     */
    private final class FavoriteFragmentSubcomponentImpl
        implements MainModule_FavoriteFragment.FavoriteFragmentSubcomponent {
      private FavoriteFragmentSubcomponentImpl(FavoriteFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(FavoriteFragment fragment) {
        injectFavoriteFragment(fragment);
      }

      /**
       * Same two injections as for FollowFragment: a child dispatcher over the five-fragment map,
       * then the shared ViewModelFactory.
       */
      private FavoriteFragment injectFavoriteFragment(FavoriteFragment instance) {
        BaseDIFragment_MembersInjector.injectChildFragmentInjector(
            instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseDIFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for FollowedFragment. A null seed is rejected at seedInstance, and a missing seed is
     * rejected at build.
     */
    private final class FollowedFragmentSubcomponentBuilder
        extends MainModule_ContributeFollowedFragment.FollowedFragmentSubcomponent.Builder {
      private FollowedFragment seedInstance;

      @Override
      public MainModule_ContributeFollowedFragment.FollowedFragmentSubcomponent build() {
        // Guards against building the FollowedFragment subcomponent with no fragment attached.
        if (seedInstance == null) {
          throw new IllegalStateException(
              FollowedFragment.class.getCanonicalName() + " must be set");
        }
        return new FollowedFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FollowedFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * FollowedFragment's subcomponent, structured like the other four fragment subcomponents.
     */
    private final class FollowedFragmentSubcomponentImpl
        implements MainModule_ContributeFollowedFragment.FollowedFragmentSubcomponent {
      private FollowedFragmentSubcomponentImpl(FollowedFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(FollowedFragment fragment) {
        injectFollowedFragment(fragment);
      }

      /**
       * The child fragment injector built here is independent of the one MainActivity holds, but
       * resolves the same five classes.
       */
      private FollowedFragment injectFollowedFragment(FollowedFragment instance) {
        BaseDIFragment_MembersInjector.injectChildFragmentInjector(
            instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseDIFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for MeFragment. The MeFragment class is imported from a different package than the
     * other four fragments, but it is keyed the same way in the fragment map.
     */
    private final class MeFragmentSubcomponentBuilder
        extends MainModule_MeFragment.MeFragmentSubcomponent.Builder {
      private MeFragment seedInstance;

      @Override
      public MainModule_MeFragment.MeFragmentSubcomponent build() {
        // Throws IllegalStateException naming MeFragment if seedInstance was skipped.
        if (seedInstance == null) {
          throw new IllegalStateException(MeFragment.class.getCanonicalName() + " must be set");
        }
        return new MeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MeFragment's subcomponent. Like its siblings, it keeps nothing from its builder.
     */
    private final class MeFragmentSubcomponentImpl
        implements MainModule_MeFragment.MeFragmentSubcomponent {
      private MeFragmentSubcomponentImpl(MeFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MeFragment fragment) {
        injectMeFragment(fragment);
      }

      /**
       * Injects a child fragment dispatcher and the shared ViewModelFactory; the same factory
       * object reaches MainActivity and all five fragments.
       */
      private MeFragment injectMeFragment(MeFragment instance) {
        BaseDIFragment_MembersInjector.injectChildFragmentInjector(
            instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseDIFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for HotFragment's subcomponent, created fresh by
     * hotFragmentSubcomponentBuilderProvider for each injection.
     */
    private final class HotFragmentSubcomponentBuilder
        extends MainModule_ArticlesFragment.HotFragmentSubcomponent.Builder {
      private HotFragment seedInstance;

      @Override
      public MainModule_ArticlesFragment.HotFragmentSubcomponent build() {
        // Throws IllegalStateException naming HotFragment when no fragment was seeded.
        if (seedInstance == null) {
          throw new IllegalStateException(HotFragment.class.getCanonicalName() + " must be set");
        }
        return new HotFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HotFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * HotFragment's subcomponent; its type is nested in MainModule_ArticlesFragment, matching the
     * provider field above.
     */
    private final class HotFragmentSubcomponentImpl
        implements MainModule_ArticlesFragment.HotFragmentSubcomponent {
      private HotFragmentSubcomponentImpl(HotFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(HotFragment fragment) {
        injectHotFragment(fragment);
      }

      /**
       * As with the other fragments, the child injector comes from
       * MainActivitySubcomponentImpl.this, so it always uses the map of the MainActivity
       * subcomponent that created this one.
       */
      private HotFragment injectHotFragment(HotFragment instance) {
        BaseDIFragment_MembersInjector.injectChildFragmentInjector(
            instance, MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseDIFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  // Builder for SignInActivity. It follows the same contract as the MainActivity builder: seed a
  // non-null activity, then build.
  private final class SignInActivitySubcomponentBuilder
      extends ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent
          .Builder {
    private SignInActivity seedInstance;

    @Override
    public ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent build() {
      // Throws IllegalStateException naming SignInActivity when build is called without a seed.
      if (seedInstance == null) {
        throw new IllegalStateException(SignInActivity.class.getCanonicalName() + " must be set");
      }
      return new SignInActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignInActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Sign-in subcomponent. Like the other activity subcomponents except MainActivity's, it only
  // sets the ViewModelFactory and gives the activity no fragment injector.
  private final class SignInActivitySubcomponentImpl
      implements ActivityModule_ContributeSignInActivity$app_release.SignInActivitySubcomponent {
    private SignInActivitySubcomponentImpl(SignInActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    /**
     * Fetches the cached ViewModelFactory through the root's provider; the first get() anywhere
     * creates it, and later calls return it.
     */
    private SignInActivity injectSignInActivity(SignInActivity instance) {
      BaseDIActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder for SignUpActivity, obtained fresh from signUpActivitySubcomponentBuilderProvider each
  // time.
  private final class SignUpActivitySubcomponentBuilder
      extends ActivityModule_ContributeSignUpActivity$app_release.SignUpActivitySubcomponent
          .Builder {
    private SignUpActivity seedInstance;

    @Override
    public ActivityModule_ContributeSignUpActivity$app_release.SignUpActivitySubcomponent build() {
      // Rejects a build with no SignUpActivity seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(SignUpActivity.class.getCanonicalName() + " must be set");
      }
      return new SignUpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignUpActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Sign-up subcomponent with no state; its only job is the injection below.
  private final class SignUpActivitySubcomponentImpl
      implements ActivityModule_ContributeSignUpActivity$app_release.SignUpActivitySubcomponent {
    private SignUpActivitySubcomponentImpl(SignUpActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SignUpActivity activity) {
      injectSignUpActivity(activity);
    }

    /**
     * Sets the shared ViewModelFactory on the sign-up activity.
     */
    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      BaseDIActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder for PasswordActivity. A null activity fails in seedInstance with a
  // NullPointerException.
  private final class PasswordActivitySubcomponentBuilder
      extends ActivityModule_ContributePasswordActivity$app_release.PasswordActivitySubcomponent
          .Builder {
    private PasswordActivity seedInstance;

    @Override
    public ActivityModule_ContributePasswordActivity$app_release.PasswordActivitySubcomponent
        build() {
      // A builder never seeded fails here with an IllegalStateException naming PasswordActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(
            PasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new PasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Password subcomponent. It takes nothing from its builder.
  private final class PasswordActivitySubcomponentImpl
      implements ActivityModule_ContributePasswordActivity$app_release.PasswordActivitySubcomponent {
    private PasswordActivitySubcomponentImpl(PasswordActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PasswordActivity activity) {
      injectPasswordActivity(activity);
    }

    /**
     * Sets the same component-wide ViewModelFactory on the password activity as on every other
     * injected screen.
     */
    private PasswordActivity injectPasswordActivity(PasswordActivity instance) {
      BaseDIActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder for EnergyActivity; seedInstance must come first.
  private final class EnergyActivitySubcomponentBuilder
      extends ActivityModule_ContributeEnergyActivity$app_release.EnergyActivitySubcomponent
          .Builder {
    private EnergyActivity seedInstance;

    @Override
    public ActivityModule_ContributeEnergyActivity$app_release.EnergyActivitySubcomponent build() {
      // Throws IllegalStateException naming EnergyActivity if unseeded.
      if (seedInstance == null) {
        throw new IllegalStateException(EnergyActivity.class.getCanonicalName() + " must be set");
      }
      return new EnergyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EnergyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Energy subcomponent, injecting only the ViewModelFactory.
  private final class EnergyActivitySubcomponentImpl
      implements ActivityModule_ContributeEnergyActivity$app_release.EnergyActivitySubcomponent {
    private EnergyActivitySubcomponentImpl(EnergyActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(EnergyActivity activity) {
      injectEnergyActivity(activity);
    }

    /**
     * The factory set here is the same object the other activities receive, so a ViewModel request
     * from this screen goes through the same 21-entry map.
     */
    private EnergyActivity injectEnergyActivity(EnergyActivity instance) {
      BaseDIActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder for SearchActivity, keyed under SearchActivity.class in the activity map.
  private final class SearchActivitySubcomponentBuilder
      extends ActivityModule_ContributeSearchActivity$app_release.SearchActivitySubcomponent
          .Builder {
    private SearchActivity seedInstance;

    @Override
    public ActivityModule_ContributeSearchActivity$app_release.SearchActivitySubcomponent build() {
      // Guards against building without a SearchActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Search subcomponent; it carries no bindings of its own.
  private final class SearchActivitySubcomponentImpl
      implements ActivityModule_ContributeSearchActivity$app_release.SearchActivitySubcomponent {
    private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * Sets the shared ViewModelFactory on the search activity.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseDIActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  // Builder for ArticleFavoriteActivity; the null check and the seed-before-build check match the
  // other builders.
  private final class ArticleFavoriteActivitySubcomponentBuilder
      extends ActivityModule_ContributeArticleFavoriteActivity$app_release
              .ArticleFavoriteActivitySubcomponent
          .Builder {
    private ArticleFavoriteActivity seedInstance;

    @Override
    public ActivityModule_ContributeArticleFavoriteActivity$app_release
            .ArticleFavoriteActivitySubcomponent
        build() {
      // Throws IllegalStateException naming ArticleFavoriteActivity when no activity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(
            ArticleFavoriteActivity.class.getCanonicalName() + " must be set");
      }
      return new ArticleFavoriteActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArticleFavoriteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // ArticleFavoriteActivity subcomponent. Its constructor keeps nothing from the builder.
  private final class ArticleFavoriteActivitySubcomponentImpl
      implements ActivityModule_ContributeArticleFavoriteActivity$app_release
              .ArticleFavoriteActivitySubcomponent {
    private ArticleFavoriteActivitySubcomponentImpl(
        ArticleFavoriteActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ArticleFavoriteActivity activity) {
      injectArticleFavoriteActivity(activity);
    }

    /**
     * Injects only the ViewModelFactory, obtained from the root component's cached provider.
     */
    private ArticleFavoriteActivity injectArticleFavoriteActivity(ArticleFavoriteActivity instance) {
      BaseDIActivity_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

    // Builder for AutherBlockActivity, returned by autherBlockActivitySubcomponentBuilderProvider.
    private final class AutherBlockActivitySubcomponentBuilder extends ActivityModule_ContributAutherBlockActivity$app_release.AutherBlockActivitySubcomponent.Builder{
        private AutherBlockActivity seedInstance;
        @Override
        public ActivityModule_ContributAutherBlockActivity$app_release.AutherBlockActivitySubcomponent build() {
            // Rejects a build with no AutherBlockActivity seeded.
            if (seedInstance==null){
                throw new IllegalStateException(AutherBlockActivity.class.getCanonicalName()+" must be set");
            }
            return new AutherBlockActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AutherBlockActivity instance) {
            // A null argument fails here with a NullPointerException, so the null check in build
            // only catches a missing call.
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // AutherBlockActivity subcomponent; the empty constructor reflects that injection needs only
    // root-level state.
    private final class AutherBlockActivitySubcomponentImpl implements ActivityModule_ContributAutherBlockActivity$app_release.AutherBlockActivitySubcomponent {

        private AutherBlockActivitySubcomponentImpl(AutherBlockActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(AutherBlockActivity activity) {
            injectAutherBlockActivity(activity);
        }

        /**
         * Sets the shared ViewModelFactory and returns the same instance it was given.
         */
        private AutherBlockActivity injectAutherBlockActivity(AutherBlockActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return instance;
        }
    }

    // Builder for EmailVerifyActivity; seed first, then build.
    private final class EmailVerifyActivitySubcomponentBuilder extends ActivityModule_ContributEmailVerifyActivity$app_release.EmailVerifyActivitySubcomponent.Builder{
        private EmailVerifyActivity seedInstance;

        @Override
        public ActivityModule_ContributEmailVerifyActivity$app_release.EmailVerifyActivitySubcomponent build() {
            // Throws IllegalStateException naming EmailVerifyActivity when unseeded.
            if (seedInstance==null){
                throw new IllegalStateException(EmailVerifyActivity.class.getCanonicalName()+" must be set");
            }
            return new EmailVerifyActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(EmailVerifyActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // EmailVerifyActivity subcomponent, holding no fields.
    private final class EmailVerifyActivitySubcomponentImpl implements ActivityModule_ContributEmailVerifyActivity$app_release.EmailVerifyActivitySubcomponent {

        private EmailVerifyActivitySubcomponentImpl(EmailVerifyActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(EmailVerifyActivity activity) {
            injectEmailVerifyActivity(activity);
        }

        /**
         * Gives the email-verify screen the shared ViewModelFactory.
         */
        private EmailVerifyActivity injectEmailVerifyActivity(EmailVerifyActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return instance;
        }
    }

    // Builder for ArticlesActivity, keyed under ArticlesActivity.class in the activity map.
    private final class ArticlesActivitySubcomponentBuilder extends ActivityModule_ContributArticlesActivity$app_release.ArticlesActivitySubcomponent.Builder{
        private ArticlesActivity seedInstance;

        @Override
        public ActivityModule_ContributArticlesActivity$app_release.ArticlesActivitySubcomponent build() {
            // Guards against building the articles subcomponent without an activity.
            if (seedInstance == null) {
                throw new IllegalStateException(ArticlesActivity.class.getCanonicalName()+" must be set");
            }
            return new ArticlesActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ArticlesActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }


    // ArticlesActivity subcomponent; it keeps nothing from its builder.
    private final class ArticlesActivitySubcomponentImpl implements ActivityModule_ContributArticlesActivity$app_release.ArticlesActivitySubcomponent{

        private ArticlesActivitySubcomponentImpl(ArticlesActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(ArticlesActivity activity) {
            injectArticlesActivity(activity);
        }

        /**
         * Injects only the ViewModelFactory, like every other non-main activity here.
         */
        private ArticlesActivity injectArticlesActivity(ArticlesActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return instance;
        }
    }


    // Builder for RepostActivity; a new one is made per injection by
    // repostActivitySubcomponentBuilderProvider.
    private final class RepostActivitySubcomponentBuilder extends ActivityModule_RepostActivity$app_release.RepostActivitySubcomponent.Builder{

        private RepostActivity seedInstance;

        @Override
        public ActivityModule_RepostActivity$app_release.RepostActivitySubcomponent build() {
            // Throws IllegalStateException naming RepostActivity when seedInstance was not called.
            if (seedInstance==null){
                throw new IllegalStateException(RepostActivity.class.getCanonicalName()+" must be set");
            }
            return new RepostActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RepostActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // RepostActivity subcomponent with no state.
    private final class RepostActivitySubcomponentImpl implements ActivityModule_RepostActivity$app_release.RepostActivitySubcomponent{

        private RepostActivitySubcomponentImpl(RepostActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(RepostActivity activity) {
            injectRepostActivity(activity);
        }

        /**
         * Sets the shared ViewModelFactory on the repost screen.
         */
        private RepostActivity injectRepostActivity(RepostActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance,DaggerAppComponent.this.viewModelFactoryProvider.get());
            return instance;
        }
    }

    // Builder for MessageActivity. It rejects null at seeding and a missing seed at build.
    private final class MessageActivitySubcomponentBuilder extends ActivityModule_MessageActivity$app_release.MessageActivitySubcomponent.Builder{
        private MessageActivity seedInstance;

        @Override
        public ActivityModule_MessageActivity$app_release.MessageActivitySubcomponent build() {
            // A missing MessageActivity seed fails here.
            if (seedInstance==null){
                throw new IllegalStateException(MessageActivity.class.getCanonicalName()+" must be set");
            }
            return new MessageActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MessageActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // MessageActivity subcomponent; all it injects comes from the root component.
    private final class MessageActivitySubcomponentImpl implements ActivityModule_MessageActivity$app_release.MessageActivitySubcomponent{

        private MessageActivitySubcomponentImpl(MessageActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(MessageActivity activity) {
            injectMessageActivity(activity);
        }

        /**
         * Sets the ViewModelFactory; the return value goes unused by inject.
         */
        private MessageActivity injectMessageActivity(MessageActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return  instance;
        }
    }

    // Builder for CommentActivity, keyed under CommentActivity.class.
    private final class CommentActivitySubcomponentBuilder extends ActivityModule_CommentActivity$app_release.CommentActivitySubcomponent.Builder{
        private CommentActivity seedInstance;

        @Override
        public ActivityModule_CommentActivity$app_release.CommentActivitySubcomponent build() {
            // Throws IllegalStateException naming CommentActivity if unseeded.
            if (seedInstance==null){
                throw new IllegalStateException(CommentActivity.class.getCanonicalName()+" must be set");
            }
            return new CommentActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CommentActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // CommentActivity subcomponent, holding no fields of its own.
    private final class CommentActivitySubcomponentImpl implements ActivityModule_CommentActivity$app_release.CommentActivitySubcomponent{

        private CommentActivitySubcomponentImpl(CommentActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(CommentActivity activity) {
            injectCommentActivity(activity);
        }

        /**
         * Injects the shared ViewModelFactory into the comment screen.
         */
        private CommentActivity injectCommentActivity(CommentActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return  instance;
        }
    }

    // Builder for ChatActivity; seedInstance must run with a non-null activity first.
    private final class ChatActivitySubcomponentBuilder extends ActivityModule_ChatActivity$app_release.ChatActivitySubcomponent.Builder{
        private ChatActivity seedInstance;

        @Override
        public ActivityModule_ChatActivity$app_release.ChatActivitySubcomponent build() {
            // Guards against building the chat subcomponent with no activity.
            if (seedInstance==null){
                throw new IllegalStateException(ChatActivity.class.getCanonicalName()+" must be set");
            }
            return new ChatActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChatActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // ChatActivity subcomponent; the constructor takes nothing from the builder.
    private final class ChatActivitySubcomponentImpl implements ActivityModule_ChatActivity$app_release.ChatActivitySubcomponent{

        private ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(ChatActivity activity) {
            injectChatActivity(activity);
        }

        /**
         * Sets the component-wide ViewModelFactory on the chat activity.
         */
        private ChatActivity injectChatActivity(ChatActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return  instance;
        }
    }

    // Builder for PayActivity, created per injection by payActivitySubcomponentBuilderProvider.
    private final class PayActivitySubcomponentBuilder extends ActivityModule_PayActivity$app_release.PayActivitySubcomponent.Builder{
        private PayActivity seedInstance;

        @Override
        public ActivityModule_PayActivity$app_release.PayActivitySubcomponent build() {
            // Throws IllegalStateException naming PayActivity when unseeded.
            if (seedInstance==null){
                throw new IllegalStateException(PayActivity.class.getCanonicalName()+" must be set");
            }
            return new PayActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PayActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // PayActivity subcomponent with no state of its own.
    private final class PayActivitySubcomponentImpl implements ActivityModule_PayActivity$app_release.PayActivitySubcomponent{

        private PayActivitySubcomponentImpl(PayActivitySubcomponentBuilder builder){

        }

        @Override
        public void inject(PayActivity activity) {
            injectPayActivity(activity);
        }

        /**
         * Injects only the ViewModelFactory into the pay screen.
         */
        private PayActivity injectPayActivity(PayActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return  instance;
        }
    }

    // Builder for VideoActivity, the last of the sixteen keys in the activity map.
    private final class VideoActivitySubcomponentBuilder extends ActivityModule_VideoActivity$app_release.VideoActivitySubcomponent.Builder{
        private VideoActivity seedInstance;

        @Override
        public ActivityModule_VideoActivity$app_release.VideoActivitySubcomponent build() {
            // Rejects a build with no VideoActivity seeded.
            if (seedInstance==null){
                throw new IllegalStateException(VideoActivity.class.getCanonicalName()+" must be set");
            }
            return new VideoActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VideoActivity instance) {
            this.seedInstance=Preconditions.checkNotNull(instance);
        }
    }

    // VideoActivity subcomponent; like the others, it keeps nothing from its builder.
    private final class VideoActivitySubcomponentImpl implements ActivityModule_VideoActivity$app_release.VideoActivitySubcomponent {
        private VideoActivitySubcomponentImpl(VideoActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(VideoActivity videoActivity) {
            injectVideoActivity(videoActivity);
        }

        /**
         * Sets the shared ViewModelFactory on the video activity.
         */
        private VideoActivity injectVideoActivity(VideoActivity instance){
            BaseDIActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            return instance;
        }
    }

    // Root builder. It collects the required Application and the AppModule, which falls back to a
    // default when none is set.
    private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private Builder() {}

    /**
     * This builder has no setter for appModule, so the first build creates a default AppModule; a
     * second build on the same builder reuses that module but produces a separate component with
     * its own cached providers.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The Application is mandatory, because the database provider depends on it; building
      // without it throws an IllegalStateException.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with a NullPointerException and returns this, so the call can chain straight
     * into build().
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
