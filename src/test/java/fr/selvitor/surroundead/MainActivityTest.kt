package fr.selvitor.surroundead

import android.os.Looper
import fr.selvitor.surroundead.fragments.ConditionGeneraleUtilisation
import fr.selvitor.surroundead.fragments.MainScreenMenu
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @Test
    fun firstStartShowsTheTermsThenTheMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.conteneurMain) is ConditionGeneraleUtilisation)
        activity.findViewById<android.view.View>(R.id.accepte).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.conteneurMain) is MainScreenMenu)
        assertTrue(activity.player.isPlaying)
    }
}
