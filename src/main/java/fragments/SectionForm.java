package fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.ScrollableTabsActivity;
import com.lanmera.resume.maker.SessionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Edits one entry of a multi-entry section of the session's resume and profile, on Academic's
 * model: it saves a new row, or updates the row named by the session's list title when one
 * exists. Each section names its layout, fields, columns, key and DbHelper calls.
 */
public abstract class SectionForm extends Fragment implements View.OnClickListener {
    EditText[] fields;
    Button bSave, bUpdate;
    View view;
    FrameLayout layout;

    SessionManager session;

    DbHelper db;

    /** The form's layout, then the ids of its container, Save and Update buttons. */
    abstract int[] layoutIds();

    /** The fields' ids, in the order of columns(). */
    abstract int[] fieldIds();

    /** The section table's columns that the fields show. */
    abstract String[] columns();

    /** Index of the entry's key among the fields. */
    abstract int keyIndex();

    abstract Cursor getEntry(String resumeName, String profileName, String key);

    abstract Cursor keyInResume(String key, String resumeName, String profileName);

    abstract void insert(String resumeName, String profileName, String[] values);

    abstract void update(String oldKey, String resumeName, String profileName, String[] values);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = new DbHelper(getActivity());

        session = new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int[] ids = layoutIds();
        view = inflater.inflate(ids[0], container, false);

        int[] fieldIds = fieldIds();
        fields = new EditText[fieldIds.length];
        for (int i = 0; i < fieldIds.length; i++) {
            fields[i] = (EditText) view.findViewById(fieldIds[i]);
        }

        layout = (FrameLayout) view.findViewById(ids[1]);

        bSave = (Button) view.findViewById(ids[2]);
        bSave.setOnClickListener(this);

        bUpdate = (Button) view.findViewById(ids[3]);
        bUpdate.setVisibility(View.GONE);
        bUpdate.setOnClickListener(this);

        // An empty list title (a new entry) matches no row, so the form stays empty with Save
        // shown.
        Cursor res = getEntry(session.getPrefsResumeName(), session.getPrefsProfileName(),
                session.getListTitle());

        if (res.getCount() > 0) {

            if (res.moveToFirst()) {
                do {
                    String[] columns = columns();
                    for (int i = 0; i < columns.length; i++) {
                        fields[i].setText(res.getString(res.getColumnIndex(columns[i])));
                    }

                    // The key of an existing entry is locked as Academic locks the degree.
                    final EditText key = fields[keyIndex()];
                    key.setKeyListener(null);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        key.setBackground(null);
                    } else {
                        key.setBackgroundDrawable(null); // Compatibility for Api <16
                    }

                    key.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            key.setError("This field can not be changed.");
                        }
                    });

                    bSave.setVisibility(View.GONE);
                    bUpdate.setVisibility(View.VISIBLE);

                } while (res.moveToNext());
            }
        }
        res.close();
        return view;

    }

    public void onClick(View v) {
        if (v.getId() != bSave.getId() && v.getId() != bUpdate.getId()) {
            return;
        }
        if (!validate(fields)) {
            Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
            return;
        }

        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].getText().toString();
        }
        String Profile_Name = session.getPrefsProfileName();
        String Resume_Name = session.getPrefsResumeName();

        if (v.getId() == bSave.getId()) {
            // A key that already stands in this resume and profile is refused.
            if (!ValidateTitle(values[keyIndex()], Resume_Name, Profile_Name)) {
                fields[keyIndex()].setError("Name already exists");
                return;
            }
            insert(Resume_Name, Profile_Name, values);
        } else {
            // The row to change is chosen by the session's list title, the key it was opened
            // with.
            update(session.getListTitle(), Resume_Name, Profile_Name, values);
        }

        DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
        String date = dateFormat.format(Calendar.getInstance().getTime());
        db.setResumeLastUpdate(date, Resume_Name, Profile_Name);
        db.setProfileLastUpdate(date, Profile_Name);

        //back key pressed in fragment..
        session.setOnBack(true);
        layout.setVisibility(View.GONE);

        Intent i = new Intent(getContext(), ScrollableTabsActivity.class);
        if (v.getId() == bSave.getId()) {
            Toast.makeText(getActivity(), "Data Saved!", Toast.LENGTH_SHORT).show();
            bSave.setVisibility(View.GONE);
            bUpdate.setVisibility(View.VISIBLE);
            startActivity(i);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Toast.makeText(getActivity(), "Updated!", Toast.LENGTH_SHORT).show();
            ActivityOptionsCompat opts = ActivityOptionsCompat.makeCustomAnimation(
                    getContext(), android.R.anim.fade_in, android.R.anim.fade_out);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                getContext().startActivity(i, opts.toBundle());
            }
        }
        getActivity().finish();
    }

    /**
     * Only a zero-length text counts as empty; a field holding only spaces passes.
     */
    private boolean validate(EditText[] fields) {
        for (int i = 0; i < fields.length; i++) {
            EditText currentField = fields[i];
            if (currentField.getText().toString().length() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when no row of this section with this key exists for the resume and profile.
     * The cursor is closed on both paths.
     */
    public boolean ValidateTitle(String key, String RName, String PName) {

        Cursor cursor = keyInResume(key, RName, PName);

        if (cursor.getCount() <= 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;

    }
}
