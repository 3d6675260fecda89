/*
 * A foreground Android service that records GPS fixes into a shared track and draws it on a Google
 * map as one polyline, with a marker for each fix. A client binds, gets the instance through
 * LocalBinder, calls GPSTracker to hand over a context, the map and the line and area models, and
 * then calls setCallbacks. onStartCommand makes the service foreground and, only if callbacks are
 * already set, starts a one-second loop that broadcasts the track as text, asks for location
 * updates again and refreshes the notification. onLocationChanged adds each fix to the companion's
 * latLngArrayList while callbacks are set, and redraws the whole track. The track, the current
 * line, the context and the models live in the companion, so every instance shares them.
 */
package com.lanlenor.emapx.ui.home

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.LineModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * The service is its own LocationListener: getLocation registers this instance with the GPS
 * provider, and stopUsingGPS unregisters it.
 */
class MyService : Service(), LocationListener {
    // flag for GPS status
    private var canGetLocation = false

    // flag for GPS status
    private var isGPSEnabled = false

    // location
    private var location //
            : Location? = null

    private var latitude // latitude
            = 0.0
    private var longitude // longitude
            = 0.0

    /**
     * Set by setDuration and shown in the notification title each time updateNotification runs.
     */
    private var duration: String? = null
    private var seconds = 0

    /**
     * Returned by onBind, so every bound client reaches this same instance through getService.
     */
    private val binder = LocalBinder()
    /**
     * Both recording in onLocationChanged and the timer loop in onStartCommand depend on this
     * being non-null.
     */
    private var serviceCallbacks: ServiceCallbacks? = null

    private var googleMap: GoogleMap? = null
    private var locationManager: LocationManager? = null

    /**
     * Holds the last known GPS fix found when getLocation registers for updates.
     */
    private var startLocation: Location? = null

    private var mNotificationManager: NotificationManager? = null
    /**
     * Created in onStartCommand; updateNotification dereferences it with !!, so it must run after
     * a start command.
     */
    private var mBuilder: NotificationCompat.Builder? = null

     var  speed = 0.0
     var i = 0
     /**
      * Created when the service is constructed, so its runnables run on that thread's looper,
      * which is the main thread for a service.
      */
     val handler = Handler()
     /**
      * Period of the loop in onStartCommand, in milliseconds.
      */
     val delay = 1000 // 1000 ms

        companion object {
            /**
             * Passed to requestLocationUpdates as a Float, so updates need a move of at least 1 m
             * as well as the minimum time.
             */
            private const val MIN_DISTANCE_CHANGE_FOR_UPDATES: Long = 1 // 1 meters

        // The minimum time between updates in milliseconds
        private const val MIN_TIME_BW_UPDATES = (100 ).toLong()
        /**
         * Kept in the companion, so the track is shared by every instance and survives a new
         * service instance. Each fix is appended here until GPSTracker starts a new trace.
         */
        var latLngArrayList: ArrayList<LatLng> = ArrayList()
            /**
             * The polyline now on the map; onLocationChanged removes it and draws a new one.
             * GPSTracker sets it to null so a new trace does not remove the previous trace's line.
             */
            private var line: Polyline? = null
            /**
             * GPSTracker sets this to the caller's context, and onStartCommand later replaces it
             * with the service itself; it is used for the LocationManager, the permission checks,
             * broadcasts and the settings dialog.
             */
            private var mContext: Context? = null
            /**
             * The line and the area that the fragment hands to GPSTracker for this trace. The
             * drawn track and its markers become the line's, and the fragment takes both back
             * when the trace stops.
             */
            private var lineModel: LineModel? = null
            private var areaModel: AreaModel? = null

            fun getLineModel(): LineModel? {
                return lineModel
            }

            fun getAreaModel(): AreaModel? {
                return areaModel
            }

             private const val NOTIF_ID = 1
             /**
              * Same id as the channel that startMyOwnForeground creates, so the builder made in
              * onStartCommand posts to that channel.
              */
             private const val NOTIF_CHANNEL_ID = "Channel_Id"

      /**
       * Sends a local broadcast with action and extra both named "LATLONG", which only receivers
       * in this process can get; it throws if mContext is still null.
       */
      private fun sendMessageToActivity(msg: String) {
         val intent = Intent("LATLONG")
         // You can also include some extra data.
         intent.putExtra("LATLONG", msg)
         LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(intent)
     }
     }

    private fun addResultValues() {
    }

