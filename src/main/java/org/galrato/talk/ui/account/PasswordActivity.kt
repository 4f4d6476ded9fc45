/*
 * Runs the password form. The code button and the submit button each check their fields and then
 * call PasswordViewModel, whose codeResult and requestResult LiveData open or close a progress
 * dialog, show toasts and, after a successful reset, close the screen. EXTRA_RESET only picks the
 * toolbar title.
 */
package org.galrato.talk.ui.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.activity_password.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.ui.account.vm.PasswordViewModel
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity

/**
 * Password reset in two steps: the server mails a code to the address (passwordfForget), then the
 * address, new password and code set the password (passwordReset). On success the screen closes
 * and the user signs in with the new password.
 */
class PasswordActivity : BaseDIActivity() {

    companion object {
        /**
         * Boolean intent extra. True shows the reset-password title, while false or a missing
         * extra shows the set-password title.
         */
        const val EXTRA_RESET = "extra_reset"
    }

    private lateinit var vm: PasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(
            if (intent.getBooleanExtra(EXTRA_RESET, false)) R.string.account_title_reset_password
            else R.string.account_title_set_password
        )

        // Obtained through viewModelFactory so the view model and its LiveData outlive a rotation,
        // and each onCreate attaches new observers to it.
        vm = ViewModelProviders.of(this, viewModelFactory).get(PasswordViewModel::class.java)

        // LOADING opens the progress dialog and SUCCESS or FAILED closes it, so each request must
        // end in one of those two states for the dialog to go away. FAILED needs a non-null
        // message because of !!.
        vm.codeResult.observe(this, Observer { resource ->
            resource?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this, R.string.account_code_sent, Toast.LENGTH_LONG).show()
                        // Moves the cursor to the code field, which the user fills next.
                        password_code.requestFocus()
                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                        Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })

        vm.requestResult.observe(this, Observer { resource ->
            resource?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                        // The screen closes without setting a result, so the caller gets nothing
                        // back.
                        finish()
                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                        Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })

        // The code button checks only that the address is not empty.
        password_code_button.setOnClickListener {
            password_email.error = null
            val email = password_email.text.toString()
            if (TextUtils.isEmpty(email)) {
                password_email.error = getString(R.string.error_field_required)
                password_email.requestFocus()
            } else {
                vm.getCode(email)
            }
        }

        password_submit_button.setOnClickListener { attemptReset() }
    }

    /**
     * Checks the code, then the password, then the address, and each failure overwrites focusView,
     * so focus lands on the topmost failing field. For example, an empty address with a
     * three-character password marks both fields and focuses the address. The request is sent only
     * when no field fails.
     */
    private fun attemptReset() {
        password_email.error = null
        password_new.error = null
        password_code.error = null

        val email = password_email.text.toString()
        val password = password_new.text.toString()
        val code = password_code.text.toString()
        var focusView: View? = null
        if (TextUtils.isEmpty(code)) {
            password_code.error = getString(R.string.error_field_required)
            focusView = password_code
        }
        // The same rule as on the sign-in form, so the new password can be used there.
        if (password.length <= 4) {
            // Four characters or fewer fail: "abcd" is rejected and "abcde" is accepted.
            password_new.error = getString(R.string.error_invalid_password)
            focusView = password_new
        }
        if (TextUtils.isEmpty(email)) {
            password_email.error = getString(R.string.error_field_required)
            focusView = password_email
        }
        if (focusView != null) {
            focusView.requestFocus()
        } else {
            vm.submitRequest(email, password, code)
        }
    }
}
