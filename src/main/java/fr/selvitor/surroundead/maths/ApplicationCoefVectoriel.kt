package fr.selvitor.surroundead.maths

import com.google.android.gms.maps.model.LatLng
import kotlin.math.sqrt

/**
 * Pushes a cursed soul away from the player along the player-to-soul direction, staying inside the
 * map borders.
 */
class ApplicationCoefVectoriel() {

    // vecteur colinéaire qui part de la position du player et passe par la CS : on repousse la CS dans ce sens
    fun pushOutTheClosestCursedSoul(positionPlayer : LatLng, positionClosestCursedSoul : LatLng, bordersMap : List<Float>, nbTap : Int): LatLng {

        // Offset in degrees, latitude used as x and longitude as y.
        var cordX = (positionClosestCursedSoul.latitude - positionPlayer.latitude)
        var cordY = (positionClosestCursedSoul.longitude - positionPlayer.longitude)

        // First guess doubles the soul's distance from the player.
        var newPositionClosestCursedSoul : LatLng = LatLng(positionClosestCursedSoul.latitude + cordX, positionClosestCursedSoul.longitude + cordY)

        // on divise cordX et cordY par 1.05 tant que la distance entre la position de la CS et la nouvelle position est superieure a 0.00005
        val seuilLimite = 0.00005

        // Shrinks the step until it is at most 0.00005 degrees. Example: an offset of 0.001 needs
        // 62 divisions by 1.05, ending near 0.0000486.
        while (calculateDistanceBetweenTwoPoints(positionClosestCursedSoul, newPositionClosestCursedSoul) > seuilLimite) {

            cordX /= 1.05
            cordY /= 1.05
            newPositionClosestCursedSoul = LatLng(positionClosestCursedSoul.latitude + cordX, positionClosestCursedSoul.longitude + cordY)

        }

        // on a plus qu'a pusher dans ce sens
        var newPositionClosestCursedSoulType2 : LatLng = LatLng(positionClosestCursedSoul.latitude + (cordX * nbTap), positionClosestCursedSoul.longitude + (cordY * nbTap))

        // si jamais la newPositionClosestCursedSoulType2 n'est pas legit je vais essayer de la rapprocher tant que cela ne marche pas et ce sans me prendre la tete
        var nbPas = nbTap
        while (nbPas > 0 && !isNewPositionCursedSoulValide(newPositionClosestCursedSoulType2, bordersMap)) {

            // Steps back toward the soul one unit step at a time until inside the borders, at the
            // latest to the soul's own position.
            nbPas--
            newPositionClosestCursedSoulType2 = LatLng(positionClosestCursedSoul.latitude + (cordX * nbPas), positionClosestCursedSoul.longitude + (cordY * nbPas))
        }
        // on a normalement avoir finalement un nouveau point qui devrait etre pas trop loin et legit

        println("MAMAMIA BEFORE : ${positionClosestCursedSoul.latitude} // ${positionClosestCursedSoul.longitude}")
        println("MAMAMIA AFTER : ${newPositionClosestCursedSoulType2.latitude} // ${newPositionClosestCursedSoulType2.longitude}")

        return newPositionClosestCursedSoulType2
    }

    private fun calculateDistanceBetweenTwoPoints(point1: LatLng, point2: LatLng) : Double {
        // localement on fait comme si la terre était plate ;) hein
        return sqrt((point1.latitude - point2.latitude) * (point1.latitude - point2.latitude) + (point1.longitude - point2.longitude) * (point1.longitude - point2.longitude))
    }

    private fun isNewPositionCursedSoulValide(newPositionCS : LatLng, bordersMap : List<Float>) : Boolean {

        // bordersMap[0] -> longitude min
        // bordersMap[1] -> longitude max
        // bordersMap[2] -> latitude min
        // bordersMap[3] -> latitude max
        return bordersMap.size != 4 || (!(newPositionCS.latitude < bordersMap[2]) && !(newPositionCS.latitude > bordersMap[3]) && !(newPositionCS.longitude < bordersMap[0]) && !(newPositionCS.longitude > bordersMap[1]))
    }
}
