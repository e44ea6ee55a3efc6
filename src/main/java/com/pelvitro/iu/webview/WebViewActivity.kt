/*
 * Shows a single web page in a WebView under a toolbar whose up arrow closes the screen.
 * newIntent() puts the URL and an optional colour string into extras. onCreate() reads them back,
 * tints the toolbar only when a colour was passed, and loads the URL.
 */
package com.pelvitro.iu.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelvitro.iu.R
import com.pelvitro.iu.base.BaseActivityNew
import com.pelvitro.iu.helpers.BusSystemColorParser

/**
 * Shows one page; the toolbar takes the given colour when there is one.
 */
class WebViewActivity : BaseActivityNew() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val toolbar = findViewById<Toolbar>(R.id.webview_toolbar)
        setupToolbar(toolbar)
        // getStringExtra gives null when newIntent was called with a null colour, so let skips the
        // tint and the toolbar keeps its layout colour.
        intent.getStringExtra(EXTRA_COLOR)?.let {
            toolbar.setBackgroundColor(BusSystemColorParser(ContextCompat.getColor(this, R.color.primary_color))
                    .safeParseSystemColor(it))
        }

        findViewById<WebView>(R.id.webview).apply {
            // With a plain WebViewClient set, links the page follows load inside this WebView and
            // are not handed to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to whichever screen started this one, and true reports that the up
        // action was handled.
        finish()
        return true
    }

    companion object {
        private const val EXTRA_URL = "url_extra"
        private const val EXTRA_COLOR = "color_extra"

        @JvmStatic
        fun newIntent(context: Context, url: String, color: String?): Intent =
                Intent(context, WebViewActivity::class.java)
                        .putExtra(EXTRA_URL, url)
                        .putExtra(EXTRA_COLOR, color)
    }
}
