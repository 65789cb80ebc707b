/*
 * Runs the launcher activity under Robolectric and prints its action-bar title and the visible
 * text of its views to standard output. If the launcher both started another activity and finished
 * itself, the target is built from that same intent and printed the same way. start drives the
 * sequence, print writes the header line, and printTexts walks the view tree depth first. The main
 * looper is drained after each setup so posted work has run before anything is printed.
 */
package com.lanmera.resume.maker;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: runs the launcher, MainActivity, in Robolectric and prints what its screen shows,
 * then the screen it sends the user to, if any. Run with the README's start command; plain
 * `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so its layout is attached
        // before the looper is drained.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        print(activity);
        // Returns the first intent passed to startActivity that has not yet been taken, or null
        // when none was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only a redirect is followed; an activity that started another but stayed open is printed
        // alone.
        if (next != null && activity.isFinishing()) {
            // The target class is loaded by name from the intent's component and built with that
            // intent so its extras reach it.
            Activity opened = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                    next.getComponent().getClassName()), next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("-> it opens:");
            print(opened);
        }
    }

    private static void print(Activity activity) {
        // Requires every printed activity to be an AppCompatActivity with a support action bar.
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Returning before the child loop below skips the whole subtree of a hidden or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses, so an empty field with hint "Name"
            // prints "(Name)"; with no hint the concatenation yields "(null)", which the next
            // check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!shown.equals("(null)")) {
                System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
