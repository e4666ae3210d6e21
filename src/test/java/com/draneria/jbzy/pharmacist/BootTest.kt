/*
 * Boots a fresh install from its launcher and checks the first-run path: splash, then the guide,
 * then splash again once the guide is left, then login after the splash's wait.
 */
package com.draneria.jbzy.pharmacist

import com.draneria.jbzy.pharmacist.AppTestSupport.advance
import com.draneria.jbzy.pharmacist.AppTestSupport.launch
import com.draneria.jbzy.pharmacist.AppTestSupport.next
import com.draneria.jbzy.pharmacist.login.view.activity.LoginActivity
import com.draneria.jbzy.pharmacist.view.activity.GuideUI
import com.draneria.jbzy.pharmacist.view.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BootTest {

    @Test
    fun firstRunShowsTheGuideThenTheSplashThenLogin() {
        assertTrue(launch() is SplashActivity)
        val guide = next() as GuideUI
        // Jumps straight to the third page (index 2) before tapping the enter button, without
        // swiping.
        guide.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager).currentItem = 2
        guide.findViewById<android.view.View>(R.id.btn_enterApp).performClick()
        val splash = next()
        assertTrue(splash is SplashActivity)
        // Four seconds of main-looper time pass so the splash's delayed start of the next screen
        // runs.
        advance(4_000)
        assertTrue(next() is LoginActivity)
    }
}
