package com.lanlenor.emapx

import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanlenor.emapx.ui.groups.GroupsFragment
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.maps.MapsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J2, the main shell: the bottom navigation switches Maps, Home and Groups. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = Host.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun bottomNavigationShowsOneFragmentAtATime() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        fun shown() = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

        Host.run(1)
        assertEquals(listOf(MapsFragment::class.java), shown())
        for ((item, fragment) in listOf(R.id.navigation_bottom_home to HomeFragment::class.java,
                R.id.navigation_bottom_groups to GroupsFragment::class.java,
                R.id.navigation_bottom_maps to MapsFragment::class.java)) {
            activity.findViewById<android.view.View>(item).performClick()
            Host.run(1)
            assertEquals(fragment, shown().single())
            assertEquals(item, nav.selectedItemId)
        }
    }
}
