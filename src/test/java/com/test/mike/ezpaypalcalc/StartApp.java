/*
 * start finds the launcher activity class from the launch intent, brings that activity to a
 * resumed, idle state and prints a heading line. Then print walks the view tree depth first from
 * the content root, and show writes each leaf widget as its resource entry name and its shown
 * value.
 */
package com.test.mike.ezpaypalcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its stand-in host: Robolectric, in place of a device, opens the activity that
 * the manifest names as launcher, lets it settle and prints what the screen shows. The README's
 * start command runs it; the test run leaves it out, as its name matches no test pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume before the views are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Spinner and CheckBox are tested before the broader types. A CheckBox is also a TextView,
        // and a Spinner is also a ViewGroup whose item views are not walked.
        if (view instanceof Spinner) {
            show(view, String.valueOf(((Spinner) view).getSelectedItem()));
        } else if (view instanceof CheckBox) {
            CheckBox box = (CheckBox) view;
            show(view, (box.isChecked() ? "[x] " : "[ ] ") + box.getText());
        } else if (view instanceof TextView) {
            show(view, ((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void show(View view, String what) {
        System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + what);
    }
}
