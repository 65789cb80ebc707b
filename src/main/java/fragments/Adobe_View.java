/*
 * Lists the files in the current profile's resume folder on external storage and lets the user
 * share, open, email, delete or rename one of them. onCreate reads the folder once into the `list`
 * array and the `allPDFs` name list, and the row shown at a position names the entry at the same
 * index in `list`. Each row tap opens a popup whose actions all build their path from DIRECTORY
 * and that index. Delete and rename stamp the resume and profile update times, then restart
 * ScrollableTabsActivity and finish this activity, so a fresh fragment lists the folder again.
 */
package fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.GeneratedPDFAdapter;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.ScrollableTabsActivity;
import com.lanmera.resume.maker.SessionManager;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Adobe_View extends Fragment implements AdapterView.OnItemClickListener{

    /**
     * Used only by delete and rename to record the resume and profile last-update times.
     */
    DbHelper db;
    /**
     * Shared by the action popup and the rename dialog; each one replaces the reference when it is
     * created.
     */
    Dialog dialog;
    ListView pdfList;
    List<String> allPDFs;
    /**
     * Folder listing taken once in onCreate and never reread; it is null when DIRECTORY is missing
     * or cannot be read, which every screen refresh checks before building rows.
     */
    File list[];
    SessionManager session;
    /**
     * DIRECTORY is the folder path built from the session's profile and resume names; toDelete and
     * toOpen only hold the file name picked by the last delete or open.
     */
    String toDelete,toOpen,DIRECTORY;
    /**
     * Shown when there is no listing or it is empty, hidden when rows are shown.
     */
    TextView nolisttext;

    @Override
    public void onResume() {
        // onCreateView has already set nolisttext and pdfList by the time this runs. The adapter
        // is rebuilt from allPDFs, which is not reread, so the rows stay the same.
        super.onResume();
       if(list!=null)
        refresh();
        else
           nolisttext.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DbHelper(getActivity());
        session = new SessionManager(getActivity());
        allPDFs = new ArrayList<>();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Path layout is <external storage>/Resume Builder/<profile name>/<resume name>, read from
        // the session, so the folder follows whichever profile and resume were last selected.
        DIRECTORY = Environment.getExternalStorageDirectory()+ File.separator+"Resume Builder"+ File.separator +session.getPrefsProfileName()+ File.separator+session.getPrefsResumeName();

        File root = new File(DIRECTORY);
        // Names are copied in the same order as the File array, so row i of the adapter and
        // list[i] name the same file.
        list = root.listFiles();
        if(list!=null)
        if(allPDFs!=null)
        for(int i=0;i<list.length;i++)
        allPDFs.add(list[i].getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view, container, false);
        pdfList = (ListView)view.findViewById(R.id.pdfList);
        nolisttext = (TextView)view.findViewById(R.id.nolist);
        if(list!=null)
        refresh();
        else
            nolisttext.setVisibility(View.VISIBLE);

        pdfList.setOnItemClickListener(this);
        return view;
    }

    private void refresh()
    {
        // A new adapter is made on every call; when it is empty the old adapter, if any, stays on
        // the ListView and only the empty text is shown.
        GeneratedPDFAdapter adapter = new GeneratedPDFAdapter(getActivity(),allPDFs);
        if(adapter.isEmpty())
            nolisttext.setVisibility(View.VISIBLE);
        else {
            nolisttext.setVisibility(View.INVISIBLE);
            pdfList.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResumePopUp(position);
    }

    /**
     * pos is the tapped row index. Each action uses it to pick a file from the listing that the rows
     * were made from, so a file added or removed since then moves no row onto another file.
     */
    private void ResumePopUp(final Integer pos){


        dialog = new Dialog(getContext(),R.style.Transparent);
        dialog.setContentView(R.layout.pdfpopup);

        RelativeLayout btn_share = (RelativeLayout) dialog.findViewById(R.id.layout_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the popup after its work, so the popup closes whether or
                // not the action succeeds.
                shareIt(pos);
                dialog.dismiss();
            }
        });

        RelativeLayout btn_open = (RelativeLayout) dialog.findViewById(R.id.layout_open);
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no files the open is skipped, but the dialog still closes.
                if(list.length>0)
                {
                    toOpen = list[pos].getName();
                    OpenPDF(DIRECTORY+File.separator+toOpen);
                }
                dialog.dismiss();
            }
        });

        RelativeLayout btn_email = (RelativeLayout) dialog.findViewById(R.id.layout_email);
        btn_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailNote(pos);
                dialog.dismiss();
            }
        });

        RelativeLayout btn_delete = (RelativeLayout) dialog.findViewById(R.id.layout_delete);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is taken from the listing, not from the row text, and the file is
                // looked up again on disk before it is deleted.
                toDelete = list[pos].getName();
                File file = new File(DIRECTORY+File.separator+toDelete);
                if(file.exists())
                {
                    if(file.delete()){
                        Toast.makeText(getContext(),"File is delete successfully!", Toast.LENGTH_SHORT).show();
                        // Pattern gives an abbreviated month, a two-digit day and a 12-hour time
                        // with an AM/PM marker; the same string is written to both the resume and
                        // the profile record.
                        DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                        db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),session.getPrefsResumeName(),session.getPrefsProfileName());
                        db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),session.getPrefsProfileName());
                    }
                    else
                        Toast.makeText(getContext(),"File does not exist.", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not anything was deleted, so the tabs screen is always rebuilt
                // with a fresh listing of the folder.
                startActivity(new Intent(getContext(),ScrollableTabsActivity.class));
                getActivity().overridePendingTransition (android.R.anim.fade_in,android.R.anim.fade_out);
                dialog.dismiss();
                getActivity().finish();
            }
        });

        RelativeLayout btn_rename = (RelativeLayout) dialog.findViewById(R.id.layout_rename);
        btn_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first because RenamePDF puts its own dialog into the shared `dialog`
                // field, after which this popup could no longer be reached through it.
                dialog.dismiss();
                RenamePDF(pos);

            }
        });

        ImageView btn_cancel = (ImageView) dialog.findViewById(R.id.cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void shareIt(Integer pos) {

        // Both subject and body come from the session, with the profile name appended after the
        // blank lines at the end of the body; the chooser lets the user pick any app that accepts
        // a PDF share.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("application/pdf");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT,session.getPrefsResumeName());
        i.putExtra(android.content.Intent.EXTRA_TEXT, "Dear Friend!\n\n The attached pdf is the Resume I created. Kindly Check and respond. Thankyou!\n\n\n\n\n"+session.getPrefsProfileName());
        Uri uri = Uri.fromFile(new File(DIRECTORY+ File.separator+list[pos].getName()));
        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(i,"Complete action using"));

        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Does nothing when the path no longer exists on disk, and shows a toast instead of crashing
     * when no installed app handles a PDF view intent.
     */
    private void OpenPDF  (String path)   {

        File file = new File(path);
        if (file.exists())
        {

            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try
            {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)

            {
                Toast.makeText(getContext(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void EmailNote(Integer pos){

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_SUBJECT,session.getPrefsResumeName());

        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Friend!\n\n The attached pdf is the Resume I created. Kindly Check and respond. Thankyou!\n\n\n\n\n"+session.getPrefsProfileName());
        Uri uri = Uri.fromFile(new File(DIRECTORY+ File.separator+list[pos].getName()));
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Type message/rfc822 asks the chooser for mail apps, while the attachment and text match
        // shareIt.
        emailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(emailIntent, "Share your PDF Via"));

    }
    private void RenamePDF(final Integer pos)
    {
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog = new Dialog(getContext(),R.style.Theme_Dialog);
        dialog.setContentView(R.layout.renamepdf);
        dialog.setCancelable(false);


        final EditText RName = (EditText) dialog.findViewById(R.id.newName);
        // String.replace removes every ".pdf" in the name, so "cv.pdf" shows as "cv" and
        // "a.pdf.pdf" also shows as "a".
        RName.setText(list[pos].getName().replace(".pdf",""));
        RelativeLayout btn_no = (RelativeLayout)dialog.findViewById(R.id.layout_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RelativeLayout btn_create = (RelativeLayout)dialog.findViewById(R.id.layout_create);
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File from = new File(DIRECTORY+File.separator+list[pos].getName());
                // The typed text always gets ".pdf" added, so the new name keeps the extension
                // even though the field does not show it.
                File to = new File(DIRECTORY+File.separator+RName.getText().toString()+".pdf");

                // When the target name is taken, only an error is set and the dialog stays open so
                // the user can type another name.
                if(to.exists())
                {
                    RName.setError("Name already exists");
                }
                else
                {
                    if(from.renameTo(to))
                    {
                        Toast.makeText(getContext(),"File is renamed successfully!", Toast.LENGTH_SHORT).show();
                        DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                        db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),session.getPrefsResumeName(),session.getPrefsProfileName());
                        db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),session.getPrefsProfileName());
                    }
                    else
                        Toast.makeText(getContext(),"File is not renamed, try again.", Toast.LENGTH_SHORT).show();

                    // Reached after both a successful and a failed rename, so the screen is
                    // reloaded either way.
                    startActivity(new Intent(getContext(),ScrollableTabsActivity.class));
                    getActivity().overridePendingTransition (android.R.anim.fade_in,android.R.anim.fade_out);
                    dialog.dismiss();
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }
}
