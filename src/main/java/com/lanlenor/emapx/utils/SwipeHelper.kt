package com.lanlenor.emapx.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A left swipe opens a row over the buttons that instantiateUnderlayButton gives for it; a row
 * given none does not swipe. A tap on a button calls its listener with the row's position, and any
 * tap closes the open row again.
 */
abstract class SwipeHelper(private val context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val buttonWidth = 80 * context.resources.displayMetrics.density
    private var recyclerView: RecyclerView? = null
    private var swipedPos = -1
    private var buttons: MutableList<UnderlayButton> = ArrayList()
    private val buttonsBuffer = HashMap<Int, MutableList<UnderlayButton>>()

    abstract fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder?,
        underlayButtons: MutableList<UnderlayButton>
    )

    @SuppressLint("ClickableViewAccessibility")
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.setOnTouchListener(View.OnTouchListener { _, e ->
            if (swipedPos < 0 || e.action != MotionEvent.ACTION_UP) return@OnTouchListener false
            val pos = swipedPos
            val button = buttons.firstOrNull { it.clickRegion?.contains(e.x, e.y) == true }
            swipedPos = -1
            close(pos)
            button?.listener?.invoke(pos)
            button != null
        })
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val pos = viewHolder.adapterPosition
        if (pos < 0) return 0
        val rowButtons = ArrayList<UnderlayButton>()
        instantiateUnderlayButton(viewHolder, rowButtons)
        buttonsBuffer[pos] = rowButtons
        return if (rowButtons.isEmpty()) 0 else super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        if (swipedPos != pos) close(swipedPos)
        swipedPos = pos
        buttons = buttonsBuffer[pos] ?: ArrayList()
    }

    // Rebinding the row puts it back in place; a row that has gone from the list needs nothing.
    private fun close(pos: Int) {
        val adapter = recyclerView?.adapter
        if (adapter != null && pos >= 0 && pos < adapter.itemCount) adapter.notifyItemChanged(pos)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        var translationX = dX
        val itemView = viewHolder.itemView
        val rowButtons = buttonsBuffer[viewHolder.adapterPosition]
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0 && !rowButtons.isNullOrEmpty()) {
            // The row moves only as far as its buttons are wide, so an ended swipe leaves it open.
            translationX = dX * rowButtons.size * buttonWidth / itemView.width
            val width = -translationX / rowButtons.size
            var right = itemView.right.toFloat()
            for (button in rowButtons) {
                button.onDraw(context, c, RectF(right - width, itemView.top.toFloat(), right, itemView.bottom.toFloat()))
                right -= width
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    /**
     * A button drawn under a row: its color, an icon when imageResId is not 0, and its text.
     */
    class UnderlayButton(
        private val text: String,
        private val imageResId: Int,
        private val color: Int,
        val listener: (pos: Int) -> Unit
    ) {
        var clickRegion: RectF? = null

        fun onDraw(context: Context, c: Canvas, rect: RectF) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            c.drawRect(rect, paint)
            paint.color = Color.WHITE
            paint.textSize = 14 * context.resources.displayMetrics.scaledDensity
            paint.textAlign = Paint.Align.CENTER
            var textY = rect.centerY() - (paint.descent() + paint.ascent()) / 2
            if (imageResId != 0) {
                ContextCompat.getDrawable(context, imageResId)?.let {
                    val half = it.intrinsicWidth / 2
                    val top = rect.centerY().toInt() - it.intrinsicHeight
                    it.setBounds(rect.centerX().toInt() - half, top, rect.centerX().toInt() + half, top + it.intrinsicHeight)
                    it.draw(c)
                    textY = rect.centerY() + paint.textSize
                }
            }
            c.drawText(text, rect.centerX(), textY, paint)
            clickRegion = rect
        }
    }
}
