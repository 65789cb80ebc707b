package com.lanmera.resume.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Lists saved profile names with their last update time and a delete button per row.
 */
public class ProfileListAdapter extends ArrayAdapter<String> {
	
	private final String[] profileNames;
	private Activity context;
	
	private InterstitialAd mInterstitialAd;
	Dialog deleteDialog;
	
	SessionManager session;
	DbHelper db;
	
	public ProfileListAdapter(Activity context, String[] names) {
		super(context, R.layout.activity_profile_list_adapter, names);
		this.profileNames = names;
		this.context = context;	
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// These fields are replaced on every row, so the dialog and delete code use the instances
		// from the most recent getView call.
		db = new DbHelper(getContext());	
		session = new SessionManager(getContext());
		
		//Create the Interstitial ad.
		mInterstitialAd = new InterstitialAd(context); 
		mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id)); //Set Ad Id
		mInterstitialAd.setAdListener(new AdListener() { //Set AdListener
           @Override
           public void onAdClosed() {
        	   requestNewInterstitial();        	   
        	   DeleteProfile(position);
           }
		});
		
		//Load a new Interstitial ad to be ready for the next time. 
		if(!session.isRemoveAds())
			requestNewInterstitial();
		
		//Inflate list item from the layout
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.activity_profile_list_adapter, null);
		
		//Set Delete Button Click Event
		RelativeLayout menuButton = (RelativeLayout) rowView.findViewById(R.id.delete);
		menuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DeletePopUp(position); //Ask for confirmation before deleting the profile
			}
		});
		
		//Set Profile Name
		TextView resumeName = (TextView) rowView.findViewById(R.id.pName);
		resumeName.setText(profileNames[position]);
		
		//Set Last Update
		TextView lastUpdate = (TextView) rowView.findViewById(R.id.pLastUpdate);
		lastUpdate.setText(db.getProfileLastUpdate(profileNames[position]));
		
		return rowView;
	}
	
	private void DeletePopUp(final Integer position) {
		
		//Build the delete confirmation dialog
		deleteDialog = new Dialog(getContext(), R.style.Theme_Dialog);
		deleteDialog.setContentView(R.layout.dialog_delete);    
		deleteDialog.setCancelable(false); //disable outside click close
		
		//Cancel delete profile 
		RelativeLayout actionEdit = (RelativeLayout) deleteDialog.findViewById(R.id.layout_create);
		actionEdit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		
		//delete profile 
		RelativeLayout actionDelete = (RelativeLayout) deleteDialog.findViewById(R.id.layout_no);
		actionDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Show the ad.
            	if(mInterstitialAd.isLoaded() && !session.isRemoveAds()) {
            		//Delete the profile chosen in this dialog once the ad is closed
            		mInterstitialAd.setAdListener(new AdListener() {
            			@Override
            			public void onAdClosed() {
            				requestNewInterstitial();
            				DeleteProfile(position);
            			}
            		});
                	mInterstitialAd.show();  
                }
                else{
                	// Without a loaded ad, or with ads removed, the profile is deleted at once.
                	DeleteProfile(position);
                }
			}
		});

		//now that the dialog is set up, it's time to show it    
		deleteDialog.show();
	}
	
	public void DeleteProfile(int position){
			
		//delete profile
		String[] pNames = db.getProfileNames();
		// The position comes from the list row but indexes the names returned by the database, so
		// both must be in the same order as when the list was built.
		db.DeleteByProfile(pNames[position], getContext());
		
		//Restart ProfileList	
		String[] profileName = db.getProfileNames();
		int n = profileName.length;		
		
		// With no profiles left, the stored resume name, profile name and last update are cleared
		// to empty strings.
		if(n==0){
			session.setPrefsResumeName("");
			session.setPrefsProfileName("");
			session.setLastUpdate("");
			
			deleteDialog.dismiss();
			
			//Restart ProfileList
			context.startActivity(new Intent(context, ProfileList.class));
			context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			context.finish();
		}
		else {					
			// The last remaining profile becomes current, e.g. with three profiles, deleting one
			// leaves n=2 and profileName[1] is selected.
			session.setPrefsProfileName(profileName[n-1]);
			session.setLastUpdate(db.getProfileLastUpdate(profileName[n-1]));
			
			deleteDialog.dismiss();
			
			//Restart ProfileList
			context.startActivity(new Intent(context, ProfileList.class));
			context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			context.finish();
		}		
	}
	
	// Invoke loadAd() to load an ad. This will start loading the
	// ad in the background.
    private void requestNewInterstitial() { 
    	AdRequest adRequest = new AdRequest.Builder()
    	        .addTestDevice("B241DDD9F4DE8292E08841DB36CE3223") //Demo Htc Amaze
    	        .addTestDevice("7ADDA3BF99370927BE937774C9CDD1F4") //Oppo N1
    	        .addTestDevice("4DF77E128F80353ED38FC826222C89E7") //Samsung Note 2
    	        .addTestDevice("B44D72892A217935F80619FE58D8460A") //Samsung Grand 2
    	        .addTestDevice("BA957F546180357633B753C134B0025A") //Karbonn A12			
    	        .build();
    	mInterstitialAd.loadAd(adRequest);
    }
}
