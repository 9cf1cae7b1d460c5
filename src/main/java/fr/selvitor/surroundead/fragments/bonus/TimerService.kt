package fr.selvitor.surroundead.fragments.bonus

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

/**
 * Counts the seconds of the camera bonus: every second it adds one to "timeExtra", then
 * broadcasts it in a "timerUpdated" intent for CameraFragment.
 */
class TimerService : Service() {
    private val handler = Handler(Looper.getMainLooper())
    private var time = 0.0

    private val tick = object : Runnable {
        override fun run() {
            time++
            sendBroadcast(Intent("timerUpdated").putExtra("timeExtra", time))
            handler.postDelayed(this, 1000)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        time = intent?.getDoubleExtra("timeExtra", 0.0) ?: 0.0
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
