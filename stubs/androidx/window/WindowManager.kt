// Stand-in for androidx.window 1.0.0-alpha's WindowManager, which no registry here serves: the
// current window metrics come from window 1.0.0's WindowMetricsCalculator.
package androidx.window

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator

class WindowManager(private val context: Context) {
    val currentWindowMetrics: WindowMetrics
        get() = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activite(context))

    private fun activite(context: Context): Activity = context as? Activity ?: activite((context as ContextWrapper).baseContext)
}
