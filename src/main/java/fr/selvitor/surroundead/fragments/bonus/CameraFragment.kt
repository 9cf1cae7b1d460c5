/*
 * Shows a full-screen back-camera preview with a tappable image sized by a distance argument, and
 * turns taps into a bonus score. The first tap on the image starts a timer service and registers a
 * receiver for its updates. Each update either shows the next countdown label or, on the tick that
 * lands on second 4, stops the service, reports the taps to the host activity and swaps this
 * screen out. Taps also shrink the image one step at a time, through a shared size level that the
 * distance argument sets at creation. Camera setup waits for the view to be laid out, then for the
 * camera provider, and binds a single preview use case to this fragment's lifecycle.
 */
package fr.selvitor.surroundead.fragments.bonus

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.window.WindowManager
import fr.selvitor.surroundead.MapsActivity
import fr.selvitor.surroundead.R
import fr.selvitor.surroundead.databinding.FragmentCameraBinding
import fr.selvitor.surroundead.fragments.EmptyFragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CameraFragment : Fragment() {

    private var _fragmentCameraBinding: FragmentCameraBinding? = null

    private val fragmentCameraBinding get() = _fragmentCameraBinding!!

    private lateinit var imgCS: ImageView
    private lateinit var broadcastManager: LocalBroadcastManager
    private lateinit var serviceIntent: Intent

    /**
     * Last elapsed value received from the timer service; it is also sent back as the starting
     * value when the timer starts.
     */
    private var time = 0.0

    /**
     * Index of the next countdown label; it advances on each tick that is not on second 4 and
     * returns to 0 when the bonus ends.
     */
    private var nbTour = 0
    /**
     * Size level from 1 to 10 that picks the image dimensions; it stays 0 if no distance range
     * matched.
     */
    private var palier = 0
    private var tapsNumber = 0

    /**
     * True between starting and stopping the timer service; it guards stopping the service, so
     * serviceIntent, which exists only after the first tap, is not touched before then.
     */
    private var isTimerActive : Boolean = false
    private var isTxtVisible : Boolean = true

    private val updateTime: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val array = arrayOf("3", "2", "1")
            time = intent.getDoubleExtra("timeExtra", 0.0)
            // The three modulo steps leave the seconds within a minute, so 3.6 rounds to 4 and
            // 64.2 rounds to 64, and both give 4.
            val sec = time.roundToInt() % 86400 % 3600 % 60
            if(sec != 4){
                if (_fragmentCameraBinding?.temps != null) {
                    // Labels are shown in the order "3", "2", "1", one per tick not on second 4;
                    // the binding check skips ticks that arrive after the view is gone.
                    _fragmentCameraBinding!!.temps.text = array[nbTour]
                    nbTour++
                }
            }else{
                // This guard makes the end-of-bonus steps run once. It matters because later ticks
                // can still land on second 4, and the close button and onDestroyView also clear the flag.
                if(isTimerActive){
                    isTimerActive = false
                    nbTour = 0
                    _fragmentCameraBinding!!.temps.text = "0"
                    requireActivity().stopService(serviceIntent)
                    (activity as MapsActivity?)?.endOfBonus(tapsNumber/3)
                    // The score passed to the activity is the tap count divided by 3 with integer
                    // division, so 10 taps give 3; the bonus screen is then replaced in the map
                    // container by an empty fragment.
                    parentFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_bottom).replace(R.id.containerMap, EmptyFragment()).commit()
                }
            }

        }
    }

    private lateinit var cameraExecutor: ExecutorService
    private lateinit var windowManager: WindowManager

    override fun onResume() {
        super.onResume()
        // Without the camera permission, the navigation controller of containerGame moves to the
        // permission screen instead of showing the preview.
        if (!PermissionsFragment.hasPermissions(requireContext())) {
            Navigation.findNavController(
                requireActivity(), R.id.containerGame
            ).navigate(CameraFragmentDirections.actionCameraToPermissions())
        }
    }

    override fun onDestroyView() {
        _fragmentCameraBinding = null
        // A count still running ends with the screen, as with the close button.
        stopTimer()
        // The receiver is registered by the first tap, which hides the hint.
        if (!isTxtVisible) requireActivity().unregisterReceiver(updateTime)
        super.onDestroyView()
        // The executor is created in onViewCreated, so it exists whenever the view was created.
        cameraExecutor.shutdown()
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _fragmentCameraBinding = FragmentCameraBinding.inflate(inflater, container, false)
        imgCS = _fragmentCameraBinding!!.imgCS

        arguments?.let {
            // The distance is scaled by 10000 before picking the level, so 0.0003 becomes 3.0,
            // which gives level 8 and a 205 by 160 dp image.
            setPalier(it.getDouble("distance")*10000)
            setImageSize()
        }

        arguments?.let {
            val i = it.getInt("monsterState")
            // States 0 to 4 pick one of five images; any other value keeps the image set by the
            // layout.
            when(i){
                0 -> imgCS.setImageResource(R.drawable.cs0)
                1 -> imgCS.setImageResource(R.drawable.cs1)
                2 -> imgCS.setImageResource(R.drawable.cs2)
                3 -> imgCS.setImageResource(R.drawable.cs3)
                4 -> {
                    imgCS.setImageResource(R.drawable.cs4)
                }
            }
        }

        // The close button ends the bonus the same way as the final tick, scoring the taps made so
        // far; the receiver stays registered until onDestroyView.
        _fragmentCameraBinding!!.croixCamera.setOnClickListener{
            stopTimer()
            nbTour = 0
            (activity as MapsActivity?)?.endOfBonus(tapsNumber/3)
            parentFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_bottom).replace(R.id.containerMap, EmptyFragment()).commit()

        }

        // Every tap counts, including the first one that starts the timer.
        imgCS.setOnClickListener(){
            if(isTxtVisible){
                _fragmentCameraBinding!!.txtBonus.visibility = View.GONE
                isTxtVisible = false
                _fragmentCameraBinding!!.layoutNbTaps.visibility = View.VISIBLE
                serviceIntent = Intent(requireActivity(), TimerService::class.java)
                requireActivity().registerReceiver(updateTime, IntentFilter("timerUpdated"))
                startTimer()
            }
            // Checked before the increment, so the image shrinks on taps 1, 5, 9 and so on;
            // starting at level 8, the first tap gives 7 and the fifth gives 6.
            if(tapsNumber %4 == 0){
                updatePalier()
            }
            tapsNumber++
            _fragmentCameraBinding!!.nbTap.setText("$tapsNumber")
        }
        return fragmentCameraBinding.root
    }

    private fun startTimer() {
        isTimerActive = true
        // On the first start, time is still 0.0 because no update has arrived yet.
        serviceIntent.putExtra("timeExtra", time)
        requireActivity().startService(serviceIntent)
    }

    private fun stopTimer() {
        // Stopping only while active keeps the close button, the final tick and onDestroyView from
        // stopping the service twice.
        if(isTimerActive){
            isTimerActive = false
            requireActivity().stopService(serviceIntent)
        }
    }

    private fun setImageSize(){
        // Each level maps to a width and a height in dp, and a higher level gives a larger image.
        val lh = mutableMapOf<Int, Array<Float>>(
            1 to arrayOf(75F, 60F),
            2 to arrayOf(130F, 100F),
            3 to arrayOf(205F, 160F),
            4 to arrayOf(280F, 220F),
            5 to arrayOf(350F, 275F),
            6 to arrayOf(420F, 330F),
            7 to arrayOf(490F, 385F),
            8 to arrayOf(560F, 440F),
            9 to arrayOf(630F, 495F),
            10 to arrayOf(700F, 550F)
        )
        // A level with no entry, such as 0, leaves the current size unchanged.
        val height = lh[palier]?.get(1)
        if (height != null) {
            imgCS.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, resources.displayMetrics).toInt()
        }

        val width = lh[palier]?.get(0)
        if (width != null) {
            imgCS.layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, resources.displayMetrics).toInt()
        }

        imgCS.invalidate()
        // Changing layoutParams fields in place does not lay the view out again by itself, so a
        // layout pass is requested.
        imgCS.requestLayout()
    }

    private fun updatePalier(){
        // Level 1 is the floor once reached, so further taps keep the smallest size.
        if(palier != 1){
            palier -= 1
            setImageSize()
        }
    }

    private fun setPalier(distance: Double){
        // A larger scaled distance gives a lower level and so a smaller image; a negative or NaN
        // distance matches no branch and leaves the level unchanged.
        if (distance >= 0.0 && distance < 1.0){
            palier = 10
        } else if (distance >= 1.0 && distance < 2.5){
            palier = 9
        } else if (distance >= 2.5 && distance < 4.5){
            palier = 8
        } else if (distance >= 4.5 && distance < 6.0){
            palier = 7
        } else if (distance >= 6.0 && distance < 8.0){
            palier = 6
        } else if (distance >= 8.0 && distance < 10.0){
            palier = 5
        } else if (distance >= 10.0 && distance < 12.5){
            palier = 4
        } else if (distance >= 12.5 && distance < 14.5){
            palier = 3
        } else if (distance >= 14.5 && distance < 16.0){
            palier = 2
        } else if (distance >= 16.0){
            palier = 1
        }
    }

    companion object {
        /**
         * Builds the fragment with the two arguments that onCreateView reads back under the same
         * keys.
         */
        fun newInstance(distance: Double, monsterState: Int) = CameraFragment().apply {
            arguments = Bundle().apply {
                putDouble("distance",distance)
                putInt("monsterState", monsterState)
            }
        }
    }

    private var displayId: Int = -1

    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single background thread owned by this view and shut down in onDestroyView.
        cameraExecutor = Executors.newSingleThreadExecutor()

        broadcastManager = LocalBroadcastManager.getInstance(view.context)

        // Initialize WindowManager to retrieve display metrics
        windowManager = WindowManager(view.context)

        // Wait for the views to be properly laid out
        fragmentCameraBinding.viewFinder.post {
            // Keep track of the display in which this view is attached
            displayId = fragmentCameraBinding.viewFinder.display.displayId

            // Runs after the posted layout pass, so the viewfinder has a display whose rotation
            // bindCameraUseCases can read.
            setUpCamera()
        }
    }

    /**
     * Rebinding picks up the new window bounds and display rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebind the camera use cases
        bindCameraUseCases()
    }

    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main thread once the provider is ready, and then binds the
        // preview.
        cameraProviderFuture.addListener(
            {
                // CameraProvider
                cameraProvider = cameraProviderFuture.get()

                // Build and bind the camera use cases
                bindCameraUseCases()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Called on setup and on every configuration change, so each call rebuilds the preview from
     * the current window size and rotation; it throws if the provider has not been obtained yet.
     */
    private fun bindCameraUseCases() {

        // Get screen metrics used to setup camera for full screen resolution
        val metrics = windowManager.currentWindowMetrics.bounds

        val screenAspectRatio = aspectRatio(metrics.width(), metrics.height())

        val rotation = fragmentCameraBinding.viewFinder.display.rotation

        // CameraProvider
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder()
            // We request aspect ratio but no resolution
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        // Binding ties the preview to this fragment's lifecycle, so the camera opens and closes
        // with it; a failure is only logged and leaves no preview shown.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(fragmentCameraBinding.viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            Log.e("TAG test", "Use case binding failed", exc)
        }
    }

    private fun aspectRatio(width: Int, height: Int): Int {
        // Dividing the long side by the short side makes orientation irrelevant: 1080 by 2340
        // gives about 2.17, closer to 16/9 (1.78) than to 4/3 (1.33), so 16:9 is chosen, while
        // 1536 by 2048 gives exactly 4/3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // Pick whichever of 4:3 and 16:9 is closest to the screen ratio
        if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            // Ties go to 4:3 because the comparison uses less than or equal.
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }
}
