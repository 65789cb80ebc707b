/*
 * Each test seeds a profile and resume whose names contain an apostrophe, the SQL string quote,
 * through DbHelper and SessionManager, then works a screen and checks the database or the files on
 * disk. openTab builds the tabs screen on a chosen section code, resumeRowAction builds the resume
 * list and clicks a button on its first row, and file resolves paths under the profile's storage
 * folder.
 */
package com.lanmera.resume.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cases the jobs rest on, each through the screen that shows it: names with apostrophes, a resume
 * rename, a refused save, the home carousel.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeCasesTest {
    /**
     * The apostrophe sits in both names, and the resume name also holds a space.
     */
    private static final String PROFILE = "O'Neil", RESUME = "Bob's CV";
    DbHelper db;
    SessionManager session;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        session = new SessionManager(app);
        // The "old" stamps let the first test see that a delete replaced them.
        db.CreateProfile(PROFILE, "old");
        db.CreateResume(RESUME, PROFILE, "old");
        session.setPrefsProfileName(PROFILE);
        session.setPrefsResumeName(RESUME);
    }

    private ScrollableTabsActivity openTab(int code) {
        // The section code must be in the session before the screen is built, which the tests rely
        // on to open the wanted tab.
        session.setCurrent_Fragment(code);
        ScrollableTabsActivity activity = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        // Lets the tab's fragment load before its views are looked up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void deletingAnEntryStampsResumeAndProfileNamedWithApostrophes() {
        db.AcademicDetails(RESUME, PROFILE, "BSc", "Uni", "CGPA", "3.1", "Graduated", "2020");
        ScrollableTabsActivity activity = openTab(1);
        ListView list = (ListView) activity.findViewById(R.id.TitlesList);
        // getView builds row 0 straight from the adapter, so the list needs no layout.
        list.getAdapter().getView(0, null, list).findViewById(R.id.deleteTitle).performClick();
        // layout_no is the dialog button that goes ahead with the delete, as the assertions after
        // it show.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_no).performClick();

        assertEquals(0, db.getAcademics(RESUME, PROFILE).getCount());
        assertNotEquals("old", db.getResumeLastUpdate(RESUME, PROFILE));
        assertNotEquals("old", db.getProfileLastUpdate(PROFILE));
    }

    private File file(String path) {
        return new File(Environment.getExternalStorageDirectory(), "Resume Builder/" + PROFILE + "/" + path);
    }

    /** Clicks a button on ResumeList's first row; returns the dialog it opens. */
    private Dialog resumeRowAction(int button) {
        // ResumeList shows the resumes of the session's profile, set in setUp.
        ResumeList activity = Robolectric.buildActivity(ResumeList.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.resumeList);
        list.getAdapter().getView(0, null, list).findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deletingAResumeNamedWithApostrophesRemovesItsFolderAndImages() throws Exception {
        // The PDF sits in the resume's own folder, the photo and signature in the profile's shared
        // folders under the resume's name, the same layout Signature uses when saving.
        File pdf = file(RESUME + "/" + RESUME + ".pdf"), photo = file("Resume Photos/" + RESUME + ".png"),
                sign = file("Resume Signatures/" + RESUME + ".png");
        for (File f : new File[]{pdf, photo, sign}) {
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        resumeRowAction(R.id.rdelete).findViewById(R.id.layout_no).performClick();

        assertEquals(0, db.ResumeNamesByProfileName(PROFILE).length);
        // Checking the parent folder, not just the PDF, shows the whole resume folder is removed.
        assertFalse(pdf.getParentFile().exists());
        assertFalse(photo.exists());
        assertFalse(sign.exists());
    }

    @Test
    public void renamingAResumeCarriesItsPhotoPathAndCoverLetter() throws Exception {
        File photo = file("Resume Photos/" + RESUME + ".png");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        // The stored photo path names the old file, so a rename must rewrite it as well as move
        // the file.
        db.DisplayPhoto(RESUME, PROFILE, photo.getPath());
        db.CoverLetter("01-02-2026", "Main St", "Dear Sir", RESUME, PROFILE);
        // The edit button on the row opens the rename dialog.
        Dialog dialog = resumeRowAction(R.id.edit);
        ((EditText) dialog.findViewById(R.id.newName)).setText("Ann's CV");
        dialog.findViewById(R.id.layout_create).performClick();

        Cursor cursor = db.getPhotoPathByResume("Ann's CV", PROFILE);
        cursor.moveToFirst();
        File renamed = file("Resume Photos/Ann's CV.png");
        assertEquals(renamed.getPath(), cursor.getString(cursor.getColumnIndex("Photo_Path")));
        assertTrue(renamed.exists());
        // The cover letter row moves to the new name rather than being copied.
        assertEquals(1, db.getCoverLetter("Ann's CV", PROFILE).getCount());
        assertEquals(0, db.getCoverLetter(RESUME, PROFILE).getCount());
    }

    @Test
    public void activitiesSaveAfterARefusedSaveStoresTheFieldsAsTyped() {
        // Section code 3 is the interests form.
        ScrollableTabsActivity activity = openTab(3);
        ((EditText) activity.findViewById(R.id.Interest)).setText("X");
        // Two taps add two more interest rows, both empty.
        activity.findViewById(R.id.iv_add_interest).performClick();
        activity.findViewById(R.id.iv_add_interest).performClick();
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_interests);
        // Each added row goes on top, so the first one added is now the second child.
        EditText first = (EditText) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
        EditText second = (EditText) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        View save = activity.findViewById(R.id.ISave);

        first.setText("A");
        save.performClick();
        // With the second added row still empty, the save is refused and nothing is stored.
        assertEquals(0, db.getActivities(RESUME, PROFILE).getCount());

        second.setText("B");
        save.performClick();
        Cursor cursor = db.getActivities(RESUME, PROFILE);
        cursor.moveToFirst();
        // The stored value joins the main field, then the added rows in the order they were added:
        // X, A, B, comma-separated with no spaces.
        assertEquals("X,A,B", cursor.getString(cursor.getColumnIndex("Interests")));
    }

    @Test
    public void homeCarouselMovesOnTheFirstSwipeAndNotOnATap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View carousel = main.findViewById(R.id.samplesScroll);
        LinearLayout samples = (LinearLayout) main.findViewById(R.id.samplesLayout);
        // Child 10 starts centred at width 300.
        assertEquals(300, samples.getChildAt(10).getLayoutParams().width);

        // Each step is an action and an x position, with y fixed at 100; the finger moves 100
        // pixels left, from 400 to 300.
        int[][] swipe = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        for (int[] step : swipe) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 100, 0));
        }
        assertEquals(300, samples.getChildAt(11).getLayoutParams().width);
        // One leftward swipe centres the next sample: child 11 grows to 300 and child 10 shrinks
        // to 250.
        assertEquals(250, samples.getChildAt(10).getLayoutParams().width);

        // A tap after the swipe, with no move, stays on the same sample.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
        }
        assertEquals(300, samples.getChildAt(11).getLayoutParams().width);
        // Child 11 stays centred and child 12 keeps the side width.
        assertEquals(250, samples.getChildAt(12).getLayoutParams().width);
    }
}
