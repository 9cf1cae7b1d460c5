/*
 * Shows the end-of-game screen and, after a win, submits the score to a Firestore leaderboard. It
 * reads the player name, time, zone size, city and win flag from its arguments, writes the
 * message, and tints the overlay green for a win or red for a loss. Each zone size has its own
 * collection, "v2.classement" followed by that size. That collection is capped at
 * MAX_SCORE_TO_SAVE documents: writeDB adds a new entry freely below the cap, and otherwise uses
 * getWorstScore to find the entry it may replace.
 */
package fr.selvitor.surroundead.endGame

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.MAX_SCORE_TO_SAVE

class EndGame: Fragment(){

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_end_game, container, false)

        // arguments!! throws if the fragment was created without a bundle. Keys missing from the
        // bundle fall back to "" or false.
        val bundle = arguments!!
        val pseudo = bundle.getString("pseudo","")
        val time = bundle.getString("time", "")
        val tailleZone = bundle.getString("tailleZone", "")
        val city = bundle.getString("city", "")
        val hasWon = bundle.getBoolean("hasWon", false)

        var frameLayoutFiltre = view.findViewById<FrameLayout>(R.id.frameLayoutFiltre)
        var textViewEtatGame = view.findViewById<TextView>(R.id.etatGame)
        var textViewTimer =view.findViewById<TextView>(R.id.scoreTimer)


        if(hasWon){
            textViewEtatGame.text = "Bravo $pseudo ! Tu as gagné !"
            textViewTimer.text = "Temps : $time"
            frameLayoutFiltre.setBackgroundResource(R.color.green_transparent)
            textViewEtatGame.setTextColor(resources.getColor(R.color.white))
            textViewTimer.setTextColor(resources.getColor(R.color.white))
            // Only a win is submitted to the leaderboard, once: a screen recreated with its saved
            // state was already submitted.
            if (savedInstanceState == null) writeDB(pseudo, time, city, tailleZone)
        }else{
            textViewEtatGame.text = "Dommage $pseudo ! Tu as été mangé !"
            textViewTimer.text = "Temps : $time"
            frameLayoutFiltre.setBackgroundResource(R.color.red_transparent)
            textViewEtatGame.setTextColor(resources.getColor(R.color.white))
            textViewTimer.setTextColor(resources.getColor(R.color.white))
        }

        val buttonGoToMainActivity = view.findViewById<Button>(R.id.buttonGoBackMainActivity)

        // The cast throws unless the host activity is a MapsActivity, and leaving this screen goes
        // through that activity's back handling.
        buttonGoToMainActivity.setOnClickListener {
            (activity as MapsActivity).onBackPressed()
        }


        return view
    }

    private fun writeDB(pseudo: String, time: String, city: String, tailleZone: String) {
        val db = Firebase.firestore
        val list = hashMapOf(
            "pseudo" to pseudo,
            "time" to time,
            "city" to city
        )

        // The whole collection is read, and the callback chooses between adding and replacing from
        // its document count.
        db.collection("v2.classement"+tailleZone).get().addOnSuccessListener { documents ->
            if (documents.size()<MAX_SCORE_TO_SAVE) {
                db.collection("v2.classement"+tailleZone).add(
                    list)
            } else {
                // Si le classement est déjà rempli, on remplace le pire score si le joueur a fait un meilleur temps
                val worstTime: QueryDocumentSnapshot = getWorstScore(documents)
                // Times are compared as text, character by character. A time equal to the worst
                // one leaves the board unchanged.
                if (list["time"].toString() < worstTime.data["time"].toString()) {
                    // The delete and the add are issued one after the other, without waiting for
                    // either to complete.
                    db.collection("v2.classement" + tailleZone).document(worstTime.id).delete()
                    db.collection("v2.classement" + tailleZone).add(
                        list)
                }

            }

        }

    }

    // Le pire score est celui dont le temps est le plus grand
    private fun getWorstScore(listOfScores: QuerySnapshot):QueryDocumentSnapshot{
        // Holds the document with the largest time seen so far. first() throws on an empty
        // snapshot, but writeDB calls this only once the collection holds at least
        // MAX_SCORE_TO_SAVE documents.
        var minScore : QueryDocumentSnapshot

        minScore = listOfScores.first()

        for (document in listOfScores){
            // The comparison is strict, so on a tie the document met first in the snapshot is
            // kept.
            if (document.data["time"].toString() > minScore.data["time"].toString()) {
                minScore = document
            }
        }

        return minScore
    }


}
