/*
 * Shows one row per PDF file name and, unless the session says ads are removed, puts a native
 * content ad into every ninth row, which still shows its name. getView inflates a fresh row on
 * each call without reusing convertView. For an ad row it calls refreshAd, which requests an ad
 * asynchronously. Once an ad arrives, refreshAd fills an ad_content view through
 * populateContentAdView and puts it into that row's placeholder.
 */
package com.lanmera.resume.maker;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class GeneratedPDFAdapter extends ArrayAdapter<String> {

    private final List<String> pdfNames;
    private Activity context;
    Dialog d;
    DbHelper db;
    SessionManager session;

    public GeneratedPDFAdapter(Activity context, List<String> names) {

        super(context, R.layout.activity_generated_pdfadapter, names);
        this.pdfNames = names;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        db = new DbHelper(getContext());
        session = new SessionManager(getContext());
        final View rowView;
        LayoutInflater inflater = context.getLayoutInflater();

        // Positions 0, 9, 18 and so on get the native layout, which also needs a pdfName view
        // because the name is set on both layouts. A new ad request is made every time such a row
        // is drawn, including when it scrolls back into view.
        if (position % 9 == 0 && (!session.isRemoveAds())) {
            rowView = inflater.inflate(R.layout.activity_generated_pdfadapter_native, null);
            refreshAd(rowView);
        } else {
            rowView = inflater.inflate(R.layout.activity_generated_pdfadapter, null);
        }

        TextView pdfName = (TextView) rowView.findViewById(R.id.pdfName);

        pdfName.setText(pdfNames.get(position));

        return rowView;
    }

    /**
     * Each asset view is registered before its text is set, so the SDK knows which view holds the
     * headline, body and so on. setNativeAd comes last, after the views are filled.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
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

        // Only the first image is shown. With no images, the image view keeps whatever its layout
        // gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // The logo may be missing, so it is checked.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }


    private void refreshAd(final View view) {

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), context.getResources().getString(R.string.native_ad_unit_id));

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                // Runs when the ad arrives, possibly after the row has left the screen. The
                // captured view is still the row the ad was requested for, because rows are never
                // reused. Any exception while inflating or filling is swallowed, and the row keeps
                // its placeholder.
                try {
                    FrameLayout fl_adplaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) context.getLayoutInflater().inflate(R.layout.ad_content, null);
                    populateContentAdView(nativeContentAd, adView);
                    fl_adplaceholder.removeAllViews();
                    fl_adplaceholder.addView(adView);
                } catch (Exception ignored) {

                }
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are ignored; the placeholder stays as it is.
            }
        }).build();

        AdRequest request = new AdRequest.Builder()
                .build();

        adLoader.loadAd(request);

    }

}
