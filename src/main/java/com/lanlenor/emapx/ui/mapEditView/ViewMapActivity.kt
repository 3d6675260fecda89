package com.lanlenor.emapx.ui.mapEditView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityViewMapBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.GoogleMap
import java.io.IOException

/**
 * The map viewer. It is opened with the extra EVENT_ID for one event map, or GROUP_MEMBER_DATA
 * (a GroupListData) for a group's members, and MyMap tells that the event is the user's own.
 */
class ViewMapActivity : AppCompatActivity(), MemberMarkerHost {

    private lateinit var binding: ActivityViewMapBinding
    override lateinit var mMap: GoogleMap
    override val handler = Handler(Looper.getMainLooper())
    override val delay: Int = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_map)
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun getMarkerBitmapFromView(imgUrl: String, userName: String): Bitmap? {
        return getMarkerBitmapFromView(this, imgUrl, userName)
    }

    companion object {
        /**
         * A member's marker: the picture and the name of map_marker_user_view drawn into a bitmap.
         * It is null until Glide has the picture at hand, so callers try again later.
         */
        fun getMarkerBitmapFromView(mContext: Context, imgUrl: String, userName: String): Bitmap? {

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

                        // The inflated view has no parent, so it has to be measured and laid out here
                        // or it would draw at zero size.
                        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                        view.buildDrawingCache()

                        // The bitmap takes the measured size of the marker layout.
                        bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap!!)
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

            return bitmap
        }
    }
}
