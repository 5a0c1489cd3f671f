/*
 * Finds the entry activity by resolving the launcher intent, checks that it is SplashActivity, and
 * builds it with that intent. It then steps the main looper to 1 ms before and exactly at 2 s
 * after onCreate, expecting no start first and then MainActivity started with the splash
 * finishing.
 */
package com.ZaldaLor.locationtracker

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// Starts the app as Android's launcher does: the manifest's MAIN / LAUNCHER entry, then its screens.
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherOpensSplashThenMainAtTwoSeconds() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // resolveActivity gives null when nothing matches, and the !! turns that into a failure
        // here.
        val entry = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, entry.name)

        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(entry.name) as Class<Activity>, launch).create()
        // The 2 s count from onCreate; showing the screen runs its animations, which move the clock on.
        val created = SystemClock.uptimeMillis()
        splash.start().resume().visible()
        // Subtracts the clock time that showing the screen already used. For example, if visible()
        // moved the clock 300 ms, this idles 1699 ms to reach 1999 ms.
        ShadowLooper.idleMainLooper(created + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        // nextStartedActivity takes the intent it returns off the queue, so null means nothing has
        // started yet.
        assertNull(shadowOf(splash.get()).nextStartedActivity)
        // One more millisecond reaches the 2000 ms mark.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
        assertTrue(splash.get().isFinishing)
    }
}
