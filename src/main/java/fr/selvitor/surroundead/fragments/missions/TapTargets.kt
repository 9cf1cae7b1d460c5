package fr.selvitor.surroundead.fragments.missions

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.NB_TARGETS_TO_TAP
import fr.selvitor.surroundead.annexes.TAP_TARGETS_ID
import fr.selvitor.surroundead.annexes.TIMER_COUNT_TO_TAPTARGETS
import fr.selvitor.surroundead.fragments.MainScreenJeu

/**
 * Mission fragment: 20 taps on a moving target within 10 seconds win it. A loss returns to the
 * waiting screen so the player can retry.
 */
class TapTargets : Fragment() {

    var widthScreen : Int? = null

    var heightScreen : Int? = null

    // parent du fragment courant
    private lateinit var parentOfThis : Fragment
    // score
    private var score = 0
    // les textes views dont on aura besoin pour toucher au layout (score + timer)
    lateinit var myTimerTextView : TextView

    private lateinit var scoreTV : TextView
    // button qu'on va cliquer///// target de tirs pour atteindre le bon nombre de points et donc survivre
    private lateinit var targetButton : ImageView
    // enum de l'etat du bouton
    enum class StatesButtonTarget{
        /**
         * WAITING: the next tap starts a game. INGAME: each tap scores.
         */
        WAITING,
        INGAME }
    // variable de la valeur du point d'enum
    private var etatButtonTarget = StatesButtonTarget.WAITING

    // timer de ce jeu, la partie est perdue en onFinish
    private val timer = object : CountDownTimer(TIMER_COUNT_TO_TAPTARGETS, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            myTimerTextView.text = (millisUntilFinished / 1000).toString()
            // The last six seconds are shown in red.
            if (millisUntilFinished<=6000) {
                myTimerTextView.setTextColor(resources.getColor(R.color.red))
            }else{
                myTimerTextView.setTextColor(resources.getColor(R.color.white))
            }
        }

        override fun onFinish() {
            stopGame(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view : View = inflater.inflate(R.layout.fragment_tap_targets, container,false)
        //fragments de mon activite
        parentOfThis = arguments?.getSerializable("parentFragment") as MainScreenJeu
        //textes views accessibles du layout pourle modifier
        myTimerTextView = view.findViewById(R.id.timer)
        targetButton = view.findViewById(R.id.target_button)
        scoreTV = view.findViewById(R.id.score)

        // The view size is unknown until the first layout pass. Until then moveTheTarget does
        // nothing. The listener removes itself, so the size is read once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                widthScreen = view.width
                heightScreen = view.height
            }
        })

        targetButton.setOnClickListener {
            when(etatButtonTarget) {
                // The first tap only starts the game. It scores no point.
                StatesButtonTarget.WAITING -> {
                    etatButtonTarget = StatesButtonTarget.INGAME
                    startGame()
                    moveTheTarget()
                }
                StatesButtonTarget.INGAME -> {
                    changeScore(score + 1)
                    if (testPlayerHasWon()) {
                        stopGame(true)
                    }else {
                        moveTheTarget()
                    }
                }
            }
        }
        return view
    }
    //met a jour le score
    private fun changeScore(score: Int) {
        this.score = score
        scoreTV.text = "score : $score / $NB_TARGETS_TO_TAP"
    }
    //on test si on a le bon score
    private fun testPlayerHasWon(): Boolean {
        return score >= NB_TARGETS_TO_TAP
    }
    //met a jour la position de la target
    private fun moveTheTarget() {
        if(widthScreen!=null && heightScreen!=null){
            // The 200 px margin keeps the target's origin inside the view. A 1080 px wide view
            // gives an x from 0 to 880.
            targetButton.x = (0..widthScreen!! - 200).random().toFloat()
            targetButton.y = (0..heightScreen!! - 200).random().toFloat()
        }
    }
    //le joueur a gagne
    private fun gameWon() {
        (activity as MapsActivity?)?.nbMissionsDone = (activity as MapsActivity?)?.nbMissionsDone!!.plus(1)
        (activity as MapsActivity?)?.missionDone(TAP_TARGETS_ID)
        parentOfThis.parentFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .remove(parentOfThis).commit()
    }
    //stoppe le jeu et gere les reuissites de mission
    fun stopGame(hasWon : Boolean) {
        // Cancel first so that onFinish cannot report a loss after a win.
        timer.cancel()
        if(hasWon){
            gameWon()
        }else {
            myTimerTextView.text = "perdu"
            myTimerTextView.setTextColor(resources.getColor(R.color.red))
            initWaitingRoomScreen()
        }
    }
    //remet l' ecran en mode d'attente du lancement de la partie
    private fun initWaitingRoomScreen() {
        scoreTV.text = "Score"
        etatButtonTarget = StatesButtonTarget.WAITING
        // Setting x and y changes the translation, so clearing it puts the target back at its
        // layout position.
        targetButton.translationX = 0F
        targetButton.translationY = 0F
    }
    //on commence le jeu
    private fun startGame() {
        changeScore(0)
        startTimer()
    }

    override fun onDetach() {
        // Stops ticks from reaching resources once the fragment has left its activity.
        timer.cancel()
        super.onDetach()
    }

    private fun startTimer() {
        myTimerTextView.setTextColor(resources.getColor(R.color.white))
        timer.start()
    }
}
