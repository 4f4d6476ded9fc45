/*
 * Turns user actions on an article into repository requests and screen changes. Each action method
 * writes an id into a private MutableLiveData trigger, and the matching public state LiveData
 * switches to the repository call for that id, so the view sees the result by observing that
 * state. The comment and chat methods start their activities directly. The video show method
 * checks sign-in first, then reads the article's tag and the user's subscription to the author on
 * the disk executor, and picks the video page or the payment page on the main thread. A trigger's
 * request only runs while its state LiveData has an active observer.
 */
package org.galrato.talk.ui.main.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.talk.App
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.repository.article.ArticleOperateRepository
import org.galrato.talk.data.room.Article
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.articles.CommentActivity
import org.galrato.talk.ui.articles.PayActivity
import org.galrato.talk.ui.articles.VideoActivity
import org.galrato.talk.ui.main.ChatActivity
import org.jetbrains.anko.startActivity

/**生产者向数据仓库提出请求，并将操作结果反馈回V*/

class ArticlesOperateVM @Inject constructor(operateRepository: ArticleOperateRepository) : ViewModel(){

    /**
     * MutableLiveData emits on every set, so setting the same id twice repeats the repository
     * call.
     */
    private val follow = MutableLiveData<Long>()            //关注他人
    private val like = MutableLiveData<Long>()              //点赞
    private val dislike = MutableLiveData<Long>()           //解除点赞
    private val favorite = MutableLiveData<Long>()          //收藏
    private val unfavorite = MutableLiveData<Long>()        //取消收藏
    private val mastered = MutableLiveData<Long>()          //标记为已掌握
    private val unMastered = MutableLiveData<Long>()        //标记未掌握
    private val block = MutableLiveData<Long>()             //屏蔽作者
    private val articleID = MutableLiveData<String>()             //根据id查询文章

    /**
     * switchMap drops the previous repository LiveData when a new id arrives, so observers only
     * get the result of the latest request.
     */
    val follwoState = Transformations.switchMap(follow) { operateRepository.followRequest(it) }               //关注他人
    val likeState = Transformations.switchMap(like) { operateRepository.likeRequest(it) }                    //点赞
    val dislikeState = Transformations.switchMap(dislike) { operateRepository.dislikeRequest(it) }           //解除点赞
    val favoriteState = Transformations.switchMap(favorite) { operateRepository.favorite(it) }                //收藏
    val masteredState = Transformations.switchMap(mastered) { operateRepository.mastered(it) }                //标记为已掌握
    val unMasteredState = Transformations.switchMap(unMastered) { operateRepository.unMastered(it) }          //标记为未掌握
    val blockState = Transformations.switchMap(block) { operateRepository.block(it) }                         //屏蔽作者
    val aritcileState = Transformations.switchMap(articleID) { operateRepository.articleRequest(it) }          //根据id查询文章详情
    val unfavoriteState = Transformations.switchMap(unfavorite) { operateRepository.unfavorite(it) }          //取消收藏


    /**关注他人*/
    fun followAuther(article: Article) {
        // Follow and block use the author's id, while the other actions use the article's id.
        // setValue must be called on the main thread.
        follow.value = article.author_id
    }

    /**屏蔽作者*/
    fun blockAuther(article: Article) {
        block.value = article.author_id
    }

    /**
     * 标记为已掌握
     * */
    fun mastered(article: Article) {
        mastered.value = article.id
    }

    /**
     *点赞文章
     * @param article : 文章实体类
     * */
    fun likeArticle(article: Article) {
        like.value = article.id
    }

    /**
     *解除赞文章
     * @param article : 文章实体类
     * */
    fun dislikeArticle(article: Article) {
        dislike.value = article.id
    }

    /**
     * 收藏文章
     * */
    fun favoritewArticles(article: Article) {
        favorite.value = article.id
    }

    /**
     * 评论文章
     * */
    fun commentArticles(content: Context, article: Article) {
        // Hands the whole article to the comment screen as an extra.
        content.startActivity<CommentActivity>(CommentActivity.ARG_ARTICLE to article)
    }

    /**
     * chat
     * */
    fun chat(content: Context, article: Article) {
        // Opens a chat with the article's author, passing the author id and the profile name as
        // extras.
        content.startActivity<ChatActivity>(
        ChatActivity.ARG_TARGET_ID to article.author_id,
            ChatActivity.ARG_TARGET_NAME to article.auther_profile.name)
    }

    /**
     * 取消收藏文章
     * */
    fun unfavoritewArticles(article: Article) {
        unfavorite.value = article.id
    }

    /**
     * 标记为未掌握
     * */
    fun unMasteredArticles(article: Article) {
        unMastered.value = article.id
    }


    /**
     * prepare video article
     * 如果视频需要付费，判断是否在权限内，否则跳转到付费
     * */
    fun show(content: Context, article: Article, articles: List<Article>) {

        //未登录就跳到登录页面
        if (Account.token == null) {
            // Without a token, the user only goes to sign-in and no tag or subscription lookup
            // runs.
            content.startActivity<SignInActivity>()
            return
        }

        //已经登录
        App.instance.appExecutors.diskIO().execute {

            // The DAO reads run on the disk executor, and the activity starts are posted back to
            // the main thread.
            val tag = App.instance.dataSource.tagDao().get(article.tag).first()
            val record = App.instance.dataSource.subscriptionRecordDao().get(Account.userID, article.author_id)

            App.instance.appExecutors.mainThread().execute {

                //如果标签是免费的，跳到播放页面
                if (tag.is_free) {
                    // Free tags skip the subscription check. The index comes from indexOf, which
                    // compares with equals and gives -1 if the article is not in the list.
                    content.startActivity<VideoActivity>(
                        VideoActivity.ARG_ARTICLES to articles ,
                        VideoActivity.ARG_INDEX to articles.indexOf(article)
                    )
                    // Leaves only the main-thread lambda, so the later VideoActivity start is not
                    // reached.
                    return@execute

                }  else {

                    // The expiry is compared in seconds. With current = 1700 and expire = 1700,
                    // the check expire <= current holds, so the payment page opens.
                    val current = System.currentTimeMillis() / 1000
                    if (record == null || record.expire <= current) {
                        content.startActivity<PayActivity>(PayActivity.ARG_AUTHER to article.auther_profile)
                        return@execute
                    }

                }
                // Reached only for a paid tag with a subscription record whose expiry is later
                // than now.
                content.startActivity<VideoActivity>(
                    VideoActivity.ARG_ARTICLES to articles,
                    VideoActivity.ARG_INDEX to articles.indexOf(article)
                )
            }
        }
    }

    fun show(id: String) {
        // Uses postValue, so it can be called from any thread, and the id reaches observers later
        // on the main thread.
        articleID.postValue(id)
    }


}
