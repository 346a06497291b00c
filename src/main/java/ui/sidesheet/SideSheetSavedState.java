/*
 * Persists a side sheet behavior's i value across save and restore by appending one int after the
 * superclass data in the parcel.
 */
package ui.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends R.b_2 {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new L0.d_2(7);
    public final int state;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read after super so the int is read in the same order that writeToParcel wrote it.
        this.state = parcel.readInt();
    }

    @Override // R.b_2, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
    }

    public SideSheetSavedState(SideSheetBehavior sideSheetBehavior) {
        super(AbsSavedState.EMPTY_STATE);
        this.state = sideSheetBehavior.i;
    }
}
