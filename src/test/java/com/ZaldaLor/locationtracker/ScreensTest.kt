/*
 * Builds the screens directly rather than from MainActivity's buttons, and compares the action bar
 * title with screenText. button_7 shows "Button 7" in both places, while AboutActivity keeps the
 * "About" title but shows the about text.
 */
package com.ZaldaLor.locationtracker

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun buttonScreenShowsItsOwnName() {
        val screen = Robolectric.buildActivity(button_7::class.java).setup().get()
        assertEquals("Button 7", screen.supportActionBar!!.title)
        assertEquals("Button 7", screen.findViewById<TextView>(R.id.screenText).text.toString())
    }

    @Test
    fun aboutShowsNameVersionAndMaker() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("About", about.supportActionBar!!.title)
        assertEquals("Location Tracker\nVersion 1.0\nSample Studio", about.findViewById<TextView>(R.id.screenText).text.toString())
    }
}
