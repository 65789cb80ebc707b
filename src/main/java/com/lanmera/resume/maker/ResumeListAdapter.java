/*
 * Backs the resume list screen: each row shows a resume's name, photo and last-update time for the
 * profile held in SessionManager, with buttons to copy, rename or delete that resume. Row
 * positions are turned back into resume names by re-reading ResumeNamesByProfileName, so the array
 * given to the constructor must be in the same order as that query. Copy and rename open a dialog,
 * check that the typed name is free with CheckResumeInDBorNot, then rewrite rows through DbHelper
 * and copy or rename files under the external-storage Resume Builder folder. A delete may first
 * show an interstitial ad, and then finishes in the ad's close callback. Every completed change
 * starts ResumeList again and finishes the current activity, so the list is rebuilt from the
 * database.
 */
package com.lanmera.resume.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Array adapter over resume names that also carries the dialog state, ad and shared fields that
 * the row buttons use.
 */
public class ResumeListAdapter extends ArrayAdapter<String> {
	
	private final String[] resumeNames;
	/**
	 * Recreated on every getView call, so the popups and deleteResume use whichever instance the
	 * last drawn row left here.
	 */
	DbHelper db;
	SessionManager session;
	/**
	 * Filled from the database by a popup and read later by CopyResume and the rename handler, so
	 * those only work after a popup has set it.
	 */
	String[] names;
	/**
	 * Holds the most recently opened dialog; deleteResume dismisses this one.
	 */
	Dialog d;
	/**
	 * Set by the copy popup's create handler before CopyResume runs, and read there as the new
	 * resume's name.
	 */
	String Resume_Name;
	/**
	 * Reused inside CopyResume, first for the photo file and then for the signature file.
	 */
	String sourcePath;
	String destPath;
	/**
	 * Replaced by a new instance on every getView, so a click uses the ad built for the most
	 * recently drawn row.
	 */
	private InterstitialAd mInterstitialAd;
	// The row whose delete was confirmed; onAdClosed deletes this one, whichever row was drawn last.
	private int deletePosition;
	private Activity context;
	
	public ResumeListAdapter(Activity context, String[] resumeNames) {
		super(context,R.layout.activity_resume_list_adapter,resumeNames);
		this.resumeNames=resumeNames;
		this.context=context;
	}

	@NonNull
	@Override
	public View getView(final int i,View view,@NonNull ViewGroup parent) {
		// The database helper, session and interstitial are rebuilt each time a row is drawn; the
		// listener set below is how a delete that shows an ad gets carried out.
		db=new DbHelper(getContext());
		session=new SessionManager(getContext());
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(context.getResources().getString(
				R.string.interstitial_ad_unit_id));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				// The next ad is requested before deleting, so a later delete can show one;
				// deleteResume then restarts the activity.
				requestNewInterstitial();
				deleteResume(deletePosition);
			}
		});

		// Ads are only requested when the user has not removed them; with no request, isLoaded
		// stays false and DeletePopUp deletes at once.
		if (!session.isRemoveAds()) {
			requestNewInterstitial();
		}

		LayoutInflater inflater=context.getLayoutInflater();
		// The recycled view argument is ignored; every call inflates a new row.
		View listViewItem=inflater.inflate(R.layout.activity_resume_list_adapter,null);

		TextView templateName = (TextView) listViewItem.findViewById(R.id.rName);
		templateName.setText(resumeNames[i]);

//		Copy Resume

		RelativeLayout btnCopy=(RelativeLayout)listViewItem.findViewById(R.id.btnCopy);
		btnCopy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ResumePopUp(i);
			}
		});

		ImageView resumeImage=(ImageView)listViewItem.findViewById(R.id.resumeImage);
		String imagePath;
		Cursor cursor=db.getPhotoPathByResume(resumeNames[i],session.getPrefsProfileName());
		// moveToFirst just returns false when no row matches, and the count check below then skips
		// loading a photo.
		cursor.moveToFirst();
		if(cursor.getCount()>0) {
			imagePath = cursor.getString(cursor.getColumnIndex("Photo_Path"));
			File imgFile=new File(imagePath);
			// When there is no row or the file is gone, the image view keeps whatever its layout
			// sets.
			if (imgFile.exists()) {
				Uri imageUri=Uri.fromFile(imgFile);
				// Memory and network caching are off so that a photo replaced at the same path
				// shows fresh; the placeholder shows until it loads.
				Picasso.with(getContext()).load(imageUri).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.dummy_img).into(resumeImage);
			}
		}
		cursor.close();

		TextView last_updated = (TextView) listViewItem.findViewById(R.id.rLastUpdate);
		// The last-update text comes straight from the database for this resume under the current
		// profile.
		last_updated.setText(db.getResumeLastUpdate(resumeNames[i],session.getPrefsProfileName()));

