/*
 * Shows the welcome screen, refreshes cached sports reference data from the server and then opens
 * MainActivity after a fixed delay. onCreate records device details in MyConstant, bumps a stored
 * API counter and, when online, posts the sports request with request code 0. completeTask
 * receives that result, replaces the stored sports and size rows, then chains a rectangle request
 * with code 2, whose result is stored as rectangle sizes. A Firebase token is fetched into shared
 * preferences, and location updates run between onResume and onPause, writing coordinates into
 * MyConstant. A delayed callback opens MainActivity three seconds after onCreate, whether or not
 * the requests have finished, unless Back cancels it.
 */
package com.lanlenor.emapx

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.model.GetSportsData
import com.lanlenor.emapx.model.GetSportsMainObjectBean
import com.lanlenor.emapx.model.GetSportsSize
import com.lanlenor.emapx.model.RectangleSize
import com.lanlenor.emapx.model.VersionApiResponse
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.emapx.utilities.ConnectionDetector
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.HttpHandler.Api
import com.lanlenor.libs.Utils.Constant
import com.lanlenor.libs.Utils.JsonParserUniversal
import com.lanlenor.libs.Utils.MySharedPref
import com.example.easywaylocation.EasyWayLocation
import com.example.easywaylocation.Listener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

import org.json.JSONObject

/**
 * Covers deprecated platform calls used below, such as the no-argument Handler constructor,
 * resources.getColor(int), onActivityResult and onBackPressed.
 */
@Suppress("DEPRECATION")

class WelcomeActivity : AppCompatActivity(), CompleteTaskListener, Listener {
    private var txtWelcomeSignUp: TextView? = null
    private var btnWelcomeSignIn: TextView? = null
    private var tvNoRegistrationRequired: TextView? = null
    private var btnViewEvents: TextView? = null
    var success = false
    /**
     * Built during construction with the activity as its argument, before onCreate runs; both save
     * methods and saveRectangleSize write through this one helper.
     */
    var dbHelper: DatabaseHelper = DatabaseHelper(this)
    var params: List<Pair<String, String>> = ArrayList()
    /**
     * Sent as the request body for both the sports and rectangle calls; onCreate puts the
     * ShowDialog key in it before the first call.
     */
    val map: HashMap<String, String> = HashMap()
    /**
     * fileMap, queryMap and headerMap are passed to both Api calls but nothing is added to them
     * here, so both requests go out with them empty.
     */
    val fileMap: HashMap<String, String> = HashMap()
    val queryMap: HashMap<String, String> = HashMap()
    val headerMap: HashMap<String, String> = HashMap()
    var title: String? = null
    lateinit var easyWayLocation: EasyWayLocation
    var msg: String? = null
    /**
     * Holds the incremented API count that onCreate writes back to preferences.
     */
    var counter = 0
    /**
     * Checked once in onCreate to decide whether the sports request is sent at all.
     */
    var cd = ConnectionDetector(this@WelcomeActivity)

    	var versionApiResponses: ArrayList<VersionApiResponse> = ArrayList()
    var forceUpdate = false
    var versionUpdate = false
	var versionName: String? = null

    /**
     * Persists sportsAPICount between launches; onCreate reads and increments it.
     */
    private val prefrence = PrefManager(this)
    /**
     * Carries the delayed MainActivity launch posted in onCreate, so onBackPressed can remove it.
     */
    private val splashHandler = Handler()
    /**
     * Passes the sport fields straight to insertSportsData and returns its result; completeTask
     * ignores that result.
     */
    fun saveSportsData(
        sportid: String?,
        sportname: String?,
        sportcolor: String?,
        sportimage: String?
    ): Boolean {
        return dbHelper.insertSportsData(
            sportid,
            sportname,
            sportcolor,
            sportimage
        )
    }

    /**
     * The sportId argument ties each size row to its parent sport; completeTask passes the id of
     * the sport being saved.
     */
    fun saveSportsSize(
        sizeid: String?,
        size: String?,
        displaysize: String?,
        user_id: String?,
        sportId: String?
    ): Boolean {
        return dbHelper.insertSportsSizeData(
            sizeid,
            size,
            displaysize,
            user_id,
            sportId
        )
    }

    /**
     * Maps each rectangle JSON object onto a fresh RectangleSize in the code 2 branch.
     */
    private val jsonParserUniversal = JsonParserUniversal()

