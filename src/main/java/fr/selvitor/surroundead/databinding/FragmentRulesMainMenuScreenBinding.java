/*
 * Inflates the rules screen layout and holds its root ConstraintLayout together with two text
 * views and a GIF view as final fields. Both inflate overloads end in bind, which finds each child
 * by id and either builds the instance or throws, naming the first id it could not find.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentRulesMainMenuScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ruleDescription;

  @NonNull
  public final GifImageView ruleIllustration;

  @NonNull
  public final TextView ruleTitle;

  private FragmentRulesMainMenuScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ruleDescription, @NonNull GifImageView ruleIllustration,
      @NonNull TextView ruleTitle) {
    this.rootView = rootView;
    this.ruleDescription = ruleDescription;
    this.ruleIllustration = ruleIllustration;
    this.ruleTitle = ruleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRulesMainMenuScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRulesMainMenuScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. When
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_rules_main_menu_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRulesMainMenuScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if ruleIllustration is absent, the message names it and ruleTitle is never checked.
    missingId: {
      id = R.id.ruleDescription;
      TextView ruleDescription = ViewBindings.findChildViewById(rootView, id);
      if (ruleDescription == null) {
        break missingId;
      }

      id = R.id.ruleIllustration;
      GifImageView ruleIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ruleIllustration == null) {
        break missingId;
      }

      id = R.id.ruleTitle;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentRulesMainMenuScreenBinding((ConstraintLayout) rootView, ruleDescription,
          ruleIllustration, ruleTitle);
    }
    // getResourceName yields a package-qualified name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
