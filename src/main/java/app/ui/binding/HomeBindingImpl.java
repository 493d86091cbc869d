/*
 * Implements the home screen binding, whose only data-bound view is the user image.
 * setUserProfile() and the profile's change reports set dirty bits and request a rebind.
 * executeBindings() takes and clears the bits and, if any is set, reads the profile's bitmap and
 * passes it with a fallback drawable to ViewUtils.setImageSrcBitmap(). All other views are found
 * by id only.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomDrawerLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.model.UserAccount;
import app.model.ViewUtils;
import de.hdodenhof.circleimageview.CircleImageView;

public class HomeBindingImpl extends HomeBinding {


    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Seventeen ids map to indices 2 to 18. Indices 0 and 1, the drawer root and the user image,
     * are found through binding tags instead.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_parent, 2);
        viewsWithIds.put(R.id.main_action_bar, 3);
        viewsWithIds.put(R.id.action_bar_upper_layout, 4);
        viewsWithIds.put(R.id.mirilor_logo, 5);
        viewsWithIds.put(R.id.help_line, 6);
        viewsWithIds.put(R.id.search_feature, 7);
        viewsWithIds.put(R.id.user_full_name, 8);
        viewsWithIds.put(R.id.account_number, 9);
        viewsWithIds.put(R.id.account_balance_layout, 10);
        viewsWithIds.put(R.id.account_balance, 11);
        viewsWithIds.put(R.id.balance_progress_bar, 12);
        viewsWithIds.put(R.id.check_balance_inner_layout, 13);
        viewsWithIds.put(R.id.check_balance_arrow, 14);
        viewsWithIds.put(R.id.balance_icon, 15);
        viewsWithIds.put(R.id.basic_service, 16);
        viewsWithIds.put(R.id.offers, 17);
        viewsWithIds.put(R.id.bottom_navigation, 18);
    }

    /**
     * Bits: 0x1 means the profile was replaced or reported field 0, 0x2 means it reported field
     * 41, and 0x4 means a full rebind. The initial -1 never survives, because the constructor ends
     * with invalidateAll(), which assigns 0x4.
     */
    public long mDirtyFlags = -1;

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots cover indices 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    // Receives the views found once in the layout, indexed as in viewsWithIds.
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, 0, for the UserAccount.
        super(bindingComponent, root, 1,
                (TextView) bindings[11]
                , (FrameLayout) bindings[10]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[15]
                , (ProgressBar) bindings[12]
                , (RecyclerView) bindings[16]
                , (BottomNavigationView) bindings[18]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[13]
                , (CustomDrawerLayout) bindings[0]
                , (ImageButton) bindings[6]
                , (Toolbar) bindings[3]
                , (RecyclerView) bindings[17]
                , (CircleImageView) bindings[1]
                , (ImageButton) bindings[7]
                , (ImageView) bindings[5]
                , (CardView) bindings[2]
                , (TextView) bindings[8]
        );
        // Only the two tag-found views carry tags to clear.
        this.drawerLayout.setTag(null);
        this.userImage.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag, so it can be looked
        // up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves only 0x4 set, so the first pass of executeBindings() loads the user image.
        invalidateAll();
    }


    @Override
    public void setUserProfile(UserAccount UserProfile) {
        // Moves the change listener from the previous profile to this one. Passing null only
        // removes it.
        updateRegistration(0, UserProfile);
        this.mUserProfile = UserProfile;
        synchronized (this) {
            // 0x1 is inside mask 0x7, so a new profile reloads the image on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    // Called when a registered observable reports a change.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Anything else returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                UserAccount userProfile = (UserAccount) object;
                return markFieldDirty(fieldId);

        }
        return false;
    }

    /**
     * Returns true for handled ids so the library schedules a rebind, and false otherwise. Both
     * handled ids lead to the same work, because executeBindings() tests only 0x7.
     */
    public final boolean markFieldDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a report arriving mid-pass leaves a bit
        // for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAccount userProfile = mUserProfile;
        Bitmap userProfileUserImage = null;
        // With no profile the bitmap stays null, and the call below still runs with null plus the
        // fallback drawable.
        if ((dirtyFlags & 0x7L) != 0) {
            if (userProfile != null) {
                userProfileUserImage = userProfile.getUserImage();
            }
        }
        // Example: a report of field 41 sets 0x2. 0x2 & 0x7 is nonzero, so the image is read again
        // from getUserImage().
        if ((dirtyFlags & 0x7L) != 0) {
            // The fallback is loaded from R.drawable.user through the view's context on every
            // pass, whether or not the bitmap is null.
            ViewUtils.setImageSrcBitmap(this.userImage, userProfileUserImage, ViewDataBinding.getDrawableFromResource(userImage, R.drawable.user));
        }
    }

    // Reports whether any change is still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Earlier bits do not need to be kept, because 0x4 is inside
            // every mask that executeBindings() tests.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
}
