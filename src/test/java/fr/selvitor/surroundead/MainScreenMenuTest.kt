/*
 * Checks the start menu of MainActivity under Robolectric. Each test launches it through
 * launchMenu, which marks the terms accepted so the menu opens. It then clicks views by id and
 * reads the pseudo field, the size radio buttons, the gameSettings preferences and the fragments
 * shown. Values written by one launch are read back by a later launch in the same test, so the
 * order matters: click, then goToMap, then launch again.
 */
package fr.selvitor.surroundead

import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import fr.selvitor.surroundead.fragments.FragmentContainerViewPagerForMainRules
import fr.selvitor.surroundead.fragments.MainScreenJeu
import fr.selvitor.surroundead.fragments.MainScreenMenu
import fr.selvitor.surroundead.fragments.parametres.ClassementScreen
import fr.selvitor.surroundead.fragments.parametres.Parametres
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenMenuTest {

    @Test
    fun randomButtonDrawsANewPseudoEachPress() {
        val activity = launchMenu()
        // Five presses give five pseudos. The test only asks that each is at least six characters
        // long and that they are not all equal, so one repeat between two presses does not fail
        // it.
        val pseudos = (1..5).map {
            activity.click(R.id.pseudoAleatoireImageButton)
            activity.findViewById<EditText>(R.id.pseudoEditText).text.toString()
        }
        assertTrue(pseudos.toString(), pseudos.all { it.length >= 6 })
        assertTrue(pseudos.toString(), pseudos.toSet().size > 1)
    }

    @Test
    fun playStoresPseudoAndSizeStartsTheGameAndTheMenuShowsThemAgain() {
        val activity = launchMenu()
        activity.findViewById<EditText>(R.id.pseudoEditText).setText("Zorglub")
        activity.click(R.id.radioButton_grande_zone)
        // The pseudo and size are checked in the preferences only after goToMap, so this click is
        // what the stored values are tied to.
        activity.click(R.id.goToMap)
        assertEquals("Zorglub", prefs().getString("pseudoJoueur", null))
        assertEquals("Grande", prefs().getString("tailleZone", null))
        // nextStartedActivity takes the intent the menu started towards MapsActivity. That
        // activity is not built here.
        assertEquals(MapsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // A fresh MainActivity must fill the field and check the radio from the stored
        // preferences.
        val again = launchMenu()
        assertEquals("Zorglub", again.findViewById<EditText>(R.id.pseudoEditText).text.toString())
        assertTrue(again.findViewById<RadioButton>(R.id.radioButton_grande_zone).isChecked)
    }

    @Test
    fun eachZoneSizeIsStoredAndCheckedBackMoyenneByDefault() {
        val first = launchMenu()
        // Before any size has been stored, Moyenne is the checked one.
        assertTrue(first.findViewById<RadioButton>(R.id.radioButton_moyenne_zone).isChecked)
        // Grande is covered by the previous test. Moyenne comes after Petite in the same test, so
        // the loop also shows that a stored size is overwritten and read back.
        for ((radio, size) in listOf(R.id.radioButton_petite_zone to "Petite", R.id.radioButton_moyenne_zone to "Moyenne")) {
            val activity = launchMenu()
            activity.click(radio)
            activity.click(R.id.goToMap)
            assertEquals(size, prefs().getString("tailleZone", null))
            assertTrue(size, launchMenu().findViewById<RadioButton>(radio).isChecked)
        }
    }

    @Test
    fun theThreeButtonsOpenTheirScreenAndQuitReturnsToTheMenu() {
        val activity = launchMenu()
        val screens = listOf(
            Triple(R.id.buttonParametre, "Paramètres", Parametres::class.java),
            Triple(R.id.buttonClassement, "Classement", ClassementScreen::class.java),
            Triple(R.id.buttonRules, "Règles de Surroundead", FragmentContainerViewPagerForMainRules::class.java),
        )
        // Each button puts MainScreenJeu in conteneurMain, with its title and the matching screen
        // in its child containerGame. Quit must bring MainScreenMenu back before the next button
        // is clicked on the same activity.
        for ((button, title, screen) in screens) {
            activity.click(button)
            assertTrue(activity.shownIn(R.id.conteneurMain) is MainScreenJeu)
            assertEquals(title, activity.findViewById<TextView>(R.id.titreMainScreenJeu).text.toString())
            assertTrue(title, screen.isInstance(activity.shownIn(R.id.containerGame)))
            activity.click(R.id.quitMainScreenJeu)
            assertTrue(title, activity.shownIn(R.id.conteneurMain) is MainScreenMenu)
        }
    }
}
