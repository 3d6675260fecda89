/*
 * Shows a paged list of maps, either the ones near the user or the user's own, plus a text search
 * over events, all in one RecyclerView. In onCreate, intent extras choose the mode and start the
 * first request. Replies come back through LiveData observers to the set…Data handlers. These
 * append to eventslist or myMaplist and pass them to the adapter held by MapsViewModel. Paging
 * state lives in string page counters (pageNumber, myMapPageNumber, searchpage) and in two flags
 * (loading, search_loading). The scroll listener reads the flags to decide which request fetches
 * the next page.
 */
package com.lanlenor.emapx.ui.maps

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityNearbyEventBinding
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.other.MyApplication
import com.lanlenor.emapx.ui.mapEditView.ViewMapActivity
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModel.MapsViewModel
import com.lanlenor.emapx.viewModelFactory.MapsViewModelFactory
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Kodein supplies the ViewModel factory, so kodein must be ready before onCreate asks
 * ViewModelProvider for MapsViewModel.
 */
class AllNearByEventActivity : AppCompatActivity(), KodeinAware {

    override val kodein by kodein()
    private val factory: MapsViewModelFactory by instance()
    private lateinit var binding: ActivityNearbyEventBinding
    /**
     * Set to the activity itself in onCreate, before getBundleIntent runs any request that passes
     * it to the ViewModel.
     */
    private lateinit var mcontext: Context
    private lateinit var mapsViewModel: MapsViewModel
    /**
     * Set from the "NearByMe" and "MyMap" extras. Refresh and infinite scroll then re-check both
     * flags to pick which request to repeat.
     */
    private var isNearBy = false
    private var isMyMap = false
    private var page: String? = "1"

    /**
     * Holds nearby or search results; myMaplist holds the user's maps. Each grows page by page and
     * is cleared only when page 1 is loaded.
     */
    var eventslist = ArrayList<NearByEventResponse.Data.DataX>()
    var myMaplist = ArrayList<NearByEventResponse.Data.DataX>()

    /**
     * Runs before initData, so the first request goes out before the adapter is attached. If both
     * extras are true, both lists are fetched and the my-maps title is the one that stays.
     */
    private fun getBundleIntent() {
        if (intent.extras != null) {
            page = intent.getStringExtra("Page")
            isNearBy = intent.getBooleanExtra("NearByMe", false)
            isMyMap = intent.getBooleanExtra("MyMap", false)

            if (isNearBy) {
                binding.title.text = resources.getString(R.string.nearby_maps)
                getNearbyEvents()
            }
            if (isMyMap) {
                binding.title.text = resources.getString(R.string.my_maps)
                getMyMaps()
            }
        }
    }

    /**
     * Fills the latitude and longitude fields only when fine or coarse location permission is
     * granted; otherwise they keep their previous text.
     */
    private fun getCurrentLocation() {
        val locationManager =
            mcontext.getSystemService(LOCATION_SERVICE) as LocationManager
        if (ContextCompat.checkSelfPermission(
                mcontext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                mcontext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Reads only the GPS provider's last known fix, not a fresh one.
            var location: Location?
            location =
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
        }
    }



    /**
     * Sends the saved token and the current myMapPageNumber. The reply then decides whether that
     * number moves on.
     */
    private fun getMyMaps() {
        val hashMap = HashMap<String, String>().apply {
            put("token", MySharedPref.getString(MyApplication.context, MyConstant.TOKEN, ""))
            put("brand", "emap")
            put("page", myMapPageNumber)
            put("appid", "YOUR_APP_ID")
        }
        mapsViewModel.getMyMaps(mcontext, hashMap).observe(this, {
            setMyMapData(it)
        })
    }

    /**
     * The location helper is called first; the request then reads its coordinates from MyConstant,
     * not from this activity's latitude and longitude fields.
     */
    private fun getNearbyEvents() {
        Utility.getCurrentLocationInAPI(MyApplication.context)
        val hashMap = HashMap<String, String>().apply {
            put("nearby",  "1")
            put("latitude", MyConstant.latitude)
            put("longitude", MyConstant.longitude)
            put("page", pageNumber)
            put("appid", "YOUR_APP_ID")
            // Six items per page. This is the page size the scroll trigger in onCreate works
            // against.
            put("length", "6")
        }
        // Each page's reply reaches this request's observer once (SingleLiveEvent).
        mapsViewModel.getNearbyMaps(mcontext, hashMap).observe(this, {
            setNearByEventsData(it)
        })

    }

    private fun initClickListner() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Creates the layout manager that the scroll listener later queries for visible and total item
     * counts.
     */
    private fun initData() {
        linearLayoutManager = LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false)
        binding.recyclerviewAllevent.layoutManager = linearLayoutManager
        binding.recyclerviewAllevent.adapter = mapsViewModel.allNearByEventsAdapter
        // Any list that has already arrived is handed to the adapter now.
        setAdapter()
    }

