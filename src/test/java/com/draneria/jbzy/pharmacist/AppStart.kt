package com.draneria.jbzy.pharmacist

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.draneria.jbzy.pharmacist.AppTestSupport.launch
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.AppTestSupport.server
import com.draneria.jbzy.pharmacist.AppTestSupport.visibleTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: boots the app from its manifest against the stand-in server,
 * follows the screens it opens by itself, prints each one and saves a screenshot of the last.
 * Not a test (surefire leaves it out unless asked for by name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        println("stand-in server: ${server.baseUrl()}")
        var screen: Activity = launch()
        while (true) {
            println("screen: ${screen.javaClass.name}")
            println("texts: ${visibleTexts(screen)}")
            screen = next() ?: break
        }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${screen.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
