package org.galrato.talk.ui.articles

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.billing.PaymentNonceClient

import kotlinx.android.synthetic.main.activity_pay.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.data.room.AutherProfile
import org.galrato.talk.data.type.SubscriptionPlan
import org.galrato.talk.ui.articles.vm.PayViewModel
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity

/**
 * Shows the plans of the author under "arg_auther". A chosen plan is paid through the billing
 * client; its nonce is sent with subscribe and the returned transaction is checked. The
 * subscription reaches Room with the sync this screen asks for, after which the article opens.
 */
class PayActivity : BaseDIActivity() {

    private lateinit var vm: PayViewModel

    private lateinit var auther: AutherProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        auther = intent.getParcelableExtra<AutherProfile>(ARG_AUTHER)!!
        title = getString(R.string.pay_title)
        pay_author.text = auther.showNick()

        vm = ViewModelProviders.of(this, viewModelFactory).get(PayViewModel::class.java)
        vm.plans.observe(this, Observer { actionPlan ->
            pay_plans.removeAllViews()
            actionPlan?.plans?.forEach { plan ->
                val button = RadioButton(this)
                button.id = View.generateViewId()
                button.text = getString(R.string.pay_plan_item, plan.name, plan.price)
                button.tag = plan
                pay_plans.addView(button)
            }
        })
        vm.subscribeState.observe(this, Observer {
            hideProgressDialog()
            it?.let {
                when (it.status) {
                    // The transaction id is checked before the screen closes.
                    Status.SUCCESS -> vm.check(it.data!!)
                    Status.FAILED -> Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    Status.LOADING -> showProgressDialog()
                }
            }
        })
        vm.checkState.observe(this, Observer {
            hideProgressDialog()
            it?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        // EventService syncs now, so the new subscription record reaches Room.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_sync_comment"))
                        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show()
                        finish()
                    }
                    Status.FAILED -> Toast.makeText(this, it.message!!, Toast.LENGTH_LONG).show()
                    Status.LOADING -> showProgressDialog()
                }
            }
        })

        pay_submit.setOnClickListener {
            val plan = findViewById<RadioButton>(pay_plans.checkedRadioButtonId)?.tag as SubscriptionPlan?
            if (plan == null) {
                Toast.makeText(this, R.string.pay_choose_plan, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            val nonce = PaymentNonceClient.requestNonce()
            if (nonce == null) {
                // The payment did not go through, so nothing is sent to the server.
                pay_status.text = getString(R.string.pay_not_paid)
                pay_status.visibility = View.VISIBLE
                return@setOnClickListener
            }
            pay_status.visibility = View.GONE
            // The amount is sent in cents of the plan's price, e.g. "4.99" gives 499.
            val amount = plan.price.toBigDecimalOrNull()?.movePointRight(2)?.toInt() ?: 0
            vm.subscribe(RequestModel.Subscribe(nonce, amount, plan.id, auther.id))
        }
        vm.showPlan(auther.id.toString())
    }

    companion object {
        const val ARG_AUTHER = "arg_auther"
    }
}
