/*
 * Builds the settings screen: it restores the saved volume choice into the switch, fills the
 * credits from DEVS and ARTIST, and wires three click handlers. The volume switch drives the music
 * player owned by the hosting activity and then stores the new state. An image flips the global
 * MISSIONS_PROXIMITY_ENABLED flag on every fiftieth tap, and the bug button opens an e-mail
 * composer. Every handler casts the activity to MainActivity, so the fragment works only when
 * hosted there.
 */
package fr.selvitor.surroundead.fragments.parametres

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MainActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.ARTIST
import fr.selvitor.surroundead.annexes.DEVS
import fr.selvitor.surroundead.annexes.MISSIONS_PROXIMITY_ENABLED

class Parametres : Fragment() {
    private lateinit var switchVolume: SwitchCompat
    /**
     * Counts taps on the credits image and is never reset in this class, so the flag flips at taps
     * 50, 100, 150 and so on.
     */
    private var cptEasterEggForActivateGodMod = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_parametres, container, false)

        // Récupérer le switch dans le XML
        switchVolume = view.findViewById(R.id.switch_volume)

        // Must run after switchVolume is assigned, since it writes the saved state into the
        // switch.
        loadSettings()

        val infoTxtCredits1: TextView = view.findViewById(R.id.infoTxtCredits1)
        val infoTxtCredits2: TextView = view.findViewById(R.id.infoTxtCredits2)

        val ImageViewMarius: ImageView = view.findViewById(R.id.ImageViewMarius)

        infoTxtCredits1.text = DEVS.joinToString("\n")
        view.findViewById<TextView>(R.id.illustratriceTV).text = ARTIST.joinToString("\n")
        infoTxtCredits1.movementMethod = LinkMovementMethod.getInstance()
        infoTxtCredits2.movementMethod = LinkMovementMethod.getInstance()

        ImageViewMarius.setOnClickListener {
            // godMod : bascule tous les 50 clics
            if (++cptEasterEggForActivateGodMod%50 == 0){
                MISSIONS_PROXIMITY_ENABLED = !MISSIONS_PROXIMITY_ENABLED
                if (MISSIONS_PROXIMITY_ENABLED){
                    Toast.makeText(requireContext(), "godmod desactivate", Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(requireContext(), "godmod activate", Toast.LENGTH_SHORT).show()
                }

            }
        }

        // Ajouter un listener
        switchVolume.setOnClickListener {// listener lié au volume

            val player = (activity as MainActivity).player

            // Music is toggled by the player's real state rather than by the switch. A playing
            // track is paused and nTimeLooping is set to 1. Otherwise, while nTimeLooping is still
            // 0 the main theme is started through playMainTheme, and if not, the paused player
            // resumes.
            if (player.isPlaying) {
                (activity as MainActivity).nTimeLooping = 1
                player.pause()
            } else {
                if ((activity as MainActivity).nTimeLooping == 0) {
                    (activity as MainActivity).playMainTheme()
                } else {
                    player.start()
                }
            }

            // Saves the switch's new checked state, then has the activity reload its settings.
            miseAJourPreferences("volume", switchVolume.isChecked)

            (activity as MainActivity).loadUserSettings()
        }

        // Récupérer le bouton
        val bugReportButton : ImageButton = view.findViewById(R.id.button_bug)

        // Ajouter un clic sur le bouton
        bugReportButton.setOnClickListener {
            interfaceEmail()
        }

        return view
    }

    /**
     * Opens an e-mail composer with a preset subject; the mailto: data limits the choice to apps
     * that handle that scheme.
     */
    private fun interfaceEmail() {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "text/html"
        emailIntent.data = Uri.parse("mailto:")

        // EXTRA_EMAIL takes a String array.
        val addressees = arrayOf("support@mail.example")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addressees)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contactez nous")

        // Without any e-mail app there is nothing to open, and the settings stay on screen.
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Reads the "volume" flag from the "gameSettings" preferences, defaulting to true when it was
     * never saved, and shows it on the switch. When the flag is true it sets nTimeLooping to 1, so
     * a later switch tap resumes the player instead of starting the theme anew.
     */
    private fun loadSettings() {
        // load user settings
        val sharedPreferences = (activity as MainActivity).getSharedPreferences("gameSettings", Context.MODE_PRIVATE)
        if (sharedPreferences != null) {

            val volumePreference =
                sharedPreferences.getBoolean(
                    "volume",
                    true
                )

            switchVolume.isChecked = volumePreference
            if (volumePreference == true)
                (activity as MainActivity).nTimeLooping = 1

        }
    }

    private fun stopEffetsSonores() {
        (activity as MainActivity).isEffetsEnabled = false
    }

    private fun reprendreEffetsSonores() {
        (activity as MainActivity).isEffetsEnabled = true
    }

    /**
     * Writes one boolean into the activity's preferencesUtilisateur; apply() stores it in the
     * background without blocking the click handler.
     */
    private fun miseAJourPreferences(cle: String, valeur: Boolean) {
        // save user settings
        val preferences = (activity as MainActivity).preferencesUtilisateur
        val editor = preferences.edit()
        editor.putBoolean(cle, valeur).apply()
    }
}
