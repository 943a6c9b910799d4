// Stand-in for Cicerone 5's SupportAppScreen: a screen that creates its fragment, handed on to the
// served Cicerone 7.1 as a FragmentScreen, or that gives an activity intent (SupportAppNavigator).
package ru.terrakok.cicerone.android.support;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public abstract class SupportAppScreen implements FragmentScreen {

    public Fragment getFragment() {
        return null;
    }

    public Intent getActivityIntent(@NonNull Context context) {
        return null;
    }

    @NonNull
    @Override
    public Fragment createFragment(@NonNull FragmentFactory factory) {
        return getFragment();
    }

    @NonNull
    @Override
    public String getScreenKey() {
        return getClass().getName();
    }

    @Override
    public boolean getClearContainer() {
        return true;
    }
}
