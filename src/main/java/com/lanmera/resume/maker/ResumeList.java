/*
 * Shows the current profile's resumes, read by the profile name stored in the session. Creating a
 * resume checks that the name is non-empty and unused within this profile, stores it with a stamp,
 * also stamps the profile, makes the resume current in the session, creates its PDF folder and
 * opens the section tabs. Tapping a row makes that resume current, with its stored stamp, and
 * opens the tabs. Up and back both return to MainActivity.
 */
package com.lanmera.resume.maker;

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

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The current profile's resumes. A new name creates a resume and opens its sections; tapping a
 * row opens that resume. Copy, rename and delete are offered by ResumeListAdapter's rows.
 */
public class ResumeList extends AppCompatActivity implements AdapterView.OnItemClickListener {

    DbHelper db;
    SessionManager session;
    ListView resumeList;
    EditText eResumeName;
    Button bCreate;
    /**
     * Row positions index this array; it is read once in onCreate.
     */
    String[] resumeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_list);
        db = new DbHelper(ResumeList.this);
        session = new SessionManager(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(session.getPrefsProfileName());

        eResumeName = (EditText) findViewById(R.id.eResumeName);
        bCreate = (Button) findViewById(R.id.bCreateResume);
        resumeList = (ListView) findViewById(R.id.resumeList);

        resumeNames = db.ResumeNamesByProfileName(session.getPrefsProfileName());
        resumeList.setAdapter(new ResumeListAdapter(this, resumeNames));
        resumeList.setOnItemClickListener(this);

        bCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateResume();
            }
        });
    }

    private void CreateResume() {
        String Resume_Name = eResumeName.getText().toString();
        // The duplicate check and the new row are both scoped to this profile, so the same resume
        // name may exist under different profiles.
        String ProfileName = session.getPrefsProfileName();
        if (Resume_Name.equals("")) {
            eResumeName.setError("Please Enter Resume Name");
            return;
        }
        Cursor cursor = db.validateResumeName(Resume_Name, ProfileName);
        // The cursor is closed on both paths before returning or going on.
        if (cursor.getCount() > 0) {
            cursor.close();
            eResumeName.setError("Name already exists");
            return;
        }
        cursor.close();

        DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
        String stamp = dateFormat.format(Calendar.getInstance().getTime());
        db.CreateResume(Resume_Name, ProfileName, stamp);
        // The profile gets the same stamp, so its last update follows its newest resume.
        db.setProfileLastUpdate(stamp, ProfileName);
        // Set before the tabs open, because ScrollableTabsActivity uses the current resume name as
        // its title.
        session.setPrefsResumeName(Resume_Name);
        session.setLastUpdate(stamp);
        // The resume's PDFs are written into <external storage>/Resume Builder/<profile>/<resume>.
        new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + ProfileName + File.separator + Resume_Name).mkdirs();
        openResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        session.setPrefsResumeName(resumeNames[position]);
        // The lookup needs both names, since resume names are unique only within one profile.
        session.setLastUpdate(db.getResumeLastUpdate(resumeNames[position], session.getPrefsProfileName()));
        openResume();
    }

    /**
     * The tabs open on the section stored in the session.
     */
    private void openResume() {
        startActivity(new Intent(ResumeList.this, ScrollableTabsActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i = new Intent(ResumeList.this, MainActivity.class);
                // CLEAR_TOP removes any MainActivity instance above the task's root instead of
                // stacking a second one over it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen; the screens that start ResumeList
        // finish themselves, so MainActivity is started explicitly to have somewhere to go.
        super.onBackPressed();
        startActivity(new Intent(ResumeList.this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
