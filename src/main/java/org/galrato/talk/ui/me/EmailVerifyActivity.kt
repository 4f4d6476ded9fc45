package org.galrato.talk.ui.me

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.activity_email_verify.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.ui.me.vm.EmailVerifyViewModel
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity

/**
 * Asks the server to mail a code to the typed address, then confirms the address with that code.
 */
class EmailVerifyActivity : BaseDIActivity() {

    private lateinit var vm: EmailVerifyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_verify)
        title = getString(R.string.me_email_verify_title)

        vm = ViewModelProviders.of(this, viewModelFactory).get(EmailVerifyViewModel::class.java)
        vm.codeResult.observe(this, Observer {
            hideProgressDialog()
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> Toast.makeText(this, R.string.me_code_sent, Toast.LENGTH_LONG).show()
                    Status.FAILED -> Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    Status.LOADING -> showProgressDialog()
                }
            }
        })
        vm.requestResult.observe(this, Observer {
            hideProgressDialog()
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                        finish()
                    }
                    Status.FAILED -> Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    Status.LOADING -> showProgressDialog()
                }
            }
        })

        verify_get_code.setOnClickListener {
            val email = verify_email.text.toString().trim()
            // An empty address is not sent.
            if (email.isEmpty()) {
                verify_email.error = getString(R.string.error_field_required)
            } else {
                vm.getCode(email)
            }
        }
        verify_confirm.setOnClickListener {
            val email = verify_email.text.toString().trim()
            val code = verify_code.text.toString().trim()
            when {
                email.isEmpty() -> verify_email.error = getString(R.string.error_field_required)
                code.isEmpty() -> verify_code.error = getString(R.string.error_field_required)
                else -> vm.submitRequest(email, code)
            }
        }
    }
}
