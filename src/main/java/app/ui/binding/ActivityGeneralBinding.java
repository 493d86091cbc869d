/*
 * Wraps the activity_general layout in a binding that keeps its RelativeLayout root; inflate
 * builds it, and the subclass supplies the dirty-flag logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;

public abstract class ActivityGeneralBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public ActivityGeneralBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rootLayout) {
            super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Uses the library's default binding component; root and attachToRoot go straight to the
     * inflater, so with a null root the caller must attach the view.
     */
    public static ActivityGeneralBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_general, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
