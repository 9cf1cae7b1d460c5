/*
 * Gives typed access to the two views of the fragment_mini_jeu__reaction layout,
 * reactionRectangleCentral and reactionScoreJoueur, beneath a ConstraintLayout root. inflate reads
 * the layout and hands the root to bind. bind looks up both ids in turn, then either builds the
 * binding or throws, naming the first id it could not find.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

public final class FragmentMiniJeuReactionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout reactionRectangleCentral;

    @NonNull
    public final TextView reactionScoreJoueur;

    /**
     * Reached only from bind, once both views were found.
     */
    private FragmentMiniJeuReactionBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout reactionRectangleCentral, @NonNull TextView reactionScoreJoueur) {
        this.rootView = rootView;
        this.reactionRectangleCentral = reactionRectangleCentral;
        this.reactionScoreJoueur = reactionScoreJoueur;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMiniJeuReactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMiniJeuReactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and done manually below. A null parent is only allowed when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_mini_jeu__reaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMiniJeuReactionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If both ids are absent, only reaction_rectangle_central is reported, because the
            // block exits at the first failed lookup.
            id = R.id.reaction_rectangle_central;
            FrameLayout reactionRectangleCentral = ViewBindings.findChildViewById(rootView, id);
            if (reactionRectangleCentral == null) {
                break missingId;
            }

            id = R.id.reaction_scoreJoueur;
            TextView reactionScoreJoueur = ViewBindings.findChildViewById(rootView, id);
            if (reactionScoreJoueur == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups. A root of the wrong type with both
            // children present therefore still fails, with ClassCastException rather than the
            // missing-view message.
            return new FragmentMiniJeuReactionBinding((ConstraintLayout) rootView,
                    reactionRectangleCentral, reactionScoreJoueur);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
