package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.ui.activity.SettingActivity
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.ui.profile.ProfileActivity
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.Marker
import de.hdodenhof.circleimageview.CircleImageView
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    var isUsecase = false
    var success = false
    private lateinit var binding: FragmentHomeBinding
    override fun setSelectedProfileListData(
        position: Int,
        profile: CircleImageView,
        name: String,
        className: String
    ) {
        // The non-null assertion throws if the profile dialog was never created; it is dismissed
        // before any branch runs, including the early returns.
        profileEasyDialog!!.dismiss()
        // Branches match the tapped item by its label against localized strings, so menu labels
        // must equal these resources exactly.
        if (name == getString(R.string.save)) {
            isCloneMap = false
            if (destinationMarker == null) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))
                return
            }
            // Without a stored login flag the save dialog is not shown; the user is sent to log in
            // instead.
            if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)) {
                openSaveDetailsDialog()
            } else openLoginActivity()
        } else if (name == getString(R.string.update)) {
            isCloneMap = false
            if (destinationMarker == null) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))
                return
            }
            if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)) {
                openSaveDetailsDialog()
            } else openLoginActivity()
        } else if (name == getString(R.string.clone_map)) {
            // Set before the destination check, so it stays true even when that check returns
            // early.
            isCloneMap = true
            if (destinationMarker == null) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))
                return
            }
            if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)) {
                openSaveDetailsDialog()
            } else openLoginActivity()
        } else if (name == getString(R.string.profile)) {
            // startActivity returns without waiting, so the flag is true again at once; it only
            // blocks a call made while this one is running.
            if (isClick) {
                isClick = false
                startActivity(Intent(mContext, ProfileActivity::class.java))
                isClick = true
            }
        } else if (name == getString(R.string.groups)) {
            showGroupListDialog(binding.profile)
        } else if (name == getString(R.string.logout)) {
            logoutUser(profile)
        } else if (name == getString(R.string.login)) {
            openLoginActivity(profile, className)
        } else if (name == getString(R.string.settings)) {
            startActivity(Intent(mContext, SettingActivity::class.java))
        }
    }


    lateinit var tvLabelTitle: TextView
    lateinit var tvOverlayTitle: TextView

    var symbolOverlay: GroundOverlay? = null

    private var params: List<Pair<String, String>> = emptyList()

    private var destinationMarker: Marker? = null

    fun showSettingsAlert() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("GPS is settings")
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?")
        builder.setPositiveButton(
            "Settings"
        ) { dialog, which -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    fun updateMapData() {
        AlertDialog.Builder(mContext)
            .setMessage("Do you want to save changes?")
            .setPositiveButton(
                R.string.yes
            ) { dialog, which -> openSaveDetailsDialog() }
            .setNegativeButton(
                R.string.no
            ) { dialog, which -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert).show()
    }

    // Draws a horizontal divider below each item of a list.
    @SuppressLint("UseCompatLoadingForDrawables")
    class SimpleDividerItemDecoration(context: Context) :
        RecyclerView.ItemDecoration() {
        private val mDivider: Drawable = context.resources
            .getDrawable(R.drawable.recycler_horizontal_divider)
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Insets are raw pixels, not dp. With a width of 1080 the divider spans x 25 to 1065.
            val left = 25
            val right = parent.width - 15
            val childCount = parent.childCount
            // Only attached children are drawn, so dividers follow views currently laid out on
            // screen, not every adapter item.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts under the child's bottom margin and is as tall as the
                // drawable's intrinsic height. onDrawOver paints it on top of the item views.
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every HomeFragment instance reads and writes the same
         * value.
         */
        var isCloneMap = false
    }
}
