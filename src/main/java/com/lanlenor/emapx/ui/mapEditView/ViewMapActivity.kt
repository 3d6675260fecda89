/*
 * Shows one event map or one group's members on a Google map. The map also offers place search, a
 * map-type switch, a pin switch, rotation, a home button and a driving route. onCreate only adds
 * the map fragment. onMapReady wires every control, since they all use mMap, and then picks the
 * mode from the intent. A group extra loads the member list and posts one delayed marker per
 * member. Otherwise the event is fetched and drawn on this map by a HomeFragment that never gets a
 * view. showEvent keeps the rally point in destination, which goHome and drawRoute read. The route
 * reply comes back through completeTask, which keeps at most one route polyline on the map.
 */
package com.lanlenor.emapx.ui.mapEditView

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityViewMapBinding
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.GoogleAPIRootObject
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.ui.home.HomeFragment
import com.lanlenor.emapx.ui.home.adapter.AutoCompleteAdapter
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.HttpHandler.Api
import com.lanlenor.libs.Utils.Constant
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.gson.Gson
import java.io.IOException
import kotlin.jvm.internal.Ref
import org.kodein.di.Instance
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.android.kodein

/**
 * The map viewer. It is opened with the extra EVENT_ID for one event map, or GROUP_MEMBER_DATA
 * (a GroupListData) for a group's members, and MyMap tells that the event is the user's own.
 */
class ViewMapActivity : AppCompatActivity(), MemberMarkerHost, KodeinAware, OnMapReadyCallback, CompleteTaskListener {

    /**
     * The two factories below are resolved from this container by their delegates when first used.
     */
    override val kodein by kodein()
    private val factory: HomeViewModelFactory by Instance(TT(HomeViewModelFactoryTypeReference()))
    private val groupFactory: GroupViewModelFactory by Instance(TT(GroupViewModelFactoryTypeReference()))
    private lateinit var binding: ActivityViewMapBinding
    /**
     * Overrides MemberMarkerHost's map and is set in onMapReady; being lateinit, any read before
     * the map is ready throws.
     */
    override lateinit var mMap: GoogleMap
    /**
     * Member markers are posted on the main thread, each delay milliseconds (1000) after the
     * member list arrives.
     */
    override val handler = Handler(Looper.getMainLooper())
    override val delay: Int = 1000
    /** The event as the server sent it, which Edit hands to the editor. */
    private var eventDetail: EventDetailModel? = null
    /** The event's destination, its rally point: home and the route go there. */
    private var destination: LatLng? = null
    /**
     * The one route on the map: completeTask replaces it and the stop button removes it.
     */
    private var route: Polyline? = null

    /**
     * The editor, attached to this activity but not created, so it has no view, map or requests of
     * its own: it draws the event on this map with the code that loads one's own map for editing.
     */
    private val editor by lazy {
        // The editor is lazy, and only showEvent and the pin switch use it (the switch only once
        // eventDetail is set), so it is added only on the event path.
        HomeFragment().also {
            // commitNow attaches it before the lazy value returns, so drawEvent can be called on
            // it at once; INITIALIZED keeps its onCreate and onCreateView from running.
            supportFragmentManager.beginTransaction().add(it, "editor")
                .setMaxLifecycle(it, Lifecycle.State.INITIALIZED).commitNow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_map)
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Only one's own map can be edited.
        binding.txtEdit.visibility = if (intent.getBooleanExtra("MyMap", false)) View.VISIBLE else View.GONE
        binding.txtEdit.setOnClickListener { editMap() }
        val mapFragment = SupportMapFragment()
        // commitNow attaches the map fragment before getMapAsync, which later calls onMapReady
        // with the ready map.
        supportFragmentManager.beginTransaction().add(R.id.fram_map, mapFragment).commitNow()
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        initListener()
        // The group extra wins; only without it is the event loaded, and a missing EVENT_ID is
        // sent as an empty id.
        val group = intent.getSerializableExtra("GROUP_MEMBER_DATA") as GroupListData?
        if (group != null) {
            showMembers(group)
        } else {
            getEventDetail(intent.getStringExtra("EVENT_ID") ?: "")
        }
    }

