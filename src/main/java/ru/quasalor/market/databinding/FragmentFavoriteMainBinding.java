/*
 * Binds the views of the fragment_favorite_main layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up all six required children by id in a fixed order and creates the instance
 * only when every one is found; otherwise it throws, naming the first id that failed. getRoot
 * returns the CoordinatorLayout that bind received, and the caller uses it as the screen's content
 * view.
 */
package ru.quasalor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

/**
 * The annotation only silences an inspection: every field is final and is assigned once in the
 * private constructor, so an instance keeps the exact views bind found.
 */
@SuppressWarnings("CanBeFinal")
public final class FragmentFavoriteMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final AppCompatTextView buttonGoToCatalog;

    @NonNull
    public final AppCompatTextView buttonSorting;

    @NonNull
    public final PaginalRenderView paginalRenderView;

    @NonNull
    public final AppCompatTextView textCount;

    @NonNull
    public final LinearLayout viewEmpty;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private FragmentFavoriteMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull AppCompatTextView buttonGoToCatalog, @NonNull AppCompatTextView buttonSorting,
            @NonNull PaginalRenderView paginalRenderView, @NonNull AppCompatTextView textCount,
            @NonNull LinearLayout viewEmpty) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.buttonGoToCatalog = buttonGoToCatalog;
        this.buttonSorting = buttonSorting;
        this.paginalRenderView = paginalRenderView;
        this.textCount = textCount;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the root's layout_ attributes get no parent to
        // resolve against, and the view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even when not attaching so the root's layout params are built from
        // it, while false keeps inflate returning the inflated root rather than the parent. With
        // attachToParent true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_favorite_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, and findViewById searches rootView and its
            // descendants. Example: if appbar is found but buttonGoToCatalog is not, the block
            // breaks with id equal to R.id.buttonGoToCatalog and the other four lookups never run.
            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.buttonGoToCatalog;
            AppCompatTextView buttonGoToCatalog = rootView.findViewById(id);
            if (buttonGoToCatalog == null) {
                break missingId;
            }

            id = R.id.buttonSorting;
            AppCompatTextView buttonSorting = rootView.findViewById(id);
            if (buttonSorting == null) {
                break missingId;
            }

            id = R.id.paginalRenderView;
            PaginalRenderView paginalRenderView = rootView.findViewById(id);
            if (paginalRenderView == null) {
                break missingId;
            }

            id = R.id.textCount;
            AppCompatTextView textCount = rootView.findViewById(id);
            if (textCount == null) {
                break missingId;
            }

            id = R.id.viewEmpty;
            LinearLayout viewEmpty = rootView.findViewById(id);
            if (viewEmpty == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CoordinatorLayout; any other root type
            // fails here with ClassCastException, not with the missing-view message.
            return new FragmentFavoriteMainBinding((CoordinatorLayout) rootView, appbar, buttonGoToCatalog,
                    buttonSorting, paginalRenderView, textCount, viewEmpty);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message ends in, for example, id/textCount rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
