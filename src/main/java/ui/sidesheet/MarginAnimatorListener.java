/*
 * Updates a side sheet's margin on each frame of a ValueAnimator. It computes a margin from the
 * captured start margin, zero and the animated fraction, writes that margin through the behavior's
 * sheet delegate, and then asks the view to lay out again.
 */
package ui.sidesheet;

import B0.f_2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public MarginAnimatorListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int startMargin, View view) {
        this.behavior = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        f_2 sheetDelegate = this.behavior.b;
        ViewGroup.MarginLayoutParams marginLayoutParams = this.params;
        int i = this.startMargin;
        sheetDelegate.i0(marginLayoutParams, H0.a_2.c(i, 0, valueAnimator.getAnimatedFraction()));
        // Without this call, the new margin stays in the params object and is not applied on
        // screen.
        this.view.requestLayout();
    }
}
