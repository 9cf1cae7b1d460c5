/*
 * Terms-of-use screen that records the player's answer in the host MainActivity's preferences
 * under "CONDITION_UTILISATION". Accepting stores true and opens the menu through
 * lanceMenuFragment, while refusing stores false and closes the activity.
 */
package fr.selvitor.surroundead.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import fr.selvitor.surroundead.MainActivity
import fr.selvitor.surroundead.R

class ConditionGeneraleUtilisation: Fragment(){
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_condition_generale_utilisation, container, false)
        val buttonAccepte = view.findViewById<Button>(R.id.accepte)
        val buttonRefuse = view.findViewById<Button>(R.id.refuse)


        // apply() saves in the background, so the menu opens without waiting for the write.
        buttonAccepte.setOnClickListener {
            (activity as MainActivity).preferencesUtilisateur.edit().putBoolean(
                "CONDITION_UTILISATION", true
            ).apply()
            (activity as MainActivity).lanceMenuFragment()
        }

        // The refusal is stored as false before finish(), so it is already queued when the
        // activity closes.
        buttonRefuse.setOnClickListener {
            (activity as MainActivity).preferencesUtilisateur.edit().putBoolean(
                "CONDITION_UTILISATION", false
            ).apply()
            (activity as MainActivity).finish()
        }

        return view
    }
}
