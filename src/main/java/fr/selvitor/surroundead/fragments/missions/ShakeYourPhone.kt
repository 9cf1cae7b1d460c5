/*
 * A mission screen that fills a progress bar while the player shakes the phone. onCreateView
 * inflates the layout, reads the host MainScreenJeu from the arguments and registers this fragment
 * as an accelerometer listener. Each sensor event turns shake strength into progress. Once the bar
 * reaches 1000, onGameFinish counts the mission in MapsActivity and removes the host fragment. The
 * listener is released in onDetach.
 */
package fr.selvitor.surroundead.fragments.missions

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.annexes.SHAKE_YOUR_PHONE_ID
import fr.selvitor.surroundead.fragments.MainScreenJeu
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeYourPhone : Fragment(), SensorEventListener {

    private lateinit var sensorManager : SensorManager
    private lateinit var accelerometer : Sensor
    private lateinit var progressBar : ProgressBar
    private lateinit var pourcentageShake : TextView
    private lateinit var parentOfThis : Fragment
    var stopTheGame = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view : View = inflater.inflate(R.layout.fragment_shake_your_phone, container,false)
        progressBar = view.findViewById(R.id.progressBar_shake)
        pourcentageShake = view.findViewById(R.id.pourcentage_shake)
        parentOfThis = arguments?.getSerializable("parentFragment") as MainScreenJeu
        // With a maximum of 1000, progress/10 gives a whole percent on the label, e.g. 537 shows
        // 53%.
        progressBar.max = 1000
        //on initialise les capteurs
        setUpSensorStuff()
        return view
    }

    private fun setUpSensorStuff() {
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val currentDefaultAccellerometer : Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // The two delay arguments are the sampling period and the maximum report latency, both set
        // to the fastest rate.
        sensorManager.registerListener(
            this,
            currentDefaultAccellerometer,
            SensorManager.SENSOR_DELAY_FASTEST,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        accelerometer = currentDefaultAccellerometer!!
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // This is the length of the acceleration vector in m/s², gravity included, so a phone at
        // rest reads about 9.8. For example, x=50, y=40, z=30 gives sqrt(5000) ≈ 70.7, which adds
        // 1.
        val acceleration = sqrt((x.pow(2) + y.pow(2) + z.pow(2)).toDouble())
        //plus la secousse est forte, plus la progression avance
        if(acceleration in 70.0..80.0){
            progressBar.progress+=1
        }else if(acceleration in 80.1..100.0){
            progressBar.progress+=2
        }else if(acceleration in 100.1..110.0){
            progressBar.progress+=4
        }else if(acceleration in 110.1..120.0){
            progressBar.progress+=6
        }else if(acceleration in 120.1..130.0){
            progressBar.progress+=8
        }else if(acceleration in 130.1..150.0){
            progressBar.progress+=10
        }else return
        pourcentageShake.text = ""+(progressBar.progress/10)+'%'
        // ProgressBar caps progress at its maximum, so the additions stop at exactly 1000 and this
        // equality can be reached.
        if (progressBar.progress == 1000 && !stopTheGame){
            // Setting this flag means later events that still read 1000 do not finish the mission
            // a second time.
            stopTheGame = !stopTheGame
            onGameFinish()
        }

    }

    private fun onGameFinish() {
        (activity as MapsActivity?)?.nbMissionsDone = (activity as MapsActivity?)?.nbMissionsDone!!.plus(1)
        (activity as MapsActivity?)?.missionDone(SHAKE_YOUR_PHONE_ID)
        parentOfThis.parentFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .remove(parentOfThis).commit()
    }

    /**
     * Left empty: accuracy changes do not affect the progress.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDetach() {
        // Stops shakes from reaching a fragment that has left its activity.
        sensorManager.unregisterListener(this)
        super.onDetach()
    }
}
