/*
 * Plays whole games on MapsActivity through Partie, which feeds GPS fixes and advances the main
 * looper by whole seconds. The tests check the ready screen, timer, mission rings, the cursed soul
 * that walks towards the player, the camera bonus with its TimerService count, the camera
 * permission path and how the zone size lays out the map. Private state such as missions,
 * cursedSouls and bordersMap is read by reflection through etat. The numbers passed to idle are
 * seconds after Ready, so they encode when the soul appears, when the bonus is enabled and when
 * the count ends.
 */
package fr.selvitor.surroundead.jeu

import android.content.pm.PackageManager
import android.view.View
import com.google.android.gms.maps.model.LatLng
import androidx.navigation.fragment.NavHostFragment
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.BIG_SIZE_AREA
import fr.selvitor.surroundead.annexes.LENGTH_SAFE_ZONE_AROUND_PLAYER_BIG
import fr.selvitor.surroundead.annexes.LENGTH_SAFE_ZONE_AROUND_PLAYER_SMALL
import fr.selvitor.surroundead.annexes.MISSIONS_PROXIMITY_SIZE_BIG
import fr.selvitor.surroundead.annexes.MISSIONS_PROXIMITY_SIZE_SMALL
import fr.selvitor.surroundead.annexes.SMALL_SIZE_AREA
import fr.selvitor.surroundead.annexes.VIBRATION_GAME_ID
import fr.selvitor.surroundead.endGame.EndGame
import fr.selvitor.surroundead.fragments.EmptyFragment
import fr.selvitor.surroundead.fragments.MainScreenJeu
import fr.selvitor.surroundead.fragments.RegleMiniJeu
import fr.selvitor.surroundead.fragments.bonus.CameraFragment
import fr.selvitor.surroundead.fragments.bonus.PermissionsFragment
import fr.selvitor.surroundead.fragments.bonus.TimerService
import fr.selvitor.surroundead.fragments.missions.VibreGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.hypot

