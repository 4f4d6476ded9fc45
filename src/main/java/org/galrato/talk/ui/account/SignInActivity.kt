/*
 * Sign-in screen that checks the email and password fields, passes them to SignInViewModel and
 * reacts to the resources it publishes. Two observed streams share the same handling: LOADING
 * shows a progress dialog, and SUCCESS or FAILED hides it and shows a toast. A persinal success
 * opens MainActivity and closes this screen, while a tokenUpdateResult success only closes it.
 * Sign-up and password-reset screens are started for a result, and a successful sign-up fills the
 * form and signs in at once. A Twitter session handler asks for the account email and shows the
 * outcome as a toast.
 */
package org.galrato.talk.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import kotlinx.android.synthetic.main.activity_sign_in.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.ui.account.vm.SignInViewModel
import org.galrato.talk.ui.main.MainActivity
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

/**
 * A login screen that offers login via email/password.
 */
class SignInActivity : BaseDIActivity() {

    /**
     * Assigned in onCreate before any listener is set, so attemptLogin can always use it.
     */
    private lateinit var signInViewModel: SignInViewModel

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on SIGN_UP_REQUEST.
     */
    companion object {
        val RESET_PASSWORD_REQUEST = 1
        val SIGN_UP_REQUEST = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        (toolbar as? Toolbar)?.let {
            it.subtitle = ""
            setSupportActionBar(it)
        }

        // Scoped to this activity through the inherited factory, so the same view model and its
        // observed data outlive a configuration change.
        signInViewModel = ViewModelProviders.of(this, viewModelFactory).get(SignInViewModel::class.java)

        // A null resource is skipped; otherwise its status picks the branch.
        signInViewModel.persinal.observe(this, Observer { resource ->
            resource?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this@SignInActivity, R.string.tips_success, Toast.LENGTH_LONG).show()
                        startActivity<MainActivity>()
                        finish()
                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                        Toast.makeText(this@SignInActivity, it.message!!, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })

        // Same handling as above, except success returns to the previous screen instead of opening
        // MainActivity.
        signInViewModel.tokenUpdateResult.observe(this, Observer { resource ->
            resource?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this@SignInActivity, R.string.tips_success, Toast.LENGTH_LONG).show()
                        finish()

                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                        Toast.makeText(this@SignInActivity, it.message!!, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> {
                        showProgressDialog()
                    }
                }
            }
        })

        // IME_NULL covers a hardware Enter key as well as the keyboard's Done action; returning
        // true consumes the event.
        signin_password.setOnEditorActionListener(TextView.OnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                attemptLogin()
                return@OnEditorActionListener true
            }
            false
        })

        email_sign_in_button.setOnClickListener { attemptLogin() }

        sign_up_button.setOnClickListener {
            // Both buttons use the PasswordActivity reset flag: false for sign-up, true for a
            // password reset.
            startActivityForResult<SignUpActivity>(SIGN_UP_REQUEST, PasswordActivity.EXTRA_RESET to false)
        }

        forget_password_button.setOnClickListener {
            startActivityForResult<PasswordActivity>(RESET_PASSWORD_REQUEST, PasswordActivity.EXTRA_RESET to true)
        }
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (invalid password, missing fields), the
     * errors are presented and no actual login attempt is made.
     */
    private fun attemptLogin() {
        // Old errors are cleared first so that only this attempt's problems are shown.
        signin_email.error = null
        signin_password.error = null

        val email = signin_email.text.toString()
        val password = signin_password.text.toString()
        var cancel = false
        var focusView: View? = null
        // The password is checked before the email, so when both fail the email field keeps the
        // focus: an empty email with password "abc" marks both fields and focuses the email.
        if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            signin_password.error = getString(R.string.error_invalid_password)
            focusView = signin_password
            cancel = true
        }
        if (TextUtils.isEmpty(email)) {
            signin_email.error = getString(R.string.error_field_required)
            focusView = signin_email
            cancel = true
        }
        // Nothing reaches the view model while any field has an error.
        if (cancel) {
            focusView?.requestFocus()
        } else {
            signInViewModel.setAccount(email, password)
        }

    }

    /**
     * 是否为有效密码
     */
    private fun isPasswordValid(password: String): Boolean {
        // More than four characters are needed: "abcd" fails, "abcde" passes.
        return password.length > 4
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled sign-up, or a result for the reset request, is ignored.
        if (requestCode == SIGN_UP_REQUEST && resultCode == Activity.RESULT_OK) {
            val id = data?.getStringExtra(SignUpActivity.EXTRA_ID_NUMBER)
            val password = data?.getStringExtra(SignUpActivity.EXTRA_PASSWORD)

            signin_email.setText(id)
            signin_password.setText(password)
            // The filled-in values still go through the same validation before the view model is
            // called.
            attemptLogin()
        }
    }

    private fun handleTwitterSession(session: TwitterSession) {
        val authClient = TwitterAuthClient()
        // The email is requested asynchronously; the callback shows the address, the error body or
        // the exception as a toast.
        authClient.requestEmail(session, object : Callback<String>() {
            override fun success(result: Result<String>) {
                if (result.response.isSuccessful) {
                    println(result.data)
                    toast(result.data)
                } else {
                    toast(result.response.errorBody().toString())
                }
            }

            override fun failure(exception: TwitterException) {
                toast(exception.toString())
            }
        })
    }

}
