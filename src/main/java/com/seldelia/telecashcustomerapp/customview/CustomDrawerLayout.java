package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import b.b.k.b_2;
import b.b.k.l;

import app.client.core.AppStyleables;

import com.seldelia.telecashcustomerapp.R;

/**
 * DrawerLayout that holds a b_2 toggle and a gravity value read from XML attributes.
 */
public class CustomDrawerLayout extends DrawerLayout
{

    public b_2 drawerToggle;
    public int gravity;

    public CustomDrawerLayout(Context context)
    {
        super(context);
        // The context must be an l, or this cast throws ClassCastException. This constructor
        // neither passes the toggle to a() nor reads attributes, so gravity stays 0.
        drawerToggle = new b_2((l) getContext(),this, R.string.app_name, R.string.app_name);
    }

    public CustomDrawerLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        drawerToggle = new b_2((l) getContext(),this, R.string.app_name, R.string.app_name);
        a(drawerToggle);
        readGravityAttribute(attributeSet);
    }

    public CustomDrawerLayout(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        drawerToggle = new b_2((l) getContext(),this, R.string.app_name, R.string.app_name);
        a(drawerToggle);
        readGravityAttribute(attributeSet);
    }

    public final void readGravityAttribute(AttributeSet attributeSet)
    {
        // Falls back to TOP|START when index 0 is absent. recycle() sits in finally so the
        // TypedArray is returned even if the read throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet, AppStyleables.AppCompatImageView, 0, 0);

        try
        {
            gravity = typedArray.getInteger(0, Gravity.TOP|Gravity.START);
        }
        finally
        {
            typedArray.recycle();
        }

    }

    public int getDrawerGravity()
    {
        return gravity;
    }

    /**
     * Invalidates and requests a layout so the new value is picked up on the next draw and layout
     * pass.
     */
    public void setDrawerGravity(int gravity)
    {
        this.gravity = gravity;
        invalidate();
        requestLayout();
    }

}
