/*
 * Drives the saved-PDF list screen under Robolectric. setUp stores profile Ann, resume Main and
 * tab code 10 in the session, then taps the first two rows of that tab's list, which must leave
 * Main - Classic.pdf and Main - Modern.pdf in the resume's folder. The test then opens the popup
 * on one row for each action and checks the intent it starts or the files left on disk, building
 * the screen anew each time an action restarts it.
 */
package com.lanmera.resume.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AllPDFsActivityTest {
    File folder, classic, modern;

    /** Makes two PDFs by tapping the first two rows of the templates tab, beside a photo that isn't one. */
    @Before
    public void setUp() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setPrefsProfileName("Ann");
        session.setPrefsResumeName("Main");
        // Set before the tabs screen is built, which the test relies on to open it on the
        // templates list.
        session.setCurrent_Fragment(10);
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.CreateProfile("Ann", "old");
        db.CreateResume("Main", "Ann", "old");
        File photo = new File(Environment.getExternalStorageDirectory(), "Resume Builder/Ann/Resume Photos/Main.png");
        photo.getParentFile().mkdirs();
        // An empty file at the path where a resume photo is kept.
        photo.createNewFile();
        ScrollableTabsActivity tabs = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        // Runs queued main-thread work so the tab's list is filled before its rows are read.
        ShadowLooper.idleMainLooper();
        ListView templates = list(tabs);
        templates.performItemClick(templates.getChildAt(0), 0, 0);
        templates.performItemClick(templates.getChildAt(1), 1, 1);
        folder = new File(Environment.getExternalStorageDirectory(), "Resume Builder/Ann/Main");
        classic = new File(folder, "Main - Classic.pdf");
        modern = new File(folder, "Main - Modern.pdf");
    }

    ListView list(android.app.Activity activity) {
        ListView list = (ListView) activity.findViewById(activity instanceof AllPDFsActivity ? R.id.pdfList : R.id.templateList);
        // Measuring and laying out the list creates its child views; without it getChildAt returns
        // null. The 4000-pixel height keeps every row on screen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    Dialog popup(AllPDFsActivity activity, String name) {
        ListView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Row names include the .pdf extension. Every matching row is clicked, and if none
            // matches, the dialog returned is whichever was shown last.
            if (((TextView) list.getChildAt(i).findViewById(R.id.pdfName)).getText().toString().equals(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    Intent sent(AllPDFsActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share and email must both go through a chooser wrapping a SEND intent whose stream is
        // the Classic file, so this helper only fits that file.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(classic.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        return send;
    }

    String next(AllPDFsActivity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void popupOpensSharesMailsRenamesAndDeletesAPdf() {
        AllPDFsActivity activity = Robolectric.buildActivity(AllPDFsActivity.class).setup().get();
        // Only the two PDFs from setUp are listed; the photo file is not.
        assertEquals(2, list(activity).getCount());

        popup(activity, classic.getName()).findViewById(R.id.layout_open).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(classic.getPath(), view.getData().getPath());
        popup(activity, classic.getName()).findViewById(R.id.layout_share).performClick();
        assertEquals("application/pdf", sent(activity).getType());
        popup(activity, classic.getName()).findViewById(R.id.layout_email).performClick();
        assertEquals("message/rfc822", sent(activity).getType());

        popup(activity, classic.getName()).findViewById(R.id.layout_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(R.id.newName);
        // The rename field starts with the file name minus its .pdf extension.
        assertEquals("Main - Classic", name.getText().toString());
        for (String refused : new String[]{"", "Main - Modern"}) {
            name.setText(refused);
            rename.findViewById(R.id.layout_create).performClick();
            // An empty name and the other PDF's name are both refused: the field shows an error
            // and the dialog stays open.
            assertTrue(name.getError() != null && rename.isShowing());
        }
        assertTrue(classic.exists() && modern.exists());
        name.setText("Ann CV");
        rename.findViewById(R.id.layout_create).performClick();
        assertFalse(classic.exists());
        // A valid rename removes the old file and restarts this screen.
        assertEquals(AllPDFsActivity.class.getName(), next(activity));

        // The restarted screen is built anew, so its rows now show Ann CV.pdf.
        activity = Robolectric.buildActivity(AllPDFsActivity.class).setup().get();
        popup(activity, "Ann CV.pdf").findViewById(R.id.layout_delete).performClick();
        // After the delete only the Modern file remains in the resume folder.
        assertEquals("[Main - Modern.pdf]", Arrays.toString(folder.list()));
        assertEquals(AllPDFsActivity.class.getName(), next(activity));

        activity = Robolectric.buildActivity(AllPDFsActivity.class).setup().get();
        assertEquals(1, list(activity).getCount());
        // The Up button leads to the home screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), next(activity));
    }
}
