package org.galrato.vectorsigma.mvvm.view;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import org.galrato.talk.R;
import org.galrato.vectorsigma.di.Injectable;

/**
 * Base of the injected screens: applyAutoInjector fills viewModelFactory inside super.onCreate,
 * so subclasses may use it right after that call.
 */
public abstract class BaseDIActivity extends AppCompatActivity implements Injectable {

  @Inject
  ViewModelProvider.Factory viewModelFactory;

  private ProgressDialog progressDialog;

  public ViewModelProvider.Factory getViewModelFactory() {
    return viewModelFactory;
  }

  /**
   * Shows one modal spinner; calling it again while it shows does nothing.
   */
  public void showProgressDialog() {
    if (isFinishing()) {
      return;
    }
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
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
  protected void onDestroy() {
    hideProgressDialog();
    super.onDestroy();
  }
}