    /**
     * Uses searchpage rather than pageNumber, so search paging is tracked apart from nearby
     * paging.
     */
    private fun searchEventListApi(searchtxt: String) {
        val hashMap = HashMap<String, String>().apply {
            put("page", searchpage)
            put("length", "6")
            put("search", searchtxt)
            put("appid", "YOUR_APP_ID")
        }
        mapsViewModel.searchEvent(mcontext, hashMap).observe(this, {
            setSearchEvent(it)
        })
    }

    /**
     * If both lists hold items, myMaplist is passed last and is the one the adapter ends up
     * showing. The second argument marks the list as the user's maps.
     */
    private fun setAdapter() {
        if (eventslist.size > 0) {
            mapsViewModel.allNearByEventsAdapter.setData(eventslist, false)
        }
        if (myMaplist.size > 0) {
            mapsViewModel.allNearByEventsAdapter.setData(myMaplist, true)
        }

    }

    /**
     * A null or empty reply appends nothing and leaves loading unchanged. The scroll listener has
     * already set loading to false, so paging stops there.
     */
    private fun setMyMapData(it: NearByEventResponse.Data?) {
        if (myMapPageNumber.equals("1", true)) {
            myMaplist.clear()
            // Page 1 starts from a fresh list object, which setAdapter then hands to the adapter.
            myMaplist = ArrayList()
        }
        if (it != null && it.data.size > 0) {
            myMaplist.addAll(it.data)
            if (myMapPageNumber.equals("1", true)) {
                setAdapter()
            } else {
                // Later pages only notify, because the adapter already received this list on page
                // 1.
                mapsViewModel.allNearByEventsAdapter.notifyDataSetChanged()
            }
            if (!TextUtils.isEmpty(it.next_page_url) && !it.next_page_url.equals("null", true)) {
                // myMapPageNumber always holds the next page to request; it advances only when the
                // server sends a next_page_url that is non-empty and not the text "null".
                myMapPageNumber = (myMapPageNumber.toInt() + 1).toString()
                loading = true
            } else {
                loading = false
            }
        }
    }

    /**
     * Clears search_loading first, so a nearby page turns off search paging.
     */
    private fun setNearByEventsData(it: NearByEventResponse.Data) {
        search_loading = false
        if (it.data.size > 0) {
            if (pageNumber.equals("1", true)) {
                eventslist.clear()
            }
            eventslist.addAll(it.data)
            // Page 1 hands the list to the adapter, before pageNumber moves on to the next page.
            if (pageNumber.equals("1", true)) {
                setAdapter()
            }
            // Example: on page "1" with a next_page_url, pageNumber becomes "2" and loading
            // becomes true, so the next scroll to the bottom requests page 2.
            if (!TextUtils.isEmpty(it.next_page_url) && !it.next_page_url.equals("null", true)) {
                pageNumber = (pageNumber.toInt() + 1).toString()
                loading = true
            } else {
                loading = false

            }
            // Runs for every non-empty page, including page 1 right after setAdapter.
            mapsViewModel.allNearByEventsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * An empty reply shows a toast and leaves the list and both flags as they were.
     */
    private fun setSearchEvent(searchData: NearByEventResponse.Data) {
        if (searchData.data.size > 0) {
            // Turns off nearby and my-maps paging, so scrolling pulls further search pages
            // instead.
            loading = false
            if (searchpage.equals("1", true)) {
                eventslist.clear()
            }
            eventslist.addAll(searchData.data)
            if (!TextUtils.isEmpty(searchData.next_page_url) && !searchData.next_page_url.equals("null", true)) {
                searchpage = (searchpage.toInt() + 1).toString()
                search_loading = true
            } else {
                search_loading = false

            }
        } else {
            // Message taken from string resources, shown via the shared Utils helper.
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_data_found))
        }
        // The adapter may hold my maps, or nothing when the list was empty: it shows the results.
        if (eventslist.size > 0) {
            mapsViewModel.allNearByEventsAdapter.setData(eventslist, false)
        }
    }