    private fun initListener() {
        binding.switMapType.setOnCheckedChangeListener { _, isChecked ->
            mMap.mapType = if (isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        }
        // Before an event has arrived there are no pins, and the editor is not touched.
        binding.switchPin.setOnCheckedChangeListener { _, isChecked ->
            if (eventDetail != null) editor.showPins(isChecked)
        }
        // Search: places are suggested as one types, and the camera goes to the one chosen.
        if (!Places.isInitialized()) {
            Places.initialize(this, "YOUR_PLACES_API_KEY")
        }
        val placesClient = Places.createClient(this)
        val places = AutoCompleteAdapter(this, placesClient)
        // Suggestions start after the first typed character.
        binding.etSearch.threshold = 1
        binding.etSearch.setAdapter(places)
        binding.etSearch.setOnItemClickListener { _, _, position, _ ->
            val request = FetchPlaceRequest.builder(places.getItem(position)!!.placeId, listOf(Place.Field.LAT_LNG)).build()
            placesClient.fetchPlace(request).addOnSuccessListener { moveCamera(it.place.latLng!!) }
        }
        binding.home.setOnClickListener { goHome() }
        binding.drawRoute.setOnClickListener { drawRoute() }
        binding.stop.setOnClickListener {
            // Ends the route: it leaves the map and draw route comes back.
            route?.remove()
            route = null
            binding.stop.visibility = View.GONE
            binding.drawRoute.visibility = View.VISIBLE
        }
        // Rotation: the footer turns the map, previous and next step it by the seek bar's own step.
        binding.fab.setOnClickListener {
            binding.home.visibility = View.GONE
            binding.fab.visibility = View.GONE
            binding.footer.visibility = View.VISIBLE
            // The bar takes the bearing in whole degrees: 37.8 sets progress 37, and if that
            // differs from the old progress the listener below turns the map to 37.
            binding.sbRotate.progress = mMap.cameraPosition.bearing.toInt()
        }
        binding.done.setOnClickListener {
            binding.home.visibility = View.VISIBLE
            binding.fab.visibility = View.VISIBLE
            binding.footer.visibility = View.GONE
        }
        // SeekBar clamps progress to 0..max, so stepping below 0 stops at 0 and stepping above max
        // stops at max.
        binding.ivPrevious.setOnClickListener { binding.sbRotate.progress -= binding.sbRotate.keyProgressIncrement }
        binding.ivNext.setOnClickListener { binding.sbRotate.progress += binding.sbRotate.keyProgressIncrement }
        binding.sbRotate.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for changes from the user and from code alike, turning the map about its
                // current centre to that bearing.
                moveCamera(mMap.cameraPosition.target, progress.toFloat())
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
            }
        })
    }

    /**
     * Only the target and bearing change; the bearing defaults to the current one, so search and
     * home keep the map's rotation.
     */
    private fun moveCamera(target: LatLng, bearing: Float = mMap.cameraPosition.bearing) {
        val position = mMap.cameraPosition
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(target)
            .zoom(position.zoom).tilt(position.tilt).bearing(bearing).build()))
    }

    private fun getEventDetail(eventId: String) {
        val homeViewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        val params = HashMap<String, String>()
        params["eventid"] = eventId
        Utils.showProgressDialog(this, "Loading... ")
        // The first entry of the reply's data is taken as the event.
        homeViewModel.getMapsDetailsApi(this, params).observe(this) { showEvent(it.data[0]) }
    }

    private fun showEvent(detail: EventDetailModel) {
        eventDetail = detail
        Glide.with(this).load(detail.eventlogo).placeholder(R.drawable.placeholder).into(binding.imgEvent)
        // The first "rally" point with a space in its points gives the destination: "12.5 77.6"
        // becomes LatLng(12.5, 77.6). With none, destination is null, so home falls back to the
        // GPS fix and draw route does nothing.
        val rally = detail.points.firstOrNull { it.pinname == "rally" && it.points.contains(" ") }?.points?.split(" ")
        destination = rally?.let { LatLng(it[0].toDouble(), it[1].toDouble()) }
        // The editor reads the event from EVENT_DATA, and keeps its rally point as the editor's
        // own destination, which is given back.
        val editorDestination = MySharedPref.getString(this, MyConstant.DESTINATION_LAT_LONG, "")
        SharePreference.setEventDetailModel(this, detail)
        // drawEvent reads the model just stored above, so the store must come first.
        editor.drawEvent(mMap)
        MySharedPref.setString(this, MyConstant.DESTINATION_LAT_LONG, editorDestination)
        // Sets the switch to match the map's current type; its listener then sets that same type
        // again.
        binding.switMapType.isChecked = mMap.mapType == GoogleMap.MAP_TYPE_SATELLITE
        editor.showPins(binding.switchPin.isChecked)
        // Pins are redrawn on every camera move, following the switch's current state.
        mMap.setOnCameraMoveListener { editor.showPins(binding.switchPin.isChecked) }
    }

    /** The user's own map opens in the editor: Home in MainActivity's my-map mode loads it. */
    private fun editMap() {
        // Until the event has arrived eventDetail is null and Edit does nothing.
        SharePreference.setEventDetailModel(this, eventDetail ?: return)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("MyMap", true)
        startActivity(intent)
    }

    /** One marker per member at the member's last location ("lat lng"). */
    private fun showMembers(group: GroupListData) {
        val groupViewModel = ViewModelProvider(this, groupFactory).get(GroupsViewModel::class.java)
        val params = HashMap<String, String>()
        params[MyConstant.GROUP_ID] = group.groupid
        Utils.showProgressDialog(this, "Loading... ")
        groupViewModel.getGroupMemberListData(this, params).observe(this) { members ->
            for (member in members) {
                // Only a location of exactly two space-separated parts gets a marker: "12.5 77.6"
                // does, and an empty string gives one part and is skipped.
                val location = member.lastlocation.split(" ")
                if (location.size == 2) {
                    val options = MarkerOptions().position(LatLng(location[0].toDouble(), location[1].toDouble()))
                    // Each member's runnable gets its own empty ObjectRef and this activity as its
                    // host.
                    handler.postDelayed(AddCustomViewOnMapRunnable(Ref.ObjectRef(), this, member, options), delay.toLong())
                }
            }
        }
    }

    /** The camera goes to the event's destination, else to the device's last GPS fix. */
    private fun goHome() {
        (destination ?: lastLocation())?.let { moveCamera(it) }
    }

    private fun lastLocation(): LatLng? {
        // Without fine location permission there is no fix; this screen does not ask for the
        // permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        // Only the GPS provider's last known fix is used, so the result is null when that provider
        // has none.
        val location = (getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)
        return location?.let { LatLng(it.latitude, it.longitude) }
    }

    /** Asks the route service for the way from the device's last fix to the destination. */
    private fun drawRoute() {
        // Both ends are needed: with no destination or no fix the route is not requested.
        val to = destination ?: return
        val from = lastLocation() ?: return
        // The destination is also kept in Utility's route fields.
        Utility.routeLatitude = to.latitude
        Utility.routeLongitude = to.longitude
        val map = HashMap<String, String>()
        map["origin"] = "${from.latitude},${from.longitude}"
        map["destination"] = "${to.latitude},${to.longitude}"
        // The request is made with request code 0 and as GET, with origin and destination as
        // "lat,lng", for example "12.5,77.6"; the reply comes back to completeTask because this
        // activity is the listener.
        Api(this, Config.directions_url, map, HashMap(), this, 0, Constant.POST_TYPE.GET, 5000L, HashMap(), HashMap())
    }

    /** The route's reply: every step's polyline joined into one line on the map. */
    override fun completeTask(result: String, response_code: Int) {
        val points = ArrayList<LatLng>()
        // Only the first route is read: the points of all its legs and steps are decoded and
        // joined in order.
        Gson().fromJson(result, GoogleAPIRootObject::class.java).routes?.firstOrNull()?.legs?.forEach { leg ->
            leg.steps.forEach { step -> points.addAll(Utility.decodePolyLine(step.polyline?.points ?: "")) }
        }
        // With no points the earlier route stays and the buttons keep their state.
        if (points.isEmpty()) return
        route?.remove()
        route = mMap.addPolyline(PolylineOptions().addAll(points).color(ContextCompat.getColor(this, R.color.colorPrimary)).width(8f))
        binding.stop.visibility = View.VISIBLE
        binding.drawRoute.visibility = View.GONE
    }

    override fun getMarkerBitmapFromView(imgUrl: String, userName: String): Bitmap? {
        // Runs the companion's drawing with this activity as the context.
        return getMarkerBitmapFromView(this, imgUrl, userName)
    }

    companion object {
        /**
         * A member's marker: the picture and the name of map_marker_user_view drawn into a bitmap.
         * It is null until Glide has the picture at hand, so callers try again later; a member
         * without a picture is drawn at once with the placeholder.
         */
        fun getMarkerBitmapFromView(mContext: Context, imgUrl: String, userName: String): Bitmap? {

            val view: View
            val markerImageView: ImageView
            val businessNameTV: TextView
            var bitmap: Bitmap? = null
            val layoutInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent; drawMarker gives the view its size by measuring it.
            view = layoutInflater.inflate(R.layout.map_marker_user_view, null)
            businessNameTV = view.findViewById(R.id.txt_member_name)
            markerImageView = view.findViewById(R.id.img_user)
            businessNameTV.text = userName
            // Without a picture the marker is drawn at once with the profile placeholder.
            if (imgUrl.isEmpty()) {
                markerImageView.setImageResource(R.drawable.ic_profile_user)
                return drawMarker(view)
            }
            // The picture is loaded round-cropped into the view's image.
            Glide.with(mContext)
                .load(imgUrl)
                .circleCrop()
                .into(markerImageView)

            try {
                // The target's onResourceReady loads the picture into the view again and draws the
                // marker into bitmap.
                val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, onResourceReady: Transition<in Bitmap>?) {

                        Glide.with(mContext)
                            .load(imgUrl)
                            .circleCrop()
                            .into(markerImageView)

                        bitmap = drawMarker(view)
                    }


                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                }

                // bitmap is only set by the return below if the target is called before into
                // returns; otherwise this call returns null.
                Glide.with(mContext).asBitmap()
                    .load(imgUrl)
                    .into(target)
            }
            catch (e: IOException) {
                e.printStackTrace()
            }

            return bitmap
        }

        private fun drawMarker(view: View): Bitmap {
            // UNSPECIFIED lets the view take its own wrap size, and the layout and bitmap below
            // use that same size.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.buildDrawingCache()

            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            val drawable = view.background
            // The view's background is drawn first, then the view on top.
            drawable?.draw(canvas)
            view.draw(canvas)
            return bitmap
        }
    }
}
