/*
 * Animator listener for the slide-back that follows a balance display. It blocks MainActivity
 * touches while the animation runs. At a normal end it hides the balance text by setting its alpha
 * to 0 and re-enables the balance icon.
 */
package app.activity.callbacks;

import android.animation.Animator;

import com.seldelia.telecashcustomerapp.activity.MainActivity;

public class ButtonEnableAnimationListener implements Animator.AnimatorListener {
    private final MainActivity activity;

    public ButtonEnableAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart( Animator animation) {
        activity.touchEnabled = false;
    }

    @Override
    public void onAnimationEnd( Animator animation) {
        activity.touchEnabled = true;
        activity.binding.accountBalance.setAlpha(0.0f);
        activity.binding.balanceIcon.setEnabled(true);
    }

    @Override
    public void onAnimationCancel( Animator animation) {
        // A cancel restores touch but leaves the balance icon disabled.
        activity.touchEnabled = true;
    }

    @Override
    public void onAnimationRepeat( Animator animation) {

    }
}
