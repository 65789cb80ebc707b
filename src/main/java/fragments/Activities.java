/*
 * A fragment that edits four lists for the resume and profile named in the session: interests,
 * skills, strengths and hobbies. Each list is one field from the layout followed by extra rows
 * built in code, and each extra row's EditText is tracked in a per-list collection with a running
 * count. onCreateView reads the stored row, splits each column on commas, and rebuilds the rows
 * from it. onClick joins the fields back with commas, then either inserts or updates the row and
 * stamps the resume and profile with a last-update time. onCreate must run first, because it
 * creates db, session, sp and dp, which later steps use.
 */
package fragments;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.SessionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Activities extends Fragment implements View.OnClickListener {

	/**
	 * Created in onCreate and used by onCreateView to load the row and by onClick to write it.
	 */
	DbHelper db;
	SessionManager session;

	/**
	 * Fixed fields from the layout that hold the first item of each list, which is the text before
	 * the first comma.
	 */
	EditText eInterest, eSkills, eStrength, eHobbies;
	/**
	 * Only one of these is shown at a time. Save inserts a new row and is shown until a stored row
	 * exists; Update rewrites that row.
	 */
	Button bSave, bUpdate;
	LinearLayout ll_interests, ll_skills, ll_strength, ll_hobbies;
	/**
	 * Add icons, one per list. Each is hidden once its list's count reaches 5 and shown again when
	 * a row is removed.
	 */
	ImageView iv_add_interest, iv_add_skills, iv_add_strength, iv_hobbies;

	/**
	 * Each count starts at 1 for the fixed field. Every added row, whether typed or loaded, adds
	 * one, and every cross press takes one away. For example, the fixed field plus four extra rows
	 * gives 5, which hides the add icon.
	 */
	int interestCount = 1;
	int skillsCount = 1;
	int strengthCount = 1;
	int hobbiesCount = 1;
	/**
	 * maxLength caps each extra row at 60 characters through a LengthFilter. sp and dp are filled
	 * in onCreate.
	 */
	int maxLength = 60, sp, dp;

	/**
	 * Extra-row fields kept in insertion order, which is the order they are joined in on save. On
	 * screen the newest row comes first, because each row is inserted at index 0 of its container.
	 */
	List<EditText> allInterEds = new ArrayList<>();
	List<EditText> allSkillEds = new ArrayList<>();
	List<EditText> allStrengthEds = new ArrayList<>();
	List<EditText> allHobbiesEds = new ArrayList<>();
	/**
	 * Hold the split parts of the stored columns. onCreateView replaces each list on every load.
	 */
	List<String> Intereststrings = new ArrayList<>();
	List<String> Skillstrings = new ArrayList<>();
	List<String> Strengthstrings = new ArrayList<>();
	List<String> Hobbystrings = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is available here because onCreate runs after the fragment is attached.
		db = new DbHelper(getActivity());
		session = new SessionManager(getActivity());

		// getDimension returns pixels, so dividing by density turns the value back into sp units,
		// which setTextSize takes. For example, sp12 at density 1.5 is 18px, and 18 / 1.5 gives 12.
		// dp stays in pixels, which layout params take. The int cast drops any fraction.
		sp = (int) (getResources().getDimension(R.dimen.sp12)
				/ getResources().getDisplayMetrics().density);

		dp = (int) getResources().getDimension(R.dimen.dp30);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View myView = inflater.inflate(R.layout.fragment_activities,container,false);
		eInterest = (EditText)myView.findViewById(R.id.Interest);
		eSkills = (EditText)myView.findViewById(R.id.Skills);
		eStrength = (EditText)myView.findViewById(R.id.Strength);
		eHobbies = (EditText)myView.findViewById(R.id.Hobbies);
		ll_interests = (LinearLayout)myView.findViewById(R.id.ll_interests);
		iv_add_interest = (ImageView)myView.findViewById(R.id.iv_add_interest);
		iv_add_strength = (ImageView)myView.findViewById(R.id.iv_add_strength);
		iv_hobbies = (ImageView)myView.findViewById(R.id.iv_hobbies);
		ll_skills = (LinearLayout)myView.findViewById(R.id.ll_skills);
		iv_add_skills = (ImageView)myView.findViewById(R.id.iv_add_skills);
		ll_strength = (LinearLayout)myView.findViewById(R.id.ll_strength);
		ll_hobbies = (LinearLayout)myView.findViewById(R.id.ll_hobbies);

		iv_add_interest.setOnClickListener(this);
		iv_add_skills.setOnClickListener(this);
		iv_add_strength.setOnClickListener(this);
		iv_hobbies.setOnClickListener(this);

		bSave = (Button)myView.findViewById(R.id.ISave);
		bSave.setOnClickListener(this);

		bUpdate = (Button)myView.findViewById(R.id.IUpdate);
		// Hidden until a stored row is found further down.
		bUpdate.setVisibility(View.GONE);
		bUpdate.setOnClickListener(this);

		// Looks up the row keyed by the resume and profile names in the session. The cursor is
		// closed once the fields are filled.
		Cursor cu = db.getActivities(session.getPrefsResumeName(),session.getPrefsProfileName());
		// Only an existing row switches the screen into update mode.
		if (cu.getCount() > 0) {
			if (cu.moveToFirst()) {
				// Each pass clears the tracking list and resets the count before rebuilding, so
				// the tracked fields reflect the last row read.
				do {
					allInterEds.clear();
					interestCount = 1;
					Intereststrings.clear();
					// For example, "Music,Travel,Chess" splits into three parts. "Music" goes into
					// the fixed field, "Travel" and "Chess" become extra rows, and interestCount
					// ends at 3. An empty stored value splits into one empty string, which leaves
					// the field blank and adds no rows.
					Intereststrings = new ArrayList<>(Arrays.asList(cu.getString(cu.getColumnIndex("Interests")).split(",")));
					eInterest.setText(Intereststrings.get(0));
					for (int i = 1; i < Intereststrings.size(); i++) {
						// Each call adds one to interestCount and may hide the add icon.
						addRuntimeNewInterest(Intereststrings.get(i));
					}

					allSkillEds.clear();
					skillsCount = 1;
					Skillstrings.clear();
					// Skills are rebuilt the same way, from the "Skills" column.
					Skillstrings = new ArrayList<>(Arrays.asList(cu.getString(cu.getColumnIndex("Skills")).split(",")));
					eSkills.setText(Skillstrings.get(0));
					for (int i = 1; i < Skillstrings.size(); i++) {
						addRuntimeNewSkill(Skillstrings.get(i));
					}

					allStrengthEds.clear();
					strengthCount = 1;
					Strengthstrings.clear();
					// Strengths come from the "Strengths" column, split the same way.
					Strengthstrings = new ArrayList<>(Arrays.asList(cu.getString(cu.getColumnIndex("Strengths")).split(",")));
					eStrength.setText(Strengthstrings.get(0));
					for (int i = 1; i < Strengthstrings.size(); i++) {
						addRuntimeNewStrength(Strengthstrings.get(i));
					}

					allHobbiesEds.clear();
					hobbiesCount = 1;
					Hobbystrings.clear();
					// Hobbies come from the "Hobbies" column, split the same way.
					Hobbystrings = new ArrayList<>(Arrays.asList(cu.getString(cu.getColumnIndex("Hobbies")).split(",")));
					eHobbies.setText(Hobbystrings.get(0));
					for (int i = 1; i < Hobbystrings.size(); i++) {
						addRuntimeNewHobby(Hobbystrings.get(i));
					}

				} while (cu.moveToNext());
			}
			// With a row on record, a save would insert a second row, so only Update is offered.
			bSave.setVisibility(View.GONE);
			bUpdate.setVisibility(View.VISIBLE);
		}
		cu.close();
		return myView;
	}

	/**
	 * Routes each click by comparing view ids against the two buttons and the four add icons.
	 */
	@Override
	public void onClick(View view) {
		//for saving the records
		if (view.getId() == bSave.getId()) {
			// Fixed fields are taken as typed and may be empty; only the extra rows are checked
			// for blanks below.
			String interest = eInterest.getText().toString();
			String strength = eStrength.getText().toString();
			String skills = eSkills.getText().toString();
			String hobbies = eHobbies.getText().toString();

			// Joins the fixed value and each extra row with commas. For example, "Music" plus
			// "Travel" and "Chess" gives "Music,Travel,Chess". The first blank extra row gets an
			// error and the method returns before any database write, so nothing is saved. A comma
			// typed inside a field becomes a separator when the value is split on the next load.
			for (int i = 0; i < allInterEds.size(); i++) {
				if (allInterEds.get(i).getText().toString().equals("")){
					allInterEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				interest = interest + "," + allInterEds.get(i).getText().toString();
			}
			for (int i = 0; i < allSkillEds.size(); i++) {
				if (allSkillEds.get(i).getText().toString().equals("")){
					allSkillEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				skills = skills + "," + allSkillEds.get(i).getText().toString();
			}
			for (int i = 0; i < allStrengthEds.size(); i++) {
				if (allStrengthEds.get(i).getText().toString().equals("")){
					allStrengthEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				strength = strength + "," + allStrengthEds.get(i).getText().toString();
			}
			for (int i = 0; i < allHobbiesEds.size(); i++) {
				if (allHobbiesEds.get(i).getText().toString().equals("")){
					allHobbiesEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				hobbies = hobbies + "," + allHobbiesEds.get(i).getText().toString();
			}
			String profile = session.getPrefsProfileName();
			String resume = session.getPrefsResumeName();
			// Inserts a new row holding the four joined strings for this resume and profile.
			db.Activities(resume,profile,interest,skills, strength,hobbies);

			// The pattern gives a three-letter month, a two-digit day and a 12-hour time with an
			// AM/PM marker, with no year, formatted in the default locale.
			DateFormat sdf = new SimpleDateFormat("MMM dd h:mm a");
			// Marks both the resume and its profile as changed.
			db.setResumeLastUpdate(sdf.format(Calendar.getInstance().getTime()),resume, profile);
			db.setProfileLastUpdate(sdf.format(Calendar.getInstance().getTime()),profile);

			// Switching to Update makes the next press rewrite this row instead of inserting it
			// again.
			bUpdate.setVisibility(View.VISIBLE);
			bSave.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "Data Saved!", Toast.LENGTH_SHORT).show();
			bSave.setVisibility(View.GONE);
			bUpdate.setVisibility(View.VISIBLE);
		}

		//for updating the record
		else if (view.getId()==bUpdate.getId()){
			// Builds the same comma-joined strings as the save branch, with the same blank check
			// and early return.
			String interest=eInterest.getText().toString(),strength=eStrength.getText().toString(),skills=eSkills.getText().toString(),hobbies=eHobbies.getText().toString();
			for (int i = 0; i < allInterEds.size(); i++) {
				if (allInterEds.get(i).getText().toString().equals("")){
					allInterEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				interest = interest + "," + allInterEds.get(i).getText().toString();
			}
			for (int i = 0; i < allSkillEds.size(); i++) {
				if (allSkillEds.get(i).getText().toString().equals("")){
					allSkillEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				skills = skills + "," + allSkillEds.get(i).getText().toString();
			}
			for (int i = 0; i < allStrengthEds.size(); i++) {
				if (allStrengthEds.get(i).getText().toString().equals("")){
					allStrengthEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				strength = strength + "," + allStrengthEds.get(i).getText().toString();
			}
			for (int i = 0; i < allHobbiesEds.size(); i++) {
				if (allHobbiesEds.get(i).getText().toString().equals("")){
					allHobbiesEds.get(i).setError("Please Set the Empty Field");
					return;
				}
				hobbies = hobbies + "," + allHobbiesEds.get(i).getText().toString();
			}
			String profile = session.getPrefsProfileName();
			String resume = session.getPrefsResumeName();
			// Rewrites the existing row in place. The buttons stay as they are, since update mode
			// continues.
			db.UpdateActivities(resume,profile, interest, skills, strength,hobbies);

			// Stamps the same last-update times as a save does.
			DateFormat sdf = new SimpleDateFormat("MMM dd h:mm a");
			db.setResumeLastUpdate(sdf.format(Calendar.getInstance().getTime()),resume, profile);
			db.setProfileLastUpdate(sdf.format(Calendar.getInstance().getTime()),profile);

			Toast.makeText(getActivity(), "Updated!", Toast.LENGTH_SHORT).show();
		}
		else if (view.getId() == iv_add_interest.getId()) {
			addNewInterest();
		} else if (view.getId() == iv_add_skills.getId()) {
			addNewSkill();
		} else if (view.getId() == iv_add_strength.getId()) {
			addNewStrength();
		} else if (view.getId() == iv_hobbies.getId()) {
			addNewHobby();
		}
	}

	/**
	 * Builds one interest row, which is a RelativeLayout holding an EditText and a cross icon. The
	 * EditText is registered in allInterEds, so the row's text is included when onClick joins the
	 * values.
	 */
	private void addNewInterest() {
		final RelativeLayout rl = new RelativeLayout(getActivity());
		// These params, sized dp by dp, place the cross icon when it is added to the row.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);

		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		// Registering the field here is what makes it part of the joined value and the blank check
		// in onClick.
		allInterEds.add(ed);
		ed.setHint("Write your Interest");
		ed.setHintTextColor(Color.GRAY);
		// The field spans the row's width. The cross is added after it, so it draws on top of the
		// field at the end edge.
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);

		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		// ALIGN_PARENT_END exists from API 17 and follows right-to-left layouts. Older versions pin
		// the cross to the right edge.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Index 0 puts the newest row first in ll_interests.
		ll_interests.addView(rl, 0);
		interestCount++;
		// The fixed field plus four rows reaches 5, and no more rows can be added by hand.
		if (interestCount >= 5) {
			iv_add_interest.setVisibility(View.GONE);
		}

		// The cross clears the row's children and drops its field from allInterEds, so the next
		// save leaves it out. The emptied RelativeLayout stays in ll_interests. Once removed, the
		// icon can't be clicked again, so the count goes down once per row.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allInterEds.remove(ed);
				iv_add_interest.setVisibility(View.VISIBLE);
				interestCount--;
			}
		});
	}

	//for adding the Activities at runtime
	private void addRuntimeNewInterest(String str) {
		// Same row as addNewInterest, but filled with str. It is used only while loading stored
		// data in onCreateView.
		final RelativeLayout rl = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);

		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		ed.setText(str);
		// Tracking the loaded field lets it be checked and joined on the next Update.
		allInterEds.add(ed);
		ed.setHint("Write your Interest");
		ed.setHintTextColor(Color.GRAY);
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);


		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Loaded rows are also inserted at index 0, so the last stored part appears first on
		// screen.
		ll_interests.addView(rl, 0);
		interestCount++;
		if (interestCount >= 5) {
			iv_add_interest.setVisibility(View.GONE);
		}

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allInterEds.remove(ed);
				iv_add_interest.setVisibility(View.VISIBLE);
				interestCount--;
			}
		});
	}

	/**
	 * Builds one skill row, tracked in allSkillEds and counted by skillsCount. It follows the same
	 * layout and removal rules as the interest rows.
	 */
	private void addNewSkill() {
		final RelativeLayout rl = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);

		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		allSkillEds.add(ed);
		ed.setHint("Write your Skill");
		ed.setHintTextColor(Color.GRAY);
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);

		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Index 0 puts the newest skill row first in ll_skills.
		ll_skills.addView(rl, 0);
		skillsCount++;
		if (skillsCount >= 5) {
			iv_add_skills.setVisibility(View.GONE);
		}

		// Removing the row drops its field from the next joined skills string and shows the add
		// icon again.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allSkillEds.remove(ed);
				iv_add_skills.setVisibility(View.VISIBLE);
				skillsCount--;
			}
		});
	}

	/**
	 * Loaded version of addNewSkill, filled with one stored part of the skills string.
	 */
	private void addRuntimeNewSkill(String str) {
		final RelativeLayout rl = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);

		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		ed.setText(str);
		allSkillEds.add(ed);
		ed.setHint("Write your Skill");
		ed.setHintTextColor(Color.GRAY);
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);

		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Each loaded row counts toward the limit of 5, the same as a typed one.
		ll_skills.addView(rl, 0);
		skillsCount++;
		if (skillsCount >= 5) {
			iv_add_skills.setVisibility(View.GONE);
		}

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allSkillEds.remove(ed);
				iv_add_skills.setVisibility(View.VISIBLE);
				skillsCount--;
			}
		});
	}

	/**
	 * Builds one strength row, tracked in allStrengthEds and counted by strengthCount. It follows
	 * the same layout and removal rules as the other lists.
	 */
	private void addNewStrength() {
		final RelativeLayout rl = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);
		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		allStrengthEds.add(ed);
		ed.setHint("Write your Strength");
		ed.setHintTextColor(Color.GRAY);
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);

		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Index 0 puts the newest strength row first in ll_strength.
		ll_strength.addView(rl, 0);
		strengthCount++;
		if (strengthCount >= 5) {
			iv_add_strength.setVisibility(View.GONE);
		}

		// Removing the row takes one off strengthCount and shows iv_add_strength again.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allStrengthEds.remove(ed);
				iv_add_strength.setVisibility(View.VISIBLE);
				strengthCount--;
			}
		});
	}

	/**
	 * Loaded version of addNewStrength, filled with one stored part of the strengths string. Here
	 * the text is set before the length filter is installed.
	 */
	private void addRuntimeNewStrength(String str) {
		final RelativeLayout rl = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);

		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setText(str);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		allStrengthEds.add(ed);
		ed.setHint("Write your Strength");
		ed.setHintTextColor(Color.GRAY);
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);

		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Loaded strength rows go to index 0 too, so screen order is the reverse of stored order.
		ll_strength.addView(rl, 0);
		strengthCount++;
		if (strengthCount >= 5) {
			iv_add_strength.setVisibility(View.GONE);
		}

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allStrengthEds.remove(ed);
				iv_add_strength.setVisibility(View.VISIBLE);
				strengthCount--;
			}
		});
	}

	/**
	 * Builds one hobby row, tracked in allHobbiesEds and counted by hobbiesCount. Its add icon is
	 * iv_hobbies.
	 */
	private void addNewHobby() {
		final RelativeLayout rl = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);

		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		allHobbiesEds.add(ed);
		ed.setHint("Write your Hobby");
		ed.setHintTextColor(Color.GRAY);
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);

		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Index 0 puts the newest hobby row first in ll_hobbies.
		ll_hobbies.addView(rl, 0);
		hobbiesCount++;
		if (hobbiesCount >= 5) {
			iv_hobbies.setVisibility(View.GONE);
		}

		// Removing the row drops its field from the next joined hobbies string and takes one off
		// hobbiesCount.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allHobbiesEds.remove(ed);
				iv_hobbies.setVisibility(View.VISIBLE);
				hobbiesCount--;
			}
		});
	}

	/**
	 * Loaded version of addNewHobby, filled with one stored part of the hobbies string. Like the
	 * strength version, it sets the text before the length filter.
	 */
	private void addRuntimeNewHobby(String str) {
		final RelativeLayout rl = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);

		final AppCompatEditText ed = new AppCompatEditText(getActivity());
		ed.setTextSize(sp);
		ed.setText(str);
		ed.setSingleLine(true);
		ed.setMaxLines(1);
		ed.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		allHobbiesEds.add(ed);
		ed.setHint("Write your Hobby");
		ed.setHintTextColor(Color.GRAY);
		ed.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rl.addView(ed,0);

		ImageView iv = new ImageView(getActivity());
		iv.setBackgroundResource(R.drawable.cross);
		iv.setLayoutParams(new AbsListView.LayoutParams(dp, dp));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		rl.addView(iv, layoutParams);

		// Loaded hobby rows go to index 0, so the last stored hobby is shown first.
		ll_hobbies.addView(rl, 0);
		hobbiesCount++;
		if (hobbiesCount >= 5) {
			iv_hobbies.setVisibility(View.GONE);
		}

		// Removing the row shows iv_hobbies again, so another hobby can be added in its place.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl.removeAllViews();
				allHobbiesEds.remove(ed);
				iv_hobbies.setVisibility(View.VISIBLE);
				hobbiesCount--;
			}
		});
	}
}
