/*
 * Binds ranking rows to a RecyclerView, each row showing a rank, a pseudonym, a time and a city
 * read by key from the map at its position, with row 0 acting as the header.
 */
package fr.selvitor.surroundead.fragments.parametres

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.MAX_SCORE_TO_READ

class GridAdapterClassement(val content : ArrayList<Map<String, Any>>?) : RecyclerView.Adapter<GridAdapterClassement.ViewHolder>() {

    class ViewHolder(itemView: LinearLayout): RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.grid_item_classement, parent, false) as LinearLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rang = holder.itemView.findViewById<TextView>(R.id.position)
        val pseudo = holder.itemView.findViewById<TextView>(R.id.pseudo)
        val time = holder.itemView.findViewById<TextView>(R.id.time)
        val city = holder.itemView.findViewById<TextView>(R.id.city)

        // Row 0 shows N°, and every other row shows its own position as the rank, so the third
        // score shows 3.
        rang.text = if (position == 0) "N°" else position.toString()
        // A missing key or a null list shows the text null, because toString on a null value
        // returns that.
        pseudo.text = content?.get(position)?.get("pseudo").toString()
        time.text = content?.get(position)?.get("time").toString()
        city.text = content?.get(position)?.get("city").toString()
    }

    override fun getItemCount(): Int {
        // There are always the header plus the top scores. content must hold as many entries,
        // or get throws.
        return MAX_SCORE_TO_READ + 1
    }
}
