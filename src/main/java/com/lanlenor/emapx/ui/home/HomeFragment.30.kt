package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogSelectCustomSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectSizeBinding
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.SportSizeModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks,
    CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private var isFieldNumbers: Boolean = false
    private var isSymbols: Boolean = false

    private lateinit var fieldSize: String
    private lateinit var fieldDisplaySize: String
    private lateinit var fieldSizeId: String

    private var dialogSelectCustomeSize: Dialog? = null
    private var dialogSelectSize: Dialog? = null
    private var selectCustomeSizeBinding: DialogSelectCustomSizeBinding? = null
    private var selectSizeBinding: DialogSelectSizeBinding? = null

    internal var overlayModel: OverlayModel? = null
    private var isBoxEdit = false
    internal var boxModel: BoxModel? = null
    internal var sportList: ArrayList<SportModel>? = null

    /**
     * Builds the custom size dialog. A valid entry is stored in fieldSize as "<length>x<width>" in
     * yards. Back and outside touches are disabled, so only btnCreate with valid input or
     * backimageView closes it.
     */
    private fun openSelectCustomSizeDialog() {
        dialogSelectCustomeSize = Dialog(mContext!!)
        dialogSelectCustomeSize!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSelectCustomeSize!!.setCancelable(false)
        dialogSelectCustomeSize!!.setCanceledOnTouchOutside(false)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        selectCustomeSizeBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_custom_size, null, false)
        val v: View = selectCustomeSizeBinding!!.root

        dialogSelectCustomeSize!!.setContentView(v)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val window: Window = dialogSelectCustomeSize!!.window!!
// This makes the dialog take up the full width
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        dialogSelectCustomeSize!!.show()

        val items = listOf("Yards", "Foot", "Meter")
        val adapter = ArrayAdapter(requireContext(), R.layout.list_item_section, items)
        val textField = selectCustomeSizeBinding!!.textFieldType.editText
        // The unit list is attached only when editText is an AutoCompleteTextView; otherwise the
        // field gets no suggestions.
        if (textField is AutoCompleteTextView) {
            textField.setAdapter(adapter)
        }

        // When editing a box, its current dimensions are prefilled, truncated to whole numbers, so
        // 12.8 shows as "12".
        if (isBoxEdit) {
            selectCustomeSizeBinding!!.length.setText(boxModel!!.width.toInt().toString())
            selectCustomeSizeBinding!!.width.setText(boxModel!!.height.toInt().toString())
        }

        // Starts as yards until a radio button changes it. The lambdas capture this variable, so
        // the create handler reads the latest choice. An unknown id leaves it unchanged.
        var type: String = resources.getString(R.string.yards)
        selectCustomeSizeBinding!!.rgType.setOnCheckedChangeListener { rg, checkedId ->
            when (checkedId) {
                R.id.rbFeet -> type = resources.getString(R.string.feet)
                R.id.rbYards -> type = resources.getString(R.string.yards)
                R.id.rbMeters -> type = resources.getString(R.string.meters)
                else -> {}
            }
        }

        selectCustomeSizeBinding!!.btnCreate.setOnClickListener {
            val length: String = selectCustomeSizeBinding!!.length.text.toString()
            val width: String = selectCustomeSizeBinding!!.width.text.toString()


            // Checks run in order and stop at the first failure, so only one field gets the error
            // and focus per click.
            if (length.isEmpty()) {
                selectCustomeSizeBinding!!.length.error = getString(R.string.error_empty_width)
                selectCustomeSizeBinding!!.length.requestFocus()
                return@setOnClickListener
            } else if (width.isEmpty()) {
                selectCustomeSizeBinding!!.width.error = getString(R.string.error_empty_height)
                selectCustomeSizeBinding!!.width.requestFocus()
                return@setOnClickListener
            } else if (type.isEmpty()) {
                Toast.makeText(mContext, getString(R.string.error_empty_type), Toast.LENGTH_LONG).show()
                selectCustomeSizeBinding!!.type.requestFocus()
                return@setOnClickListener
            } else {
                // Yards are kept exactly as typed, decimals included. Feet and meters are
                // converted to yards and truncated toward zero: 30 ft is 30 × 0.33 = 9.9, giving
                // "9", and 10 m is 10 × 1.094 = 10.94, giving "10". toFloat throws on text that
                // isn't a number.
                if (type == resources.getString(R.string.yards)) {
                    fieldSize = "${length}x${width}"
                }
                if (type == resources.getString(R.string.feet)) {
                    fieldSize =
                        "${(length.toFloat() * 0.33).toInt()}x${(width.toFloat() * 0.33).toInt()}"
                }
                if (type == resources.getString(R.string.meters)) {
                    fieldSize =
                        "${(length.toFloat() * 1.094).toInt()}x${(width.toFloat() * 1.094).toInt()}"
                }
                // Runs even if type matched none of the three strings, in which case fieldSize
                // keeps its previous value.
                dialogSelectCustomeSize!!.dismiss()
            }
        }

        selectCustomeSizeBinding!!.backimageView.setOnClickListener { dialogSelectCustomeSize!!.dismiss() }
    }

    /**
     * Shows a bottom-aligned list of fixed preset sizes. Back and outside touches close it without
     * a pick, leaving fieldSize, fieldDisplaySize and fieldSizeId untouched and possibly still
     * uninitialized.
     */
    private fun openSelectDefaultSizeDialog() {
        dialogSelectSize = Dialog(mContext!!)
        dialogSelectSize!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSelectSize!!.setCancelable(true)
        dialogSelectSize!!.setCanceledOnTouchOutside(true)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        selectSizeBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_size, null, false)
        val v: View = selectSizeBinding!!.root

        dialogSelectSize!!.setContentView(v)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val window: Window = dialogSelectSize!!.window!!
