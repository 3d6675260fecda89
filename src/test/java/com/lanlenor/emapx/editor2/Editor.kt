package com.lanlenor.emapx.editor2

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.ui.home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Home tab as a user reaches it: MainActivity, the Home item of the bottom bar, the map once it is ready. */
class Editor(myMap: Boolean = false) {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).create().also {
        // a map of one's own opened for editing, as the map viewer hands it over; given after MainActivity's
        // onCreate, as opening straight on the Home tab stops in MapsFragment.onHiddenChanged (mContext unset)
        if (myMap) it.get().intent.putExtra("MyMap", true)
    }.start().postCreate(null).resume().visible().windowFocusChanged(true).get()
    val home: HomeFragment
    val map: GoogleMap

    init {
        Host.run(1)
        activity.findViewById<View>(R.id.navigation_bottom_home).performClick()
        Host.run(1)
        home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        map = (home.childFragmentManager.findFragmentById(R.id.map_home_fragment) as SupportMapFragment).getMap()
    }

    /** Opens the "+" tool menu and gives the row named by the string resource. */
    fun row(name: Int): View {
        home.requireView().findViewById<View>(R.id.fab).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView.findViewById<RecyclerView>(R.id.rvComponents)
        return (0 until list.adapter!!.itemCount).map { item(list, it) }
            .first { it.findViewById<TextView>(R.id.tvComponent).text == activity.getString(name) }
    }

    /** Opens the "+" tool menu and taps the row named by the string resource. */
    fun tool(name: Int) {
        row(name).performClick()
        idle()
    }

    /** Sets the rally point (map centre tool and a tap), which enables the other tools. */
    fun destination(at: LatLng) {
        tool(R.string.map_center)
        map.clickMap(at)
        idle()
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The last dialog still showing that holds the view id. */
    fun dialog(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /** Lets the tool's tip appear (it comes a second after the tool's sheet) and closes it. */
    fun laterTip() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        gotIt()
    }

    /** Closes the tool's one-time tip. */
    fun gotIt() = click(dialog(), R.id.llGotIt)

    /** Taps the n-th swatch of the colour dialog that is showing, then OK. */
    fun colour(n: Int) {
        val d = dialog()
        item(d.findViewById(R.id.rvColors), n).performClick()
        click(d, R.id.btnOk)
    }

    /** Turns the rotation bar that a Rotate row showed, then Done. */
    fun rotate(degrees: Int) {
        home.requireView().findViewById<SeekBar>(R.id.sbRotate).progress = degrees
        home.requireView().findViewById<View>(R.id.done).performClick()
    }

    fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        idle()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The view of a list's n-th item, laid out as on a tall screen. */
fun item(list: RecyclerView, n: Int): View {
    list.measure(0, 0)
    list.layout(0, 0, 1000, 20000)
    return list.findViewHolderForAdapterPosition(n)!!.itemView
}

/** The texts a user sees in a view: those of its shown text views. */
fun shown(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
    else -> emptyList()
}

/** The stand-in's LatLng has no equals of its own. */
fun LatLng.at(other: LatLng) = Math.abs(latitude - other.latitude) < 1e-9 && Math.abs(longitude - other.longitude) < 1e-9

fun List<LatLng>.pairs() = map { it.latitude to it.longitude }
