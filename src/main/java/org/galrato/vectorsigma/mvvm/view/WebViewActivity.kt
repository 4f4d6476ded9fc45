/*
 * Starts and runs a screen that loads one URL into a WebView, with a progress bar tracking the
 * load. The companion builds the launch intent from three extras; onCreate reads the title and
 * URL, and onBackPressed reads the history flag. The WebView state is saved and restored across
 * recreation, so the current page survives a rotation.
 */
package org.galrato.vectorsigma.mvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import org.galrato.talk.R

/**
 * Shows one web page under a title. With EXTRA_HISTORY_BACK set, Back first steps back through
 * the pages opened inside (a form and its result page); otherwise Back closes the screen.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_URL = "extra_url"
        const val EXTRA_HISTORY_BACK = "extra_history_back"

        /**
         * Opens url in a new WebViewActivity titled title.
         */
        fun intent(context: Context, title: String, url: String, historyBack: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_HISTORY_BACK, historyBack)
            // An activity started from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        title = intent.getStringExtra(EXTRA_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val progress = findViewById<ProgressBar>(R.id.web_progress)!!
        webView = findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // With a WebViewClient set, links load inside this WebView instead of going to another
        // app, which builds the history Back walks through.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress.progress = newProgress
                // At 40 the bar shows 40 % of the load; at 100 it is hidden.
                progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        if (savedInstanceState == null) {
            // Loads only on a first start; a missing URL extra falls back to about:blank.
            webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "about:blank")
        } else {
            // On recreation the saved WebView state comes back instead of a fresh load, keeping
            // the page and its back history.
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes the screen even when EXTRA_HISTORY_BACK is set and there are pages
        // to go back to.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (intent.getBooleanExtra(EXTRA_HISTORY_BACK, false) && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the WebView before the activity's own teardown.
        webView.destroy()
        super.onDestroy()
    }
}
