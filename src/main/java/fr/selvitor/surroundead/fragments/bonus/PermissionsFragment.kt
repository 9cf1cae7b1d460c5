package fr.selvitor.surroundead.fragments.bonus

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * onRequestPermissionsResult does not compare the request code.
 */
private const val PERMISSIONS_REQUEST_CODE = 10
private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

class PermissionsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
            return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The request is repeated on every resume until it is answered. A denial is only logged,
        // and not asked again while the app runs: the dialog closing resumes this screen.
        if (!isRefusee && !hasPermissions(requireContext())) {
            requestPermissions(PERMISSIONS_REQUIRED, PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // getOrNull treats an empty result, as from a cancelled request, as not granted. Only the
        // first entry is checked.
        if (PackageManager.PERMISSION_GRANTED != grantResults.getOrNull(0)) {
            Log.e("np/PermissionsFragment", "Permission not granted")
            // A cancelled request, with an empty result, is asked again on the next resume.
            isRefusee = grantResults.isNotEmpty()
        }
    }

    companion object {

        private var isRefusee = false

        /**
         * Returns true only when every required permission is granted.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
