/*
 * Reuses ScreenActivity's layout, then replaces the title that super.onCreate put in screenText
 * with the about text.
 */
package com.ZaldaLor.locationtracker

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_screen.*

class AboutActivity : ScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenText.setText(R.string.about_text)
    }
}
