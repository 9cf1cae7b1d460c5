package fr.selvitor.surroundead.fragments.parametres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.MAX_SCORE_TO_READ

class Classement() : Fragment() {

    // Kept in the arguments, so that the page recreated by the framework reads the same ranking.
    constructor(tailleZone: String) : this() {
        arguments = Bundle().apply { putString("tailleZone", tailleZone) }
    }

    private val tailleZone get() = requireArguments().getString("tailleZone")

    private var listOfScores : MutableLiveData<ArrayList<Map<String, Any>>> = MutableLiveData()
    private val content : ArrayList<Map<String, Any>> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_classement, container, false)

        // Row 0 is the header, then a placeholder per score read, giving the rows
        // GridAdapterClassement always shows.
        content.add(mapOf("pseudo" to "Pseudo", "time" to "Temps", "city" to "Ville"))
        for (i in 0 until MAX_SCORE_TO_READ) {
            content.add(mapOf("pseudo" to "---", "time" to "---", "city" to "---"))
        }
        listOfScores.value = content

        // The query is asynchronous. The placeholders stay on screen until it succeeds, and with
        // no failure listener nothing replaces them on failure.
        readDB()

        val rv = v.findViewById<RecyclerView>(R.id.rvClassement)
        rv.layoutManager = LinearLayoutManager(requireActivity())
        rv.adapter = GridAdapterClassement(listOfScores.value)

        listOfScores.observe(viewLifecycleOwner, Observer {
            rv.adapter = GridAdapterClassement(listOfScores.value)
        })

        return v
    }

    private fun readDB() {
        Firebase.firestore.collection("v2.classement${tailleZone}")
            .get()
            .addOnSuccessListener { result ->
                content.clear()
                for (document in result) {
                    content.add(document.data)
                }
                sortByTime(content)
                // This pads to the header and a row per score read. With more results nothing is
                // added, and the adapter shows only the first ones.
                for (i in content.size until MAX_SCORE_TO_READ + 1) {
                    content.add(mapOf("pseudo" to "---", "time" to "---", "city" to "---"))
                }
                listOfScores.value = content
            }
    }

    private fun sortByTime(tab : ArrayList<Map<String, Any>>) {
        // The text of time is sorted, so order is by character: "100" comes before "99". A missing
        // time sorts as "null".
        tab.sortBy {
            (it["time"]).toString()
        }
        // The header is inserted after sorting so it stays at index 0.
        tab.add(0, mapOf("pseudo" to "Pseudo", "time" to "Temps", "city" to "Ville"))
    }
}
