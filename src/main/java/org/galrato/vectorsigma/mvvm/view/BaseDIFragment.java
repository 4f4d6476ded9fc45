package org.galrato.vectorsigma.mvvm.view;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import org.galrato.talk.R;
import org.galrato.vectorsigma.di.Injectable;

/**
 * Base of the injected fragments: applyAutoInjector fills both members when the fragment is
 * attached, so they are ready from onCreate on. Child fragments are injected through
 * childFragmentInjector.
 */
public abstract class BaseDIFragment extends BaseFragment
    implements Injectable, HasSupportFragmentInjector {

  @Inject
  DispatchingAndroidInjector<Fragment> childFragmentInjector;

  @Inject
  ViewModelProvider.Factory viewModelFactory;

  private ProgressDialog progressDialog;

  public ViewModelProvider.Factory getViewModelFactory() {
    return viewModelFactory;
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return childFragmentInjector;
  }

  /**
   * Shows one modal spinner over the host activity; does nothing while detached.
   */
  public void showProgressDialog() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(context);
      progressDialog.setMessage(getString(R.string.vs_progress_loading));
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(false);
    }
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  public void hideProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onDestroyView() {
    hideProgressDialog();
    progressDialog = null;
    super.onDestroyView();
  }
}
