/*
 * Static helpers that build, set up and immediately start animations on a View: rotation,
 * translation, alpha, scale and layout height, plus looping effects such as a pulsing alpha and a
 * vertical float. Every animation helper creates a new animator on each call, so calling one again
 * on the same view starts a second animator on the same property while the first may still be
 * running. Helpers that loop forever return their animator or set, and the caller must keep it to
 * cancel the effect. A no-op listener base class, a helper that measures a view from its layout
 * params, and a fit-scale calculation complete the class.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimationUtils {
    /**
     * Duration in milliseconds used only by showAnimation; the ObjectAnimator helpers take their
     * duration from the caller.
     */
    public static final int DUR_ROTATION = 300;


    /**
     * Plays a one-shot rotation from degStart to degEnd with the default interpolator; the
     * animator is already running when it is returned.
     */
    public static ObjectAnimator rotation(View view, int dur, int degStart, int degEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", degStart, degEnd);
        animator.setDuration(dur);
        animator.start();
        return animator;
    }

    /**
     * Spins without end: the linear interpolator keeps the speed constant and RESTART jumps back
     * to degStart on each cycle, so 0 to 360 gives smooth continuous rotation. It never stops by
     * itself, so the caller must cancel the returned animator.
     */
    public static ObjectAnimator rotationRepeat(View view, int dur, int degStart, int degEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", degStart, degEnd);
        animator.setDuration(dur);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        return animator;
    }

    /**
     * The listener is added before start, so onAnimationStart is delivered for this run as well as
     * the later callbacks.
     */
    public static ObjectAnimator rotation(View view, int dur, int degStart, int degEnd, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", degStart, degEnd);
        animator.setDuration(dur);
        animator.addListener(listener);
        animator.start();
        return animator;
    }

    /**
     * Unlike rotationRepeat, REVERSE makes the view swing back and forth between degStart and
     * degEnd forever; for example, -15 to 15 gives a wobble. Cancel the returned animator to stop
     * it.
     */
    public static ObjectAnimator rotationLinear(View view, int dur, int degStart, int degEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", degStart, degEnd);
        animator.setDuration(dur);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return animator;
    }


    /**
     * Animates translationX from disStart to disEnd pixels and ignores a null view; these void
     * overloads return nothing, so the caller cannot cancel them.
     */
    public static void translationX(View view, int dur, int disStart, int disEnd) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", disStart, disEnd);
        animator.setDuration(dur);
        animator.setDuration(dur);
        animator.start();
    }

    /**
     * With a single value, ObjectAnimator starts from the view's current translationX read at
     * start time, so repeated calls carry on from wherever the view currently sits.
     */
    public static void translationX(View view, int dur, int disEnd) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", disEnd);
        animator.setDuration(dur);
        animator.start();
    }

    /**
     * The animation steps through every value in order over dur; for example, 0, 40, 0 slides out
     * and back. A single value behaves like the overload that takes only an end position.
     */
    public static void translationX(View view, int dur, float... value) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", value);
        animator.setDuration(dur);
        animator.start();
    }

    /**
     * The listener comes before the varargs because varargs must be last; subclassing
     * SimpleAnimatorListener lets the caller override only the callbacks it needs.
     */
    public static void translationX(View view, int dur, SimpleAnimatorListener listener, float... value) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", value);
        animator.setDuration(dur);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Moves vertically from the current translationY to disEnd.
     */
    public static void translationY(View view, int dur, int disEnd) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", disEnd);
        animator.setDuration(dur);
        animator.start();
    }

    public static void translationY(View view, int dur, int disStart, int disEnd) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", disStart, disEnd);
        animator.setDuration(dur);
        animator.start();
    }

    /**
     * The listener is added before start, so its start callback also fires for this run.
     */
    public static void translationY(View view, int dur, int disStart, int disEnd, SimpleAnimatorListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", disStart, disEnd);
        animator.addListener(listener);
        animator.setDuration(dur);
        animator.start();

    }

    /**
     * Changes the layout height rather than a draw-time transform, so the parent lays the view out
     * again on every frame and its siblings move with it. The view must already have layout
     * params, or reading lp.height in the update fails. Heights are in pixels.
     */
    public static void changeHeight(final View view, int dur, int startH, int endH) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(startH, endH);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int value = Integer.valueOf("" + animation.getAnimatedValue());
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = value;
                // setLayoutParams is needed after editing lp in place because it requests a new
                // layout; changing lp.height alone would not show the new height.
                view.setLayoutParams(lp);
            }
        });
        animator.setTarget(view);
        animator.setDuration(dur);
        animator.start();
    }

    public static void alpha(View view, int dur, float startAlpha, float endAlpha) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        animator.setDuration(dur);
        animator.start();
    }

    /**
     * Fades back and forth between the two alphas forever; for example, 1 to 0.3 makes the view
     * blink. The returned animator must be cancelled to stop it.
     */
    public static ObjectAnimator alphaReverse(View view, int dur, float startAlpha, float endAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        animator.setDuration(dur);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return animator;
    }

    /**
     * Both varargs overloads return the started animator so the caller can cancel it or add more
     * listeners.
     */
    public static ObjectAnimator alpha(View view, int dur, Animator.AnimatorListener listener, float... alphaValue) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alphaValue);
        animator.addListener(listener);
        animator.setDuration(dur);
        animator.start();
        return animator;
    }

    public static ObjectAnimator alpha(View view, int dur, float... alphaValue) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alphaValue);
        animator.setDuration(dur);
        animator.start();
        return animator;
    }

    public static void alpha(View view, int dur, float startAlpha, float endAlpha, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        animator.setDuration(dur);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Runs scaleX and scaleY together in one set, so the view scales evenly around its pivot, and
     * the set's duration overrides both children. Returns null for a null view, so callers must
     * check before cancelling.
     */
    public static AnimatorSet scale(View view, int dur, float startS, float endS) {
        if (view == null) {
            return null;
        }
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", startS, endS);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", startS, endS);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(dur);
        animSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        animSet.start();
        return animSet;
    }

    /**
     * Each value is used for both axes; for example, 1, 1.2, 1 gives a single pulse.
     */
    public static AnimatorSet scale(View view, int dur, float... scales) {
        if (view == null) {
            return null;
        }
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", scales);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", scales);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(dur);
        animSet.playTogether(scaleAnimatorX, scaleAnimatorY);
        animSet.start();
        return animSet;
    }

    /**
     * Stretches only vertically; here, and in scaleX below, a null listener is skipped rather than
     * added.
     */
    public static void scaleY(View view, int dur, float startS, float endS, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", startS, endS);
        animator.setDuration(dur);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void scaleX(View view, int dur, float startS, float endS, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", startS, endS);
        animator.setDuration(dur);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Alpha goes from brightly to dark and back to brightly in 1800 ms. Because the keyframes
     * already end where they start, REVERSE replays the same symmetric pulse, so the view breathes
     * forever at one pulse every 1.8 s. The set's linear interpolator is passed to the child,
     * which gives an even fade. Cancel the returned set to stop it.
     */
    public static AnimatorSet breathingLight(View view, float brightly, float dark) {
        if (view == null) {
            return null;
        }
        List<Animator> animationList = new ArrayList<>();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", brightly, dark, brightly);
        animator.setDuration(1800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animationList.add(animator);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationList);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Uses the older view Animation framework, which changes only how the view is drawn, not its
     * rotation property; fillAfter is not set, so the view shows its original angle again when the
     * animation ends. The pivot comes from the current size, so a view that has not been laid out
     * yet has width and height 0 and turns about its top-left corner.
     */
    public static RotateAnimation showAnimation(View view, int degressF, int degressT) {
        //设置旋转动画，以视图中心为旋转点
        final float centerX = view.getWidth() / 2.0f;
        final float centerY = view.getHeight() / 2.0f;
        RotateAnimation rotateAnimation = new RotateAnimation(degressF, degressT, centerX, centerY);
        rotateAnimation.setDuration(DUR_ROTATION);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        view.startAnimation(rotateAnimation);

        return rotateAnimation;
    }


    /**
     * dur is a start delay, not a duration: after dur ms the view bobs between -30 and 30 pixels
     * of translationY on a 2000 ms linear cycle, forever, until the returned set is cancelled.
     */
    public static AnimatorSet floatAnim(View view, int dur) {
        if (view == null) {
            return null;
        }
        List<Animator> animationList = new ArrayList<>();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -30, 30, -30);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animationList.add(animator);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationList);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setStartDelay(dur);
        animatorSet.start();
        return animatorSet;
    }


    /**
     * Implements all four callbacks as empty methods, so callers can subclass it and override only
     * the ones they need.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Measures a view that has not been laid out yet, so that getMeasuredWidth and
     * getMeasuredHeight give usable values, such as an end height for changeHeight. A view without
     * layout params is left unmeasured.
     */
    public static void measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            return;
        }
        int childWidthSpec;
        // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so both fall to UNSPECIFIED with 0, and the
        // view reports its natural content size; only a fixed positive size is measured EXACTLY.
        if (p.width > 0) {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(p.width, View.MeasureSpec.EXACTLY);
        } else {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        int childHeightSpec;
        if (p.height > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * In landscape, where pWidth is greater than pHeight, the factor fits pWidth into dHeight
     * minus 30; otherwise it fits pHeight into dWidth minus 30. For example, 1080, 1920, 800, 600
     * gives (1920 - 30) / 800 = 2.3625.
     */
    public static float scaleDeg(float dWidth, float dHeight, float pWidth, float pHeight) {
        float scaleDeg;
        if (pWidth > pHeight) {
            scaleDeg = (dHeight - 30) / pWidth;
        } else {
            scaleDeg = (dWidth - 30) / pHeight;
        }
        return scaleDeg;
    }
}
