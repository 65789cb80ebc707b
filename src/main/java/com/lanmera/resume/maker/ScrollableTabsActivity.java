/*
 * Shows the current resume as twelve tabs and swaps one section fragment into the container for
 * each selection. Selecting a tab stores its position in the session as the section code, clears
 * the fragment back stack and creates the fragment that newSection picks for that code. On start
 * the tab of the stored code is selected, so that is the first fragment created. Up goes to
 * ResumeList, and back does the same once the back stack is empty.
 */
package com.lanmera.resume.maker;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import fragments.Activities;
import fragments.Adobe_View;
import fragments.Contact_Info;
import fragments.CoverLetter;
import fragments.MultipleStart;
import fragments.Objective;
import fragments.PDF;
import fragments.Photo;
import fragments.Signature;

/**
 * The current resume's sections, one tab each. A tab's position is its section code, which is
 * stored with SessionManager.setCurrent_Fragment before its fragment is created, since the
 * section screens read the code when they start.
 */
public class ScrollableTabsActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * The array order fixes the section codes: Contact is 0 and My PDFs is 11, and newSection's
     * cases must keep the same numbering.
     */
    static final String[] TAB_TITLES = new String[]{"Contact", "Academics", "Experience", "Activities",
            "Projects", "Objective", "References", "Photo", "Signature", "Cover Letter", "Templates",
            "My PDFs"};

    SessionManager session;
    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);
        session = new SessionManager(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(session.getPrefsResumeName());

        tabs = (TabLayout) findViewById(R.id.tabs);
        for (String title : TAB_TITLES) {
            // Tabs are added unselected and before the listener, so no fragment is created until
            // the stored tab is selected below.
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(this);
        // Opens on the tab of the stored code, e.g. after a section screen restarts this activity.
        tabs.getTabAt(session.getCurrent_Fragment()).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int code = tab.getPosition();
        session.setCurrent_Fragment(code);
        // Pops every back-stack entry, so a form or list opened over the previous section does not
        // stay on top of the new one.
        getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_container, newSection(code)).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private Fragment newSection(int code) {
        switch (code) {
            // Academics, Experience, Projects and References share MultipleStart, which tells them
            // apart by the code stored in the session.
            case 1:
            case 2:
            case 4:
            case 6:
                return new MultipleStart();
            case 3:
                return new Activities();
            case 5:
                return new Objective();
            case 7:
                return new Photo();
            case 8:
                return new Signature();
            case 9:
                return new CoverLetter();
            case 10:
                return new PDF();
            case 11:
                return new Adobe_View();
            // Code 0, Contact, and any unexpected code fall through to Contact_Info.
            default:
                return new Contact_Info();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            openResumeList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back first closes a form or list that a tab opened over its section, then leaves. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            openResumeList();
        }
    }

    private void openResumeList() {
        startActivity(new Intent(this, ResumeList.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing means back from ResumeList does not return to these tabs.
        finish();
    }
}
