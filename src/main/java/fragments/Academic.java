/*
 * Edits one academic entry (degree, institute, marks with their type, pass status and year) for
 * the resume and profile named in SessionManager, storing it through DbHelper. onCreateView fills
 * the form from a stored row matching the session's list title, locks the degree, and swaps Save
 * for Update. The radio listener keeps each pair of buttons exclusive and records the chosen
 * labels in MType and PType, which both save paths write. A successful save or update stamps the
 * resume and profile and returns to ScrollableTabsActivity. A native ad fills a placeholder unless
 * the session has ads removed.
 */
package fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.ScrollableTabsActivity;
import com.lanmera.resume.maker.SessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Academic extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    EditText eDegree, eInstitute, eMarks, eYear;
    RadioButton Percentage, CGPA, Pursuing, Graduated;
    Button bSave, bUpdate;
    /**
     * MType and PType hold the label text of the checked marks-type and pass-status buttons. They
     * are written by onCheckedChanged and when a stored row is loaded, and both save paths store
     * them as they are.
     */
    String Resume_Name, Profile_Name, Degree, Institute, MType, Marks, Year, PType;
    /**
     * The inflated root is kept so the ad callback can later find its placeholder in it.
     */
    View view;
    FrameLayout layout;

    SessionManager session;

    DbHelper db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DbHelper and SessionManager are created here, before onCreateView, which uses both.
        db = new DbHelper(getActivity());

        session = new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_academic, container, false);

        eDegree = (EditText) view.findViewById(R.id.ADegree);
        eInstitute = (EditText) view.findViewById(R.id.AInstitute);

        layout = (FrameLayout) view.findViewById(R.id.acedamic_container);

        Percentage = (RadioButton) view.findViewById(R.id.APercentage);
        Percentage.setOnCheckedChangeListener(this);

        CGPA = (RadioButton) view.findViewById(R.id.ACGPA);
        CGPA.setOnCheckedChangeListener(this);

        eMarks = (EditText) view.findViewById(R.id.AMarks);

        Graduated = (RadioButton) view.findViewById(R.id.AGraduated);
        Graduated.setOnCheckedChangeListener(this);

        Pursuing = (RadioButton) view.findViewById(R.id.APursuing);
        Pursuing.setOnCheckedChangeListener(this);

        eYear = (EditText) view.findViewById(R.id.AYear);

        bSave = (Button) view.findViewById(R.id.ASave);
        bSave.setOnClickListener(this);

        bUpdate = (Button) view.findViewById(R.id.AUpdate);
        // Update stays hidden until a stored row is loaded into the form.
        bUpdate.setVisibility(View.GONE);
        bUpdate.setOnClickListener(this);

        // Ads are requested only when the session's remove-ads flag is off.
        if (!session.isRemoveAds()) {
            refreshAd();
        }

        // This branch runs only when the query returns rows. If several rows match, the fields end
        // up holding the last row.
        Cursor res = db.getAcademics(session.getPrefsResumeName(), session.getPrefsProfileName(),
                session.getListTitle());

        if (res.getCount() > 0) {

            if (res.moveToFirst()) {
                do {
                    eDegree.setText(res.getString(res.getColumnIndex("Degree")));
                    // A null key listener stops typing, so the loaded degree cannot be edited; a
                    // click on it only shows an error on the field.
                    eDegree.setKeyListener(null);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        eDegree.setBackground(null);
                    } else {
                        eDegree.setBackgroundDrawable(null); // Compatibility for Api <16
                    }

                    eDegree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eDegree.setError("This field can not be changed.");
                        }
                    });

                    eInstitute.setText(res.getString(res.getColumnIndex("Institute")));

                    PType = res.getString(res.getColumnIndex("Passing_Status"));

                    // Checking a button here fires onCheckedChanged, which sets PType again. For
                    // Graduated the listener clears eYear; for Pursuing it fills eYear with the
                    // Pursuing label and disables it. A stored value matching neither label leaves
                    // both buttons as they are.
                    if (PType.equals(Graduated.getText().toString())) {
                        Graduated.setChecked(true);
                        Pursuing.setChecked(false);
                    } else if (PType.equals(Pursuing.getText().toString())) {
                        Pursuing.setChecked(true);
                        Graduated.setChecked(false);
                    }

                    eMarks.setText(res.getString(res.getColumnIndex("Marks")));

                    MType = res.getString(res.getColumnIndex("Marks_type"));

                    // As with pass status, checking a button fires the listener, which sets MType
                    // and unchecks the other button.
                    if (MType.equals(Percentage.getText().toString())) {
                        Percentage.setChecked(true);
                        CGPA.setChecked(false);
                    } else if (MType.equals(CGPA.getText().toString())) {
                        CGPA.setChecked(true);
                        Percentage.setChecked(false);
                    }

                    // The year is set after the pass-status buttons, so it overwrites whatever
                    // text the listener just put into eYear.
                    eYear.setText(res.getString(res.getColumnIndex("Passing_Year")));

                    // While a stored row is shown, saving is replaced by updating that row.
                    bSave.setVisibility(View.GONE);
                    bUpdate.setVisibility(View.VISIBLE);

                } while (res.moveToNext());
            }
        }
        res.close();
        return view;

    }
    public void onClick(View v) {
        // Save inserts a new entry. It needs all four text fields filled, a marks type and a pass
        // status chosen, and a degree not already used in this resume and profile. Each failed
        // check shows the same toast, except a duplicate degree, which sets an error on the degree
        // field instead.
        if (v.getId() == bSave.getId()) {

            Degree = eDegree.getText().toString();
            Institute = eInstitute.getText().toString();
            Marks = eMarks.getText().toString();
            Year = eYear.getText().toString();

            Profile_Name = session.getPrefsProfileName();
            Resume_Name = session.getPrefsResumeName();

            if (validate(new EditText[]{eDegree, eInstitute, eMarks, eYear})) {
                if (Percentage.isChecked() || CGPA.isChecked()) {
                    if (Graduated.isChecked() || Pursuing.isChecked()) {

                        if (ValidateAcademicTitle(Degree, Resume_Name, Profile_Name)) {


                            // MType and PType come from the radio listener, not from reading the
                            // buttons at this moment.
                            db.AcademicDetails(Resume_Name, Profile_Name, Degree, Institute, MType, Marks,
                                    PType, Year);

                            // The pattern gives an abbreviated month, a two-digit day and 12-hour
                            // time with an AM/PM marker, in the default locale; the same string
                            // stamps both the resume and the profile.
                            DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                            String date = dateFormat.format(Calendar.getInstance().getTime());
                            db.setResumeLastUpdate(date, Resume_Name, Profile_Name);
                            db.setProfileLastUpdate(date, Profile_Name);

                            bUpdate.setVisibility(View.VISIBLE);
                            bSave.setVisibility(View.GONE);

                            Toast.makeText(getActivity(), "Data Saved!", Toast.LENGTH_SHORT).show();
                            bSave.setVisibility(View.GONE);
                            bUpdate.setVisibility(View.VISIBLE);

                            //back key pressed in fragment..
                            session.setOnBack(true);
                            // The form container is hidden before the tabs activity replaces this
                            // screen.
                            layout.setVisibility(View.GONE);

                            // A new tabs activity is started and the hosting activity is finished,
                            // so back does not return to this form.
                            Intent i = new Intent(getContext(), ScrollableTabsActivity.class);
                            startActivity(i);

                            getActivity().overridePendingTransition(android.R.anim.fade_in,
                                    android.R.anim.fade_out);
                            getActivity().finish();

                        } else {
                            eDegree.setError("Name already exists");
                        }

                    } else {
                        Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == bUpdate.getId()) {

            // Update runs the same field and radio checks as save but has no duplicate-degree
            // check, since a loaded degree cannot be typed into. The row to change is found by
            // session.getListTitle(), not by the edited fields.
            if (validate(new EditText[]{eDegree, eInstitute, eMarks, eYear})) {
                if (Percentage.isChecked() || CGPA.isChecked()) {
                    if (Graduated.isChecked() || Pursuing.isChecked()) {

                        Degree = eDegree.getText().toString();
                        Institute = eInstitute.getText().toString();
                        Marks = eMarks.getText().toString();
                        Year = eYear.getText().toString();

                        Profile_Name = session.getPrefsProfileName();
                        Resume_Name = session.getPrefsResumeName();

                        // Same timestamp format as save; here both stamps are written before the
                        // academic row itself is updated.
                        DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                        String date = dateFormat.format(Calendar.getInstance().getTime());
                        db.setResumeLastUpdate(date, Resume_Name, Profile_Name);
                        db.setProfileLastUpdate(date, Profile_Name);


                        db.UpdateAcademics(session.getListTitle(), Resume_Name, Profile_Name, Degree, Institute, MType, Marks, PType, Year);

                        Toast.makeText(getActivity(), "Updated!", Toast.LENGTH_SHORT).show();

                        //back key pressed in fragment..
                        session.setOnBack(true);
                        layout.setVisibility(View.GONE);

                        Intent i = new Intent(getContext(), ScrollableTabsActivity.class);
                        // The fade animations travel in the options bundle, and startActivity with
                        // an options bundle needs API 16, hence the version check.
                        ActivityOptionsCompat opts = ActivityOptionsCompat.makeCustomAnimation(
                                getContext(), android.R.anim.fade_in, android.R.anim.fade_out);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            getContext().startActivity(i, opts.toBundle());
                        }
                        getActivity().finish();
                    } else {

                        Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Please Set/Check the Empty Fields", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checking either marks-type button unchecks the other, and unchecking one checks the
        // other, so once either is chosen exactly one stays on. Example: checking CGPA sets MType
        // to the CGPA label and unchecks Percentage. That callback takes its unchecked branch,
        // which sets MType to the CGPA label again and calls CGPA.setChecked(true). CGPA is
        // already checked, so no further callback fires.
        if (buttonView.getId() == CGPA.getId()) {
            if (isChecked) {
                MType = CGPA.getText().toString();
                Percentage.setChecked(false);
            }

            if (!isChecked) {
                MType = Percentage.getText().toString();
                Percentage.setChecked(true);
            }
        } else if (buttonView.getId() == Percentage.getId()) {

            if (isChecked) {
                MType = Percentage.getText().toString();
                CGPA.setChecked(false);
            }

            if (!isChecked) {
                MType = CGPA.getText().toString();
                CGPA.setChecked(true);
            }
        } else if (buttonView.getId() == Graduated.getId()) {
            // Pass-status buttons react only to being checked; unchecking one does not check the
            // other here.
            if (isChecked) {
                PType = Graduated.getText().toString();
                Pursuing.setChecked(false);

                // A graduation year is limited to four characters and starts empty and editable.
                int maxLength = 4;
                eYear.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

                eYear.setText("");
                eYear.setEnabled(true);

            }
        } else if (buttonView.getId() == Pursuing.getId()) {

            if (isChecked) {
                PType = Pursuing.getText().toString();
                Graduated.setChecked(false);

                // The filter is set before the text, so the label placed in the year field is held
                // to at most eight characters. The field is then disabled and counts as filled for
                // validate when the label is not empty.
                int maxLength = 8;
                eYear.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

                eYear.setText(Pursuing.getText().toString());
                eYear.setEnabled(false);


            }
        }
    }

    /**
     * Returns false at the first field with empty text; whitespace counts as filled, and an empty
     * array returns true.
     */
    private boolean validate(EditText[] fields) {
        for (int i = 0; i < fields.length; i++) {
            EditText currentField = fields[i];
            if (currentField.getText().toString().length() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when DbHelper finds no row with this academic title for the resume and profile,
     * meaning the title is still free. The cursor is closed on both paths.
     */
    public boolean ValidateAcademicTitle(String ATitle, String RName, String PName) {

        Cursor cursor = db.AcademicTitleInResume(ATitle, RName, PName);

        if (cursor.getCount() <= 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;

    }

    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        // Each asset view is registered with the NativeContentAdView before its content is set,
        // and setNativeAd comes last, after every asset is bound.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown; with no images, the image view keeps whatever the layout
        // gave it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // INVISIBLE hides a missing logo but keeps its space, so the rest of the ad layout does
        // not shift.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    private void refreshAd() {
        // The ad unit id comes from string resources, and this loader is set up for native content
        // ads only.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(),getResources().getString(R.string.native_ad_unit_id));

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                try {
                    // The load finishes asynchronously. Any exception while inflating or attaching
                    // the ad is caught and ignored, which leaves the placeholder unchanged.
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);

                    NativeContentAdView adView = (NativeContentAdView) getActivity()
                            .getLayoutInflater().inflate(R.layout.ad_content, null);

                    populateContentAdView(contentAd, adView);

                    // Earlier contents are removed so the placeholder holds a single ad view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {

                }
            }
        });

        // Load failures are ignored, so the placeholder keeps what it already shows.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
