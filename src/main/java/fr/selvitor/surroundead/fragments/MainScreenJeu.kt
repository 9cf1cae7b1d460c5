/*
 * Builds a single screen that shows a title and loads one inner screen, chosen by the integer
 * "monJeu" argument, into containerGame. The five mini-game screens get this fragment in their
 * arguments under "parentFragment", which is why the class is Serializable. The quit icon and the
 * back arrow behave according to the hosting activity: MainActivity or MapsActivity. The vibrator
 * is fetched when the view is built and cancelled when the fragment detaches, so onCreateView must
 * run before onDetach.
 */
package fr.selvitor.surroundead.fragments

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MainActivity
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.*
import fr.selvitor.surroundead.fragments.missions.MasterMind
import fr.selvitor.surroundead.fragments.missions.MiniJeuReaction
import fr.selvitor.surroundead.fragments.missions.ShakeYourPhone
import fr.selvitor.surroundead.fragments.missions.TapTargets
import fr.selvitor.surroundead.fragments.missions.VibreGame
import fr.selvitor.surroundead.fragments.parametres.ClassementScreen
import fr.selvitor.surroundead.fragments.parametres.Parametres
import java.io.Serializable

/**
 * Serializable lets the fragment go into a Bundle through putSerializable; the view and service
 * fields below are transient because they cannot be serialized.
 */
class MainScreenJeu: Fragment(), Serializable {

    // Left out when the mini-game's arguments are written to a parcel in the background.
    @Transient lateinit var vibrator: Vibrator
    /**
     * Kept as a field so its visibility can be changed after inflation, depending on the host
     * activity.
     */
    @Transient lateinit var goBackArrow : ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        val viewKotlin = inflater.inflate(R.layout.fragment_main_screen_jeu,container,false)
        val titre = viewKotlin.findViewById<TextView>(R.id.titreMainScreenJeu)
        // Throws if the fragment was created without arguments; a missing "monJeu" key yields 0,
        // which the when below then matches like any other id.
        val game = arguments!!.getInt("monJeu", 0)
        // Requires an attached activity: if activity is null the expression is null and the cast
        // to a non-null Vibrator fails.
        vibrator = this.activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        goBackArrow = viewKotlin.findViewById(R.id.retourArriereMainScreenJeu)
        val quitFragment = viewKotlin.findViewById<ImageView>(R.id.quitMainScreenJeu)


        // The back arrow's click replaces containerMap, the container the MapsActivity branch also
        // uses, so it is hidden when MainActivity hosts this screen.
        if(this.activity is MainActivity) {
            goBackArrow.visibility = View.GONE
        }

        // If the host is neither MainActivity nor MapsActivity, tapping the quit icon does
        // nothing.
        quitFragment.setOnClickListener {
            if(this.activity is MainActivity) {    //se trouve dans MainActivity
                // Leaving the ranking screen puts the menu fragment back into conteneurMain
                // instead of popping the back stack. menuFragment must not be null here.
                if(game==CLASSEMENT_ID){ //ClassementScreen
                    (this.activity as MainActivity).supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_in_right, R.anim.slide_out_left
                        )
                        .replace(R.id.conteneurMain, (this.activity as MainActivity).menuFragment!!)
                        .commit()
                }else (this.activity as MainActivity).onBackPressed()
            }else if(this.activity is MapsActivity) { //se trouve dans MapsActivity
                // In MapsActivity, quitting swaps this screen in containerMap for an
                // EmptyFragment, sliding out toward the bottom.
                this.parentFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_bottom
                    )
                    .replace(R.id.containerMap,
                        EmptyFragment() //fragment vide
                    ).commit()
            }
        }
        // Goes back to a RegleMiniJeu screen in containerMap, passing the same "monJeu" value so
        // it receives the current game id; the left/right animations run in the reverse direction
        // of a forward move.
        goBackArrow.setOnClickListener {
            val mainScreen = RegleMiniJeu()
            val data = Bundle()
            data.putInt("monJeu", game)
            mainScreen.arguments = data
            this.parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_right
                )
                .replace(
                    R.id.containerMap,
                    mainScreen
                ).commit()

        }

        // The mini-games get this fragment as "parentFragment". The settings, ranking and rules
        // screens get no arguments. Any other value only prints a line, keeping the layout's
        // default title and an empty containerGame.
        when(game) {
            // Example: with monJeu equal to SHAKE_YOUR_PHONE_ID, the title becomes name_shake_game
            // and a ShakeYourPhone holding this fragment under "parentFragment" replaces whatever
            // is in containerGame.
            SHAKE_YOUR_PHONE_ID -> {
                titre.setText(R.string.name_shake_game)
                val jeuCharge = ShakeYourPhone()
                val data = Bundle()
                data.putSerializable("parentFragment", this)
                jeuCharge.arguments = data
                // childFragmentManager: the mini-game is removed with this screen.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            // Same steps as the shake branch: title, argument bundle with this fragment, then a
            // fade transaction into containerGame.
            TAP_TARGETS_ID -> {
                titre.setText(R.string.name_taptargets_game)
                val jeuCharge = TapTargets()
                val data = Bundle()
                data.putSerializable("parentFragment", this)
                jeuCharge.arguments = data
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            // Same pattern, loading MasterMind with this fragment as "parentFragment".
            MASTERMIND_GAME_ID -> {
                titre.setText(R.string.name_mastermind_game)
                val jeuCharge = MasterMind()
                val data = Bundle()
                data.putSerializable("parentFragment", this)
                jeuCharge.arguments = data
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            // Same pattern, loading MiniJeuReaction with this fragment as "parentFragment".
            REACTION_TIME_GAME_ID -> {
                titre.setText(R.string.name_reaction_time_game)
                val jeuCharge = MiniJeuReaction()
                val data = Bundle()
                data.putSerializable("parentFragment", this)
                jeuCharge.arguments = data
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            // Same pattern, loading VibreGame with this fragment as "parentFragment".
            VIBRATION_GAME_ID -> {
                titre.setText(R.string.name_vibration_game)
                val jeuCharge = VibreGame()
                val data = Bundle()
                data.putSerializable("parentFragment", this)
                jeuCharge.arguments = data
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            // Settings screen: only the title changes and Parametres is placed with no arguments.
            PARAMETRES_ID->{
                titre.setText(R.string.name_parametres)
                val jeuCharge = Parametres()
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            // When this id is shown in MainActivity, the quit handler above also treats it
            // specially and puts menuFragment back instead of going back.
            CLASSEMENT_ID->{
                titre.setText(R.string.name_classement)
                val jeuCharge = ClassementScreen()
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            // Loads FragmentContainerViewPagerForMainRules, without arguments, under the main
            // rules title.
            MAIN_RULES_ID->{
                titre.setText(R.string.name_rulesSurroundead)
                val jeuCharge = FragmentContainerViewPagerForMainRules()
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    .replace(R.id.containerGame, jeuCharge)
                    .commit()
            }
            else -> println("no game MainScreenJeu : Fragment()")
        }
        // Each child transaction was only committed, which does not run it at once, so the inner
        // screen is attached after this view is returned.
        return viewKotlin
    }

    /**
     * Stops any vibration started through this vibrator when the screen leaves its activity;
     * vibrator is only set in onCreateView.
     */
    override fun onDetach() {
        super.onDetach()
        vibrator.cancel()
    }
}
