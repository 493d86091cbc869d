package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.seldelia.telecashcustomerapp.R;

/**
 * DrawerLayout that holds an ActionBarDrawerToggle and a gravity value read from XML attributes.
 */
public class CustomDrawerLayout extends DrawerLayout
{

    public ActionBarDrawerToggle drawerToggle;
    public int gravity;

    public CustomDrawerLayout(Context context)
    {
        super(context);
        // The context must be an AppCompatActivity, or this cast throws ClassCastException. This constructor
        // neither passes the toggle to addDrawerListener() nor reads attributes, so gravity stays 0.
        drawerToggle = new ActionBarDrawerToggle((AppCompatActivity) getContext(),this, R.string.app_name, R.string.app_name);
    }

    public CustomDrawerLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        drawerToggle = new ActionBarDrawerToggle((AppCompatActivity) getContext(),this, R.string.app_name, R.string.app_name);
        addDrawerListener(drawerToggle);
        readGravityAttribute(attributeSet);
    }

    public CustomDrawerLayout(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        drawerToggle = new ActionBarDrawerToggle((AppCompatActivity) getContext(),this, R.string.app_name, R.string.app_name);
        addDrawerListener(drawerToggle);
        readGravityAttribute(attributeSet);
    }

    public final void readGravityAttribute(AttributeSet attributeSet)
    {
        // Falls back to TOP|START when drawerGravity is absent. recycle() sits in finally so the
        // TypedArray is returned even if the read throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.CustomDrawerLayout, 0, 0);

        try
        {
            gravity = typedArray.getInteger(R.styleable.CustomDrawerLayout_drawerGravity, Gravity.TOP|Gravity.START);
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
