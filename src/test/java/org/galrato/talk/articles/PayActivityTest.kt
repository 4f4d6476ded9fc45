/*
 * Drives the subscription flow for a paid article against the server started by AppTestRunner.
 * paidArticle signs up and signs in a new account, starts EventService, and polls Room until
 * article 3 by author 2 and that author's plans are stored; openPay then builds PayActivity and
 * waits for two plan buttons. The static PaymentNonceClient.nonceForTestsOnly decides the submit's
 * outcome: null gives an unpaid attempt, an unregistered value a refused one, and a value
 * registered as paid a completed subscription. tearDown clears that field and destroys the sync
 * service, so the next test starts without either.
 */
package org.galrato.talk.articles

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProviders
import com.example.billing.PaymentNonceClient
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_pay.*
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Article
import org.galrato.talk.signIn
import org.galrato.talk.ui.articles.ArticlesActivity
import org.galrato.talk.ui.articles.PayActivity
import org.galrato.talk.ui.articles.VideoActivity
import org.galrato.talk.ui.articles.vm.PayViewModel
import org.galrato.talk.ui.main.service.EventService
import org.galrato.talk.ui.main.vm.ArticlesOperateVM
import org.galrato.talk.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Subscribing to Ben, who sells plans for the paid article 3: unpaid, the screen says so and sends
 * nothing; a made-up nonce is refused by the server; paid (a nonce the test hands the billing
 * stand-in and registers with the server), subscribe and check go through, the record reaches Room
 * through the sync and the article opens.
 */
@RunWith(AppTestRunner::class)
class PayActivityTest {
    /**
     * Set only by paidArticle; nullable so tearDown can skip destroy when a test failed before the
     * service was built.
     */
    private var sync: ServiceController<EventService>? = null
    /**
     * Room is queried here and not on the test thread; io blocks on the Future, so a DAO exception
     * surfaces in the test wrapped in an ExecutionException.
     */
    private val disk = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        // The nonce is a static field that outlives the test, so leaving it set would let a later
        // test's unpaid submit go through as paid.
        PaymentNonceClient.nonceForTestsOnly = null
        sync?.destroy()
        disk.shutdown()
    }

    private fun <T> io(block: () -> T): T = disk.submit<T>(block).get()

    /** A fresh account (no subscription yet), then the sync, until article 3 and Ben's plans are in Room. */
    private fun paidArticle(): Article {
        // A random address gives an account that has never subscribed, whatever earlier tests did
        // on the same server.
        val email = "pay-${UUID.randomUUID()}@example.com"
        post("/users/check_email", """{"email":"$email"}""")
        // Sign-up needs the code the server issued for the check_email call just before, so these
        // two posts must stay in this order.
        post("/users/signup", """{"email":"$email","password":"pay-pass","code":"${AppTestRunner.server.lastCode(email)}"}""")
        signIn(email, "pay-pass")
        sync = Robolectric.buildService(EventService::class.java).create()
        val db = App.instance.dataSource
        var article: Article? = null
        waitUntil {
            // The article must be the one by author 2, the same author whose plans the next line
            // checks; articlesBy finds nothing until the sync has written it.
            article = io { db.artileDao().articlesBy(listOf(3L)).firstOrNull { it.author_id == 2L } }
            article != null && io { db.subscriptionPlanDao().plan("2") }.isNotEmpty()
        }
        // waitUntil only returns after a pass where article was non-null, so the assertion cannot
        // throw here.
        return article!!
    }

    private fun post(path: String, json: String) {
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        OkHttpClient().newCall(Request.Builder().url(AppTestRunner.server.url() + path).post(body).build()).execute().close()
    }

    private fun openPay(intent: Intent): PayActivity {
        val pay = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        // Waits for the plan list to be filled; both tests then check the first of the two
        // buttons.
        waitUntil { pay.pay_plans.childCount == 2 }
        return pay
    }

    @Test
    fun unpaidPaymentIsShownAndNothingIsSent() {
        val article = paidArticle()
        val pay = openPay(Intent().putExtra(PayActivity.ARG_AUTHER, article.auther_profile))

        pay.pay_submit.performClick()
        // With no plan checked, submit only shows the choose-plan toast.
        assertEquals(pay.getString(R.string.pay_choose_plan), ShadowToast.getTextOfLatestToast())

        (pay.pay_plans.getChildAt(0) as RadioButton).isChecked = true
        pay.pay_submit.performClick()
        // Runs the main-looper work the click posted before the status view is read.
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, pay.pay_status.visibility)
        assertEquals(pay.getString(R.string.pay_not_paid), pay.pay_status.text.toString())
        // A null subscribeState shows that no subscribe request was started for the unpaid
        // attempt.
        assertNull(ViewModelProviders.of(pay, pay.viewModelFactory).get(PayViewModel::class.java).subscribeState.value)
        assertFalse(pay.isFinishing)

        // A nonce of no payment the server knows of, however it is formed, is refused.
        PaymentNonceClient.nonceForTestsOnly = "test-nonce-" + UUID.randomUUID()
        pay.pay_submit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The payment was not completed" }
        assertFalse(pay.isFinishing)
    }

    @Test
    fun paidPlanSubscribesChecksSyncsAndOpensTheArticle() {
        val article = paidArticle()
        val list = Robolectric.buildActivity(ArticlesActivity::class.java).setup().get()
        // The list activity's ArticlesOperateVM decides where a tap on the article goes; with no
        // subscription yet it must start PayActivity.
        val operate = ViewModelProviders.of(list, list.viewModelFactory).get(ArticlesOperateVM::class.java)
        operate.show(list, article, listOf(article))
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        val payIntent = shadowOf(list).nextStartedActivity
        assertEquals(PayActivity::class.java.name, payIntent.component!!.className)

        val pay = openPay(payIntent)
        (pay.pay_plans.getChildAt(0) as RadioButton).isChecked = true
        // also registers the very string that becomes the nonce, so the server's check of this
        // submit accepts it.
        PaymentNonceClient.nonceForTestsOnly = "paid-${UUID.randomUUID()}".also { AppTestRunner.server.registerPaidNonce(it) }
        pay.pay_submit.performClick()
        // Finishing is the success signal; the success toast is read only after it.
        waitUntil { pay.isFinishing }
        assertEquals(pay.getString(R.string.tips_success), ShadowToast.getTextOfLatestToast())

        val db = App.instance.dataSource
        // The subscription record reaches Room only through the running EventService sync, so this
        // waits on the database rather than on the pay screen.
        waitUntil { io { db.subscriptionRecordDao().get(Account.userID, 2L) } != null }
        // The same tap as before must now start VideoActivity, showing that the stored record
        // unlocks the article.
        operate.show(list, article, listOf(article))
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(VideoActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