    /**
     * The order matters: the binding and ViewModel must exist before getBundleIntent writes the
     * title and calls the ViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearby_event)
        mapsViewModel = ViewModelProvider(this, factory).get(MapsViewModel::class.java)
        mcontext = this

        getBundleIntent()
        initData()
        initClickListner()
        // Set for every mode, after the adapter is attached.
        mapsViewModel.allNearByEventsAdapter.isMyEvent = true

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for the reply. searchpage is not
            // reset here.
            binding.swipeRefresh.isRefreshing = false
            // The list is loaded again from page 1, which replaces it.
            pageNumber = "1"
            myMapPageNumber = "1"
            loading = true
            if (isNearBy) {
                getNearbyEvents()
            }
            if (isMyMap) {
                getMyMaps()
            }
        }
        // Fires when the last item is reached. Example: 4 visible children, first visible position
        // 2 and 6 items in total give 4 + 2 >= 6, so the next page is requested.
        binding.recyclerviewAllevent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = linearLayoutManager.childCount
                totalItemCount = linearLayoutManager.itemCount
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition()

                // Search paging takes priority: it clears loading, so the plain branch below is
                // skipped on the same scroll.
                if (search_loading) {
                    loading = false
                    // search_loading is cleared before the request, so further scrolls cannot fire
                    // it again until the reply sets it back.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        search_loading = false
                        searchEventListApi(serachText)
                    }
                }
                // loading is cleared before the request and is set back by the reply handler only
                // when the server reports a next page.
                if (loading) {
                    search_loading = false
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        loading = false
                        if (isNearBy) {
                            getNearbyEvents()
                        }
                        if (isMyMap) {
                            getMyMaps()
                        }
                    }
                }
            }
        })

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            // Returns true for the search action even when the box is empty, which consumes the
            // key. Other actions return false and fall through to default handling.
            override fun onEditorAction(edit_string: TextView?, actionid: Int, event: KeyEvent?): Boolean {
                if (actionid == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(binding.etSearch.text.toString())) {
                        serachText = binding.etSearch.text.toString()
                        // A new search starts from its first page.
                        searchpage = "1"
                        searchEventListApi(binding.etSearch.text.toString())
                    }
                    // The keyboard closes whether or not a search was sent.
                    Utility.hideSoftKeyboard(this@AllNearByEventActivity)
                    return true
                }
                return false
            }
        })

        mapsViewModel.onMapClickListner = (object : MapsViewModel.OnMapClickListener {
            // The adapter reports which kind of map was tapped; that flag goes through to
            // ViewMapActivity together with the event id.
            override fun onMapClick(mapData: NearByEventResponse.Data.DataX, isMyMap: Boolean) {
                val intent = (Intent(mcontext, ViewMapActivity::class.java))
                intent.putExtra("EVENT_ID", mapData.eventid)
                intent.putExtra("MyMap", isMyMap)
                startActivity(intent)
            }

            override fun onReportClick(position: NearByEventResponse.Data.DataX, isMyMap: Boolean) {
            }
        })
    }

    /**
     * Together with visibleItemCount and totalItemCount, this is refreshed on every scroll from
     * linearLayoutManager.
     */
    var pastVisiblesItems = 0
    var search_loading: Boolean = false
    var pageNumber = "1"
    private var myMapPageNumber = "1"
    var visibleItemCount: Int = 0
    /**
     * Starts true, so the plain paging branch of the scroll listener is armed before the first
     * reply arrives.
     */
    var loading: Boolean = true
    private lateinit var linearLayoutManager: LinearLayoutManager
    var totalItemCount = 0
    var serachText = ""
    var searchpage = "1"
    /**
     * Written only by getCurrentLocation; stays empty until it succeeds.
     */
    var latitude = ""
    var longitude = ""

}
