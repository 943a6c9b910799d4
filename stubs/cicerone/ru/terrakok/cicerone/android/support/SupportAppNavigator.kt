// Stand-in for Cicerone 5's SupportAppNavigator (activity, fragment manager, container), handed on to
// the served Cicerone 7.1's AppNavigator.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.AppNavigator

open class SupportAppNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : AppNavigator(activity, containerId, fragmentManager)
