/*
 * Robolectric tests of EndGame as finDePartie shows it: a MapsActivity is built, and the fragment
 * is put into containerMap with the same Bundle keys. Results are read back from the medium-zone
 * Firestore collection, which each test empties first.
 */
package fr.selvitor.surroundead

import android.os.Bundle
import android.widget.TextView
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import fr.selvitor.surroundead.endGame.EndGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndGameTest {

    private val ranking = Firebase.firestore.collection("v2.classementMoyenne")
    /**
     * Lazy, so each test builds its own activity the first time it is used.
     */
    private val ecran by lazy { Robolectric.buildActivity(MapsActivity::class.java).setup() }
    private val maps get() = ecran.get()

    @Before
    fun emptyRanking() {
        ranking.get().result.forEach { ranking.document(it.id).delete() }
    }

    private fun times() = ranking.get().result.map { it.data["time"].toString() }.sorted()

    private fun endGame(time: String, hasWon: Boolean): EndGame {
        val endGame = EndGame()
        endGame.arguments = Bundle().apply {
            putString("pseudo", "Zed"); putString("time", time); putString("tailleZone", "Moyenne")
            putString("city", "Lyon"); putBoolean("hasWon", hasWon)
        }
        maps.supportFragmentManager.beginTransaction().replace(R.id.containerMap, endGame).commitNow()
        idle()
        return endGame
    }

    @Test
    fun winIsRankedUpToAHundredThenOnlyABetterTimeReplacesTheWorst() {
        // 99 times from 00:10:01 (it = 1) to 00:11:39 (it = 99), since it/60 adds the minute and
        // it % 60 gives the seconds.
        val full = (1..99).map { "00:%02d:%02d".format(10 + it / 60, it % 60) }
        full.forEach { ranking.add(mapOf("pseudo" to "p", "time" to it, "city" to "c")) }
        endGame("00:59:00", hasWon = true)
        assertEquals((full + "00:59:00").sorted(), times())
        // With 100 entries, 01:00:00 is worse than the worst (00:59:00) and is dropped, while
        // 00:05:00 then replaces 00:59:00.
        endGame("01:00:00", hasWon = true)
        assertEquals((full + "00:59:00").sorted(), times())
        endGame("00:05:00", hasWon = true)
        assertEquals((full + "00:05:00").sorted(), times())
    }

    @Test
    fun aWinShownAgainWhenItsScreenIsRecreatedIsRankedOnce() {
        endGame("00:05:00", hasWon = true)
        // Recreating rebuilds EndGame from its arguments; the ranking must still hold one entry.
        ecran.recreate()
        idle()
        assertEquals(listOf("00:05:00"), times())
    }

    @Test
    fun lossWritesNothingAndShowsTheLossMessage() {
        val view = endGame("00:01:00", hasWon = false).requireView()
        assertTrue(times().isEmpty())
        assertEquals("Dommage Zed ! Tu as été mangé !", view.findViewById<TextView>(R.id.etatGame).text.toString())
    }
}
