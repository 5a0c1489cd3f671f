/*
 * Drives MainActivity's drawer, options menu, buttons and back key under Robolectric, and checks
 * the intents, dialogs and finishing that each one causes. JUnit makes a new instance for each
 * test, so each test gets a freshly set-up activity. started() takes each started intent off the
 * queue, so a check only sees what the action just before it started.
 */
package com.ZaldaLor.locationtracker

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission
import java.time.Duration

/**
 * The same store link is expected from rate, update, share and the exit dialog's neutral button.
 */
private const val LISTING = "market://details?id=com.ZaldaLor.locationtracker"

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * A getter, so the view is looked up again on each use.
     */
    private val drawer get() = activity.findViewById<DrawerLayout>(R.id.newmyDrawerLayout)

    // Robolectric draws no frames: the drawer's slide is stepped here as a drawn frame would step it.
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Advances the drawer's settle as one drawn frame would; the idle after it runs whatever
        // that step posts.
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun started() = shadowOf(activity).nextStartedActivity
    private fun navigate(id: Int) {
        activity.findViewById<NavigationView>(R.id.newnavigation_menu).menu.performIdentifierAction(id, 0)
        idle()
    }

    @Test
    fun drawerIconOpensDrawerAndHomeClosesIt() {
        val toolbar = activity.findViewById<Toolbar>(R.id.myToolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        idle()
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        navigate(R.id.nav_home)
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun moreAppsRateAndUpdateOpenTheirLinks() {
        for ((id, link) in listOf(
            R.id.nav_more_app to "https://play.google.com/store/apps/developer?id=Sample+Studio",
            R.id.nav_rate to LISTING, R.id.update to LISTING
        )) {
            navigate(id)
            val intent = started()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(link, intent.dataString)
        }
    }

    @Test
    fun shareFromDrawerAndMenuSendsSubjectAndLink() {
        // Both routes to share must build the same chooser, so each route is run through the same
        // checks.
        for (share in listOf({ navigate(R.id.nav_share) }, { shadowOf(activity).clickMenuItem(R.id.share) })) {
            share()
            val chooser = started()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // getParcelableExtra gives null when the extra is missing; the !! fails the test
            // there.
            val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("SampleStudio", sent.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(LISTING, sent.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun eachButtonOpensItsOwnScreen() {
        for (i in 1..27) {
            // The ids are looked up by name, btn1 to btn27, so renaming one in the layout breaks
            // this loop.
            activity.findViewById<View>(activity.resources.getIdentifier("btn$i", "id", activity.packageName)).performClick()
            assertEquals("com.ZaldaLor.locationtracker.button_$i", started().component!!.className)
        }
    }

    @Test
    fun aboutOpensAboutActivity() {
        shadowOf(activity).clickMenuItem(R.id.about)
        assertEquals(AboutActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun privacyPolicyShowsDialogWithOk() {
        shadowOf(activity).clickMenuItem(R.id.privacy)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The privacy dialog's one button is the negative one, labelled "ok".
        assertEquals("ok", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
    }

    @Test
    fun exitFinishesTheActivity() {
        // The item also calls System.exit(0): refuse that call alone so that the test JVM lives on.
        System.setSecurityManager(object : SecurityManager() {
            // All other permission checks pass, so only the exit call is refused.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { shadowOf(activity).clickMenuItem(R.id.exit) }
        } finally {
            // Cleared in finally so that later tests run with no security manager.
            System.setSecurityManager(null)
        }
        // Still true after the refused exit, which shows finish ran before System.exit was called.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesOpenDrawerElseAsksToExit() {
        drawer.openDrawer(Gravity.START)
        idle()
        activity.onBackPressed()
        idle()
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        // With the drawer open, back only closes it and shows no exit dialog.
        assertNull(ShadowDialog.getLatestDialog())

        fun answer(button: Int) {
            activity.onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
        }
        // Negative keeps the activity running, neutral opens the listing without finishing, and
        // positive finishes. Positive comes last because it ends the activity.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        answer(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(LISTING, started().dataString)
        assertFalse(activity.isFinishing)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }
}
