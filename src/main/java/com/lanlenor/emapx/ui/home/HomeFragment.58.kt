/*
 * A map screen fragment that takes map, location, list and click events and keeps map data in step
 * with a bound service. onStart registers a local broadcast receiver for "LATLONG" intents and
 * binds MyService, and onStop undoes both. Once the service connects, this fragment is handed to
 * it as its callback, and each broadcast is passed to mapRadar if it has been set. onResume
 * fetches the view model again, reapplies the map type, loads the profile image and calls
 * changeDistance.
 */
package com.lanlenor.emapx.ui.home

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener,
    KodeinAware {
    /**
     * Stays null until D2() has been called from the permission result, so that call happens only
     * while this is still null.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mapRadar: MapRadar? = null
    /**
     * Matched against requestCode in onRequestPermissionsResult. Other request codes are ignored
     * there.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 0
    private lateinit var binding: FragmentHomeBinding

    /**
     * Holds the list position most recently picked in the symbols dialog.
     */
    private var symbolIndex: Int = 0
    private var dialogSymbols: Dialog? = null

    private var symbolMarker: Marker? = null

    /**
     * Fine location is checked again with ContextCompat before mMap.isMyLocationEnabled is set,
     * because the map's my-location layer needs that permission at the moment it is switched on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as when the request is cancelled, goes to the else branch and
            // shows the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(
                        getMContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (mGoogleApiClient == null) {
                        D2()
                    }
                    mMap.isMyLocationEnabled = true
                }
            } else {
                Utils.showToast(getMContext(), "Location permission is necessary to display map")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same owner and factory give back the same HomeViewModel instance while the fragment
        // is alive.
        homeViewModel = ViewModelProvider(
            this, factory
        ).get(HomeViewModel::class.java)
        // Two flips restore the starting state, for example true to false to true. callOnClick
        // then runs the switch's click listener without toggling it, so the current map type is
        // applied again.
        binding.swtchMapType.isChecked = !binding.swtchMapType.isChecked
        binding.swtchMapType.isChecked = !binding.swtchMapType.isChecked
        binding.swtchMapType.callOnClick()
        // The stored image path is loaded into the profile view, and the placeholder shows while
        // it loads.
        Glide.with(getMContext())
            .load(MySharedPref.getString(getMContext(), MyConstant.USER_IMAGE, "")).placeholder(R.drawable.ic_profile_user)
            .into(binding.profile)

        changeDistance()
    }

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A null binder casts to null here, so the !! on the next line throws. The binder is
            // kept in a static field on MyService.
            MyService.myServiceBinder = service as MyService.MyServiceBinder?
            MyService.myServiceBinder!!.mMyService!!.setCallback(this@HomeFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        //Register Receiver for update data on map.
        if (activity != null) {
            // The same receiver object is unregistered in onStop, so broadcasts reach it only
            // between onStart and onStop.
            LocalBroadcastManager.getInstance(activity!!).registerReceiver(mMessageReceiver,
                IntentFilter("LATLONG"))
        }

        //Bind service to update data on map.
        val intent = Intent(activity, MyService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running. The bind is paired with
        // unbindService in onStop.
        getMContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mMessageReceiver)
        }
        getMContext().unbindService(serviceConnection)
        super.onStop()
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Each coordinate extra is logged only when it is present.
            intent.getStringExtra("latitude")?.let { Log.e("TAG", "latitiude: $it") }
            intent.getStringExtra("longitude")?.let { Log.e("TAG", "Longitude: $it") }
            // Broadcasts that arrive before mapRadar is set are skipped.
            mapRadar?.updateMapData(intent)
        }
    }

    override fun onSymbolClick(itemView: View?, position: Int) {
        // The !! throws if the symbols dialog was never created. The previous symbol marker is
        // dropped so that the new index is used from here on.
        dialogSymbols!!.dismiss()
        symbolMarker=null
        symbolIndex = position
    }

}
