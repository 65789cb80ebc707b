package fragments;

import android.database.Cursor;

import com.lanmera.resume.maker.R;

/**
 * Edits one reference entry of the session's resume and profile. The organization is the entry's
 * key.
 */
public class Reference extends SectionForm {

    @Override
    int[] layoutIds() {
        return new int[]{R.layout.fragment_reference, R.id.reference_container, R.id.RSave, R.id.RUpdate};
    }

    @Override
    int[] fieldIds() {
        return new int[]{R.id.RName, R.id.REmail, R.id.RDesignation, R.id.ROrganization, R.id.RPhone};
    }

    @Override
    String[] columns() {
        return new String[]{"Full_Name", "E_Mail", "Designation", "Organization", "Phone"};
    }

    @Override
    int keyIndex() {
        return 3;
    }

    @Override
    Cursor getEntry(String resumeName, String profileName, String key) {
        return db.getReference(resumeName, profileName, key);
    }

    @Override
    Cursor keyInResume(String key, String resumeName, String profileName) {
        return db.ReferenceOrganizationInResume(key, resumeName, profileName);
    }

    @Override
    void insert(String resumeName, String profileName, String[] v) {
        db.Reference(resumeName, profileName, v[0], v[1], v[2], v[3], v[4]);
    }

    /** UpdateReference takes the old organization first and the new one after the designation. */
    @Override
    void update(String oldKey, String resumeName, String profileName, String[] v) {
        db.UpdateReference(oldKey, resumeName, profileName, v[0], v[1], v[2], v[3], v[4]);
    }
}
