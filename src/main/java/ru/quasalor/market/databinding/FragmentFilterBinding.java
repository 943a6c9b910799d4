/*
 * Binds the fragment_filter layout's fourteen required child views, plus its CoordinatorLayout
 * root, to typed final fields. The inflate overloads create the layout and delegate to bind. bind
 * fetches each child by id in a fixed sequence and constructs the instance only after all of them
 * are found; a missing one ends the sequence with a NullPointerException naming that id. Callers
 * then use the public fields directly and hand getRoot to the system as the content view.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import ru.quasalor.market.R;

/**
 * Suppresses an inspection only; all fields are final and set exactly once by the constructor.
 */
@SuppressWarnings("CanBeFinal")
public final class FragmentFilterBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayoutCompat applyLayout;

    @NonNull
    public final MaterialButton buttonApplyFilter;

    @NonNull
    public final AppCompatImageView buttonBack;

    @NonNull
    public final AppCompatTextView buttonRemoveFilter;

    @NonNull
    public final AppCompatTextView buttonSaveFilter;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final AppCompatTextView clearFilter;

    /**
     * The only editable view in the binding; its declared type decides which text APIs callers can
     * reach without casting.
     */
    @NonNull
    public final AppCompatEditText editUserFilter;

    @NonNull
    public final LinearLayoutCompat filterLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final FrameLayout userFilterLayout;

    @NonNull
    public final ProgressBar viewProgress;

    /**
     * Private so that only bind creates instances, after confirming each of the fifteen arguments
     * is a non-null view from the inflated tree.
     */
    private FragmentFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull LinearLayoutCompat applyLayout, @NonNull MaterialButton buttonApplyFilter,
            @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonRemoveFilter,
            @NonNull AppCompatTextView buttonSaveFilter, @NonNull ChipGroup chipGroup,
            @NonNull AppCompatTextView clearFilter, @NonNull AppCompatEditText editUserFilter,
            @NonNull LinearLayoutCompat filterLayout, @NonNull NestedScrollView nestedScrollView,
            @NonNull AppCompatTextView textTitle, @NonNull FrameLayout userFilterLayout,
            @NonNull ProgressBar viewProgress) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.applyLayout = applyLayout;
        this.buttonApplyFilter = buttonApplyFilter;
        this.buttonBack = buttonBack;
        this.buttonRemoveFilter = buttonRemoveFilter;
        this.buttonSaveFilter = buttonSaveFilter;
        this.chipGroup = chipGroup;
        this.clearFilter = clearFilter;
        this.editUserFilter = editUserFilter;
        this.filterLayout = filterLayout;
        this.nestedScrollView = nestedScrollView;
        this.textTitle = textTitle;
        this.userFilterLayout = userFilterLayout;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the root's layout_ attributes are then not
        // applied until the caller places the view in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is always passed to inflate, so it returns the inflated root rather than the
        // parent, and the root is added manually when requested. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Any break skips the return and falls through to the exception below, with id still
        // holding the value assigned just before the failed lookup.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            // Lookups follow the constructor's parameter order. If applyLayout is absent, id is
            // R.id.applyLayout, and none of the twelve later views are searched.
            id = R.id.applyLayout;
            LinearLayoutCompat applyLayout = rootView.findViewById(id);
            if (applyLayout == null) {
                break missingId;
            }

            id = R.id.buttonApplyFilter;
            MaterialButton buttonApplyFilter = rootView.findViewById(id);
            if (buttonApplyFilter == null) {
                break missingId;
            }

            id = R.id.buttonBack;
            AppCompatImageView buttonBack = rootView.findViewById(id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.buttonRemoveFilter;
            AppCompatTextView buttonRemoveFilter = rootView.findViewById(id);
            if (buttonRemoveFilter == null) {
                break missingId;
            }

            id = R.id.buttonSaveFilter;
            AppCompatTextView buttonSaveFilter = rootView.findViewById(id);
            if (buttonSaveFilter == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            ChipGroup chipGroup = rootView.findViewById(id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.clearFilter;
            AppCompatTextView clearFilter = rootView.findViewById(id);
            if (clearFilter == null) {
                break missingId;
            }

            id = R.id.editUserFilter;
            // findViewById's generic result is cast to the declared type on assignment, so a view
            // with this id but of another class throws ClassCastException instead of breaking out.
            AppCompatEditText editUserFilter = rootView.findViewById(id);
            if (editUserFilter == null) {
                break missingId;
            }

            id = R.id.filterLayout;
            LinearLayoutCompat filterLayout = rootView.findViewById(id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.textTitle;
            AppCompatTextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.userFilterLayout;
            FrameLayout userFilterLayout = rootView.findViewById(id);
            if (userFilterLayout == null) {
                break missingId;
            }

            // Last check: reaching it means the thirteen earlier views were all found, so a
            // failure here names viewProgress.
            id = R.id.viewProgress;
            ProgressBar viewProgress = rootView.findViewById(id);
            if (viewProgress == null) {
                break missingId;
            }

            // The root cast requires a CoordinatorLayout at the top of fragment_filter; any other
            // type throws ClassCastException here.
            return new FragmentFilterBinding((CoordinatorLayout) rootView, appbar, applyLayout, buttonApplyFilter,
                    buttonBack, buttonRemoveFilter, buttonSaveFilter, chipGroup, clearFilter, editUserFilter,
                    filterLayout, nestedScrollView, textTitle, userFilterLayout, viewProgress);
        }
        // Converts the numeric id into a readable package:type/entry name for the message, for
        // example one ending in id/chipGroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
