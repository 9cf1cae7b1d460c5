/*
 * Binds the fragment_regle_mini_jeu layout. Its children include two nested ConstraintLayouts, a
 * GifImageView from the pl.droidsonroids.gif library, a Button, an ImageView and three TextViews.
 * inflate reads the layout and hands its root to bind. bind locates the eight children by id in
 * field order and builds the binding through the private constructor, or throws naming the first
 * id not found. Fields are final and set once, so the binding stays tied to the tree bind was
 * given.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentRegleMiniJeuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by id; it is not the root.
     */
    @NonNull
    public final ConstraintLayout bandeauRegleMiniJeu;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    /**
     * Declared as GifImageView, so the layout must put that library view under illustrationRegle.
     * A plain ImageView there would make the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final GifImageView illustrationRegle;

    @NonNull
    public final Button lanceJeuRegleMiniJeu;

    @NonNull
    public final TextView regles;

    @NonNull
    public final ImageView retourArriereRegleMiniJeu;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView titreRegleMiniJeu;

    /**
     * Reached only from bind after all eight lookups succeeded, so every argument is non-null.
     */
    private FragmentRegleMiniJeuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bandeauRegleMiniJeu,
            @NonNull ConstraintLayout constraintLayout2, @NonNull GifImageView illustrationRegle,
            @NonNull Button lanceJeuRegleMiniJeu, @NonNull TextView regles,
            @NonNull ImageView retourArriereRegleMiniJeu, @NonNull TextView textView2,
            @NonNull TextView titreRegleMiniJeu) {
        this.rootView = rootView;
        this.bandeauRegleMiniJeu = bandeauRegleMiniJeu;
        this.constraintLayout2 = constraintLayout2;
        this.illustrationRegle = illustrationRegle;
        this.lanceJeuRegleMiniJeu = lanceJeuRegleMiniJeu;
        this.regles = regles;
        this.retourArriereRegleMiniJeu = retourArriereRegleMiniJeu;
        this.textView2 = textView2;
        this.titreRegleMiniJeu = titreRegleMiniJeu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegleMiniJeuBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent: the root comes back detached, with no container to resolve its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegleMiniJeuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand below when requested.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_regle_mini_jeu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegleMiniJeuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Example: if only titreRegleMiniJeu is absent, seven lookups succeed and the eighth
            // breaks with id set to R.id.titreRegleMiniJeu, so nothing is constructed and that
            // name is reported.
            id = R.id.bandeauRegleMiniJeu;
            ConstraintLayout bandeauRegleMiniJeu = ViewBindings.findChildViewById(rootView, id);
            if (bandeauRegleMiniJeu == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.illustrationRegle;
            GifImageView illustrationRegle = ViewBindings.findChildViewById(rootView, id);
            if (illustrationRegle == null) {
                break missingId;
            }

            id = R.id.lanceJeuRegleMiniJeu;
            Button lanceJeuRegleMiniJeu = ViewBindings.findChildViewById(rootView, id);
            if (lanceJeuRegleMiniJeu == null) {
                break missingId;
            }

            id = R.id.regles;
            TextView regles = ViewBindings.findChildViewById(rootView, id);
            if (regles == null) {
                break missingId;
            }

            id = R.id.retourArriereRegleMiniJeu;
            ImageView retourArriereRegleMiniJeu = ViewBindings.findChildViewById(rootView, id);
            if (retourArriereRegleMiniJeu == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.titreRegleMiniJeu;
            TextView titreRegleMiniJeu = ViewBindings.findChildViewById(rootView, id);
            if (titreRegleMiniJeu == null) {
                break missingId;
            }

            // The root cast happens only here, after every child was found. A root of another type
            // throws ClassCastException rather than the missing-view message.
            return new FragmentRegleMiniJeuBinding((ConstraintLayout) rootView,
                    bandeauRegleMiniJeu, constraintLayout2, illustrationRegle, lanceJeuRegleMiniJeu,
                    regles, retourArriereRegleMiniJeu, textView2, titreRegleMiniJeu);
        }
        // Reached only by a break, so id is the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
