/*
 * Exercises the settings screen opened from the menu: the music switch and its stored volume, the
 * credits, the bug report intent and the hidden tap counter on the Marius image.
 * MISSIONS_PROXIMITY_ENABLED is a global flag shared by all tests in the process, so the @After
 * method sets it back to true whatever a test left it at.
 */
package fr.selvitor.surroundead

import android.content.Intent
import android.widget.TextView
import fr.selvitor.surroundead.annexes.ARTIST
import fr.selvitor.surroundead.annexes.DEVS
import fr.selvitor.surroundead.annexes.MISSIONS_PROXIMITY_ENABLED
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ParametresTest {

    private fun openSettings() = launchMenu().apply { click(R.id.buttonParametre) }

    @After
    fun restoreGlobalFlag() {
        MISSIONS_PROXIMITY_ENABLED = true
    }

    @Test
    fun volumeSwitchPausesAndRestartsTheMusicAndIsRemembered() {
        val activity = openSettings()
        // The menu's music is playing once the activity is set up, so the switch starts from on.
        assertTrue(activity.player.isPlaying)
        activity.click(R.id.switch_volume)
        assertFalse(activity.player.isPlaying)
        // The default passed to getBoolean is the opposite of the expected value, so the check
        // fails if the key was never written.
        assertEquals(false, prefs().getBoolean("volume", true))
        activity.click(R.id.switch_volume)
        assertTrue(activity.player.isPlaying)
        assertEquals(true, prefs().getBoolean("volume", false))
    }

    @Test
    fun musicTurnedOffStaysOffOnTheNextStart() {
        openSettings().click(R.id.switch_volume)
        // A new launch reads volume=false and must leave the player stopped.
        assertFalse(launchMenu().player.isPlaying)
    }

    @Test
    fun creditsShowTheTeamNames() {
        val activity = openSettings()
        val devs = activity.findViewById<TextView>(R.id.infoTxtCredits1).text.toString()
        val artists = activity.findViewById<TextView>(R.id.illustratriceTV).text.toString()
        // Each name only has to appear somewhere in the text, in any order.
        DEVS.forEach { assertTrue(it, devs.contains(it)) }
        ARTIST.forEach { assertTrue(it, artists.contains(it)) }
    }

    @Test
    fun bugButtonOpensAnEmailToSupport() {
        val activity = openSettings()
        activity.click(R.id.button_bug)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto", intent.data?.scheme)
        assertArrayEquals(arrayOf("support@mail.example"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // A phone without any e-mail app stays on the settings.
        shadowOf(activity.application).checkActivities(true)
        // With checkActivities on, the shadow throws for an intent no activity resolves, so the
        // settings screen must handle that and record nothing as started.
        activity.click(R.id.button_bug)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fiftyTapsOnMariusToggleMissionProximity() {
        val activity = openSettings()
        // The 50th tap flips the flag off with a toast. 49 taps leave it on. A second run of 50
        // taps flips it back on.
        repeat(49) { activity.click(R.id.ImageViewMarius) }
        assertTrue(MISSIONS_PROXIMITY_ENABLED)
        activity.click(R.id.ImageViewMarius)
        assertFalse(MISSIONS_PROXIMITY_ENABLED)
        assertEquals("godmod activate", ShadowToast.getTextOfLatestToast())
        repeat(50) { activity.click(R.id.ImageViewMarius) }
        assertTrue(MISSIONS_PROXIMITY_ENABLED)
        assertEquals("godmod desactivate", ShadowToast.getTextOfLatestToast())
    }
}
