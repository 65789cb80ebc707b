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
import android.widget.RelativeLayout;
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
 * Row adapter for the entry titles of one resume section. Every ninth row, starting at row 0, also
 * carries a native ad unless ads have been removed.
 */
public class MultiSelected_Adapter extends ArrayAdapter<String> {
    Dialog dialog;
    DbHelper db;
    SessionManager session;
    String[] names;
    private final String[] DegreeTitles;
    private Activity context;


    public MultiSelected_Adapter(Activity context, String[] degreeTitles2) {
        super(context, R.layout.multiselected_adapter, degreeTitles2);
        this.DegreeTitles = degreeTitles2;
        this.context = context;
    }

    /**
     * Every call inflates a fresh row and ignores the recycled view. For ad rows it also starts a
     * new ad request. Both layouts must contain deleteTitle and TitleName, because those are
     * looked up on whichever one was inflated.
     */
    public View getView(final int position, View view, ViewGroup parent) {
        View view1;
        this.db = new DbHelper(getContext());
        this.session = new SessionManager(getContext());
        LayoutInflater inflater = this.context.getLayoutInflater();
        // Rows 0, 9, 18 and so on get the ad layout. The title is still shown, so positions stay
        // one-to-one with DegreeTitles.
        if (position % 9 == 0 && !this.session.isRemoveAds()) {
            view1 = inflater.inflate(R.layout.multiselected_adapter_native, null);
            refreshAd(view1);
        } else {
            view1 = inflater.inflate(R.layout.multiselected_adapter, null);
        }
        ((ImageView) view1.findViewById(R.id.deleteTitle)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The row position is captured here and used later as an index into a freshly
                // loaded title array.
                MultiSelected_Adapter.this.DeletePopUp(Integer.valueOf(position));
            }
        });
        ((TextView) view1.findViewById(R.id.TitleName)).setText(this.DegreeTitles[position]);
        return view1;
    }


    /**
     * Confirmation dialog for deleting one entry. It cannot be cancelled, so only its two buttons
     * act on it.
     */
    private void DeletePopUp(final Integer position) {
        this.dialog = new Dialog(getContext(), R.style.Theme_Dialog);
        this.dialog.setContentView(R.layout.dialog_delete);
        this.dialog.setCancelable(false);
        ((RelativeLayout) this.dialog.findViewById(R.id.layout_create)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MultiSelected_Adapter.this.dialog.dismiss();
            }
        });
        ((RelativeLayout) this.dialog.findViewById(R.id.layout_no)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The titles are reloaded from the database and indexed by the row position. This
                // relies on the database returning them in the same order the adapter was given.
                // Only section codes 1, 2, 4 and 6 delete anything. For any other code nothing
                // happens and the dialog stays open.
                Intent intent;
                switch (MultiSelected_Adapter.this.session.getCurrent_Fragment()) {
                    case 1:
                        MultiSelected_Adapter.this.names = MultiSelected_Adapter.this.db.getAcademicTitles(MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getPrefsResumeName());
                        MultiSelected_Adapter.this.db.MultipleDelete(MultiSelected_Adapter.this.session.getPrefsResumeName(), MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getCurrent_Fragment(), MultiSelected_Adapter.this.names[position]);
                        // The hosting activity is restarted and the current one finished, so the
                        // list is rebuilt from the database after the delete.
                        intent = new Intent(MultiSelected_Adapter.this.context, ScrollableTabsActivity.class);
                        MultiSelected_Adapter.this.context.startActivity(intent);
                        MultiSelected_Adapter.this.context.overridePendingTransition(17432576, 17432577);
                        MultiSelected_Adapter.this.dialog.dismiss();
                        MultiSelected_Adapter.this.context.finish();
                        return;
                    case 2:
                        MultiSelected_Adapter.this.names = MultiSelected_Adapter.this.db.getExperienceTitles(MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getPrefsResumeName());
                        MultiSelected_Adapter.this.db.MultipleDelete(MultiSelected_Adapter.this.session.getPrefsResumeName(), MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getCurrent_Fragment(), MultiSelected_Adapter.this.names[position]);
                        intent = new Intent(MultiSelected_Adapter.this.context, ScrollableTabsActivity.class);
                        MultiSelected_Adapter.this.context.startActivity(intent);
                        MultiSelected_Adapter.this.context.overridePendingTransition(17432576, 17432577);
                        MultiSelected_Adapter.this.dialog.dismiss();
                        MultiSelected_Adapter.this.context.finish();
                        break;
                    case 4:
                        MultiSelected_Adapter.this.names = MultiSelected_Adapter.this.db.getProjectTitles(MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getPrefsResumeName());
                        MultiSelected_Adapter.this.db.MultipleDelete(MultiSelected_Adapter.this.session.getPrefsResumeName(), MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getCurrent_Fragment(), MultiSelected_Adapter.this.names[position]);
                        intent = new Intent(MultiSelected_Adapter.this.context, ScrollableTabsActivity.class);
                        MultiSelected_Adapter.this.context.startActivity(intent);
                        MultiSelected_Adapter.this.context.overridePendingTransition(17432576, 17432577);
                        MultiSelected_Adapter.this.dialog.dismiss();
                        MultiSelected_Adapter.this.context.finish();
                        return;
                    case 6:
                        MultiSelected_Adapter.this.names = MultiSelected_Adapter.this.db.getReferenceTitles(MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getPrefsResumeName());
                        MultiSelected_Adapter.this.db.MultipleDelete(MultiSelected_Adapter.this.session.getPrefsResumeName(), MultiSelected_Adapter.this.session.getPrefsProfileName(), MultiSelected_Adapter.this.session.getCurrent_Fragment(), MultiSelected_Adapter.this.names[position]);
                        intent = new Intent(MultiSelected_Adapter.this.context, ScrollableTabsActivity.class);
                        MultiSelected_Adapter.this.context.startActivity(intent);
                        MultiSelected_Adapter.this.context.overridePendingTransition(17432576, 17432577);
                        MultiSelected_Adapter.this.dialog.dismiss();
                        MultiSelected_Adapter.this.context.finish();
                        return;
                    default:
                        return;
                }
            }
        });
        this.dialog.show();
    }

    /**
     * The asset views are registered on the ad view first, and the ad is attached last, once every
     * asset is filled in.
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
        // With no images, the image view keeps whatever its layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        // A logo is optional. The logo view is hidden when there is none and shown when there is
        // one.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(4);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(0);
        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Loads one content ad into this row's fl_adplaceholder when it arrives.
     */
    private void refreshAd(final View view1) {
        new AdLoader.Builder(getContext(), this.context.getResources().getString(R.string.native_ad_unit_id)).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                try {
                    FrameLayout frameLayout1 = (FrameLayout) view1.findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) MultiSelected_Adapter.this.context.getLayoutInflater().inflate(R.layout.ad_content, null);
                    MultiSelected_Adapter.this.populateContentAdView(nativeContentAd, adView);
                    // Clearing the placeholder first keeps it to a single ad view.
                    frameLayout1.removeAllViews();
                    frameLayout1.addView(adView);
                } catch (Exception e) {
                }
            }
        }).withAdListener(new AdListener() {
            // On failure the placeholder keeps its layout content.
            public void onAdFailedToLoad(int i) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
