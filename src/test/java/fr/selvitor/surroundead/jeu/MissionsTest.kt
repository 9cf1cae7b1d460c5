/*
 * Wins and loses each mini-game through Partie, starting it from its mission's rules with
 * lanceMission. A win must remove the mission from the private missions map and raise the counter.
 * The gagne helpers play as a player would: counting vibration pulses, tapping on green, binary
 * search, tapping targets and sending fake accelerometer events. The fifth win ends the game, and
 * its time is written to the Firestore collection for the zone size.
 */
package fr.selvitor.surroundead.jeu

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Parcel
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.MASTERMIND_GAME_ID
import fr.selvitor.surroundead.annexes.REACTION_TIME_GAME_ID
import fr.selvitor.surroundead.annexes.SHAKE_YOUR_PHONE_ID
import fr.selvitor.surroundead.annexes.TAP_TARGETS_ID
import fr.selvitor.surroundead.annexes.VIBRATION_GAME_ID
import fr.selvitor.surroundead.endGame.EndGame
import fr.selvitor.surroundead.fragments.MainScreenJeu
import fr.selvitor.surroundead.fragments.missions.MasterMind
import fr.selvitor.surroundead.fragments.missions.MiniJeuReaction
import fr.selvitor.surroundead.fragments.missions.ShakeYourPhone
import fr.selvitor.surroundead.fragments.missions.TapTargets
import fr.selvitor.surroundead.fragments.missions.VibreGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MissionsTest {

    private fun Partie.reponds(id: Int, texte: Any) {
        maps.findViewById<EditText>(id).setText(texte.toString())
    }

    private fun Partie.gagneVibreGame() {
        lanceMission<VibreGame>(VIBRATION_GAME_ID)
        // Two right answers win the game, matching the 0 / 2 counter shown in the losing test.
        repeat(2) {
            clic(R.id.play_vibe_button)
            // The player counts the pulses: a pause, then a pulse and a pause each, ending on a pulse.
            reponds(R.id.editTextAnswer, shadowOf(maps.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).pattern.size / 2)
            clic(R.id.buttonValider)
        }
    }

    private fun Partie.gagneReaction() {
        val jeu = lanceMission<MiniJeuReaction>(REACTION_TIME_GAME_ID)
        // The loop sleeps 10 ms and idles the looper until the game reports finished, tapping once
        // when it is green and not yet clicked. It gives up after 60 seconds of wall-clock time.
        val fin = System.currentTimeMillis() + 60_000
        while (!jeu.isFinished && System.currentTimeMillis() < fin) {
            Thread.sleep(10)
            idle()
            if (jeu.isGreen && !jeu.isClicked) clic(R.id.reaction_rectangle_central)
        }
    }

    private fun Partie.gagneMasterMind() {
        val feedBack = lanceMission<MasterMind>(MASTERMIND_GAME_ID).requireView().findViewById<android.widget.TextView>(R.id.feedBack)
        // Binary search over 0..100. For a target of 70 the guesses are 50, 75, 62, 68, 71, 69,
        // 70. The loop ends only on "Bravo !".
        var min = 0
        var max = 100
        do {
            val essai = (min + max) / 2
            reponds(R.id.answersField, essai)
            clic(R.id.valider)
            when (feedBack.text.toString()) {
                "C'est plus grand !" -> min = essai + 1
                "C'est plus petit !" -> max = essai - 1
            }
        } while (feedBack.text.toString() != "Bravo !")
    }

    private fun Partie.gagneTapTargets() {
        lanceMission<TapTargets>(TAP_TARGETS_ID)
        // Twenty targets win. One extra tap is made because, as the losing test shows, two taps
        // after a lost round score only 1 / 20.
        repeat(21) { clic(R.id.target_button) }
    }

    /** Returns the percentage shown, which stays readable once the mission has closed. */
    private fun Partie.gagneShakeYourPhone(secousses: Int = 100): android.widget.TextView {
        val sensorManager = maps.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // If no accelerometer exists, one is created and added before the game is launched, so the
        // game can find it when it registers its listener.
        val accelerometre = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            ?: ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensorManager).addSensor(it) }
        val pourcentage = lanceMission<ShakeYourPhone>(SHAKE_YOUR_PHONE_ID).requireView().findViewById<android.widget.TextView>(R.id.pourcentage_shake)
        repeat(secousses) {
            // Each event reads 80 on all three axes. The default 100 events bring the bar to 100%,
            // while 40 leave it partway.
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometre).setValues(floatArrayOf(80f, 80f, 80f)).build()
            )
        }
        idle()
        return pourcentage
    }

    private fun Partie.missionOtee(id: Int, nbMissions: Int) {
        // After a win the counter shows the new count, the mission's key is gone from the map, and
        // MainScreenJeu no longer fills containerMap.
        assertEquals("missions: $nbMissions / 5", texte(R.id.textViewMissions))
        assertNull(mission(id))
        assertFalse(dansContainerMap() is MainScreenJeu)
    }

    private fun partie() = Partie().apply { commence() }

    @Test
    fun vibreGameAnsweredRightTwiceTakesItsMissionOff() = partie().run {
        gagneVibreGame()
        missionOtee(VIBRATION_GAME_ID, 1)
    }

    @Test
    fun reactionWonWithThreeTapsOnGreenTakesItsMissionOff() = partie().run {
        gagneReaction()
        missionOtee(REACTION_TIME_GAME_ID, 1)
    }

    @Test
    fun masterMindWonByFindingTheNumberTakesItsMissionOff() = partie().run {
        gagneMasterMind()
        missionOtee(MASTERMIND_GAME_ID, 1)
    }

    @Test
    fun tapTargetsWonWithTwentyTapsInTimeTakesItsMissionOff() = partie().run {
        gagneTapTargets()
        missionOtee(TAP_TARGETS_ID, 1)
    }

    @Test
    fun shakeYourPhoneLeftHalfWayThenShakenToTheFullTakesItsMissionOffOnce() = partie().run {
        gagneShakeYourPhone(40)
        // Quitting after 40 shakes and walking back into the ring reopens the game. It reaches
        // 100% and removes the mission once, with the counter at 1.
        clic(R.id.quitMainScreenJeu)
        va(depart)
        assertEquals("100%", gagneShakeYourPhone().text.toString())
        missionOtee(SHAKE_YOUR_PHONE_ID, 1)
    }

    @Test
    fun aMiniGameKeepsItsStateInTheBackgroundAndStopsWithItsScreen() = partie().run {
        val jeu = lanceMission<MiniJeuReaction>(REACTION_TIME_GAME_ID)
        // In the background Android saves the game's state and writes it to a parcel.
        ecran.pause().stop()
        val etat = Bundle()
        ecran.saveInstanceState(etat)
        // writeBundle throws if any saved value cannot be written to a parcel, so this line is the
        // check.
        Parcel.obtain().writeBundle(etat)
        ecran.start().resume()
        val rectangle = jeu.requireView().findViewById<View>(R.id.reaction_rectangle_central)
        clic(R.id.quitMainScreenJeu)
        assertFalse(jeu.isAdded)
        // After quit the game is detached, and its background is cleared. The 5.5 seconds of
        // sleeping and idling give any leftover timer a chance to repaint the rectangle, which
        // must not happen.
        rectangle.background = null
        val fin = System.currentTimeMillis() + 5_500
        while (System.currentTimeMillis() < fin) {
            Thread.sleep(10)
            idle()
        }
        assertNull(rectangle.background)
    }

    @Test
    fun fiveMissionsDoneEndTheGameWonAndItsTimeGoesToTheZoneRanking() = partie().run {
        // This is the ranking for Moyenne, the default size of Partie. It is emptied first, and
        // idle(5) lets the deletes run, so the only score read later is this game's.
        val classement = Firebase.firestore.collection("v2.classementMoyenne")
        classement.get().addOnSuccessListener { documents -> documents.forEach { classement.document(it.id).delete() } }
        idle(5)
        gagneVibreGame()
        gagneMasterMind()
        gagneTapTargets()
        gagneShakeYourPhone()
        // Four wins leave the game running, and the fifth ends it.
        assertFalse(dansContainerMap() is EndGame)
        gagneReaction()
        assertTrue(dansContainerMap() is EndGame)
        assertEquals("Bravo Testeur ! Tu as gagné !", texte(R.id.etatGame))
        val temps = texte(R.id.textViewTimer)
        assertEquals("Temps : $temps", texte(R.id.scoreTimer))
        var scores = listOf<Map<String, Any>>()
        classement.get().addOnSuccessListener { documents -> scores = documents.map { it.data } }
        idle()
        // The stored score holds the pseudo, the exact timer text and an empty city.
        assertEquals(listOf(mapOf("pseudo" to "Testeur", "time" to temps, "city" to "")), scores)
    }

    @Test
    fun aLostOrWrongTryLetsThePlayerTryAgain() {
        partie().run {
            lanceMission<VibreGame>(VIBRATION_GAME_ID)
            clic(R.id.play_vibe_button)
            reponds(R.id.editTextAnswer, 99)
            clic(R.id.buttonValider)
            // A wrong count shows a toast and keeps the counter at 0 / 2.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mauvaise réponse !"))
            assertEquals("0 / 2", texte(R.id.answerTextView))
        }
        partie().run {
            lanceMission<MasterMind>(MASTERMIND_GAME_ID)
            // Twenty seconds without a guess lose the MasterMind round, and ReStartPartie shows
            // the validate button again.
            idle(20)
            assertTrue(texte(R.id.feedBack).startsWith("Perdu ! C'était : "))
            clic(R.id.ReStartPartie)
            assertEquals(View.VISIBLE, maps.findViewById<View>(R.id.valider).visibility)
        }
        partie().run {
            lanceMission<TapTargets>(TAP_TARGETS_ID)
            clic(R.id.target_button)
            idle(10)
            assertEquals("perdu", texte(R.id.timer))
            repeat(2) { clic(R.id.target_button) }
            assertEquals("score : 1 / 20", texte(R.id.score))
            // A lost round leaves the mission counter at zero.
            assertEquals("missions: 0 / 5", texte(R.id.textViewMissions))
        }
    }
}
