/*
 * Declares the abstract binding for the home screen layout. Final fields keep the balance, service
 * list, drawer, toolbar and profile views that callers work with, and mUserProfile holds the
 * UserAccount being shown. HomeBindingImpl finds the views in the layout, passes them in this
 * constructor's order and implements setUserProfile() so the profile's image reaches userImage.
 */
package app.ui.binding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelia.telecashcustomerapp.customview.CustomDrawerLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.model.UserAccount;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeBinding extends ViewDataBinding {

    /**
     * Set only through setUserProfile(). HomeBindingImpl reads it on each binding pass.
     */
    public UserAccount mUserProfile;

    public final TextView accountBalance;

    public final FrameLayout accountBalanceLayout;

    public final TextView accountNumber;

    public final ImageView balanceIcon;

    public final ProgressBar balanceProgressBar;

    public final RecyclerView basicService;

    public final ImageView checkBalanceArrow;

    public final LinearLayout checkBalanceInnerLayout;

    public final CustomDrawerLayout drawerLayout;

    public final ImageButton helpLine;

    public final Toolbar mainActionBar;

    public final RecyclerView offers;

    /**
     * The only view that a binding expression updates; every other field is left to callers.
     */
    public final CircleImageView userImage;

    public final ImageView mirilorLogo;

    public final TextView userFullName;

    /**
     * Views arrive in the order HomeBindingImpl casts them from its bindings array. If the two
     * orders drift apart, a view is stored in the wrong field or a cast fails.
     */
    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       TextView accountBalance, FrameLayout accountBalanceLayout, TextView accountNumber, ConstraintLayout
                               actionBarUpperLayout, ImageView balanceIcon, ProgressBar balanceProgressBar, RecyclerView basicService,
                       BottomNavigationView bottomNavigation, ImageView checkBalanceArrow, LinearLayout checkBalanceInnerLayout,
                       CustomDrawerLayout drawerLayout, ImageButton helpLine, Toolbar
                               mainActionBar, RecyclerView offers, CircleImageView userImage, ImageButton searchFeature, ImageView mirilorLogo,
                       CardView toolbarParent, TextView userFullName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountBalance = accountBalance;
        this.accountBalanceLayout = accountBalanceLayout;
        this.accountNumber = accountNumber;
        this.balanceIcon = balanceIcon;
        this.balanceProgressBar = balanceProgressBar;
        this.basicService = basicService;
        this.checkBalanceArrow = checkBalanceArrow;
        this.checkBalanceInnerLayout = checkBalanceInnerLayout;
        this.drawerLayout = drawerLayout;
        this.helpLine = helpLine;
        this.mainActionBar = mainActionBar;
        this.offers = offers;
        this.userImage = userImage;
        this.mirilorLogo = mirilorLogo;
        this.userFullName = userFullName;
    }

    /**
     * HomeBindingImpl registers the profile for change reports, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setUserProfile(UserAccount userProfile);
}
