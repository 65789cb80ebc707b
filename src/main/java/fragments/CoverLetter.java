package fragments;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmera.resume.maker.Constants;
import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen for the cover letter of the current resume and profile: date, the addressee's address
 * and the letter. The browse icon opens OptionalParagraphs (section code 9), which leaves the
 * picked letter in Constants.coverLetter and shows a new CoverLetter over the list.
 */
public class CoverLetter extends Fragment implements View.OnClickListener {
    SessionManager session;
    EditText eAddress,eLetter;
    TextView tDate;
    Button bSave,bUpdate;
    DbHelper db;
    ImageView browseLetter;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db=new DbHelper(getActivity());
        session=new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_cover_letter, container, false);
        eAddress= (EditText) view.findViewById(R.id.CAddress);
        eLetter= (EditText) view.findViewById(R.id.CLetter);
        eLetter.setText(Constants.coverLetter);
        browseLetter= (ImageView)view.findViewById(R.id.browseCoverLetter);
        browseLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session code is already 9, so OptionalParagraphs lists cover letters.
                OptionalParagraphs fragment=new OptionalParagraphs();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.cover_letter_fragment, fragment);
                // Back returns here without a pick, and Constants.coverLetter keeps its value.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        tDate= (TextView) view.findViewById(R.id.CDate);
        tDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date, not on the date already shown in tDate.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1.
                        tDate.setText(String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year));
                    }
                }, mYear, mMonth, mDay);
                dialog.show();
            }
        });

        bSave= (Button) view.findViewById(R.id.CLSave);
        bSave.setOnClickListener(this);

        bUpdate= (Button) view.findViewById(R.id.CLUpdate);
        // Update takes Save's place only when a stored row exists or after a save.
        bUpdate.setVisibility(View.GONE);
        bUpdate.setOnClickListener(this);

        // If several rows match, the loop leaves the fields showing the last one.
        Cursor cursor=db.getCoverLetter(session.getPrefsResumeName(),session.getPrefsProfileName());

        if(cursor.getCount()>0)
        {
            if (cursor.moveToFirst())
            {
                do {
                    // A letter picked in OptionalParagraphs takes precedence over the stored one
                    if(Constants.coverLetter==null)
                        eLetter.setText(cursor.getString(cursor.getColumnIndex("Letter")));
                    else
                        eLetter.setText(Constants.coverLetter);

                    tDate.setText(cursor.getString(cursor.getColumnIndex("Date")));
                    eAddress.setText(cursor.getString(cursor.getColumnIndex("Address")));
                    bSave.setVisibility(View.GONE);
                    bUpdate.setVisibility(View.VISIBLE);

                }while (cursor.moveToNext());
            }
        }
        cursor.close();

        return view;
    }

    @Override
    public void onClick(View v) {
        // Save inserts a row with CoverLetter and Update rewrites it with UpdateCover_Letter. Both
        // then stamp the last-update time of the resume and of the profile.
        if(validate(new EditText[]{eAddress,eLetter}) && tDate.getText().toString().length() > 0) {

            String s_date= tDate.getText().toString();
            String s_address = eAddress.getText().toString();
            String s_letter = eLetter.getText().toString();
            String profile_name = session.getPrefsProfileName();
            String resume_name = session.getPrefsResumeName();

            if (v.getId() == bSave.getId()) {
                db.CoverLetter(s_date, s_address, s_letter, resume_name, profile_name);
            }
            else {
                db.UpdateCover_Letter(resume_name, profile_name, s_date, s_address, s_letter);
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
            db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), resume_name, profile_name);
            db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), profile_name);
            // Clearing the pick after a save makes the next CoverLetter screen show the stored
            // row instead of an earlier pick.
            Constants.coverLetter=null;
            OptionalParagraphs.pickedCoverLetter=null;

            if (v.getId() == bSave.getId()) {
                Toast.makeText(getActivity(), "Data Saved!", Toast.LENGTH_SHORT).show();
                bSave.setVisibility(View.GONE);
                bUpdate.setVisibility(View.VISIBLE);
            }
            else {
                Toast.makeText(getActivity(), "Updated!", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(getContext(),"Please Set the Empty Fields",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false at the first field with empty text. An empty array returns true.
     */
    private boolean validate(EditText[] fields){
        for(int i = 0; i < fields.length; i++){
            EditText currentField = fields[i];
            if(currentField.getText().toString().length() <= 0){
                return false;
            }
        }
        return true;
    }
}
