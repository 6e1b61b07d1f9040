/*
 * Drives a settings screen whose four spinners, three text boxes and one checkbox decide values
 * stored in the static fields of MainActivity.Global. Picking a region in spinner and a rate tier
 * in spinneri makes onItemSelected fill pBox (a percentage) and pBox2 (a fixed amount) from a
 * hard-coded table. Typing into either box switches spinneri to "Custom", which matches no table
 * row, so the typed values are kept. The yes/no spinners, the checkbox and pBox3 decide TSD,
 * spinnerYN2, position55 and ebayP. Spinner positions are saved to default SharedPreferences on
 * every selection, while box and fee values reach the globals and private files only in onPause,
 * and onCreate reads back hello_file35 and the fRun marker.
 */
package com.test.mike.ezpaypalcalc;

import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The activity registers itself as the item-selected listener of all four spinners, so one
 * onItemSelected handles every selection change and tells the spinners apart by view id.
 */
public class MainActivityMenu extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Region spinner filled from R.array.days3; onItemSelected compares its selected text with
     * names such as "Canada", "Europe" or "Japan".
     */
    Spinner spinner;
    Spinner spinner2;
    /**
     * Yes/no spinner that sets TSD, spinnerYN2 and the fallback ebayP in onItemSelected; its
     * position is saved under the third preference key.
     */
    Spinner spinnerYN;
    /**
     * Second yes/no spinner; on Yes it picks ebayP from the category in Global.position55, and its
     * block runs after spinnerYN's, so it decides spinnerYN2.
     */
    Spinner spinnerYN3;
    /**
     * Rate-tier spinner filled from R.array.days; it holds a "Custom" entry that the key listeners
     * select when the user edits pBox or pBox2.
     */
    Spinner spinneri;
    /**
     * Percentage box; its value ends up in Global.paypalPecentage, either from a key event or from
     * strI in onPause.
     */
    TextView pBox;
    /**
     * Fixed-amount box; its value ends up in Global.price, either from a key event or from strI2
     * in onPause.
     */
    TextView pBox2;
    /**
     * Custom fee box; its text is used only in onPause while the checkbox is checked, and it is
     * stored in the private file hello_file35.
     */
    TextView pBox3;
    private Button clickButton;
    private Button buyButton;
    private CheckBox CheckBox1;
    /**
     * Last accepted text of pBox. The key listener compares against it to detect an edit, and
     * onPause parses it into the global, so it must always hold a parseable number.
     */
    String strI;
    /**
     * Last accepted text of pBox2, with the same role for the fixed amount and Global.price.
     */
    String strI2;
    /**
     * Scratch copies of the current box text, read at the start of each key event.
     */
    String fee2;
    String fee;
    /**
     * Fee value from onItemSelected (10.0 fallback or a category value), replaced in onPause by
     * the pBox3 number while the checkbox is on; onPause copies it to Global.GebayP and to
     * hello_file3.
     */
    double ebayP;
    /**
     * Text form of the custom fee that onPause writes to hello_file35.
     */
    String ebayPstr;
    /**
     * Contents of the fRun file. It stays "" until some onPause has run firstWrite, which is how
     * onCreate detects the first launch.
     */
    String fRun = "";
    /**
     * Prefixes for the four preference keys built by the makePersistedItemKeyName methods; while a
     * prefix is null, string concatenation makes the key begin with "null".
     */
    String currentUserName;
    String currentUserName2;
    String currentUserName3;
    String currentUserName4;
    String currentUserName5;
    /**
     * Follows the checkbox through myCheckBoxChnageClicker; onPause uses it to choose between
     * saving pBox3 and resetting the custom fee to 0.0.
     */
    boolean cBoxEnable = false;
    IInAppBillingService mservice;
    ServiceConnection connection;
    String inappid = "YOUR_BASE64_LICENSE_PUBLIC_KEY";

    /**
     * Setup order matters. The boxes are filled from the globals before any table lookup, the
     * checkbox listener is attached before pBox3Read re-checks the box, and firstRead must come
     * before the first-run test.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_menu);

        CheckBox1 = findViewById(R.id.CheckBox1);

        spinner = findViewById(R.id.spinner4);
        ArrayAdapter<CharSequence> days3Adapter = ArrayAdapter.createFromResource(this, R.array.days3,
                R.layout.spinnercolors);
        spinner.setAdapter(days3Adapter);
        // All four spinners share the spinnercolors item layout and have their background tinted
        // with ripple_material_light through PorterDuff SRC_ATOP.
        spinner.getBackground().setColorFilter(getResources().getColor(R.color.ripple_material_light), PorterDuff.Mode.SRC_ATOP);

        spinnerYN = findViewById(R.id.spinnerYN);
        ArrayAdapter<CharSequence> yesNoAdapter = ArrayAdapter.createFromResource(this, R.array.yesno,
                R.layout.spinnercolors);
        spinnerYN.setAdapter(yesNoAdapter);
        spinnerYN.getBackground().setColorFilter(getResources().getColor(R.color.ripple_material_light), PorterDuff.Mode.SRC_ATOP);

        spinnerYN3 = findViewById(R.id.spinnerYN3);
        ArrayAdapter<CharSequence> yesNoAdapter3 = ArrayAdapter.createFromResource(this, R.array.yesno,
                R.layout.spinnercolors);
        spinnerYN3.setAdapter(yesNoAdapter3);
        spinnerYN3.getBackground().setColorFilter(getResources().getColor(R.color.ripple_material_light), PorterDuff.Mode.SRC_ATOP);

        spinneri = findViewById(R.id.spinner3);
        // Declared final so the anonymous key listeners below can look up the position of "Custom"
        // in it.
        final ArrayAdapter daysAdapter = ArrayAdapter.createFromResource(this, R.array.days,
                R.layout.spinnercolors);
        spinneri.setAdapter(daysAdapter);
        spinneri.getBackground().setColorFilter(getResources().getColor(R.color.ripple_material_light), PorterDuff.Mode.SRC_ATOP);


        pBox2 = findViewById(R.id.pBox2);
        pBox = findViewById(R.id.pBox);
        pBox3 = findViewById(R.id.pBox3);

        // The boxes start from the globals, not from the table. With the tier on "Custom", which
        // no table row matches, the values saved by the last onPause stay in place.
        strI = String.valueOf(MainActivity.Global.paypalPecentage);
        pBox.setText(strI);
        strI2 = String.valueOf(MainActivity.Global.price);
        pBox2.setText(strI2);

        // Saved positions come from getInt with a default of 0, so a fresh install shows the first
        // entry of each list.
        spinner.setSelection(getPersistedItem());

        spinneri.setSelection(getPersistedItem2());

        spinner.setOnItemSelectedListener(this);
        spinneri.setOnItemSelectedListener(this);

        spinnerYN.setOnItemSelectedListener(this);
        // For the yes/no spinners the listener is attached before the position is restored. Either
        // order works for the fee state because onItemSelected rebuilds it from all four current
        // selections.
        spinnerYN.setSelection(getPersistedItem3());

        spinnerYN3.setOnItemSelectedListener(this);
        spinnerYN3.setSelection(getPersistedItem4());


        // Must run before pBox3Read, because pBox3Read only calls setChecked(true), and only this
        // listener turns cBoxEnable on.
        initialUISetup();

        pBox3Read();

        // Leaves fRun as "" when the fRun file does not exist yet.
        firstRead();

        // On the first launch the restored tier position 0 is replaced by position 1.
        if (fRun.equals("")) {

            spinneri.setSelection(1);
        }


        // Runs for every key event that reaches pBox2, down and up alike, and returns false so the
        // box still handles the key itself. Text set by onItemSelected through setText raises no
        // key event, so table fills never come through here.
        pBox2.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Switch the rate spinner to "Custom" once the value is edited
                fee2 = pBox2.getText().toString();
                // strI2 holds the last accepted text, so any difference means the user changed the
                // box. The tier then goes to "Custom", which stops onItemSelected from overwriting
                // the typed value. The listener runs before the view processes the key, so a new
                // character is normally seen on the following event, such as the key-up.
                if (!fee2.equals(strI2)) {

                    spinneri.setSelection(daysAdapter.getPosition("Custom"));
                }

                // The comparison above used the old strI2. Only now is it replaced, so later
                // events for the same, unchanged text find the two equal.
                strI2 = pBox2.getText().toString();
                if (strI2.equals("") || strI2.equals(".")) {// Resetting the value if nothing in it
                    strI2 = ".30";
                }
                // The fallback keeps parseDouble from failing on an empty box or a lone ".".
                // Clearing the box stores 0.3 in Global.price while the box stays empty, so the
                // next key event again sees a difference and reselects "Custom".
                MainActivity.Global.price = Double.parseDouble(strI2);

                return false;
            }
        });


        // Same edit-detection pattern as the pBox2 listener, applied to the percentage box, strI
        // and Global.paypalPecentage.
        pBox.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Switch the rate spinner to "Custom" once the value is edited
                fee = pBox.getText().toString();
                // Example: the table put "2.9" in the box and in strI. After a "3" is typed the
                // box reads "2.93", which no longer equals strI, so "Custom" is selected.
                if (!fee.equals(strI)) {

                    spinneri.setSelection(daysAdapter.getPosition("Custom"));
                }

                strI = pBox.getText().toString();
                if (strI.equals("") || strI.equals(".")) {// Resetting the value if nothing in it
                    strI = "2.9";
                }
                // Continuing the example, strI becomes "2.93" and Global.paypalPecentage 2.93. An
                // emptied box stores the 2.9 fallback instead.
                MainActivity.Global.paypalPecentage = Double.parseDouble(strI);

                return false;
            }
        });



    }

    /**
     * Saved position of the region spinner; 0 when nothing has been saved yet.
     */
    private int getPersistedItem() {
        final String key = makePersistedItemKeyName();
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0);
    }
    /**
     * commit() writes synchronously on the calling thread, and its boolean result is ignored.
     * onItemSelected calls it on every region change.
     */
    protected void setPersistedItem(int yourItemValue) {
        final String key = makePersistedItemKeyName();
        PreferenceManager.getDefaultSharedPreferences(MainActivityMenu.this).edit().putInt(key, yourItemValue).commit();
    }
    /**
     * The suffix differs for each of the four spinners, so their saved positions never overwrite
     * one another.
     */
    private String makePersistedItemKeyName() {

        return currentUserName + "_your_key";

    }


    /**
     * Saved position of the rate-tier spinner, including "Custom" when that was the last choice.
     */
    private int getPersistedItem2() {
        final String key = makePersistedItemKeyName2();
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0);
    }
    /**
     * Called from onItemSelected whenever the rate-tier spinner reports a selection.
     */
    protected void setPersistedItem2(int yourItemValue) {
        final String key = makePersistedItemKeyName2();
        PreferenceManager.getDefaultSharedPreferences(MainActivityMenu.this).edit().putInt(key, yourItemValue).commit();
    }
    private String makePersistedItemKeyName2() {

        return currentUserName2 + "_your_key2";

    }


    /**
     * Saved position of spinnerYN; default 0 on a fresh install.
     */
    private int getPersistedItem3() {
        final String key = makePersistedItemKeyName3();
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0);
    }
    /**
     * Called from onItemSelected when spinnerYN reports a selection.
     */
    protected void setPersistedItem3(int yourItemValue) {
        final String key = makePersistedItemKeyName3();
        PreferenceManager.getDefaultSharedPreferences(MainActivityMenu.this).edit().putInt(key, yourItemValue).commit();
    }
    private String makePersistedItemKeyName3() {

        return currentUserName3 + "_your_key3";

    }

    /**
     * Saved position of spinnerYN3; default 0 on a fresh install.
     */
    private int getPersistedItem4() {
        final String key = makePersistedItemKeyName4();
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0);
    }
    /**
     * Called from onItemSelected when spinnerYN3 reports a selection.
     */
    protected void setPersistedItem4(int yourItemValue) {
        final String key = makePersistedItemKeyName4();
        PreferenceManager.getDefaultSharedPreferences(MainActivityMenu.this).edit().putInt(key, yourItemValue).commit();
    }
    private String makePersistedItemKeyName4() {

        return currentUserName4 + "_your_key4";

    }

    /**
     * Writes Global.spinnerYN2 as text, for example "1.0", to the private file hello_file4; write
     * errors are printed and otherwise ignored.
     */
    public void WritespinnerYN2()
    {

        String s = Double.toString(MainActivity.Global.spinnerYN2);

        FileOutputStream fos;

        try {
            // MODE_PRIVATE replaces the file's contents, so each call leaves only the latest
            // value.
            fos = openFileOutput("hello_file4", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }



    }
    /**
     * Writes Global.TSD as text, for example "0.2" after spinnerYN chose Yes, to hello_file9,
     * replacing earlier contents.
     */
    public void WriteTSD()
    {

        String s = Double.toString(MainActivity.Global.TSD);

        FileOutputStream fos;

        try {
            fos = openFileOutput("hello_file9", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }



    }
    /**
     * Writes the raw pBox text to hello_file. It can be "" even when strI holds the 2.9 fallback,
     * because the fallback is applied only to strI.
     */
    public void writeMessage()
    {
        String s = pBox.getText().toString();

        FileOutputStream fos;

        try {
            fos = openFileOutput("hello_file", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the raw pBox2 text to hello_file2, with the same possibility of an empty string.
     */
    public void writeMessage2()
    {
        String s = pBox2.getText().toString();

        FileOutputStream fos;

        try {
            fos = openFileOutput("hello_file2", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes ebayP to hello_file3 after onPause has settled it, for example "12.5" when the
     * checkbox is on with that value in pBox3.
     */
    public void eBayfeeWrite()
    {
        String s = Double.toString(ebayP);

        FileOutputStream fos;

        try {
            fos = openFileOutput("hello_file3", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the marker "1" to fRun. onPause calls this each time, so once a pause has happened
     * firstRead returns "1" and onCreate keeps the restored tier.
     */
    public void firstWrite()
    {
        FileOutputStream out = null;
        try {
            out = openFileOutput("fRun", Context.MODE_PRIVATE);
            out.write("1".getBytes());
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Joins all lines of fRun without separators into fRun. If the file is missing, the catch
     * prints the error and fRun stays "", which onCreate treats as the first launch.
     */
    public void firstRead()
    {
        try {
            FileInputStream in = openFileInput("fRun");
            InputStreamReader inReader = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(inReader);
            StringBuffer sBuffer = new StringBuffer();
            String line = null;
            while((line = bufReader.readLine()) != null) {
                sBuffer.append(line);
            }
            bufReader.close();
            fRun = sBuffer.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_activity_menu, menu);
        return true;
    }

    /**
     * Looks up the pair (tier in spinneri, region in spinner) in a chain of independent if blocks.
     * No region or tier text appears in two groups, so at most one block matches, and it sets both
     * box texts together with strI and strI2. A "Custom" tier or an unlisted region matches
     * nothing and leaves the boxes as they are.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // && binds tighter than ||, so each condition reads as (tier and region) or (tier and
        // region).
        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("United States") ||spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Canada")){

            pBox.setText("2.9");
            pBox2.setText(".3");

            // Setting strI and strI2 to the same text as the boxes keeps the key listeners from
            // treating this fill as a user edit.
            strI = "2.9";
            strI2 = ".3";

        }
        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("United States") ||spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Canada")) {

            pBox.setText("2.5");
            pBox2.setText(".3");
            strI = "2.5";
            strI2 = ".3";

        }
        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("United States") ||spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Canada")) {

            pBox.setText("2.2");
            pBox2.setText(".3");
            strI = "2.2";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("United States")||spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Canada")) {

            pBox.setText("1.9");
            pBox2.setText(".3");
            strI = "1.9";
            strI2 = ".3";

        }

        // Grouped regions share one row per tier. For the standard tier every listed region gets
        // 3.4 and .35.
        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Europe") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Bulgaria") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Cyprus") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Finland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Greece") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Ireland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Lativa") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Lithuania") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Malta") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Portugal") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Romania")){

            pBox.setText("3.4");
            pBox2.setText(".35");
            strI = "3.4";
            strI2 = ".35";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Europe") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Bulgaria") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Cyprus") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Finland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Greece") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Ireland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Lativa") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Lithuania") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Malta") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Portugal") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Romania")){

            pBox.setText("2.9");
            pBox2.setText(".35");
            strI = "2.9";
            strI2 = ".35";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Europe") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Bulgaria") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Cyprus") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Finland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Greece") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Ireland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Lativa") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Lithuania") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Malta") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Portugal") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Romania")){

            pBox.setText("2.7");
            pBox2.setText(".35");
            strI = "2.7";
            strI2 = ".35";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Europe") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Bulgaria") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Cyprus") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Finland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Greece") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Ireland") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Lativa") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Lithuania") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Malta") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Portugal") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Romania")){

            pBox.setText("2.4");
            pBox2.setText(".35");
            strI = "2.4";
            strI2 =".35";

        }
        // For this group the tiers give 5.4, 4.9, 4.7 and 4.4, each with .3.
        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Chile") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Colombia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Costa Rica") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Guatemala") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Venezuela")){

            pBox.setText("5.4");
            pBox2.setText(".3");
            strI = "5.4";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Chile") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Colombia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Costa Rica") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Guatemala") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Venezuela")){

            pBox.setText("4.9");
            pBox2.setText(".3");
            strI = "4.9";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Chile") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Colombia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Costa Rica") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Guatemala") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Venezuela")){

            pBox.setText("4.7");
            pBox2.setText(".3");
            strI = "4.7";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Chile") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Colombia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Costa Rica") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Guatemala") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Venezuela")){

            pBox.setText("4.4");
            pBox2.setText(".3");
            strI = "4.4";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Mongolia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Sri Lanka") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("South Korea") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("South Africa")){

            pBox.setText("3.4");
            pBox2.setText(".3");
            strI = "3.4";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Mongolia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Sri Lanka") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("South Korea") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("South Africa")){

            pBox.setText("2.9");
            pBox2.setText(".3");
            strI = "2.9";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Mongolia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Sri Lanka") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("South Korea") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("South Africa")){

            pBox.setText("2.7");
            pBox2.setText(".3");
            strI = "2.7";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Mongolia") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Sri Lanka") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("South Korea") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("South Africa")){

            pBox.setText("2.4");
            pBox2.setText(".3");
            strI = "2.4";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Peru") ||
                spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Argentina")){

            pBox.setText("5.4");
            pBox2.setText(".3");
            strI = "5.4";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Peru") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Argentina")){

            pBox.setText("4.9");
            pBox2.setText(".3");
            strI = "4.9";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Peru") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Argentina")){

            pBox.setText("4.7");
            pBox2.setText(".3");
            strI = "4.7";
            strI2 = ".3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Peru") ||
                spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Argentina")){

            pBox.setText("4.4");
            pBox2.setText(".3");
            strI = "4.4";
            strI2 = ".3";

        }

        // For Mexico every tier sets the percentage to 4.0; only the fixed amount changes, to 4.0,
        // 3.5, 3.3 and 3.0.
        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Mexico")){

            pBox.setText("4.0");
            pBox2.setText("4.0");
            strI = "4.0";
            strI2 = "4.0";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Mexico")){

            pBox.setText("4.0");
            pBox2.setText("3.5");
            strI = "4.0";
            strI2 = "3.5";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Mexico")){

            pBox.setText("4.0");
            pBox2.setText("3.3");
            strI = "4.0";
            strI2 = "3.3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Mexico")){

            pBox.setText("4.0");
            pBox2.setText("3.0");
            strI = "4.0";
            strI2 = "3.0";

        }

        // For Japan the fixed amount stays "40" for every tier and only the percentage drops: 3.6,
        // 3.4, 3.2, 2.9.
        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Japan")){

            pBox.setText("3.6");
            pBox2.setText("40");
            strI = "3.6";
            strI2 = "40";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Japan")){

            pBox.setText("3.4");
            pBox2.setText("40");
            strI = "3.4";
            strI2 = "40";

        }

        // Example: Merchant Rate II with Japan sets pBox to "3.2" and pBox2 to "40". onPause later
        // parses strI and strI2 into 3.2 and 40.0 for the globals.
        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Japan")){

            pBox.setText("3.2");
            pBox2.setText("40");
            strI = "3.2";
            strI2 = "40";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Japan")){

            pBox.setText("2.9");
            pBox2.setText("40");
            strI = "2.9";
            strI2 = "40";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("United Kingdom")){

            pBox.setText("3.4");
            pBox2.setText("0.2");
            strI = "3.4";
            strI2 = "0.2";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("United Kingdom")){

            pBox.setText("2.9");
            pBox2.setText("0.2");
            strI = "2.9";
            strI2 = "0.2";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("United Kingdom")){

            pBox.setText("2.4");
            pBox2.setText("0.2");
            strI = "2.4";
            strI2 = "0.2";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("United Kingdom")){

            pBox.setText("1.9");
            pBox2.setText("0.2");
            strI = "1.9";
            strI2 = "0.2";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Australia")){

            pBox.setText("2.4");
            pBox2.setText("0.3");
            strI = "2.4";
            strI2 = "0.3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Australia")){

            pBox.setText("2.0");
            pBox2.setText("0.3");
            strI = "2.0";
            strI2 = "0.3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Australia")){

            pBox.setText("2.4");
            pBox2.setText("2.0");
            strI = "2.4";
            strI2 =  "2.0";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Australia")){

            pBox.setText("1.9");
            pBox2.setText("2.0");
            strI = "1.9";
            strI2 = "2.0";

        }

        // Region rows here pair the tier percentages 3.4, 2.9, 2.7 and 2.4 with the region's own
        // fixed amount (10, then 90, 1.2 and 0.45 in the blocks below).
        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Czech Republic")){

            pBox.setText("3.4");
            pBox2.setText("10");
            strI = "3.4";
            strI2 = "10";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Czech Republic")){

            pBox.setText("2.9");
            pBox2.setText("10");
            strI = "2.9";
            strI2 = "10";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Czech Republic")){

            pBox.setText("2.7");
            pBox2.setText("10");
            strI = "2.7";
            strI2 =  "10";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Czech Republic")){

            pBox.setText("2.4");
            pBox2.setText("10");
            strI = "2.4";
            strI2 = "10";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Hungary")){

            pBox.setText("3.4");
            pBox2.setText("90");
            strI = "3.4";
            strI2 = "90";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Hungary")){

            pBox.setText("2.9");
            pBox2.setText("90");
            strI = "2.9";
            strI2 = "90";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Hungary")){

            pBox.setText("2.7");
            pBox2.setText("90");
            strI = "2.7";
            strI2 =  "90";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Hungary")){

            pBox.setText("2.4");
            pBox2.setText("90");
            strI = "2.4";
            strI2 = "90";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Israel")){

            pBox.setText("3.4");
            pBox2.setText("1.2");
            strI = "3.4";
            strI2 = "1.2";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Israel")){

            pBox.setText("2.9");
            pBox2.setText("1.2");
            strI = "2.9";
            strI2 = "1.2";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Israel")){

            pBox.setText("2.7");
            pBox2.setText("1.2");
            strI = "2.7";
            strI2 =  "1.2";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Israel")){

            pBox.setText("2.4");
            pBox2.setText("1.2");
            strI = "2.4";
            strI2 =  "1.2";

        }



        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("New Zealand")){

            pBox.setText("3.4");
            pBox2.setText("0.45");
            strI = "3.4";
            strI2 = "0.45";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("New Zealand")){

            pBox.setText("2.9");
            pBox2.setText("0.45");
            strI = "2.9";
            strI2 = "0.45";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("New Zealand")){

            pBox.setText("2.7");
            pBox2.setText("0.45");
            strI = "2.7";
            strI2 =  "0.45";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("New Zealand")){

            pBox.setText("2.4");
            pBox2.setText("0.45");
            strI = "2.4";
            strI2 =  "0.45";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Standard Rate") && spinner.getSelectedItem().toString().equals("Saudi Arabia")){

            pBox.setText("4.9");
            pBox2.setText("0.3");
            strI = "4.9";
            strI2 = "0.3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate I") && spinner.getSelectedItem().toString().equals("Saudi Arabia")){

            pBox.setText("4.4");
            pBox2.setText("0.3");
            strI = "4.4";
            strI2 = "0.3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate II") && spinner.getSelectedItem().toString().equals("Saudi Arabia")){

            pBox.setText("4.2");
            pBox2.setText("0.3");
            strI = "4.2";
            strI2 =  "0.3";

        }

        if (spinneri.getSelectedItem().toString().equals("PayPal Merchant Rate III") && spinner.getSelectedItem().toString().equals("Saudi Arabia")){

            pBox.setText("3.9");
            pBox2.setText("0.3");
            strI = "3.9";
            strI2 = "0.3";

        }

        // The yes/no blocks run after the table on every selection. spinnerYN sets TSD to 0.2 for
        // Yes or 0.0 for No, and in both cases resets ebayP to 10.0 as the value spinnerYN3 may
        // replace.
        if (spinnerYN.getSelectedItem().toString().equals("Yes") ) {

            MainActivity.Global.TSD = 0.2;
            ebayP = 10.0;
            MainActivity.Global.spinnerYN2 = 1.0;

        }
        if (spinnerYN.getSelectedItem().toString().equals("No") ) {

            MainActivity.Global.TSD = 0.0;
            ebayP = 10.0;
            MainActivity.Global.spinnerYN2 = 0.0;

        }

        // Runs after spinnerYN's block, so when spinnerYN3 shows Yes its spinnerYN2 value wins.
        // ebayP is then chosen by the exact category text in Global.position55; a text matching
        // none of these rows, such as the one onPause stores while the checkbox is on, leaves
        // ebayP at the value set above.
        if (spinnerYN3.getSelectedItem().toString().equals("Yes") ) {

            MainActivity.Global.spinnerYN2 = 1.0;

            if (MainActivity.Global.position55.equals("Coins & Papers Money")) {

                ebayP = 6.0;
            }
            if (MainActivity.Global.position55.equals("Others")) {

                ebayP = 9.0;
            }
            if (MainActivity.Global.position55.equals("Computer/Tablets, Networking, Video Game")) {

                ebayP = 4.0;
            }
            if (MainActivity.Global.position55.equals("Phones, Electronics, Cameras, Photo")) {

                ebayP = 6.0;
            }
            if (MainActivity.Global.position55.equals("eBay Motors Parts,Accessories, Tools, Supplies")) {

                ebayP = 8.0;
            }
            if (MainActivity.Global.position55.equals("Clothing, Shoes & Accessories")) {

                ebayP = 9.0;
            }
            if (MainActivity.Global.position55.equals("Books,DVDs, Movies, Music, Video Games")) {

                ebayP = 9.0;
            }
            if (MainActivity.Global.position55.equals("Business & Industrial")) {

                ebayP = 9.0;
            }
            // Example: spinnerYN on No, spinnerYN3 on Yes and position55 "Musical Instruments &
            // Gear" end with TSD 0.0, spinnerYN2 1.0 and ebayP 7.0.
            if (MainActivity.Global.position55.equals("Musical Instruments & Gear")) {

                ebayP = 7.0;
            }


        }

        // No clears spinnerYN2 even when spinnerYN chose Yes, because this block runs last.
        if (spinnerYN3.getSelectedItem().toString().equals("No") ) {

            MainActivity.Global.spinnerYN2 = 0.0;

        }


        // This method runs for every one of the four spinners, so all the fee state above is
        // rebuilt from the current selections no matter which spinner changed. Only the position
        // saved below depends on which spinner fired.
        // Each spinner id has its own saved position; a spinner not listed here is not persisted.
        if (parent.getId() == R.id.spinner3) {

            // A "Custom" tier is saved too, so the next launch restores it and the table stays out
            // of the way of the saved values.
            setPersistedItem2(position);
        } else if (parent.getId() == R.id.spinner4) {

            // Region position; changing it also re-runs the table above for the current tier.
            setPersistedItem(position);
        }
        else if (parent.getId() == R.id.spinnerYN) {

            // Position of spinnerYN, restored by getPersistedItem3 in onCreate.
            setPersistedItem3(position);
        }
        else if (parent.getId() == R.id.spinnerYN3) {

            // Position of spinnerYN3, restored by getPersistedItem4 in onCreate.
            setPersistedItem4(position);
        }

    }

    /**
     * Writes ebayP as text to the private file save_yn, replacing earlier contents; errors are
     * only printed.
     */
    public void SaveYN()
    {
        String s = String.valueOf(ebayP);

        FileOutputStream fos;
        try {
            fos = openFileOutput("save_yn", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes Global.TSD to save_yn2. onPause calls it first, and nothing later in onPause changes
     * TSD.
     */
    public void SaveYN2()
    {
        String s = String.valueOf(MainActivity.Global.TSD);

        FileOutputStream fos;
        try {
            fos = openFileOutput("save_yn2", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Required by the listener interface; losing a selection changes no state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Keeps cBoxEnable in step with CheckBox1 and resets the custom fee when the box is unchecked.
     */
    class myCheckBoxChnageClicker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if(isChecked)                  // checking whether the checkbox is selected or not
            {
                // Only CheckBox1 can turn the flag on, while unchecking any button this listener
                // is attached to turns it off; onCreate attaches it to CheckBox1 alone.
                if (buttonView == CheckBox1) {

                    cBoxEnable = true;	          //setting flag to true
                }
            }
            else
            {
                cBoxEnable = false;                 //setting flag to false
                // Unchecking sets the custom fee to 0.0 and the category to "Others". The next
                // onItemSelected with spinnerYN3 on Yes therefore picks ebayP 9.0.
                pBox3.setText("0.0");
                MainActivity.Global.position55 = "Others";

            }

        }
    }

    /**
     * Restores pBox3 from hello_file35 and re-checks CheckBox1 when the stored value is above
     * zero, which sets cBoxEnable through the listener. A stored "0.0", which is what onPause
     * writes while the box is unchecked, leaves it unchecked.
     */
    public void pBox3Read()
    {
        try {
            FileInputStream in = openFileInput("hello_file35");
            InputStreamReader inReader = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(inReader);
            StringBuffer sBuffer = new StringBuffer();
            String line = null;
            while((line = bufReader.readLine()) != null) {
                sBuffer.append(line);
            }
            bufReader.close();
            pBox3.setText(sBuffer.toString());
            // Parsed after setText, so the box shows the stored text even though only values above
            // 0.0 check the box.
            double dV = Double.parseDouble(sBuffer.toString());

            if (dV > 0.0)
            {
                CheckBox1.setChecked(true);
            }
        } catch (FileNotFoundException e) {
            // No file means no earlier pause has saved a custom fee, so the category starts as
            // "Others".
            MainActivity.Global.position55 = "Others";
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes ebayPstr to hello_file35, the file pBox3Read reads; onPause sets ebayPstr just before
     * each of its two calls.
     */
    public void pBox3Write()
    {

        String s = String.valueOf(ebayPstr);

        FileOutputStream fos;
        try {
            fos = openFileOutput("hello_file35", Context.MODE_PRIVATE);
            fos.write(s.getBytes());
            fos.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the checkbox listener; onCreate calls this before pBox3Read so that restoring the
     * checked state also sets cBoxEnable.
     */
    public void initialUISetup(){

        CheckBox1.setOnCheckedChangeListener(new myCheckBoxChnageClicker());
    }

    /**
     * Saves everything the screen decided. The checkbox branch runs before the globals are set
     * because it may replace ebayP with the typed fee, which GebayP and hello_file3 must then
     * carry. Example: checked with "12.5" in pBox3 gives ebayP 12.5, hello_file35 "12.5", GebayP
     * 12.5 and hello_file3 "12.5".
     */
    @Override
    public void onPause(){

        SaveYN2();


        if (cBoxEnable)
        {

            ebayPstr = pBox3.getText().toString();
            // An empty box or a lone "." is saved as 0.0, so the next pBox3Read leaves the box
            // unchecked.
            if (ebayPstr.equals("") || ebayPstr.equals(".")) {
                // A stored 0.0 leaves the checkbox unchecked on the next pBox3Read, so an empty
                // custom fee does not come back as enabled.
                ebayPstr = "0.0";
            }
            ebayP = Double.parseDouble(ebayPstr);
            // This text matches none of the categories in onItemSelected, so spinnerYN3 on Yes no
            // longer changes ebayP there while it is set.
            MainActivity.Global.position55 = "Use customized eBay fee";
            pBox3Write();
        }
        if (!cBoxEnable)
        {

            // Unchecked: hello_file35 gets "0.0" and the category "Others", while ebayP keeps
            // whatever onItemSelected last chose.
            ebayPstr = "0.0";
            MainActivity.Global.position55 = "Others";
            pBox3Write();
        }


        MainActivity.Global.GebayP = ebayP;
        // strI and strI2 are parsed rather than the box texts, so an emptied box reaches the
        // globals as its fallback (2.9 or 0.30), while hello_file and hello_file2 below receive
        // the raw box text.
        MainActivity.Global.paypalPecentage = Double.parseDouble(strI);
        MainActivity.Global.price = Double.parseDouble(strI2);
        WriteTSD();
        WritespinnerYN2();
        eBayfeeWrite();
        // Marks that a pause has happened; from the next onCreate on, the tier restored from
        // preferences is kept.
        firstWrite();
        writeMessage();
        writeMessage2();

        // Called last, after every value has been copied and written.
        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item is consumed without further action; every other item goes to the
        // superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
