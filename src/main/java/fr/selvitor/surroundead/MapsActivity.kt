/*
 * Runs the GPS game round on one screen. After the first GPS fix the player taps ready, and
 * lancePartie builds a square zone around that spot and scatters the missions in it. The
 * main-thread loop tourDeJeu then spawns cursed souls outside a safe ring and steps every soul
 * toward positionJoueur, which GPS updates keep current and which the mission proximity check also
 * reads. Mission rules, the camera bonus and the end screen take turns in containerMap. A soul
 * within kill distance, or missionDone reaching NB_MISSION_TODO, calls finDePartie, and
 * dessineCarte redraws the map from the shared state after each change.
 */
package fr.selvitor.surroundead

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import fr.selvitor.surroundead.annexes.*
import fr.selvitor.surroundead.databinding.FragmentReadyScreenGameBinding
import fr.selvitor.surroundead.endGame.EndGame
import fr.selvitor.surroundead.fragments.RegleMiniJeu
import fr.selvitor.surroundead.fragments.bonus.CameraFragment
import fr.selvitor.surroundead.maths.ApplicationCoefVectoriel
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * The GPS game: five missions placed in a square zone around the start position, while the cursed
 * souls appear and close in on the player every second. The mini-games, the camera bonus and the
 * end screen are shown over the map in containerMap and report back here.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback, LocationListener {
    /**
     * Public counter read as the difficulty level (clamped to 0..4) for spawn frequency, step size
     * and the bonus, and by missionDone for the win; nothing in this class increments it.
     */
    var nbMissionsDone = 0

    private lateinit var readyScreen: FragmentReadyScreenGameBinding
    private lateinit var textViewMissions: TextView
    private lateinit var textViewCursedSouls: TextView
    private lateinit var textViewTimer: TextView
    private lateinit var buttonBonus: Button
    /**
     * Null until onMapReady; every drawing path returns early while it is null.
     */
    private var map: GoogleMap? = null

    private var pseudo = ""
    private var tailleZone = ""
    /**
     * Null until the first GPS fix; lancePartie, tourDeJeu and finDePartie use it with !!, which
     * holds because the ready button is only shown once a fix has arrived.
     */
    private var positionJoueur: LatLng? = null
    /**
     * Set by lancePartie as [west longitude, east longitude, south latitude, north latitude]; it
     * stays empty before, so random points and the zone polygon are only used after the start.
     */
    private var bordersMap: List<Float> = listOf()
    /**
     * Remaining missions by id; missionDone removes entries, so the map always holds exactly the
     * missions still to do, in insertion order.
     */
    private val missions = LinkedHashMap<Int, LatLng>()
    /**
     * Ids of missions the player is currently inside the ring of; an id leaves the set only when
     * the player walks back out.
     */
    private val missionsProches = HashSet<Int>()
    /**
     * Soul positions in degrees; a spawn tick adds one, nothing removes one, and the bonus moves
     * the nearest one in place.
     */
    private val cursedSouls = ArrayList<LatLng>()
    /**
     * Game time counted in steps of INTERVAL_MOVE_CURSEDSOULS per tick, not read from the clock.
     */
    private var secondes = 0
    private var ticksSansApparition = 0
    private var isGameStarted = false
    /**
     * Set once by finDePartie; it stops mission opening, the bonus and the rescheduling of the
     * bonus countdown.
     */
    private var isGameOver = false
    private var isBonusReady = false
    // Rayon de l'anneau des missions, selon la taille de zone lue au démarrage
    private val proximite by lazy { tailleSelonZone(MISSIONS_PROXIMITY_SIZE_SMALL, MISSIONS_PROXIMITY_SIZE_MEDIUM, MISSIONS_PROXIMITY_SIZE_BIG) }

    /**
     * Main looper, so both runnables can touch views and the map directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ticks between two spawns, one entry per level 0..4, indexed by the clamped nbMissionsDone.
     */
    private val frequences = listOf(
        FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl0, FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl1,
        FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl2, FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl3,
        FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl4
    )
    /**
     * Distance in degrees each soul moves per tick, with the same level index as frequences.
     */
    private val pas = listOf(
        STEP_SIZE_CURSED_SOULSlvl0, STEP_SIZE_CURSED_SOULSlvl1, STEP_SIZE_CURSED_SOULSlvl2,
        STEP_SIZE_CURSED_SOULSlvl3, STEP_SIZE_CURSED_SOULSlvl4
    )

    // Un tour de jeu par intervalle : horloge, apparition et avancée des cursed souls
    private val tourDeJeu = object : Runnable {
        override fun run() {
            secondes += INTERVAL_MOVE_CURSEDSOULS
            // tempsDeJeu splits secondes, e.g. 3725 s gives 3725/3600 = 1 h, 3725/60 % 60 = 2 min,
            // 3725 % 60 = 5 s, shown as 01:02:05.
            textViewTimer.text = tempsDeJeu()
            // Clamping keeps both lists in range: six missions done still uses index 4.
            val niveau = nbMissionsDone.coerceIn(0, 4)
            // Pre-increment: with a frequency of 3, ticks 1 and 2 spawn nothing, tick 3 spawns and
            // resets the counter to 0.
            if (++ticksSansApparition >= frequences[niveau]) {
                ticksSansApparition = 0
                // The spawn comes before the move, so a new soul already takes its first step on
                // this tick.
                cursedSouls.add(pointAleatoireHorsSafeZone())
            }
            val joueur = positionJoueur!!
            for (i in cursedSouls.indices) {
                cursedSouls[i] = avanceVers(cursedSouls[i], joueur, pas[niveau])
            }
            afficheEtat()
            // The kill test runs after the move, against a radius picked by zone size and in the
            // same degree units as distance.
            if (cursedSouls.any { distance(it, joueur) <= tailleSelonZone(DISTANCE_KILL_ZONE_SMALL, DISTANCE_KILL_ZONE_MEDIUM, DISTANCE_KILL_ZONE_BIG) }) {
                finDePartie(false)
            } else {
                // Rescheduling only when nobody is caught is what ends the loop on a loss;
                // finDePartie also removes any pending run.
                handler.postDelayed(this, INTERVAL_MOVE_CURSEDSOULS * 1000L)
            }
        }
    }

    /**
     * Posted COUNT_DOWN_PUSH ms after the start and again after each bonus; afficheEtat then
     * re-evaluates whether the bonus button is enabled.
     */
    private val bonusPret = Runnable {
        isBonusReady = true
        afficheEtat()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_maps)

        // Missing settings fall back to an empty pseudo and "Moyenne"; tailleSelonZone treats any
        // value other than Petite or Grande as medium.
        val pref = getSharedPreferences("gameSettings", MODE_PRIVATE)
        pseudo = "${pref.getString("pseudoJoueur", "")}"
        tailleZone = "${pref.getString("tailleZone", "Moyenne")}"

        textViewMissions = findViewById(R.id.textViewMissions)
        textViewCursedSouls = findViewById(R.id.textViewCursedSouls)
        textViewTimer = findViewById(R.id.textViewTimer)
        buttonBonus = findViewById(R.id.buttonBonus)
        readyScreen = FragmentReadyScreenGameBinding.bind(findViewById(R.id.readyScreen))
        // First render before any position; dessineCarte draws nothing until both the map and a
        // fix exist.
        afficheEtat()

        // Hidden until onLocationChanged receives a first fix, so lancePartie cannot run with a
        // null position.
        readyScreen.buttonReady.visibility = View.GONE
        readyScreen.buttonReady.setOnClickListener { lancePartie() }
        buttonBonus.setOnClickListener { lanceBonus() }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // CameraFragment trouve le graphe par containerGame ; le NavHostFragment est à l'intérieur,
        // pour que les mini-jeux, chargés dans un containerGame, ne le retirent pas
        Navigation.setViewNavController(findViewById(R.id.containerGame),
            (supportFragmentManager.findFragmentById(R.id.navHostGame) as NavHostFragment).navController)

        // With permission, updates start at once; otherwise they wait for
        // onRequestPermissionsResult, and on a refusal the ready screen keeps its progress wheel.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            suisLaPosition()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_UPDATE_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // getOrNull covers an empty result array, as when the request is cancelled.
        if (requestCode == REQUEST_CODE_UPDATE_LOCATION && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            suisLaPosition()
        }
    }

    /**
     * Both callers check or obtain ACCESS_FINE_LOCATION before calling this.
     */
    @SuppressLint("MissingPermission")
    private fun suisLaPosition() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // GPS fixes at most about once a second with no minimum distance, delivered to
        // onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this)
    }

    override fun onLocationChanged(location: Location) {
        val position = LatLng(location.latitude, location.longitude)
        // First fix only: swap the wheel for the ready button and centre the camera on the player.
        if (positionJoueur == null) {
            readyScreen.progressWheel.visibility = View.GONE
            readyScreen.buttonReady.visibility = View.VISIBLE
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, f_ZOOM_ME))
        }
        positionJoueur = position
        if (isGameStarted && !isGameOver) {
            // HashSet.add returns false for an id already present, so staying in a ring opens the
            // rules only once, and removing the id on exit lets a later return open them again.
            for ((id, mission) in missions) {
                // Les règles ne s'ouvrent qu'une fois par approche, et pas par-dessus le bonus caméra
                if (distance(position, mission) > proximite) {
                    missionsProches.remove(id)
                } else if (!isBonusOuvert() && missionsProches.add(id)) {
                    ouvreRegles(id)
                }
            }
        }
        // Redrawn on every fix so the player marker follows the position.
        dessineCarte()
    }

    private fun lancePartie() {
        val depart = positionJoueur!!
        // The zone side is in degrees, with half on each side: start at lat 45.0, lon 4.0 with a
        // side of 0.02 gives [3.99, 4.01, 44.99, 45.01].
        val demiCote = tailleSelonZone(SMALL_SIZE_AREA, MEDIUM_SIZE_AREA, BIG_SIZE_AREA) / 2
        bordersMap = listOf(
            (depart.longitude - demiCote).toFloat(), (depart.longitude + demiCote).toFloat(),
            (depart.latitude - demiCote).toFloat(), (depart.latitude + demiCote).toFloat()
        )
        // Chaque mission hors de l'anneau des autres, pour que chacune puisse s'ouvrir
        for (id in LIST_ID_TASKS_MARKERS) {
            var point: LatLng
            // Redraws a point until it is outside the ring of every mission already placed; the
            // first mission only has to leave the safe zone.
            do {
                point = pointAleatoireHorsSafeZone()
            } while (missions.values.any { distance(it, point) <= proximite })
            missions[id] = point
        }
        readyScreen.root.visibility = View.GONE
        isGameStarted = true
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(depart, f_ZOOM_ZONE))
        // Both timers start only here; finDePartie and onDestroy cancel them.
        handler.postDelayed(tourDeJeu, INTERVAL_MOVE_CURSEDSOULS * 1000L)
        handler.postDelayed(bonusPret, COUNT_DOWN_PUSH)
        afficheEtat()
    }

    private fun ouvreRegles(id: Int) {
        val regles = RegleMiniJeu()
        val data = Bundle()
        // RegleMiniJeu receives the mission id under "monJeu".
        data.putInt("monJeu", id)
        regles.arguments = data
        afficheDansContainerMap(regles)
    }

    /**
     * Removing the mission drops its marker and keeps it from opening again; the win test reads
     * nbMissionsDone without changing it.
     */
    fun missionDone(id: Int) {
        missions.remove(id)
        afficheEtat()
        if (nbMissionsDone >= NB_MISSION_TODO) {
            finDePartie(true)
        }
    }

    private fun lanceBonus() {
        // Does nothing before the first fix or while the bonus is unavailable.
        val joueur = positionJoueur ?: return
        if (!isBonusDisponible()) return
        // Cleared before the camera opens, so a second tap cannot launch another bonus.
        isBonusReady = false
        afficheEtat()
        // CameraFragment gets the degree distance to the nearest soul and the clamped level.
        afficheDansContainerMap(CameraFragment.newInstance(distance(joueur, plusProcheCursedSoul()), nbMissionsDone.coerceIn(0, 4)))
    }

    fun endOfBonus(nbTap: Int) {
        // With no soul the push is skipped, but the countdown still restarts.
        if (cursedSouls.isNotEmpty()) {
            val soul = plusProcheCursedSoul()
            cursedSouls[cursedSouls.indexOf(soul)] =
                ApplicationCoefVectoriel().pushOutTheClosestCursedSoul(positionJoueur!!, soul, bordersMap, nbTap)
        }
        // Removing first keeps at most one countdown pending.
        handler.removeCallbacks(bonusPret)
        if (!isGameOver) handler.postDelayed(bonusPret, COUNT_DOWN_PUSH)
        dessineCarte()
    }

    private fun finDePartie(hasWon: Boolean) {
        // Set first so that location updates and the bonus checks stop acting at once.
        isGameOver = true
        handler.removeCallbacks(tourDeJeu)
        handler.removeCallbacks(bonusPret)
        val joueur = positionJoueur!!
        // Any Geocoder failure or missing locality leaves the city unknown, sent as an empty
        // string.
        val city = try {
            Geocoder(this).getFromLocation(joueur.latitude, joueur.longitude, 1)?.firstOrNull()?.locality
        } catch (e: Exception) {
            null
        }
        val endGame = EndGame()
        val data = Bundle()
        data.putString("pseudo", pseudo)
        data.putString("time", tempsDeJeu())
        data.putString("tailleZone", tailleZone)
        data.putString("city", city ?: "")
        data.putBoolean("hasWon", hasWon)
        endGame.arguments = data
        // Replaces whatever overlay is in containerMap, including an open mini-game or the camera.
        afficheDansContainerMap(endGame)
    }

    /**
     * The non-empty check guarantees plusProcheCursedSoul has a soul to return.
     */
    private fun isBonusDisponible() = isBonusReady && !isGameOver && cursedSouls.isNotEmpty()

    /**
     * The camera bonus counts as open while a CameraFragment sits in containerMap.
     */
    private fun isBonusOuvert() = supportFragmentManager.findFragmentById(R.id.containerMap) is CameraFragment

    private fun afficheDansContainerMap(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            .replace(R.id.containerMap, fragment).commit()
    }

    /**
     * Shared refresh after each state change: counters, bonus button, then the map.
     */
    private fun afficheEtat() {
        textViewMissions.text = S_MISSION + nbMissionsDone + STRING_MISSION_A_FAIRE
        textViewCursedSouls.text = STRING_NB_CURSED_SOULS + cursedSouls.size
        buttonBonus.isEnabled = isBonusDisponible()
        dessineCarte()
    }

    // HH:MM:SS, complété de zéros : l'ordre du texte est celui du temps
    private fun tempsDeJeu() = "%02d:%02d:%02d".format(secondes / 3600, secondes / 60 % 60, secondes % 60)

    private fun tailleSelonZone(petite: Double, moyenne: Double, grande: Double) = when (tailleZone) {
        "Petite" -> petite
        "Grande" -> grande
        else -> moyenne
    }

    /**
     * Rejection sampling: a uniform point in the zone box, latitude from indexes 2..3 and
     * longitude from 0..1, retried until it lies farther than the safe radius from the player.
     */
    private fun pointAleatoireHorsSafeZone(): LatLng {
        val safeZone = tailleSelonZone(LENGTH_SAFE_ZONE_AROUND_PLAYER_SMALL, LENGTH_SAFE_ZONE_AROUND_PLAYER_MEDIUM, LENGTH_SAFE_ZONE_AROUND_PLAYER_BIG)
        while (true) {
            val point = LatLng(
                Random.nextDouble(bordersMap[2].toDouble(), bordersMap[3].toDouble()),
                Random.nextDouble(bordersMap[0].toDouble(), bordersMap[1].toDouble())
            )
            if (distance(point, positionJoueur!!) > safeZone) return point
        }
    }

    /**
     * The !! needs at least one soul; lanceBonus checks this through isBonusDisponible and
     * endOfBonus checks it directly.
     */
    private fun plusProcheCursedSoul() = cursedSouls.minByOrNull { distance(it, positionJoueur!!) }!!

    /**
     * Moves exactly pas along the straight line, or snaps onto the target when closer than one
     * step so it never overshoots: from (0, 0) toward (0.3, 0.4), d = 0.5, and pas 0.1 gives
     * (0.06, 0.08).
     */
    private fun avanceVers(depart: LatLng, arrivee: LatLng, pas: Double): LatLng {
        val d = distance(depart, arrivee)
        if (d <= pas) return arrivee
        return LatLng(
            depart.latitude + (arrivee.latitude - depart.latitude) * pas / d,
            depart.longitude + (arrivee.longitude - depart.longitude) * pas / d
        )
    }

    /**
     * Flat Euclidean distance in degrees, with a longitude degree weighted like a latitude degree;
     * every radius, step and kill distance here uses this unit.
     */
    private fun distance(a: LatLng, b: LatLng) =
        sqrt((a.latitude - b.latitude) * (a.latitude - b.latitude) + (a.longitude - b.longitude) * (a.longitude - b.longitude))

    /**
     * May arrive before or after the first fix, so the camera is centred here only if a position
     * is already known.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setMinZoomPreference(f_MIN_ZOOM)
        googleMap.setOnMarkerClickListener { marker ->
            // Mode caché : un clic sur une mission l'ouvre de n'importe où
            val id = marker.tag
            // Only mission markers carry a key of missions, so the player marker and the untagged
            // souls are ignored.
            if (!MISSIONS_PROXIMITY_ENABLED && id is Int && missions.containsKey(id) && !isBonusOuvert()) ouvreRegles(id)
            // Returning false keeps the map's default marker-click behaviour.
            false
        }
        positionJoueur?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, if (isGameStarted) f_ZOOM_ZONE else f_ZOOM_ME)) }
        dessineCarte()
    }

    private fun dessineCarte() {
        val carte = map ?: return
        // Full clear and rebuild; nothing drawn is kept between calls.
        carte.clear()
        val joueur = positionJoueur ?: return
        carte.addMarker(MarkerOptions().position(joueur).title(pseudo))?.tag = ID_MARKER_PLAYER
        if (!isGameStarted) return
        // Corners (south, west), (south, east), (north, east), (north, west) from bordersMap.
        carte.addPolygon(PolygonOptions().add(
            LatLng(bordersMap[2].toDouble(), bordersMap[0].toDouble()), LatLng(bordersMap[2].toDouble(), bordersMap[1].toDouble()),
            LatLng(bordersMap[3].toDouble(), bordersMap[1].toDouble()), LatLng(bordersMap[3].toDouble(), bordersMap[0].toDouble())
        ))
        for ((id, mission) in missions) {
            // The tag carries the mission id back to the marker click listener.
            carte.addMarker(MarkerOptions().position(mission).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)))?.tag = id
            // Cercle de proximité en mètres (1 degré ≈ 111 km)
            if (MISSIONS_PROXIMITY_ENABLED) carte.addCircle(CircleOptions().center(mission).radius(proximite * 111_000))
        }
        for (soul in cursedSouls) {
            carte.addMarker(MarkerOptions().position(soul).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)))
        }
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, stopping the game loop and the bonus
        // countdown; removeUpdates stops GPS callbacks to this finished activity.
        handler.removeCallbacksAndMessages(null)
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        super.onDestroy()
    }
}
