package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogFieldNumbersBinding
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.ArrayList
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
    ServiceCallbacks,
    CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    private var fieldEditPosition = 0
    private var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()
    private var isFieldEdit: Boolean = false
    private var overlayBaseList: ArrayList<OverlayBase>? = null
 
    private var dialogFieldNumber: Dialog? = null
    private lateinit var fieldbinding: DialogFieldNumbersBinding
    private val fieldNumbersRectangle: ArrayList<String> = ArrayList()
    private val fieldNumbersRound: ArrayList<String> = ArrayList()
    private val fieldNumbersHexagon: ArrayList<String> = ArrayList()
    /**
     * One of "Rectangle", "Round" or "Hexagon", as set by the shape buttons. It is passed to the
     * adapter together with the matching list.
     */
    private var currentFieldNumberShape: String = "Rectangle"

    /**
     * fieldEditPosition1 must be a valid index into fieldPolygonMarkerList, or the lookups below
     * throw.
     */
    private fun showFieldMarkerSizeClick(fieldEditPosition1: Int, alertDialog: Dialog, view: View) {
        // Records which entry is being edited. The flag stays set after this method returns.
        isFieldEdit = true
        fieldEditPosition = fieldEditPosition1

        // Takes the sportType of the first non-null sport model, in this fixed order, so an entry
        // with several models set reports the earliest one. With none set, the size dialog opens
        // with an empty sport type.
        val sportType: String = when {
            fieldPolygonMarkerList[fieldEditPosition1].soccerModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].soccerModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].tennisModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].tennisModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].footBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].footBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].basketBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].basketBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].softBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].softBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].baseBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].baseBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].discGolfModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].discGolfModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel!!.sportType
            }
            else -> {
                ""
            }
        }
        // The size dialog opens before the menu dialog is dismissed, so the menu stays on screen
        // until the new dialog is up.
        openSelectSizeDialog(sportType)

        alertDialog.dismiss()
    }

    private fun showFieldMarkerEditClick(fieldEditPosition1: Int, alertDialog: Dialog, view: View) {
        isFieldEdit = true
        fieldEditPosition = fieldEditPosition1
        overlayBaseList = ArrayList()
        // Uses the same model order as the sport type lookup, so both methods resolve to the same
        // sport model for a given entry. With no model set, it becomes a new empty list.
        overlayBaseList =
            when {
                fieldPolygonMarkerList[fieldEditPosition1].soccerModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].soccerModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].tennisModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].tennisModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].footBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].footBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].basketBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].basketBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].softBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].softBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].baseBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].baseBallModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].discGolfModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].discGolfModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].runningTracksModel!!.overlayBaseList
                }
                fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel != null -> {
                    fieldPolygonMarkerList[fieldEditPosition1].volleyBallModel!!.overlayBaseList
                }
                else -> {
                    ArrayList()
                }
            }
        // fieldEditPosition was just set to fieldEditPosition1, so this is the same entry the
        // overlay list came from.
        val fieldModel = fieldPolygonMarkerList[fieldEditPosition]
        openEditFieldDialog(fieldModel)
        alertDialog.dismiss()
    }

    /**
     * Only closes the dialog. isFieldEdit and fieldEditPosition are left unchanged.
     */
    private fun showFieldMarkerCancelClick(alertDialog: Dialog, view: View) {
        alertDialog.dismiss()
    }

    /**
     * A new Dialog and binding are built on every call, replacing the previous fieldbinding.
     */
    private fun showFieldNumberDialog() {
        dialogFieldNumber = Dialog(mContext)
        dialogFieldNumber!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFieldNumber!!.setCancelable(true)
        dialogFieldNumber!!.setCanceledOnTouchOutside(true)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        fieldbinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_field_numbers, null, false)
        dialogFieldNumber!!.setContentView(fieldbinding.root)
        val displayMetrics = DisplayMetrics()

        // Sizes the dialog to half the screen height, for example 1920 px tall gives 960 px,
        // anchored to the bottom.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val windowHeight = displayMetrics.heightPixels
        val window: Window = dialogFieldNumber!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            windowHeight / 2
        )
        window.setGravity(Gravity.BOTTOM)
        // Without the dim flag, the content behind the lower sheet stays undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        // GridLayoutManager extends LinearLayoutManager, so this is a vertical grid of 6 columns.
        val staggeredGridLayoutManager: LinearLayoutManager =
            GridLayoutManager(context, 6)
        staggeredGridLayoutManager.orientation =
            LinearLayoutManager.VERTICAL

        fieldbinding.rvFieldNumbers.layoutManager = staggeredGridLayoutManager
        fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
        fieldbinding.rvFieldNumbers.setHasFixedSize(true)
        fieldbinding.rvFieldNumbers.setItemViewCacheSize(20)

        // Always opens on the rectangle list, whatever currentFieldNumberShape was left at.
        homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersRectangle, currentFieldNumberShape)

        fieldbinding.ivReload.setOnClickListener {
            getFieldNumbers()
            fieldbinding.progress.visibility = View.VISIBLE
        }
        // Each shape button reattaches the shared adapter and loads that shape's list along with
        // the matching shape key.
        fieldbinding.ivRectangle.setOnClickListener {
            currentFieldNumberShape = "Rectangle"
            fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
            homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersRectangle, currentFieldNumberShape)
            setSelectedItemBg()
        }
        fieldbinding.ivRound.setOnClickListener {
            currentFieldNumberShape = "Round"
            fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
            homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersRound, currentFieldNumberShape)
            setSelectedItemBg()
        }
        fieldbinding.ivHexagon.setOnClickListener {
            currentFieldNumberShape = "Hexagon"
            fieldbinding.rvFieldNumbers.adapter = homeViewModel.fieldNumbersMainAdapter
            homeViewModel.fieldNumbersMainAdapter.setData(fieldNumbersHexagon, currentFieldNumberShape)
            setSelectedItemBg()
        }
        fieldbinding.ivClose.setOnClickListener {
            dialogFieldNumber!!.dismiss()
        }
        dialogFieldNumber!!.show()
    }

    private fun showFieldNumberList() {

        // The hint is shown only while SHOW_FIELD_NUMBER_DIALOG is still false. A missing value
        // counts as false.
        if (!MySharedPref.getBoolean(
                mContext,
                MyConstant.SHOW_FIELD_NUMBER_DIALOG,
                false
            )
        ) {
            // Posted with a 1000 ms delay, so the hint appears on top of the field number dialog,
            // which is shown immediately below.
            Handler(Looper.getMainLooper()).postDelayed({
                val message = resources.getString(R.string.field_number_dialog_text)
                showInfoDialog(message, MyConstant.SHOW_FIELD_NUMBER_DIALOG)
            }, 1000)
        }
        // Runs on every call, whether or not the hint is scheduled.
        showFieldNumberDialog()
    }

    companion object{
        /**
         * Stored in the companion object, so the value is shared by all HomeFragment instances and
         * survives recreating the fragment.
         */
        var isCloneMap:Boolean=false
    }
}
