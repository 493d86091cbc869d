/*
 * All three constructors end in initRipple, so a view inflated from XML and one built in code both
 * become clickable. The feedback is drawn over the children, not behind them.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Clickable FrameLayout that shows the theme's ripple (selectableItemBackground) as its foreground.
 */
public class RippleViewCreator extends FrameLayout {

    public RippleViewCreator(Context context) {
        super(context);
        initRipple();
    }

    public RippleViewCreator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple();
    }

    public RippleViewCreator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple();
    }

    /**
     * resolveAttribute with true follows theme references down to a resource id, and the drawable
     * loaded from that id becomes the foreground.
     */
    public final void initRipple() {
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        setForeground(getContext().getDrawable(value.resourceId));
        setClickable(true);
    }
}
