/*
 * Binds the fragment_master_mind layout. inflate reads the layout and hands its root to bind. bind
 * finds ReStartPartie, answersField, feedBack, timer and valider under the root by id, and the
 * private constructor stores them together with the root. The root also serves as fondMastermind.
 * A child not found ends bind with a NullPointerException naming its id.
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

public final class FragmentMasterMindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button ReStartPartie;

    @NonNull
    public final EditText answersField;

    @NonNull
    public final TextView feedBack;

    /**
     * Same object as rootView, reached under this extra name; it comes from a cast of the root,
     * not from a lookup.
     */
    @NonNull
    public final ConstraintLayout fondMastermind;

    @NonNull
    public final TextView timer;

    @NonNull
    public final Button valider;

    /**
     * Only bind reaches this, after all five lookups succeeded.
     */
    private FragmentMasterMindBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button ReStartPartie, @NonNull EditText answersField,
            @NonNull TextView feedBack, @NonNull ConstraintLayout fondMastermind,
            @NonNull TextView timer, @NonNull Button valider) {
        this.rootView = rootView;
        this.ReStartPartie = ReStartPartie;
        this.answersField = answersField;
        this.feedBack = feedBack;
        this.fondMastermind = fondMastermind;
        this.timer = timer;
        this.valider = valider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMasterMindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMasterMindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below by addView.
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_master_mind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMasterMindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Example: a layout lacking timer passes the ReStartPartie, answersField and feedBack
            // lookups, then breaks with id equal to R.id.timer, and valider is never looked up.
            id = R.id.ReStartPartie;
            Button ReStartPartie = ViewBindings.findChildViewById(rootView, id);
            if (ReStartPartie == null) {
                break missingId;
            }

            id = R.id.answersField;
            EditText answersField = ViewBindings.findChildViewById(rootView, id);
            if (answersField == null) {
                break missingId;
            }

            id = R.id.feedBack;
            TextView feedBack = ViewBindings.findChildViewById(rootView, id);
            if (feedBack == null) {
                break missingId;
            }

            // Taken from the root by cast, so it needs no id check. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout fondMastermind = (ConstraintLayout) rootView;

            id = R.id.timer;
            TextView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.valider;
            Button valider = ViewBindings.findChildViewById(rootView, id);
            if (valider == null) {
                break missingId;
            }

            return new FragmentMasterMindBinding((ConstraintLayout) rootView, ReStartPartie,
                    answersField, feedBack, fondMastermind, timer, valider);
        }
        // Only reached through a break, so id is always the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
