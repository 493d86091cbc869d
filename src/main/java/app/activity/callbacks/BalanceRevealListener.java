/*
 * Animator listener for the balance reveal in MainActivity. It blocks touches while the animation
 * runs. At its end it shows the progress bar, hides the balance text and requests the balance for
 * the current profile's account through BalanceResultCallback. It then fades the text's alpha from
 * 0 to 1.
 */
package app.activity.callbacks;

import android.animation.Animator;
import android.view.View;

import app.network.ApiClient;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.activity.MainActivity;

public class BalanceRevealListener implements Animator.AnimatorListener {
    private final MainActivity activity;

    public BalanceRevealListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart( Animator animation) {
        activity.touchEnabled = false;
        activity.binding.accountBalance.setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd( Animator animation) {
        // Touch comes back on both end and cancel, so a cancelled reveal does not leave the screen
        // locked; only the end path fetches the balance.
        activity.touchEnabled = true;
        activity.binding.accountBalance.setText("");
        activity.binding.balanceProgressBar.setVisibility(View.VISIBLE);
        activity.binding.accountBalance.setVisibility(View.GONE);
        ApiClient.fetchBalance(MainApplication.getInstance().getProfileOrPromptLogin().getAccountNumber(), new BalanceResultCallback(activity));
        activity.createFloatAnimator(activity.binding.accountBalance, "alpha", 0.0f, 1.0f).start();
    }

    @Override
    public void onAnimationCancel( Animator animation) {
        activity.touchEnabled = true;
    }

    @Override
    public void onAnimationRepeat( Animator animation) {

    }
}
