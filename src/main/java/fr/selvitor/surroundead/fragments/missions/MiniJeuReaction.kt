/*
 * Runs a reaction-time mini game where a central rectangle turns green after a random wait, then
 * red again after a window that shrinks as the score rises. A coroutine started from onCreateView
 * drives this colour cycle, while the tap listeners call updateScore. Both sides share isGreen,
 * isClicked and clickOnGreen to decide whether a tap scores or a window was missed. Three hits in
 * a row report the mission to MapsActivity and remove the parent MainScreenJeu fragment.
 */
package fr.selvitor.surroundead.fragments.missions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.REACTION_TIME_GAME_ID
import fr.selvitor.surroundead.annexes.STRING_ANSWER_3
import fr.selvitor.surroundead.fragments.MainScreenJeu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MiniJeuReaction : Fragment() {

    private lateinit var scoreJoueur: TextView
    /**
     * isGreen is true only between goToGreen and goToRed, and isClicked stops a second tap in the
     * same green window from scoring twice.
     */
    var isGreen : Boolean = false
    var isClicked : Boolean =false
    private var score = 0
    private val scoreString = STRING_ANSWER_3
    var isFinished : Boolean = false
    private lateinit var rectangleCentral : FrameLayout
    /**
     * Set to 1 by a scoring tap and reset to 0 before each green phase, so a value still at 0
     * after the phase means the window was missed.
     */
    var clickOnGreen : Int = 0
    private lateinit var job : Job

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view : View = inflater.inflate(R.layout.fragment_mini_jeu__reaction, container, false)
        // The parent game screen comes from the arguments under "parentFragment", and the non-null
        // cast fails if that argument is absent.
        val jeu  = arguments?.getSerializable("parentFragment") as MainScreenJeu
        //On prend les infos de la mission
        scoreJoueur = view.findViewById(R.id.reaction_scoreJoueur)
        scoreJoueur.text = score.toString() + scoreString
        rectangleCentral = view.findViewById(R.id.reaction_rectangle_central)
        rectangleCentral.setOnClickListener  {
            // A tap counts only once per green window; a tap while red, or a second tap in the
            // same window, resets the score to zero.
            if(isGreen && !isClicked){
                clickOnGreen = 1
                updateScore(1)
                // Three consecutive hits end the game by bumping the activity's mission counter,
                // reporting the mission and removing the parent fragment with a fade.
                if(score==3){
                    isFinished=true
                    (activity as MapsActivity?)?.nbMissionsDone = (activity as MapsActivity?)?.nbMissionsDone!! +1
                    (activity as MapsActivity?)?.missionDone(REACTION_TIME_GAME_ID)
                    //On retire le fragment parent
                    jeu.parentFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).remove(jeu).commit()
                }
            }
            else{
                updateScore(0)
            }

        }
        // A long press also resets the score, and returning false leaves the event unconsumed.
        rectangleCentral.setOnLongClickListener {
            updateScore(0)
            false
        }
        coroutine(rectangleCentral)
    return view}

    private fun coroutine(component : FrameLayout) {
        // Scope running on the main thread with its own job
        job = Job()
        val scope = CoroutineScope(Dispatchers.Main + job)
        // Waits range from 1000 to 4500 ms in 10 ms steps; for example, a draw of 237 gives 2370
        // ms.
        var timeToWaitBeforeGreen : Int = (100..450).random() *10
        scope.launch {
            // Defines a background task to do the work in a different thread to let
            // the UI run smoothly
            withContext(Dispatchers.IO) {
                if(isFinished) return@withContext
                clickOnGreen=0
                goToGreen(timeToWaitBeforeGreen.toLong(),component)
                goToRed(component)
                // A missed green phase resets the score
                while(true){
                    if(clickOnGreen==0){
                        withContext(Main) {
                            updateScore(0)
                        } }
                    timeToWaitBeforeGreen = (100..450).random() *10
                    // Checked before each new phase, so once the game is won the withContext block
                    // returns and the launched coroutine ends.
                    if(isFinished) return@withContext
                    clickOnGreen=0
                    goToGreen(timeToWaitBeforeGreen.toLong(),component)
                    goToRed(component)
                }
            }
        }
        if(isFinished){
            scope.cancel()
        }
    }

    // The loop ends with the view it colours; a new view starts a new one.
    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
    }

    /**
     * Suspends for the given wait, then switches to the main thread to colour the rectangle and
     * open a new green window.
     */
    suspend fun goToGreen(time : Long,component: FrameLayout){
        delay(time)
        withContext(Main) {
            component.setBackgroundResource(R.color.green_transparent)
            isGreen=true
            isClicked=false
        }
    }


    suspend fun goToRed(component: FrameLayout){
        // The green window shrinks with the score, lasting 700 ms at 0, 600 at 1 and 350 at 2,
        // while any other score leaves it at 0 ms.
        var tempsAretirer : Long = 0
        if(score==0){
            tempsAretirer = 700
        }
        else if(score==1){
            tempsAretirer = 600
        }
        else if(score==2){
            tempsAretirer = 350
        }
        else{
            print("error")
        }

        delay(tempsAretirer)
        withContext(Main) {
            component.setBackgroundResource(R.color.red_transparent)
            isGreen=false
        }
    }


    /**
     * An argument of 0 resets the score and 1 adds a hit and closes the current green window; any
     * other value changes nothing.
     */
    fun updateScore(entier: Int) {
        if(entier==0){
            score = 0
            scoreJoueur.text = score.toString() + scoreString
        }
        else if(entier==1){
            score+= 1
            scoreJoueur.text = score.toString() + scoreString
            isClicked = true
        }
    }
}
