/*
 * Inflates the fragment_vibre_game layout and holds its root, a TextView, two Buttons, an
 * EditText, and mainViewVibreGame as final fields. Both inflate overloads funnel into bind, which
 * looks up four child ids in order and either constructs the binding or throws
 * NullPointerException naming the first absent id. Unlike the other fields, mainViewVibreGame is
 * not looked up; bind fills it with the root view itself.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

public final class FragmentVibreGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final Button buttonValider;

  @NonNull
  public final EditText editTextAnswer;

  /**
   * Always the same object as rootView, because bind assigns it the root rather than searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout mainViewVibreGame;

  @NonNull
  public final Button playVibeButton;

  private FragmentVibreGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerTextView, @NonNull Button buttonValider,
      @NonNull EditText editTextAnswer, @NonNull ConstraintLayout mainViewVibreGame,
      @NonNull Button playVibeButton) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.buttonValider = buttonValider;
    this.editTextAnswer = editTextAnswer;
    this.mainViewVibreGame = mainViewVibreGame;
    this.playVibeButton = playVibeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVibreGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVibreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the binding wraps the layout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_vibre_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVibreGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup exits this block with id left at the id just searched, so the throw below
    // names exactly that view.
    missingId: {
      id = R.id.answerTextView;
      TextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.buttonValider;
      Button buttonValider = ViewBindings.findChildViewById(rootView, id);
      if (buttonValider == null) {
        break missingId;
      }

      id = R.id.editTextAnswer;
      EditText editTextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editTextAnswer == null) {
        break missingId;
      }

      // The root view is reused here instead of being searched for, so no id is recorded and this
      // step cannot break out. The cast still requires the root to be a ConstraintLayout.
      ConstraintLayout mainViewVibreGame = (ConstraintLayout) rootView;

      id = R.id.play_vibe_button;
      Button playVibeButton = ViewBindings.findChildViewById(rootView, id);
      if (playVibeButton == null) {
        break missingId;
      }

      // rootView and mainViewVibreGame are passed as one view under two names.
      return new FragmentVibreGameBinding((ConstraintLayout) rootView, answerTextView,
          buttonValider, editTextAnswer, mainViewVibreGame, playVibeButton);
    }
    // Produces a package-qualified name such as package:id/play_vibe_button for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
