/*
 * A number-guessing mini-game: a secret integer from 0 to 100 is drawn, each guess gets a "higher"
 * or "lower" hint, and a 20-second countdown ends the round as lost. onCreateView binds the views,
 * draws the number and calls initPlayingRoom, which resets the screen and starts the timer; the
 * restart button draws a new number and calls it again. A correct guess reports the mission to the
 * hosting MapsActivity and removes the parent screen passed in the arguments. A timeout shows the
 * answer and switches to the waiting layout.
 */
package fr.selvitor.surroundead.fragments.missions

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.MASTERMIND_GAME_ID
import fr.selvitor.surroundead.fragments.MainScreenJeu

class MasterMind:Fragment() {
    private lateinit var feedBack:TextView
    private lateinit var answersField:EditText
    private lateinit var valider: Button
    private lateinit var reStartPartie: Button
    /**
     * Stays null until onCreateView draws it; the validate handler reads it with !!, so it must be
     * set before any click.
     */
    private var nombreAleatoireATrouver:Int? = null
    private lateinit var myBackgroundMasterMind:ConstraintLayout
    lateinit var myTimerTextView:TextView
    private lateinit var parentOfThis : Fragment

    /**
     * Counts 20000 ms in 1000 ms ticks and shows whole seconds left, e.g. 6500 ms shows 6 in
     * white; at 6000 ms or less the text turns red.
     */
    private val timer = object : CountDownTimer(20000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // View d'affichage du timer
            myTimerTextView.text = (millisUntilFinished / 1000).toString()
            if(millisUntilFinished > 6000){
                myTimerTextView.setTextColor(resources.getColor(R.color.white))
            }else{
                myTimerTextView.setTextColor(resources.getColor(R.color.red))
            }
        }

        override fun onFinish() {
            // quand le timer s'arrête
            gameLost()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =  inflater.inflate(R.layout.fragment_master_mind, container, false)

        // cacher clavier si clic hors zone de EditText
        view.findViewById<ConstraintLayout>(R.id.fondMastermind).setOnClickListener{
            // This local name shadows the inflated view; it is whichever view holds focus, usually
            // the EditText.
            val view = activity?.currentFocus
            if (view != null) {
                val imm: InputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }


        }
       // The arguments must carry a MainScreenJeu under "parentFragment"; a missing value makes
       // this cast throw.
       parentOfThis = arguments?.getSerializable("parentFragment") as MainScreenJeu

        myTimerTextView= view.findViewById(R.id.timer)
        feedBack = view.findViewById(R.id.feedBack)
        answersField = view.findViewById(R.id.answersField)
        valider = view.findViewById(R.id.valider)
        reStartPartie = view.findViewById(R.id.ReStartPartie)
        myBackgroundMasterMind = view.findViewById(R.id.fondMastermind)

        // The range is inclusive, so 101 values are possible.
        nombreAleatoireATrouver = (0..100).random()


        initPlayingRoom()
        valider.setOnClickListener{
            // An empty field gives a prompt instead of a comparison.
            if(answersField.text.toString() != "") {
                if (answersField.text.toString().toInt() < nombreAleatoireATrouver!!) {
                    feedBack.text = "C'est plus grand !"
                }else if (answersField.text.toString().toInt() > nombreAleatoireATrouver!!) {
                    feedBack.text = "C'est plus petit !"
                } else{
                    feedBack.text = "Bravo !"
                    gameWon()
                }

            } else{
                feedBack.text="Choose a number !"
            }
            // The field is cleared after every guess, whatever the outcome.
            answersField.setText("")
        }

        reStartPartie.setOnClickListener{
            // Calling start again restarts the countdown from the full 20 seconds.
            nombreAleatoireATrouver = (0..100).random()
            initPlayingRoom()
        }
        return view
    }

    private fun gameWon() {
        (activity as MapsActivity?)?.nbMissionsDone = (activity as MapsActivity?)?.nbMissionsDone?.plus(1)!!
        (activity as MapsActivity?)?.missionDone(MASTERMIND_GAME_ID)
        // The parent screen is removed through its own fragment manager, with fade animations.
        parentOfThis.parentFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .remove(parentOfThis).commit()
    }

    /**
     * Runs from the timer's onFinish once the 20 seconds have run out.
     */
    fun gameLost(){
        feedBack.text = "Perdu ! C'était : $nombreAleatoireATrouver"
        myBackgroundMasterMind.setBackgroundResource(R.color.red_transparent)
        initWaitingRoom()
    }

    private fun startTimer() {
        timer.start()
    }

    override fun onDetach() {
        // Cancelling stops ticks and onFinish from reaching views and resources after the fragment
        // has left its activity.
        timer.cancel()
        super.onDetach()
    }

    private fun initWaitingRoom(){
        // Input and timer are hidden while feedback stays visible, so the revealed answer can be
        // read until restart.
        myTimerTextView.visibility = View.INVISIBLE
        feedBack.visibility = View.VISIBLE
        answersField.visibility = View.INVISIBLE
        valider.visibility = View.INVISIBLE
        reStartPartie.visibility = View.VISIBLE
    }

    private fun initPlayingRoom(){
        myTimerTextView.visibility = View.VISIBLE
        feedBack.text = ""
        feedBack.visibility = View.VISIBLE
        answersField.setText("")
        answersField.visibility = View.VISIBLE
        valider.visibility = View.VISIBLE
        reStartPartie.visibility = View.INVISIBLE
        // This also replaces the red background set by gameLost.
        myBackgroundMasterMind.setBackgroundResource(R.color.dark_transparent)
        startTimer()

    }
}
