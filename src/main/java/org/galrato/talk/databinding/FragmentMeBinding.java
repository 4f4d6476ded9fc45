/*
 * Binds the views of the fragment_me layout and sends their clicks to a MeVM that is set later.
 * inflate inflates the layout and passes the root to bind, which finds the three TextViews by id
 * and hands them to the constructor. The constructor attaches the click listeners right away. Each
 * listener reads the view model when the click happens, so setViewModel can run before or after
 * binding, and a click while no view model is set does nothing. The lifecycle owner is only stored
 * and returned.
 */
package org.galrato.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import org.galrato.talk.R;
import org.galrato.talk.ui.main.vm.MeVM;

/**
 * Stands in for the class the data binding compiler made for res/layout/fragment_me.xml: the
 * layout's click bindings go to the bound MeVM (onEnergyClicked, onFeedbackClicked,
 * oEmailVerifyClicked).
 */
public class FragmentMeBinding {
  @NonNull
  private final View mRoot;

  @NonNull
  public final TextView energy;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView emailVerifyTips;

  /**
   * Read on every click, not captured at construction, so setting or clearing it changes what the
   * next click calls.
   */
  @Nullable
  private MeVM mViewModel;

  @Nullable
  private LifecycleOwner mLifecycleOwner;

  private FragmentMeBinding(@NonNull View root, @NonNull TextView energy,
      @NonNull TextView feedback, @NonNull TextView emailVerifyTips) {
    this.mRoot = root;
    this.energy = energy;
    this.feedback = feedback;
    this.emailVerifyTips = emailVerifyTips;
    this.energy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Copied to a local so the null check and the call use the same view model even if
        // setViewModel runs in between.
        MeVM viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onEnergyClicked(view);
        }
      }
    });
    this.feedback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MeVM viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onFeedbackClicked(view);
        }
      }
    });
    this.emailVerifyTips.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MeVM viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.oEmailVerifyClicked(view);
        }
      }
    });
  }

  @NonNull
  public View getRoot() {
    return mRoot;
  }

  public void setViewModel(@Nullable MeVM viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public MeVM getViewModel() {
    return mViewModel;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.mLifecycleOwner = lifecycleOwner;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Always inflated with attachToRoot false, so the view gets root's layout params but is added
    // to root only when asked; attachToRoot true needs a non-null root.
    View view = inflater.inflate(R.layout.fragment_me, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View view) {
    // The view must contain energy, feedback and email_verify_tips as TextViews, because the
    // constructor sets a listener on each of them.
    return new FragmentMeBinding(view, (TextView) view.findViewById(R.id.energy),
        (TextView) view.findViewById(R.id.feedback),
        (TextView) view.findViewById(R.id.email_verify_tips));
  }
}
