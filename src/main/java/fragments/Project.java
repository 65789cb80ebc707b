/*
 * Gives SectionForm the project layout, five field ids paired by position with five columns, and
 * the DbHelper calls it needs. SectionForm handles loading, locking the key, validating and
 * saving.
 */
package fragments;

import android.database.Cursor;

import com.lanmera.resume.maker.R;

/**
 * Edits one project entry of the session's resume and profile. The title is the entry's key.
 */
public class Project extends SectionForm {

    @Override
    int[] layoutIds() {
        return new int[]{R.layout.fragment_project, R.id.project_container, R.id.PSave, R.id.PUpdate};
    }

    @Override
    int[] fieldIds() {
        // Must follow the order of columns(), because SectionForm fills fields[i] from
        // columns()[i].
        return new int[]{R.id.PTitle, R.id.PDescription, R.id.PRole, R.id.PDuration, R.id.PTeamSize};
    }

    @Override
    String[] columns() {
        return new String[]{"Project_Title", "Description", "Role", "Duration", "Team_Size"};
    }

    @Override
    int keyIndex() {
        // Index 0 is PTitle, the field locked for an existing entry and checked for duplicates on
        // Save.
        return 0;
    }

    @Override
    Cursor getEntry(String resumeName, String profileName, String key) {
        return db.getProject(resumeName, profileName, key);
    }

    @Override
    Cursor keyInResume(String key, String resumeName, String profileName) {
        return db.ProjectTitleInResume(key, resumeName, profileName);
    }

    @Override
    void insert(String resumeName, String profileName, String[] v) {
        // v holds the five field texts in fieldIds order: v[0] title through v[4] team size.
        db.ProjectDetails(resumeName, profileName, v[0], v[1], v[2], v[3], v[4]);
    }

    @Override
    void update(String oldKey, String resumeName, String profileName, String[] v) {
        // oldKey comes from the session's list title and selects the stored row to rewrite.
        db.UpdateProject(oldKey, resumeName, profileName, v[0], v[1], v[2], v[3], v[4]);
    }
}
