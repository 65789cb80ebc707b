/*
 * Lists the profiles read from the database and keeps the session's current profile in step with
 * them. Creating a profile checks the name, stores it with a time stamp, makes it current in the
 * session and opens ResumeList. Tapping a row copies that profile's name and stored last-update
 * stamp into the session and opens ResumeList. A long press opens a rename dialog whose save
 * writes the new name into every table, moves the storage folder, rebuilds the image paths and
 * restarts this screen. Back and up return to MainActivity only while a current profile still
 * exists.
 */
package com.lanmera.resume.maker;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Lists the profiles. A new name creates a profile and opens its resumes; tapping a row makes that
 * profile current; a long press renames it. Rows are matched to the database by position, so the
 * list keeps the order of getProfileNames.
 */
public class ProfileList extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    DbHelper db;
    SessionManager session;
    ListView profileList;
    EditText eProfileName;
    Button bCreate;
    Dialog d;
    /**
     * Read once in onCreate, so it only changes when this screen restarts; a row's position
     * indexes it, and the rename also indexes getProfileIds with that position, so both queries
     * must return profiles in the same order.
     */
    String[] profileNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Profiles");
        db = new DbHelper(ProfileList.this);
        session = new SessionManager(this);

        eProfileName = (EditText) findViewById(R.id.eProfileName);
        bCreate = (Button) findViewById(R.id.bCreateProfile);
        profileList = (ListView) findViewById(R.id.profileList);

        profileNames = db.getProfileNames();
        profileList.setAdapter(new ProfileListAdapter(this, profileNames));
        profileList.setOnItemClickListener(this);
        profileList.setOnItemLongClickListener(this);

        bCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateProfile();
            }
        });
    }

    private void CreateProfile() {
        // The text is not trimmed, so only a completely empty field is refused by the first check;
        // a name of spaces goes on to the duplicate check.
        String Profile_Name = eProfileName.getText().toString();
        if (Profile_Name.equals("")) {
            eProfileName.setError("Please Enter Profile Name");
        } else if (!CheckProfileInDBorNot(Profile_Name)) {
            eProfileName.setError("Name already exists");
        } else {
            // The stamp holds the month abbreviation, day and 12-hour time with AM/PM but no year,
            // in the device's default locale; the same string goes to the database and the session
            // so both show one last-update value.
            DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
            String stamp = dateFormat.format(Calendar.getInstance().getTime());
            db.CreateProfile(Profile_Name, stamp);
            // The session is set before ResumeList opens, because ResumeList reads its profile
            // name and title from the session.
            session.setPrefsProfileName(Profile_Name);
            session.setLastUpdate(stamp);
            Toast.makeText(ProfileList.this, "Profile Created!", Toast.LENGTH_SHORT).show();
            openResumeList();
        }
    }

    /**
     * True when no profile has this name. validateProfileName matches with LIKE, so a name that
     * differs only in ASCII case counts as taken.
     */
    public boolean CheckProfileInDBorNot(String name) {
        Cursor cursor = db.validateProfileName(name);
        if (cursor.getCount() > 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        session.setPrefsProfileName(profileNames[position]);
        // The stamp comes from the profile's row, so the session shows the time saved with the
        // profile rather than the time of this tap.
        session.setLastUpdate(db.getProfileLastUpdate(profileNames[position]));
        openResumeList();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so onItemClick does not also run for the same
        // touch.
        RenameProfile(position);
        return true;
    }

    private void RenameProfile(final int position) {
        d = new Dialog(ProfileList.this, R.style.Theme_Dialog);
        d.setContentView(R.layout.edit_profile_name);

        final EditText PName = (EditText) d.findViewById(R.id.newName);
        // The field starts with the current name; saving it unchanged fails the duplicate check
        // with "Name already exists", because the old name is still stored.
        PName.setText(profileNames[position]);

        RelativeLayout cancel = (RelativeLayout) d.findViewById(R.id.layout_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        RelativeLayout save = (RelativeLayout) d.findViewById(R.id.layout_create);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = PName.getText().toString();
                if (newName.equals("")) {
                    PName.setError("Please Enter Profile Name");
                } else if (!CheckProfileInDBorNot(newName)) {
                    PName.setError("Name already exists");
                } else {
                    // Both the old name and the id are taken at the same position: the name from
                    // the array read in onCreate, the id from a fresh query.
                    UpdateProfile(profileNames[position], newName, db.getProfileIds()[position]);
                    d.dismiss();
                    // Restarting the activity re-reads the names, so the list shows the new name
                    // and row positions match the database again.
                    startActivity(new Intent(ProfileList.this, ProfileList.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        });
        d.show();
    }

    /**
     * Rows hold the profile name as text, so the new name goes into every table, then the folder
     * is renamed and the stored image paths are rebuilt under it.
     */
    private void UpdateProfile(String oldName, String newName, String profileId) {
        DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
        // Only the profile row gets a new last-update stamp here; the session's stamp is left as
        // it was.
        db.UpdateProfileName(newName, profileId, dateFormat.format(Calendar.getInstance().getTime()));
        // Each table is updated by matching the old name, so these calls can run in any order, but
        // they must all finish before ResumeNamesByProfileName below, which finds resumes by the
        // new name.
        db.UpdateProfileNameInResume(newName, oldName);
        db.UpdateProfileNameInAcademics(newName, oldName);
        db.UpdateProfileNameInActivities(newName, oldName);
        db.UpdateProfileNameInContact_Info(newName, oldName);
        db.UpdateProfileNameInExperience(newName, oldName);
        db.UpdateProfileNameInMission(newName, oldName);
        db.UpdateProfileNameInDisplayPhoto(newName, oldName);
        db.UpdateProfileNameInProject(newName, oldName);
        db.UpdateProfileNameInReference(newName, oldName);
        db.UpdateProfileNameInSignature(newName, oldName);
        db.UpdateProfileNameInCover_Letter(newName, oldName);

        File renameFrom = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + oldName);
        File renameTo = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + newName);
        // A profile without resumes may have no folder yet; then there is nothing to move.
        if (renameFrom.exists() && !renameFrom.renameTo(renameTo)) {
            Toast.makeText(ProfileList.this, "Folder isn't renamed, try again.", Toast.LENGTH_SHORT).show();
        }

        // Each resume's display photo and signature path is rewritten from its name and the new
        // profile name, so the stored files are found in the renamed folder.
        String[] resumeNames = db.ResumeNamesByProfileName(newName);
        for (int i = 0; i < resumeNames.length; i++) {
            db.UpdatePathForDisplayPhoto(resumeNames[i], newName);
            db.UpdatePathForSignature(resumeNames[i], newName);
        }

        // The session follows the rename only when the renamed profile is the current one;
        // renaming any other profile leaves the session untouched.
        if (session.getPrefsProfileName().equals(oldName)) {
            session.setPrefsProfileName(newName);
        }
        Toast.makeText(ProfileList.this, "Successfully Updated!", Toast.LENGTH_SHORT).show();
    }

    private void openResumeList() {
        startActivity(new Intent(ProfileList.this, ResumeList.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                leave();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    /**
     * Home needs a current profile; without one (e.g. the last was deleted) the app is left,
     * since MainActivity would only send the user back here.
     */
    private void leave() {
        if (!session.getPrefsProfileName().equals("") && db.numberOfRowsOfProfile() > 0) {
            startActivity(new Intent(ProfileList.this, MainActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // finish runs in both branches, so with no current profile nothing is started and the app
        // closes.
        finish();
    }
}
