/*
 * View binding for the camera bonus layout: bind looks up seven child views by id and wraps them
 * with the ConstraintLayout root in one object, and the inflate overloads end in bind. The
 * labelled block missingId gives a single failure exit, whose error names the first view in lookup
 * order that is absent from the layout.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView croixCamera;

  @NonNull
  public final ImageView imgCS;

  @NonNull
  public final LinearLayout layoutNbTaps;

  @NonNull
  public final TextView nbTap;

  @NonNull
  public final TextView temps;

  @NonNull
  public final TextView txtBonus;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private; instances come only from bind, which has checked every view for null.
   */
  private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView croixCamera,
      @NonNull ImageView imgCS, @NonNull LinearLayout layoutNbTaps, @NonNull TextView nbTap,
      @NonNull TextView temps, @NonNull TextView txtBonus, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.croixCamera = croixCamera;
    this.imgCS = imgCS;
    this.layoutNbTaps = layoutNbTaps;
    this.nbTap = nbTap;
    this.temps = temps;
    this.txtBonus = txtBonus;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters; addView follows
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.croixCamera;
      // Searches the children of rootView, not rootView itself.
      ImageView croixCamera = ViewBindings.findChildViewById(rootView, id);
      if (croixCamera == null) {
        break missingId;
      }

      id = R.id.imgCS;
      ImageView imgCS = ViewBindings.findChildViewById(rootView, id);
      if (imgCS == null) {
        break missingId;
      }

      id = R.id.layoutNbTaps;
      LinearLayout layoutNbTaps = ViewBindings.findChildViewById(rootView, id);
      if (layoutNbTaps == null) {
        break missingId;
      }

      id = R.id.nbTap;
      TextView nbTap = ViewBindings.findChildViewById(rootView, id);
      if (nbTap == null) {
        break missingId;
      }

      id = R.id.temps;
      TextView temps = ViewBindings.findChildViewById(rootView, id);
      if (temps == null) {
        break missingId;
      }

      id = R.id.txtBonus;
      TextView txtBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout fails
      // the cast here.
      return new FragmentCameraBinding((ConstraintLayout) rootView, croixCamera, imgCS,
          layoutNbTaps, nbTap, temps, txtBonus, viewFinder);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