    /**
     * True unless a foreground process lists this package. Older APIs instead compare the package
     * of the top activity in the first running task.
     */
    private val isAppIsInBackground: Boolean
         get() {
            var isInBackground = true
            val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // KITKAT_WATCH is API 20, so API 21 and above take the process-list branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                val runningProcesses = am.runningAppProcesses
                for (processInfo in runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (activeProcess in processInfo.pkgList) {
                            if (activeProcess == this.packageName) {
                                isInBackground = false
                            }
                        }
                    }
                }
            } else {
                val taskInfo = am.getRunningTasks(1)
                val componentInfo = taskInfo[0].topActivity
                if (componentInfo!!.packageName == this.packageName) {
                    isInBackground = false
                }
            }
            return isInBackground
         }

    // Make sure you create a notification channel.
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startMyOwnForeground() {
        // Creating a channel whose id already exists does not add a second one, so repeated start
        // commands are harmless here.
        val NOTIFICATION_CHANNEL_ID = "Channel_Id"
        val channelName = "My Background Service"
        val chan =
            NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        val notification = notificationBuilder.setOngoing(true)
            .setSmallIcon(R.drawable.icon_livedraw)
            .setContentTitle("Live Location Draw")
            .build()
        // Later updates with NOTIF_ID target this same notification.
        startForeground(NOTIF_ID, notification)
    }

    // Stores the context, the map used for tracking and the line and area being traced
    fun GPSTracker(context: Context, googleMap: GoogleMap?, lineModel: LineModel?, areaModel: AreaModel?) {
        // A new trace starts a new track: the last one's line stays with the model that took it.
        latLngArrayList = ArrayList()
        line = null
        // onStartCommand later overwrites this with the service itself.
        mContext = context
        this.googleMap = googleMap
        // The Companion prefix is needed because the parameters have the same names as the
        // companion fields.
        Companion.lineModel = lineModel
        Companion.areaModel = areaModel
    }

    /**
     * getLocation sets this to true when the GPS provider is on. Nothing in this class sets it
     * back to false.
     */
    fun canGetLocation(): Boolean {
        return canGetLocation
    }

    // Getter for duration
    fun getDuration(): String? {
        return duration
    }

    /**
     * Function to get latitude
     */
    fun getLatitude(): Double {
        // Refreshes the cached value from the current fix when there is one. Otherwise it returns
        // the last cached value, which is 0.0 before any fix.
        if (location != null) {
            latitude = location!!.latitude
        }

        // return latitude
        return latitude
    }

    /**
     * Function to get location
     */
    fun getLocation(): Location? {
        // The one-second loop calls this on every tick. Registering the same listener again
        // replaces its earlier request instead of adding a second one.
        try {
            locationManager = mContext!!
                .getSystemService(LOCATION_SERVICE) as LocationManager

            // getting GPS status
            isGPSEnabled = locationManager!!
                .isProviderEnabled(LocationManager.GPS_PROVIDER)

                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                        canGetLocation = true
                        // Cleared first, so if no last known fix exists the method returns null
                        // instead of an older fix.
                        location = null
                        // If neither the fine nor the coarse permission is granted, the method
                        // returns null without registering for updates.
                        if (ContextCompat.checkSelfPermission(
                                mContext!!, Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                mContext!!,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return null
                        }
                        // Updates need at least 100 ms and at least 1 m between fixes.
                        locationManager!!.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(),
                            this
                        )
                        if (locationManager != null) {
                            location = locationManager!!
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            if (location != null) {
                                latitude = location!!.latitude
                                longitude = location!!.longitude
                                startLocation = location
                            }
                        }
            } else {
                // When GPS is off, the method shows the dialog through mContext and returns null,
                // because location was not set in this call.
                showSettingsAlert()
            }
        } catch (e: Exception) {
            // Any exception is only printed, and the method still returns whatever location holds
            // at that point.
            e.printStackTrace()
        }
        return location
    }

    /**
     * Function to get longitude
     */
    fun getLongitude(): Double {
        if (location != null) {
            longitude = location!!.longitude
        }

        // return longitude
        return longitude
    }

    override fun onBind(intent: Intent): IBinder? {
        addResultValues()
        return binder
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onLocationChanged(location: Location) {
        // Fixes that arrive before setCallbacks, or after the callbacks are set to null, are
        // dropped and not recorded.
        if(serviceCallbacks!= null){
            latLngArrayList.add(LatLng(location.latitude,location.longitude))
            val currentLocation = LatLng(location.latitude, location.longitude)

            // The old line is removed so that the map shows a single line for the whole track; for
            // example, the fifth fix draws one five-point line in place of the four-point one.
            if (line != null) {
                line!!.remove()
            }

            // updating the marker
                val markerOptions = MarkerOptions()
                markerOptions.position(LatLng(location.latitude, location.longitude))
                    .zIndex((50.0f))

                markerOptions.icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.pin_magenta
                    )
                )

                // adding marker
                lineModel?.markerList?.add(googleMap!!.addMarker(markerOptions.draggable(false)))

            // rendering the poly lines, in the colour and width chosen for the traced line
            line = googleMap!!.addPolyline(
                PolylineOptions()
                    .addAll(latLngArrayList)
                    .width(lineModel?.lineWidth?.toFloat() ?: 10f)
                    .color(lineModel?.let { ContextCompat.getColor(this, it.color) } ?: Color.BLUE).geodesic(true)
            )
            // The new line is stored on the model so the fragment can take the finished track
            // back.
            lineModel?.polyline = line
        }
    }

    override fun onProviderDisabled(provider: String) {}


    override fun onProviderEnabled(provider: String) {}

    //  Start service
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        mContext = this
        addResultValues()

        // On Android O and above, the builder posts to the channel that startMyOwnForeground
        // creates just below.
        mBuilder = NotificationCompat.Builder(this, NOTIF_CHANNEL_ID)
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        } else {
            // Below Android O no channel is needed, so an empty Notification is used to go
            // foreground.
            startForeground(NOTIF_ID, Notification())
        }


        if (serviceCallbacks == null){
            // The handler is shared by every start command on this instance, so a start command
            // without callbacks cancels any loop started earlier.
            handler.removeCallbacksAndMessages(null);
        }
