/*
 * Exposes the fifteen child views of the fragment_parametres layout as final fields, alongside its
 * ConstraintLayout root. Both inflate overloads end in bind. bind checks each id in field order
 * and passes the views it found to the private constructor, so no field can be null once an
 * instance exists. A layout lacking any of the fifteen makes bind throw instead of returning a
 * partial binding.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

public final class FragmentParametresBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ImageViewMarius;

    /**
     * Declared as ImageButton, so the view under button_bug must be one for bind to succeed.
     */
    @NonNull
    public final ImageButton buttonBug;

    @NonNull
    public final TextView illustratrice;

    @NonNull
    public final ImageView illustratriceIV;

    @NonNull
    public final TextView illustratriceTV;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView infoTxtCredits1;

    @NonNull
    public final TextView infoTxtCredits2;

    /**
     * A nested ConstraintLayout found by id; it is a different view from rootView.
     */
    @NonNull
    public final ConstraintLayout layoutMembres;

    @NonNull
    public final LinearLayout layoutSettings;

    /**
     * SwitchCompat from AppCompat, not the platform Switch. The layout element under switch_volume
     * must be this class or a subclass.
     */
    @NonNull
    public final SwitchCompat switchVolume;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    /**
     * Called only from bind, after all fifteen lookups returned non-null.
     */
    private FragmentParametresBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ImageViewMarius, @NonNull ImageButton buttonBug,
            @NonNull TextView illustratrice, @NonNull ImageView illustratriceIV,
            @NonNull TextView illustratriceTV, @NonNull ImageView imageView2,
            @NonNull TextView infoTxtCredits1, @NonNull TextView infoTxtCredits2,
            @NonNull ConstraintLayout layoutMembres, @NonNull LinearLayout layoutSettings,
            @NonNull SwitchCompat switchVolume, @NonNull TextView textView,
            @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.ImageViewMarius = ImageViewMarius;
        this.buttonBug = buttonBug;
        this.illustratrice = illustratrice;
        this.illustratriceIV = illustratriceIV;
        this.illustratriceTV = illustratriceTV;
        this.imageView2 = imageView2;
        this.infoTxtCredits1 = infoTxtCredits1;
        this.infoTxtCredits2 = infoTxtCredits2;
        this.layoutMembres = layoutMembres;
        this.layoutSettings = layoutSettings;
        this.switchVolume = switchVolume;
        this.textView = textView;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParametresBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is returned detached and its layout_ attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParametresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand below. attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_parametres, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParametresBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow this order. Example: if textView3 and textView5 are both absent, the
            // exception names textView3, since it is reached first and the block exits there.
            id = R.id.ImageViewMarius;
            ImageView ImageViewMarius = ViewBindings.findChildViewById(rootView, id);
            if (ImageViewMarius == null) {
                break missingId;
            }

            id = R.id.button_bug;
            // findChildViewById does no type check of its own. A view under this id that is not an
            // ImageButton surfaces as ClassCastException at this assignment, not as the
            // missing-view error.
            ImageButton buttonBug = ViewBindings.findChildViewById(rootView, id);
            if (buttonBug == null) {
                break missingId;
            }

            id = R.id.illustratrice;
            TextView illustratrice = ViewBindings.findChildViewById(rootView, id);
            if (illustratrice == null) {
                break missingId;
            }

            id = R.id.illustratriceIV;
            ImageView illustratriceIV = ViewBindings.findChildViewById(rootView, id);
            if (illustratriceIV == null) {
                break missingId;
            }

            id = R.id.illustratriceTV;
            TextView illustratriceTV = ViewBindings.findChildViewById(rootView, id);
            if (illustratriceTV == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.infoTxtCredits1;
            TextView infoTxtCredits1 = ViewBindings.findChildViewById(rootView, id);
            if (infoTxtCredits1 == null) {
                break missingId;
            }

            id = R.id.infoTxtCredits2;
            TextView infoTxtCredits2 = ViewBindings.findChildViewById(rootView, id);
            if (infoTxtCredits2 == null) {
                break missingId;
            }

            id = R.id.layout_membres;
            ConstraintLayout layoutMembres = ViewBindings.findChildViewById(rootView, id);
            if (layoutMembres == null) {
                break missingId;
            }

            id = R.id.layout_settings;
            LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettings == null) {
                break missingId;
            }

            id = R.id.switch_volume;
            // Same rule as for buttonBug: a view of the wrong class here throws ClassCastException
            // at the assignment.
            SwitchCompat switchVolume = ViewBindings.findChildViewById(rootView, id);
            if (switchVolume == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed.
            return new FragmentParametresBinding((ConstraintLayout) rootView, ImageViewMarius,
                    buttonBug, illustratrice, illustratriceIV, illustratriceTV, imageView2,
                    infoTxtCredits1, infoTxtCredits2, layoutMembres, layoutSettings, switchVolume,
                    textView, textView3, textView5, textView6);
        }
        // Reached only by a break; the message carries the package:type/entry name of the first
        // absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
