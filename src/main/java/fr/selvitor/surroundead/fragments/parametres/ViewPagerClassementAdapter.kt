/*
 * Supplies the three pages of a ViewPager2, each a Classement fragment for one size label.
 */
package fr.selvitor.surroundead.fragments.parametres

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerClassementAdapter(fragmentManager : FragmentManager, lifeCycle: Lifecycle)
    : FragmentStateAdapter(fragmentManager, lifeCycle) {

    /**
     * Positions 0, 1 and 2 map to "Petite", "Moyenne" and "Grande"; any other position falls back
     * to "Moyenne".
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> Classement("Petite")
            1 -> Classement("Moyenne")
            2 -> Classement("Grande")
            else -> Classement("Moyenne")
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
