/*
 * Gives subclass activities one toolbar setup: the toolbar becomes the action bar with an empty
 * title and a back-arrow home button that has an accessibility description.
 */
package com.pelvitro.iu.base

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.pelvitro.iu.R

abstract class BaseActivityNew : AppCompatActivity() {
    protected fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
            setHomeButtonEnabled(true)
            setHomeActionContentDescription(R.string.accessibility_back_button_home)
            toolbar.setNavigationIcon(R.drawable.ic_back_white)
        }
    }
}
