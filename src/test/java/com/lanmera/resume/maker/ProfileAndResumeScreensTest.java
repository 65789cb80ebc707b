/*
 * Walks the profile list, home, resume list and tabs screens under Robolectric, moving between
 * screens only through the intents each one starts. next checks the class an intent targets and
 * builds that screen from the intent, so every step sees what the last one passed on. type, error,
 * row and dialogClick wrap the EditText, list and dialog calls the tests repeat.
 * profileWithResumes seeds the database and puts the profile in the session, which the screens
 * read when they are built.
 */
package com.lanmera.resume.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import fragments.Activities;
import fragments.Adobe_View;
import fragments.Contact_Info;
import fragments.CoverLetter;
import fragments.MultipleStart;
import fragments.Objective;
import fragments.PDF;
import fragments.Photo;
import fragments.Signature;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndResumeScreensTest {

    DbHelper db;
    SessionManager session;

    @Before
    public void setUp() {
        db = new DbHelper(RuntimeEnvironment.getApplication());
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** Checks the screen that `from` started and launches it from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Taking the intent off the queue means a second call sees the next started screen; with
        // none, getComponent fails the test.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Building from the intent passes its extras to the new screen.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    static String error(Activity a, int field) {
        CharSequence e = ((EditText) a.findViewById(field)).getError();
        // The CharSequence becomes a String for assertEquals; null means the field shows no error.
        return e == null ? null : e.toString();
    }

    static View row(Activity a, int list, int position) {
        ListView l = (ListView) a.findViewById(list);
        // populateItems creates the list's child views without a layout pass, so getChildAt finds
        // the row.
        shadowOf(l).populateItems();
        return l.getChildAt(position);
    }

    static void dialogClick(int id) {
        // Acts on whichever dialog opened last.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static File home(String profile) {
        return new File(Environment.getExternalStorageDirectory(), "Resume Builder/" + profile);
    }

    void profileWithResumes(String profile, String... resumes) {
        db.CreateProfile(profile, "Jan 01 1:00 PM");
        // The session must name the profile, since the list screens read it when built.
        session.setPrefsProfileName(profile);
        for (String r : resumes) {
            db.CreateResume(r, profile, "Jan 01 1:00 PM");
        }
    }

    @Test
    public void profilesAreCreatedRefusedAndSwitched() {
        // With no profiles yet, building the home screen starts the profile list at once.
        ProfileList profiles = next(Robolectric.buildActivity(MainActivity.class).setup().get(), ProfileList.class);

        profiles.findViewById(R.id.bCreateProfile).performClick();
        // An empty name is refused with an error on the field.
        assertEquals("Please Enter Profile Name", error(profiles, R.id.eProfileName));
        type(profiles, R.id.eProfileName, "Ann");
        profiles.findViewById(R.id.bCreateProfile).performClick();
        ResumeList resumes = next(profiles, ResumeList.class);
        // Creating a profile opens its resume list, titled with the new name.
        assertEquals("Ann", resumes.getSupportActionBar().getTitle());

        resumes.onBackPressed();
        MainActivity main = next(resumes, MainActivity.class);
        // Back from the resume list returns home, which now names the current profile.
        assertEquals("Profile: Ann", ((TextView) main.findViewById(R.id.profileName)).getText().toString());
        main.findViewById(R.id.bProfiles).performClick();
        profiles = next(main, ProfileList.class);
        type(profiles, R.id.eProfileName, "Ann");
        profiles.findViewById(R.id.bCreateProfile).performClick();
        assertEquals("Name already exists", error(profiles, R.id.eProfileName));
        // A duplicate name starts no screen.
        assertNull(shadowOf(profiles).getNextStartedActivity());
        type(profiles, R.id.eProfileName, "Bob");
        profiles.findViewById(R.id.bCreateProfile).performClick();
        assertEquals("Bob", next(profiles, ResumeList.class).getSupportActionBar().getTitle());
        assertArrayEquals(new String[]{"Ann", "Bob"}, db.getProfileNames());

        profiles = Robolectric.buildActivity(ProfileList.class).setup().get();
        // Tapping a row switches the session to that profile as well as opening its resumes.
        shadowOf((ListView) profiles.findViewById(R.id.profileList)).performItemClick(0);
        assertEquals("Ann", next(profiles, ResumeList.class).getSupportActionBar().getTitle());
        assertEquals("Ann", session.getPrefsProfileName());
    }

    @Test
    public void homeShowsCentredSamplesAndBouncingWays() {
        // A profile must exist, or home would hand over to the profile list.
        profileWithResumes("Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LinearLayout samples = (LinearLayout) main.findViewById(R.id.samplesLayout);
        // The carousel holds 21 samples; child 10, the middle one, starts widened to 300.
        assertEquals(21, samples.getChildCount());
        assertEquals(300, ((ImageView) samples.getChildAt(10)).getLayoutParams().width);

        main.findViewById(R.id.bResumes).performClick();
        // The bounce is checked through the animation the click set on the button.
        assertTrue(main.findViewById(R.id.bResumes).getAnimation().getInterpolator() instanceof MyBounceInterpolator);
        next(main, ResumeList.class);
        // A new home screen, so the PDFs button is clicked on a fresh instance.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bPDFs).performClick();
        next(main, AllPDFsActivity.class);
    }

    @Test
    public void renameCarriesDataFolderAndFiles() throws Exception {
        profileWithResumes("Old", "CV");
        // A second profile for the rename to clash with.
        db.CreateProfile("Other", "Jan 01 1:00 PM");
        db.AcademicDetails("CV", "Old", "BSc", "Uni", "CGPA", "3.5", "Passed", "2020");
        db.CoverLetter("Jan 01", "Street", "Dear", "CV", "Old");
        File photo = new File(home("Old"), "Resume Photos/CV.png");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        new File(home("Old"), "CV").mkdirs();
        // The photo row stores the full old path, which the rename must rewrite.
        db.DisplayPhoto("CV", "Old", photo.getPath());

        ProfileList profiles = Robolectric.buildActivity(ProfileList.class).setup().get();
        ListView list = (ListView) profiles.findViewById(R.id.profileList);
        // Rename opens on a long press; the listener is called directly with row 0, which is Old.
        list.getOnItemLongClickListener().onItemLongClick(list, row(profiles, R.id.profileList, 0), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = (EditText) d.findViewById(R.id.newName);
        assertEquals("Old", name.getText().toString());
        name.setText("");
        dialogClick(R.id.layout_create);
        assertEquals("Please Enter Profile Name", name.getError().toString());
        // Lower-case other clashes with Other, so the name check ignores case.
        name.setText("other");
        dialogClick(R.id.layout_create);
        assertEquals("Name already exists", name.getError().toString());
        // Refused names keep the dialog open.
        assertTrue(d.isShowing());
        name.setText("New");
        dialogClick(R.id.layout_create);

        // The rename restarts the profile list.
        profiles = next(profiles, ProfileList.class);
        assertArrayEquals(new String[]{"New", "Other"}, db.getProfileNames());
        // The session follows because Old was the current profile.
        assertEquals("New", session.getPrefsProfileName());
        assertArrayEquals(new String[]{"CV"}, db.ResumeNamesByProfileName("New"));
        assertEquals(1, db.getAcademics("CV", "New").getCount());
        assertEquals(1, db.getCoverLetter("CV", "New").getCount());
        Cursor c = db.getPhotoPathByResume("CV", "New");
        c.moveToFirst();
        File moved = new File(c.getString(c.getColumnIndex("Photo_Path")));
        // The photo file and its stored path both move into the new profile folder.
        assertEquals(new File(home("New"), "Resume Photos/CV.png"), moved);
        assertTrue(moved.exists());
        assertTrue(new File(home("New"), "CV").isDirectory());
        // Nothing is left under the old name.
        assertFalse(home("Old").exists());

        // Renaming a profile that is not the current one leaves the session alone.
        list = (ListView) profiles.findViewById(R.id.profileList);
        list.getOnItemLongClickListener().onItemLongClick(list, row(profiles, R.id.profileList, 1), 1, 1);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.newName)).setText("Else");
        dialogClick(R.id.layout_create);
        // Else keeps Other's place, so names are not sorted alphabetically.
        assertArrayEquals(new String[]{"New", "Else"}, db.getProfileNames());
        assertEquals("New", session.getPrefsProfileName());
    }

    @Test
    public void deletingProfilesMovesTheSessionThenLeavesWithoutHome() {
        profileWithResumes("Ann");
        db.CreateProfile("Bob", "Jan 01 1:00 PM");
        ProfileList profiles = Robolectric.buildActivity(ProfileList.class).setup().get();
        row(profiles, R.id.profileList, 0).findViewById(R.id.delete).performClick();
        // layout_no confirms the delete, as the checks after it show.
        dialogClick(R.id.layout_no);
        assertArrayEquals(new String[]{"Bob"}, db.getProfileNames());
        // Deleting the current profile moves the session to the one left.
        assertEquals("Bob", session.getPrefsProfileName());

        profiles = next(profiles, ProfileList.class);
        row(profiles, R.id.profileList, 0).findViewById(R.id.delete).performClick();
        dialogClick(R.id.layout_no);
        // With the last profile gone the list is empty, and the screen restarts.
        assertEquals(0, db.getProfileNames().length);
        profiles = next(profiles, ProfileList.class);
        // Home would only send the user back here, so Back leaves the app.
        profiles.onBackPressed();
        assertNull(shadowOf(profiles).getNextStartedActivity());
        assertTrue(profiles.isFinishing());
    }

    @Test
    public void resumesAreCreatedAndRefused() {
        profileWithResumes("Ann");
        ResumeList resumes = Robolectric.buildActivity(ResumeList.class).setup().get();
        resumes.findViewById(R.id.bCreateResume).performClick();
        // An empty resume name is refused.
        assertEquals("Please Enter Resume Name", error(resumes, R.id.eResumeName));
        type(resumes, R.id.eResumeName, "CV");
        resumes.findViewById(R.id.bCreateResume).performClick();
        // A new resume opens straight into its tabs screen, titled with its name.
        ScrollableTabsActivity tabs = next(resumes, ScrollableTabsActivity.class);
        assertEquals("CV", tabs.getSupportActionBar().getTitle());
        // Its folder is made under the profile's folder.
        assertTrue(new File(home("Ann"), "CV").isDirectory());
        // Creation stamps the resume and its profile with the same time.
        assertEquals(db.getResumeLastUpdate("CV", "Ann"), db.getProfileLastUpdate("Ann"));

        tabs.onBackPressed();
        resumes = next(tabs, ResumeList.class);
        type(resumes, R.id.eResumeName, "CV");
        resumes.findViewById(R.id.bCreateResume).performClick();
        // A duplicate is refused and no second row is added.
        assertEquals("Name already exists", error(resumes, R.id.eResumeName));
        assertArrayEquals(new String[]{"CV"}, db.ResumeNamesByProfileName("Ann"));
    }

    @Test
    public void openedResumeMovesAcrossEveryTabAndBack() {
        profileWithResumes("Ann", "CV", "Letter");
        ResumeList resumes = Robolectric.buildActivity(ResumeList.class).setup().get();
        // Item 1 is the second resume created, Letter.
        shadowOf((ListView) resumes.findViewById(R.id.resumeList)).performItemClick(1);
        ScrollableTabsActivity tabs = next(resumes, ScrollableTabsActivity.class);
        assertEquals("Letter", tabs.getSupportActionBar().getTitle());

        // Tab position i must show sections[i]; the same code is stored in the session.
        Class<?>[] sections = {Contact_Info.class, MultipleStart.class, MultipleStart.class, Activities.class,
                MultipleStart.class, Objective.class, MultipleStart.class, Photo.class, Signature.class,
                CoverLetter.class, PDF.class, Adobe_View.class};
        TabLayout bar = (TabLayout) tabs.findViewById(R.id.tabs);
        // From the last tab down, so that each one is newly selected (the screen opened on 0).
        for (int code = sections.length - 1; code >= 0; code--) {
            bar.getTabAt(code).select();
            ShadowLooper.idleMainLooper();
            // Selecting a tab records its position in the session as the current section.
            assertEquals(code, session.getCurrent_Fragment());
            assertEquals(sections[code], tabs.getSupportFragmentManager().findFragmentById(R.id.tab_container).getClass());
        }

        // Back closes a form pushed by a tab before leaving the resume.
        bar.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The add button on tab 1 pushes a form onto the fragment back stack.
        tabs.findViewById(R.id.btn_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, tabs.getSupportFragmentManager().getBackStackEntryCount());
        tabs.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, tabs.getSupportFragmentManager().getBackStackEntryCount());
        // Back only popped the form; the tabs screen stays open.
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        // A second Back leaves for the resume list, and Back there goes home.
        resumes = next(tabs, ResumeList.class);
        resumes.onBackPressed();
        next(resumes, MainActivity.class);
    }

    @Test
    public void resumeIsCopiedRenamedAndDeletedFromTheList() {
        profileWithResumes("Ann", "CV");
        db.AcademicDetails("CV", "Ann", "BSc", "Uni", "CGPA", "3.5", "Passed", "2020");
        ResumeList resumes = Robolectric.buildActivity(ResumeList.class).setup().get();
        // Copying runs from the copy button on row 0, with the name typed into the copy dialog.
        row(resumes, R.id.resumeList, 0).findViewById(R.id.btnCopy).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.newCopyName)).setText("Copy");
        dialogClick(R.id.layout_create);
        assertArrayEquals(new String[]{"CV", "Copy"}, db.ResumeNamesByProfileName("Ann"));
        // The copy carries the academic row as well as the name.
        assertEquals(1, db.getAcademics("Copy", "Ann").getCount());

        // Each action restarts the list, so the next step works on a fresh one.
        resumes = next(resumes, ResumeList.class);
        // Row 1 is the copy, renamed here to Draft.
        row(resumes, R.id.resumeList, 1).findViewById(R.id.edit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.newName)).setText("Draft");
        dialogClick(R.id.layout_create);
        assertArrayEquals(new String[]{"CV", "Draft"}, db.ResumeNamesByProfileName("Ann"));

        resumes = next(resumes, ResumeList.class);
        row(resumes, R.id.resumeList, 0).findViewById(R.id.rdelete).performClick();
        dialogClick(R.id.layout_no);
        assertArrayEquals(new String[]{"Draft"}, db.ResumeNamesByProfileName("Ann"));
        // Deleting CV removes its academic rows too.
        assertEquals(0, db.getAcademics("CV", "Ann").getCount());
        next(resumes, ResumeList.class);
    }
}
