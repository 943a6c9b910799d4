// Stand-in for Cicerone 5's SupportAppNavigator (activity, fragment manager, container), handed on to
// the served Cicerone 7.1's AppNavigator; a screen with an activity intent starts that activity.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.AppNavigator

open class SupportAppNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : AppNavigator(activity, containerId, fragmentManager) {

    override fun forward(command: Forward) {
        val intent = (command.screen as? SupportAppScreen)?.getActivityIntent(activity)
        if (intent != null) activity.startActivity(intent) else super.forward(command)
    }
}
