/*
 * Runs the app's home screen: a toolbar with a navigation drawer, a banner ad, an interstitial ad
 * and twenty-seven buttons that each open their own screen. onCreate wires these up in order. The
 * support action bar is set before setToolbar attaches the drawer toggle, and the interstitial is
 * created and starts its first load before any button listener can show it. Drawer items and the
 * options menu open Play Store links, a share chooser, an about screen or a privacy dialog. Back
 * closes the drawer first and otherwise asks for confirmation before finishing.
 */
package com.ZaldaLor.locationtracker

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    // Read only by onBackPressed, which builds the exit-confirmation dialog only while this is
    // false.
    var exit: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.myToolbar))
        // supportActionBar is non-null here only because setSupportActionBar ran on the line
        // above; the !! would throw otherwise.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Must run after setContentView, because it uses the drawer layout and toolbar inflated
        // there.
        setToolbar()

        // The Mobile Ads SDK is initialized with the app ID before either ad below is requested.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")

        val adRequest = AdRequest.Builder().build()
        // The banner gets a single request here, and the AdView displays it once it loads.
        findViewById<AdView>(R.id.saifulAdd).loadAd(adRequest)

        // One interstitial instance is shared by all 27 button listeners below. An interstitial ad
        // can be shown once per load, so the listener requests a new one after each close.
        val saifulAdd = InterstitialAd(this)
        saifulAdd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        saifulAdd.loadAd(AdRequest.Builder().build())
        saifulAdd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Load the next interstitial one minute after the current one is closed
                val handler = Handler()
                val runnable = Runnable {

                    saifulAdd.loadAd(AdRequest.Builder().build())
                }
                handler.postDelayed(runnable, 60000)
            }
        }

        // Each handled branch starts its action, closes the drawer and returns true to mark the
        // item as handled. Ids not listed return false, so the drawer keeps no selection for them.
        newnavigation_menu.setNavigationItemSelectedListener {
            when(it.itemId){
                R.id.nav_home -> {
                    newmyDrawerLayout.closeDrawer(Gravity.START)
                    true
                }
                // This uses an https link, which a browser can open, so it needs no market-scheme
                // fallback like the items below.
                R.id.nav_more_app->{var intent: Intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
                )
                    startActivity(intent)
                    newmyDrawerLayout.closeDrawer(Gravity.START)
                    true
                }
                // The market scheme opens this app's own listing in the Play Store app, or its web
                // page when no store app is installed. The update item below opens the same listing.
                R.id.nav_rate->{
                    var intent: Intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.ZaldaLor.locationtracker")

                    )
                    // The fallback works by catching ActivityNotFoundException, which
                    // startActivity throws when no installed app can resolve the market URI.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ZaldaLor.locationtracker")))
                    }
                    newmyDrawerLayout.closeDrawer(Gravity.START)
                    true
                }
                R.id.nav_share->{
                    // Shares the store link as plain text. createChooser makes the user pick the
                    // target app every time, even if a default share app is set.
                    var shareIntent: Intent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    val shareLink = "market://details?id=com.ZaldaLor.locationtracker"
                    val shareTitle = "SampleStudio"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                    startActivity(Intent.createChooser(shareIntent, "Share Via"))
                    newmyDrawerLayout.closeDrawer(Gravity.START)
                    true
                }
                R.id.update -> {
                    var intent: Intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.ZaldaLor.locationtracker")
                    )
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ZaldaLor.locationtracker")))
                    }
                    newmyDrawerLayout.closeDrawer(Gravity.START)
                    true
                }



                else -> false }


        }

        // Each button starts its screen first and then shows the interstitial if a load has
        // finished, so the ad is launched after the new screen. When no ad is ready, the click
        // only navigates.
        btn1.setOnClickListener {
            startActivity(Intent(this, button_1::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn2.setOnClickListener {
            startActivity(Intent(this, button_2::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn3.setOnClickListener {
            startActivity(Intent(this, button_3::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn4.setOnClickListener {
            startActivity(Intent(this, button_4::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn5.setOnClickListener {
            startActivity(Intent(this, button_5::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn6.setOnClickListener {
            startActivity(Intent(this, button_6::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn7.setOnClickListener {
            startActivity(Intent(this, button_7::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn8.setOnClickListener {
            startActivity(Intent(this, button_8::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn9.setOnClickListener {
            startActivity(Intent(this, button_9::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn10.setOnClickListener {
            startActivity(Intent(this, button_10::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn11.setOnClickListener {
            startActivity(Intent(this, button_11::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn12.setOnClickListener {
            startActivity(Intent(this, button_12::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn13.setOnClickListener {
            startActivity(Intent(this, button_13::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn14.setOnClickListener {
            startActivity(Intent(this, button_14::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn15.setOnClickListener {
            startActivity(Intent(this, button_15::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn16.setOnClickListener {
            startActivity(Intent(this, button_16::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn17.setOnClickListener {
            startActivity(Intent(this, button_17::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn18.setOnClickListener {
            startActivity(Intent(this, button_18::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn19.setOnClickListener {
            startActivity(Intent(this, button_19::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn20.setOnClickListener {
            startActivity(Intent(this, button_20::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn21.setOnClickListener {
            startActivity(Intent(this, button_21::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn22.setOnClickListener {
            startActivity(Intent(this, button_22::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn23.setOnClickListener {
            startActivity(Intent(this, button_23::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn24.setOnClickListener {
            startActivity(Intent(this, button_24::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn25.setOnClickListener {
            startActivity(Intent(this, button_25::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn26.setOnClickListener {
            startActivity(Intent(this, button_26::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }

        btn27.setOnClickListener {
            startActivity(Intent(this, button_27::class.java))
            if (saifulAdd.isLoaded) {
                saifulAdd.show()
            }
        }
    }
    // Binds the drawer to the toolbar's navigation icon. The toggle opens and closes
    // newmyDrawerLayout when the icon is tapped, and as a drawer listener it animates the icon
    // while the drawer slides. syncState then sets the icon to match whether the drawer is open
    // right now.
    fun setToolbar(){
        setSupportActionBar(findViewById<Toolbar>(R.id.myToolbar))
        val drawerToggle = ActionBarDrawerToggle(
            this, newmyDrawerLayout,
            myToolbar, R.string.open, R.string.close
        )
        newmyDrawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
    }
    // The options menu is displayed only if this returns true. The inflated items are handled in
    // onOptionsItemSelected.
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.option_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // The !! assumes the framework passes a non-null item. Every branch falls through to the
        // super call, whose result is returned.
        when(item!!.itemId){
            R.id.about->{
                var aboutIntent:Intent = Intent(this,AboutActivity::class.java)
                startActivity(aboutIntent)
            }

            // finish closes this activity, and System.exit(0) then ends the whole process. Other
            // activities in the task and pending handler callbacks, such as the delayed
            // interstitial reload, end with it.
            R.id.exit -> {
                if (item.itemId == R.id.exit) {
                    finish()
                    System.exit(0)
                }
            }
            // Shows the login_dialog layout in a dialog whose configured button, ok, only
            // dismisses it.
            R.id.privacy->{ val dialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog, null)
                val builder = AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setNegativeButton("ok", null)

                val dialog = builder.show()
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setOnClickListener {
                    startActivity(Intent(this, MainActivity::class.java))
                    dialog.dismiss()
                }
            }
            // This is the same share chooser as the drawer's share item.
            R.id.share->{
                var shareIntent: Intent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareLink = "market://details?id=com.ZaldaLor.locationtracker"
                val shareTitle = "SampleStudio"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                startActivity(Intent.createChooser(shareIntent, "Share Via"))

            }

        }
        return super.onOptionsItemSelected(item)

    }
    // Back first closes an open drawer. The exit dialog is offered only when the drawer is already
    // closed, so one press never both closes the drawer and prompts.
    override fun onBackPressed() {
        if(newmyDrawerLayout.isDrawerOpen(Gravity.START))
        {
            newmyDrawerLayout.closeDrawer(Gravity.START)
        }
        else
        {
            if(!exit) {
                val alart: AlertDialog.Builder = AlertDialog.Builder(this)
                alart.setTitle("Do you really want to exit?")
                alart.setMessage("If you like our App, please rate us on Play Store")
                // RATE US shows a thank-you toast and opens the store listing, with the same
                // market-then-https fallback as the drawer. The dialog closes, and the app keeps
                // running.
                alart.setNeutralButton("RATE US") { dialogInterface: DialogInterface, i: Int ->
                    Toast.makeText(this, "Thank you for rating us!", Toast.LENGTH_SHORT).show()
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.ZaldaLor.locationtracker")

                    )
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ZaldaLor.locationtracker")))
                    }
                }
                // No has an empty handler, so the dialog closes and the user stays on this screen.
                alart.setNegativeButton("No") { dialogInterface: DialogInterface, i: Int ->
                }
                // Yes only finishes this activity, unlike the menu's exit item, which also ends
                // the process.
                alart.setPositiveButton("Yes") { dialogInterface: DialogInterface, i: Int ->
                    finish()
                }
                alart.show()
            }

        }
    }
}
