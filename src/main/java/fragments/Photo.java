/*
 * Lets the user pick an image through the system content picker, decodes it, writes it as a PNG
 * named after the resume under the profile's photo folder, records that path on the first save,
 * and stamps the resume's and profile's last-update times. When the view is built, the stored path
 * is read back and the file is shown if it can be opened. Resume and profile names come from the
 * session at each step, so the photo always belongs to the current resume.
 */
package fragments;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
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
 * Screen for the photo of the current resume. A chosen image is stored as
 * Resume Builder/<profile>/Resume Photos/<resume>.png, which ResumeListAdapter shows as the
 * resume's thumbnail.
 */
public class Photo extends Fragment {
    /**
     * Request code checked in onActivityResult; results carrying any other code are ignored.
     */
    static final int PICK_IMAGE = 1;
    SessionManager session;
    DbHelper db;
    ImageView photo;
    Button bChoose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db=new DbHelper(getActivity());
        session=new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_photo, container, false);
        photo= (ImageView) view.findViewById(R.id.photoView);
        bChoose= (Button) view.findViewById(R.id.choosePhoto);
        bChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, so the picked Uri comes back to this fragment's
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });

        // A stored photo is shown only when its file is still on disk.
        Cursor cursor=db.getPhotoPathByResume(session.getPrefsResumeName(),session.getPrefsProfileName());
        // An empty cursor makes moveToFirst false, so the placeholder stays; only the first row is
        // read.
        if(cursor.moveToFirst())
        {
            try {
                // A missing file makes FileInputStream throw FileNotFoundException, an
                // IOException, which the catch below absorbs.
                InputStream in=new FileInputStream(cursor.getString(cursor.getColumnIndex("Photo_Path")));
                photo.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            }
            catch (IOException e)
            {
                // No file: the placeholder stays.
            }
        }
        cursor.close();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request or a result without a Uri returns without writing
        // anything.
        if(requestCode!=PICK_IMAGE || resultCode!=Activity.RESULT_OK || data==null || data.getData()==null)
            return;

        String profile_name = session.getPrefsProfileName();
        String resume_name = session.getPrefsResumeName();
        try {
            // A Uri that cannot be opened throws FileNotFoundException, reported by the catch at
            // the end.
            InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for data it cannot decode, so no file is written and no
            // row is added.
            if(bitmap==null) {
                Toast.makeText(getContext(),"This file is not an image",Toast.LENGTH_SHORT).show();
                return;
            }

            // One folder per profile, so equal resume names under different profiles do not
            // collide.
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + profile_name + File.separator + "Resume Photos");
            folder.mkdirs();
            // Naming the file after the resume makes every later pick replace the same file.
            File imgFile = new File(folder, resume_name + ".png");
            FileOutputStream out = new FileOutputStream(imgFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            // The first photo adds the row. Later photos overwrite the same file, which the row
            // already points to.
            Cursor cursor=db.getPhotoPathByResume(resume_name,profile_name);
            // Checking the count keeps one row per resume and profile; later saves reuse its path.
            if(cursor.getCount()==0)
                db.DisplayPhoto(resume_name,profile_name,imgFile.getPath());
            cursor.close();

            // Stamps are set only after the file and the row are written.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
            db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), resume_name, profile_name);
            db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), profile_name);
            // The decoded bitmap is shown directly, without reading the new file back.
            photo.setImageBitmap(bitmap);
            Toast.makeText(getActivity(), "Photo Saved!", Toast.LENGTH_SHORT).show();
        }
        catch (IOException e)
        {
            // Covers any failure to open the Uri or to write the PNG; nothing is stamped then.
            Toast.makeText(getContext(),"Could not save the photo",Toast.LENGTH_SHORT).show();
        }
    }
}
