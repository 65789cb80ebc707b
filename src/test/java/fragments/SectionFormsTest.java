package fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.ScrollableTabsActivity;
import com.lanmera.resume.maker.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add, refuse, update and delete entries of the Experience, Project and Reference forms. */
@RunWith(RobolectricTestRunner.class)
public class SectionFormsTest {

    @Test
    public void experienceJob() {
        runJob(2, "Experience", 0, new int[]{R.id.EOrganization, R.id.EDesignation, R.id.EStatus,
                        R.id.EFrom, R.id.ETo, R.id.ERole}, R.id.ESave, R.id.EUpdate,
                "Organization", "Designation", "Employment_Status", "Duration_From", "Duration_To", "Role");
    }

    @Test
    public void projectJob() {
        runJob(4, "Project", 0, new int[]{R.id.PTitle, R.id.PDescription, R.id.PRole, R.id.PDuration,
                        R.id.PTeamSize}, R.id.PSave, R.id.PUpdate,
                "Project_Title", "Description", "Role", "Duration", "Team_Size");
    }

    @Test
    public void referenceJob() {
        runJob(6, "Reference", 3, new int[]{R.id.RName, R.id.REmail, R.id.RDesignation,
                        R.id.ROrganization, R.id.RPhone}, R.id.RSave, R.id.RUpdate,
                "Full_Name", "E_Mail", "Designation", "Organization", "Phone");
    }

    private DbHelper db;
    private Activity activity;

    /**
     * The whole job for one section: ids are the form's fields in the order of columns, and key is
     * the index of the entry's key among them.
     */
    private void runJob(int code, String table, int key, int[] ids, int save, int update, String... columns) {
        db = new DbHelper(RuntimeEnvironment.getApplication());
        db.CreateProfile("P", "old");
        db.CreateResume("R", "P", "old");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setPrefsProfileName("P");
        session.setPrefsResumeName("R");
        session.setCurrent_Fragment(code);
        activity = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();

        // Two entries are saved, each restarting the tabs screen on the same section.
        String[] acme = values(ids.length, key, "Acme"), beta = values(ids.length, key, "Beta");
        fill(ids, acme);
        click(save);
        assertEquals("Data Saved!", ShadowToast.getTextOfLatestToast());
        relaunch();
        assertNotEquals("old", db.getResumeLastUpdate("R", "P"));
        assertNotEquals("old", db.getProfileLastUpdate("P"));
        fill(ids, beta);
        click(save);
        relaunch();
        assertList("Acme", "Beta");
        assertArrayEquals(acme, row(table, columns, key, "Acme"));
        assertArrayEquals(beta, row(table, columns, key, "Beta"));

        // An empty field and a key already in this resume are refused; nothing is saved.
        int other = key == 0 ? 1 : 0;
        String[] partial = values(ids.length, key, "Gamma");
        partial[other] = "";
        fill(ids, partial);
        click(save);
        assertEquals("Please Set/Check the Empty Fields", ShadowToast.getTextOfLatestToast());
        fill(ids, values(ids.length, key, "Acme"));
        click(save);
        assertEquals("Name already exists", String.valueOf(field(ids[key]).getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(row(table, columns, key, "Gamma"));
        assertArrayEquals(acme, row(table, columns, key, "Acme"));

        // Opening Beta loads it with its key locked and Update in place of Save.
        activity.onBackPressed();
        idle();
        list().performItemClick(null, 1, 1);
        idle();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(beta[i], field(ids[i]).getText().toString());
        }
        EditText keyField = field(ids[key]);
        assertNull(keyField.getKeyListener());
        keyField.performClick();
        assertEquals("This field can not be changed.", String.valueOf(keyField.getError()));
        assertEquals(View.GONE, activity.findViewById(save).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(update).getVisibility());

        // Update refuses an empty field, then changes the row it was opened with.
        field(ids[other]).setText("");
        click(update);
        assertEquals("Please Set/Check the Empty Fields", ShadowToast.getTextOfLatestToast());
        field(ids[other]).setText("Changed");
        click(update);
        assertEquals("Updated!", ShadowToast.getTextOfLatestToast());
        relaunch();
        beta[other] = "Changed";
        assertArrayEquals(beta, row(table, columns, key, "Beta"));
        assertArrayEquals(acme, row(table, columns, key, "Acme"));

        // Deleting Acme from the list leaves Beta alone on screen and in the database.
        ListView list = list();
        list.getAdapter().getView(0, null, list).findViewById(R.id.deleteTitle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_no).performClick();
        relaunch();
        assertList("Beta");
        assertNull(row(table, columns, key, "Acme"));
        assertArrayEquals(beta, row(table, columns, key, "Beta"));
    }

    /** Distinct text for every field, with the key field holding name. */
    private static String[] values(int n, int key, String name) {
        String[] v = new String[n];
        for (int i = 0; i < n; i++) {
            v[i] = i == key ? name : name + " value " + i;
        }
        return v;
    }

    /** Taps '+' on the section list and types the values into the empty form. */
    private void fill(int[] ids, String[] values) {
        if (activity.findViewById(ids[0]) == null) {
            activity.findViewById(R.id.btn_add).performClick();
            idle();
        }
        for (int i = 0; i < ids.length; i++) {
            field(ids[i]).setText(values[i]);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The form restarted the tabs screen and closed; the new one opens on the same section. */
    private void relaunch() {
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScrollableTabsActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(ScrollableTabsActivity.class, next).setup().get();
        idle();
    }

    private void assertList(String... titles) {
        ListView list = list();
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], list.getAdapter().getItem(i));
        }
    }

    /** The stored row of this resume whose key column holds name, in column order, or null. */
    private String[] row(String table, String[] columns, int key, String name) {
        Cursor c = db.getReadableDatabase().query(table, columns,
                "Resume_Name = ? AND Profile_Name = ? AND " + columns[key] + " = ?",
                new String[]{"R", "P", name}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            assertEquals(1, c.getCount());
            String[] v = new String[columns.length];
            for (int i = 0; i < v.length; i++) {
                v[i] = c.getString(i);
            }
            return v;
        } finally {
            c.close();
        }
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.TitlesList);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
