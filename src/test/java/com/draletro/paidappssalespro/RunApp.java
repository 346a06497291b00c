/*
 * Drives one full cycle: opens home, runs the scheduled job, the alarm it sets and the sale check
 * the receiver starts, then waits until the list holds as many rows as getTotalCountApps reports.
 * It then prints the toolbar title, the empty view's text when shown, one line per row, and writes
 * a PNG of the window; native graphics mode lets the views draw into a real bitmap.
 */
package com.draletro.paidappssalespro;

import static com.draletro.paidappssalespro.AppHost.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.paidappssalespro.activities.HomeActivity;
import com.draletro.paidappssalespro.backend.AppSalesMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a user would, with Robolectric as its host, and prints its home screen:
 * mvn -B test -Dtest=RunApp [-Dparse.data=FILE]. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        installProviders();
        HomeActivity home = startHome();
        runSchedule();
        // Waiting on the table's count makes sure rows added by the sale check are in the list
        // before anything is printed.
        idleUntil(() -> home.getListView().getAdapter().getCount() == AppSalesMaster.getTotalCountApps(app()));

        System.out.println("== " + text(home.findViewById(R.id.toolbarHome), R.id.toolbar_title));
        View empty = home.findViewById(R.id.emptyView);
        if (empty.getVisibility() == View.VISIBLE) {
            // The empty view's first child holds its message.
            System.out.println(((TextView) ((ViewGroup) empty).getChildAt(0)).getText());
        }
        for (View row : rows(home)) {
            // A row shows either the claim button or the edit button; when the claim button is
            // hidden the line prints "Edit".
            boolean claim = row.findViewById(R.id.llyListClaim).getVisibility() == View.VISIBLE;
            System.out.println(String.join(" | ", text(row, R.id.txtListItemTitle),
                    text(row, R.id.txtListItemCategory), text(row, R.id.txtListItemOfferTill),
                    text(row, R.id.txtListHighlightText), claim ? text(row, R.id.txtListClaimButton) : "Edit"));
        }

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the file lands in the build's target
        // folder when run from the project root.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
