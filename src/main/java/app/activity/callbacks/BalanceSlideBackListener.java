/*
 * Animator listener for sliding the balance control back in MainActivity: touches are blocked from
 * start until end or cancel, and a normal end makes the balance text fully transparent.
 */
package app.activity.callbacks;

import android.animation.Animator;

import com.seldelia.telecashcustomerapp.activity.MainActivity;

public class BalanceSlideBackListener implements Animator.AnimatorListener {
    private final MainActivity activity;

    public BalanceSlideBackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart( Animator animation) {
        activity.touchEnabled = false;
    }

    @Override
    public void onAnimationEnd( Animator animation) {
        activity.touchEnabled = true;
        // Done only on a full end, not on cancel.
        activity.binding.accountBalance.setAlpha(0.0f);
    }

    @Override
    public void onAnimationCancel( Animator animation) {
        activity.touchEnabled = true;
    }

    @Override
    public void onAnimationRepeat( Animator animation) {

    }
}
