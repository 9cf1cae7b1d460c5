/*
 * Robolectric tests of the ranking screen, fed through Firestore collections named "v2.classement"
 * plus the zone. Each test first empties the three zone collections, adds times, opens the ranking
 * from the menu and reads the text of the laid-out rows of the current tab's page. Times in the
 * fixed HH:MM:SS format sort in text order exactly as they sort in time order, which the expected
 * lists rely on.
 */
package fr.selvitor.surroundead

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassementTest {

    private val zones = listOf("Petite", "Moyenne", "Grande")

    @Before
    fun emptyRankings() {
        for (zone in zones) {
            val collection = Firebase.firestore.collection("v2.classement$zone")
            // Deletes document by document, since Firestore has no call that deletes a whole
            // collection.
            collection.get().result.forEach { collection.document(it.id).delete() }
        }
    }

    /**
     * Each score's pseudo is "p" followed by its time, so rows stay distinct.
     */
    private fun addScores(zone: String, vararg times: String) = times.forEach {
        Firebase.firestore.collection("v2.classement$zone").add(mapOf("pseudo" to "p$it", "time" to it, "city" to "Lyon"))
    }

    private fun openRanking() = launchMenu().apply { click(R.id.buttonClassement) }

    /** The rows of the ranking page shown for the pager's current tab: rank, pseudo, time. */
    private fun MainActivity.shownRows(): List<List<String>> {
        val page = findViewById<ViewPager2>(R.id.viewPager).currentItem
        val rv = page(page).requireView().findViewById<RecyclerView>(R.id.rvClassement)
        // All 11 rows, as the player sees them by scrolling: the default screen is too short.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        // A tall fixed layout makes the RecyclerView create and bind all eleven rows at once.
        rv.layout(0, 0, 1000, 5000)
        return (0 until rv.childCount).map { i ->
            val row = rv.getChildAt(i)
            listOf(R.id.position, R.id.pseudo, R.id.time).map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun rankingShowsTheZoneTabsAndTheBestTimesFirst() {
        addScores("Petite", "00:12:05", "01:02:03", "00:09:59")
        addScores("Grande", "00:01:00")
        val activity = openRanking()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(zones, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val rows = activity.shownRows()
        // One header row plus ten slots: the three scores in rank order, then seven empty slots
        // shown as "---".
        assertEquals(11, rows.size)
        assertEquals(listOf("N°", "Pseudo", "Temps"), rows[0])
        assertEquals(listOf("1", "2", "3"), rows.subList(1, 4).map { it[0] })
        assertEquals(listOf("00:09:59", "00:12:05", "01:02:03"), rows.subList(1, 4).map { it[2] })
        assertEquals(List(7) { "---" }, rows.subList(4, 11).map { it[2] })
    }

    @Test
    fun eachTabShowsItsOwnZoneAndOnlyTheTenBest() {
        addScores("Petite", "00:00:01")
        // Twelve times, from 00:21:00 down to 00:10:00; only the ten best, 00:10:00 to 00:19:00,
        // may appear, and the Petite score must not.
        val grande = (11 downTo 0).map { "00:%02d:00".format(it + 10) }
        addScores("Grande", *grande.toTypedArray())
        val activity = openRanking()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idle()
        val times = activity.shownRows().drop(1).map { it[2] }
        assertEquals(grande.sorted().take(10), times)
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        // Tab 1 is Moyenne, which has no scores, so all ten slots are empty.
        assertEquals(List(10) { "---" }, activity.shownRows().drop(1).map { it[2] })
    }

    @Test
    fun rankingOpenedAgainShowsItsTimesAndOutlivesARecreation() {
        addScores("Petite", "00:09:59")
        val activity = openRanking()
        activity.click(R.id.quitMainScreenJeu)
        activity.click(R.id.buttonClassement)
        assertEquals("00:09:59", activity.shownRows()[1][2])
        // The recreation step passes as long as rebuilding the activity with the ranking open
        // completes without an exception.
        activity.recreate()
        idle()
    }
}
