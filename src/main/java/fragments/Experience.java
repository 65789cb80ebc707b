/*
 * Supplies SectionForm with the experience layout, six field ids matched by position to six table
 * columns, and the DbHelper calls for reading, duplicate checking, inserting and updating.
 * SectionForm does the inflating, key locking, validation, saving and last-update stamping.
 */
package fragments;

import android.database.Cursor;

import com.lanmera.resume.maker.R;

/**
 * Edits one experience entry of the session's resume and profile. The organization is the entry's
 * key.
 */
public class Experience extends SectionForm {

    @Override
    int[] layoutIds() {
        // Order matters: SectionForm reads the layout, container, Save and Update ids from
        // positions 0 to 3.
        return new int[]{R.layout.fragment_experience, R.id.experience_container, R.id.ESave, R.id.EUpdate};
    }

    @Override
    int[] fieldIds() {
        // fields[i] is filled from columns()[i], so both arrays must keep the same order and
        // length.
        return new int[]{R.id.EOrganization, R.id.EDesignation, R.id.EStatus, R.id.EFrom, R.id.ETo, R.id.ERole};
    }

    @Override
    String[] columns() {
        return new String[]{"Organization", "Designation", "Employment_Status", "Duration_From", "Duration_To", "Role"};
    }

    @Override
    int keyIndex() {
        return 0;
    }

    @Override
    Cursor getEntry(String resumeName, String profileName, String key) {
        return db.getExperience(resumeName, profileName, key);
    }

    @Override
    Cursor keyInResume(String key, String resumeName, String profileName) {
        return db.ExperienceTitleInResume(key, resumeName, profileName);
    }

    @Override
    void insert(String resumeName, String profileName, String[] v) {
        // v holds the field texts in fieldIds order: v[0] organization through v[5] role.
        db.ExperienceDetails(resumeName, profileName, v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    @Override
    void update(String oldKey, String resumeName, String profileName, String[] v) {
        // oldKey is the session's list title, which finds the row the form was opened with.
        db.UpdateExperience(oldKey, resumeName, profileName, v[0], v[1], v[2], v[3], v[4], v[5]);
    }
}
