/*
 * Stand-in for aakira's ExpandableLinearLayout (not served by a registry): a LinearLayout that
 * shows its children when expanded and hides them when collapsed, animating its height unless the
 * duration is 0.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION = 300;

    private ValueAnimator mAnimator;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    /**
     * The AttributeSet reaches only LinearLayout, so this stub reads no ael_ attributes such as
     * ael_expanded or ael_duration, unlike the library, which reads them to set its initial state
     * and duration.
     */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        expand(DURATION, new AccelerateDecelerateInterpolator());
    }

    public void collapse() {
        collapse(DURATION, new AccelerateDecelerateInterpolator());
    }

    public void expand(long duration, TimeInterpolator interpolator) {
        move(true, duration, interpolator);
    }

    public void collapse(long duration, TimeInterpolator interpolator) {
        move(false, duration, interpolator);
    }

    /**
     * Animates the height from where it stands to the children's full height or to 0; at the end
     * the layout wraps its children again, or is gone.
     */
    private void move(final boolean expand, long duration, TimeInterpolator interpolator) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final ViewGroup.LayoutParams params = getLayoutParams();
        if (duration <= 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
            setVisibility(expand ? VISIBLE : GONE);
            return;
        }
        int from = getVisibility() == VISIBLE ? getHeight() : 0;
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int to = expand ? getMeasuredHeight() : 0;
        params.height = from;
        setLayoutParams(params);
        setVisibility(VISIBLE);

        mAnimator = ValueAnimator.ofInt(from, to).setDuration(duration);
        if (interpolator != null) {
            mAnimator.setInterpolator(interpolator);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                    setVisibility(expand ? VISIBLE : GONE);
                }
            }
        });
        mAnimator.start();
    }
}
