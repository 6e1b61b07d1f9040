/*
 * Runs the settings screen under Robolectric and, after each user step, checks three things: the
 * text in the boxes and spinners, the static fields of MainActivity.Global, and the private files
 * the screen writes. open builds the activity, and pick and type act on its views. leave runs
 * pause, stop and destroy, and then the handed-on values are read back. Files stay between open
 * calls within one test, so a second open sees what the first one saved, while Global is reset
 * before every test.
 */
package com.test.mike.ezpaypalcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.test.mike.ezpaypalcalc.MainActivity.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Drives the settings screen as a user does: it is opened through the launcher intent, spinner
 * items are picked, keys typed, and the screen is left and opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {

    /**
     * Kept so that leave can drive the same activity through its remaining lifecycle steps after
     * open.
     */
    private ActivityController<MainActivityMenu> controller;
    private MainActivityMenu activity;

    @Before
    public void resetGlobal() {
        // Global lives as long as the test class loader, so each test starts from its first values.
        Global.paypalPecentage = 2.9;
        Global.price = 0.30;
        Global.spinnerYN2 = 0.0;
        Global.TSD = 0.0;
        Global.GebayP = 0.0;
        Global.position55 = "Others";
    }

    /**
     * The activity gets the manifest's launcher intent, so it starts with the same intent as a
     * real launch. Idling the main looper afterwards lets work posted during setup finish before
     * any view is read.
     */
    private void open() {
        Context context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivityMenu.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private void leave() {
        // Tests read Global and the files only after this full teardown, since the screen hands
        // its values on while being left.
        controller.pause().stop().destroy();
    }

    private void pick(int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched by their shown text, so a renamed item fails with an
            // AssertionError instead of leaving the old selection in place.
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                // Selection callbacks can arrive through the main looper, so it is idled before
                // the boxes are read.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private String selected(int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem().toString();
    }

    /** Taps at the end of the box, then each character goes in as key-down and key-up; "\b" is the delete key. */
    private void type(int boxId, String keys) {
        EditText box = activity.findViewById(boxId);
        box.requestFocus();
        // The cursor goes to the end, so each delete removes the last character; three deletes
        // empty a box that holds 2.9.
        box.setSelection(box.length());
        // The virtual keyboard map turns an ordinary character into the key events a keyboard
        // sends for it, including any shift presses; the delete key pair is built by hand instead.
        KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (char c : keys.toCharArray()) {
            KeyEvent[] events = c == '\b'
                    ? new KeyEvent[] {new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL),
                            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)}
                    : map.getEvents(new char[] {c});
            for (KeyEvent event : events) {
                box.dispatchKeyEvent(event);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private String file(String name) throws Exception {
        // openFileInput reads the app's private file of that name and throws FileNotFoundException
        // when it was never written, so a value that was not saved fails the test.
        try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // Fee by country and rate

    @Test
    public void countryAndRateFillTheFeesAndAreHandedOnWhenLeaving() throws Exception {
        open();
        pick(R.id.spinner4, "United Kingdom");
        pick(R.id.spinner3, "PayPal Merchant Rate I");
        assertEquals("2.9", text(R.id.pBox));
        assertEquals("0.2", text(R.id.pBox2));
        leave();
        assertEquals(2.9, Global.paypalPecentage, 0.0);
        assertEquals(0.2, Global.price, 0.0);
        assertEquals("2.9", file("hello_file"));
        assertEquals("0.2", file("hello_file2"));
    }

    @Test
    public void rateTableGivesEachCountryItsOwnRate() throws Exception {
        String[][] cases = {
                // country, rate, percentage, fixed fee
                {"Greece", "PayPal Merchant Rate I", "2.9", ".35"},
                {"Finland", "PayPal Merchant Rate II", "2.7", ".35"},
                {"Romania", "PayPal Merchant Rate III", "2.4", ".35"},
                {"Lithuania", "PayPal Standard Rate", "3.4", ".35"},
                {"Japan", "PayPal Standard Rate", "3.6", "40"},
                {"Australia", "PayPal Standard Rate", "2.4", "0.3"},
                {"Australia", "PayPal Merchant Rate I", "2.0", "0.3"},
        };
        for (String[] c : cases) {
            open();
            // Saved choices carry over between opens in this loop. Picking United States first
            // makes the later country pick a real change, because setting a spinner to its current
            // item fires no new selection.
            pick(R.id.spinner4, "United States");
            pick(R.id.spinner3, c[1]);
            pick(R.id.spinner4, c[0]);
            String what = c[0] + ", " + c[1];
            assertEquals(what, c[2], text(R.id.pBox));
            // The fixed fee text differs in form: .35 has no leading zero, 0.3 has one and 40 has
            // no decimals, and the file must match it exactly.
            assertEquals(what, c[3], text(R.id.pBox2));
            leave();
            assertEquals(what, Double.parseDouble(c[2]), Global.paypalPecentage, 0.0);
            assertEquals(what, Double.parseDouble(c[3]), Global.price, 0.0);
            assertEquals(what, c[2], file("hello_file"));
            assertEquals(what, c[3], file("hello_file2"));
        }
    }

    // Typed fee

    @Test
    public void typedFeeSwitchesTheRateToCustomAndIsKept() throws Exception {
        open();
        // The box starts at 2.9, so three deletes empty it before 3.1 is typed. Global changes at
        // once, before leaving, and the rate spinner switches to Custom.
        type(R.id.pBox, "\b\b\b3.1");
        assertEquals("Custom", selected(R.id.spinner3));
        assertEquals("3.1", text(R.id.pBox));
        assertEquals(3.1, Global.paypalPecentage, 0.0);
        // The fixed-fee box starts as .3, so typing 5 gives .35 and Global.price 0.35.
        type(R.id.pBox2, "5");
        assertEquals(".35", text(R.id.pBox2));
        assertEquals(0.35, Global.price, 0.0);
        leave();
        assertEquals(3.1, Global.paypalPecentage, 0.0);
        assertEquals(0.35, Global.price, 0.0);
        assertEquals("3.1", file("hello_file"));
    }

    @Test
    public void emptyBoxOrLoneDotFallsBackToTheStandardFee() throws Exception {
        open();
        // Three deletes leave only the typed dot, and two deletes empty .3. Both count as no fee,
        // so Global falls back to 2.9 and 0.30.
        type(R.id.pBox, "\b\b\b.");
        type(R.id.pBox2, "\b\b");
        assertEquals(".", text(R.id.pBox));
        assertEquals("", text(R.id.pBox2));
        assertEquals(2.9, Global.paypalPecentage, 0.0);
        assertEquals(0.30, Global.price, 0.0);
        leave();
        assertEquals(2.9, Global.paypalPecentage, 0.0);
        assertEquals(0.30, Global.price, 0.0);
        // The emptied box is saved as empty text, not as the fallback number.
        assertEquals("", file("hello_file2"));
    }

    // Yes/no options

    @Test
    public void yesNoOptionsSetTheDiscountAndTheEbayFeeByCategory() throws Exception {
        open();
        // No on spinnerYN gives TSD 0.0. Yes on spinnerYN3 gives spinnerYN2 1.0 and GebayP 9.0.
        // The files hello_file9, hello_file4 and hello_file3 hold these as text.
        pick(R.id.spinnerYN, "No");
        pick(R.id.spinnerYN3, "Yes");
        leave();
        assertEquals(0.0, Global.TSD, 0.0);
        assertEquals(1.0, Global.spinnerYN2, 0.0);
        assertEquals(9.0, Global.GebayP, 0.0);
        assertEquals("0.0", file("hello_file9"));
        assertEquals("0.0", file("save_yn2"));
        assertEquals("1.0", file("hello_file4"));
        assertEquals("9.0", file("hello_file3"));
    }

    @Test
    public void withoutTheEbayFeeOptionTheFeeIsTheOneWithoutCategory() throws Exception {
        open();
        // The opposite answers give TSD 0.2, spinnerYN2 0.0 and GebayP 10.0, which is one more
        // than with spinnerYN3 on Yes.
        pick(R.id.spinnerYN, "Yes");
        pick(R.id.spinnerYN3, "No");
        leave();
        assertEquals(0.2, Global.TSD, 0.0);
        assertEquals(0.0, Global.spinnerYN2, 0.0);
        assertEquals(10.0, Global.GebayP, 0.0);
        assertEquals("0.2", file("hello_file9"));
        assertEquals("0.0", file("hello_file4"));
        assertEquals("10.0", file("hello_file3"));
    }

    // Custom eBay fee

    @Test
    public void customEbayFeeIsUsedSavedAndShownAgain() throws Exception {
        open();
        ((CheckBox) activity.findViewById(R.id.CheckBox1)).performClick();
        type(R.id.pBox3, "8.5");
        leave();
        assertEquals(8.5, Global.GebayP, 0.0);
        // position55 then holds the custom-fee label instead of Others. The fee is saved both in
        // hello_file3 and in hello_file35.
        assertEquals("Use customized eBay fee", Global.position55);
        assertEquals("8.5", file("hello_file3"));
        assertEquals("8.5", file("hello_file35"));
        open();
        // On reopening, both the check and the fee text come back from what was saved.
        assertTrue(((CheckBox) activity.findViewById(R.id.CheckBox1)).isChecked());
        assertEquals("8.5", text(R.id.pBox3));
        // An emptied fee box is saved as no custom fee.
        type(R.id.pBox3, "\b\b\b");
        leave();
        assertEquals("0.0", file("hello_file35"));
        open();
        // A saved 0.0 leaves the box unchecked on the next open.
        assertFalse(((CheckBox) activity.findViewById(R.id.CheckBox1)).isChecked());
    }

    @Test
    public void uncheckingTheCustomFeeGoesBackToTheCategoryFee() throws Exception {
        open();
        ((CheckBox) activity.findViewById(R.id.CheckBox1)).performClick();
        type(R.id.pBox3, "8.5");
        leave();
        open();
        ((CheckBox) activity.findViewById(R.id.CheckBox1)).performClick();
        assertEquals("0.0", text(R.id.pBox3));
        assertEquals("Others", Global.position55);
        leave();
        assertEquals("Others", Global.position55);
        assertEquals("0.0", file("hello_file35"));
        open();
        assertFalse(((CheckBox) activity.findViewById(R.id.CheckBox1)).isChecked());
    }

    // Remembered choices

    @Test
    public void choicesComeBackAndTheStandardRateOnlyOnTheFirstStart() throws Exception {
        open();
        // The standard rate is the selection only on a first start, before any fRun file is
        // written.
        assertEquals("PayPal Standard Rate", selected(R.id.spinner3));
        pick(R.id.spinner4, "Canada");
        pick(R.id.spinner3, "Custom");
        pick(R.id.spinnerYN, "No");
        pick(R.id.spinnerYN3, "No");
        leave();
        // With fRun holding 1, the next open restores Custom and does not reset the rate to the
        // standard one.
        assertEquals("1", file("fRun"));
        open();
        assertEquals("Canada", selected(R.id.spinner4));
        assertEquals("Custom", selected(R.id.spinner3));
        assertEquals("No", selected(R.id.spinnerYN));
        assertEquals("No", selected(R.id.spinnerYN3));
    }

    // Options menu

    @Test
    public void settingsMenuItemIsConsumedAndChangesNothing() {
        open();
        // The action bar here is an appcompat Toolbar found by its id, and its menu holds the
        // activity's options items.
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        // performIdentifierAction returns true when the item's selection was handled. The later
        // checks show that handling it leaves the rate and both boxes as they were on opening: 2.9
        // and .3.
        assertTrue(menu.performIdentifierAction(R.id.action_settings, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("PayPal Standard Rate", selected(R.id.spinner3));
        assertEquals("2.9", text(R.id.pBox));
        assertEquals(".3", text(R.id.pBox2));
    }
}
