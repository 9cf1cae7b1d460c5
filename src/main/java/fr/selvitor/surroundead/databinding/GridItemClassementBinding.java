/*
 * Inflates the grid_item_classement layout and holds its LinearLayout root together with four text
 * views, city, position, pseudo and time, as final fields. Both inflate overloads lead to bind,
 * which resolves the four ids in order and either builds the binding or throws
 * NullPointerException naming the first missing id. Each instance only stores view references
 * fixed at construction.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

/**
 * The root is typed LinearLayout here, so getRoot returns that type rather than ConstraintLayout.
 */
public final class GridItemClassementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView pseudo;

  @NonNull
  public final TextView time;

  private GridItemClassementBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull TextView position, @NonNull TextView pseudo, @NonNull TextView time) {
    this.rootView = rootView;
    this.city = city;
    this.position = position;
    this.pseudo = pseudo;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemClassementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the view receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemClassementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by hand below if requested, so the returned
    // binding still wraps the item root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_item_classement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemClassementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups stop at the first absent view. If position is missing, pseudo and time are not
    // searched and id remains R.id.position for the message.
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.pseudo;
      TextView pseudo = ViewBindings.findChildViewById(rootView, id);
      if (pseudo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new GridItemClassementBinding((LinearLayout) rootView, city, position, pseudo, time);
    }
    // getResourceName turns the integer id into a readable package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
