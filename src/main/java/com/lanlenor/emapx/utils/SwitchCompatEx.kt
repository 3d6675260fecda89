/*
 * Draws a SwitchCompat with its own track and thumb. The track is a white pill outlined in the
 * stroke color, with textOff on its left half and textOn on its right half. The thumb is a filled
 * pill half the view wide that shows the label for the current state. Each constructor builds the
 * two label paints and installs both drawables. onSizeChanged sizes the drawables from the view,
 * and each drawable recomputes its corner radius and label bounds in onBoundsChange, which draw
 * then uses.
 */
package com.lanlenor.emapx.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.SwitchCompat

class SwitchCompatEx : SwitchCompat {

    /**
     * Pixel sizes convert through the system display metrics, not the view's own resources, and
     * are computed once, when the class is first used.
     */
    companion object {
        val TRACK_COLOR = Color.WHITE
        val TRACK_STROKE_WIDTH = getDp2Px(2f).toInt()
        val TRACK_STROKE_COLOR = 0xFF4CBB17.toInt()
        val TRACK_LABEL_COLOR = 0xFF4CBB17.toInt()
        val TRACK_LABEL_SIZE = getSp2Px(14f)

        val THUMB_COLOR = 0xFF4CBB17.toInt()
        val THUMB_LABEL_COLOR = Color.WHITE
        val THUMB_LABEL_SIZE = getSp2Px(14f)

        private fun getDp2Px(dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
        }

        private fun getSp2Px(sp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
        }

        fun drawLabel(canvas: Canvas, bounds: Rect, paint: Paint, text: CharSequence?) {
            if (text == null) {
                return
            }

            // Center the text inside the given bounds
            val textBounds = RectF()
            textBounds.right = paint.measureText(text, 0, text.length)
            textBounds.bottom = paint.descent() - paint.ascent()
            // textBounds starts at the origin, so these shifts move its center onto the center of
            // the bounds; adding -ascent turns top into the baseline that drawText needs. Example:
            // bounds 0..100 by 0..40, text 30 wide, ascent -12 and descent 4 give left 35 and
            // baseline 24, so the glyphs span 12..28, centered at 20.
            textBounds.left += bounds.centerX() - textBounds.centerX()
            textBounds.top += bounds.centerY() - textBounds.centerY() - paint.ascent()
            canvas.drawText(text.toString(), textBounds.left, textBounds.top, paint)
        }
    }

    private val trackLabelPaint: Paint
    private val thumbLabelPaint: Paint

    /**
     * Read at each draw, so the thumb label follows isChecked with no extra bookkeeping.
     */
    private fun getThumbLabel(): CharSequence? {
        return if (isChecked) textOn else textOff
    }

    constructor(context: Context?) : super(context!!) {
        this.trackLabelPaint = Paint().apply {
            isAntiAlias = true
            textSize = TRACK_LABEL_SIZE
            color = TRACK_LABEL_COLOR
        }
        this.thumbLabelPaint = Paint().apply {
            isAntiAlias = true
            textSize = THUMB_LABEL_SIZE
            color = THUMB_LABEL_COLOR
        }

        // Clearing the background leaves only the custom track and thumb painted.
        background = null
        trackDrawable = TrackDrawable()
        thumbDrawable = ThumbDrawable()
    }

    /**
     * Same setup as the one-argument constructor; a change to the paints or drawables must be made
     * in all three.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        this.trackLabelPaint = Paint().apply {
            isAntiAlias = true
            textSize = TRACK_LABEL_SIZE
            color = TRACK_LABEL_COLOR
        }
        this.thumbLabelPaint = Paint().apply {
            isAntiAlias = true
            textSize = THUMB_LABEL_SIZE
            color = THUMB_LABEL_COLOR
        }
        background = null
        trackDrawable = TrackDrawable()
        thumbDrawable = ThumbDrawable()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        this.trackLabelPaint = Paint().apply {
            isAntiAlias = true
            textSize = TRACK_LABEL_SIZE
            color = TRACK_LABEL_COLOR
        }
        this.thumbLabelPaint = Paint().apply {
            isAntiAlias = true
            textSize = THUMB_LABEL_SIZE
            color = THUMB_LABEL_COLOR
        }
        background = null
        trackDrawable = TrackDrawable()
        thumbDrawable = ThumbDrawable()
    }

    /**
     * Sets the drawables' intrinsic sizes: the track gets the whole view, and the thumb gets half
     * the width and the full height. The casts hold only while the installed drawables are
     * GradientDrawables, as the constructors set them.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (trackDrawable as GradientDrawable).setSize(w, h)
        (thumbDrawable as GradientDrawable).setSize(w / 2, h)
    }

    /**
     * Paints both labels on the track; the thumb, drawn on top, covers one half at a time.
     */
    inner class TrackDrawable : GradientDrawable() {

        private val textOnBounds = Rect()
        private val textOffBounds = Rect()

        init {
            this.setColor(TRACK_COLOR)
            this.setStroke(TRACK_STROKE_WIDTH, TRACK_STROKE_COLOR)
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            drawLabel(canvas, textOffBounds, trackLabelPaint, textOff)
            drawLabel(canvas, textOnBounds, trackLabelPaint, textOn)
        }

        override fun onBoundsChange(r: Rect) {
            super.onBoundsChange(r)
            // A radius of half the height makes both ends full semicircles.
            this.cornerRadius = r.height() / 2f
            textOffBounds.set(r)
            // Splits the bounds into halves: for r = (0, 0, 200, 60), the off bounds become
            // 0..100, and offsetting a copy by 100 gives the on bounds 100..200.
            textOffBounds.right = textOffBounds.right / 2
            textOnBounds.set(textOffBounds)
            textOnBounds.offset(textOffBounds.right, 0)
        }
    }

    /**
     * A filled pill whose label is the text for the current state, centered in the bounds
     * SwitchCompat gives the thumb.
     */
    inner class ThumbDrawable : GradientDrawable() {

        private val thumbLabelBounds = Rect()

        init {
            this.setColor(THUMB_COLOR)
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            drawLabel(canvas, thumbLabelBounds, thumbLabelPaint, getThumbLabel())
        }

        override fun onBoundsChange(r: Rect) {
            super.onBoundsChange(r)
            this.cornerRadius = r.height() / 2f
            // The label bounds equal the drawable bounds, so the label moves with the thumb as it
            // slides.
            thumbLabelBounds.set(r)
        }
    }
}
