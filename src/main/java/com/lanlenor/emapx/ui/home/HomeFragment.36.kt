package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogSymbolsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.Symbol.Symbols
import com.lanlenor.emapx.ui.home.adapter.AutoCompleteAdapter
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SectionedGridRecyclerViewAdapter
import com.lanlenor.emapx.ui.home.adapter.SectionedGridRecyclerViewAdapter.Section
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient
import com.michael.easydialog.EasyDialog
import java.util.ArrayList
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    private var sections = ArrayList<Section>()
    private lateinit var dummy: Array<Section?>
    private lateinit var symbolsAdapter: Array<SymbolsAdapter>
    private var easyDialog: EasyDialog? = null
    private var overlayModel: OverlayModel? = null
    private var isFieldNumbers: Boolean = false
    private var placesClient: PlacesClient? = null
    private lateinit var autoCompleteAdapter: AutoCompleteAdapter
    private lateinit var binding: FragmentHomeBinding
    private lateinit var symbolbinding: DialogSymbolsBinding
    private var symbolsData: Symbols? = null
    /**
     * Only the strings "Rectangle", "Round" and "Hexagon" highlight a shape tab; any other value
     * leaves all three unselected.
     */
    private var currentSymbolShape: String
    private val symbolsListRectangle: ArrayList<String>
    private var overlayMarkerList: ArrayList<OverlayModel>
    private val autocompleteClickListener: AdapterView.OnItemClickListener

    companion object {
        /**
         * Lives on the companion, so one value is shared by every HomeFragment instance.
         */
        var isCloneMap = false

    }

    /**
     * overlayModel must be non-null and i must be a valid index into overlayMarkerList with a
     * non-null overlayMarker, or the !! calls throw.
     */
    private fun setSelectedSize(size: Int, dialog: Dialog, i: Int, groundOverlay: GroundOverlay) {
        overlayModel!!.width = size
        overlayModel!!.groundOverlay = groundOverlay

        val latLng = LatLng(
            overlayMarkerList[i].overlayMarker!!.position.latitude,
            overlayMarkerList[i].overlayMarker!!.position.longitude
        )
        // Field-number mode wins over the image-event flag. Only image events receive the chosen
        // size.
        if (isFieldNumbers) {
            addFieldNumbers(latLng)
        } else {
            if (overlayMarkerList[i].isEventImage)
                addImageEvent(latLng, size)
            else
                addSymbols(latLng)

        }

        // The dialog is dismissed only after the add call returns, so it stays open if that call
        // throws.
        dialog.dismiss()
    }

    private fun setSymbolListData() {
        symbolsAdapter = arrayOf(
            SymbolsAdapter(
                getMContext(),
                symbolsListRectangle, this
            )
        )


        // Each Section's first number is the flat item position where its header goes, so the
        // offsets add up the earlier group sizes. With groupa 10, groupb 6 and parking 4, headers
        // sit at 0, 10, 16 and 20.
        sections = ArrayList<Section>()
        sections.add(Section(0, "Group A"))
        // When groupa is null, only the "Group A" header at position 0 is added.
        if (symbolsData!!.square.groupa != null) {
            sections.add(Section(symbolsData!!.square.groupa.size, "Group B"))
            sections.add(
                Section(
                    symbolsData!!.square.groupa.size + symbolsData!!.square.groupb.size,
                    "Parking Icons"
                )
            )
            sections.add(
                Section(
                    symbolsData!!.square.groupa.size + symbolsData!!.square.groupb.size + symbolsData!!.square.parking.size,
                    "Tags / Labels"
                )
            )
        }
        // Sized to match sections so that toArray fills this array instead of allocating a new
        // one.
        dummy = arrayOfNulls<Section>(sections.size)

        // The sectioned adapter wraps the single SymbolsAdapter and places the headers between its
        // items.
        val mSectionedGridRecyclerViewAdapter = SectionedGridRecyclerViewAdapter(
            getMContext(),
            R.layout.list_item_section,
            R.id.tvSection,
            symbolbinding.rvSymbols,
            symbolsAdapter[0]
        )

        mSectionedGridRecyclerViewAdapter.setSections(sections.toArray(dummy))

        symbolbinding.rvSymbols.adapter = mSectionedGridRecyclerViewAdapter
        mSectionedGridRecyclerViewAdapter.notifyDataSetChanged()

        // This always shows the rectangle tab as selected and hides the progress bar once the list
        // is bound, whatever currentSymbolShape holds.
        symbolbinding.ivRectangle.setImageResource(R.drawable.ic_rectangle_selected)
        symbolbinding.ivRound.setImageResource(R.drawable.ic_round)
        symbolbinding.ivHexagon.setImageResource(R.drawable.ic_hexagon)
        symbolbinding.lineRectangle.visibility = View.VISIBLE
        symbolbinding.lineRound.visibility = View.GONE
        symbolbinding.lineHexagon.visibility = View.GONE
        symbolbinding.progress.visibility = View.GONE

    }

    private fun setSymbolSelectedItemBg() {
        symbolbinding.ivRectangle.setImageResource(if (currentSymbolShape == "Rectangle")
            R.drawable.ic_rectangle_selected else R.drawable.ic_rectangle
        )
        symbolbinding.ivRound.setImageResource(
            if (currentSymbolShape == "Round")
                R.drawable.ic_round_selected else R.drawable.ic_round
        )
        symbolbinding.ivHexagon.setImageResource(
            if (currentSymbolShape == "Hexagon")
                R.drawable.ic_hexagon_selected else R.drawable.ic_hexagon
        )

        symbolbinding.lineRectangle.visibility =
            if (currentSymbolShape == "Rectangle") View.VISIBLE else View.GONE
        symbolbinding.lineRound.visibility =
            if (currentSymbolShape == "Round") View.VISIBLE else View.GONE
        symbolbinding.lineHexagon.visibility =
            if (currentSymbolShape == "Hexagon") View.VISIBLE else View.GONE
    }

    private fun setUpAutoCompleteTextView() {
        // Suggestions are requested as soon as one character is typed.
        binding.etSearch.threshold = 1
        binding.etSearch.onItemClickListener = autocompleteClickListener
        // Initiate AutoCompleteAdapter instance and pass it to AutoCompleteTextView.
        autoCompleteAdapter = AutoCompleteAdapter(getMContext(), placesClient)
        binding.etSearch.setAdapter(autoCompleteAdapter)
    }

    /*display add event component dialog*/
    private fun showAddComponentDialog(addMenu: View) {
        // Inflated with no parent, so the root's layout params in XML are not applied. The popup
        // supplies its own container.
        val view = layoutInflater.inflate(R.layout.dialog_add_event_components, null)


        val rvComponents: RecyclerView = view.findViewById(R.id.rvComponents)
        val scrollBottom: ImageView = view.findViewById(R.id.scroll_bottom)
        val manager = LinearLayoutManager(getMContext())
        rvComponents.addItemDecoration(SimpleDividerItemDecoration(getMContext()))
        val params = rvComponents.layoutParams
        // A fixed height in pixels, not dp, so the visible list height varies with screen density.
        params.height = 800
        manager.orientation = RecyclerView.VERTICAL
        rvComponents.layoutManager = manager
        rvComponents.addItemDecoration(DividerItemDecoration(rvComponents.context, manager.orientation))
        MyConstant.IS_PROFILE_DIALOG=false
        rvComponents.adapter = getHomeViewModel().eventcomponentadapter

        getHomeViewModel().eventcomponentadapter.setData(getComponentList())
        scrollBottom.visibility = View.VISIBLE
        scrollBottom.setOnClickListener {
            // The list is read again on each tap, so the scroll target follows the current list
            // size.
            manager.scrollToPosition(getComponentList().size - 1)
        }

        // Show and dismiss use mirrored 500 ms slide and fade animations. A touch outside closes
        // the popup.
        easyDialog = EasyDialog(getMContext())
            .setLayout(view)
            .setBackgroundColor(resources.getColor(R.color.white))
            .setLocationByAttachedView(addMenu)
            .setAnimationTranslationShow(
                1, 500,
                0F, 1F
            )
            .setAnimationAlphaShow(500, 0.0f, 1.0f)
            .setAnimationTranslationDismiss(
                1, 500,
                1F, 0F
            )
            .setAnimationAlphaDismiss(500, 1F, 0F)
            .setTouchOutsideDismiss(true)
            .setMatchParent(false)
            .setMarginLeftAndRight(10, 30)
            .setGravity(0)
            .show()


    }
}