//		Delete Resume
		RelativeLayout btndelete = (RelativeLayout) listViewItem.findViewById(R.id.rdelete);
		btndelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				DeletePopUp(i);
			}
		});

		RelativeLayout btnedit = (RelativeLayout) listViewItem.findViewById(R.id.edit);
		btnedit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				editResumeName(i);
			}
		});
		return listViewItem;
	}

// Delete pop-up
private void DeletePopUp(final Integer i) {
	// Not cancelable, so only the two buttons below close it.
	d = new Dialog(getContext(),R.style.Theme_Dialog);
	d.setContentView(R.layout.dialog_delete);
	d.setCancelable(false);

	RelativeLayout cancel = (RelativeLayout) d.findViewById(R.id.layout_create);
	cancel.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			d.dismiss();
		}
	});

	// This button confirms the delete.
	RelativeLayout delete = (RelativeLayout) d.findViewById(R.id.layout_no);
	delete.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			deletePosition = i;
			// Example: if an ad is loaded and ads are not removed, the ad shows and the delete
			// waits until it closes; if ads are removed or none is loaded, deleteResume runs now.
			if (mInterstitialAd.isLoaded()) {
				if (!session.isRemoveAds()) {
					mInterstitialAd.show();
				} else {
					deleteResume(i);
				}
			} else {
				deleteResume(i);
			}

		}
	});
	d.show();
}

// pop up for copying a resume
private void ResumePopUp(final Integer i) {

	d = new Dialog(getContext(),R.style.Theme_Dialog);
	d.setContentView(R.layout.copy_resume_popup);
	d.setCancelable(false);

	final EditText RName = (EditText) d.findViewById(R.id.newCopyName);

	// Names are re-read from the database and indexed by row position, which relies on the
	// adapter's array having the same order.
	names=db.ResumeNamesByProfileName(session.getPrefsProfileName());

	// The field is prefilled with the current name, so pressing create without editing finds that
	// name in the database and shows the error.
	RName.setText(names[i]);

	//Cancel Button
	RelativeLayout cancel = (RelativeLayout) d.findViewById(R.id.layout_no);
	cancel.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			d.dismiss();
		}
	});

	RelativeLayout create = (RelativeLayout) d.findViewById(R.id.layout_create);
	create.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {

			// Stored in the field, not a local, because CopyResume reads the new name from
			// Resume_Name.
			Resume_Name = RName.getText().toString();
			if (CheckResumeInDBorNot(Resume_Name,session.getPrefsProfileName())) {

				// The dialog closes before the copy; the activity then restarts so the new entry
				// appears in the list.
				d.dismiss();
				CopyResume(i);

				context.startActivity(new Intent(context, ResumeList.class));
				context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				context.finish();
				
			} else {

				RName.setError("This copy already exists!");

			}

		}
	});
	d.show();
}



//Check Resume Name in DB or not
public boolean CheckResumeInDBorNot(String name,String userName) {
	Cursor cursor = db.validateResumeName(name,userName);
	if (cursor.getCount() > 0) {
		cursor.close();
		return false;
	}
	cursor.close();
	return true;
}

