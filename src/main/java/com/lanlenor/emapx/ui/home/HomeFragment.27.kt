package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogAddUseCaseBinding
import com.lanlenor.emapx.databinding.DialogDraftsBinding
import com.lanlenor.emapx.databinding.DialogEditFieldBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.DraftListAdapter
import com.lanlenor.emapx.ui.home.adapter.EditFieldAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SearchUseCaseAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import org.kodein.di.KodeinAware
import kotlin.math.roundToInt

/**
 * Home screen fragment that hosts the Google map and takes its map, marker, overlay, location and
 * adapter callbacks, along with the use case, draft and field-edit dialogs.
 */
class HomeFragment : BaseFragment(),
    KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks,CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    companion object {
        /**
         * This lives in the companion object, so one value is shared by every HomeFragment
         * instance.
         */
        var isCloneMap = false
    }

    private lateinit var binding: FragmentHomeBinding
    private var useCase: String? = null
    private var useCaseList: ArrayList<UseCaseData> = ArrayList()
    private var dialogDraft: Dialog? = null
    private var draftbinding: DialogDraftsBinding? = null
    private var dialogNewUseCases: Dialog? = null
    private lateinit var addUseCasesbinding: DialogAddUseCaseBinding
    private lateinit var searchUseCaseAdapter: SearchUseCaseAdapter
    private var dialog: androidx.appcompat.app.AlertDialog? = null
    private var dialogEditField: Dialog? = null
    private var editFieldBinding: DialogEditFieldBinding? = null
    private var isFieldEdit = false
    private var isUsecase = false
    private var isFromDraft = false
    private var overlayBaseList: ArrayList<OverlayBase>? = null
    private lateinit var editFieldAdapter: EditFieldAdapter
    private lateinit var mapDetailDataDraft: EventDetailModel2
    private var overlayBaseListPosition = 0

    private fun onMapTypeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A checked switch selects satellite tiles, and an unchecked one selects the normal map.
        getMMap().mapType = if (isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL

    }
    private fun openAddNewUseCaseDialog() {
        dialogNewUseCases = Dialog(getMContext())
        dialogNewUseCases!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogNewUseCases!!.setCancelable(true)
        dialogNewUseCases!!.setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(getMContext())
        addUseCasesbinding = DataBindingUtil.inflate<DialogAddUseCaseBinding>(
            inflater,
            R.layout.dialog_add_use_case,
            null,
            false
        )
        dialogNewUseCases!!.setContentView(addUseCasesbinding.root)
        val displayMetrics = DisplayMetrics()
        // getMetrics fills displayMetrics and returns Unit, so let is only used to read
        // heightPixels afterward.
        val screenHeight: Double =
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                .let { displayMetrics.heightPixels.toDouble() }
        val maxHeight = (screenHeight / 1.15).roundToInt()
        val widthLp = RelativeLayout.LayoutParams.WRAP_CONTENT
        val heightLp = RelativeLayout.LayoutParams.WRAP_CONTENT
        val window = dialogNewUseCases!!.window
        // The transparent window background lets only the layout's own background show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(widthLp, heightLp)
        // Clearing FLAG_DIM_BEHIND keeps the map behind the dialog at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialogNewUseCases!!.show()
        // Reopening the dialog shows the last text that was confirmed.
        if(useCase != null) {
            addUseCasesbinding.edtUseCase.setText(useCase)
        }
        addUseCasesbinding.txtDialogOk.setOnClickListener {
            useCase = addUseCasesbinding.edtUseCase.text.toString()
            // Blank text leaves the list untouched, but the dialog still closes. useCase is then
            // "" rather than null, so the next opening pre-fills an empty field.
            if(useCase!!.isNotEmpty()) {
                // A use case with id "0" is the user's own entry; replace it or insert a new one
                for (i in useCaseList.indices) {
                    if (useCaseList[i].usecaseid.equals("0")) {
                        isUsecase = true
                        useCaseList[i] = UseCaseData("", "", useCase, "0", false)
                    }
                }
                // isUsecase is only ever set to true in this class, so once an id "0" entry has
                // been seen, later confirmations skip this insert and rely on the loop above to
                // replace that entry.
                if (!isUsecase)
                    // Inserting at size - 1 keeps the current last entry at the end. On an empty
                    // list the index is -1 and ArrayList.add throws IndexOutOfBoundsException, so
                    // this needs at least one entry.
                    useCaseList.add(useCaseList.size - 1, UseCaseData("", "", useCase, "0", false))
                searchUseCaseAdapter.notifyDataSetChanged()
            }

            dialogNewUseCases!!.dismiss()
        }
    }

    private var sportList: ArrayList<SportModel>? = null
    private lateinit var draftRecyclerViewAdapter: DraftListAdapter
    private fun openDraftDialog() {
        dialogDraft = Dialog(getMContext())
        dialogDraft!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogDraft!!.setCancelable(true)
        dialogDraft!!.setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(getMContext())
        draftbinding = DataBindingUtil.inflate(inflater, R.layout.dialog_drafts, null, false)
        draftbinding?.let {
            val view: View? = it.root
            view?.let { it1 -> dialogDraft!!.setContentView(it1) }
        }
        val displayMetrics = DisplayMetrics()
        val screenHeight = requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics).let {
            displayMetrics.heightPixels.toDouble()
        }
        // For example, a 2000 px tall screen gives a draft dialog of 2000 / 1.1 ≈ 1818 px, filling
        // the full width and anchored to the bottom.
        val maxHeight = (screenHeight / 1.1).roundToInt()
        val window = dialogDraft!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight )
        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme
        dialogDraft!!.show()

        val linearLayoutManager = LinearLayoutManager(getMContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        draftbinding!!.list.layoutManager = linearLayoutManager
        SharePreference.getEventDetailList(getMContext())

        draftRecyclerViewAdapter = DraftListAdapter(object: DraftListAdapter.CustomItemClickListener {
            override fun onItemClick(data: EventDetailModel2) {
                Gson().toJson(data).also { it ->
                    Utils.i("SelectItem", "$it")

                }
            }

            override fun onItemDelete(data: EventDetailModel2, position: Int) {
                deleteDraftData(position)
            }

            override fun onItemSave(data: EventDetailModel2) {
                // A save started from a draft always clears the clone flag first.
                isCloneMap = false
                // Without a network only a message is shown, and the draft fields below are left
                // unchanged.
                if(Utils.isNetworkAvailable(getMContext())) {
                    // These are assigned before openSaveDetailsDialog is called, so they are in
                    // place when it runs.
                    mapDetailDataDraft = data
                    isFromDraft = true
                    openSaveDetailsDialog()
                } else {
                    Utility.dialogMessage(getMContext(),resources.getString(R.string.no_internet_try_again))
                }
            }

        } )
        draftbinding!!.list.adapter = draftRecyclerViewAdapter
        draftbinding!!.list.layoutManager = linearLayoutManager
        draftbinding!!.list.adapter = draftRecyclerViewAdapter
        draftRecyclerViewAdapter.setData(SharePreference.getEventDetailList(getMContext()))
        val listeners = draftbinding!!.backimageViewSignup
        listeners.setOnClickListener { dialogDraft!!.dismiss() }
    }

    private fun openEditFieldDialog(fieldModel: FieldModel) {
        // A dialog that is already open is reused and this call does nothing, including ignoring
        // the new fieldModel. The dismiss listener below sets dialogEditField to null so that the
        // next call builds it again.
        if (dialogEditField == null) {

            dialogEditField = Dialog(getMContext())
            dialogEditField!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogEditField!!.setCancelable(true)
            dialogEditField!!.setCanceledOnTouchOutside(true)
            val inflater = LayoutInflater.from(getMContext())
            editFieldBinding =
                DataBindingUtil.inflate(inflater, R.layout.dialog_edit_field, null, false)
            val view: View = editFieldBinding!!.root
            dialogEditField!!.setContentView(view)
            val displayMetrics = DisplayMetrics()
            val screenHeight = requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics).let {
                displayMetrics.heightPixels.toDouble()
            }
            val maxHeight = (screenHeight / 1.05).roundToInt()
            val window = dialogEditField!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes.windowAnimations = R.style.SlideDialogTheme
            dialogEditField!!.show()
            // Dismissing by back press or an outside touch also clears the edit state, not just
            // the Done button.
            dialogEditField!!.setOnDismissListener {
                isFieldEdit = false
                dialogEditField = null
            }

            val linearLayoutManager = LinearLayoutManager(getMContext())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            editFieldBinding!!.sportList.layoutManager = linearLayoutManager

            editFieldAdapter =
                EditFieldAdapter(getMContext(), object : EditFieldAdapter.CustomItemClickListener {
                    override fun onItemClick(data: OverlayBase, position: Int) {
                        // The edit flag and row index are stored before the color dialog opens, so
                        // both are already set when a color is picked.
                        isFieldEdit = true
                        overlayBaseListPosition = position
                        showColorDialog("Field Color", isAlpha = true, isLineWidth = false)
                    }

                })

            editFieldBinding!!.sportList.adapter = editFieldAdapter
            // overlayBaseList must already be assigned, because !! throws on null. An empty list
            // leaves the adapter without data.
            if (overlayBaseList!!.size > 0)
                editFieldAdapter.setData(overlayBaseList!!)

            editFieldBinding!!.btnDone.setOnClickListener {
                // isFieldEdit is cleared before changeFieldColor runs, and the dismiss listener
                // clears it again.
                isFieldEdit = false
                changeFieldColor(fieldModel)
                dialogEditField!!.dismiss()
            }
        }
    }
}
