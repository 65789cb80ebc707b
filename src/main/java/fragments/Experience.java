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
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.ScrollableTabsActivity;
import com.lanmera.resume.maker.SessionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Edits one experience entry of the session's resume and profile. The organization is the entry's
 * key: it saves a new row, or updates the row named by the session's list title when one exists.
 */
public class Experience extends Fragment implements View.OnClickListener {
    EditText eOrganization, eDesignation, eStatus, eFrom, eTo, eRole;
    Button bSave, bUpdate;
    String Resume_Name, Profile_Name, Organization, Designation, Status, From, To, Role;
    View view;
    FrameLayout layout;

    SessionManager session;

    DbHelper db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = new DbHelper(getActivity());

        session = new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_experience, container, false);

        eOrganization = (EditText) view.findViewById(R.id.EOrganization);
        eDesignation = (EditText) view.findViewById(R.id.EDesignation);
        eStatus = (EditText) view.findViewById(R.id.EStatus);
        eFrom = (EditText) view.findViewById(R.id.EFrom);
        eTo = (EditText) view.findViewById(R.id.ETo);
        eRole = (EditText) view.findViewById(R.id.ERole);

        layout = (FrameLayout) view.findViewById(R.id.experience_container);

        bSave = (Button) view.findViewById(R.id.ESave);
        bSave.setOnClickListener(this);

        bUpdate = (Button) view.findViewById(R.id.EUpdate);
        bUpdate.setVisibility(View.GONE);
        bUpdate.setOnClickListener(this);

        // An empty list title (a new entry) matches no row, so the form stays empty with Save
        // shown.
        Cursor res = db.getExperience(session.getPrefsResumeName(), session.getPrefsProfileName(),
                session.getListTitle());

        if (res.getCount() > 0) {

            if (res.moveToFirst()) {
                do {
                    eOrganization.setText(res.getString(res.getColumnIndex("Organization")));
                    // The organization is the key of an existing entry, so it is locked as
                    // Academic locks the degree.
                    eOrganization.setKeyListener(null);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        eOrganization.setBackground(null);
                    } else {
                        eOrganization.setBackgroundDrawable(null); // Compatibility for Api <16
                    }

                    eOrganization.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eOrganization.setError("This field can not be changed.");
                        }
                    });

                    eDesignation.setText(res.getString(res.getColumnIndex("Designation")));
                    eStatus.setText(res.getString(res.getColumnIndex("Employment_Status")));
                    eFrom.setText(res.getString(res.getColumnIndex("Duration_From")));
                    eTo.setText(res.getString(res.getColumnIndex("Duration_To")));
                    eRole.setText(res.getString(res.getColumnIndex("Role")));

                    bSave.setVisibility(View.GONE);
                    bUpdate.setVisibility(View.VISIBLE);

                } while (res.moveToNext());
            }
        }
        res.close();
        return view;

    }

    public void onClick(View v) {
        if (v.getId() == bSave.getId()) {

            Organization = eOrganization.getText().toString();
            Designation = eDesignation.getText().toString();
            Status = eStatus.getText().toString();
            From = eFrom.getText().toString();
            To = eTo.getText().toString();
            Role = eRole.getText().toString();

            Profile_Name = session.getPrefsProfileName();
            Resume_Name = session.getPrefsResumeName();

            if (validate(new EditText[]{eOrganization, eDesignation, eStatus, eFrom, eTo, eRole})) {

                // An organization that already stands in this resume and profile is refused.
                if (ValidateExperienceTitle(Organization, Resume_Name, Profile_Name)) {

                    db.ExperienceDetails(Resume_Name, Profile_Name, Organization, Designation, Status,
                            From, To, Role);

                    DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                    String date = dateFormat.format(Calendar.getInstance().getTime());
                    db.setResumeLastUpdate(date, Resume_Name, Profile_Name);
                    db.setProfileLastUpdate(date, Profile_Name);

                    Toast.makeText(getActivity(), "Data Saved!", Toast.LENGTH_SHORT).show();
                    bSave.setVisibility(View.GONE);
                    bUpdate.setVisibility(View.VISIBLE);

                    //back key pressed in fragment..
                    session.setOnBack(true);
                    layout.setVisibility(View.GONE);

                    Intent i = new Intent(getContext(), ScrollableTabsActivity.class);
                    startActivity(i);

                    getActivity().overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    getActivity().finish();

                } else {
                    eOrganization.setError("Name already exists");
                }

            } else {
                Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == bUpdate.getId()) {

            if (validate(new EditText[]{eOrganization, eDesignation, eStatus, eFrom, eTo, eRole})) {

                Organization = eOrganization.getText().toString();
                Designation = eDesignation.getText().toString();
                Status = eStatus.getText().toString();
                From = eFrom.getText().toString();
                To = eTo.getText().toString();
                Role = eRole.getText().toString();

                Profile_Name = session.getPrefsProfileName();
                Resume_Name = session.getPrefsResumeName();

                DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                String date = dateFormat.format(Calendar.getInstance().getTime());
                db.setResumeLastUpdate(date, Resume_Name, Profile_Name);
                db.setProfileLastUpdate(date, Profile_Name);

                // The row to change is chosen by the session's list title, the organization it
                // was opened with.
                db.UpdateExperience(session.getListTitle(), Resume_Name, Profile_Name, Organization,
                        Designation, Status, From, To, Role);

                Toast.makeText(getActivity(), "Updated!", Toast.LENGTH_SHORT).show();

                //back key pressed in fragment..
                session.setOnBack(true);
                layout.setVisibility(View.GONE);

                Intent i = new Intent(getContext(), ScrollableTabsActivity.class);
                ActivityOptionsCompat opts = ActivityOptionsCompat.makeCustomAnimation(
                        getContext(), android.R.anim.fade_in, android.R.anim.fade_out);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    getContext().startActivity(i, opts.toBundle());
                }
                getActivity().finish();

            } else {
                Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
            }

        }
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
     * Returns true when no experience row with this organization exists for the resume and
     * profile. The cursor is closed on both paths.
     */
    public boolean ValidateExperienceTitle(String EOrganization, String RName, String PName) {

        Cursor cursor = db.ExperienceTitleInResume(EOrganization, RName, PName);

        if (cursor.getCount() <= 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;

    }
}
