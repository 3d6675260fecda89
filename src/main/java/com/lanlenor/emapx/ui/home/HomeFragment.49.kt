package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogSymbolsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.Symbol.Symbols
import com.lanlenor.emapx.ui.home.adapter.AutoCompleteAdapter
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SectionedGridRecyclerViewAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import org.kodein.di.KodeinAware

/**
 * The fragment registers itself as the listener for its adapters, the map, the location client and
 * the Places autocomplete, so all of those callbacks arrive here.
 */
class HomeFragment : BaseFragment(), KodeinAware,
    SymbolsAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, PinPointsAdapter.ItemClickListener,
    View.OnClickListener, GoogleMap.OnCameraMoveListener, OnMapReadyCallback,
    CompleteTaskListener, GoogleMap.OnMarkerDragListener,
    FieldNumbersMainAdapter.ItemClickListener,
    GoogleMap.OnPolygonClickListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, ServiceCallbacks,
    GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnInfoWindowClickListener {

    private lateinit var binding: FragmentHomeBinding
    private var mGoogleApiClient: GoogleApiClient? = null
    private var placesClient: PlacesClient? = null

    private lateinit var symbolbinding: DialogSymbolsBinding
    private var dialogSymbols: Dialog? = null
    private var symbolsData: Symbols? = null
    /**
     * The shape clicks only ever write slot 0, so the array must already hold at least one slot.
     */
    private lateinit var symbolsAdapter: Array<SymbolsAdapter?>
    private lateinit var dummy: Array<SectionedGridRecyclerViewAdapter.Section?>



    private var sections =
        ArrayList<SectionedGridRecyclerViewAdapter.Section>()

    companion object {
        // Because this lives in the companion object, the flag is shared by every HomeFragment
        // instance and survives re-creation of the fragment.
        private var isCloneMap = false

        private const val SYMBOL_SHAPE_ROUND = "Round"
        private const val SYMBOL_SHAPE_HEXAGON = "Hexagon"
        private const val SYMBOL_SHAPE_RECTANGLE = "Rectangle"
    }

    /**
     * Returns early only when a client already exists and is connected. A client that exists but
     * is not connected is replaced by a newly built one.
     */
    fun connectGoogleApi() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient == null) {
                return
            }
            if (mGoogleApiClient!!.isConnected) {
                return
            }
        }
        // enableAutoManage ties the client to the activity lifecycle, and connection failures are
        // reported to this fragment.
        mGoogleApiClient = GoogleApiClient.Builder(requireContext())
            .enableAutoManage(requireActivity(), this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mGoogleApiClient!!.connect()
    }

    /**
     * Swaps the home, location and fab controls for the rotation footer, and enables the step and
     * seek controls.
     */
    private fun startRotation() {
        binding.home.visibility = View.GONE
        binding.userCurrent.visibility = View.GONE
        binding.fab.visibility = View.GONE
        binding.footer.visibility = View.VISIBLE
        binding.ivPrevious.alpha=1f
        binding.ivNext.alpha=1f
        binding.ivNext.isEnabled = true
        binding.ivPrevious.isEnabled = true
        binding.sbRotate.isEnabled = true
    }

    private fun sopRotation() {
        binding.home.visibility = View.VISIBLE
        binding.userCurrent.visibility = View.VISIBLE
        binding.fab.visibility = View.VISIBLE
        binding.footer.visibility = View.GONE
        binding.ivPrevious.alpha=1f
        binding.ivNext.alpha=1f
    }

    /**
     * Set by the shape clicks below. Reading it before any shape has been chosen throws.
     */
    private lateinit var currentSymbolShape: String
    private val symbolsListRectangle = ArrayList<String>()
    private val symbolsListRound = ArrayList<String>()
    private val symbolsListHexagon = ArrayList<String>()

    private lateinit var autoCompleteAdapter: AutoCompleteAdapter
    private lateinit var placeID: String
    private lateinit var venueLat: String
    private lateinit var venueLong: String
    private lateinit var venueCity: String

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0




    private fun onSymbolsDialogDismissClick(view: View) {
        dialogSymbols!!.dismiss()
    }

    /**
     * The chosen shape and the highlight update even when no symbols are loaded. Only the list
     * rebuild is skipped.
     */
    private fun onRoundSymbolClick(view: View) {
        currentSymbolShape = SYMBOL_SHAPE_ROUND
        if (symbolsData != null) {
            symbolsAdapter[0] =
                SymbolsAdapter(mContext, symbolsListRound, this@HomeFragment)
            val adapter =
                SectionedGridRecyclerViewAdapter(
                    mContext,
                    R.layout.list_item_section,
                    R.id.tvSection,
                    symbolbinding.rvSymbols,
                    symbolsAdapter[0]!!
                )

            // The dummy array fixes the runtime element type for toArray, and the result is spread
            // into the vararg.
            adapter.setSections(*sections.toArray(dummy))
            symbolbinding.rvSymbols.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
        setSymbolSelectedItemBg()
    }

    private fun onHexagonSymbolClick(view: View) {
        currentSymbolShape = SYMBOL_SHAPE_HEXAGON
        if (symbolsData != null) {
            symbolsAdapter[0] =
                SymbolsAdapter(mContext, symbolsListHexagon, this@HomeFragment)
            val adapter =
                SectionedGridRecyclerViewAdapter(
                    mContext,
                    R.layout.list_item_section,
                    R.id.tvSection,
                    symbolbinding.rvSymbols,
                    symbolsAdapter[0]!!
                )
            adapter.setSections(*sections.toArray(dummy))
            symbolbinding.rvSymbols.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
        setSymbolSelectedItemBg()
    }

    private fun onRectangleSymbolClick(view: View) {
        currentSymbolShape = SYMBOL_SHAPE_RECTANGLE
        if (symbolsData != null) {
            symbolsAdapter[0] =
                SymbolsAdapter(mContext, symbolsListRectangle, this@HomeFragment)
            val adapter =
                SectionedGridRecyclerViewAdapter(
                    mContext,
                    R.layout.list_item_section,
                    R.id.tvSection,
                    symbolbinding.rvSymbols,
                    symbolsAdapter[0]!!
                )
            adapter.setSections(*sections.toArray(dummy))
            symbolbinding.rvSymbols.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
        setSymbolSelectedItemBg()
    }




    private fun onUpdateMapDataConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The flag is cleared before the save dialog opens, so that dialog never sees a clone
        // request left over from an earlier one.
        isCloneMap = false
        this@HomeFragment.openSaveDetailsDialog()
    }

    private fun onUpdateMapDataCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }


    private fun onVenueAutocompleteItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val item = autoCompleteAdapter.getItem(position)
        val placeId = item?.placeId
        // Throws if the item at this position is null or has no place id.
        placeID = placeId!!
        // Only these fields are requested, so only they are filled on the returned place.
        val placeFields: List<Place.Field> =
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )

        val request = FetchPlaceRequest.builder(placeID, placeFields).build()
        placesClient!!.fetchPlace(request)
            .addOnSuccessListener { response: FetchPlaceResponse ->
                val place = response.place
                val placeDetails = StringBuilder()
                placeDetails.append("Name: ").append(place.name).append('\n')
                val latLng = place.latLng
                // This assumes LAT_LNG is always present because it was requested above.
                placeDetails.append("Latitude:").append(latLng!!.latitude).append('\n')
                venueLat = latLng.latitude.toString()
                venueLong = latLng.longitude.toString()
                placeDetails.append("Longitude:").append(latLng.longitude).append('\n')
                placeDetails.append("Address: ").append(place.address).append('\n')
                // The text after the first comma becomes the city, without trimming. For example,
                // "12 Main St, Springfield, IL" gives " Springfield" with a leading space.
                var address = place.address
                var addressList: Array<String>? = null
                if (address != null) {
                    addressList = address.split(",").toTypedArray()
                }
                // The city is taken from the second comma-separated part of the address
                if (addressList != null && addressList.size > 1) {
                    venueCity = addressList[1]
                }
            }
            .addOnFailureListener { exception: Exception ->
                Utils.e(
                    "onFailure",
                    "" + exception.message
                )
            }

    }
}