@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {

    @Test
    fun theReadyScreenWaitsForAPositionThenReadyStartsTheClock() {
        val partie = Partie()
        // Without a position the wheel shows and Ready stays hidden. The first fix reveals Ready.
        assertEquals(View.VISIBLE, partie.maps.findViewById<View>(R.id.progressWheel).visibility)
        assertEquals(View.GONE, partie.maps.findViewById<View>(R.id.buttonReady).visibility)
        partie.va(partie.depart)
        assertEquals(View.VISIBLE, partie.maps.findViewById<View>(R.id.buttonReady).visibility)
        partie.clic(R.id.buttonReady)
        assertEquals(View.GONE, partie.maps.findViewById<View>(R.id.readyScreen).visibility)
        assertEquals("missions: 0 / 5", partie.texte(R.id.textViewMissions))
        // After 62 seconds of looper time the timer reads 00:01:01, one second behind, so the
        // expected text depends on that offset.
        partie.idle(62)
        assertEquals("00:01:01", partie.texte(R.id.textViewTimer))
    }

    @Test
    fun aMissionOpensOncePerApproachBackClosesItsRulesAndStartOpensItsMiniGame() {
        val partie = Partie()
        partie.commence()
        // The mission id is a key of the private missions map, and its LatLng is the centre of the
        // ring that va walks into.
        val mission = partie.mission(VIBRATION_GAME_ID)!!
        partie.va(mission)
        assertTrue(partie.dansContainerMap() is RegleMiniJeu)
        partie.clic(R.id.retourArriereRegleMiniJeu)
        assertTrue(partie.dansContainerMap() is EmptyFragment)
        // Standing again in the same ring does not reopen the rules. Only leaving to depart and
        // coming back does, which lanceMission then relies on.
        partie.va(mission)
        assertTrue(partie.dansContainerMap() is EmptyFragment)
        partie.va(partie.depart)
        partie.lanceMission<VibreGame>(VIBRATION_GAME_ID)
        assertEquals(partie.maps.getString(R.string.name_vibration_game), partie.texte(R.id.titreMainScreenJeu))
    }

    @Test
    fun aSoulReachingThePlayerEndsTheGameLostAndTheButtonLeavesTheGame() {
        val partie = Partie()
        partie.commence()
        // 41 seconds after Ready one soul is on the map. 300 more let it reach the player, who is
        // still standing at depart.
        partie.idle(41)
        assertEquals("cursedsouls:1", partie.texte(R.id.textViewCursedSouls))
        partie.idle(300)
        assertTrue(partie.dansContainerMap() is EndGame)
        assertEquals("Dommage Testeur ! Tu as été mangé !", partie.texte(R.id.etatGame))
        val temps = partie.texte(R.id.textViewTimer)
        // Once the game has ended the timer is frozen, so 60 more seconds leave the text
        // unchanged.
        partie.idle(60)
        assertEquals(temps, partie.texte(R.id.textViewTimer))
        partie.clic(R.id.buttonGoBackMainActivity)
        assertTrue(partie.maps.isFinishing)
    }

    @Test
    fun theBonusOpensTheCameraAndItsTapsPushTheNearestSoulAway() {
        val partie = Partie()
        partie.commence()
        // At 29 seconds the bonus is still disabled. 12 more seconds reach 41, when the soul
        // exists and the bonus can be used.
        partie.idle(29)
        assertFalse(partie.maps.findViewById<View>(R.id.buttonBonus).isEnabled)
        partie.idle(12)
        // The player stands just behind the soul, so that it is pushed back into the zone.
        val joueur = partie.derriereLaCursedSoul(0.0001)
        partie.va(joueur)
        partie.clic(R.id.buttonBonus)
        assertTrue(partie.dansContainerMap() is CameraFragment)
        // Nine taps are counted in nbTap. The first tap also records a TimerService start, which
        // lanceLeCompte runs by hand.
        repeat(9) { partie.clic(R.id.imgCS) }
        assertEquals("9", partie.texte(R.id.nbTap))
        partie.lanceLeCompte()
        // One second into the count it shows 3. Three more end it, which closes the camera and
        // unregisters the timerUpdated receiver.
        partie.idle(1)
        assertEquals("3", partie.texte(R.id.temps))
        partie.idle(3)
        assertTrue(partie.dansContainerMap() is EmptyFragment)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.intentFilter.hasAction("timerUpdated") })
        // The player stood 0.0001 behind the soul, and the soul ends more than 0.0002 away, so the
        // taps pushed it away from him. The bonus is then disabled again.
        assertTrue(distance(partie.cursedSouls().single(), joueur) > 0.0002)
        assertFalse(partie.maps.findViewById<View>(R.id.buttonBonus).isEnabled)
    }

    @Test
    fun aRingEnteredDuringTheCameraCountOpensItsRulesOnlyOnceTheCountHasEnded() {
        val partie = Partie()
        partie.commence()
        partie.idle(41)
        partie.clic(R.id.buttonBonus)
        repeat(3) { partie.clic(R.id.imgCS) }
        partie.lanceLeCompte()
        val soul = partie.cursedSouls().single()
        // The ring farthest from the soul is picked, keeping the player as far as possible from it
        // while standing there during the count.
        val mission = partie.etat<Map<Int, LatLng>>("missions").values.maxByOrNull { distance(it, soul) }!!
        partie.va(mission)
        // Entering a ring while the count runs leaves the camera shown, and the rules are not
        // opened then.
        assertTrue(partie.dansContainerMap() is CameraFragment)
        partie.idle(3)
        assertTrue(partie.dansContainerMap() is EmptyFragment)
        // The bonus stays disabled 29 seconds after the count ends and is enabled 2 seconds later.
        // A new fix in the same ring now opens the rules that the count held back.
        partie.idle(29)
        assertFalse(partie.maps.findViewById<View>(R.id.buttonBonus).isEnabled)
        partie.idle(2)
        assertTrue(partie.maps.findViewById<View>(R.id.buttonBonus).isEnabled)
        partie.va(mission)
        assertTrue(partie.dansContainerMap() is RegleMiniJeu)
    }

    @Test
    fun aSoulReachingThePlayerDuringTheCameraCountEndsTheGameAndTheCount() {
        val partie = Partie()
        partie.commence()
        partie.idle(41)
        // The player stands just out of the soul's reach: it reaches him during the count.
        partie.va(partie.derriereLaCursedSoul(0.000042))
        assertTrue(partie.dansContainerMap() !is EndGame)
        partie.clic(R.id.buttonBonus)
        partie.clic(R.id.imgCS)
        partie.lanceLeCompte()
        // Six seconds let the soul cover the 0.000042 gap while the count runs. The end of the
        // game also stops TimerService.
        partie.idle(6)
        assertTrue(partie.dansContainerMap() is EndGame)
        assertEquals(TimerService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
    }

    /**
     * Flat distance in degrees, mixing latitude and longitude. The tests compare it directly with
     * the safe zone and ring constants.
     */
    private fun distance(a: LatLng, b: LatLng) = hypot(a.latitude - b.latitude, a.longitude - b.longitude)

    /** The point this far beyond the only soul, seen from the start. */
    private fun Partie.derriereLaCursedSoul(ecart: Double): LatLng {
        // single() fails unless exactly one soul is on the map.
        val soul = cursedSouls().single()
        // Steps ecart along the unit vector from depart through the soul. For a soul 0.01 from
        // depart, ecart 0.0001 adds 1% of each coordinate difference.
        val d = distance(soul, depart)
        return LatLng(soul.latitude + (soul.latitude - depart.latitude) * ecart / d,
            soul.longitude + (soul.longitude - depart.longitude) * ecart / d)
    }

    /** Runs the TimerService that the camera's first tap started. */
    private fun Partie.lanceLeCompte() {
        // nextStartedService takes the intent the first camera tap recorded. create then
        // startCommand run the service on this thread.
        Robolectric.buildService(TimerService::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
            .create().startCommand(0, 1)
    }

    @Test
    fun withoutTheCameraPermissionTheBonusGoesBackToThePermissionScreen() {
        // Location is granted but the camera is denied in Partie's init.
        val partie = Partie(permissionCamera = false)
        partie.commence()
        // While the camera is refused, the primary fragment of navHostGame is the permission
        // screen.
        val navHost = partie.maps.supportFragmentManager.findFragmentById(R.id.navHostGame) as NavHostFragment
        val avant = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(avant is PermissionsFragment)
        // A refusal is not asked again each time the game comes back from the dialog.
        val demande = shadowOf(partie.maps).lastRequestedPermission
        // The denial is delivered by hand. After pause and resume the last request is still the
        // same object, so no new request was made.
        partie.maps.onRequestPermissionsResult(demande.requestCode, demande.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        partie.ecran.pause().resume()
        partie.idle()
        assertSame(demande, shadowOf(partie.maps).lastRequestedPermission)
        // A mini-game played before, in its own containerGame, leaves the game's one alone.
        partie.lanceMission<VibreGame>(VIBRATION_GAME_ID)
        partie.clic(R.id.quitMainScreenJeu)
        // Forty seconds let the bonus become enabled before it is clicked.
        partie.idle(40)
        partie.clic(R.id.buttonBonus)
        val apres = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(apres is PermissionsFragment)
        // Clicking the bonus navigates to a new PermissionsFragment instance rather than keeping
        // the first one.
        assertNotSame(avant, apres)
        assertEquals(R.id.permissions_fragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun theZoneSizeSetsTheZoneTheSafeZoneAndTheMissionsRings() {
        // Each row holds a size name with its area, safe zone and ring size. Destructuring a List
        // of mixed types is why the casts below are needed.
        for ((taille, zone, safeZone, anneau) in listOf(
            listOf("Petite", SMALL_SIZE_AREA, LENGTH_SAFE_ZONE_AROUND_PLAYER_SMALL, MISSIONS_PROXIMITY_SIZE_SMALL),
            listOf("Grande", BIG_SIZE_AREA, LENGTH_SAFE_ZONE_AROUND_PLAYER_BIG, MISSIONS_PROXIMITY_SIZE_BIG)
        )) {
            val partie = Partie(taille as String)
            partie.commence()
            val depart = partie.depart
            val borders = partie.etat<List<Float>>("bordersMap")
            // bordersMap holds four floats, read as min and max longitude, then min and max
            // latitude. Width and height must each equal the area to within 1e-5.
            assertEquals(zone as Double, (borders[1] - borders[0]).toDouble(), 1e-5)
            assertEquals(zone, (borders[3] - borders[2]).toDouble(), 1e-5)
            val missions = partie.etat<Map<Int, LatLng>>("missions").values
            assertEquals(5, missions.size)
            for (mission in missions) {
                // Every one of the five missions lies outside the safe zone around depart, inside
                // the borders, and farther than one ring size from every other mission.
                assertTrue(taille, distance(mission, depart) > safeZone as Double)
                assertTrue(taille, mission.longitude in borders[0].toDouble()..borders[1].toDouble())
                assertTrue(taille, mission.latitude in borders[2].toDouble()..borders[3].toDouble())
                assertTrue(taille, missions.all { it == mission || distance(it, mission) > anneau as Double })
            }
        }
    }
}
