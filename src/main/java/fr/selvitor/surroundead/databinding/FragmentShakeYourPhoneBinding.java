/*
 * Inflates the fragment_shake_your_phone layout and holds its root together with a text view and a
 * ProgressBar as final fields. Both inflate overloads end in bind, which checks the two ids in
 * order and either constructs the binding or throws, naming the missing one.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

public final class FragmentShakeYourPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pourcentageShake;

  @NonNull
  public final ProgressBar progressBarShake;

  private FragmentShakeYourPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pourcentageShake, @NonNull ProgressBar progressBarShake) {
    this.rootView = rootView;
    this.pourcentageShake = pourcentageShake;
    this.progressBarShake = progressBarShake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShakeYourPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShakeYourPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the binding always wraps the layout root.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_shake_your_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShakeYourPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order. If pourcentage_shake is missing, the block exits at once and
    // progressBar_shake is never searched.
    missingId: {
      id = R.id.pourcentage_shake;
      TextView pourcentageShake = ViewBindings.findChildViewById(rootView, id);
      if (pourcentageShake == null) {
        break missingId;
      }

      id = R.id.progressBar_shake;
      ProgressBar progressBarShake = ViewBindings.findChildViewById(rootView, id);
      if (progressBarShake == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the root element of fragment_shake_your_phone has that
      // type; otherwise ClassCastException is thrown.
      return new FragmentShakeYourPhoneBinding((ConstraintLayout) rootView, pourcentageShake,
          progressBarShake);
    }
    // The resource name replaces the raw integer id, giving a readable message such as
    // package:id/progressBar_shake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
