/*
 * Builds a running game the way a player reaches it. It stores the terms and zone size, grants
 * location and sets the camera permission, starts MainActivity, types a pseudo and clicks goToMap.
 * It then builds MapsActivity from the intent that click recorded. Tests move the player with va,
 * tap with clic, and read views or private fields with etat. All time passes through the paused
 * main looper, so idle(seconds) is what advances timers and souls.
 */
package fr.selvitor.surroundead.jeu

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.prefs
import fr.selvitor.surroundead.startMain
import fr.selvitor.surroundead.fragments.MainScreenJeu
import fr.selvitor.surroundead.fragments.RegleMiniJeu
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives a game as a player does: menu of MainActivity, GPS positions, taps on the views. */
class Partie(taille: String = "Moyenne", permissionCamera: Boolean = true) {
    /**
     * The first fix commence sends, and the point the tests measure distances from.
     */
    val depart = LatLng(48.8566, 2.3522)
    val ecran: ActivityController<MapsActivity>
    val maps: MapsActivity

    init {
        val app = RuntimeEnvironment.getApplication()
        // The prefs are written before startMain, so the menu opens directly and shows this size
        // when goToMap stores it.
        prefs().edit().putBoolean("CONDITION_UTILISATION", true).putString("tailleZone", taille).commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (permissionCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val menu = startMain()
        val main = menu.get()
        main.findViewById<android.widget.EditText>(R.id.pseudoEditText).setText("Testeur")
        main.findViewById<View>(R.id.goToMap).performClick()
        // MapsActivity is built from the intent the click started, so it receives whatever extras
        // the menu put there.
        ecran = Robolectric.buildActivity(MapsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        maps = ecran.get()
        // The menu is paused and stopped, as it would be behind the game's activity.
        menu.pause().stop()
        idle()
    }

    fun idle(secondes: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondes))

    /** The GPS gives one position a second. */
    fun va(position: LatLng) {
        // The second of idle before each fix keeps fixes one second apart, so each va also
        // advances the game clock by one second.
        idle(1)
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = position.latitude
        location.longitude = position.longitude
        location.time = System.currentTimeMillis()
        location.elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        shadowOf(maps.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        idle()
    }

    fun commence() {
        va(depart)
        clic(R.id.buttonReady)
    }

    fun clic(id: Int) {
        maps.findViewById<View>(id).performClick()
        idle()
    }

    fun texte(id: Int) = maps.findViewById<android.widget.TextView>(id).text.toString()

    fun dansContainerMap(): Fragment? = maps.supportFragmentManager.findFragmentById(R.id.containerMap)

    /** Ce que la carte montrerait : l'état privé du jeu. */
    @Suppress("UNCHECKED_CAST")
    fun <T> etat(nom: String): T =
        MapsActivity::class.java.getDeclaredField(nom).apply { isAccessible = true }.get(maps) as T

    fun mission(id: Int) = etat<Map<Int, LatLng>>("missions")[id]

    fun cursedSouls() = etat<List<LatLng>>("cursedSouls")

    /** Walks into the mission's ring, then starts its mini-game from its rules. */
    inline fun <reified T : Fragment> lanceMission(id: Int): T {
        // mission(id)!! fails if the mission is already gone. The ring must open RegleMiniJeu for
        // this id, and its start button must put MainScreenJeu in containerMap with exactly one
        // child of type T that refers back to it through parentFragment.
        va(mission(id)!!)
        assertEquals(id, (dansContainerMap() as RegleMiniJeu).requireArguments().getInt("monJeu"))
        clic(R.id.lanceJeuRegleMiniJeu)
        val jeu = dansContainerMap() as MainScreenJeu
        return jeu.childFragmentManager.fragments.filterIsInstance<T>().single().also {
            assertEquals(jeu, it.requireArguments().getSerializable("parentFragment"))
        }
    }
}
