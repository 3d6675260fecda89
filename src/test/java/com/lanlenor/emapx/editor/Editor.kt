package com.lanlenor.emapx.editor

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import com.lanlenor.emapx.Host
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.texts
import com.lanlenor.emapx.ui.home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The user's hand on the map editor (the Home tab of MainActivity): its tool menu, taps and drags on the map
 * through the maps stand-in's listeners, and the dialogs' views.
 */
class Editor {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val home: HomeFragment
    val map: GoogleMap

    init {
        activity.findViewById<View>(R.id.navigation_bottom_home).performClick()
        Host.run(1)
        home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        map = (home.childFragmentManager.findFragmentById(R.id.map_home_fragment) as SupportMapFragment).map
    }

    /** Waits for the sports the Home tab fetched, closes the destination hint and taps the destination. */
    fun ready(): Editor {
        Host.waitFor { DatabaseHelper(activity).allSportsData.count > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        gotIt()
        map.clickMap(DESTINATION)
        return this
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun view(id: Int): View = home.requireView().findViewById(id)

    fun distance() = (view(R.id.distance) as TextView).text.toString()

    /** The marker nearest to this point. */
    fun marker(at: LatLng): Marker = map.markers.minByOrNull { SphericalUtil.computeDistanceBetween(it.position, at) }!!

    /** Taps the marker and then the row of the menu it opens. */
    fun menu(at: LatLng, row: Int) {
        map.clickMarker(marker(at))
        click(row)
    }

    /** Opens the "+" tool menu and picks the row with this name, scrolling down to it when needed. */
    fun tool(name: Int) {
        view(R.id.fab).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        layout(menu)
        if (find(menu, activity.getString(name)) == null) menu.findViewById<View>(R.id.scroll_bottom).performClick()
        tap(menu.findViewById(R.id.rvComponents), activity.getString(name))
    }

    /** A tool that opens the colour dialog (and maybe a tip): closes them and taps the points. */
    fun draw(name: Int, vararg at: LatLng) {
        tool(name)
        gotIt()
        click(R.id.btnOk)
        for (point in at) map.clickMap(point)
    }

    /** Picks a sport and one of its sizes in the size dialog that is open. */
    fun size(sport: String, size: String) {
        val list = dialog(R.id.sport_list).findViewById<View>(R.id.sport_list)
        tap(list, sport)
        tap(list, size)
    }

    fun field(sport: String, size: String, at: LatLng) {
        tool(R.string.fields)
        size(sport, size)
        map.clickMap(at)
    }

    /** Fills the custom size dialog that is open and creates the size. */
    fun customSize(length: String, width: String, unit: Int = R.id.rbYards) {
        val dialog = dialog(R.id.btnCreate)
        dialog.findViewById<View>(unit).performClick()
        dialog.findViewById<EditText>(R.id.length).setText(length)
        dialog.findViewById<EditText>(R.id.width).setText(width)
        click(R.id.btnCreate)
    }

    /** Taps the colour at this place of the open colour dialog's grid. */
    fun colour(index: Int) {
        val grid = dialog(R.id.rvColors).findViewById<RecyclerView>(R.id.rvColors)
        layout(grid.rootView)
        grid.getChildAt(index).performClick()
        idle()
    }

    /** Closes the one-time tips that are shown. */
    fun gotIt() {
        while (ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.llGotIt) != null }) click(R.id.llGotIt)
    }

    /** Taps the row (or other clickable view) that shows this text, below the given view. */
    fun tap(root: View, text: String) {
        layout(root.rootView)
        layout(root.rootView)
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" in " + texts(root))
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** The shown dialog that holds a view with this id (the latest such one). */
    fun dialog(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    fun click(id: Int) {
        dialog(id).findViewById<View>(id).performClick()
        idle()
    }

    companion object {
        val DESTINATION = LatLng(22.3094, 72.1362)

        /** What this action added to a list of map objects. */
        fun <T> added(objects: () -> List<T>, action: () -> Unit): List<T> {
            val before = objects().toList()
            action()
            return objects().filter { it !in before }
        }

        fun find(view: View, text: String): View? = when (view) {
            is TextView -> view.takeIf { it.text.toString().trim() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }

        fun layout(view: View) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 20000)
        }

        /** Side lengths of a shape in metres. */
        fun sides(points: List<LatLng>) = points.indices.map { SphericalUtil.computeDistanceBetween(points[it], points[(it + 1) % points.size]) }
    }
}
