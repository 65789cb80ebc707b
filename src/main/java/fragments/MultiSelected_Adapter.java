/*
 * Shows one row per entry title of the resume section picked in the session, mixes native content
 * ads into some rows, and lets each row's entry be deleted. getView inflates a plain or an ad
 * layout, sets the title and wires the row's delete control to DeletePopUp. DeletePopUp asks for
 * confirmation, removes the entry through DbHelper and restarts ScrollableTabsActivity. For ad
 * rows, refreshAd requests an ad asynchronously and populateContentAdView binds it into the row's
 * placeholder.
 */
package fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.List;

/**
 * The titles array must hold the same titles, in the same order, as the DbHelper query for the
 * session's current fragment, because a delete looks the title up again by row position in a fresh
 * query result.
 */
public class MultiSelected_Adapter extends ArrayAdapter<String> {
    Dialog dialog;
    DbHelper db;
    SessionManager session;
    /**
     * Titles reloaded from the database when a delete is confirmed; only the entry at the clicked
     * position is used.
     */
    String[] names;
    private final String[] titles;
    private Activity context;


    public MultiSelected_Adapter(Activity context, String[] titles) {
        super(context, R.layout.multiselected_adapter, titles);
        this.titles = titles;
        this.context = context;
    }

    /**
     * Each call inflates a new row instead of reusing the recycled view and builds new DbHelper
     * and SessionManager objects, so the ad check and any ad request run again whenever a row
     * comes into view. Both layouts are wired the same way below, so the ad layout also needs
     * deleteTitle and TitleName views.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView;
        db = new DbHelper(getContext());
        session = new SessionManager(getContext());
        LayoutInflater inflater = context.getLayoutInflater();
        // Rows 0, 9, 18 and so on get the ad layout. The title is still shown, so positions stay
        // one-to-one with titles.
        if (position % 9 == 0 && !session.isRemoveAds()) {
            rowView = inflater.inflate(R.layout.multiselected_adapter_native, null);
            refreshAd(rowView);
        } else {
            rowView = inflater.inflate(R.layout.multiselected_adapter, null);
        }
        rowView.findViewById(R.id.deleteTitle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeletePopUp(position);
            }
        });
        ((TextView) rowView.findViewById(R.id.TitleName)).setText(titles[position]);
        return rowView;
    }


    /**
     * The dialog cannot be cancelled, so only its two buttons close it: layout_create just
     * dismisses it, while layout_no performs the delete.
     */
    private void DeletePopUp(final Integer position) {
        dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.layout_create).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.layout_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The fragment number picks the title query and is also passed to MultipleDelete.
                // Any number other than 1, 2, 4 or 6 makes the button do nothing and leaves the
                // dialog open.
                switch (session.getCurrent_Fragment()) {
                    case 1:
                        names = db.getAcademicTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                        // The title at the row's position identifies the entry, passed with the
                        // session's resume and profile names; e.g. row 2 of titles {A, B, C}
                        // deletes C.
                        db.MultipleDelete(session.getPrefsResumeName(), session.getPrefsProfileName(), session.getCurrent_Fragment(), names[position]);
                        // The list is not updated in place: the host activity is started again
                        // with a fade and the current one is finished, so the lists are rebuilt
                        // from the database.
                        context.startActivity(new Intent(context, ScrollableTabsActivity.class));
                        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        dialog.dismiss();
                        context.finish();
                        return;
                    case 2:
                        names = db.getExperienceTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                        db.MultipleDelete(session.getPrefsResumeName(), session.getPrefsProfileName(), session.getCurrent_Fragment(), names[position]);
                        context.startActivity(new Intent(context, ScrollableTabsActivity.class));
                        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        dialog.dismiss();
                        context.finish();
                        break;
                    case 4:
                        names = db.getProjectTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                        db.MultipleDelete(session.getPrefsResumeName(), session.getPrefsProfileName(), session.getCurrent_Fragment(), names[position]);
                        context.startActivity(new Intent(context, ScrollableTabsActivity.class));
                        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        dialog.dismiss();
                        context.finish();
                        return;
                    case 6:
                        names = db.getReferenceTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                        db.MultipleDelete(session.getPrefsResumeName(), session.getPrefsProfileName(), session.getCurrent_Fragment(), names[position]);
                        context.startActivity(new Intent(context, ScrollableTabsActivity.class));
                        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        dialog.dismiss();
                        context.finish();
                        return;
                    default:
                        return;
                }
            }
        });
        dialog.show();
    }

    /**
     * Each asset view is registered with the ad view before setNativeAd is called at the end, so
     * the SDK can associate each asset with the view showing it.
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
        // Only the first image is shown; with no images the image view keeps its layout content.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        // INVISIBLE rather than GONE keeps the logo's space, so the ad layout does not shift when
        // an ad has no logo.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * The listener runs later, possibly after the row has scrolled away, and then fills the
     * placeholder of the row view captured here.
     */
    private void refreshAd(final View rowView) {
        new AdLoader.Builder(getContext(), context.getResources().getString(R.string.native_ad_unit_id)).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                // Any exception while inflating or binding is caught and dropped, leaving the row
                // without an ad, and the same happens when loading fails because onAdFailedToLoad
                // does nothing.
                try {
                    FrameLayout adPlaceholder = (FrameLayout) rowView.findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) context.getLayoutInflater().inflate(R.layout.ad_content, null);
                    populateContentAdView(nativeContentAd, adView);
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                } catch (Exception e) {
                }
            }
        }).withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
