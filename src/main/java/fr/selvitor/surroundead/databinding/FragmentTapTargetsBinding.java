/*
 * Inflates the fragment_tap_targets layout and holds its root together with the score and timer
 * text views and the target ImageView as final fields. Both inflate overloads pass through bind,
 * which resolves the three ids in order and either builds the binding or throws
 * NullPointerException for the first id it cannot find.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

/**
 * Each instance only holds view references set once in the private constructor, so a new binding
 * is needed for every newly inflated layout.
 */
public final class FragmentTapTargetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView score;

  @NonNull
  public final ImageView targetButton;

  @NonNull
  public final TextView timer;

  private FragmentTapTargetsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView score,
      @NonNull ImageView targetButton, @NonNull TextView timer) {
    this.rootView = rootView;
    this.score = score;
    this.targetButton = targetButton;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTapTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTapTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that the root layout itself is returned. Attaching is done
    // separately when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tap_targets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTapTargetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out with id set to the last id tried is what lets the single throw below report the
    // right view. If score and target_button resolve but timer does not, id is R.id.timer.
    missingId: {
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.target_button;
      ImageView targetButton = ViewBindings.findChildViewById(rootView, id);
      if (targetButton == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. The root must be a
      // ConstraintLayout or the cast throws.
      return new FragmentTapTargetsBinding((ConstraintLayout) rootView, score, targetButton,
          timer);
    }
    // Only the first missing id is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
