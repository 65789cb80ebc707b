/*
 * Edits the career objective, declaration, date and place for the resume and profile named in
 * SessionManager. onCreate creates the DbHelper and SessionManager. onCreateView builds the form,
 * fills the two paragraph fields from the static picks in OptionalParagraphs, then reads any
 * stored row from getMission and swaps the Save button for Update when a row exists. The two
 * browse icons set session flags and replace this screen with OptionalParagraphs, which later
 * creates a fresh Objective holding the pick. onClick checks that all four inputs are non-empty,
 * inserts or updates the row, stamps last-update times and clears the static picks; refreshAd
 * loads a native content ad unless ads are removed.
 */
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.SessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Screen for the career objective, declaration, date and place of the current resume and profile.
 * It trades picked paragraphs with OptionalParagraphs through that class's static fields:
 * pickedObjective for the objective and pickedDeclaration for the declaration. Each screen replaces
 * the other and is created anew, so no instance state carries over.
 */
public class Objective extends Fragment implements View.OnClickListener  {
    /**
     * Supplies the current resume and profile names that key every query and write, the ad-removal
     * flag, and the onBack and browsing flags that OptionalParagraphs reads.
     */
    SessionManager session;
    EditText eObjective,eDeclaration,ePlace;
    TextView tDate;
    Button bSave,bUpdate;
    DbHelper db;
    ImageView browseDec, browseObj;
    /**
     * Kept as a field because the ad-loaded callback in refreshAd runs after onCreateView has
     * returned and looks up the ad placeholder in this view.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onCreateView, so db and session are ready when
        // the form is filled from the cursor.
        db=new DbHelper(getActivity());
        session=new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_objective, container, false);
        eObjective= (EditText) view.findViewById(R.id.Objective);
        // This sets only a first value: if a stored row exists, the loop below sets the field
        // again and uses the pick only when it is non-null.
        eObjective.setText(OptionalParagraphs.pickedObjective);
        eDeclaration= (EditText) view.findViewById(R.id.Declaration);
        eDeclaration.setText(OptionalParagraphs.pickedDeclaration);
        browseDec= (ImageView)view.findViewById(R.id.browseDeclaration);
        browseDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list fragment is created on each tap. Because addToBackStack is called,
                // Back from the list returns to this form.
                OptionalParagraphs fragment=new OptionalParagraphs();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.objective_fragment, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                // setBrowsingObjectives(false) makes OptionalParagraphs list declarations and store
                // the pick in pickedDeclaration. The objective icon sets true, which lists objectives
                // and stores the pick in pickedObjective. setOnBack is set back to true by
                // OptionalParagraphs only when a row is picked.
                session.setOnBack(false);
                session.setBrowsingObjectives(false);
            }
        });

        browseObj= (ImageView)view.findViewById(R.id.browseObjective);
        browseObj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionalParagraphs fragment=new OptionalParagraphs();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.objective_fragment, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                session.setOnBack(false);
                // true makes OptionalParagraphs show the fresher and experienced buttons and write
                // the tapped row into pickedObjective.
                session.setBrowsingObjectives(true);
            }
        });
        tDate= (TextView) view.findViewById(R.id.ODate);
        tDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on the current day taken from Calendar.getInstance().
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. For example, dayOfMonth
                        // 5 and monthOfYear 2 give "05-03-" followed by the year padded to four
                        // digits.
                        tDate.setText(String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year));

                    }
                }, mYear, mMonth, mDay);
                dialog.show();


            }
        });

        ePlace=(EditText) view.findViewById(R.id.OPlace);

        bSave= (Button) view.findViewById(R.id.OSave);
        bSave.setOnClickListener(this);

        bUpdate= (Button) view.findViewById(R.id.OUpdate);
        // Update starts hidden and is shown only when a stored row is found below or after a
        // successful save, so Save inserts at most once per screen.
        bUpdate.setVisibility(View.GONE);
        bUpdate.setOnClickListener(this);

        // When the removal flag is set, no request is made and the ad placeholder keeps its layout
        // content.
        if(!session.isRemoveAds())
        {
            refreshAd();
        }

        // The row is looked up by the resume name together with the profile name, both taken from
        // the session.
        Cursor cursor=db.getMission(session.getPrefsResumeName(),session.getPrefsProfileName());

        // Every row overwrites the fields, so with several rows the last one's values stay on
        // screen. With zero rows the fields keep the picks and Save stays visible.
        if(cursor.getCount()>0)
        {
            if (cursor.moveToFirst())
            {
                do {

                    // A paragraph picked in OptionalParagraphs takes precedence over the stored one
                    if(OptionalParagraphs.pickedObjective==null)
                        eObjective.setText(cursor.getString(cursor.getColumnIndex("Objective")));
                    else
                        eObjective.setText(OptionalParagraphs.pickedObjective);

                    if(OptionalParagraphs.pickedDeclaration==null)
                        eDeclaration.setText(cursor.getString(cursor.getColumnIndex("Declaration")));
                    else
                        eDeclaration.setText(OptionalParagraphs.pickedDeclaration);

                    // Date and place always come from the stored row, because OptionalParagraphs
                    // offers no pick for them.
                    tDate.setText(cursor.getString(cursor.getColumnIndex("Date")));
                    ePlace.setText(cursor.getString(cursor.getColumnIndex("Place")));
                    bSave.setVisibility(View.GONE);
                    bUpdate.setVisibility(View.VISIBLE);


                }while (cursor.moveToNext());
            }
        }
        // The cursor is closed only after all values are copied into the views.
        cursor.close();

        return view;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this fragment as their listener, so the clicked view's id decides
        // between insert and update.
        if (v.getId() == bSave.getId()) {

            String s_objective = eObjective.getText().toString();
            String s_declaration = eDeclaration.getText().toString();
            String s_date= tDate.getText().toString();
            String s_place=ePlace.getText().toString();
            String profile_name = session.getPrefsProfileName();
            String resume_name = session.getPrefsResumeName();

            // validate covers only the three EditTexts; the date TextView is tested separately.
            // Only length is checked, so a field holding just spaces counts as filled.
            if(validate(new EditText[]{eObjective,eDeclaration,ePlace}) && tDate.getText().toString().length() > 0) {

                // After the insert, Save is hidden and Update is shown, so a second tap goes to
                // UpdateCareerObjective instead of inserting again.
                db.CareerObjective(resume_name,profile_name, s_objective, s_declaration,s_date,s_place);
                // The pattern gives an abbreviated month, a two-digit day and 12-hour time with an
                // AM/PM marker, and no year. Each of the two stamps below calls
                // Calendar.getInstance() separately.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), resume_name, profile_name);
                db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), profile_name);
                bUpdate.setVisibility(View.VISIBLE);
                bSave.setVisibility(View.GONE);
                // The picks are cleared once saved, so a later Objective fills from the stored row
                // instead of an older pick.
                OptionalParagraphs.pickedObjective=null;
                OptionalParagraphs.pickedDeclaration=null;

                Toast.makeText(getActivity(), "Data Saved!", Toast.LENGTH_SHORT).show();
                bSave.setVisibility(View.GONE);
                bUpdate.setVisibility(View.VISIBLE);
            }

            else
            {
                Toast.makeText(getContext(),"Please Set the Empty Fields",Toast.LENGTH_SHORT).show();
            }



        }
        else if (v.getId() == bUpdate.getId()) {
            // Validation runs before any value is read, with the same rule as Save.
            if(validate(new EditText[]{eObjective,eDeclaration,ePlace}) && tDate.getText().toString().length() > 0) {

                String s_objective = eObjective.getText().toString();
                String s_declaration = eDeclaration.getText().toString();
                String s_date= tDate.getText().toString();
                String s_place=ePlace.getText().toString();
                String profile_name = session.getPrefsProfileName();
                String resume_name = session.getPrefsResumeName();

                // This overwrites the existing row for the same resume and profile names. The
                // buttons are left as they are.
                db.UpdateCareerObjective(resume_name,profile_name, s_objective, s_declaration,s_date,s_place);
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), resume_name, profile_name);
                db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()), profile_name);
                OptionalParagraphs.pickedObjective=null;
                OptionalParagraphs.pickedDeclaration=null;
                Toast.makeText(getActivity(), "Updated!", Toast.LENGTH_SHORT).show();
            }

            else
            {
                Toast.makeText(getContext(),"Please Set the Empty Fields",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false at the first field with empty text, and true for an empty array. A field
     * holding only whitespace passes.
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

    /**
     * Binds each asset view by its id in the ad_content layout, then copies the ad's text and
     * images into it. The casts expect those ids to be TextViews and ImageViews.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {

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

        // Only the first image is shown. With no images, the ImageView keeps whatever the layout
        // gave it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Assign logo icon. Logo icon is optional so it may be null.
        NativeAd.Image logoIcon = nativeContentAd.getLogo();
        if (logoIcon == null) {
            // INVISIBLE keeps the logo's space in the layout, unlike GONE.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoIcon.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    private void refreshAd() {

        // The ad unit id comes from a string resource and is passed to AdLoader.Builder.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getResources().getString(R.string.native_ad_unit_id));

        AdLoader adLoader = builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                // Show the ad.
                try {
                    // The callback may arrive after the fragment's view or activity is gone. Any
                    // exception is caught here and the ad is dropped, leaving the placeholder
                    // unchanged.
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getActivity().getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    populateContentAdView(nativeContentAd, adView);
                    // Old children are removed first, so a new load replaces the earlier ad
                    // instead of stacking below it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
                catch (Exception e)
                {

                }
            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        // One request is sent per refreshAd call, which happens once per onCreateView.
        adLoader.loadAd(new AdRequest.Builder().build());

    }
}
