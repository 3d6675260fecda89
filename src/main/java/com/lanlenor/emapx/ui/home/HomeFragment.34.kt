package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.michael.easydialog.EasyDialog
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener,
    ServiceCallbacks,
    GoogleMap.OnMapClickListener,
    CompleteTaskListener,
    SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    PinPointsAdapter.ItemClickListener {

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every HomeFragment instance.
         */
        var isCloneMap = false
    }

    private lateinit var binding: FragmentHomeBinding
    private var dialog: AlertDialog? = null
    private var dialogFieldNumber: Dialog? = null
    private var dialogPinPoints: Dialog? = null
    private var easyDialog: EasyDialog? = null
    private var indexField = 0
    private var indexOverlay = 0
    private var isFieldRotate: Boolean = false
    private var isSymbolRotate: Boolean = false
    private var pinPointMarker: Marker? = null
    private var membersData: ArrayList<MemberList> = ArrayList()
    private var pinPointIndex = 0
    private val fieldNumbersRectangle: ArrayList<String> = ArrayList()
    private var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()

    private fun setListener() {
        getHomeViewModel().setOnclickComponentListener(object :
            HomeViewModel.EventComponentLisner {
            override fun selectedEventComponent(name: String, position: Int) {
                // The flag decides which popup raised this event: the profile popup is dismissed
                // and the profile list updated, otherwise the component popup is dismissed.
                if (MyConstant.IS_PROFILE_DIALOG) {
                    profileEasyDialog!!.dismiss()
                    setSelectedProfileListData(
                        position,
                        binding.profile,
                        name,
                        HomeFragment::class.java.toString()
                    )
                } else {
                    easyDialog!!.dismiss()
                    setSelectedComponent(name)
                }
            }
        })


        getHomeViewModel().setOnGroupClickListener(object : HomeViewModel.GroupListener {
            override fun selectGroup(name: String, position: Int) {
                profileEasyDialog!!.dismiss()

                val groupList: ArrayList<GroupListData> =
                    SharePreference.getGroupData(getMContext())

                val params: HashMap<String, String> = HashMap<String, String>()
                // The position indexes the group list read from SharePreference, so that list must
                // be in the order shown in the popup, and the groupid must be non-null.
                params["groupid"] = groupList[position].groupid!!

                groupViewModel.getGroupMemberListData(getMContext(), params)
                    .observe(viewLifecycleOwner, Observer {
                        // Each emission replaces the member list instead of adding to it, so only
                        // the latest result is drawn.
                        membersData = ArrayList()
                        membersData = it
                        Utils.showProgressDialog(getMContext(), "")
                        setMemberData()
                    })
            }
        })

        getHomeViewModel().setOnFieldNumberClickListner(object :
            HomeViewModel.FieldNumberClickListner {

            override fun onFieldNumberClick(position: Int) {

                // Reduces the selected path to a base name: the last path segment, cut at the
                // first "_" if it has one, otherwise at the first ".". For example,
                // "img/field_12.png" gives "field", and "img/7.png" gives "7".
                var fileName = fieldNumbersRectangle[position].substring(
                    fieldNumbersRectangle[position].lastIndexOf("/") + 1,
                    fieldNumbersRectangle[position].length
                )
                val prefix = if (fileName.contains("_")) "_" else "."
                val index = fileName.indexOf(prefix)
                fileName = fileName.substring(0, index)
                // Refuse a field number whose image is already placed on the map
                var contains = false
                if (getOverlayMarkerList().size > 0) {
                    for (overlayModel in getOverlayMarkerList()) {
                        // A field image name takes precedence over a symbol image name. It is
                        // reduced the same way as above, so only base names are compared.
                        if (overlayModel.fieldImageName != null || overlayModel.symbolImageName != null) {
                            var fName = ""
                            if (overlayModel.fieldImageName != null && overlayModel.fieldImageName!!.length > 0) {
                                fName = if (overlayModel.fieldImageName!!.contains("/")) {
                                    overlayModel.fieldImageName!!.substring(
                                        overlayModel.fieldImageName!!.lastIndexOf("/") + 1,
                                        overlayModel.fieldImageName!!.length
                                    )
                                } else {
                                    overlayModel.fieldImageName!!
                                }
                            } else fName = if (!overlayModel.symbolImageName!!.contains("/")) {
                                overlayModel.symbolImageName!!
                            } else {
                                overlayModel.symbolImageName!!.substring(
                                    overlayModel.symbolImageName!!.lastIndexOf("/") + 1,
                                    overlayModel.symbolImageName!!.length
                                )
                            }
                            var prefix = if (fName.contains("_")) "_" else "."
                            // A name with neither "." nor "_" is compared whole.
                            if (fName.contains(".") || fName.contains("_")) {
                                val index = fName.indexOf(prefix)
                                fName = fName.substring(0, index)
                            }
                            // On the first match the message is shown and the scan stops. The
                            // field number dialog stays open.
                            if (fName == fileName) {
                                contains = true
                                Utility.dialogMessage(
                                    getMContext(),
                                    resources.getString(R.string.field_number_already_added)
                                )
                                break
                            }
                        }
                    }
                }
                // Only an unused field number closes the picker and goes on to choosing its
                // location.
                if (!contains) {
                    dialogFieldNumber?.dismiss()
                    showSelectLocationForFieldNumberDialog(position)
                }
            }
        })

        getHomeViewModel().setOnPinPointClickListner(object :
            HomeViewModel.PinPointClickListner {
            override fun onPinPointClick(position: Int) {
                // Clears the current marker and keeps the chosen index for the next pin point
                // placement.
                pinPointMarker = null
                pinPointIndex = position
                dialogPinPoints?.dismiss()
            }
        })

        getHomeViewModel().setOnColorclicklistner(object :
            HomeViewModel.OnColorClickListner {
            override fun onColorClick(position: Int) {
                setColorclick(position)
            }
        })
        binding.sbRotate.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Both flags can be set at once. In that case the same progress value rotates both
                // the field and the overlay.
                if (isFieldRotate) {
                    rotatePolygon(indexField, progress)
                }
                if (isSymbolRotate) {
                    rotateOverlay(
                        indexOverlay,
                        progress
                    )
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {

            }

            override fun onStopTrackingTouch(seek: SeekBar) {

            }
        })

        // Leaves rotate mode: shows the main controls again and hides the rotation footer.
        binding.done.setOnClickListener {
            binding.home.visibility = View.VISIBLE
            binding.fab.visibility = View.VISIBLE
            binding.footer.visibility = View.GONE
            if (isFieldRotate) {
                isFieldRotate = false
                // Resets the rotated field's inner fill to its colour passed through
                // Utility.adjustAlpha with 20. indexField must still be a valid index into
                // fieldPolygonMarkerList.
                fieldPolygonMarkerList[indexField].innerPolygon!!.fillColor =
                    Utility.adjustAlpha(fieldPolygonMarkerList[indexField].color, 20)
            }
            if (isSymbolRotate) {
                isSymbolRotate = false
            }
        }

    }

    /**
     * Adds one custom view to the map for each member, in list order.
     */
    private fun setMemberData() {
        for (i in 0 until membersData.size) {
            addCustomViewOnMap(membersData[i])
        }
    }
}
