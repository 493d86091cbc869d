/*
 * Runs the home screen shown after login. It binds the profile held by MainApplication, fills a
 * four-column grid with five service entries, and lets the user drag a balance icon sideways to
 * reveal the balance. The touch listener shares dragging, dragOffsetX and initialPositionX across
 * down, move and up events. initialPositionX is captured once after the first layout pass, and it
 * sets both the left and right drag margins. On release the icon animates either back or to the
 * far end, and BalanceSlideBackListener or BalanceRevealListener is attached to that animation.
 * Pressing back asks for confirmation and then logs out through ApiClient.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.ui.adapter.BasicServiceAdapter;
import app.activity.callbacks.LogoutCallback;
import app.activity.callbacks.BalanceSlideBackListener;
import app.activity.callbacks.BalanceRevealListener;
import app.ui.binding.HomeBinding;
import app.ui.util.LoadingDialog;
import app.model.ServiceType;
import app.model.UserAccount;
import app.mirilor.util.AppUtils;
import app.mobile.client.util.HelpLinePermissions;
import app.mobile.client.util.HelpLineCallListener;

import app.network.ApiClient;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public HomeBinding binding;

    /*This flag helps to enable/disable touch event on check balance view*/
    public boolean touchEnabled = true;

    /*set on press check balance view*/
    public boolean dragging;

    /*Initial x position of check balance view*/
    public float initialPositionX;

    /**
     * The icon's x minus the finger's raw x at ACTION_DOWN, so that dragOffsetX plus rawX keeps
     * the icon under the same point of the finger. Example: icon x 40 and touch 100 give -60; when
     * the finger moves to 150, the icon x becomes 90.
     */
    public float dragOffsetX;

    /**
     * Finishes the given activity after logout; it is static so that callbacks holding only an
     * Activity can call it.
     */
    public static void finishAfterLogout(Activity activity) {
        activity.finish();
    }

    public static void finishAfterSessionNotFound(Activity activity) {
        activity.finish();
    }

    /**
     * Actions on back pressed
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert!");
        builder.setMessage("Do you want to exit");
        builder.setPositiveButton("Ok", (dialogInterface, which) -> {
            dialogInterface.dismiss();
            // The loading dialog shown during logout is passed to LogoutCallback, which receives
            // the logout result.
            LoadingDialog progressDialog = new LoadingDialog(this);
            progressDialog.show();
            progressDialog.messageText.setText("Logging out...");
            ApiClient.logout(new LogoutCallback(this, progressDialog));
        });
        builder.setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        //bind user profile
        binding.setUserProfile(MainApplication.getInstance().getProfileOrPromptLogin());
        //get root view
        final View root = binding.getRoot();
        // The listener removes itself on its first call, so initialPositionX is read once, after
        // layout has given the icon its real position.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                initialPositionX = binding.balanceIcon.getX();
                Log.d("initialPositionX", "" + initialPositionX);
            }
        });

        setContentView(root);
        setSupportActionBar(binding.mainActionBar);

        //check balance arrow
        final AnimatedVectorDrawableCompat animatedVectorDrawableCompat =
                AnimatedVectorDrawableCompat.create(this, R.drawable.check_balance_arrow);
        // The arrow animation is started only when the drawable was created. The registered
        // callback overrides nothing.
        binding.checkBalanceArrow.setImageDrawable(animatedVectorDrawableCompat);
        if (animatedVectorDrawableCompat != null) {
            final Animatable2Compat.AnimationCallback callback = new Animatable2Compat.AnimationCallback() {};
            animatedVectorDrawableCompat.registerAnimationCallback(callback);
            animatedVectorDrawableCompat.start();
        }

        //contact our helpline
        binding.helpLine.setOnClickListener(view -> ApiClient.requestPermissions(MainActivity.this, new HelpLinePermissions(),
                new HelpLineCallListener(MainActivity.this)));


        // Five services in a four-column grid fill one full row and place one item on a second
        // row.
        ArrayList<ServiceType> basicServiceList = new ArrayList<>();
        String serviceName = getResources().getString(R.string.title_cash_out);
        basicServiceList.add(new ServiceType(R.drawable.cash_out_icon, serviceName, ServiceType.TYPE_CASH_OUT));

        serviceName = getResources().getString(R.string.title_mobile_recharge);
        basicServiceList.add(new ServiceType(R.drawable.mobile_recharge_icon, serviceName, ServiceType.TYPE_MOBILE_RECHARGE));

        serviceName = getResources().getString(R.string.title_send_money);
        basicServiceList.add(new ServiceType(R.drawable.send_money_icon, serviceName, ServiceType.TYPE_SEND_MONEY));

        serviceName = getResources().getString(R.string.title_bill_pay);
        basicServiceList.add(new ServiceType(R.drawable.bill_pay, serviceName, ServiceType.TYPE_BILL_PAY));

        serviceName = getResources().getString(R.string.title_banking_service);
        basicServiceList.add(new ServiceType(R.drawable.banking_service_icon, serviceName, ServiceType.TYPE_BANKING_SERVICE));

        BasicServiceAdapter basicServiceAdapter = new BasicServiceAdapter(this, basicServiceList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.basicService.setAdapter(basicServiceAdapter);
        binding.basicService.setLayoutManager(layoutManager);

        binding.offers.setVisibility(View.GONE);

        // The listener returns false for a disabled icon, so the event is not consumed and none of
        // the drag logic runs.
        binding.balanceIcon.setOnTouchListener((view, motionEvent) -> {
            //check view enable or not
            if (!view.isEnabled()) {
                return false;
            }

            final float xPosition;

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //set drag to click of check balance view
                    dragging = true;
                    dragOffsetX = view.getX() - motionEvent.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xPosition = motionEvent.getRawX();
                    final int parentWidth = binding.accountBalanceLayout.getWidth();
                    if (dragging) {
                        //check drag on initial position then don't allow to go back
                        if ((dragOffsetX + xPosition + view.getMeasuredWidth()) < (binding.accountBalanceLayout.getMeasuredWidth() - initialPositionX) &&
                                (dragOffsetX + xPosition) > initialPositionX) {
                            Log.d("x_and_w", String.format("x=%f and w=%d and px=%f and vw=%d", xPosition, parentWidth, view.getX(), view.getMeasuredWidth()));
                            view.setX(dragOffsetX + xPosition);
                            float alphaMax = initialPositionX;
                            // The denominator reduces to -(dragOffsetX + xPosition), the new icon
                            // x with its sign flipped, so the alpha that is set equals
                            // initialPositionX divided by the new x. Example: a margin of 20 and
                            // an icon at 80 give an alpha of 0.25, so the inner layout fades as
                            // the icon moves right.
                            float alphaDenominator = (binding.accountBalanceLayout.getMeasuredWidth() - initialPositionX) - ((binding.accountBalanceLayout.getMeasuredWidth() - initialPositionX) + xPosition + dragOffsetX);
                            float alpha = alphaMax / alphaDenominator;
                            Log.d("ALPHA", "" + alpha);
                            binding.checkBalanceInnerLayout.setAlpha(-1 * alpha);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    //don't drag
                    dragging = false;

                    xPosition = view.getX();

                    Log.d("x_and_w_m_up", String.format("x=%f and w=%d", xPosition, binding.accountBalanceLayout.getMeasuredWidth() / 2));
                    float fromX = view.getX();
                    // The rightmost resting x, which leaves a margin equal to initialPositionX
                    // after the icon's own width.
                    float toX = binding.accountBalanceLayout.getMeasuredWidth() - initialPositionX - view.getMeasuredWidth();
                    float currentAlpha = binding.checkBalanceInnerLayout.getAlpha();
                    //check if the drags beyond the half of the measured width or not
                    if (view.getX() + view.getMeasuredWidth() < binding.accountBalanceLayout.getMeasuredWidth() / 2f) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(
                                createFloatAnimator(binding.checkBalanceInnerLayout, "alpha", currentAlpha, 1f, 1f),
                                createFloatAnimator(view, "x", fromX, initialPositionX));
                        animatorSet.addListener(new BalanceSlideBackListener(MainActivity.this));
                        animatorSet.start();
                    } else {
                        Log.d("TO_X", "" + toX);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(
                                createFloatAnimator(binding.checkBalanceInnerLayout, "alpha", currentAlpha, 0f),
                                createFloatAnimator(view, "x", fromX, toX));
                        animatorSet.addListener(new BalanceRevealListener(MainActivity.this));
                        animatorSet.start();
                    }
                    break;
                default:
            }
            // The drag logic above runs whether or not touchEnabled is set; the flag only decides
            // whether the event counts as consumed.
            return touchEnabled;

        });

        //get user account info from MainApplication singleton class
        UserAccount userAccount = MainApplication.getInstance().getProfileOrPromptLogin();
        // getProfileOrPromptLogin can return null, and in that case the name, number and image are
        // left as laid out.
        if (userAccount != null) {
            //set user name
            binding.userFullName.setText(userAccount.getName());

            //set user account number
            binding.accountNumber.setText(userAccount.getAccountNumber());

            //set user image
            if (userAccount.getImage() != null) {
                binding.userImage.setImageBitmap(AppUtils.decodeBase64Image(userAccount.getImage()));
            }
        }
        // Open the drawer with the help of the logo
        binding.mirilorLogo.setOnClickListener(this::openDrawer);
    }

    /**
     * Open drawer from action bar using menu icon
     */
    public void openDrawer(View view) {
        // The drawer opens from whichever side the drawer layout is set to.
        binding.drawerLayout.openDrawer(binding.drawerLayout.getDrawerGravity());
    }

    /**
     * create float animator to animate a view property such as alpha or x.
     * @param view view to set animation
     * @param property view property to set animation
     * @param values animation value
     * @return object animator
     */
    public final ObjectAnimator createFloatAnimator(View view, String property, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        // Both the alpha and position animators run for 100 ms, so the snap back or reveal is
        // quick.
        animator.setDuration(100);
        return animator;
    }

    /**
     * Open SearchActivity.
     *
     * @param view the view invoked the activity
     */
    public void openSearchActivity(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes this activity to MainApplication on every resume, as LoginActivity does.
        MainApplication.getInstance().onActivityAttached(this);
    }
}
