/*
 * Supplies the camera-to-permissions navigation action as an argument-free NavDirections; the
 * private constructor leaves only the static factory usable.
 */
package fr.selvitor.surroundead.fragments.bonus;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import fr.selvitor.surroundead.R;

public class CameraFragmentDirections {
  private CameraFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCameraToPermissions() {
    return new ActionOnlyNavDirections(R.id.action_camera_to_permissions);
  }
}
