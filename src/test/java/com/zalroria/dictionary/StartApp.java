/*
 * Starts whatever screen the manifest names as the launcher, waits until it shows a character and
 * four answer rows, then prints the character, each option's letter and text, and the right and
 * wrong counters. The question is loaded off the main thread and posted back, so the printout only
 * runs after AppTestSupport.waitFor has seen the data arrive.
 */
package com.zalroria.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start with Robolectric as its host (README: mvn -q test -Dtest=StartApp): the
 * launcher screen opens and what it shows is printed. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name is read from the launch intent, so this follows whichever screen is the
        // launcher instead of naming one.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the screen the same intent a real launch would.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        TextView simplified = activity.findViewById(R.id.tv_simplified);
        RecyclerView options = activity.findViewById(R.id.rv_answer);
        // Four children means every option row has been laid out, not just that the data has
        // arrived.
        AppTestSupport.waitFor(() -> simplified.length() > 0 && options.getChildCount() == 4);

        System.out.println(screen.getSimpleName() + ": " + simplified.getText());
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_option)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.tv_text)).getText());
        }
        System.out.println("right " + ((TextView) activity.findViewById(R.id.tv_right)).getText()
                + ", wrong " + ((TextView) activity.findViewById(R.id.tv_error)).getText());
    }
}
