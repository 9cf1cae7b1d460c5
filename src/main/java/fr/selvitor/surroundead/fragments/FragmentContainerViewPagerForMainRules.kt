/*
 * Hosts the rule pages in a swipeable ViewPager2 with a TabLayout row as its page indicator. The
 * nested adapter makes one page for each entry of tabRulesTitle and passes the page position as
 * "nbRule". TabLayoutMediator then adds one tab per page, labelled "_", and keeps the selected tab
 * in step with the page being shown.
 */
package fr.selvitor.surroundead.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.tabRulesTitle

class FragmentContainerViewPagerForMainRules : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_container_view_pager_for_main_rules, container, false)

        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabDots)

        // The pages are hosted in this fragment's own fragment manager and follow its lifecycle.
        viewPager.adapter = MyViewPagerAdpter(childFragmentManager, lifecycle)
        // attach() builds its tabs from the adapter and throws if none is set, so the adapter must
        // be assigned first.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = "_"
        }.attach()


        return view
    }

    class MyViewPagerAdpter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifeCycle) {
        override fun getItemCount(): Int {
            // Only the size of tabRulesTitle is used here. The tabs show "_" rather than these
            // titles.
            return tabRulesTitle.size


        }

        /**
         * The adapter may discard pages and call this again later, so each page is rebuilt from
         * its position alone. For example, position 2 gives a page whose "nbRule" is 2.
         */
        override fun createFragment(position: Int): Fragment {
            val ruleMainMenuScreen = RuleMainMenuScreen()

            var mybundle = Bundle()
            mybundle.putSerializable("nbRule",position)
            ruleMainMenuScreen.arguments = mybundle

            return ruleMainMenuScreen
        }

    }

}
