/*
 * Runs the splash screen: it waits, may show an interstitial ad, then routes the user to keyboard
 * setup or the dashboard. A user who has already agreed to the terms sees only the loading view.
 * Otherwise the accept button and the terms text are shown, and a tap on accept starts the same
 * wait. waitForAWhile launches the delayed job; onPause cancels it and onResume relaunches it, so
 * the app never navigates while in the background. Links in the terms HTML are rebuilt as spans
 * that open in a Chrome custom tab.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.MobileAds
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Utilsk.AdManager
import com.almefen.easy.khmer.keyboard.Utilsk.KeyboardStatus
import com.almefen.easy.khmer.keyboard.viewmodel.SplashViewModel
import com.almefen.easy.khmer.keyboard.ViewIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivityk : AppCompatActivity() {
    /**
     * The delay before leaving the splash; each relaunch waits the full amount again.
     */
    var waitMillis = 5000L
        private set
    var customTabsClient: CustomTabsClient? = null
    /**
     * Holds the pending delay job, so onPause can cancel it and onResume can tell whether to
     * restart it.
     */
    private var waitJob: Job? = null
    lateinit var customTabsIntent: CustomTabsIntent
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection
    var customTabsSession: CustomTabsSession? = null
    val viewModel: SplashViewModel by viewModel()
    /**
     * Set in onPause and cleared in onResume; the wait checks it before showing an ad.
     */
    var paused = false
        private set
    private val btnAccept: View get() = findViewById(ViewIds.btnAccept)
    private val tvTermsAndConditions: TextView get() = findViewById(ViewIds.tvTermsAndConditions)
    private val avi: View get() = findViewById(ViewIds.avi)
    private fun loadInterstitialAd() {
        AdManager.loadInterstitial(getString(R.string.intrestitial_ad), this)
    }

    private fun startAppropriateActivity() {
        // Enabled and selected goes to the dashboard; enabled but not selected goes to the
        // keyboard picker; not enabled goes to the enable screen.
        val intent = if (KeyboardStatus.isKeyboardEnabled(this)) {
            if (KeyboardStatus.isKeyboardSelected(this)) {
                AnkoInternals.createIntent(this, SettingDashboardActivityk::class.java, emptyArray())
            } else {
                AnkoInternals.createIntent(this, SelectKeyboardActivityk::class.java, emptyArray())
            }
        } else {
            AnkoInternals.createIntent(this, EnableKeyboardActivityk::class.java, emptyArray())
        }
        // Clearing the task takes the splash out of the back stack, so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    // true hides the accept controls and shows the loading animation
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            btnAccept.visibility = View.GONE
            tvTermsAndConditions.visibility = View.GONE
            avi.visibility = View.VISIBLE
        } else {
            btnAccept.visibility = View.VISIBLE
            tvTermsAndConditions.visibility = View.VISIBLE
            avi.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashk)
        MobileAds.initialize(this) {}
        loadInterstitialAd()
        viewModel.splashCloseInterstitial.observe(this) { enabled ->
        }
        // An earlier acceptance skips the button and starts the wait at once.
        if (viewModel.isAgreedWithTerms) {
            waitForAWhile()
            setLoadingVisible(true)
        } else {
            setLoadingVisible(false)
            try {
                btnAccept.isClickable = true
                val privacyData = resources.getString(R.string.agree_policy_link)
                try {
                    setLinkedText(tvTermsAndConditions, privacyData)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
                // Recording the agreement means the next launch takes the branch above.
                btnAccept.setOnClickListener {
                    setLoadingVisible(true)
                    waitForAWhile()
                    viewModel.setAgreedWithTerms()
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

    }

    private fun waitForAWhile() {
        waitJob = lifecycleScope.launch {
            delay(waitMillis)
            // The ad shows only while the screen is in the foreground and an ad has loaded; the
            // target screen then opens from the ad callback. In every other case the route is
            // taken directly.
            if (!paused && AdManager.interstitialAd != null) {
                AdManager.showAd(AdManager.interstitialAd!!, 1500, this@SplashActivityk) {
                    startAppropriateActivity()
                }
            } else {
                startAppropriateActivity()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling a running job makes isCancelled true for onResume; a job that already
        // finished stays uncancelled, so it is not run again.
        waitJob?.cancel()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        btnAccept.isClickable = true
        paused = false
        // This is false when no wait was ever started, as before the user accepts.
        if (waitJob?.isCancelled == true){
            waitForAWhile()
        }
    }

    // Replaces the URL span with one that opens the link in a Chrome custom tab
    protected fun makeSpanClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // Range and flags are read before the span is removed, so the new span covers the same
        // text.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The connection is rebuilt on every tap, and the session is assigned only when
                // its callback runs. The builder below therefore uses whatever session is stored
                // at the time of the tap, which may still be null.
                mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(
                        componentName: ComponentName,
                        customTabsClient: CustomTabsClient,
                    ) {
                        this@SplashActivityk.customTabsClient = customTabsClient
                        this@SplashActivityk.customTabsClient!!.warmup(0L)
                        customTabsSession =
                            this@SplashActivityk.customTabsClient!!.newSession(null)

                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        this@SplashActivityk.customTabsClient = null
                    }
                }
                try {
                    // Binds to the Chrome package by name.
                    CustomTabsClient.bindCustomTabsService(
                        this@SplashActivityk,
                        "com.android.chrome",
                        mCustomTabsServiceConnection
                    )
                    val colorInt = ContextCompat.getColor(
                        this@SplashActivityk,
                        R.color.colorPrimary
                    )
                    val builder =
                        CustomTabsIntent.Builder(customTabsSession)
                    builder.setToolbarColor(colorInt)
                    builder.setShowTitle(true)
                    customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(
                        this@SplashActivityk,
                        Uri.parse(span.url)
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // The new span is added before the old URL span is removed, so the text keeps a link span
        // on that range throughout.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    protected fun setLinkedText(text: TextView, html: String) {
        // From API N the flags overload is used; older versions use the single-argument call.
        val sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        val strBuilder = SpannableStringBuilder(sequence)
        // Collects every URL span across the whole parsed text.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeSpanClickable(strBuilder, span)
        }
        text.text = strBuilder
        // Without LinkMovementMethod, taps would not reach the clickable spans.
        text.movementMethod = LinkMovementMethod.getInstance()
    }


}
