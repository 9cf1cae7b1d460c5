/*
 * Robolectric tests of the first-start flow and the navigation of MainActivity's conteneurMain:
 * the terms screen, remembering acceptance, closing on refusal, and going back to the menu.
 */
package fr.selvitor.surroundead

import fr.selvitor.surroundead.fragments.ConditionGeneraleUtilisation
import fr.selvitor.surroundead.fragments.MainScreenJeu
import fr.selvitor.surroundead.fragments.MainScreenMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun firstStartShowsTheTermsThenTheMenu() {
        val activity = launchMain()
        assertTrue(activity.shownIn(R.id.conteneurMain) is ConditionGeneraleUtilisation)
        // Back before the terms are answered leaves them on screen.
        activity.onBackPressed()
        idle()
        assertTrue(activity.shownIn(R.id.conteneurMain) is ConditionGeneraleUtilisation)
        activity.click(R.id.accepte)
        assertTrue(activity.shownIn(R.id.conteneurMain) is MainScreenMenu)
        assertTrue(activity.player.isPlaying)
    }

    @Test
    fun acceptIsRememberedOnTheNextStart() {
        launchMain().click(R.id.accepte)
        // A second launch in the same test must skip the terms, showing the acceptance is stored.
        assertTrue(launchMain().shownIn(R.id.conteneurMain) is MainScreenMenu)
    }

    @Test
    fun refuseStoresFalseAndClosesTheApp() {
        val activity = launchMain()
        activity.click(R.id.refuse)
        // Reading with a default of true proves that false was written explicitly.
        assertEquals(false, prefs().getBoolean("CONDITION_UTILISATION", true))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromAnotherScreenShowsTheMenuAgain() {
        val activity = launchMenu()
        activity.click(R.id.buttonRules)
        assertTrue(activity.shownIn(R.id.conteneurMain) is MainScreenJeu)
        activity.onBackPressed()
        idle()
        assertTrue(activity.shownIn(R.id.conteneurMain) is MainScreenMenu)
    }
}
