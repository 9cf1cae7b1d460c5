/*
 * View binding for a layout whose root is itself a Button, so the root is the only view it holds
 * and bind looks up no children.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.selvitor.surroundead.R;

public final class ComponentDefaultButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ComponentDefaultButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDefaultButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDefaultButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent only supplies layout parameters;
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.component_default_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDefaultButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a Button fails here with a ClassCastException.
    return new ComponentDefaultButtonBinding((Button) rootView);
  }
}
