package com.lanmera.resume.maker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's state between screens, kept in SharedPreferences: the current profile and resume, the
 * last update stamp, the section tab being edited and the entry picked in a section list.
 */
public class SessionManager {
    private static final String PREFS_NAME = "Resume_Session";
    private static final String PROFILE_NAME = "Profile_Name";
    private static final String RESUME_NAME = "Resume_Name";
    private static final String LAST_UPDATE = "Last_Update";
    private static final String CURRENT_FRAGMENT = "Current_Fragment";
    private static final String LIST_TITLE = "List_Title";
    private static final String ON_BACK = "On_Back";
    private static final String BROWSING_OBJECTIVES = "On_Back2";
    private static final String REMOVE_ADS = "Remove_Ads";

    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getPrefsProfileName() {
        return prefs.getString(PROFILE_NAME, "");
    }

    public void setPrefsProfileName(String profileName) {
        prefs.edit().putString(PROFILE_NAME, profileName).apply();
    }

    public String getPrefsResumeName() {
        return prefs.getString(RESUME_NAME, "");
    }

    public void setPrefsResumeName(String resumeName) {
        prefs.edit().putString(RESUME_NAME, resumeName).apply();
    }

    public String getLastUpdate() {
        return prefs.getString(LAST_UPDATE, "");
    }

    public void setLastUpdate(String lastUpdate) {
        prefs.edit().putString(LAST_UPDATE, lastUpdate).apply();
    }

    /**
     * Section code of the tab being edited: 0 contact, 1 academics, 2 experience, 3 activities,
     * 4 projects, 5 objective, 6 references, 7 photo, 8 signature, 9 cover letter, 10 templates,
     * 11 the resume's PDFs.
     */
    public int getCurrent_Fragment() {
        return prefs.getInt(CURRENT_FRAGMENT, 0);
    }

    public void setCurrent_Fragment(int code) {
        prefs.edit().putInt(CURRENT_FRAGMENT, code).apply();
    }

    /** Title of the section entry being edited; empty for a new one. */
    public String getListTitle() {
        return prefs.getString(LIST_TITLE, "");
    }

    public void setListTitle(String title) {
        prefs.edit().putString(LIST_TITLE, title).apply();
    }

    public void setOnBack(boolean onBack) {
        prefs.edit().putBoolean(ON_BACK, onBack).apply();
    }

    public boolean isBrowsingObjectives() {
        return prefs.getBoolean(BROWSING_OBJECTIVES, false);
    }

    public void setBrowsingObjectives(boolean browsingObjectives) {
        prefs.edit().putBoolean(BROWSING_OBJECTIVES, browsingObjectives).apply();
    }

    /** Set only by a purchase, which this app does not offer; so ads are never removed. */
    public boolean isRemoveAds() {
        return prefs.getBoolean(REMOVE_ADS, false);
    }
}
