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
 * The repositories hand one event back for every request and the screens observe it again each
 * time: a result must reach the latest request's observer once, and never an observer that comes
 * after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleLiveEventTest {

    private class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun aResultGoesOnceToTheLatestRequestOfAScreen() {
        val event = SingleLiveEvent<String>()
        val screen = Screen()
        val seen = ArrayList<String>()
        event.observe(screen) { seen.add("page 1 sees $it") }
        event.observe(screen) { seen.add("page 2 sees $it") }
        event.postValue("page 2")
        ShadowLooper.idleMainLooper()
        event.observe(screen) { seen.add("page 3 sees $it") }
        assertEquals(listOf("page 2 sees page 2"), seen)
    }
}
