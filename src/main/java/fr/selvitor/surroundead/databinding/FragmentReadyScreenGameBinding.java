/*
 * Binds the fragment_ready_screen_game layout, exposing buttonReady and progressWheel beside its
 * ConstraintLayout root. inflate reads the layout and passes the root to bind. bind requires both
 * children; if one is absent it throws, naming the first id it could not find.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

public final class FragmentReadyScreenGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonReady;

    /**
     * ContentLoadingProgressBar from androidx.core. The layout element under progressWheel must be
     * this class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ContentLoadingProgressBar progressWheel;

    /**
     * Only bind calls this, with both views already found.
     */
    private FragmentReadyScreenGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonReady, @NonNull ContentLoadingProgressBar progressWheel) {
        this.rootView = rootView;
        this.buttonReady = buttonReady;
        this.progressWheel = progressWheel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadyScreenGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReadyScreenGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, then adds the root itself if asked. A null parent is only
        // valid with attachToParent false.
        View root = inflater.inflate(R.layout.fragment_ready_screen_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReadyScreenGameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Example: if buttonReady is found but progressWheel is not, the break leaves id equal
            // to R.id.progressWheel, and that name goes into the exception.
            id = R.id.buttonReady;
            Button buttonReady = ViewBindings.findChildViewById(rootView, id);
            if (buttonReady == null) {
                break missingId;
            }

            id = R.id.progressWheel;
            ContentLoadingProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
            if (progressWheel == null) {
                break missingId;
            }

            // The root is cast only after both lookups; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentReadyScreenGameBinding((ConstraintLayout) rootView, buttonReady,
                    progressWheel);
        }
        // Converts the id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
