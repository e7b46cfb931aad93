package com.norledor.callerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norledor.callerid.controller.MainActivity;
import com.norledor.callerid.controller.MapsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric is the host that starts MainActivity. For each number in the system
 * property "numbers" this types it, taps Search and prints what the screen shows; after a detail
 * dialog it taps Map and prints the address that MapsActivity hands to the map app.
 * mvn -q test -Dtest=Launcher -Dnumbers=03001234567,2125551234,123
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset property splits into one empty string, so one pass still runs with an empty
        // number.
        for (String number : System.getProperty("numbers", "").split(",")) {
            ((EditText) activity.findViewById(R.id.mobile_no)).setText(number);
            activity.findViewById(R.id.search).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // An AlertDialog means the number was refused; there is no detail dialog and no Map
            // button to tap.
            if (dialog instanceof AlertDialog) {
                ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
                System.out.println(number + ": " + alert.getTitle() + " " + alert.getMessage());
                continue;
            }
            System.out.println(number + ": " + text(dialog, R.id.mobileno_txt) + " | " + text(dialog, R.id.companyname_txt)
                    + " | " + text(dialog, R.id.cityName_txt) + " | " + text(dialog, R.id.countryName));
            dialog.findViewById(R.id.dialog_map).performClick();
            // Robolectric only records the intent, so MapsActivity is built by hand from it.
            Intent maps = shadowOf(activity).getNextStartedActivity();
            MapsActivity map = Robolectric.buildActivity(MapsActivity.class, maps).setup().get();
            // The geo URI that MapsActivity passed to ACTION_VIEW.
            System.out.println("  map: " + shadowOf(map).getNextStartedActivity().getData());
        }
    }

    private static CharSequence text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText();
    }
}
