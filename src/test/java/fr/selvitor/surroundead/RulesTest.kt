/*
 * Opens the rules from the menu and checks the five-page pager: the dot tab count, and on the
 * first and last page, the title and description against tabRulesTitle and tabRulesDescription at
 * the same index.
 */
package fr.selvitor.surroundead

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import fr.selvitor.surroundead.annexes.tabRulesDescription
import fr.selvitor.surroundead.annexes.tabRulesTitle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun rulesShowFivePagesFromTheFirstToTheLast() {
        val activity = launchMenu()
        activity.click(R.id.buttonRules)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(5, activity.findViewById<TabLayout>(R.id.tabDots).tabCount)
        for (page in listOf(0, 4)) {
            // page() finds the page fragment by the tag "f" plus its index. Idle lets the pager
            // attach that page before it is looked up.
            pager.currentItem = page
            idle()
            val shown = activity.page(page).requireView()
            assertEquals(activity.getString(tabRulesTitle[page]), shown.findViewById<TextView>(R.id.ruleTitle).text.toString())
            assertEquals(activity.getString(tabRulesDescription[page]), shown.findViewById<TextView>(R.id.ruleDescription).text.toString())
        }
    }
}
