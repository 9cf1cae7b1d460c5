/*
 * Starts the app in portrait and light mode, with an animated background and a looping theme, then
 * shows either the terms fragment or the menu. Which one appears depends on a stored acceptance
 * flag. Settings are read from the "gameSettings" preferences in onCreate before the player is
 * built. The lifecycle callbacks then start, pause or release that one player, so playMainTheme
 * must run in onCreate before onResume touches it.
 */
package fr.selvitor.surroundead

import android.media.MediaPlayer
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import com.bumptech.glide.Glide
import fr.selvitor.surroundead.fragments.ConditionGeneraleUtilisation
import fr.selvitor.surroundead.fragments.MainScreenMenu
import pl.droidsonroids.gif.GifImageView

class MainActivity : AppCompatActivity() {
    lateinit var preferencesUtilisateur: SharedPreferences
    lateinit var player: MediaPlayer
    var nTimeLooping:Int = 0
    /**
     * Nullable, and onResume compares it with true, so null counts as music off.
     */
    private var isMusiqueEnabled:Boolean? = null
    var isEffetsEnabled:Boolean? = null
    private var tailleZone = ""
    /**
     * Stays false unless the stored flag is true, which sends onCreate to the terms fragment.
     */
    var isCondUtilisationAccepted = false
    private var pseudo = ""
    /**
     * Holds the menu instance that back navigation puts back into conteneurMain.
     */
    var menuFragment:MainScreenMenu? = null
    var condUtilisation:ConditionGeneraleUtilisation? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // loadUserSettings opens the same file again through its own call.
        preferencesUtilisateur = getSharedPreferences("gameSettings", MODE_PRIVATE)
        loadUserSettings()
        this.requestedOrientation =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setDefaultNightMode(MODE_NIGHT_NO)
        setContentView(R.layout.activity_main)
        Glide.with(this) // Context
            .load(R.drawable.wallpaper_animated)
            .centerCrop()
            .placeholder(R.drawable.wallpaper_animated)
            .into(findViewById<GifImageView>(R.id.backgroundMain))
        // The theme starts here whatever the setting is, and onResume, which follows onCreate,
        // pauses it when music is off.
        playMainTheme()

        if (isCondUtilisationAccepted) {
            lanceMenuFragment()
        } else {
            lanceConditionUtilisationFragment()
        }


    }

    /**
     * Each call builds a new instance and replaces whatever conteneurMain holds.
     */
    fun lanceConditionUtilisationFragment () {
         condUtilisation = ConditionGeneraleUtilisation()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top)
            .replace(R.id.conteneurMain, condUtilisation!!).commit()
    }

    fun lanceMenuFragment() {
        menuFragment = MainScreenMenu()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.nav_default_enter_anim, R.anim.slide_out_top)
            .replace(R.id.conteneurMain, menuFragment!!).commit()

    }

    fun playMainTheme() {
        player = MediaPlayer.create(this, R.raw.main_theme_music)
        player.setVolume(70f, 70f)
        player.isLooping = true
        player.start()
    }


    /**
     * Missing keys fall back to defaults: music and effects on, terms not accepted, zone
     * "Moyenne", empty pseudo.
     */
    fun loadUserSettings() {
        val pref  = getSharedPreferences("gameSettings", MODE_PRIVATE)

        if (pref != null) {
            isMusiqueEnabled = pref.getBoolean("volume", true)
            isCondUtilisationAccepted = pref.getBoolean("CONDITION_UTILISATION", false)
            isEffetsEnabled = pref.getBoolean("effetsSonores", true)
            tailleZone = "${pref.getString("tailleZone", "Moyenne")}"
            pseudo = "${pref.getString("pseudoJoueur", "")}"
        }
    }

    // ***** CYCLE de vie de l'activité .. etat musique, mémoire, etc ****
    override fun onResume() {
        super.onResume()
        // The flag only changes when loadUserSettings runs, so a setting saved elsewhere has no
        // effect here until then.
        if(isMusiqueEnabled == true)
            player.start()
        else
            player.pause()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be used, and only playMainTheme creates a new one.
        player.release()
    }

    override fun onBackPressed() {
        // Before the terms are accepted there is no menu yet, and back leaves them on screen.
        menuFragment?.let {
            // super is not called, so back never finishes the activity, and it re-commits the same
            // stored menu instance.
            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.conteneurMain, it).commit()
        }
    }


}
