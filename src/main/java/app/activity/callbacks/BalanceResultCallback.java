/*
 * Handles the balance-fetch reply for MainActivity. On failure it hides the progress bar and shows
 * a red error text. On success it parses a JSON object of named doubles, shows the sum of four of
 * them to two decimals, and locks the balance icon. Five seconds after a success it animates the
 * inner layout's alpha and slides the icon back to the activity's initialPositionX.
 * ButtonEnableAnimationListener re-enables the icon when that animation ends.
 */
package app.activity.callbacks;

import android.animation.AnimatorSet;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.network.ResponseListener;

import com.seldelia.telecashcustomerapp.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class BalanceResultCallback implements ResponseListener {
    private final MainActivity activity;

    public BalanceResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, Object result) {
        activity.binding.balanceProgressBar.setVisibility(View.GONE);
        activity.binding.accountBalance.setVisibility(View.VISIBLE);
        SpannableString content = new SpannableString("Error!!!");
        // The span covers indices 0 to 7, so all of "Error!!!" turns red.
        content.setSpan(new ForegroundColorSpan(Color.RED), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.binding.accountBalance.setText(content);
    }

    @Override
    public void onSuccess(String response) {
        // The icon stays disabled from here until ButtonEnableAnimationListener re-enables it
        // after the slide back, so it cannot be tapped again while the balance is shown.
        activity.binding.balanceIcon.setEnabled(false);
        activity.binding.balanceProgressBar.setVisibility(View.GONE);
        activity.binding.accountBalance.setVisibility(View.VISIBLE);
        // The TypeToken keeps the generic map type for Gson; an empty body or a JSON null gives a
        // null map and falls to the 0.00 branch.
        HashMap<String, Double> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Double>>(){}.getType());
        if (map != null) {
            // Example: general 100.5, salary 20, mfi 0 and remittance 4.25 sum to 124.75, which is
            // shown as 124.75.
            double balance = map.get("generalBalance");
            balance += map.get("salaryBalance");
            balance += map.get("mfiBalance");
            balance += map.get("remittanceBalance");
            activity.binding.accountBalance.setText(String.format("%.2f", balance));
        } else {
            activity.binding.accountBalance.setText("0.00");
        }
        // Posted on the main looper so the animation runs on the UI thread, and only after the
        // balance has been visible for 5000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                float fromXToLeftEdge = activity.binding.balanceIcon.getX();
                float currentButtonAlpha = activity.binding.balanceIcon.getAlpha();
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        activity.createFloatAnimator(activity.binding.checkBalanceInnerLayout, "alpha", currentButtonAlpha, 1.0f, 1.0f),
                        activity.createFloatAnimator(activity.binding.balanceIcon, "x", fromXToLeftEdge, activity.initialPositionX)
                );
                set.addListener(new ButtonEnableAnimationListener(activity));
                set.start();
            }
        }, 5000);
    }
}
