/*
 * A CardView that inflates toolbar_layout into itself in every constructor, then binds the
 * toolbar, the title text and the logo image. Callers use the getters to reach the Toolbar and the
 * logo, and setActivityTitle to change the title text.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.seldelia.telecashcustomerapp.R;

public class CustomToolBar extends CardView
{

    public Toolbar toolbar;
    public TextView titleView;
    public ImageView logoView;

    public CustomToolBar(Context context)
    {
        super(context);
        // The static View.inflate, reached through FrameLayout; it attaches the layout to this
        // card, so initViews can find its children.
        FrameLayout.inflate(context, R.layout.toolbar_layout, this);
        initViews();
    }

    public CustomToolBar(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        FrameLayout.inflate(context, R.layout.toolbar_layout, this);
        initViews();
    }

    public CustomToolBar(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        FrameLayout.inflate(context, R.layout.toolbar_layout, this);
        initViews();
    }

    public final void initViews()
    {
        toolbar = findViewById(R.id.action_bar);
        titleView = findViewById(R.id.activity_title);
        logoView = findViewById(R.id.mirilor_logo);
    }

    /**
     * Returns the Toolbar from the layout, which the caller can set up as its action bar.
     */
    public Toolbar getActionBar()
    {
        return toolbar;
    }

    public ImageView getLogo()
    {
        return logoView;
    }

    public void setActivityTitle(String title)
    {
        titleView.setText(title);
    }

}
