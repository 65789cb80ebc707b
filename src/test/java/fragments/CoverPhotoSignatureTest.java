/*
 * Drives ScrollableTabsActivity under Robolectric through the cover letter, photo and signature
 * sections, checking toasts, DbHelper rows and PNG files under external storage. open() creates
 * the profile and resume on its first call in a test, stores a section code in SessionManager,
 * then builds a fresh activity so that section's fragment loads; the db and activity fields are
 * shared by every helper and replaced on each open. The main looper is idled after clicks so
 * fragment transactions, dialogs and activity results settle before assertions. The last test
 * confirms that copying, renaming and deleting a resume through ResumeListAdapter rows carries its
 * image files and rows along.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmera.resume.maker.Constants;
import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.ResumeListAdapter;
import com.lanmera.resume.maker.ScrollableTabsActivity;
import com.lanmera.resume.maker.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CoverPhotoSignatureTest {
    /**
     * PROFILE also names the folder under "Resume Builder" in which the images are expected.
     */
    static final String PROFILE = "Work", RESUME = "Draft";
    /**
     * Null until the first open() of a test, which also marks that the profile and resume already
     * exist.
     */
    DbHelper db;
    ScrollableTabsActivity activity;

    /** Creates the session's profile and resume, then opens the tabs on the given section. */
    private View open(int code) {
        // Keeps a second open() in the same test from creating the profile and resume again.
        if (db == null) {
            db = new DbHelper(RuntimeEnvironment.getApplication());
            // "never" is the starting last-update stamp; saves are later shown to change it.
            db.CreateProfile(PROFILE, "never");
            db.CreateResume(RESUME, PROFILE, "never");
            SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
            session.setPrefsProfileName(PROFILE);
            session.setPrefsResumeName(RESUME);
        }
        // The activity reads this code when it is created, so it must be stored before building;
        // the tests here use 7 for the photo, 8 for the signature and 9 for the cover letter.
        new SessionManager(RuntimeEnvironment.getApplication()).setCurrent_Fragment(code);
        activity = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        // Idling first lets the fragment transaction commit, so findFragmentById finds the
        // section's fragment.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.tab_container).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File image(String folder, String resume) {
        // For example image("Resume Photos", "Draft") gives <external storage>/Resume
        // Builder/Work/Resume Photos/Draft.png.
        return new File(Environment.getExternalStorageDirectory(), "Resume Builder/" + PROFILE + "/" + folder + "/" + resume + ".png");
    }

    private String path(Cursor c, String column) {
        // Requiring exactly one row makes a duplicate insert fail the test instead of being read
        // past.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        return c.getString(c.getColumnIndex(column));
    }

    /**
     * The cast to TextView also covers EditText fields.
     */
    private static void set(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    @Test
    public void pickedCoverLetterIsSavedThenReopenedAndUpdated() {
        View tab = open(9);
        // Browse opens a list of paragraphs; tapping its first row fills the letter field of the
        // form shown in optional_fragment.
        tab.findViewById(R.id.browseCoverLetter).performClick();
        idle();
        ListView list = (ListView) activity.findViewById(R.id.paragraphsList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        // Constants.coverLetter holds the picked paragraph until a successful save clears it, as
        // asserted further down.
        String picked = Constants.coverLetter;
        View form = activity.getSupportFragmentManager().findFragmentById(R.id.optional_fragment).getView();
        assertEquals(picked, ((EditText) form.findViewById(R.id.CLetter)).getText().toString());

        set(form, R.id.CAddress, "ABC Company, 1 Main St");
        // With the date still empty the save is refused and no row is written.
        form.findViewById(R.id.CLSave).performClick();
        assertEquals("Please Set the Empty Fields", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getCoverLetter(RESUME, PROFILE).getCount());

        form.findViewById(R.id.CDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so (2024, 0, 9) is 9 January, stored day first as
        // "09-01-2024".
        picker.updateDate(2024, 0, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        set(form, R.id.CLetter, picked + " Edited.");
        form.findViewById(R.id.CLSave).performClick();
        assertEquals("Data Saved!", ShadowToast.getTextOfLatestToast());
        // A successful save clears both the shared picked text and the fragment's static copy, so
        // the next open does not refill the form.
        assertNull(Constants.coverLetter);
        assertNull(OptionalParagraphs.pickedCoverLetter);
        assertNotEquals("never", db.getResumeLastUpdate(RESUME, PROFILE));
        assertEquals("09-01-2024", path(db.getCoverLetter(RESUME, PROFILE), "Date"));
        assertEquals(picked + " Edited.", path(db.getCoverLetter(RESUME, PROFILE), "Letter"));

        // With a stored letter the reopened form loads its fields and offers Update instead of
        // Save.
        View again = open(9);
        assertEquals(View.GONE, again.findViewById(R.id.CLSave).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.CLUpdate).getVisibility());
        assertEquals(picked + " Edited.", ((EditText) again.findViewById(R.id.CLetter)).getText().toString());
        assertEquals("09-01-2024", ((TextView) again.findViewById(R.id.CDate)).getText().toString());
        set(again, R.id.CAddress, "");
        // An emptied address is refused on update too, and the stored address stays as first
        // saved.
        again.findViewById(R.id.CLUpdate).performClick();
        assertEquals("Please Set the Empty Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("ABC Company, 1 Main St", path(db.getCoverLetter(RESUME, PROFILE), "Address"));
        set(again, R.id.CAddress, "XYZ Ltd");
        again.findViewById(R.id.CLUpdate).performClick();
        assertEquals("Updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("XYZ Ltd", path(db.getCoverLetter(RESUME, PROFILE), "Address"));
    }

    /** Chooses a 4x4 image of the given colour through the Photo tab's button. */
    private void choosePhoto(View tab, int color) throws Exception {
        // A 4x4 bitmap of one colour lets any single pixel tell which image is shown.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // The PNG is written to a temporary file whose file Uri is handed back as the picker's
        // result.
        File picked = File.createTempFile("picked", ".png");
        FileOutputStream out = new FileOutputStream(picked);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        tab.findViewById(R.id.choosePhoto).performClick();
        // The Photo button starts a GET_CONTENT request for any image type; receiveResult then
        // delivers RESULT_OK with the file's Uri back through the activity's result handling.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    private static int shownColor(ImageView view) {
        // Assumes the view holds a BitmapDrawable; pixel (1, 1) lies inside the 4x4 image.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void chosenPhotoIsStoredShownAndIsTheResumeThumbnail() throws Exception {
        View tab = open(7);
        choosePhoto(tab, Color.RED);
        assertEquals("Photo Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, shownColor((ImageView) tab.findViewById(R.id.photoView)));
        // The chosen file is copied to a path named after the resume rather than kept at its
        // temporary path.
        File stored = image("Resume Photos", RESUME);
        assertTrue(stored.exists());
        assertEquals(stored.getPath(), path(db.getPhotoPathByResume(RESUME, PROFILE), "Photo_Path"));
        assertNotEquals("never", db.getResumeLastUpdate(RESUME, PROFILE));

        // A second choice overwrites the same file, so the stored path stays the same while a
        // reopened tab shows blue.
        choosePhoto(tab, Color.BLUE);
        assertEquals(stored.getPath(), path(db.getPhotoPathByResume(RESUME, PROFILE), "Photo_Path"));
        assertEquals(Color.BLUE, shownColor((ImageView) open(7).findViewById(R.id.photoView)));
    }

    private static void touch(View pad, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0; only action and position
        // matter to the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void sign(View tab) {
        View pad = tab.findViewById(R.id.signaturePad);
        // A down, move and up along y = 20 from x = 10 to x = 60 draws one stroke, which is what
        // marks the pad signed.
        touch(pad, MotionEvent.ACTION_DOWN, 10, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 40, 20);
        touch(pad, MotionEvent.ACTION_UP, 60, 20);
        tab.findViewById(R.id.SSave).performClick();
    }

    @Test
    public void drawnSignatureIsSavedAndShownOnReopening() {
        View tab = open(8);
        // Saving an untouched pad is refused before anything is drawn.
        tab.findViewById(R.id.SSave).performClick();
        assertEquals("Please Draw your Signature", ShadowToast.getTextOfLatestToast());
        sign(tab);
        assertEquals("Signature Saved!", ShadowToast.getTextOfLatestToast());
        File stored = image("Resume Signatures", RESUME);
        assertTrue(stored.exists());
        assertEquals(stored.getPath(), path(db.getSignature(RESUME, PROFILE), "Sign_Path"));
        assertNotEquals("never", db.getResumeLastUpdate(RESUME, PROFILE));

        // A reopened tab loads the stored signature, so its pad already counts as signed.
        SignatureView pad = (SignatureView) open(8).findViewById(R.id.signaturePad);
        assertTrue(pad.isSigned());
        // The Clear and Save buttons sit in the same layout as the pad, so they are reached
        // through its root view.
        pad.getRootView().findViewById(R.id.SClear).performClick();
        assertFalse(pad.isSigned());
        pad.getRootView().findViewById(R.id.SSave).performClick();
        assertEquals("Please Draw your Signature", ShadowToast.getTextOfLatestToast());
        // The refused save after clearing leaves the earlier signature row in place.
        assertEquals(1, db.getSignature(RESUME, PROFILE).getCount());
    }

    /** Clicks a button of the adapter's row for the resume at position i, then the dialog's button. */
    private void rowAction(int i, int button, String name, int dialogButton) {
        // The row is built straight from a new adapter over the current names, so position i
        // follows the order in which ResumeNamesByProfileName returns them.
        String[] names = db.ResumeNamesByProfileName(PROFILE);
        // A parent is passed so the row can be inflated with layout parameters.
        View row = new ResumeListAdapter(activity, names).getView(i, null, new FrameLayout(activity));
        row.findViewById(button).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (name != null)
            ((EditText) d.findViewById(button == R.id.btnCopy ? R.id.newCopyName : R.id.newName)).setText(name);
        d.findViewById(dialogButton).performClick();
        idle();
    }

    @Test
    public void copiedRenamedAndDeletedResumeTakesItsImagesAlong() throws Exception {
        // Draft gets a photo and a signature first, so the copy has images to take along.
        choosePhoto(open(7), Color.RED);
        sign(open(8));

        // Row 0 is Draft; copying it as "Copy" must duplicate both images and point the new rows
        // at them.
        rowAction(0, R.id.btnCopy, "Copy", R.id.layout_create);
        assertTrue(image("Resume Photos", "Copy").exists());
        assertTrue(image("Resume Signatures", "Copy").exists());
        // Copying leaves the original's photo in place.
        assertTrue(image("Resume Photos", RESUME).exists());
        assertEquals(image("Resume Photos", "Copy").getPath(), path(db.getPhotoPathByResume("Copy", PROFILE), "Photo_Path"));
        assertEquals(image("Resume Signatures", "Copy").getPath(), path(db.getSignature("Copy", PROFILE), "Sign_Path"));

        // Row 1 is now the copy; renaming it to "Final" moves its images and rows to the new name.
        rowAction(1, R.id.edit, "Final", R.id.layout_create);
        assertFalse(image("Resume Photos", "Copy").exists());
        assertFalse(image("Resume Signatures", "Copy").exists());
        assertEquals(image("Resume Photos", "Final").getPath(), path(db.getPhotoPathByResume("Final", PROFILE), "Photo_Path"));
        assertEquals(image("Resume Signatures", "Final").getPath(), path(db.getSignature("Final", PROFILE), "Sign_Path"));
        assertTrue(image("Resume Photos", "Final").exists());
        assertTrue(image("Resume Signatures", "Final").exists());

        // DbHelper.DeleteByResume removes the images only when the resume's PDF folder exists.
        new File(Environment.getExternalStorageDirectory(), "Resume Builder/" + PROFILE + "/Final").mkdirs();
        // The delete dialog's layout_no button carries out the removal here, as the following
        // assertions show.
        rowAction(1, R.id.rdelete, null, R.id.layout_no);
        assertFalse(image("Resume Photos", "Final").exists());
        assertFalse(image("Resume Signatures", "Final").exists());
        assertEquals(0, db.getPhotoPathByResume("Final", PROFILE).getCount());
        // Only the deleted resume's images go; Draft's photo stays.
        assertTrue(image("Resume Photos", RESUME).exists());
    }
}
