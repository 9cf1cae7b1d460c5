/*
 * Holds typed references to the views of the fragment_main_screen_menu layout, so callers reach
 * them without their own lookups. Both inflate overloads read the layout and pass its root to
 * bind. bind finds each required child by id, wraps the included goToMap view in its own binding,
 * and builds the instance through the private constructor. Callers that already have an inflated
 * root can call bind directly. Every reference is final and set once, so an instance stays tied to
 * the one view tree it was bound from.
 */
package fr.selvitor.surroundead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.selvitor.surroundead.R;

public final class FragmentMainScreenMenuBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout, so a root of any other type makes bind throw ClassCastException instead of
     * returning.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonClassement;

    @NonNull
    public final ImageView buttonParametre;

    @NonNull
    public final ImageView buttonRules;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A binding object rather than a plain view: the goToMap id marks an included layout, and this
     * object's own fields reach the views inside that include.
     */
    @NonNull
    public final ComponentDefaultButtonBinding goToMap;

    @NonNull
    public final LinearLayout linearPseudo;

    /**
     * Same object as rootView, exposed under a second name. bind takes it from the root itself by
     * cast, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout mainViewScreenMenu;

    @NonNull
    public final ImageView pseudoAleatoireImageButton;

    @NonNull
    public final EditText pseudoEditText;

    @NonNull
    public final RadioButton radioButtonGrandeZone;

    @NonNull
    public final RadioButton radioButtonMoyenneZone;

    @NonNull
    public final RadioButton radioButtonPetiteZone;

    @NonNull
    public final RadioGroup radioGroupCharacter;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of these arguments
     * reaches it as null.
     */
    private FragmentMainScreenMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonClassement, @NonNull ImageView buttonParametre,
            @NonNull ImageView buttonRules, @NonNull CardView cardView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ComponentDefaultButtonBinding goToMap, @NonNull LinearLayout linearPseudo,
            @NonNull ConstraintLayout mainViewScreenMenu,
            @NonNull ImageView pseudoAleatoireImageButton, @NonNull EditText pseudoEditText,
            @NonNull RadioButton radioButtonGrandeZone, @NonNull RadioButton radioButtonMoyenneZone,
            @NonNull RadioButton radioButtonPetiteZone, @NonNull RadioGroup radioGroupCharacter) {
        this.rootView = rootView;
        this.buttonClassement = buttonClassement;
        this.buttonParametre = buttonParametre;
        this.buttonRules = buttonRules;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.goToMap = goToMap;
        this.linearPseudo = linearPseudo;
        this.mainViewScreenMenu = mainViewScreenMenu;
        this.pseudoAleatoireImageButton = pseudoAleatoireImageButton;
        this.pseudoEditText = pseudoEditText;
        this.radioButtonGrandeZone = radioButtonGrandeZone;
        this.radioButtonMoyenneZone = radioButtonMoyenneZone;
        this.radioButtonPetiteZone = radioButtonPetiteZone;
        this.radioGroupCharacter = radioGroupCharacter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainScreenMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainScreenMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent always false and adds the root by hand below, so a given
        // parent only supplies layout params during inflation. Passing attachToParent true with a
        // null parent dereferences null at addView.
        View root = inflater.inflate(R.layout.fragment_main_screen_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainScreenMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this fixed order. Example: if buttonClassement and buttonParametre
            // are found but buttonRules is not, id still holds R.id.buttonRules at the break, so
            // the exception names buttonRules and no later view is searched.
            id = R.id.buttonClassement;
            ImageView buttonClassement = ViewBindings.findChildViewById(rootView, id);
            if (buttonClassement == null) {
                break missingId;
            }

            id = R.id.buttonParametre;
            ImageView buttonParametre = ViewBindings.findChildViewById(rootView, id);
            if (buttonParametre == null) {
                break missingId;
            }

            id = R.id.buttonRules;
            ImageView buttonRules = ViewBindings.findChildViewById(rootView, id);
            if (buttonRules == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.goToMap;
            View goToMap = ViewBindings.findChildViewById(rootView, id);
            if (goToMap == null) {
                break missingId;
            }
            // Any exception from ComponentDefaultButtonBinding.bind propagates straight out of
            // this method, not through the missing-id path at the end.
            ComponentDefaultButtonBinding binding_goToMap = ComponentDefaultButtonBinding.bind(goToMap);

            id = R.id.linearPseudo;
            LinearLayout linearPseudo = ViewBindings.findChildViewById(rootView, id);
            if (linearPseudo == null) {
                break missingId;
            }

            // No id check is needed here because the root itself is used. A root that is not a
            // ConstraintLayout throws ClassCastException at this line, after the lookups above
            // have already passed.
            ConstraintLayout mainViewScreenMenu = (ConstraintLayout) rootView;

            id = R.id.pseudoAleatoireImageButton;
            ImageView pseudoAleatoireImageButton = ViewBindings.findChildViewById(rootView, id);
            if (pseudoAleatoireImageButton == null) {
                break missingId;
            }

            id = R.id.pseudoEditText;
            EditText pseudoEditText = ViewBindings.findChildViewById(rootView, id);
            if (pseudoEditText == null) {
                break missingId;
            }

            id = R.id.radioButton_grande_zone;
            RadioButton radioButtonGrandeZone = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonGrandeZone == null) {
                break missingId;
            }

            id = R.id.radioButton_moyenne_zone;
            RadioButton radioButtonMoyenneZone = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonMoyenneZone == null) {
                break missingId;
            }

            id = R.id.radioButton_petite_zone;
            RadioButton radioButtonPetiteZone = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonPetiteZone == null) {
                break missingId;
            }

            id = R.id.radioGroup_character;
            RadioGroup radioGroupCharacter = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupCharacter == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null.
            return new FragmentMainScreenMenuBinding((ConstraintLayout) rootView, buttonClassement,
                    buttonParametre, buttonRules, cardView, constraintLayout, binding_goToMap,
                    linearPseudo, mainViewScreenMenu, pseudoAleatoireImageButton, pseudoEditText,
                    radioButtonGrandeZone, radioButtonMoyenneZone, radioButtonPetiteZone,
                    radioGroupCharacter);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable. The exception type is NullPointerException even though nothing was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
