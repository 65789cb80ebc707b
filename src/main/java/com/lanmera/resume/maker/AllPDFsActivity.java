/*
 * Lists the PDF files found, at any depth, under the current profile's folder in external storage,
 * and lets the user share, open, email, delete or rename one. onCreate scans the folder into two
 * parallel lists: file names for the adapter and full paths for file work, so a row position is
 * also an index into the path list. Tapping a row opens an action dialog for that position. Delete
 * and rename change the file and then restart this activity, so a fresh scan rebuilds the lists
 * instead of editing them in place. A banner ad loads unless the session says ads are removed.
 */
package com.lanmera.resume.maker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllPDFsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Root folder scanned by walkdir, built in onCreate from external storage, the fixed folder
     * name and the profile name.
     */
    String DIRECTORY;
    /**
     * Parallel lists that walkdir fills together: entry i of allPDFs is the file name whose full
     * path is entry i of allPDFsPaths. Nothing else adds or removes entries, which keeps list
     * positions valid as path indexes.
     */
    List<String> allPDFs;
    List<String> allPDFsPaths;
    ListView pdfList;
    TextView nolisttext;
    /**
     * The dialog on screen. ResumePopUp and RenamePDF both assign it, so the popup has to be
     * dismissed before RenamePDF replaces it.
     */
    Dialog d;
    AdView mAdView;
    DbHelper db;
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pdfs);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        db = new DbHelper(AllPDFsActivity.this);
        session = new SessionManager(this);
        getSupportActionBar().setTitle(session.getPrefsProfileName() + "'s Resume");

        allPDFs = new ArrayList<>();
        allPDFsPaths = new ArrayList<>();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // For a profile named Main this is the external storage root followed by Resume
        // Builder/Main.
        DIRECTORY = Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + session.getPrefsProfileName();
        // The scan has to finish before the list is wired up, because the size check below chooses
        // between the adapter and the empty-list message.
        walkdir(new File(DIRECTORY));


        pdfList = (ListView) findViewById(R.id.pdfList);
        nolisttext = (TextView) findViewById(R.id.nolist);
        mAdView = (AdView) findViewById(R.id.adView);

        pdfList.setOnItemClickListener(this);

        //Refreshing ListView if some PDFs are loaded
        if (allPDFs.size() > 0) {
            refresh();
        } else {
            nolisttext.setVisibility(View.VISIBLE);
        }

        if (!session.isRemoveAds()) {
            initAdView();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP returns to an existing MainActivity by removing the activities above
                // it instead of stacking a new copy, and this activity finishes as well.
                Intent i = new Intent(AllPDFsActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResumePopUp(position);
    }

    /**
     * Builds a new adapter over allPDFs on each call. On an empty list it only shows the no-files
     * text and leaves any earlier adapter in place.
     */
    private void refresh() {
        GeneratedPDFAdapter adapter = new GeneratedPDFAdapter(this, allPDFs);
        if (adapter.isEmpty()) {
            nolisttext.setVisibility(View.VISIBLE);
        } else {
            nolisttext.setVisibility(View.INVISIBLE);
            pdfList.setAdapter(adapter);
        }
    }

    /**
     * pos is the tapped row and indexes both lists, which relies on the two lists staying in step.
     */
    private void ResumePopUp(final Integer pos) {

        d = new Dialog(this, R.style.Transparent);

        d.setContentView(R.layout.pdfpopup);
        RelativeLayout share = (RelativeLayout) d.findViewById(R.id.layout_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareIt(pos);
                d.dismiss();
            }
        });
        RelativeLayout open = (RelativeLayout) d.findViewById(R.id.layout_open);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPDF(allPDFsPaths.get(pos));
                d.dismiss();
            }
        });
        RelativeLayout email = (RelativeLayout) d.findViewById(R.id.layout_email);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailNote(pos);
                d.dismiss();
            }
        });
        RelativeLayout delete = (RelativeLayout) d.findViewById(R.id.layout_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the delete attempt the activity restarts itself with a fade instead of
                // removing the row, so the next scan drops the deleted file. A missing file shows
                // no message but still causes the restart.
                File file = new File(allPDFsPaths.get(pos));
                if (file.exists()) {
                    if (file.delete()) {
                        Toast.makeText(AllPDFsActivity.this, "File is deleted successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AllPDFsActivity.this, "File doesn't exist.", Toast.LENGTH_SHORT).show();
                    }
                }
                Intent i = new Intent(AllPDFsActivity.this, AllPDFsActivity.class);
                startActivity(i);
                d.dismiss();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        RelativeLayout rename = (RelativeLayout) d.findViewById(R.id.layout_rename);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first because RenamePDF assigns a new dialog to d, after
                // which this one could no longer be reached through it.
                d.dismiss();
                RenamePDF(pos);
            }
        });
        ImageView cancel = (ImageView) d.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Sends the file through a chooser with the PDF MIME type, so any app that accepts PDFs can
     * receive it. The subject comes from the session's resume name and the body ends with the
     * profile name.
     */
    public void shareIt(Integer pos) {

        //sharing implementation here
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_SUBJECT, session.getPrefsResumeName());
        intent.putExtra(Intent.EXTRA_TEXT, "Dear Friend!\n\n The attached pdf is the Resume I created. Kindly Check and respond. Thankyou!\n\n\n\n\n" + session.getPrefsProfileName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(allPDFsPaths.get(pos))));
        startActivity(Intent.createChooser(intent, "Complete action using"));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    /**
     * Opens the file in an external PDF viewer. Nothing happens if the file is gone, and a missing
     * viewer app is reported with a toast instead of an uncaught exception.
     */
    private void OpenPDF(String path) {
        File f = new File(path);
        if (f.exists()) {
            Uri pdfUri = Uri.fromFile(f);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(pdfUri, "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(AllPDFsActivity.this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Uses the same extras as shareIt, but the message/rfc822 type narrows the chooser to apps
     * that handle email messages.
     */
    private void EmailNote(Integer pos) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, session.getPrefsResumeName());
        i.putExtra(Intent.EXTRA_TEXT, "Dear Friend!\n\n The attached pdf is the Resume I created. Kindly Check and respond. Thankyou!\n\n\n\n\n" + session.getPrefsProfileName());
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(allPDFsPaths.get(pos))));
        i.setType("message/rfc822");
        startActivity(Intent.createChooser(i, "Share your PDF Via"));

    }

    /**
     * The rename dialog ignores back presses and outside touches, so only its two buttons close
     * it.
     */
    private void RenamePDF(final Integer pos) {
        d = new Dialog(AllPDFsActivity.this, R.style.Theme_Dialog);
        d.setContentView(R.layout.renamepdf);
        d.setCancelable(false);

        final EditText RName = (EditText) d.findViewById(R.id.newName);

        // Pre-fills the name without its extension, so cv.pdf shows as cv. String.replace removes
        // every ".pdf" and is case-sensitive, so CV.PDF is shown unchanged.
        RName.setText(allPDFs.get(pos).replace(".pdf", ""));

        RelativeLayout layout_no = (RelativeLayout) d.findViewById(R.id.layout_no);
        layout_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

            }
        });
        RelativeLayout layout_create = (RelativeLayout) d.findViewById(R.id.layout_create);
        layout_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!RName.getText().toString().equals("") && RName.getText().toString() != null) {

                    String oldfile = allPDFsPaths.get(pos);
                    File file = new File(oldfile);

                    // The new name keeps the old folder and always gets a lowercase .pdf. Renaming
                    // a file at Resume Builder/Main/cv.pdf to cv2 gives Resume
                    // Builder/Main/cv2.pdf.
                    int index = allPDFsPaths.get(pos).lastIndexOf("/");
                    String folderpath = allPDFsPaths.get(pos).substring(0, index);

                    String newfile = folderpath + File.separator + RName.getText().toString() + ".pdf";
                    File newfilepath = new File(newfile);
                    // A name that is already taken shows an error on the field and keeps the
                    // dialog open. Otherwise the result is shown in a toast and the activity
                    // restarts so the list is rescanned.
                    if (newfilepath.exists()) {
                        RName.setError("Name already exists");
                    } else {
                        if (file.renameTo(newfilepath)) {
                            Toast.makeText(AllPDFsActivity.this, "File is renamed successfully!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AllPDFsActivity.this, "File isn't renamed, try again.", Toast.LENGTH_SHORT).show();
                        }
                        d.dismiss();
                        Intent i = new Intent(AllPDFsActivity.this, AllPDFsActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }

                } else {
                    RName.setError("Please Enter File Name");
                }
            }
        });

        d.show();
    }

    /**
     * Requests a banner for mAdView. onCreate calls this only when ads aren't removed.
     */
    public void initAdView() {

        MobileAds.initialize(AllPDFsActivity.this, getResources().getString(R.string.app_id));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B233CD3C7FC03AC6024F509B2E21116D")
                .addTestDevice("7AD06162143BE4003F6510A542CA077C")
                .addTestDevice("4D46435CC53D49C5CCE9718E6E1DC79D")
                .addTestDevice("B46E07EEE1B6E63BA57B6E012E403E7A")
                .addTestDevice("BA98342D6FBC1D465F46747AB4FAB1A5")
                .build();

        if (mAdView != null) {
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        // Hides the banner at once; the listener above makes it visible only after an ad has
        // loaded.
        mAdView.setVisibility(View.GONE);

    }

    /**
     * Back always starts MainActivity with a fade, and this activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(AllPDFsActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Recursively collects the PDF files below a folder
     *
     * @param dir Folder to scan
     */
    public void walkdir(File dir) {

        // listFiles returns null if the folder is missing or can't be read, which leaves both
        // lists empty. Subfolders are walked depth-first as they are met. Only names ending in
        // .pdf or .PDF are kept, so a mixed-case .Pdf is skipped.
        File listFile[] = dir.listFiles();

        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    walkdir(listFile[i]);
                } else {
                    String name = listFile[i].getName();
                    String path = listFile[i].getPath();
                    if (name.endsWith(".pdf") || name.endsWith(".PDF")) {
                        allPDFs.add(name);
                        allPDFsPaths.add(path);
                    }
                }
            }
        }
    }
}
