package ru.quasalor.market

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): runs the server stand-in, launches the app's launcher Activity as Android
 * would, lets it run, prints the texts on screen and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTest() {

    @Test
    fun start() {
        server.start()
        println("server stand-in at ${server.baseUrl}")
        launch()
        // The condition only turns true after the deadline. Meanwhile, waitFor keeps idling the
        // looper in 20 ms steps, so its clock advances too.
        val end = System.currentTimeMillis() + 3_000
        waitFor("the app to settle") { System.currentTimeMillis() > end }
        val root = activity.window.decorView
        println("on screen:")
        printTexts(root)
        // Measured and laid out at exactly 480 by 800 before drawing, so the layout matches the
        // bitmap's size.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test's working directory, and writing fails if the target
        // directory does not exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screen.png")
    }

    /**
     * Depth-first walk. A hidden view's whole subtree is skipped, and an empty field is printed as
     * its hint in brackets.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
            println("  " + view.text.ifBlank { "[${view.hint}]" })
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