// This makes the dialog take up the full width
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        dialogSelectSize!!.show()

        // The tabs are hidden because this dialog shows a single fixed list.
        selectSizeBinding!!.tabLayout.visibility = View.GONE
        val sportSizeList: ArrayList<SportSizeModel> =
            ArrayList()
        sportSizeList.add(SportSizeModel("3", "3.34x3.34", "10 x 10 ft", ""))
        sportSizeList.add(SportSizeModel("4", "6.67x6.67", "20 x 20 ft", ""))
        sportSizeList.add(SportSizeModel("5", "10x10", "30 x 30 ft", ""))
        sportSizeList.add(SportSizeModel("6", "13.34x13.34", "40 x 40 ft", ""))
        sportSizeList.add(SportSizeModel("7", "16.67x16.67", "50 x 50 ft", ""))

        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        selectSizeBinding!!.sportList.layoutManager = mLayoutManager

        val adapter =
            MysizeRecyclerViewAdapter(object : MysizeRecyclerViewAdapter.CustomItemClickListener {
                override fun onItemClick(item: SportSizeModel) {
                    // All three lateinit fields are set together here, so after any pick they are
                    // consistent with one preset.
                    fieldSize = item.mySize
                    fieldDisplaySize = item.displaysize
                    fieldSizeId = item.sizeid
                    dialogSelectSize!!.dismiss()
                    // overlayModel must be non-null whenever isFieldNumbers or isSymbols is set,
                    // or this throws.
                    if (isFieldNumbers || isSymbols) {
                        // Sizes are square, so the first dimension is used for both sides
                        val itemSize = item.displaysize.split("x")
                        overlayModel!!.width = itemSize[0].toFloat().toInt()
                        overlayModel!!.height = itemSize[0].toFloat().toInt()
                    }
                }
            })
        selectSizeBinding!!.sportList.adapter = adapter
        adapter.setData(sportSizeList)

        selectSizeBinding!!.backimageView.setOnClickListener { dialogSelectSize!!.dismiss() }
    }
}
