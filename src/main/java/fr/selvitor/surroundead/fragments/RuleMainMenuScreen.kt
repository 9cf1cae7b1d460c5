/*
 * Shows one page of the main-menu rules, chosen by the "nbRule" argument. The same index picks the
 * title from tabRulesTitle, the description from tabRulesDescription, and an icon from the when
 * block. So entry n in both arrays and branch n of the when must describe the same rule.
 */
package fr.selvitor.surroundead.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.tabRulesDescription
import fr.selvitor.surroundead.annexes.tabRulesTitle
import pl.droidsonroids.gif.GifImageView

class RuleMainMenuScreen : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_rules_main_menu_screen, container, false)

        // An arguments Bundle is required, or the !! throws. A missing "nbRule" key falls back to
        // page 0.
        val numeroRule : Int = arguments!!.getInt("nbRule",0)

        val titreRegle = view.findViewById<TextView>(R.id.ruleTitle)
        titreRegle.text = getString(tabRulesTitle[numeroRule])

        val descriptionRegle = view.findViewById<TextView>(R.id.ruleDescription)
        descriptionRegle.text = getString(tabRulesDescription[numeroRule])

        val iconRegle = view.findViewById<GifImageView>(R.id.ruleIllustration)
        // For example, nbRule 3 shows tabRulesTitle[3], tabRulesDescription[3] and the
        // cursedsouls_evolution image.
        when(numeroRule){
            0->{
                iconRegle.setImageResource(R.drawable.all_games)
            }
            1->{
                iconRegle.setImageResource(R.drawable.mission_logo_for_rules)
            }
            2->{
                iconRegle.setImageResource(R.drawable.dead)
            }
            3->{
                iconRegle.setImageResource(R.drawable.cursedsouls_evolution)
            }
            4->{
                iconRegle.setImageResource(R.drawable.life_lines)
            }
            else->{
                // Any index outside 0 to 4 gets the picto_bug image instead of a rule icon.
                iconRegle.setImageResource(R.drawable.picto_bug)
            }
        }

        return view
    }

}
