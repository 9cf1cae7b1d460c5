/*
 * Shows the rules screen for one mini-game and lets the user either go back or start that game.
 * The game is picked by an integer code in the "monJeu" argument. onCreateView inflates the
 * layout, wires the back arrow and the launch button, binds the three display views, and then has
 * initGoodGameInLayout fill in the title, rule text and GIF for that code. The launch button
 * passes the same code to lanceMiniJeu, which hands it on to a new MainScreenJeu. Both buttons
 * swap the fragment shown in containerMap through parentFragmentManager.
 */
package fr.selvitor.surroundead.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.*
import pl.droidsonroids.gif.GifImageView

class RegleMiniJeu : Fragment() {

    /**
     * These three lateinit views are assigned in onCreateView before initGoodGameInLayout reads
     * them; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var titreRegleMiniJeu : TextView
    private lateinit var regles : TextView
    private lateinit var illustrationRegle : GifImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_regle_mini_jeu, container, false)

        // The creator must attach an arguments Bundle, or the !! throws. A Bundle without the
        // "monJeu" key yields 0, which the when blocks below treat like any other code.
        val monJeu : Int = arguments!!.getInt("monJeu",0)

        val retour = view.findViewById<ImageView>(R.id.retourArriereRegleMiniJeu)
        // Going back replaces this screen with an EmptyFragment, sliding in from the right and out
        // toward the bottom. No back-stack entry is added, so the system back button does not
        // return to this rules screen.
        retour.setOnClickListener{
            val emptyFragment = EmptyFragment()
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_bottom)
                .replace(R.id.containerMap,emptyFragment).commit()
        }

        val lanceJeu = view.findViewById<Button>(R.id.lanceJeuRegleMiniJeu)
        // The code read at creation is captured here and passed on unchanged when the button is
        // tapped.
        lanceJeu.setOnClickListener{
            lanceMiniJeu(monJeu)
        }

        // These views must be bound before initGoodGameInLayout runs two lines below, since it
        // writes to all three.
        titreRegleMiniJeu = view.findViewById(R.id.titreRegleMiniJeu)
        regles = view.findViewById(R.id.regles)
        illustrationRegle = view.findViewById(R.id.illustrationRegle)

        initGoodGameInLayout(monJeu)

        return view
    }

    /**
     * The game codes must match the branches in lanceMiniJeu.
     */
    private fun initGoodGameInLayout(monJeu:Int){
        // Each known code sets the title, the rule text and the illustration together, so the
        // three always describe the same game.
        when(monJeu){
            VIBRATION_GAME_ID ->{
                titreRegleMiniJeu.setText(R.string.name_vibration_game)
                regles.setText(R.string.rule_vibration_game)
                illustrationRegle.setImageResource(R.drawable.rulevibratorgame)
            }
            REACTION_TIME_GAME_ID ->{
                titreRegleMiniJeu.setText(R.string.name_reaction_time_game)
                regles.setText(R.string.rule_reaction_time_game)
                illustrationRegle.setImageResource(R.drawable.rulesreactiongame)
            }
            MASTERMIND_GAME_ID ->{
                titreRegleMiniJeu.setText(R.string.name_mastermind_game)
                regles.setText(R.string.rule_mastermind_game)
                illustrationRegle.setImageResource(R.drawable.rulesmastermind)
            }
            TAP_TARGETS_ID ->{
                titreRegleMiniJeu.setText(R.string.name_taptargets_game)
                regles.setText(R.string.rule_taptargets_game)
                illustrationRegle.setImageResource(R.drawable.rulestaptargets)
            }
            SHAKE_YOUR_PHONE_ID ->{
                titreRegleMiniJeu.setText(R.string.name_shake_game)
                regles.setText(R.string.rule_shake_game)
                illustrationRegle.setImageResource(R.drawable.animation_shake)
            }
            else->{
                // For an unknown code, nothing is set: the views keep whatever the layout
                // inflated, and a message goes only to standard output.
                print("pas de jeu [initGoodGameInLayout]")
            }
        }
    }

    /**
     * Every branch builds a fresh Bundle holding the same constant it matched, so the game screen
     * receives exactly the code shown on this rules page. For example, a TAP_TARGETS_ID rules page
     * starts MainScreenJeu with "monJeu" = TAP_TARGETS_ID.
     */
    private fun lanceMiniJeu(monJeu:Int){
        val jeu = MainScreenJeu()
        when(monJeu){
            VIBRATION_GAME_ID ->{
                val leBundle = Bundle()
                leBundle.putInt("monJeu",VIBRATION_GAME_ID)
                jeu.arguments = leBundle
                // The exit animation slides out to the left here, unlike the back arrow's slide
                // toward the bottom. commit() schedules the replacement rather than running it
                // immediately.
                parentFragmentManager.
                beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left)
                    .replace(R.id.containerMap,jeu).commit()
            }
            REACTION_TIME_GAME_ID ->{
                val leBundle = Bundle()
                leBundle.putInt("monJeu",REACTION_TIME_GAME_ID)
                jeu.arguments = leBundle
                parentFragmentManager.
                beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left)
                    .replace(R.id.containerMap,jeu).commit()
            }
            MASTERMIND_GAME_ID ->{
                val leBundle = Bundle()
                leBundle.putInt("monJeu",MASTERMIND_GAME_ID)
                jeu.arguments = leBundle

                parentFragmentManager.
                beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left)
                    .replace(R.id.containerMap,jeu).commit()
            }
            TAP_TARGETS_ID ->{
                val leBundle = Bundle()
                leBundle.putInt("monJeu",TAP_TARGETS_ID)
                jeu.arguments = leBundle

                parentFragmentManager.
                beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left)
                    .replace(R.id.containerMap,jeu).commit()
            }
            SHAKE_YOUR_PHONE_ID ->{
                val leBundle = Bundle()
                leBundle.putInt("monJeu",SHAKE_YOUR_PHONE_ID)
                jeu.arguments = leBundle
                parentFragmentManager.
                beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left)
                    .replace(R.id.containerMap,jeu).commit()
            }
            else ->{
                // An unknown code starts no transaction, so the user stays on the rules screen.
                print("pas de jeu [lanceMiniJeu]")
            }
        }
    }
}
