/*
 * Shows the rankings as three swipeable pages under a tab bar, with pages supplied by
 * ViewPagerClassementAdapter and TabLayoutMediator keeping the selected tab and the visible page
 * in step.
 */
package fr.selvitor.surroundead.fragments.parametres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.selvitor.surroundead.R

class ClassementScreen : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_classement_screen, container, false)

        val viewPager2 = v.findViewById<ViewPager2>(R.id.viewPager)
        val tabLayout = v.findViewById<TabLayout>(R.id.tabLayout)

        // The pages belong to this screen, and leave or come back with it.
        viewPager2.adapter = ViewPagerClassementAdapter(childFragmentManager, lifecycle)

        // Names each tab from its page position; a position past 2 would get no label.
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            when (position) {
                0 -> tab.text = "Petite"
                1 -> tab.text = "Moyenne"
                2 -> tab.text = "Grande"
            }
        }.attach()

        return v
    }
}
