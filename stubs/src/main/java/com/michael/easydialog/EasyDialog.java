package com.michael.easydialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for EasyDialog (com.michael.easydialog, which no registry serves): a popup of the given
 * layout on the given background, shown above (gravity 0) or below (gravity 1) the view it is
 * attached to, as wide as its content or the screen, inside the left and right margins; a touch
 * outside closes it when asked. The show and dismiss animations are accepted but not played.
 * The host sees it as the latest PopupWindow.
 */
public class EasyDialog {
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;

    private final Context context;
    private View layout;
    private int backgroundColor = 0xffffffff;
    private View attachedView;
    private boolean touchOutsideDismiss = true;
    private boolean matchParent = true;
    private int marginLeft;
    private int marginRight;
    private int gravity = GRAVITY_BOTTOM;
    private PopupWindow popup;

    public EasyDialog(Context context) {
        this.context = context;
    }

    public EasyDialog setLayout(View layout) {
        this.layout = layout;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        touchOutsideDismiss = dismiss;
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog show() {
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        FrameLayout card = new FrameLayout(context);
        card.setBackgroundColor(backgroundColor);
        card.addView(layout);
        FrameLayout content = new FrameLayout(context);
        content.setPadding(marginLeft, 0, marginRight, 0);
        content.addView(card);
        int width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        popup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(touchOutsideDismiss);
        popup.setFocusable(touchOutsideDismiss);
        int yOffset = 0;
        if (gravity == GRAVITY_TOP) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            yOffset = -(attachedView.getHeight() + content.getMeasuredHeight());
        }
        popup.showAsDropDown(attachedView, 0, yOffset);
        return this;
    }

    /** Closes the popup; nothing happens when it is not showing. */
    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
