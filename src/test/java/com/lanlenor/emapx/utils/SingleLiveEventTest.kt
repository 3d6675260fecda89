package com.lanlenor.emapx.utils

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The repositories hand one event back for every request, to every screen, and the screens observe
 * it again each time: a result must reach the latest request's observer once, even when an earlier
 * request's screen is still started behind it, and never an observer that comes after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleLiveEventTest {

    private class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun aResultGoesOnceToTheLatestRequest() {
        val event = SingleLiveEvent<String>()
        val behind = Screen()
        val front = Screen()
        val seen = ArrayList<String>()
        event.observe(behind) { seen.add("page 1 sees $it") }
        event.observe(behind) { seen.add("page 2 sees $it") }
        event.observe(front) { seen.add("the screen in front sees $it") }
        event.postValue("its page")
        ShadowLooper.idleMainLooper()
        event.observe(front) { seen.add("a later request sees $it") }
        assertEquals(listOf("the screen in front sees its page"), seen)
    }
}
