/*
 * Supplies edge-specific geometry for a side sheet. Each method switches on edge: 0 means a sheet
 * on the left that works with left margins, left positions and the coordinator's left, and any
 * other value is the mirror case on the right. The values are derived from the behavior's fields
 * m, n, o, p and l. w() and y() bound one range, and e maps a position within that range to a
 * fraction.
 */
package ui.sidesheet;

import B0.f_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetEdgeCallback extends f_2 {
    public final int edge;
    public final SideSheetBehavior behavior;

    public SideSheetEdgeCallback(SideSheetBehavior sideSheetBehavior, int edge) {
        this.edge = edge;
        this.behavior = sideSheetBehavior;
    }

    @Override // B0.f_2
    public final int A() {
        switch (this.edge) {
            case 0:
                return -this.behavior.m;
            default:
                return w();
        }
    }

    @Override // B0.f_2
    public final int B(View view) {
        switch (this.edge) {
            case 0:
                // Offsets the view's outer edge by p, away from the sheet's side: right plus p for
                // edge 0, left minus p otherwise.
                return view.getRight() + this.behavior.p;
            default:
                return view.getLeft() - this.behavior.p;
        }
    }

    @Override // B0.f_2
    public final int C(CoordinatorLayout coordinatorLayout) {
        switch (this.edge) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override // B0.f_2
    public final int D() {
        switch (this.edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override // B0.f_2
    public final boolean G(float velocityX) {
        switch (this.edge) {
            case 0:
                // True for a rightward velocity on edge 0 and a leftward velocity otherwise; a
                // velocity of zero is false in both cases.
                return velocityX > 0.0f;
            default:
                return velocityX < 0.0f;
        }
    }

    @Override // B0.f_2
    public final boolean H(View view) {
        switch (this.edge) {
            case 0:
                // Example on edge 0 with o = 0, p = 16 and m = 300: w() is 16 and y() is -316, so
                // this is true when the view's right is below 166.
                return view.getRight() < (w() - y()) / 2;
            default:
                // With n = 1080, m = 300 and p = 16, w() is 764, so this is true when the view's
                // left exceeds 922.
                return view.getLeft() > (w() + this.behavior.n) / 2;
        }
    }

    @Override // B0.f_2
    public final boolean I(float velocityX, float velocityY) {
        switch (this.edge) {
            case 0:
                // Both branches are identical: horizontal speed must exceed vertical speed and
                // also exceed 500.
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f;
            default:
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f;
        }
    }

    @Override // B0.f_2
    public final boolean b0(View view, float velocityX) {
        switch (this.edge) {
            case 0:
                float left = view.getLeft();
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Projects the edge position forward by velocityX times l, and is true unless the
                // result lies within 0.5 of zero.
                return Math.abs((velocityX * sideSheetBehavior.l) + left) > 0.5f;
            default:
                float right = view.getRight();
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                return Math.abs((velocityX * sideSheetBehavior2.l) + right) > 0.5f;
        }
    }

    @Override // B0.f_2
    public final int d(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.edge) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override // B0.f_2
    public final float e(int i) {
        switch (this.edge) {
            case 0:
                float y = y();
                // Maps i from y() to w() onto 0 to 1; with the numbers above, -316 gives 0 and 16
                // gives 1.
                return (i - y) / (w() - y);
            default:
                float f = this.behavior.n;
                // Mirrored range from n to w(): with n = 1080 and w() = 764, i = 1080 gives 0 and
                // i = 764 gives 1, and values outside the range fall outside 0 to 1.
                return (f - i) / (f - w());
        }
    }

    @Override // B0.f_2
    public final void i0(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        switch (this.edge) {
            case 0:
                marginLayoutParams.leftMargin = margin;
                return;
            default:
                marginLayoutParams.rightMargin = margin;
                return;
        }
    }

    @Override // B0.f_2
    public final void j0(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        switch (this.edge) {
            case 0:
                // Writes only when i is at most n; edge 0 stores i2 unchanged.
                if (i <= this.behavior.n) {
                    marginLayoutParams.leftMargin = i2;
                    return;
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                if (i <= sideSheetBehavior.n) {
                    // The right margin is the distance from i to n, so i = 1000 with n = 1080
                    // gives 80; i2 is not used on this edge.
                    marginLayoutParams.rightMargin = sideSheetBehavior.n - i;
                    return;
                }
                return;
        }
    }

    @Override // B0.f_2
    public final int t(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.edge) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override // B0.f_2
    public final int w() {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Clamped at zero so this bound is never negative.
                return Math.max(0, sideSheetBehavior.o + sideSheetBehavior.p);
            default:
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                return Math.max(0, sideSheetBehavior2.n - sideSheetBehavior2.m - sideSheetBehavior2.p);
        }
    }

    @Override // B0.f_2
    public final int y() {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return (-sideSheetBehavior.m) - sideSheetBehavior.p;
            default:
                return this.behavior.n;
        }
    }

    @Override // B0.f_2
    public final int z() {
        switch (this.edge) {
            case 0:
                return this.behavior.p;
            default:
                return this.behavior.n;
        }
    }
}
