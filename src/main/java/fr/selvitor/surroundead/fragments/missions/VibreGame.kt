/*
 * Runs a mission in which the player feels a random vibration pattern, types how many pulses it
 * had, and must be right a set number of times in a row. The play button replays the current
 * pattern. The validate button checks the answer against the count derived from the pattern, draws
 * a new pattern and updates the streak shown on screen. Reaching the required streak reports the
 * mission to MapsActivity.
 */
package fr.selvitor.surroundead.fragments.missions

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.*
import fr.selvitor.surroundead.fragments.MainScreenJeu

class VibreGame : Fragment() {

    lateinit var vibrator : Vibrator
    /**
     * The expected answer, which is the pulse count of the current pattern, is compared as text
     * with what was typed.
     */
    private var nbVibes : Int? = null
    /**
     * The current streak of correct answers; any wrong answer resets it to 0.
     */
    private var nbBonneReponse : Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_vibre_game, container, false)

        // The parent screen arrives serialized in the arguments, and its vibrator and fragment
        // manager are reused here.
        val parent : MainScreenJeu = arguments?.getSerializable("parentFragment") as MainScreenJeu
        vibrator = parent.vibrator

        val playVibeButton = v.findViewById<Button>(R.id.play_vibe_button)
        val validationButton = v.findViewById<Button>(R.id.buttonValider)
        val answerEditText = v.findViewById<EditText>(R.id.editTextAnswer)
        val answerTextView = v.findViewById<TextView>(R.id.answerTextView)
        var nb = "$nbBonneReponse$STRING_ANSWER_2"

        // Tapping the background hides the soft keyboard left open by the answer field.
        v.findViewById<ConstraintLayout>(R.id.mainViewVibreGame).setOnClickListener {
            val view = activity?.currentFocus
            if (view != null) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        answerTextView.text = nb

        var waveToPlay = makeAVibrationWave()
        // The pattern holds two entries per pulse, so half its length is the pulse count; with 3
        // pulses it is [0, v, w, v, w, v], six entries, giving 3.
        nbVibes = waveToPlay.size / 2

        playVibeButton.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Cancelling first makes repeated presses restart the pattern instead of
                // overlapping it; -1 plays it once without repeating.
                vibrator.cancel()
                vibrator.vibrate(VibrationEffect.createWaveform(waveToPlay, -1))
            } else {
                // Before Android O only a single 50 ms pulse is played, and the expected answer
                // becomes 1.
                vibrator.vibrate(50L)
                nbVibes = 1
            }
        }

        validationButton.setOnClickListener {
            if (nbVibes != null && answerEditText.text.toString() != "" && answerEditText.text != null) {
                if (nbVibes.toString() == answerEditText.text.toString()) {
                    nbBonneReponse++
                } else {
                    nbBonneReponse = 0
                    Toast.makeText(
                        requireContext(),
                        "Mauvaise réponse ! C'était : $nbVibes !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                waveToPlay = makeAVibrationWave()
                nbVibes = waveToPlay.size / 2
            }
            nb = "$nbBonneReponse$STRING_ANSWER_2"
            answerTextView.text = nb
            answerEditText.setText("")

            // Reaching the streak counts the mission as done, then removes the parent screen with
            // a fade.
            if (nbBonneReponse == NB_REPONSE_D_AFFILE_VIBE_GAME) {
                val mapsActivity = activity as MapsActivity?
                mapsActivity?.nbMissionsDone = mapsActivity!!.nbMissionsDone + 1
                mapsActivity?.missionDone(VIBRATION_GAME_ID)
                parent.parentFragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .remove(parent).commit()
            }
        }

        return v
    }

    // Motif : pause initiale, puis alternance vibration / pause, terminé par une vibration
    private fun makeAVibrationWave() : LongArray {
        val nb = (INTERVAL_MIN_NB_VIBE..INTERVAL_MAX_NB_VIBE).random()
        val wave = mutableListOf<Long>()
        wave.add(0)
        // This adds nb - 1 pulse-and-gap pairs; the last pulse follows the loop with no trailing
        // gap, giving 2 * nb entries.
        for (i in 1 until nb) {
            wave.add((INTERVAL_MIN_TEMPS_VIBE..INTERVAL_MAX_TEMPS_VIBE).random().toLong())
            wave.add((INTERVAL_MIN_TEMPS_WAIT..INTERVAL_MAX_TEMPS_WAIT).random().toLong())
        }
        wave.add((INTERVAL_MIN_TEMPS_VIBE..INTERVAL_MAX_TEMPS_VIBE).random().toLong())
        return wave.toLongArray()
    }
}