// Define the code block to be executed
        if (serviceCallbacks != null) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // Each tick checks the callbacks again. If they have been cleared, the tick
                    // does nothing but still reschedules itself, until onDestroy or a later start
                    // command without callbacks removes it.
                    if(serviceCallbacks != null) {
                        // The whole track is sent on every tick as the list's string form, so
                        // receivers get all the points each time, not only the new ones.
                        val strValue = latLngArrayList.toString()
                        sendMessageToActivity(strValue)
                        getLocation()

                        updateNotification()

                    }
                    handler.postDelayed(this, delay.toLong())
                }
            }, delay.toLong())
        }

        // The system does not restart the service after killing it, so a trace ends with the
        // process.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // This only stops the loop; the location registration is removed by stopUsingGPS.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

 override   fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    // Registers the callbacks and notifies them once
    fun setCallbacks(callbacks: ServiceCallbacks?) {
        // The callback's doSomething runs once, straight away. Passing null detaches the client
        // and stops recording.
        serviceCallbacks = callbacks
        if (serviceCallbacks!= null){
            serviceCallbacks!!.doSomething()
        }
    }

    // Setter for Duration
    fun setDuration(duration: String?) {
        this.duration = duration
    }

    /**
     * Function to show settings alert dialog On pressing Settings button will lauch Settings Options
     */
    fun showSettingsAlert() {
        // The dialog is built on mContext, which after onStartCommand is the service itself.
        val alertDialog = AlertDialog.Builder(mContext)

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings")

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?")

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings",
            DialogInterface.OnClickListener { dialog, which ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                mContext!!.startActivity(intent)
            })

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })

        // Showing Alert Message
        alertDialog.show()
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    fun stopUsingGPS() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(this@MyService)
        }
    }

    /**
     * Gives bound clients in the same process direct access to the running service instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MyService {
            return this@MyService
        }
    }

    // Update Notification
    fun updateNotification() {
        val show_main: Intent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity back to the front instead of
        // stacking a new one.
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        show_main.flags = flags

        // Using NOTIF_ID as the request code together with FLAG_UPDATE_CURRENT refreshes the same
        // PendingIntent on every tick instead of creating new ones.
        val pendingIntent = PendingIntent.getActivity(
            this,
            NOTIF_ID,
            show_main, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        mBuilder!!.setSmallIcon(R.drawable.icon_livedraw)
        // The notification is updated every second, and this stops each update from sounding or
        // vibrating again.
        mBuilder!!.setOnlyAlertOnce(true)
        mBuilder!!.run {
            setContentIntent(pendingIntent)
            setContentTitle("Live Location Draw in Progress ~ $duration" )
        }
        // Posting with NOTIF_ID replaces the notification that startForeground showed.
        mNotificationManager?.notify(NOTIF_ID, mBuilder!!.build())
    }
}
