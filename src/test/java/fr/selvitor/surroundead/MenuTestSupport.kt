package fr.selvitor.surroundead

import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** Shared helpers for the menu-side tests: start MainActivity, click by id, read what is shown. */

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("gameSettings", 0)

/** Starts MainActivity as the launcher does; the music needs a media info for the raw resource. */
fun startMain(): ActivityController<MainActivity> {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle()
    return controller
}

fun launchMain(): MainActivity = startMain().get()

/** Starts MainActivity with the terms already accepted: it opens on the menu. */
fun launchMenu(): MainActivity {
    prefs().edit().putBoolean("CONDITION_UTILISATION", true).commit()
    return launchMain()
}

fun MainActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** What a container shows: the activity's own, or one inside the screen shown in conteneurMain. */
fun MainActivity.shownIn(containerId: Int): Fragment? = supportFragmentManager.findFragmentById(containerId)
    ?: supportFragmentManager.findFragmentById(R.id.conteneurMain)?.childFragmentManager?.findFragmentById(containerId)

/** A page of the pager shown in containerGame. */
fun MainActivity.page(n: Int): Fragment = shownIn(R.id.containerGame)!!.childFragmentManager.findFragmentByTag("f$n")!!
