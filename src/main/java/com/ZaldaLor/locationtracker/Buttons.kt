/*
 * Gives every button screen one shared layout and one onCreate that copies the activity's title
 * into screenText. The 27 subclasses add no code: only their class names and their own titles tell
 * them apart, and MainActivityTest expects button N to start the class named button_N.
 */
package com.ZaldaLor.locationtracker

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_screen.*

// The screens that MainActivity's buttons open. Each shows its own label from the manifest,
// "Button 1" … "Button 27", as its title and as its text.
open class ScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen)
        // This runs after setContentView, so screenText exists. A subclass that wants other text,
        // such as AboutActivity, must set it after calling super.onCreate, or this line overwrites
        // it.
        screenText.text = title
    }
}

/**
 * These subclasses are empty, so renaming one also changes the class name that the button tests
 * compare against.
 */
class button_1 : ScreenActivity()
class button_2 : ScreenActivity()
class button_3 : ScreenActivity()
class button_4 : ScreenActivity()
class button_5 : ScreenActivity()
class button_6 : ScreenActivity()
class button_7 : ScreenActivity()
class button_8 : ScreenActivity()
class button_9 : ScreenActivity()
class button_10 : ScreenActivity()
class button_11 : ScreenActivity()
class button_12 : ScreenActivity()
class button_13 : ScreenActivity()
class button_14 : ScreenActivity()
class button_15 : ScreenActivity()
class button_16 : ScreenActivity()
class button_17 : ScreenActivity()
class button_18 : ScreenActivity()
class button_19 : ScreenActivity()
class button_20 : ScreenActivity()
class button_21 : ScreenActivity()
class button_22 : ScreenActivity()
class button_23 : ScreenActivity()
class button_24 : ScreenActivity()
class button_25 : ScreenActivity()
class button_26 : ScreenActivity()
class button_27 : ScreenActivity()
