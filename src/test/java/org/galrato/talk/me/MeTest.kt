/*
 * Robolectric tests of the Me tab in MainActivity and of the screens it starts, run against the
 * server that AppTestRunner exposes. The helpers `call`, `freshUser` and `openMe` prepare things
 * in order. `call` sends raw HTTP to that server, `freshUser` creates and signs in a unique
 * account, and `openMe` builds MainActivity, switches to the Me tab and waits until the profile is
 * bound. Tests then click views and read the intents that Robolectric shadows record. Server-side
 * results are checked by calling the server again with the user's token.
 */
package org.galrato.talk.me

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Personal
import org.galrato.talk.signIn
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.main.MainActivity
import org.galrato.talk.ui.me.EmailVerifyActivity
import org.galrato.talk.ui.me.EnergyActivity
import org.galrato.talk.waitUntil
import org.galrato.vectorsigma.mvvm.view.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The Me tab (MeFragment + MeVM in MainActivity) and the screens it opens. */
@RunWith(AppTestRunner::class)
class MeTest {
    /**
     * This is a getter, so each use reads AppTestRunner.server at that moment instead of capturing
     * it when the test instance is built.
     */
    private val server get() = AppTestRunner.server
    private val client = OkHttpClient()

    /**
     * The request is a GET unless `json` is given, which turns it into a JSON POST. A token adds a
     * Basic header with "M" as the user and the token as the password. The body is read as a
     * string inside `use`, so the response is closed; the `!!` throws if there is no body.
     */
    private fun call(path: String, json: String? = null, token: String? = null): String {
        val request = Request.Builder().url(server.url() + path)
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json))
        if (token != null) request.header("Authorization", okhttp3.Credentials.basic("M", token))
        return client.newCall(request.build()).execute().use { it.body()!!.string() }
    }

    /** A fresh account (signed up at the server, then signed in), so server state stays this test's. */
    private fun freshUser(): Personal {
        // The nanoTime suffix makes each address unique, so sign-up never meets an account left by
        // an earlier test.
        val email = "me${System.nanoTime()}@example.com"
        // check_email runs before signup because the signup body takes its code from
        // server.lastCode for this same address.
        call("/users/check_email", """{"email":"$email"}""")
        call("/users/signup", """{"email":"$email","password":"me-pass-1","code":"${server.lastCode(email)}"}""")
        return signIn(email, "me-pass-1")
    }

    private fun openMe(): MainActivity {
        // setup() drives the activity through create, start and resume before the tab is switched.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.navigation_me
        // The view lookup is nullable because the Me fragment's views may not exist yet, and
        // polling continues until the name text is non-empty.
        waitUntil { main.findViewById<TextView?>(R.id.personal_name)?.text?.isNotEmpty() == true }
        return main
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Posted work runs first, so the click's effects are complete before the next started intent
     * is taken from the shadow, or null if nothing was started. Taking it removes it, so
     * consecutive clicks each see their own intent.
     */
    private fun click(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The cast expects the avatar click to show an android.app.AlertDialog; pressing its positive
     * button confirms the change.
     */
    private fun confirmAvatarChange(main: MainActivity) {
        click(main, R.id.personal_avarta)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun profileShowsNameIdLevelHpAndVerifyTip() {
        // A prepared account whose expected profile values are fixed: the "90 %" in the level text
        // must agree with the progress bar's value of 90.
        signIn("u100003@tmp.mailer.example", "cat-pass-3")
        val main = openMe()
        assertEquals("Cat", text(main, R.id.personal_name))
        assertEquals("100003", text(main, R.id.personal_id))
        assertEquals("Level D 90 %", text(main, R.id.personal_level))
        assertEquals(90, main.findViewById<ProgressBar>(R.id.personal_progress).progress)
        assertTrue(visible(main, R.id.email_verify_tips))
        assertEquals(EmailVerifyActivity::class.java.name, click(main, R.id.email_verify_tips)!!.component!!.className)
    }

    @Test
    fun profileWithoutNameShowsEmailAndNoVerifyTip() {
        // A fresh account has no name, so the name view falls back to the email, and no verify tip
        // is shown.
        val me = freshUser()
        val main = openMe()
        assertEquals(me.email, text(main, R.id.personal_name))
        assertEquals(me.id_num.toString(), text(main, R.id.personal_id))
        assertFalse(visible(main, R.id.email_verify_tips))
    }

    @Test
    fun avatarIsPickedUploadedSetAndShown() {
        val me = freshUser()
        // The storage permissions are granted before the tab opens, so confirming the change goes
        // straight to the picker; the next test covers the path without them.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = openMe()
        val avatar = main.findViewById<ImageView>(R.id.personal_avarta)
        // This is an identity check against the shared placeholder drawable, not an equality
        // check.
        assertTrue(avatar.drawable === Icons.avartaPlaceholder)

        confirmAvatarChange(main)
        // The "for result" record is needed because receiveResult below must match its intent.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)

        val picked = File(main.cacheDir, "picked.png")
        // A real 4×4 PNG gives the upload actual bytes, which are compared byte for byte with the
        // server's copy later.
        FileOutputStream(picked).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.tips_success) }

        // The profile JSON is searched for the icon field; the `!!` fails the test if the profile
        // has no icon yet.
        val icon = Regex("\"icon\":\"([^\"]*)\"").find(call("/users/profile", token = me.token))!!.groupValues[1]
        assertTrue(icon, icon.startsWith(server.url() + "/alpha-publisher-thumbnail/thumbnail/"))
        val uploaded = client.newCall(Request.Builder().url(icon).build()).execute().use { it.body()!!.bytes() }
        assertTrue(uploaded.contentEquals(picked.readBytes()))
        // The image loads asynchronously, so the test polls until the placeholder has been
        // replaced.
        waitUntil { avatar.drawable !== Icons.avartaPlaceholder }
    }

    @Test
    fun avatarAsksForStoragePermissionThenOpensPicker() {
        freshUser()
        val main = openMe()
        confirmAvatarChange(main)
        // With no grant, no chooser must be started; the `?.` allows for no started activity at
        // all.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivityForResult?.intent?.action)
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))

        // The grant reaches the activity as a device delivers it; the picker opens then.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { 0 })
        // Each requested permission is answered with 0, PackageManager.PERMISSION_GRANTED, so
        // idling lets the activity react by opening the picker.
        ShadowLooper.idleMainLooper()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivityForResult.intent.action)

        // Denied before, the system asks for a rationale: the confirmed change asks again.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        // A second MainActivity goes through the flow again once the package manager reports that
        // a rationale should be shown.
        val again = openMe()
        confirmAvatarChange(again)
        assertTrue(shadowOf(again).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    @Test
    fun signOutClearsTokenAndOpensSignIn() {
        freshUser()
        val main = openMe()
        // Signing out must clear the stored token, start SignInActivity and finish the main
        // screen.
        val next = click(main, R.id.action_sign_out)
        assertNull(Account.token)
        assertEquals(SignInActivity::class.java.name, next!!.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun energyListsFollowedUsers() {
        val followed = freshUser()
        // The account created second stays signed in, so the app's session belongs to `me`, who
        // then follows `followed` through the server.
        val me = freshUser()
        call("/users/relation/follow/${followed.id}", "{}", me.token)
        val main = openMe()
        val intent = click(main, R.id.energy)!!
        assertEquals(EnergyActivity::class.java.name, intent.component!!.className)

        val energy = Robolectric.buildActivity(EnergyActivity::class.java, intent).setup().get()
        val list = energy.findViewById<RecyclerView>(R.id.energy_list)
        // The test waits for both the adapter count and the laid-out child count, so getChildAt(0)
        // exists.
        waitUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        // The followed account is fresh and has no name, so its row shows its id number.
        assertEquals(followed.id_num.toString(), (list.getChildAt(0).findViewById<TextView>(R.id.user_name)).text.toString())
        assertFalse(visible(energy, R.id.energy_retry))
    }

    @Test
    fun energyFailureShowsRetryWhichReloads() {
        val me = freshUser()
        // Clearing the account before opening makes the first load fail with the sign-in toast and
        // show the retry button.
        Account.cleanAccount()
        val energy = Robolectric.buildActivity(EnergyActivity::class.java).setup().get()
        waitUntil { visible(energy, R.id.energy_retry) }
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast())

        // The session is restored before retry; the list comes back empty because this user
        // follows no one.
        Account.updateAccount(me)
        energy.findViewById<Button>(R.id.energy_retry).performClick()
        waitUntil { !visible(energy, R.id.energy_retry) }
        assertEquals(0, energy.findViewById<RecyclerView>(R.id.energy_list).adapter!!.itemCount)
    }

    @Test
    fun emailVerifySendsCodeThenConfirms() {
        val me = freshUser()
        val verify = Robolectric.buildActivity(EmailVerifyActivity::class.java).setup().get()
        val email = "verified${System.nanoTime()}@example.com"
        verify.findViewById<EditText>(R.id.verify_email).setText(email)
        click(verify, R.id.verify_get_code)
        // Sending is asynchronous, so the test waits for the code-sent toast before reading the
        // code.
        waitUntil { ShadowToast.getTextOfLatestToast() == verify.getString(R.string.me_code_sent) }

        // The code entered is the one the server holds for the new address.
        verify.findViewById<EditText>(R.id.verify_code).setText(server.lastCode(email))
        click(verify, R.id.verify_confirm)
        // Finishing the screen is the sign that the confirmation succeeded; the profile must then
        // carry the new email.
        waitUntil { verify.isFinishing }
        assertTrue(call("/users/profile", token = me.token).contains("\"email\":\"$email\""))
    }

    @Test
    fun emailVerifyEmptyEmailSendsNothingAndWrongCodeShowsError() {
        freshUser()
        val verify = Robolectric.buildActivity(EmailVerifyActivity::class.java).setup().get()
        val emailField = verify.findViewById<EditText>(R.id.verify_email)
        // A whitespace-only address must be rejected on the field itself.
        emailField.setText("  ")
        click(verify, R.id.verify_get_code)
        // waitUntil cannot wait for something to stay absent, so a fixed pause lets any stray
        // background work surface before the test asserts that no toast appeared.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertNotNull(emailField.error)
        assertNull(ShadowToast.getLatestToast())

        val email = "wrong${System.nanoTime()}@example.com"
        emailField.setText(email)
        click(verify, R.id.verify_get_code)
        // The test waits until the server has issued a code and a toast has appeared, meaning the
        // send finished.
        waitUntil { server.lastCode(email) != null && ShadowToast.getLatestToast() != null }
        // Choosing "000001" only when the real code is "000000", and "000000" otherwise,
        // guarantees the entered code differs from the real one.
        val wrong = if (server.lastCode(email) == "000000") "000001" else "000000"
        verify.findViewById<EditText>(R.id.verify_code).setText(wrong)
        click(verify, R.id.verify_confirm)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong or expired code" }
        assertFalse(verify.isFinishing)
    }

    @Test
    fun feedbackAndTermsOpenTheirPages() {
        val me = freshUser()
        val main = openMe()
        val feedback = click(main, R.id.feedback)!!
        // The feedback page URL carries the user's token as a query parameter.
        val url = server.url() + "/html/feedback?token=" + me.token
        assertEquals(url, feedback.getStringExtra(WebViewActivity.EXTRA_URL))
        assertTrue(feedback.getBooleanExtra(WebViewActivity.EXTRA_HISTORY_BACK, false))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, feedback).setup().get()
        // The title and the URL actually loaded are read from the built WebViewActivity, not only
        // from the intent.
        assertEquals(main.getString(R.string.action_feedback), page.title)
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        val terms = click(main, R.id.terms)!!
        assertEquals(main.getString(R.string.action_terms), terms.getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertTrue(terms.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("TermsOfService.pdf"))
        // Passing a default of true means this assertion only holds if the terms intent sets the
        // history-back flag to false explicitly.
        assertFalse(terms.getBooleanExtra(WebViewActivity.EXTRA_HISTORY_BACK, true))
    }
}
