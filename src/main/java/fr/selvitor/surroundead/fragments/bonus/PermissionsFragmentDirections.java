/*
 * Supplies the permissions-to-camera navigation action as an argument-free NavDirections; the
 * private constructor leaves only the static factory method usable.
 */
package fr.selvitor.surroundead.fragments.bonus;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import fr.selvitor.surroundead.R;

public class PermissionsFragmentDirections {
  private PermissionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPermissionsToCamera() {
    return new ActionOnlyNavDirections(R.id.action_permissions_to_camera);
  }
}
