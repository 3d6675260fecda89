package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogSelectSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectUseCasesBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.SportSizeModel
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SearchUseCaseAdapter
import com.lanlenor.emapx.ui.home.adapter.SportFieldSizeAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.tabs.TabLayout
import kotlin.math.roundToInt
import org.json.JSONArray
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class HomeFragment : BaseFragment(),KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener,PinPointsAdapter.ItemClickListener {

    companion object {
         /**
          * This flag is held in the companion object, so it is shared by every HomeFragment
          * instance.
          */
         var isCloneMap: Boolean=false
    }
    override val kodein by kodein()
    private lateinit var binding: FragmentHomeBinding

    private var dialog: AlertDialog? = null

    var sportList: ArrayList<SportModel>? = null

    private var dialogSelectSize: Dialog? = null
    private var selectSizeBinding: DialogSelectSizeBinding? = null
    private var sportData: SportModel? = null
    private var sportSizeData: SportSizeModel? = null

    private var dialogSelectUseCases: Dialog? = null
    private lateinit var selectUseCasesbinding: DialogSelectUseCasesBinding

    private var useCaseArray = JSONArray()
    private var useCaseList = ArrayList<UseCaseData>()

    private lateinit var searchUseCaseAdapter: SearchUseCaseAdapter
    private lateinit var fieldSize:String
    private lateinit var fieldDisplaySize:String
    private lateinit var fieldSizeId:String
    private var isFieldEdit: Boolean=false

    private fun openSelectSizeDialog(sportId:String) {
        val tabList =  ArrayList<String>()
        var lastClickTime = 0

        // The dialog is built only while dialogSelectSize is null, and the dismiss listener resets
        // it to null. A call made while the dialog is open does nothing, and the next call after a
        // dismiss builds a fresh dialog.
        if (dialogSelectSize==null){
            dialogSelectSize = Dialog(getMContext())
            // There are some transparent background, change to dialog style, and set the bg transprent
            dialogSelectSize!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogSelectSize!!.setCancelable(true)
            dialogSelectSize!!.setCanceledOnTouchOutside(true)
            selectSizeBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(getMContext()),
                R.layout.dialog_select_size,
                null,
                false
            ) as DialogSelectSizeBinding
            dialogSelectSize!!.setContentView(selectSizeBinding!!.getRoot())

            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The dialog height is the screen height divided by 1.05 and rounded. For example,
            // 2100 px gives 2000 px.
            val screenHeight = (displayMetrics.heightPixels / 1.05).roundToInt()

            // Set window effects, must after setContentView
            val dialogWindow = dialogSelectSize!!.window!!
            // A colour value of 0 is fully transparent, so only the layout's own background shows.
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            dialogWindow.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                screenHeight
            ) // match_parent
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Apply transition when visibility is changed.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogWindow.getAttributes().windowAnimations = R.style.SlideDialogTheme

            dialogSelectSize!!.show()
            // The listener is set after show(). It fires on any dismiss, including back, an
            // outside touch or an item click.
            dialogSelectSize!!.setOnDismissListener {
                dialogSelectSize=null
            }
            for (i in sportList!!.indices) {
                selectSizeBinding!!.tabLayout.addTab(
                    selectSizeBinding!!.tabLayout.newTab().setText(" " + sportList!!.get(i).sportname)
                )
                tabList.add(" " + sportList!!.get(i).sportname)
            }
            val layoutManager = LinearLayoutManager(getMContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            selectSizeBinding!!.sportList.setLayoutManager(layoutManager)
            val adapter = SportFieldSizeAdapter(getMContext(),
                object : SportFieldSizeAdapter.CustomItemClickListener {
                    override fun onItemClick(data: SportSizeModel, sport: SportModel) {
                        fieldSize=data.mySize
                        fieldDisplaySize= data.displaysize
                        fieldSizeId= data.sizeid
                        dialogSelectSize!!.dismiss()
                        sportData =sport
                        sportSizeData=data
                        // The "custom" check ignores case. A custom size and a field edit can both
                        // apply, so both branches may run for one click.
                        if (fieldSize.lowercase()=="custom"){
                            openSelectCustomSizeDialog()
                        }

                        if (isFieldEdit){
                            resizeField()
                        }
                    }
                })
            selectSizeBinding!!.sportList.setAdapter(adapter)

            // This narrowing runs after the tabs are added, so the tabs always list every sport
            // from the incoming sportList. If no sport matches sportId, sportList stays as it was.
            // If several match, the last one wins.
            if (sportList!!.size > 0){
                if (sportId.isNotEmpty()){
                    for (sportModel in sportList!!){
                        if (sportModel.sportid == sportId) {
                            // This replaces the shared sportList field itself, so later calls to
                            // this method start from the one-sport list.
                            sportList = ArrayList<SportModel>()
                            sportList!!.add(sportModel)
                        }
                    }
                }else{
                    sportList = getSportsDataFromDatabase()
                }
                adapter.setData(sportList!!)
            }

            selectSizeBinding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Ignore tab changes that follow the previous one too quickly
                    val currentTime = System.currentTimeMillis().toInt()
                    if (currentTime - lastClickTime < 500) return
                    lastClickTime = currentTime

                    // Tab text carries a leading space, so both sides are trimmed before being
                    // compared with sportname.
                    val key = tab.text.toString().trim()

                    // If no sport name matches the tab, sportList keeps its previous value and the
                    // adapter shows that again.
                    for (model in getSportsDataFromDatabase()) {
                        if (model.sportname?.trim() == key) {
                            sportList = ArrayList<SportModel>()
                            sportList!!.add(model)
                            break
                        }
                    }
                    layoutManager.scrollToPosition(0)
                    sportList?.let { adapter.setData(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            selectSizeBinding!!.backimageView.setOnClickListener(View.OnClickListener {
                dialogSelectSize!!.dismiss()
            })
        }

    }

    private fun openSelectUseCasesDialog() {
        // Unlike the size dialog, this one is rebuilt on every call.
        dialogSelectUseCases = Dialog(getMContext())
        // There are some transparent background, change to dialog style, and set the bg transprent
        dialogSelectUseCases!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialogSelectUseCases!!.setCancelable(true)
        dialogSelectUseCases!!.setCanceledOnTouchOutside(true)
        selectUseCasesbinding = DataBindingUtil.inflate(
            LayoutInflater.from(getMContext()),
            R.layout.dialog_select_use_cases,
            null,
            false
        )
        dialogSelectUseCases!!.setContentView(selectUseCasesbinding.getRoot())
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The dialog height is the screen height divided by 1.15 and rounded. For example, 2300 px
        // gives 2000 px.
        val screenHeight = (displayMetrics.heightPixels / 1.15).roundToInt()


        // Set window effects, must after setContentView
        val dialogWindow = dialogSelectUseCases!!.window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            screenHeight
        ) // match_parent
        dialogWindow.setGravity(Gravity.BOTTOM)
        // Apply transition when visibility is changed.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogWindow.getAttributes().windowAnimations = R.style.SlideDialogTheme

        dialogSelectUseCases!!.show()
        selectUseCasesbinding.ivReload.setOnClickListener {
            getUseCases()
        }
        // The adapter holds useCaseList itself, so the toggles below change the shared list before
        // the adapter is notified.
        searchUseCaseAdapter = SearchUseCaseAdapter(getMContext(), useCaseList, object: SearchUseCaseAdapter.onItemClickListener{
            override fun onClick(data: UseCaseData, pos: Int) {
                // The count is taken before this click's toggle, so at most three use cases can be
                // selected. Deselecting is always allowed, and a fourth selection is refused with
                // a message.
                var cnt=0
                for (model in useCaseList){
                    if (model.isSelected){
                        cnt++
                    }
                }
                // The "other" entry is never toggled. Instead it calls setUsecase(false) and opens
                // the add-new dialog.
                if (data.id=="other"){
                    setUsecase(false)
                    openAddNewUseCaseDialog()
                }else{
                    if (useCaseList.get(pos).isSelected){
                        useCaseList.get(pos).isSelected = !useCaseList.get(pos).isSelected
                        searchUseCaseAdapter.notifyDataSetChanged()
                    }else{
                        if (cnt==3){
                            Utility.dialogMessage(getMContext(), getMContext().resources.getString(R.string.three_use_case))
                            return
                        }else{
                            useCaseList.get(pos).isSelected = !useCaseList.get(pos).isSelected
                            searchUseCaseAdapter.notifyDataSetChanged()
                        }
                    }
                }

            }
        },true)

        selectUseCasesbinding.backimageView.setOnClickListener(View.OnClickListener {
            dialogSelectUseCases!!.dismiss()
        })

        // The dialog closes only if useCaseArray is non-empty after saveUseCase runs. Otherwise it
        // stays open and shows a message.
        selectUseCasesbinding.btnDone.setOnClickListener {
            saveUseCase()
            if (useCaseArray.length()>0){
                dialogSelectUseCases!!.dismiss()
            }else{
                Utility.dialogMessage(getMContext(), getMContext().resources.getString(R.string.use_case_select))
            }

        }

        selectUseCasesbinding.list.layoutManager =
            LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false)
        selectUseCasesbinding.list.adapter = searchUseCaseAdapter
        if (useCaseList.size > 0){
            searchUseCaseAdapter.notifyDataSetChanged()
        }
    }
}
