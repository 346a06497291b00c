/*
 * Binds a fixed state to a side sheet behavior; when f runs for a view, it passes that state to
 * the behavior's w method and reports true.
 */
package ui.sidesheet;

import L.t_2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetStateClickListener implements t_2 {
    public final SideSheetBehavior behavior;
    public final int state;

    public SheetStateClickListener(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        this.state = state;
    }

    @Override // L.t_2
    public final boolean f(View view) {
        this.behavior.w(this.state);
        return true;
    }
}
