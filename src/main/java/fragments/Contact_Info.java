/*
 * Edits the contact details (name, phone, address, city, country, email) stored for the resume and
 * profile named in the session. On view creation it loads any stored row into the six fields and
 * swaps the Save button for Update. Save inserts a new row and Update rewrites it; both need all
 * six fields filled and both stamp the resume and profile last-update times. Unless the session
 * says ads are removed, it also requests a native content ad and puts it into a placeholder in the
 * layout.
 */
package fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Contact_Info extends Fragment implements View.OnClickListener {

    DbHelper db;
    SessionManager session;
    EditText eName,ePhone,eAddress,eCity,eCountry,eMailAddress;
    Button bSave,bUpdate;

    public Contact_Info() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DbHelper(getActivity());
        session = new SessionManager(getActivity());
    }

    /**
     * Kept as a field because the ad-loaded callback runs after onCreateView returns and looks up
     * the ad placeholder through it.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_contact_info, container, false);

        eName = (EditText)view.findViewById(R.id.eName);
        ePhone = (EditText)view.findViewById(R.id.ePhone);
        eAddress = (EditText)view.findViewById(R.id.eAddress);
        eCity = (EditText)view.findViewById(R.id.eCity);
        eCountry = (EditText)view.findViewById(R.id.eCountry);
        eMailAddress = (EditText)view.findViewById(R.id.eMailAddress);

        bSave = (Button)view.findViewById(R.id.CSave);
        bSave.setOnClickListener(this);
        bUpdate = (Button)view.findViewById(R.id.CUpdate);
        // Update starts hidden; it is shown only when stored data is loaded or after a successful
        // save, so one of the two buttons is visible at a time.
        bUpdate.setVisibility(View.GONE);
        bUpdate.setOnClickListener(this);
        // The ad is requested after the layout is inflated and `view` is set, which the loaded
        // callback needs to find its placeholder.
        if(!session.isRemoveAds())
        refreshAd();

        // With no stored row the fields stay empty and Save stays visible.
        Cursor cursor = db.getContact_Information(session.getPrefsResumeName(),session.getPrefsProfileName());
        if (cursor.getCount()>0)
        {
            if (cursor.moveToFirst()) {
                // Every row is read into the same fields, so when more than one row matches, the
                // last one is what the form shows.
                do {
                    eName.setText(cursor.getString(cursor.getColumnIndex("Full_Name")));
                    ePhone.setText(cursor.getString(cursor.getColumnIndex("Phone")));
                    eAddress.setText(cursor.getString(cursor.getColumnIndex("Address")));
                    eCity.setText(cursor.getString(cursor.getColumnIndex("City")));
                    eCountry.setText(cursor.getString(cursor.getColumnIndex("Country")));
                    eMailAddress.setText(cursor.getString(cursor.getColumnIndex("E_Mail")));
                    bSave.setVisibility(View.GONE);
                    bUpdate.setVisibility(View.VISIBLE);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, so this one listener serves both.
        if(v.getId()==bSave.getId()){

            String name = eName.getText().toString();
            String phone = ePhone.getText().toString();
            String address = eAddress.getText().toString();
            String mail = eMailAddress.getText().toString();
            String city = eCity.getText().toString();
            String country = eCountry.getText().toString();
            String ProfileName = session.getPrefsProfileName();
            String ResumeName = session.getPrefsResumeName();

            // Nothing is written when any field is empty; the field text read above is then simply
            // dropped.
            if(validate(new EditText[]{eName,ePhone,eAddress,eCity,eCountry,eMailAddress})) {
                db.ContactInfo(ResumeName, ProfileName, name, address, phone, mail, city, country);
                DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),ResumeName,ProfileName);
                db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),ProfileName);
                // Switching to Update after the first save makes later taps rewrite the saved row
                // instead of inserting another one.
                bUpdate.setVisibility(View.VISIBLE);
                bSave.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Data Saved!", Toast.LENGTH_SHORT).show();

                bSave.setVisibility(View.GONE);
                bUpdate.setVisibility(View.VISIBLE);
            }
            else
                Toast.makeText(getContext(),"Please Set the Empty Fields", Toast.LENGTH_SHORT).show();
        }
        else if(v.getId()==bUpdate.getId())
        {

            if (validate(new EditText[]{eName,ePhone,eAddress,eCity,eCountry,eMailAddress})){
                String name = eName.getText().toString();
                String phone = ePhone.getText().toString();
                String address = eAddress.getText().toString();
                String mail = eMailAddress.getText().toString();
                String city = eCity.getText().toString();
                String country = eCountry.getText().toString();
                String ProfileName = session.getPrefsProfileName();
                String ResumeName = session.getPrefsResumeName();
                        // Same six values and the same session keys as Save, but passed to the
                        // update call, so an existing row is changed in place.
                        db.UpdateContact_Info(ResumeName,ProfileName,name, address, phone, mail, city,country);
                DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
                db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),ResumeName,ProfileName);
                db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),ProfileName);
                Toast.makeText(getActivity(), "Updated!", Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(getContext(),"Please Set the Empty Fields", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops at the first empty field and returns false; a field holding only spaces counts as
     * filled, and an empty array returns true.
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
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {

        // Each asset view is registered with the ad view before setNativeAd runs at the end, so
        // the ad view knows which child shows which asset.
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

        // Only the first image is shown; with no images the image view keeps whatever the layout
        // gives it.
        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            // INVISIBLE rather than GONE, so the layout keeps the logo's space when the ad has no
            // logo.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }
    private void refreshAd() {
        // Ad unit id is read from string resources, and the builder is set up for content ads
        // only.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getResources().getString(R.string.native_ad_unit_id));

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {

                // Any exception, for example when the fragment is no longer attached to an
                // activity, leaves the placeholder unchanged and is otherwise ignored.
                try {
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getActivity().getLayoutInflater()
                            .inflate(R.layout.ad_content, null);

                    populateContentAdView(nativeContentAd, adView);
                    // Clearing the placeholder first means it holds only the newest loaded ad.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
                catch (Exception e)
                {

                }


            }
        });

        // A failed load does nothing, so the placeholder keeps whatever it already holds.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
