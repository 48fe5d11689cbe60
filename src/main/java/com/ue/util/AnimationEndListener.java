/*
 * Listener for the welcome logo fades that runs the given StepCallback when a fade ends. After the
 * end fade it first sets the logo's alpha to zero, so the image stays hidden rather than returning
 * to full opacity once the animation is over.
 */
package com.ue.util;

import android.view.animation.Animation;

final class AnimationEndListener
        implements Animation.AnimationListener {

    final _WelcomeActivity activity;
    final int animationType;
    final StepCallback callback;

    AnimationEndListener(_WelcomeActivity activity, int animationType, StepCallback callback) {
        this.activity = activity;
        this.animationType = animationType;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (animationType == activity.ENDAnimation) {
            activity.imgLogin.setAlpha(0.0f);
        }
        callback.onStep();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
    @Override
    public final void onAnimationStart(Animation animation) {}
}
