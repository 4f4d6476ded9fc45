/*
 * Drives the sign-in, sign-up and password-reset screens under Robolectric against the server
 * AppTestRunner started. The tests type into fields, click buttons, and wait on toasts and
 * finishing screens. Helpers build each screen, click and idle the main looper, and fetch the
 * mailed code from the server. The server lives for the whole run and the seeded account is
 * shared, so sign-ups use fresh addresses to stay apart.
 */
package org.galrato.talk.account

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.Observer
import org.galrato.talk.App
import org.galrato.talk.AppTestRunner
import org.galrato.talk.R
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.room.Personal
import org.galrato.talk.ui.account.PasswordActivity
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.account.SignUpActivity
import org.galrato.talk.ui.main.MainActivity
import org.galrato.talk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Sign in, sign up and password reset from their screens, through the stand-in server.
 */
@RunWith(AppTestRunner::class)
class AccountTest {

    /**
     * The one server AppTestRunner started for the run; lastCode reads the codes it mailed.
     */
    private val server get() = AppTestRunner.server

    private fun signInScreen() = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) {
        findViewById<android.view.View>(id).performClick()
        // Runs the work the click posted to the main looper, such as form checks and observer
        // callbacks, before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Null when the field shows no error.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    private fun signInWith(screen: SignInActivity, email: String, password: String) {
        screen.type(R.id.signin_email, email)
        screen.type(R.id.signin_password, password)
        screen.click(R.id.email_sign_in_button)
    }

    /** Asserts the sign-in screen opened MainActivity and closed, with a token stored. */
    private fun assertSignedIn(screen: SignInActivity) {
        // Polls for up to ten seconds, since the request goes through background executors and the
        // server.
        waitUntil { screen.isFinishing }
        // nextStartedActivity takes the intent off the queue, so a second call would see the next
        // one.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertNotNull(Account.token)
    }

    /** Asks a code on a sign-up or reset screen and returns the code the server mailed. */
    private fun askCode(screen: Activity, emailField: Int, button: Int, email: String): String {
        screen.type(emailField, email)
        screen.click(button)
        // The toast shows only after the server accepted the request. If no code was mailed to
        // email, the !! below throws a NullPointerException.
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.account_code_sent) }
        return server.lastCode(email)!!
    }

    /** Signs up a fresh account through SignUpActivity; returns the screen after it finished. */
    private fun signUp(email: String, password: String, intent: Intent? = null): SignUpActivity {
        val screen = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        val code = askCode(screen, R.id.sign_up_email, R.id.sign_up_code_button, email)
        screen.type(R.id.sign_up_code, code)
        screen.type(R.id.sign_up_password, password)
        screen.click(R.id.sign_up_submit_button)
        waitUntil { screen.isFinishing }
        return screen
    }

    /**
     * Adding System.nanoTime to tag gives an address the server has not seen, so a sign-up never
     * meets the already-registered error.
     */
    private fun freshEmail(tag: String) = "$tag${System.nanoTime()}@example.com"

    @Test
    fun signInStoresTokenAndPersonalThenOpensMain() {
        val screen = signInScreen()
        signInWith(screen, "ann@example.com", "ann-pass-1")
        assertSignedIn(screen)

        var stored: Personal? = null
        // observeForever keeps Room's LiveData active without a lifecycle; the row arrives later
        // from a background query.
        App.instance.dataSource.personalDao().getPersonal("ann@example.com").observeForever(Observer { stored = it })
        waitUntil { stored != null }
        assertEquals(stored!!.id, Account.userID)
        assertEquals(Account.token, stored!!.token)
        // A build that is not debuggable logs no request bodies.
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("ann-pass-1") })
    }

    @Test
    fun wrongPasswordStaysWithServerMessage() {
        val screen = signInScreen()
        signInWith(screen, "ann@example.com", "not-anns-pass")
        // The toast text is the server's message as it came.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong account or password" }

        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
        // No token is stored for a refused sign-in.
        assertNull(Account.token)
    }

    @Test
    fun formChecksShowErrorsAndSendNothing() {
        val screen = signInScreen()
        val required = screen.getString(R.string.error_field_required)
        val short = screen.getString(R.string.error_invalid_password)

        // An empty email is marked required, while a valid password gets no error.
        signInWith(screen, "", "ann-pass-1")
        assertEquals(required, screen.error(R.id.signin_email))
        assertNull(screen.error(R.id.signin_password))

        // A four-character password is rejected, the email error from the last try is cleared, and
        // focus moves to the password.
        signInWith(screen, "ann@example.com", "abcd")
        assertNull(screen.error(R.id.signin_email))
        assertEquals(short, screen.error(R.id.signin_password))
        assertTrue(screen.findViewById<EditText>(R.id.signin_password).isFocused)

        signInWith(screen, "", "")
        assertEquals(required, screen.error(R.id.signin_email))
        assertEquals(short, screen.error(R.id.signin_password))
        // With both fields bad, both show errors and focus goes to the email field.
        assertTrue(screen.findViewById<EditText>(R.id.signin_email).isFocused)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun signUpReturnsToSignInWhichSignsIn() {
        val signIn = signInScreen()
        signIn.click(R.id.sign_up_button)
        // Sign-up is started for a result; the request keeps the intent and request code that
        // receiveResult needs later.
        val request = shadowOf(signIn).nextStartedActivityForResult
        assertEquals(SignUpActivity::class.java.name, request.intent.component!!.className)

        val signUp = signUp(freshEmail("new"), "new-pass-1", request.intent)
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        // Sign-up finished with RESULT_OK, and its result intent reaches the sign-in screen's
        // onActivityResult, which then signs in.
        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(signUp).resultIntent)
        ShadowLooper.idleMainLooper()

        assertSignedIn(signIn)
    }

    @Test
    fun passwordResetThenNewPasswordSignsIn() {
        val email = freshEmail("reset")
        // The account must exist before a reset can mail a code to it.
        signUp(email, "old-pass-1")

        val signIn = signInScreen()
        signIn.click(R.id.forget_password_button)
        val intent = shadowOf(signIn).nextStartedActivity
        assertEquals(PasswordActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra(PasswordActivity.EXTRA_RESET, false))

        val reset = Robolectric.buildActivity(PasswordActivity::class.java, intent).setup().get()
        val code = askCode(reset, R.id.password_email, R.id.password_code_button, email)
        reset.type(R.id.password_code, code)
        reset.type(R.id.password_new, "new-pass-2")
        reset.click(R.id.password_submit_button)
        waitUntil { reset.isFinishing }

        // The old password must now fail with the server's message, and only the new one signs in.
        signInWith(signIn, email, "old-pass-1")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong account or password" }
        signInWith(signIn, email, "new-pass-2")
        assertSignedIn(signIn)
    }

    @Test
    fun signUpAndResetStayOpenOnServerErrors() {
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        signUp.type(R.id.sign_up_email, "ann@example.com")
        signUp.click(R.id.sign_up_code_button)
        // An address the seeded account already uses is refused at the code step.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This email is already registered" }

        val email = freshEmail("wrong")
        askCode(signUp, R.id.sign_up_email, R.id.sign_up_code_button, email)
        // The server did not mail this code, so the submit is refused and the screen stays open.
        signUp.type(R.id.sign_up_code, "000000x")
        signUp.type(R.id.sign_up_password, "new-pass-1")
        signUp.click(R.id.sign_up_submit_button)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong or expired code" }
        assertFalse(signUp.isFinishing)

        val reset = Robolectric.buildActivity(PasswordActivity::class.java).setup().get()
        // A fresh address belongs to no account, so the reset screen cannot get a code for it.
        reset.type(R.id.password_email, freshEmail("nobody"))
        reset.click(R.id.password_code_button)
        waitUntil { ShadowToast.getTextOfLatestToast() == "No account uses this email" }
        assertFalse(reset.isFinishing)
    }
}
