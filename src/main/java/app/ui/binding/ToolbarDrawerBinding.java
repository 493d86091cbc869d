/*
 * Holds the views of a layout with a drawer, a toolbar and a content frame, for subclasses that do
 * the binding. The constructor keeps the frame, toolbar and drawer layout in final fields. The
 * drawer view argument is accepted but not kept in a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seldelia.telecashcustomerapp.customview.CustomToolBar;
import com.seldelia.telecashcustomerapp.customview.DrawerView;

public abstract class ToolbarDrawerBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final CustomToolBar toolbar;
    public final DrawerLayout drawerLayout;

    public ToolbarDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame
        , CustomToolBar toolbar
        , DrawerLayout drawerLayout
        , DrawerView navigation
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;
    }
}
