/*
 * Runs the sign-up form. The code button and the submit button check their fields and then call
 * SignUpViewModel, whose codeResult and requestResult LiveData open or close a progress dialog and
 * show toasts. A successful sign-up ends the screen with RESULT_OK and an Intent that the caller
 * reads under the two EXTRA keys.
 */
package org.galrato.talk.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.activity_sign_up.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.ui.account.vm.SignUpViewModel
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity

/**
 * Sign-up in two steps: the server mails a code to the address (checkEmail), then the address,
 * password and code create the account (signUp). On success the new id number and the password go
 * back to SignInActivity, which signs in with them.
 */
class SignUpActivity : BaseDIActivity() {

    companion object {
        /**
         * Result extra that always holds a String: the server's id number as text or, when there
         * is none, the typed address.
         */
        const val EXTRA_ID_NUMBER = "extra_id_number"
        /**
         * Result extra holding the password exactly as it is in the field when the success
         * arrives.
         */
        const val EXTRA_PASSWORD = "extra_password"
    }

    private lateinit var vm: SignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        setSupportActionBar(toolbar)

        // Obtained through viewModelFactory, so the view model and its LiveData outlive a
        // rotation, and each onCreate attaches the observers again.
        vm = ViewModelProviders.of(this, viewModelFactory).get(SignUpViewModel::class.java)

        // LOADING opens the progress dialog and SUCCESS or FAILED closes it. FAILED needs a
        // non-null message because of !!.
        vm.codeResult.observe(this, Observer { resource ->
            resource?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        Toast.makeText(this, R.string.account_code_sent, Toast.LENGTH_LONG).show()
                        // Puts the cursor in the code field, which the user fills next.
                        sign_up_code.requestFocus()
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
                        // Without an id number in the answer the address itself signs in.
                        val id = it.data?.id_number?.toString() ?: sign_up_email.text.toString()
                        // For example, id_number 1024 is sent as "1024", and if data or id_number
                        // is null the address field's text is sent instead. The password is read
                        // from the field now, so any edit made while the request ran is what goes
                        // back.
                        setResult(Activity.RESULT_OK, Intent()
                            .putExtra(EXTRA_ID_NUMBER, id)
                            .putExtra(EXTRA_PASSWORD, sign_up_password.text.toString()))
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

        // Checks only that the address is not empty before asking for a code, and each tap asks
        // again.
        sign_up_code_button.setOnClickListener {
            sign_up_email.error = null
            val email = sign_up_email.text.toString()
            if (TextUtils.isEmpty(email)) {
                sign_up_email.error = getString(R.string.error_field_required)
                sign_up_email.requestFocus()
            } else {
                vm.getCode(email)
            }
        }

        sign_up_submit_button.setOnClickListener { attemptSignUp() }
    }

    /**
     * Checks the code, then the password, then the address, and each failure replaces focusView,
     * so focus lands on the topmost failing field. For example, an empty code and an empty address
     * mark both and focus the address. The request is sent only when all three fields pass.
     */
    private fun attemptSignUp() {
        sign_up_email.error = null
        sign_up_password.error = null
        sign_up_code.error = null

        val email = sign_up_email.text.toString()
        val password = sign_up_password.text.toString()
        val code = sign_up_code.text.toString()
        var focusView: View? = null
        if (TextUtils.isEmpty(code)) {
            sign_up_code.error = getString(R.string.error_field_required)
            focusView = sign_up_code
        }
        // The same rule as on the sign-in form, which checks the password handed back to it.
        if (password.length <= 4) {
            // Four characters or fewer fail: "abcd" is rejected and "abcde" is accepted.
            sign_up_password.error = getString(R.string.error_invalid_password)
            focusView = sign_up_password
        }
        if (TextUtils.isEmpty(email)) {
            sign_up_email.error = getString(R.string.error_field_required)
            focusView = sign_up_email
        }
        if (focusView != null) {
            focusView.requestFocus()
        } else {
            // Reached only when the address and code are filled and the password is longer than
            // four characters.
            vm.submitRequest(email, password, code)
        }
    }
}
