/*
 * Main menu screen: it fills the pseudo field and the zone radio buttons from the activity's
 * preferences, saves both back when the game button is pressed and then starts MapsActivity. The
 * settings, ranking and rules buttons swap in MainScreenJeu with the matching screen id.
 */
package fr.selvitor.surroundead.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MainActivity
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.CLASSEMENT_ID
import fr.selvitor.surroundead.annexes.MAIN_RULES_ID
import fr.selvitor.surroundead.annexes.PARAMETRES_ID
import fr.selvitor.surroundead.databinding.FragmentMainScreenMenuBinding
import fr.selvitor.surroundead.pseudoAleatoire.makePseudoRandom

/**
 * Main menu: pseudo, zone size, start of the game, and the settings, ranking and rules screens.
 */
class MainScreenMenu : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMainScreenMenuBinding.inflate(inflater, container, false)
        // Only works while the host is MainActivity; any other host fails the cast.
        val preferences = (activity as MainActivity).preferencesUtilisateur

        binding.pseudoEditText.setText(preferences.getString("pseudoJoueur", ""))
        // Same mapping as the save step below: any stored value other than Petite or Grande checks
        // the medium button.
        when (preferences.getString("tailleZone", "Moyenne")) {
            "Petite" -> binding.radioButtonPetiteZone.isChecked = true
            "Grande" -> binding.radioButtonGrandeZone.isChecked = true
            else -> binding.radioButtonMoyenneZone.isChecked = true
        }

        binding.pseudoAleatoireImageButton.setOnClickListener {
            binding.pseudoEditText.setText(makePseudoRandom())
        }

        binding.goToMap.root.setOnClickListener {
            // A group with no checked button, or any other button, saves "Moyenne".
            val tailleZone = when (binding.radioGroupCharacter.checkedRadioButtonId) {
                R.id.radioButton_petite_zone -> "Petite"
                R.id.radioButton_grande_zone -> "Grande"
                else -> "Moyenne"
            }
            // Both values are saved on every start, even when unchanged; apply commits to memory
            // at once and writes to disk later.
            preferences.edit()
                .putString("pseudoJoueur", binding.pseudoEditText.text.toString())
                .putString("tailleZone", tailleZone)
                .apply()
            startActivity(Intent(activity, MapsActivity::class.java))
        }

        binding.buttonParametre.setOnClickListener { lanceMainScreenJeu(PARAMETRES_ID) }
        binding.buttonClassement.setOnClickListener { lanceMainScreenJeu(CLASSEMENT_ID) }
        binding.buttonRules.setOnClickListener { lanceMainScreenJeu(MAIN_RULES_ID) }

        return binding.root
    }

    /**
     * The id passed under "monJeu" selects which screen MainScreenJeu shows; it replaces the menu
     * in conteneurMain with a slide animation.
     */
    private fun lanceMainScreenJeu(monJeu: Int) {
        val mainScreenJeu = MainScreenJeu()
        val data = Bundle()
        data.putInt("monJeu", monJeu)
        mainScreenJeu.arguments = data
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(R.id.conteneurMain, mainScreenJeu).commit()
    }
}
