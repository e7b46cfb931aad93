/*
 * Drives MainActivity under Robolectric: each test types a number, taps Search and inspects the
 * newest dialog. Detail dialogs are checked field by field, a number with no matching row must
 * show some entry from the activity's infolist, and a seven-digit number must show only an error
 * alert. Taps on Map are followed through the started intent into a freshly built MapsActivity,
 * and taps on Close are checked against what stays in the number field.
 */
package com.norledor.callerid.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.norledor.callerid.R;
import com.norledor.callerid.model.Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private EditText number;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        number = activity.findViewById(R.id.mobile_no);
    }

    /**
     * Returns whatever dialog Search opened last, either a detail dialog or the error alert, so
     * callers decide which kind they expect.
     */
    private Dialog search(String typed) {
        number.setText(typed);
        activity.findViewById(R.id.search).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertDetail(Dialog dialog, String no, String company, String city, String country) {
        assertTrue(dialog.isShowing());
        assertEquals(no, text(dialog, R.id.mobileno_txt));
        assertEquals(company, text(dialog, R.id.companyname_txt));
        assertEquals(city, text(dialog, R.id.cityName_txt));
        assertEquals(country, text(dialog, R.id.countryName));
    }

    /**
     * The test does not fix which built-in entry appears, so any infolist entry whose company,
     * city and country all match the dialog passes; the number is not compared.
     */
    private boolean inBuiltInList(Dialog dialog) {
        for (Info info : activity.infolist) {
            if (info.companyName.equals(text(dialog, R.id.companyname_txt))
                    && info.cityName.equals(text(dialog, R.id.cityName_txt))
                    && info.countryName.equals(text(dialog, R.id.countryName))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mobileSeriesShowsItsRow() {
        assertDetail(search("03001234567"), "03001234567", "Jazz", "Islamabad", "Pakistan");
    }

    @Test
    public void areaCodeShowsUnknownProvider() {
        // 2125551234 is expected to resolve by its area code to New York, USA, with the company
        // shown as UNKNOWN.
        assertDetail(search("2125551234"), "2125551234", "UNKNOWN", "New York", "USA");
    }

    @Test
    public void numberWithoutRowShowsBuiltInEntry() {
        // For 99999999 only the echoed number and membership in the built-in list are asserted,
        // not a particular entry.
        Dialog dialog = search("99999999");
        assertEquals("99999999", text(dialog, R.id.mobileno_txt));
        assertTrue(inBuiltInList(dialog));
    }

    @Test
    public void shortNumberShowsErrorOnly() {
        search("1234567");
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Oops!", alert.getTitle());
        assertEquals("Number Invalid.\nPlease Check the number.", alert.getMessage());
        // A count of one shows that no detail dialog opened beside the alert.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Checks the full hand-off: the dialog closes, MainActivity starts MapsActivity with an Info
     * whose mobileNo is the typed text, and MapsActivity issues ACTION_VIEW and finishes; the view
     * intent is returned for URI checks.
     */
    private Intent tapMap(Dialog dialog, String typed) {
        dialog.findViewById(R.id.dialog_map).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(typed, ((Info) intent.getSerializableExtra("info")).mobileNo);
        // Robolectric only records started activities, so the captured intent is replayed into a
        // new MapsActivity by hand.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        Intent view = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(maps.isFinishing());
        return view;
    }

    @Test
    public void mapOpensTheCityOfEitherDialog() {
        Intent view = tapMap(search("03001234567"), "03001234567");
        assertEquals("geo:0,0?q=Islamabad%2C%20Pakistan", view.getDataString());
        // After Map on a row-based dialog the typed number stays in the field.
        assertEquals("03001234567", number.getText().toString());

        Dialog dialog = search("99999999");
        // The city is read before the tap because the entry varies, and the expected URI is
        // encoded the same way MapsActivity does.
        String city = text(dialog, R.id.cityName_txt) + ", " + text(dialog, R.id.countryName);
        view = tapMap(dialog, "99999999");
        assertEquals("geo:0,0?q=" + Uri.encode(city), view.getDataString());
        // After Map on a built-in entry the field is cleared.
        assertEquals("", number.getText().toString());
    }

    @Test
    public void closeClearsTheNumberOnlyForBuiltInEntry() {
        Dialog row = search("03001234567");
        row.findViewById(R.id.dialog_close).performClick();
        assertFalse(row.isShowing());
        // Closing a row-based dialog keeps the typed number, unlike the built-in case below, which
        // empties the field.
        assertEquals("03001234567", number.getText().toString());

        Dialog builtIn = search("99999999");
        builtIn.findViewById(R.id.dialog_close).performClick();
        assertFalse(builtIn.isShowing());
        assertEquals("", number.getText().toString());
    }
}