// Edit Resume Name
public void editResumeName(final Integer i) { // Edit Name pop_up
	// Unlike the other two dialogs, this one is left cancelable.
	d = new Dialog(getContext(),R.style.Theme_Dialog);
	d.setContentView(R.layout.edit_resume_name);

	final EditText RName = (EditText) d.findViewById(R.id.newName);

	names=db.ResumeNamesByProfileName(session.getPrefsProfileName());

	RName.setText(names[i]);

	//Cancel Button
	RelativeLayout cancel = (RelativeLayout) d.findViewById(R.id.layout_no);
	cancel.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			d.dismiss();

		}
	});
	// Save Button
	RelativeLayout create = (RelativeLayout) d.findViewById(R.id.layout_create);
	create.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {

			// This local shadows the field of the same name, so a rename leaves the field that
			// CopyResume reads untouched.
			String Resume_Name = RName.getText().toString();

			String ProfileName=session.getPrefsProfileName();

			if (CheckResumeInDBorNot(Resume_Name,ProfileName)) {


				// Formats as abbreviated month, two-digit day, 12-hour time and AM/PM marker; each
				// timestamp below reads the clock again.
				@SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
				// Every table keyed by resume name is moved from names[i] to the new name under
				// the same profile.
				db.UpdateResumeName(Resume_Name, names[i],ProfileName,dateFormat.format(Calendar.getInstance().getTime()));
				db.UpdateResumeNameInAcademics(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInActivities(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInContactInfo(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInExperience(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInMission(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInDisplayPhoto(Resume_Name, names[i],ProfileName);

				db.UpdateResumeNameInProject(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInReference(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInSignature(Resume_Name, names[i],ProfileName);
				db.UpdateResumeNameInCover_Letter(Resume_Name, names[i],ProfileName);
				// These run after the name updates and receive only the new name, so they act on
				// rows that are already renamed.
				db.UpdatePathForDisplayPhoto(Resume_Name,ProfileName);
				db.UpdatePathForSignature(Resume_Name,ProfileName);
				db.setResumeLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),Resume_Name,ProfileName);
				db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),ProfileName);
				session.setLastUpdate(dateFormat.format(Calendar.getInstance().getTime()));
				// The renamed resume becomes the session's current resume.
				session.setPrefsResumeName(Resume_Name);
				File renameFrom = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + ProfileName + File.separator + names[i]);
				File renameTo = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + ProfileName + File.separator + Resume_Name);
				// File.renameTo returns false, for example, when the old folder does not exist;
				// the toast shows only on success.
				if (renameFrom.renameTo(renameTo)) {
					Toast.makeText(d.getContext(), "Successfully Updated!", Toast.LENGTH_SHORT).show();
				}

				File signrenameFrom = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + ProfileName + File.separator + "Resume Signatures" + File.separator + names[i] + ".png");
				File signrenameTo = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator +  ProfileName + File.separator + "Resume Signatures" + File.separator + Resume_Name + ".png");

				// The result is ignored; when there is no signature file, nothing is renamed.
				signrenameFrom.renameTo(signrenameTo);

				File imgrenameFrom = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + ProfileName + File.separator + "Resume Photos" + File.separator + names[i] + ".png");
				File imgrenameTo = new File(Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + ProfileName + File.separator + "Resume Photos" + File.separator + Resume_Name + ".png");
				// Displays a message notifying the user of the successful renaming of the resume
				if (imgrenameFrom.renameTo(imgrenameTo)) {
					Toast.makeText(d.getContext(), "Successfully Renamed!", Toast.LENGTH_SHORT).show();
				}


				//startActivity

				d.dismiss();

				// Starting ResumeList again and finishing this activity rebuilds the list with the
				// new name.
				context.startActivity(new Intent(context, ResumeList.class));
				context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				context.finish();

			} else {

				RName.setError("Name already exists");

			}

		}
	});
	d.show();
}

	/**
	 * Must run after ResumePopUp has set Resume_Name and names. It creates the new resume row,
	 * then for each section table re-inserts every row of the source resume names[i] under
	 * Resume_Name, keeping each row's Profile_Name.
	 */
	public void CopyResume(Integer i){

		DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");

		db.CreateResume(Resume_Name,session.getPrefsProfileName(), dateFormat.format(Calendar.getInstance().getTime()));
		session.setLastUpdate(dateFormat.format(Calendar.getInstance().getTime()));
		db.setProfileLastUpdate(dateFormat.format(Calendar.getInstance().getTime()),session.getPrefsProfileName());


		Cursor academicsCursor = db.getAcademics(names[i],session.getPrefsProfileName());
		// moveToFirst is false for an empty section, so nothing is inserted for it.
		if(academicsCursor.moveToFirst()){
			do {
				db.AcademicDetails(Resume_Name,academicsCursor.getString(academicsCursor.getColumnIndex("Profile_Name")),academicsCursor.getString(academicsCursor.getColumnIndex("Degree")),academicsCursor.getString(academicsCursor.getColumnIndex("Institute")),academicsCursor.getString(academicsCursor.getColumnIndex("Marks_type")),academicsCursor.getString(academicsCursor.getColumnIndex("Marks")),academicsCursor.getString(academicsCursor.getColumnIndex("Passing_Status")),academicsCursor.getString(academicsCursor.getColumnIndex("Passing_Year")));
			} while (academicsCursor.moveToNext());
		}
		academicsCursor.close();

		Cursor activitiesCursor = db.getActivities(names[i],session.getPrefsProfileName());
		if(activitiesCursor.moveToFirst()){
			do {
				db.Activities(Resume_Name,activitiesCursor.getString(activitiesCursor.getColumnIndex("Profile_Name")),activitiesCursor.getString(activitiesCursor.getColumnIndex("Interests")),activitiesCursor.getString(activitiesCursor.getColumnIndex("Skills")),activitiesCursor.getString(activitiesCursor.getColumnIndex("Strengths")), activitiesCursor.getString(activitiesCursor.getColumnIndex("Hobbies")));
			} while (activitiesCursor.moveToNext());
		}
		activitiesCursor.close();

		Cursor contactCursor = db.getContact_Information(names[i],session.getPrefsProfileName());
		if(contactCursor.moveToFirst()){
			do {
				db.ContactInfo(Resume_Name,contactCursor.getString(contactCursor.getColumnIndex("Profile_Name")),contactCursor.getString(contactCursor.getColumnIndex("Full_Name")),contactCursor.getString(contactCursor.getColumnIndex("Address")),contactCursor.getString(contactCursor.getColumnIndex("Phone")),contactCursor.getString(contactCursor.getColumnIndex("E_Mail")),contactCursor.getString(contactCursor.getColumnIndex("City")),contactCursor.getString(contactCursor.getColumnIndex("Country")));
			} while (contactCursor.moveToNext());
		}
		contactCursor.close();

		Cursor experienceCursor = db.getExperience(names[i],session.getPrefsProfileName());
		if(experienceCursor.moveToFirst()){
			do {
				db.ExperienceDetails(Resume_Name,experienceCursor.getString(experienceCursor.getColumnIndex("Profile_Name")),experienceCursor.getString(experienceCursor.getColumnIndex("Organization")),experienceCursor.getString(experienceCursor.getColumnIndex("Designation")),experienceCursor.getString(experienceCursor.getColumnIndex("Employment_Status")),experienceCursor.getString(experienceCursor.getColumnIndex("Duration_From")),experienceCursor.getString(experienceCursor.getColumnIndex("Duration_To")),experienceCursor.getString(experienceCursor.getColumnIndex("Role")));
			} while (experienceCursor.moveToNext());
		}
		experienceCursor.close();

		Cursor missionCursor = db.getMission(names[i],session.getPrefsProfileName());
		if(missionCursor.moveToFirst()){
			do {
				db.CareerObjective(Resume_Name,missionCursor.getString(missionCursor.getColumnIndex("Profile_Name")),missionCursor.getString(missionCursor.getColumnIndex("Objective")),missionCursor.getString(missionCursor.getColumnIndex("Declaration")),missionCursor.getString(missionCursor.getColumnIndex("Date")),missionCursor.getString(missionCursor.getColumnIndex("Place")));
			} while (missionCursor.moveToNext());
		}
		missionCursor.close();

		Cursor projectCursor = db.getProject(names[i],session.getPrefsProfileName());
		if(projectCursor.moveToFirst()){
			do {
				db.ProjectDetails(Resume_Name,projectCursor.getString(projectCursor.getColumnIndex("Profile_Name")),projectCursor.getString(projectCursor.getColumnIndex("Project_Title")),projectCursor.getString(projectCursor.getColumnIndex("Description")),projectCursor.getString(projectCursor.getColumnIndex("Role")),projectCursor.getString(projectCursor.getColumnIndex("Duration")),projectCursor.getString(projectCursor.getColumnIndex("Team_Size")));
			} while (projectCursor.moveToNext());
		}
		projectCursor.close();

		Cursor referenceCursor = db.getReference(names[i],session.getPrefsProfileName());
		if(referenceCursor.moveToFirst()){
			do {
				db.Reference(Resume_Name,referenceCursor.getString(referenceCursor.getColumnIndex("Profile_Name")),referenceCursor.getString(referenceCursor.getColumnIndex("Full_Name")),referenceCursor.getString(referenceCursor.getColumnIndex("E_Mail")),referenceCursor.getString(referenceCursor.getColumnIndex("Designation")),referenceCursor.getString(referenceCursor.getColumnIndex("Organization")),referenceCursor.getString(referenceCursor.getColumnIndex("Phone")));
			} while (referenceCursor.moveToNext());
		}
		referenceCursor.close();

		sourcePath = Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + session.getPrefsProfileName() + File.separator + "Resume Photos" + File.separator +names[i] + ".png";
		destPath = Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + session.getPrefsProfileName() + File.separator + "Resume Photos" + File.separator +Resume_Name + ".png";
		File src = new File(sourcePath);
		File dest = new File(destPath);
		// The photo file is copied only when the source exists; a copy failure is printed and the
		// method continues.
		if (src.exists()) {
			try {
				copyFileUsingFileChannels(src,dest);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Cursor photoCursor = db.getPhotoPathByResume(names[i],session.getPrefsProfileName());
		if(photoCursor.moveToFirst()){
			do {
				// Each copied photo row points at destPath, the new resume's file path, whether or
				// not the file copy above ran.
				db.DisplayPhoto(Resume_Name,photoCursor.getString(photoCursor.getColumnIndex("Profile_Name")),destPath);
			} while (photoCursor.moveToNext());
		}
		photoCursor.close();

		// destPath is reassigned here, so the photo rows must be written before this line.
		sourcePath = Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + session.getPrefsProfileName() + File.separator + "Resume Signatures" + File.separator +names[i] + ".png";
		destPath = Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + session.getPrefsProfileName() + File.separator + "Resume Signatures" + File.separator +Resume_Name + ".png";
		File signatureSrc = new File(sourcePath);
		File signatureDest = new File(destPath);
		if (signatureSrc.exists()) {
			try {
				copyFileUsingFileChannels(signatureSrc,signatureDest);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Cursor signatureCursor = db.getSignature(names[i],session.getPrefsProfileName());
		if(signatureCursor.moveToFirst()){
			do {
				db.Signature(Resume_Name,signatureCursor.getString(signatureCursor.getColumnIndex("Profile_Name")),destPath);
			} while (signatureCursor.moveToNext());
		}
		signatureCursor.close();
	}

	//Copies a file from one location to another using file channels
	private static void copyFileUsingFileChannels(File source, File dest) throws IOException {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
		try {
			inputChannel = new FileInputStream(source).getChannel();
			outputChannel = new FileOutputStream(dest).getChannel();
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
		} finally {
			if (inputChannel != null) {
				inputChannel.close();
			}
			if (outputChannel != null) {
				outputChannel.close();
			}
		}
	}

	/**
	 * Index i is mapped to a name through the current database list, so the position must match
	 * the order ResumeNamesByProfileName returns.
	 */
	public void deleteResume(int i){
		String[] oldNames=db.ResumeNamesByProfileName(session.getPrefsProfileName());
		db.DeleteByResume(oldNames[i],session.getPrefsProfileName(),getContext());

		String[] currentNames=db.ResumeNamesByProfileName(session.getPrefsProfileName());
		// The last remaining name becomes current. Example: with [A, B, C], deleting index 1
		// leaves [A, C], so C and its last-update time go into the session and that time is copied
		// to the profile.
		int lastResume=currentNames.length;
		// displaying last resume if the current one is deleted
		if (lastResume==0){
			// With no resumes left, the session's current resume and last update are blanked and
			// the profile's update time is left as it was.
			session.setPrefsResumeName("");
			session.setLastUpdate("");
		}else {
			session.setPrefsResumeName(currentNames[lastResume-1]);
			session.setLastUpdate(db.getResumeLastUpdate(currentNames[currentNames.length-1],session.getPrefsProfileName()));
			db.setProfileLastUpdate(session.getLastUpdate(),session.getPrefsProfileName());
		}

		// Reached from DeletePopUp or from the ad's close callback, so d is normally the delete
		// dialog.
		d.dismiss();
		// Redirect user to resume list
		context.startActivity(new Intent(context, ResumeList.class));
		context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		context.finish();
	}

	private void requestNewInterstitial() {
		// Devices listed here receive test ads instead of live ones; the request loads into the
		// current mInterstitialAd.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B233CD3C7FC03AC6024F509B2E21116D")
				.addTestDevice("7AD06162143BE4003F6510A542CA077C")
				.addTestDevice("4D46435CC53D49C5CCE9718E6E1DC79D")
				.addTestDevice("B46E07EEE1B6E63BA57B6E012E403E7A")
				.addTestDevice("BA98342D6FBC1D465F46747AB4FAB1A5")
				.build();
		mInterstitialAd.loadAd(adRequest);
	}
}