    /**
     * response_code is the request code given to Api: 0 is the sports response and 2 is the
     * rectangle response, and any other code is ignored.
     */
    override fun completeTask(result: String, response_code: Int) {
        // Dates in the response are parsed with Utility.apiDateFormate; pretty printing only
        // affects output, which is not produced here.
        val gson = GsonBuilder().setDateFormat(Utility.apiDateFormate).setPrettyPrinting().create()

        when (response_code) {
            0 -> {
                try {
                    var getSportsMainObjectBean: GetSportsMainObjectBean? = null
                    getSportsMainObjectBean =
                        gson.fromJson(result, GetSportsMainObjectBean::class.java)
                    // A null bean or missing field throws here and lands in the catch below, so
                    // nothing is deleted and no rectangle request is made.
                    success = getSportsMainObjectBean!!.success
                    if (success) {
                        // Both tables are cleared before inserting so they hold only the latest
                        // response; an exception part way through the loop leaves only the rows
                        // saved so far.
                        dbHelper.deleteSportsData()
                        dbHelper.deleteSportsSizeData()
                        // Each sport is saved first, then each of its sizes is saved with that
                        // sport's id, e.g. a sport with three sizes yields one sports row and
                        // three size rows.
                        for (i in getSportsMainObjectBean.data!!.indices) {
                            val getSportsDataBean = GetSportsData()
                            getSportsDataBean.sportid = getSportsMainObjectBean.data!![i].sportid
                            getSportsDataBean.sportname = getSportsMainObjectBean.data!![i].sportname
                            getSportsDataBean.sportcolor = getSportsMainObjectBean.data!![i].sportcolor
                            getSportsDataBean.sportimage = getSportsMainObjectBean.data!![i].sportimage
                            //Save Sports Data into DB
                            saveSportsData(
                                getSportsMainObjectBean.data!![i].sportid,
                                getSportsMainObjectBean.data!![i].sportname,
                                getSportsMainObjectBean.data!![i].sportcolor,
                                getSportsMainObjectBean.data!![i].sportimage
                            )
                            getSportsDataBean.sizes = getSportsMainObjectBean.data!![i].sizes
                            for (j in 0 until getSportsDataBean.sizes.size) {
                                val getSportsSizeBean = GetSportsSize()
                                getSportsSizeBean.sizeid = getSportsDataBean.sizes[j].sizeid
                                getSportsSizeBean.size = getSportsDataBean.sizes[j].size
                                getSportsSizeBean.displaysize = getSportsDataBean.sizes[j].displaysize
                                getSportsSizeBean.userId = getSportsDataBean.sizes[j].userId

                                //Save Sports Size into DB
                                saveSportsSize(
                                    getSportsDataBean.sizes[j].sizeid,
                                    getSportsDataBean.sizes[j].size,
                                    getSportsDataBean.sizes[j].displaysize,
                                    getSportsDataBean.sizes[j].userId,
                                    getSportsDataBean.sportid
                                )
                            }
                        }
                        // The rectangle request is made only after a successful sports response;
                        // request code 2 routes its result to the second branch.
                        val url = Config.getRectangle_url
                        Api(
                            this@WelcomeActivity,
                            url,
                            map,
                            fileMap,
                            this@WelcomeActivity,
                            2,
                            Constant.POST_TYPE.POST,
                            5000,
                            headerMap,
                            queryMap
                        )
                    } else {
                        // On success false the tables are left untouched and the rectangle request
                        // is not made.
                        Toast.makeText(
                            this@WelcomeActivity,
                            resources.getString(R.string.no_data_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Parsed with org.json; a missing "success" or "data" key throws JSONException and is
            // caught below.
            2 -> try {
                val jbRectangle = JSONObject(result)

                val success1 = jbRectangle.getBoolean("success")
                if (success1) {
                    val jaRectangleData = jbRectangle.getJSONArray("data")
                    for (i in 0 until jaRectangleData.length()) {
                        val jbRactangleData = jaRectangleData.getJSONObject(i)

                        // Every element becomes one inserted rectangle row; the cast relies on
                        // parseJson returning the object it was given.
                        saveRectangleSize(
                            jsonParserUniversal.parseJson(jbRactangleData, RectangleSize()) as RectangleSize
                        )
                    }
                } else {
                    Toast.makeText(
                        this@WelcomeActivity,
                        resources.getString(R.string.no_data_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Asynchronous: the token is saved under "firebase_token" only when the task succeeds with a
     * non-null result, and failures are dropped silently.
     */
    private fun getFirebaseMessagingToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (task.result != null) {
                    val newToken = Objects.requireNonNull(task.result) as String
                    MySharedPref.setString(applicationContext, "firebase_token", newToken)
                }
            }
        }
    }

    /**
     * Inserts one row from the parsed fields and ignores the insert result.
     */
    private fun saveRectangleSize(
        rectangleSize: RectangleSize
    ){
        dbHelper.insertRectangleSizeData(
            rectangleSize.sizeid,
            rectangleSize.size,
            rectangleSize.displaysize,
            rectangleSize.user_id
        )
    }

    /**
     * Each fix overwrites the shared MyConstant coordinates as strings, e.g. 12.5 becomes "12.5",
     * for other screens to read.
     */
    override fun currentLocation(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        MyConstant.latitude = location.latitude.toString()
        MyConstant.longitude = location.longitude.toString()
    }

    override fun locationCancelled() {
        Toast.makeText(this, "Location Cancelled", Toast.LENGTH_SHORT).show()
    }

    override fun locationOn() {
        Toast.makeText(this, "Location ON", Toast.LENGTH_SHORT).show()
    }

    /**
     * Only request code 5 is forwarded to EasyWayLocation along with the result code; all results
     * still reach super first.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 5) easyWayLocation!!.onActivityResult(resultCode)
    }

    /**
     * Stopping here and starting in onResume limits location updates to the time the screen is in
     * the foreground.
     */
    public override fun onPause() {
        super.onPause()
        easyWayLocation!!.endUpdates()
    }

    /**
     * easyWayLocation is assigned in onCreate, which always runs before onResume.
     */
    public override fun onResume() {
        super.onResume()
        easyWayLocation!!.startLocation()
    }

    /**
     * Back closes the welcome screen without opening MainActivity, and the delayed start set up
     * in onCreate is cancelled here.
     */
    override fun onBackPressed() {
        // A null token removes every pending callback and message on this handler, not just the
        // launch runnable.
        splashHandler.removeCallbacksAndMessages(null)
        finish()
    }

    /**
     * Setup runs in order: device info, the API counter, the sports request, the token fetch and
     * finally the delayed launch.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // Reset to false each time the welcome screen is created.
        MyConstant.defaultEventFlag = false
        // Status bar colouring needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
        }

        map["ShowDialog"] = ""

        // Constructed here but not started; startLocation is deferred to onResume.
        easyWayLocation = EasyWayLocation(this, false, this)

        MyConstant.deviceName = Build.MODEL
        MyConstant.companyname = Build.BRAND
        MyConstant.devicemodel = Build.MODEL
        MyConstant.osversion = Build.VERSION.RELEASE

        // Uses the device locale and the pattern year-month-day hour:minute:second.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val dateTime = sdf.format(Date())
        MyConstant.devicedatetime = dateTime.toString()

        // Read, add one, store, read back: a stored 4 gives counter 5, which is saved, and
        // apiCount becomes 5. apiCount lives in the companion, so it is shared by every instance
        // in the process.
        apiCount = prefrence.sportsAPICount
        counter = apiCount + 1
        prefrence.setSportsAPICount(counter)
        apiCount = prefrence.getSportsAPICount()

        // When offline only a toast is shown; no sports data is fetched, but the delayed launch
        // below still happens.
        if (cd.isConnectingToInternet()) {
            val url = Config.getsports_url
            Api(
                this@WelcomeActivity,
                url,
                map,
                fileMap,
                this,
                0,
                Constant.POST_TYPE.POST,
                5000,
                headerMap,
                queryMap
            )
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Requested whether or not the device is online.
        getFirebaseMessagingToken()

		// Captures the activity so the runnable can build the Intent.
		val act = this
        // Runs 3000 ms after onCreate and finishes this screen so Back from MainActivity does not
        // return here.
        splashHandler.postDelayed({
            val i = Intent(act, MainActivity::class.java)
            startActivity(i)
            finish()
        }, 3000)
    }

    public override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it asks for location and
     * both storage permissions with code 99 and returns false at once, before the user answers;
     * whatever the rationale check gives, the same request is made.
     */
    fun checkLocationPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) &&
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) &&
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            }
            return false
        } else {
            return true
        }
    }

    companion object {
        /**
         * Request code sent with the three-permission request in checkLocationPermission.
         */
        const val MY_PERMISSIONS_REQUEST_LOCATION = 99
        /**
         * Kept in the companion so the value outlives a single activity instance and is updated
         * each time onCreate runs.
         */
        var apiCount = 0
    }
}
