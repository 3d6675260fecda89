/*
 * Holds a map fragment's helpers that read sports and their sizes from the local database, turn a
 * field's yard dimensions into a sport keyword, look up a sport's polygon color, render a member
 * marker bitmap, and start network requests for sports, symbols and pin points. Each request goes
 * through Api with `this` as the CompleteTaskListener and its own request code (0, 5 or 10), so
 * replies come back to this fragment. The sport keyword check reads the sportData and
 * sportSizeData fields, so those must be set before getGroundType runs. Database helpers need
 * dbHelper to be set first.
 */
package com.lanlenor.emapx.ui.home

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.SportSizeModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.HttpHandler.Api
import com.lanlenor.libs.Utils.Constant
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.io.IOException
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener,
    GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener,
    View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    // region Var & Ini
    private var dbHelper: DatabaseHelper? = null

    /**
     * The sport currently chosen; getGroundType dereferences it with !!, so a null value throws
     * there. The local sportData in getSportsDataFromDatabase shadows this field and does not set
     * it.
     */
    private var sportData: SportModel? = null
    /**
     * Only its sizeid is read, and only through a safe call, so it may stay null.
     */
    private var sportSizeData: SportSizeModel? = null


    // region to get sport data from DB
    var sportList: ArrayList<SportModel>? = null
    /**
     * Rebuilds sportList and fills it with one SportModel for every row of the sports cursor
     * (columns 1 to 4: id, name, image, color). For each sport it runs a second query for that
     * sport's sizes and attaches them as sportSizeList, so n sports cost n+1 queries.
     */
    private fun getSportsDataFromDatabase(): ArrayList<SportModel> {

        sportList = ArrayList<SportModel>()
        var cursor: Cursor? = null
        try {

            cursor = dbHelper!!.allSportsData

            if (null != cursor) {
                // The count check comes before moveToFirst, so the do-while body always starts on
                // a valid row, and an empty table yields an empty list.
                if (cursor.count > 0) {
                    cursor!!.moveToFirst()

                    do {
                        val sportId: String = cursor!!.getString(1)
                        val sportName: String = cursor!!.getString(2)
                        val sportImage: String = cursor!!.getString(3)
                        val sportColor: String = cursor!!.getString(4)
                        val sportData = SportModel()
                        sportData.sportid = sportId
                        sportData.sportname = sportName
                        sportData.sportimage = sportImage
                        sportData.sportcolor = sportColor

                        val sportSizeList = ArrayList<SportSizeModel>()
                        // Sizes are looked up by the sport id just read from column 1.
                        val cursorSize: Cursor? = dbHelper!!.getSizeFromSportId(sportId)
                        if (null != cursorSize) {
                            if (cursorSize.count > 0) {
                                cursorSize.moveToFirst()

                                do {
                                    val sizeId: String = cursorSize!!.getString(1)
                                    val mySize: String = cursorSize!!.getString(2)
                                    val displaySize: String = cursorSize!!.getString(3)
                                    var userId = ""
                                    // A null user id in column 4 is stored as an empty string, so
                                    // user_id is never null.
                                    if (null != cursorSize!!.getString(4)) {
                                        userId = cursorSize!!.getString(4)
                                    }

                                    val sportSize = SportSizeModel("Details ....", "01-01-2021", "Title Of TextsTitle Of TextsTitle Of Texts", "")
                                    sportSize.sizeid = sizeId
                                    sportSize.mySize = mySize
                                    sportSize.displaysize = displaySize
                                    sportSize.user_id = userId
                                    sportSizeList.add(sportSize)

                                }
                                while (cursorSize.moveToNext())
                            }
                            // Each size cursor is closed inside the loop, before the next sport is
                            // read.
                            cursorSize.close()
                        }
                        sportData.sportSizeList = sportSizeList
                        sportList!!.add(sportData)

                    } while (cursor.moveToNext())
                }
            }

            if (!cursor!!.isClosed) {
                cursor.close();
            }


        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This close runs whether or not an exception was thrown.
            cursor?.close()
        }
        // Returns the same list object held in sportList. After a caught exception, it holds the
        // sports added before the failure.
        return sportList as ArrayList<SportModel>
    }
    // endregion

    // region providerViewModel
    private val groupFactory: GroupViewModelFactory by lazy {
        // Built on first use, with mContext as its argument, so mContext must be usable by then.
        GroupViewModelFactory().apply {
            injectArg = mContext
        }
    }
    // endregion

    // region get Mamber Bitmap From View
    fun getMamberBitmapFromView(imgUrl: String, userName: String): Bitmap? {

        // Inflates the member marker layout, sets the name text and starts a circle-cropped Glide
        // load into its image view. The returned bitmap is assigned only in the Glide target's
        // onResourceReady callback.
        val view: View
        val markerImageView: ImageView
        val businessNameTV: TextView
        var bitmap: Bitmap? = null
        val layoutInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = layoutInflater.inflate(R.layout.map_marker_user_view, null)
        businessNameTV = view.findViewById(R.id.txt_member_name)
        markerImageView = view.findViewById(R.id.img_user)
        businessNameTV.text = userName
        Glide.with(mContext)
            .load(imgUrl)
            .circleCrop()
            .into(markerImageView)

        try {
            val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, onResourceReady: Transition<in Bitmap>?) {

                    Glide.with(mContext)
                        .load(imgUrl)
                        .circleCrop()
                        .into(markerImageView)

                    // The view is not attached to a window, so it is measured with UNSPECIFIED
                    // specs to take its natural size and then laid out at that size. Without these
                    // steps, measuredWidth and measuredHeight stay 0.
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                    view.buildDrawingCache()

                    // The bitmap matches the measured view size exactly.
                    bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap!!)
                    // The layers are painted in order: a white fill under SRC_IN, then the view's
                    // background if it has one, then the view itself. Later layers paint over
                    // earlier ones.
                    canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    val drawable = view.background
                    drawable?.draw(canvas)
                    view.draw(canvas)
                }


                override fun onLoadCleared(placeholder: Drawable?) {

                }
            }

            Glide.with(mContext).asBitmap()
                .load(imgUrl)
                .into(target)
        }
        catch (e: IOException) {
            e.printStackTrace()
        }

        Handler().postDelayed({

        }, 500)
        return bitmap
    }
    // endregion

    // region get Pin Points

    private fun getPinPoints() {
        // Writes type=pinpoints into the shared map, which getSymbols also writes to. The most
        // recent call decides the value, and getSportList sends whatever is left there.
        if (Utils.isNetworkAvailable(mContext)) {

            map.put("type","pinpoints");
            // Request code 10 lets onComplete tell this reply apart. The request is a GET with a
            // 5000 ms timeout.
            Api(
                mContext, Config.get_symbol_number_url, map, fileMap, this, 10,
                Constant.POST_TYPE.GET, 5000L, headerMap, queryMap
            )
        } else {
            Toast.makeText(mContext, resources.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }
    // endregion

    // region get Ground Type
    private fun getGroundType(isItr: Boolean, hh: Double, ww: Double) : String{

        // Converts the yard inputs to metres once. The metre values feed the later foot and yard
        // conversions and the running-track check.
        var height = hh
        var width = ww
        //yd to meter
        height = Utility.ydToMtrD(height)
        width = Utility.ydToMtrD(width)

        //meter to yd
        val widthYd = Utility.mtrToYdD(width)
        val heightYd = Utility.mtrToYdD(height)

        // hYd comes from the width and wYd from the height. Math.rint rounds a .5 value to the
        // even neighbour, so 12.5 becomes 12.
        val hYd = Math.rint(widthYd).toInt()
        val wYd = Math.rint(heightYd).toInt()


        val arr = arrayOf(
            intArrayOf(70, 120),
            intArrayOf(75, 120),
            intArrayOf(60, 120),
            intArrayOf(60, 110),
            intArrayOf(60, 100),
            intArrayOf(55, 120),
            intArrayOf(55, 100),
            intArrayOf(50, 100),
            intArrayOf(50, 80),
            intArrayOf(50, 80),
            intArrayOf(40, 60),
            intArrayOf(30, 50),
            intArrayOf(30, 40),
            intArrayOf(20, 30),
            intArrayOf(20, 25),
            intArrayOf(15, 20)
        )

        var h = Math.rint(widthYd).toInt()
        var w = Math.rint(heightYd).toInt()
        // The rounded pair is passed to exists in both orders, so h and w are tried both ways
        // against the rows of arr. A size match alone is not enough; the sport id or the
        // lowercased name must also agree, or the checks below continue.
        if (exists(arr, h, w, 0) || exists(arr, w, h, 0)) {
            if(sportData!!.sportid == "0oIebfH5be"
                || sportData!!.sportname!!.toLowerCase() == "soccer"){
                return "soccer"
            }

        }

        val foot_intArrayOf = intArrayOf(53, 120)
        val foot_intArrayOf1 = intArrayOf(53, 120)
        // A field of 53 by 120 yards, in either orientation, returns "football" only when the
        // sport id or name matches.
        if (foot_intArrayOf[0] == h && foot_intArrayOf[1] == w || foot_intArrayOf1[0] == w && foot_intArrayOf1[1] == h) {
            if(sportData!!.sportid == "6YQ8VmLzHx"
                || sportData!!.sportname!!.toLowerCase() == "football"){
                return "football"
            }

        }
        // Feet come from the metre values, with wFeet from height and hFeet from width. Basketball
        // needs exactly 50 for the width and 94 for the height; the reverse orientation does not
        // match.
        var wFeet = Utility.mtrToFt(height)
        var hFeet = Utility.mtrToFt(width)
        w = Math.rint(wFeet).toInt()
        h = Math.rint(hFeet).toInt()
        if (h == 50 && w == 94) {
            if(sportData!!.sportid == "1547637399LXzi"
                || sportData!!.sportname!!.toLowerCase() == "basketball"){
                return "basketball"
            }

        }

        w = Math.rint(wFeet).toInt()
        h = Math.rint(hFeet).toInt()
        // Softball needs a square of 60 ft after rounding.
        if (w == 60 && h == w) {
            if(sportData!!.sportid == "tBL49Eo1LM"
                || sportData!!.sportname!!.toLowerCase() == "softball"){
                return "softball"
            }

        }

        w = Math.rint(wFeet).toInt()
        h = Math.rint(hFeet).toInt()
        val arrBoseball =
            arrayOf(60, 70, 90, 40)
        // Baseball needs a square whose side is one of 60, 70, 90 or 40 ft. For example, a 90 by
        // 90 ft input returns "baseball" when the sport matches.
        if (arrBoseball.contains(w) && h == w) {
            if(sportData!!.sportid == "M2eHsbwgZJ"
                || sportData!!.sportname!!.toLowerCase() == "baseball"){
                return "baseball"
            }

        }

        val arrTennis =
            arrayOf(12, 26)
        // Each rounded yard side must be 12 or 26, so 12x26, 26x12, 12x12 and 26x26 all pass. The
        // sport is then confirmed by size id or by name.
        if (arrTennis.contains(hYd) && arrTennis.contains(
                wYd
            )) {
            // sportSizeData is read first here and may be null.
            if(sportSizeData?.sizeid == "1631086446AWRJ"
                || sportData!!.sportname!!.toLowerCase() == "tennis"){
                return "tennis"
            }

        }

        // From here, hFeet and wFeet hold yard values, despite their names. Disc golf needs a 22
        // by 22 yard square, confirmed by sport id or size id.
        hFeet = Utility.mtrToYdD(height)
        wFeet = Utility.mtrToYdD(width)
        h = Math.rint(hFeet).toInt()
        w = Math.rint(wFeet)
            .toInt()
        if (h == 22 && w == h) {
            if(sportData!!.sportid == "86fV49ckNF"
                || sportSizeData?.sizeid == "1633010759VT77"){
                return "discgolf"
            }

        }

        // Only the width in metres is checked, rounded to 177 or 179, and only the sport id can
        // confirm this match.
        if (Math.rint(width).toInt() == 179 || Math.rint(width).toInt() == 177) {
            if(sportData!!.sportid == "1631881454w7Lt"){
                return "runingtrack"
            }

        }

        val arrVolleyBall = arrayOf(
            10,
            20
        )
        // The yard values are swapped into w and h. Each side must round to 10 or 20 yards.
        w = Math.rint(hFeet).toInt()
        h = Math.rint(wFeet).toInt()
        if (arrVolleyBall.contains(h) && arrVolleyBall.contains(
                w
            )) {
            if(sportData!!.sportid == "m7fQxWeU6U"){
                return "volleyball"
            }
        }
        // Returns an empty string when no size matches or when a size matches but the current
        // sport does not.
        return ""
    }
    // endregion

    // region getFiled Color from DataBase
    private fun getPolygonColor(sportId: String): String {
        // Reads every sport row into two parallel lists (ids and colors), which share the same
        // index.
        var returnStr: String

        val sportList = ArrayList<String>()
        val colorId = ArrayList<String>()

        val cursor = dbHelper!!.allSportsData;
        if (null != cursor) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()

                do {
                    val sportId = cursor!!.getString(1)
                    val sportColor = cursor!!.getString(4)
                    sportList.add(sportId)
                    colorId.add(sportColor)

                } while (cursor.moveToNext())
            }
        }

        // The sports cursor is closed before the lists are searched.
        if (!cursor!!.isClosed) {
            cursor.close();
        }

        if (sportList.size > 0) {
            returnStr = ""
            // The loop scans every entry, so if an id appears more than once, the last match wins.
            // An unknown id gives an empty string.
            for ((index, value) in sportList.withIndex()) {
                if (value == sportId) {
                    returnStr = colorId[index]
                }
            }
        } else {
            // The fixed fallback color is used only when the sports table has no rows.
            returnStr = "#7f00FF00"
        }

        return returnStr

    }
    // endregion

    // region get sport list
    private fun getSportList() {
        if (Utils.isNetworkAvailable(mContext)) {

            // Request code 0 marks the sports-list reply. This request is a POST, and it sends the
            // shared map without setting a type key.
            Api(
                mContext, Config.getsports_url, map, fileMap, this, 0,
                Constant.POST_TYPE.POST, 5000L, headerMap, queryMap
            )
        } else {
            Toast.makeText(mContext, resources.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }
    // endregion

    // region get Symbol
    private fun getSymbols() {
        if (Utils.isNetworkAvailable(mContext)) {

            // Sets the shared type key to "symbol". Request code 5 marks the reply.
            map.put("type","symbol");
            Api(
                mContext, Config.get_symbol_number_url, map, fileMap, this, 5,
                Constant.POST_TYPE.GET, 5000L, headerMap, queryMap
            )
        } else {
            Toast.makeText(mContext, resources.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }
    // endregion

    // region get Use Cases
    private fun getUseCases() {
        // Observes with the fragment as lifecycle owner, so updates stop when the fragment's
        // lifecycle ends. Null emissions are skipped; each non-null list replaces useCaseList and
        // refreshes groupAdapter, which must already be set.
        groupViewModel.getUseCasesData(mContext).observe(this, Observer {
            if (null != it) {
                this.useCaseList = it
                groupAdapter!!.updateList(it)

                println()

            }
        })
    }
    // endregion

}
