/*
 * Shows the signature pad for the resume and profile named in the session, first loading any
 * stored signature whose path the database holds. Clear empties the pad. Save refuses an empty
 * pad, writes the bitmap as a PNG to external storage, adds a database row only when that resume
 * has none, then stamps the resume and profile update times. The session names are read again on
 * each save, so they must be set before the screen is used.
 */
package fragments;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.SessionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen for the signature of the current resume, drawn on a SignatureView and stored as
 * Resume Builder/<profile>/Resume Signatures/<resume>.png.
 */
public class Signature extends Fragment implements View.OnClickListener {
    SessionManager session;
    DbHelper db;
    SignatureView pad;
    Button bClear,bSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are made here, before onCreateView, which queries the database right away.
        db=new DbHelper(getActivity());
        session=new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_signature, container, false);
        pad= (SignatureView) view.findViewById(R.id.signaturePad);
        bClear= (Button) view.findViewById(R.id.SClear);
        bClear.setOnClickListener(this);
        bSave= (Button) view.findViewById(R.id.SSave);
        bSave.setOnClickListener(this);

        // A stored signature becomes the pad's starting drawing when its file is still on disk.
        Cursor cursor=db.getSignature(session.getPrefsResumeName(),session.getPrefsProfileName());
        // Only the first row is read; a resume with no row leaves the pad blank.
        if(cursor.moveToFirst())
        {
            try {
                // A path whose file is gone throws FileNotFoundException, an IOException, so the
                // catch below handles it.
                InputStream in=new FileInputStream(cursor.getString(cursor.getColumnIndex("Sign_Path")));
                Bitmap stored=BitmapFactory.decodeStream(in);
                in.close();
                // decodeStream gives null for data it cannot decode, which also leaves the pad
                // blank.
                if(stored!=null)
                    pad.setBitmap(stored);
            }
            catch (IOException e)
            {
                // No file: the pad starts blank.
            }
        }
        cursor.close();
        return view;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==bClear.getId())
        {
            pad.clear();
        }
        else if(v.getId()==bSave.getId())
        {
            // Nothing is written until a stroke or a stored signature has set the pad's signed
            // flag, which Clear resets.
            if(!pad.isSigned())
            {
                Toast.makeText(getContext(),"Please Draw your Signature",Toast.LENGTH_SHORT).show();
                return;
            }
            String profile_name = session.getPrefsProfileName();
            String resume_name = session.getPrefsResumeName();
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + profile_name + File.separator + "Resume Signatures");
            // The result is ignored; if the folders can't be made, opening the stream below fails
            // and the error toast is shown.
            folder.mkdirs();
            File signFile = new File(folder, resume_name + ".png");
            try {
                FileOutputStream out = new FileOutputStream(signFile);
                // PNG is lossless, so the quality of 100 has no effect here.
                pad.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
            catch (IOException e)
            {
                Toast.makeText(getContext(),"Could not save the signature",Toast.LENGTH_SHORT).show();
                // Returning skips the database writes, so no row is added for a file that failed
                // to save.
                return;
            }

            // The first save adds the row. Later saves overwrite the same file, which the row
            // already points to.
            Cursor cursor=db.getSignature(resume_name,profile_name);
            if(cursor.getCount()==0)
                db.Signature(resume_name,profile_name,signFile.getPath());
            cursor.close();

            // Both stamps use the month abbreviation, a two-digit day and 12-hour time with AM or
            // PM, and no year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
            db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), resume_name, profile_name);
            db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), profile_name);
            Toast.makeText(getActivity(), "Signature Saved!", Toast.LENGTH_SHORT).show();
        }
    }
}
