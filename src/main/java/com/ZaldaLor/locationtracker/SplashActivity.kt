/*
 * Shows a fullscreen splash with the logo fading and the name sliding in. After 2000 ms it starts
 * MainActivity and finishes itself, so Back from the home screen does not return here.
 */
package com.ZaldaLor.locationtracker

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity() {
    // Created with the activity on the main thread, so the delayed start runs on the UI thread and
    // can be removed in onDestroy.
    private val handler=Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)

        val fadeAnim = AnimationUtils.loadAnimation(this,R.anim.fade)
        val transAnim = AnimationUtils.loadAnimation(this,R.anim.trans)

        myLogo.setAnimation(fadeAnim)
        myCompanyName.setAnimation(transAnim)

        handler.postDelayed({
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        },2000)
    }

    // Closing the splash (Back) before the 2 s pass cancels the pending start of MainActivity.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
