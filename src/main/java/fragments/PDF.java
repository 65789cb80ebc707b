/*
 * Lists the templates through PDFTemplatesAdapter, one row per entry of templates. A tap uses the
 * row position as the template index, both for the file name taken from names and for
 * ResumePdfWriter. A successful write then stamps the resume's and profile's last-update times
 * with the same formatted text; a failed one only shows a toast.
 */
package fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.PDFTemplatesAdapter;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.ResumePdfWriter;
import com.lanmera.resume.maker.SessionManager;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Templates tab (code 10). Lists the templates by their first sample page; a row's view button
 * opens its samples, and tapping the row writes the current resume to
 * <external storage>/Resume Builder/<profile>/<resume>/<resume> - <template>.pdf.
 */
public class PDF extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Must keep the same length and order as templates, since a row position taken from the
     * adapter indexes this array too.
     */
    public static String[] names = new String[]{"Classic", "Modern", "Elegant", "Professional", "Creative",
            "Simple", "Executive", "Compact", "Bold", "Minimal", "Corporate", "Academic", "Fresh",
            "Clean", "Smart", "Formal", "Stylish", "Neat", "Sharp", "Bright", "Standard"};

    /** First sample page of each template, index as in names. */
    Integer[] templates = new Integer[]{R.drawable.a1, R.drawable.b1, R.drawable.c1, R.drawable.d1,
            R.drawable.e1, R.drawable.f1, R.drawable.g1, R.drawable.h1, R.drawable.i1, R.drawable.j1,
            R.drawable.k1, R.drawable.l1, R.drawable.m1, R.drawable.n1, R.drawable.o1, R.drawable.p1,
            R.drawable.q1, R.drawable.r1, R.drawable.s1, R.drawable.t1, R.drawable.u1};
    ListView templateList;
    DbHelper db;
    SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DbHelper(getActivity());
        session = new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf, container, false);
        templateList = (ListView) view.findViewById(R.id.templateList);
        // The adapter is built from templates, so the row count and the valid positions follow
        // that array's length.
        templateList.setAdapter(new PDFTemplatesAdapter(getActivity(), templates));
        templateList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Names are read from the session at tap time, so the PDF goes to whichever resume is
        // current then.
        String ResumeName = session.getPrefsResumeName();
        String ProfileName = session.getPrefsProfileName();
        // The resume's folder holds its PDFs only, as the My PDFs tab lists every file in it.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder"
                + File.separator + ProfileName + File.separator + ResumeName);
        // The return value is not checked; if the folder already exists, it is left as it is.
        folder.mkdirs();
        // For a resume named Main and position 1, the name is "Main - Modern.pdf", the same on
        // every tap of that template.
        String fileName = ResumeName + " - " + names[position] + ".pdf";
        try {
            new ResumePdfWriter(getActivity(), db, ResumeName, ProfileName, position).write(new File(folder, fileName));
        } catch (IOException e) {
            Toast.makeText(getContext(), "PDF is not saved, try again.", Toast.LENGTH_SHORT).show();
            // Returning here skips the last-update stamps, so a failed write changes no dates.
            return;
        }
        // The pattern gives the month abbreviation, a two-digit day and 12-hour time with AM/PM,
        // with no year.
        DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
        // One string feeds both stamps, so the resume and the profile get identical text.
        String date = dateFormat.format(Calendar.getInstance().getTime());
        db.setResumeLastUpdate(date, ResumeName, ProfileName);
        db.setProfileLastUpdate(date, ProfileName);
        Toast.makeText(getContext(), "PDF saved: " + fileName, Toast.LENGTH_SHORT).show();
    }
}
