/*
 * Keeps the resume builder's data in one SQLite file: a Profile table, a Resume table and ten
 * section tables, linked only by the text columns Profile_Name and, below Profile, Resume_Name.
 * The insert methods add a profile, a resume under a profile name, or one section row under a
 * profile and resume name. Readers return string arrays or open Cursors filtered on those names.
 * Renames take one method call per table, and deletes walk the same tables and also remove image
 * files and folders on external storage. Most methods double single quotes in names spliced into
 * SQL text; a few bind them as selection arguments instead.
 */
package com.lanmera.resume.maker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * As a SQLiteOpenHelper, the database file is opened on the first getWritableDatabase or
 * getReadableDatabase call, with onCreate run if the file is new; later calls hand back the
 * connection already open.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * DATABASE_NAME is the file name passed to SQLiteOpenHelper, so every instance of this class
     * works on the same file.
     */
    public static final String DATABASE_NAME = "Resume_Database";
    /**
     * Holds the handle from the most recent get...Database call; the insert, query, update and
     * delete methods reassign it before use rather than relying on what another call left here.
     */
    SQLiteDatabase db;
    /**
     * Holds the folder path being removed; DeleteByProfile rebuilds it on each pass of its loop
     * and DeleteByResume sets it just before calling deleteFolder, which receives it as a
     * parameter.
     */
    String DIRECTORY;
    /**
     * Column constants belong to one table each, so two may share a string without clashing, as
     * Full_Name, E_Mail, Designation, Phone, Organization, Role, Date and Address do, each pair
     * sitting in different tables.
     */
    public static final String TABLE_ACADEMICS="Academics";

    public static final String TABLE_PROFILE="Profile";
    public static final String PROFILE_ID="Profile_ID";
    public static final String PROFILE_NAME="Profile_Name";

    public static final String ACADEMIC_ID="Academic_ID";
    /**
     * Used as a column in both Profile and Resume; it holds whatever text the caller passes, and
     * MultipleDelete fills it with a string built from the pattern "MMM dd h:mm a".
     */
    public static final String LAST_UPDATE="Last_Update";
    public static final String ACADEMIC_DEGREE="Degree";
    public static final String ACADEMIC_INSTITUTE="Institute";
    public static final String ACADEMIC_MARKS_TYPE="Marks_type";
    public static final String ACADEMIC_MARKS_VALUE="Marks";
    public static final String ACADEMIC_PASSING_TYPE="Passing_Status";
    public static final String ACADEMIC_PASSING_YEAR="Passing_Year";

    public static final String TABLE_RESUME="Resume";
    public static final String RESUME_ID="Resume_ID";
    public static final String RESUME_NAME="Resume_Name";

    public static final String TABLE_CONTACT_INFORMATION="Contact_Information";
    public static final String PERSON_ID="Person_ID";
    public static final String PERSON_NAME="Full_Name";
    public static final String PERSON_MAIL_ID="E_Mail";
    public static final String PERSON_PHONE="Phone";
    public static final String PERSON_COUNTRY="Country";
    public static final String PERSON_CITY="City";
    public static final String PERSON_ADDRESS="Address";
    public static final String PERSON_CNIC="CNIC";
    public static final String PERSON_FATHER_NAME="Father_Name";

    public static final String TABLE_EXPERIENCE="Experience";
    public static final String EXPERIENCE_ID="Experience_ID";
    public static final String EXPERIENCE_DESIGNATION="Designation";
    public static final String EXPERIENCE_DURATION_FROM="Duration_From";
    public static final String EXPERIENCE_DURATION_TO="Duration_To";
    public static final String EXPERIENCE_EMPLOYMENT_TYPE="Employment_Status";
    public static final String EXPERIENCE_ORGANIZATION="Organization";
    public static final String EXPERIENCE_ROLE="Role";

    public static final String TABLE_ACTIVITIES="Activities";
    public static final String ACTIVITIES_ID="Activities_ID";
    public static final String INTEREST="Interests";
    public static final String SKILLS="Skills";
    public static final String STRENGTH="Strengths";
    public static final String HOBBIES="Hobbies";

    public static final String TABLE_MISSION="Mission";
    public static final String MISSION_ID="Mission_ID";
    public static final String OBJECTIVE="Objective";
    public static final String DATE="Date";
    public static final String PLACE="Place";
    public static final String DECLARATION="Declaration";

    public static final String TABLE_PROJECT="Project";
    public static final String PROJECT_ID="Project_ID";
    public static final String PROJECT_DESCRIPTION="Description";
    public static final String PROJECT_ROLE="Role";
    public static final String PROJECT_TEAM_SIZE="Team_Size";
    public static final String PROJECT_TITLE="Project_Title";
    public static final String PROJECT_DURATION="Duration";

    public static final String TABLE_REFERENCE="Reference";
    public static final String REFERENCE_ID="Reference_ID";
    public static final String REFERENCE_NAME="Full_Name";
    public static final String REFERENCE_MAIL_ID="E_Mail";
    public static final String REFERENCE_DESIGNATION="Designation";
    public static final String REFERENCE_PHONE="Phone";
    public static final String REFERENCE_ORGANIZATION="Organization";

    public static final String TABLE_DISPLAY_PHOTO="Photo";
    public static final String PHOTO_ID="Photo_ID";
    public static final String PHOTO_PATH="Photo_Path";

    public static final String TABLE_SIGNATURE="Signature";
    public static final String SIGNATURE_ID="Signature_ID";
    public static final String SIGN_PATH="Sign_Path";

    public static final String TABLE_COVER_LETTER="Cover_Letter";
    public static final String COVER_ID="CoverLetter_ID";
    public static final String COVER_DATE="Date";
    public static final String COVER_ADDRESS="Address";
    public static final String COVER_LETTER="Letter";

    /**
     * No CursorFactory is given, so queries return the default SQLite cursors. Version 1 fixes the
     * schema version that SQLiteOpenHelper compares with the file's stored version.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table gets an autoincrement integer id, but only Profile_ID is ever read, by
        // getProfileIds and UpdateProfileName. All data columns, including marks, years and team
        // size, are TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_PROFILE+"("+PROFILE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+LAST_UPDATE+" TEXT,"+PROFILE_NAME+" TEXT)");
        // Resume rows refer to their profile by the Profile_Name text. SQLite checks FOREIGN KEY
        // clauses only when foreign-key enforcement is switched on, which no method here does, so
        // the rename and delete methods are what keep the name columns in step.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_RESUME+"("+RESUME_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+RESUME_NAME+" TEXT,"+LAST_UPDATE+" TEXT,"+PROFILE_NAME+" TEXT,FOREIGN KEY("+PROFILE_NAME+")"+" REFERENCES "+TABLE_PROFILE+"("+PROFILE_NAME+"))");
        // Section tables carry both names; a row belongs to a resume only when both strings equal
        // that resume's pair, because nothing here stops the same resume name from appearing under
        // two profiles.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_CONTACT_INFORMATION+"("+PERSON_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+PERSON_NAME+" TEXT,"+PERSON_PHONE+" TEXT,"+PERSON_COUNTRY+" TEXT,"+PERSON_CITY+" TEXT,"+PERSON_MAIL_ID+" TEXT,"+PERSON_FATHER_NAME+" TEXT,"+PERSON_CNIC+" TEXT,"+PERSON_ADDRESS+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
       db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_ACADEMICS+"("+ACADEMIC_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+ACADEMIC_DEGREE+" TEXT,"+ACADEMIC_INSTITUTE+" TEXT,"+ACADEMIC_MARKS_TYPE+" TEXT,"+ACADEMIC_MARKS_VALUE+" TEXT,"+ACADEMIC_PASSING_TYPE+" TEXT,"+ACADEMIC_PASSING_YEAR+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_EXPERIENCE+"("+EXPERIENCE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+EXPERIENCE_DESIGNATION+" TEXT,"+EXPERIENCE_DURATION_FROM+" TEXT,"+EXPERIENCE_DURATION_TO+" TEXT,"+EXPERIENCE_EMPLOYMENT_TYPE+" TEXT,"+EXPERIENCE_ORGANIZATION+" TEXT,"+EXPERIENCE_ROLE+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_PROJECT+"("+PROJECT_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+PROJECT_DESCRIPTION+" TEXT,"+PROJECT_DURATION+" TEXT,"+PROJECT_ROLE+" TEXT,"+PROJECT_TEAM_SIZE+" TEXT,"+PROJECT_TITLE+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_ACTIVITIES+"("+ACTIVITIES_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+INTEREST+" TEXT,"+SKILLS+" TEXT,"+STRENGTH+" TEXT,"+HOBBIES+" TEXT," +PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_REFERENCE+"("+REFERENCE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+REFERENCE_DESIGNATION+" TEXT,"+REFERENCE_MAIL_ID+" TEXT,"+REFERENCE_NAME+" TEXT,"+REFERENCE_ORGANIZATION+" TEXT,"+REFERENCE_PHONE+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_MISSION+"("+MISSION_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+OBJECTIVE+" TEXT,"+DATE+" TEXT,"+PLACE+" TEXT,"+DECLARATION+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_DISPLAY_PHOTO+"("+PHOTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+PHOTO_PATH+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_SIGNATURE+"("+SIGNATURE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+SIGN_PATH+" TEXT,"+PROFILE_NAME+" TEXT,"+RESUME_NAME+" TEXT,FOREIGN KEY("+RESUME_NAME+")"+" REFERENCES "+TABLE_RESUME+"("+RESUME_NAME+"))");
        // Cover_Letter lists Resume_Name before Profile_Name and declares its foreign key against
        // Profile, not Resume; its readers and writers still filter on both names like the other
        // section tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_COVER_LETTER+"("+COVER_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+COVER_DATE+" TEXT,"+COVER_ADDRESS+" TEXT,"+COVER_LETTER+" TEXT,"+ RESUME_NAME+" TEXT,"+PROFILE_NAME+" TEXT,FOREIGN KEY("+PROFILE_NAME+")"+" REFERENCES "+TABLE_PROFILE+"("+PROFILE_NAME+"))");
    }
    /**
     * Reached only when the version passed to super in the constructor is higher than the version
     * stored in the existing file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
       onCreate(db);
    }
    /**
     * Adds one Profile row. Nothing here rejects a name that already exists; validateProfileName
     * returns a cursor a caller can test for a match beforehand. The row id returned by insert is
     * not used.
     */
    public void CreateProfile (String profileName, String last_update){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        contentValues.put(LAST_UPDATE,last_update);
        db.insert(TABLE_PROFILE,null,contentValues);
    }
    /**
     * Adds one Resume row tying resume_name to profile_name. Values go in through ContentValues
     * and are bound, so quotes in the names are stored exactly as typed and need no doubling.
     */
    public void  CreateResume (String resume_name, String profile_name, String last_update){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(LAST_UPDATE,last_update);
        db.insert(TABLE_RESUME,null,contentValues);
    }
    /**
     * The signature orders address, phone, email, city, country, which differs from the table's
     * column order; arguments are matched to columns by the put calls, not by position in the
     * table.
     */
    public void ContactInfo (String resume_name, String profile_name, String full_Name, String address,String phone, String email,String City, String Country){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(PERSON_NAME,full_Name);
        contentValues.put(PERSON_PHONE,phone);
        contentValues.put(PERSON_MAIL_ID,email);
        contentValues.put(PERSON_ADDRESS,address);
        contentValues.put(PERSON_CITY,City);
        contentValues.put(PERSON_COUNTRY,Country);
        db.insert(TABLE_CONTACT_INFORMATION,null,contentValues);
    }
    /**
     * Unlike the other section inserts, this one takes the resume and profile names last, after
     * date, address and letter.
     */
    public void CoverLetter (String date,String address, String letter, String resume_name, String profile_name){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(COVER_DATE,date);
        contentValues.put(COVER_ADDRESS,address);
        contentValues.put(COVER_LETTER,letter);
        db.insert(TABLE_COVER_LETTER,null,contentValues);
    }
    /**
     * The degree later serves as this row's key in getAcademics, UpdateAcademics and
     * MultipleDelete section 1, so two rows with the same degree in one resume are read, updated
     * and deleted together. status goes to Passing_Status and year to Passing_Year.
     */
    public void AcademicDetails (String resume_name, String profile_name, String degree, String institute,String marksType, String marks, String status,String year){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(ACADEMIC_DEGREE,degree);
        contentValues.put(ACADEMIC_INSTITUTE,institute);
        contentValues.put(ACADEMIC_MARKS_TYPE,marksType);
        contentValues.put(ACADEMIC_MARKS_VALUE,marks);
        contentValues.put(ACADEMIC_PASSING_TYPE,status);
        contentValues.put(ACADEMIC_PASSING_YEAR,year);
        db.insert(TABLE_ACADEMICS,null,contentValues);
    }
    /**
     * organization comes first among the details and later keys this row in getExperience,
     * UpdateExperience and MultipleDelete section 2; status is stored in Employment_Status.
     */
    public void ExperienceDetails (String resumeName, String profile_name, String organization,String designation, String status, String From,String to, String role){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeName);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(EXPERIENCE_DESIGNATION,designation);
        contentValues.put(EXPERIENCE_DURATION_FROM,From);
        contentValues.put(EXPERIENCE_DURATION_TO,to);
        contentValues.put(EXPERIENCE_EMPLOYMENT_TYPE,status);
        contentValues.put(EXPERIENCE_ORGANIZATION,organization);
        contentValues.put(EXPERIENCE_ROLE,role);
        db.insert(TABLE_EXPERIENCE,null,contentValues);
    }
    /**
     * getActivities and UpdateActivities filter only on the two names, so every Activities row of
     * a resume is read and rewritten together; there is no per-row key.
     */
    public void Activities (String resume_name, String profile_name, String Interests, String Skills,String strengths, String hobbies){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(INTEREST,Interests);
        contentValues.put(SKILLS,Skills);
        contentValues.put(STRENGTH,strengths);
        contentValues.put(HOBBIES,hobbies);
        db.insert(TABLE_ACTIVITIES,null,contentValues);
    }
    /**
     * Writes to the Mission table; like Activities and contact rows, these rows have no key of
     * their own beyond the resume and profile names.
     */
    public void CareerObjective (String resume_name, String profile_name, String objective, String declaration,String date, String place){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(OBJECTIVE,objective);
        contentValues.put(DECLARATION,declaration);
        contentValues.put(DATE,date);
        contentValues.put(PLACE,place);
        db.insert(TABLE_MISSION,null,contentValues);
    }
    /**
     * duration comes before team_size in the signature; the title later keys this row in
     * getProject, UpdateProject and MultipleDelete section 4.
     */
    public void ProjectDetails (String resume_name, String profile_name, String title, String description,String role, String duration, String team_size){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(PROJECT_TITLE,title);
        contentValues.put(PROJECT_DESCRIPTION,description);
        contentValues.put(PROJECT_ROLE,role);
        contentValues.put(PROJECT_TEAM_SIZE,team_size);
        contentValues.put(PROJECT_DURATION,duration);
        db.insert(TABLE_PROJECT,null,contentValues);
    }
    /**
     * The reference's organization, not the person's name, keys this row in getReference,
     * UpdateReference and MultipleDelete section 6.
     */
    public void Reference (String resume_name, String profile_name, String name, String email,String designation, String organization, String phone){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(REFERENCE_NAME,name);
        contentValues.put(REFERENCE_MAIL_ID,email);
        contentValues.put(REFERENCE_DESIGNATION,designation);
        contentValues.put(REFERENCE_PHONE,phone);
        contentValues.put(REFERENCE_ORGANIZATION,organization);
        db.insert(TABLE_REFERENCE,null,contentValues);
    }
    /**
     * Stores the photo path exactly as given; UpdatePathForDisplayPhoto later overwrites it with a
     * path rebuilt from the names.
     */
    public void DisplayPhoto (String resume_name,String profile_name,String path){
        db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(PHOTO_PATH,path);
        db.insert(TABLE_DISPLAY_PHOTO,null,contentValues);
    }
    /**
     * Stores the signature path as given; UpdatePathForSignature later replaces it with one built
     * from the names under the Resume Signatures folder.
     */
    public void Signature (String resume_name,String profile_name,String path){
        db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(RESUME_NAME,resume_name);
        contentValues.put(PROFILE_NAME,profile_name);
        contentValues.put(SIGN_PATH,path);
        db.insert(TABLE_SIGNATURE,null,contentValues);
    }
    /**
     * queryNumEntries counts every row of Profile; the long count is cast to int for use as an
     * array length.
     */
    public int numberOfRowsOfProfile(){
        db=this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_PROFILE);
    }
    /**
     * Sizes the array from the count query, then fills it from a second query in the cursor's
     * order. With no profiles the array has length zero and the loop never runs.
     */
    public String [] getProfileNames(){
        String [] profileNames= new String[numberOfRowsOfProfile()];
        db=this.getReadableDatabase();
        Cursor c=db.rawQuery("select "+PROFILE_NAME+" from "+TABLE_PROFILE,null);
        // moveToFirst returns false on an empty result, which skips the do-while; without it the
        // loop body would read a row before checking that one exists.
        if (c.moveToFirst()){
            int index=0;
            do {
                profileNames[index++]=c.getString(c.getColumnIndex(PROFILE_NAME));
            }while (c.moveToNext());
        }
        c.close();
        return profileNames;
    }
    /**
     * Reads the integer ids with getString, so callers get decimal text such as "3", the form
     * UpdateProfileName places back into its WHERE clause.
     */
    public String [] getProfileIds (){
        String [] profileIds= new String[numberOfRowsOfProfile()];
        db=this.getReadableDatabase();
        Cursor c=db.rawQuery("select "+PROFILE_ID+" from "+TABLE_PROFILE,null);
        if (c.moveToFirst()){
            int index=0;
            do {
                profileIds[index++]=c.getString(c.getColumnIndex(PROFILE_ID));
            }while (c.moveToNext());
        }
        c.close();
        return  profileIds;
    }
    /**
     * Runs the same query as getProfileNames and returns an array of the same shape.
     */
    public String [] ProfileNames(){
        String [] profileNames= new String[numberOfRowsOfProfile()];
        db=this.getReadableDatabase();
        Cursor c= db.rawQuery("select "+PROFILE_NAME+" from "+TABLE_PROFILE,null);
        if (c.moveToFirst()){
            int index=0;
            do {
                profileNames[index++]=c.getString(c.getColumnIndex(PROFILE_NAME));
            }while (c.moveToNext());
        }
        c.close();
        return profileNames;
    }
    /**
     * Sizes the result from the cursor's getCount, so no separate count query is needed. The match
     * on Profile_Name uses =, which is case-sensitive under SQLite's default collation.
     */
    public String [] ResumeNamesByProfileName(String profileName){
        // Doubling quotes keeps the name inside its SQL literal: Ann's CV becomes Ann''s CV, which
        // SQLite reads back as Ann's CV. A null name throws NullPointerException on this call.
        profileName= profileName.replace("'","''");
        db= this.getReadableDatabase();
        Cursor c= db.rawQuery("select "+RESUME_NAME+" from "+TABLE_RESUME+" where "+PROFILE_NAME+"= '"+profileName+"'",null);
        String resumeNames []= new String[c.getCount()];
        if (c.moveToFirst()){
            int index=0;
            do {
                resumeNames[index++]=c.getString(c.getColumnIndex(RESUME_NAME));
            }while(c.moveToNext());
        }
        c.close();
        return resumeNames;
    }
    /**
     * Returns the degree of each academic row for one resume; these strings are the keys that
     * getAcademics, UpdateAcademics and MultipleDelete take back.
     */
    public String [] getAcademicTitles (String profileName,String resumeName){
        resumeName= resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db= this.getReadableDatabase();
        Cursor c= db.rawQuery("select "+ACADEMIC_DEGREE+" from "+TABLE_ACADEMICS+" where "+PROFILE_NAME+"= '"+profileName+"' and "+RESUME_NAME+"= '"+resumeName+"'",null);
        String academicTitles [] = new String[c.getCount()];
        if (c.moveToFirst()){
            int index=0;
            do {
                academicTitles[index++]=c.getString(c.getColumnIndex(ACADEMIC_DEGREE));
            }while (c.moveToNext());
        }
        c.close();
        return  academicTitles;
    }
    /**
     * Titles here are organization names, the key that getExperience, UpdateExperience and
     * MultipleDelete section 2 match on.
     */
    public String[] getExperienceTitles (String profileName, String resumeName){
        resumeName= resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db=this.getReadableDatabase();
        Cursor c= db.rawQuery("select "+EXPERIENCE_ORGANIZATION+" from "+TABLE_EXPERIENCE+" where "+PROFILE_NAME+"= '"+profileName+"' and "+RESUME_NAME+"= '"+resumeName+"'",null);
        String experienceTitles[]= new String[c.getCount()];
        if (c.moveToFirst()){
            int index=0;
            do {
                experienceTitles[index++]=c.getString(c.getColumnIndex(EXPERIENCE_ORGANIZATION));
            }while (c.moveToNext());
        }
        c.close();
        return experienceTitles;
    }
    /**
     * Returns project titles for one resume, the key of getProject, UpdateProject and
     * MultipleDelete section 4.
     */
    public String [] getProjectTitles (String profileName, String resumeName){
        resumeName= resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db= this.getReadableDatabase();
        Cursor c= db.rawQuery("select "+PROJECT_TITLE+ " from "+TABLE_PROJECT+" where "+PROFILE_NAME+"= '"+profileName+"' and "+RESUME_NAME+"= '"+resumeName+"'",null);
        String projectTitles []= new String[c.getCount()];
        if (c.moveToFirst()){
            int index=0;
            do {
                projectTitles[index++]=c.getString(c.getColumnIndex(PROJECT_TITLE));
            }while (c.moveToNext());
        }
        c.close();
        return projectTitles;
    }
    /**
     * References are listed by organization rather than by the reference's name, matching the key
     * used by getReference and UpdateReference.
     */
    public String [] getReferenceTitles (String profileName, String resumeName){
       resumeName= resumeName.replace("'","''");
       profileName= profileName.replace("'","''");
        db= this.getReadableDatabase();
        Cursor c= db.rawQuery("select "+REFERENCE_ORGANIZATION+" from "+TABLE_REFERENCE+" where "+PROFILE_NAME+"= '"+profileName+"' and "+RESUME_NAME+"= '"+resumeName+"'",null);
        String referenceTitles []= new String[c.getCount()];
        if (c.moveToFirst()){
            int index=0;
            do {
                referenceTitles[index++]=c.getString(c.getColumnIndex(REFERENCE_ORGANIZATION));
            }while (c.moveToNext());
        }
        c.close();
        return referenceTitles;
    }
    /**
     * Removes a profile with everything under it: first each resume's folder and images on
     * external storage, then the Profile row, then every row in every other table carrying the
     * profile name.
     */
    public void DeleteByProfile (String profileName, Context context) {
        // Has to run before the Resume rows are deleted below, because the folder names to remove
        // come from those rows.
        String resumeNames []= ResumeNamesByProfileName(profileName);
        for (int i = 0; i < resumeNames.length; i++) {
            // Built from the name as typed, not the escaped form, because quote doubling applies
            // only to SQL text and the folders on disk use the plain name.
            DIRECTORY= Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + profileName +
                    File.separator + resumeNames[i];
            deleteFolder(DIRECTORY, profileName, resumeNames[i],context);
        }
        String escapedProfileName=profileName.replace("'","''");
        db = this.getWritableDatabase();
        // Profile is matched by exact name; the Resume delete that follows is repeated by
        // DeleteAllResumeOfProfile, whose second pass finds no rows left.
        db.execSQL("DELETE FROM " + TABLE_PROFILE + " WHERE " + PROFILE_NAME + " = '" + escapedProfileName + "'");
        db.execSQL("DELETE FROM " + TABLE_RESUME + " WHERE " + PROFILE_NAME + " = '" + escapedProfileName + "'");
        // DeleteAllResumeOfProfile escapes the name itself
        DeleteAllResumeOfProfile(profileName);
    }
    /**
     * Deletes by profile name alone across the eleven tables other than Profile, Resume included,
     * without touching files or the Profile row itself.
     */
    public void DeleteAllResumeOfProfile ( String profileName){
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        db.execSQL("DELETE FROM "+ TABLE_RESUME+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_CONTACT_INFORMATION+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_ACADEMICS+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_ACTIVITIES+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_EXPERIENCE+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_MISSION+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_DISPLAY_PHOTO+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_PROJECT+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_REFERENCE+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_SIGNATURE+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
        db.execSQL("DELETE FROM "+ TABLE_COVER_LETTER+" WHERE "+PROFILE_NAME+" = '"+profileName+"'");
    }
    /**
     * Deletes one resume's rows from the eleven tables other than Profile, each matched on both
     * names, and then removes its folder and images.
     */
    public void DeleteByResume (String resumeName, String profileName, Context context) {
        // The folder and image paths use the names as given; only the SQL uses the escaped form.
        String plainResumeName=resumeName, plainProfileName=profileName;
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db = this.getWritableDatabase();
        // Each statement runs on its own with no surrounding transaction, so an exception partway
        // through leaves the earlier deletes in effect.
        db.execSQL("DELETE FROM " + TABLE_RESUME + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_CONTACT_INFORMATION + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_ACADEMICS + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_ACTIVITIES + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_EXPERIENCE + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_MISSION + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_DISPLAY_PHOTO + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_PROJECT + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_REFERENCE + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_SIGNATURE + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
        db.execSQL("DELETE FROM " + TABLE_COVER_LETTER + " WHERE " + PROFILE_NAME + " = '" + profileName + "' AND " + RESUME_NAME + " = '" + resumeName + "'");
            DIRECTORY = Environment.getExternalStorageDirectory() + File.separator + "Resume Builder" + File.separator + plainProfileName + File.separator + plainResumeName;
            deleteFolder(DIRECTORY,plainProfileName,plainResumeName, context);
    }
    /**
     * Removes the direct files inside folderPath, then the folder, then the resume's signature and
     * photo images, which live in per-profile Resume Signatures and Resume Photos folders named
     * after the resume with .png added.
     */
    private void deleteFolder(String folderPath, String profileName, String resumeName, Context context) {
        File folder = new File(folderPath);
        // list returns null when the path does not exist or is not a directory; in that case
        // nothing is deleted and no toast appears.
        String[] files = folder.list();
        if (files != null) {
            for (String file : files) {
                File f = new File(folder.getPath(), file);
                // The result of each delete is ignored. File.delete removes a directory only when
                // it is empty, so a subfolder that holds files stays and makes the folder delete
                // below fail.
                f.delete();
            }
            // The signature and photo images are removed only if the folder went, the photo
            // whether or not there was a signature. The toast appears only when all three succeed.
            if (folder.exists() && folder.delete()) {
                File signFile= new File(Environment.getExternalStorageDirectory()+File.separator+"Resume Builder"+File.separator+profileName+File.separator+"Resume Signatures"+File.separator+resumeName+".png");
                boolean signDeleted = signFile.delete();
                File photoFile= new File(Environment.getExternalStorageDirectory()+File.separator+"Resume Builder"+File.separator+profileName+File.separator+"Resume Photos"+File.separator+resumeName+".png");
                if (photoFile.delete() && signDeleted)
                    Toast.makeText(context, "Deleted Successfully!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Returns an open cursor over matching Profile rows; the caller tests getCount and must close
     * it. SQLite's LIKE ignores ASCII case by default, so Alpha matches alpha, and a % or _ in the
     * name acts as a wildcard.
     */
    public Cursor validateProfileName (String profileName){
        profileName= profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_PROFILE+" where "+PROFILE_NAME+" like '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Both names are compared with LIKE, so this check ignores ASCII letter case in the resume
     * name and in the profile name alike.
     */
    public Cursor validateResumeName (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db= this.getReadableDatabase();
        String Query="Select * from "+TABLE_RESUME+" WHERE "+RESUME_NAME+" like '"+resumeName+"' AND "+PROFILE_NAME+" like '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Resume and profile must match exactly with =, while the degree uses LIKE, so a duplicate
     * check ignores ASCII case for the degree only. The caller owns and closes the cursor.
     */
    public Cursor AcademicTitleInResume (String degree, String resumeName, String profileName){
        degree= degree.replace("'","''");
        resumeName= resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_ACADEMICS+" WHERE "+RESUME_NAME+" = '"+resumeName+"' AND "+PROFILE_NAME+" = '"+profileName+"' AND "+ACADEMIC_DEGREE+" like '"+degree+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Same scheme as AcademicTitleInResume, with the experience organization as the
     * case-insensitive LIKE match.
     */
    public Cursor ExperienceTitleInResume (String organization, String resumeName, String profileName){
        organization= organization.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db= this.getReadableDatabase();
        String Query="Select * from "+TABLE_EXPERIENCE+" WHERE "+RESUME_NAME+" = '"+resumeName+"' AND "+PROFILE_NAME+" = '"+profileName+"' AND "+EXPERIENCE_ORGANIZATION+" like '"+organization+"'";
        return  db.rawQuery(Query,null);
    }
    /**
     * Same scheme for projects: exact resume and profile, case-insensitive match on the project
     * title.
     */
    public Cursor ProjectTitleInResume (String title, String resumeName, String profileName){
        title=title.replace("'","''");
        resumeName= resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_PROJECT+" WHERE "+RESUME_NAME+" = '"+resumeName+"' AND "+PROFILE_NAME+" = '"+profileName+"' AND "+PROJECT_TITLE+" like '"+title+"'";
        return  db.rawQuery(Query,null);
    }
    /**
     * Same scheme for references, matching the organization with LIKE inside one exact resume and
     * profile.
     */
    public Cursor ReferenceOrganizationInResume (String organization, String resumeName, String profileName){
        organization= organization.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName= profileName.replace("'","''");
        db= this.getReadableDatabase();
        String Query="Select * from "+TABLE_REFERENCE+" WHERE "+RESUME_NAME+" = '"+resumeName+"' AND "+PROFILE_NAME+" = '"+profileName+"' AND "+REFERENCE_ORGANIZATION+" like '"+organization+"'";
        return  db.rawQuery(Query,null);
    }
    /**
     * Returns an open cursor over every column of the resume's contact rows; the caller reads
     * columns by the constants above and closes the cursor.
     */
    public Cursor getContact_Information(String resumeName, String profileName) {
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db= this.getReadableDatabase();
       String Query="Select * from "+TABLE_CONTACT_INFORMATION+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Matches the degree with exact =, unlike AcademicTitleInResume's LIKE, so letter case must
     * equal the stored value for the row to be found.
     */
    public Cursor getAcademics (String resumeName, String profileName, String degree){
        degree=degree.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_ACADEMICS+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"' and "+ACADEMIC_DEGREE+" = '"+degree+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * This overload leaves out the degree and returns every academic row of the resume.
     */
    public Cursor getAcademics (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_ACADEMICS+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Returns an open cursor over the resume's Cover_Letter rows, matched on both names.
     */
    public Cursor getCoverLetter(String resumeName, String profileName) {
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
       db= this.getReadableDatabase();
       String Query="Select * from "+TABLE_COVER_LETTER+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * With an organization, returns only experience rows whose Organization equals it exactly; the
     * two-name overload below returns all experience rows of the resume.
     */
    public Cursor getExperience (String resumeName, String profileName, String organization){
        organization=organization.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
       db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_EXPERIENCE+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"' and "+EXPERIENCE_ORGANIZATION+" = '"+organization+"'";
        return db.rawQuery(Query,null);
    }
    public Cursor getExperience (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_EXPERIENCE+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Returns every Activities row of the resume as an open cursor the caller must close.
     */
    public Cursor getActivities (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_ACTIVITIES+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Returns the resume's Mission rows, which hold objective, declaration, date and place.
     */
    public Cursor getMission (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_MISSION+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Exact match on project title within the resume; the overload below drops the title filter.
     */
    public Cursor getProject (String resumeName, String profileName, String projectTitle){
        projectTitle=projectTitle.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_PROJECT+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"' and "+PROJECT_TITLE+" = '"+projectTitle+"'";
        return db.rawQuery(Query,null);
    }
    public Cursor getProject (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_PROJECT+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * The two-name overload comes first here; the three-name one below narrows to one organization
     * with exact =.
     */
    public Cursor getReference (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_REFERENCE+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    public Cursor getReference (String resumeName, String profileName, String organization){
        organization=organization.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select * from "+TABLE_REFERENCE+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"' and "+REFERENCE_ORGANIZATION+" = '"+organization+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Filters on profile first and resume second; AND makes the order irrelevant, so the result
     * equals the other readers'.
     */
    public Cursor getPhotoPathByResume(String resumeName, String profileName) {
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        return db.rawQuery("select * from "+TABLE_DISPLAY_PHOTO+" where "+PROFILE_NAME+"= '"+profileName+"' and "+RESUME_NAME+"= '"+resumeName+"'",null);
    }
   /**
    * Returns an open cursor over the resume's Signature rows, each holding a stored image path.
    */
   public Cursor getSignature (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String Query="Select  * from "+TABLE_SIGNATURE+" where "+RESUME_NAME+" = '"+resumeName+"' and "+PROFILE_NAME+" = '"+profileName+"'";
        return db.rawQuery(Query,null);
    }
    /**
     * Rewrites date, address and letter on every Cover_Letter row of the resume. New values are
     * bound by update, so only the two names in the WHERE text are escaped; the row count update
     * returns is discarded.
     */
    public void UpdateCover_Letter (String resumeName, String profileName, String date, String address, String letter){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(COVER_DATE,date);
        contentValues.put(COVER_ADDRESS,address);
        contentValues.put(COVER_LETTER,letter);

        String where= RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_COVER_LETTER,contentValues,where,null);
    }
    /**
     * Replaces all four activity fields at once; a null argument is stored as NULL, so callers
     * pass every field even when one is unchanged.
     */
    public void UpdateActivities (String resumeName, String profileName, String interest, String skills, String strengths, String hobbies){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(INTEREST,interest);
        contentValues.put(SKILLS,skills);
        contentValues.put(STRENGTH,strengths);
        contentValues.put(HOBBIES,hobbies);

        String where= RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";

        db.update(TABLE_ACTIVITIES,contentValues,where,null);
    }
    /**
     * degree is the current key used to find the row, and degreeToBeChanged is the value written.
     * Passing the same string for both keeps the title. All rows sharing the old degree in this
     * resume are rewritten together.
     */
    public void UpdateAcademics (String degree, String resumeName, String profileName, String degreeToBeChanged, String institute, String marksType, String marksValue, String passingStatus, String passingYear){
        degree=degree.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(ACADEMIC_DEGREE,degreeToBeChanged);
        contentValues.put(ACADEMIC_INSTITUTE,institute);
        contentValues.put(ACADEMIC_MARKS_TYPE,marksType);
        contentValues.put(ACADEMIC_MARKS_VALUE,marksValue);
        contentValues.put(ACADEMIC_PASSING_TYPE,passingStatus);
        contentValues.put(ACADEMIC_PASSING_YEAR,passingYear);
        // The old degree is matched with exact =, so pass the stored string, as returned by
        // getAcademicTitles, not one differing only in case.
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"' AND "+ACADEMIC_DEGREE+"='"+degree+"'";
        db.update(TABLE_ACADEMICS,contentValues,where,null);

    }
    /**
     * organization is the current key and organizationToBeChanged the value written; passing the
     * same string for both keeps the title unchanged.
     */
    public void UpdateExperience (String organization, String resumeName, String profileName, String organizationToBeChanged, String designation, String employmentStatus, String durationFrom, String durationTo, String role){
        organization=organization.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(EXPERIENCE_DESIGNATION,designation);
        contentValues.put(EXPERIENCE_DURATION_FROM,durationFrom);
        contentValues.put(EXPERIENCE_DURATION_TO,durationTo);
        contentValues.put(EXPERIENCE_EMPLOYMENT_TYPE,employmentStatus);
        contentValues.put(EXPERIENCE_ORGANIZATION,organizationToBeChanged);
        contentValues.put(EXPERIENCE_ROLE,role);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"' AND "+EXPERIENCE_ORGANIZATION+"='"+organization+"'";
        db.update(TABLE_EXPERIENCE,contentValues,where,null);
    }
    /**
     * Rewrites objective, declaration, date and place on every Mission row of the resume.
     */
    public void UpdateCareerObjective (String resumeName, String profileName, String objective, String declaration, String date, String place){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(OBJECTIVE,objective);
        contentValues.put(DECLARATION,declaration);
        contentValues.put(DATE,date);
        contentValues.put(PLACE,place);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_MISSION,contentValues,where,null);
    }
    /**
     * title finds the row and titleToBeChanged replaces it; every project row in the resume with
     * that exact title is rewritten together.
     */
    public void UpdateProject (String title, String resumeName, String profileName, String titleToBeChanged, String description, String role, String duration, String teamSize){
        title=title.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROJECT_TITLE,titleToBeChanged);
        contentValues.put(PROJECT_DESCRIPTION,description);
        contentValues.put(PROJECT_ROLE,role);
        contentValues.put(PROJECT_TEAM_SIZE,teamSize);
        contentValues.put(PROJECT_DURATION,duration);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"' AND "+PROJECT_TITLE+"='"+title+"'";
        db.update(TABLE_PROJECT,contentValues,where,null);
    }
    /**
     * Argument order differs from the other updates: the current key organization comes first,
     * while organizationToBeChanged is seventh, after designation.
     */
    public void UpdateReference (String organization, String resumeName, String profileName, String name, String email, String designation, String organizationToBeChanged, String phone){
        organization=organization.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(REFERENCE_NAME,name);
        contentValues.put(REFERENCE_MAIL_ID,email);
        contentValues.put(REFERENCE_DESIGNATION,designation);
        contentValues.put(REFERENCE_PHONE,phone);
        contentValues.put(REFERENCE_ORGANIZATION,organizationToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"' AND "+REFERENCE_ORGANIZATION+"='"+organization+"'";
        db.update(TABLE_REFERENCE,contentValues,where,null);
    }
    /**
     * Rewrites the contact fields on every contact row of the resume; the CNIC and father-name
     * columns are not touched.
     */
    public void UpdateContact_Info (String resumeName, String profileName, String name, String address, String phone, String email, String city, String country){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PERSON_NAME,name);
        contentValues.put(PERSON_PHONE,phone);
        contentValues.put(PERSON_MAIL_ID,email);
        contentValues.put(PERSON_ADDRESS,address);
        contentValues.put(PERSON_CITY,city);
        contentValues.put(PERSON_COUNTRY,country);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_CONTACT_INFORMATION,contentValues,where,null);
    }
    /**
     * Renames one Resume row and stamps LAST_UPDATE. Section rows keep the old name until each
     * UpdateResumeNameIn... method runs with the same old and new names; each touches only its own
     * table, so their order does not matter.
     */
    public void UpdateResumeName (String resumeNameToBeChanged, String resumeName, String profileName, String date){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        contentValues.put(LAST_UPDATE,date);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_RESUME,contentValues,where,null);
    }
    /**
     * The new name is bound through ContentValues and passed unescaped, while the old name and
     * profile go into the WHERE text escaped; the sibling rename methods below follow the same
     * split.
     */
    public void UpdateResumeNameInAcademics (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_ACADEMICS,contentValues,where,null);
    }
    public void UpdateResumeNameInActivities (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_ACTIVITIES,contentValues,where,null);
    }
    public void UpdateResumeNameInContactInfo (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_CONTACT_INFORMATION,contentValues,where,null);
    }
    public void UpdateResumeNameInExperience (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_EXPERIENCE,contentValues,where,null);
    }
    public void UpdateResumeNameInMission (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_MISSION,contentValues,where,null);
    }
    /**
     * Changes only the name column; the stored path still names the old file until
     * UpdatePathForDisplayPhoto runs.
     */
    public void UpdateResumeNameInDisplayPhoto (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_DISPLAY_PHOTO,contentValues,where,null);
    }
    /**
     * The path is built before escaping so it holds the names as typed; for Ann's CV the file is
     * Ann's CV.png while the SQL uses Ann''s CV. Rows are matched by resumeName, so after a rename
     * call this with the new name.
     */
    public void UpdatePathForDisplayPhoto (String resumeName,String profileName){
        String path=Environment.getExternalStorageDirectory()+File.separator+"Resume Builder" +File.separator+profileName+File.separator+"Resume Photos"+ File.separator+resumeName+".png";
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PHOTO_PATH,path);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_DISPLAY_PHOTO,contentValues,where,null);
    }
    /**
     * Same order as the photo version: path first from plain names, then escaping for the WHERE
     * text; rows must already carry the names passed here.
     */
    public void UpdatePathForSignature (String resumeName, String profileName){
        String path=Environment.getExternalStorageDirectory()+File.separator+"Resume Builder" +File.separator+profileName+File.separator+"Resume Signatures"+ File.separator+resumeName+".png";
       resumeName=resumeName.replace("'","''");
       profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(SIGN_PATH,path);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_SIGNATURE,contentValues,where,null);
    }
    public void UpdateResumeNameInProject (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_PROJECT,contentValues,where,null);
    }
    public void UpdateResumeNameInReference (String resumeNameToBeChanged, String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_REFERENCE,contentValues,where,null);
    }
    public void UpdateResumeNameInSignature (String resumeNameToBeChanged, String resumeName, String profileName){
       resumeName=resumeName.replace("'","''");
       profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        String where=RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_SIGNATURE,contentValues,where,null);
    }
    /**
     * Binds the old names as selection arguments, which replace the two ? marks in order; so
     * unlike its siblings it takes them unescaped.
     */
    public void UpdateResumeNameInCover_Letter (String resumeNameToBeChanged, String resumeName, String profileName){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(RESUME_NAME,resumeNameToBeChanged);
        db.update(TABLE_COVER_LETTER,contentValues,RESUME_NAME+"=? AND "+PROFILE_NAME+"=?",new String[]{resumeName,profileName});
    }
    /**
     * Finds the profile by id, so the old name's contents do not matter. The id is quoted in SQL;
     * SQLite applies the column's INTEGER affinity, so '3' matches row 3. Other tables keep the
     * old name until each UpdateProfileNameIn... runs.
     */
    public void UpdateProfileName (String newProfileName, String profileId,String updatedTime){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,newProfileName);
        contentValues.put(LAST_UPDATE,updatedTime);
        String where=PROFILE_ID+"='"+profileId+"'";
        db.update(TABLE_PROFILE,contentValues,where,null);
    }
    /**
     * Matches on the old name alone, so every resume of the profile moves to the new name; the new
     * name is bound and needs no escaping.
     */
    public void UpdateProfileNameInResume (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_RESUME,contentValues,where,null);
    }
    public void UpdateProfileNameInAcademics (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_ACADEMICS,contentValues,where,null);
    }
    public void UpdateProfileNameInActivities (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_ACTIVITIES,contentValues,where,null);
    }
    public void UpdateProfileNameInContact_Info (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_CONTACT_INFORMATION,contentValues,where,null);
    }
    public void UpdateProfileNameInExperience (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_EXPERIENCE,contentValues,where,null);
    }
    public void UpdateProfileNameInMission (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_MISSION,contentValues,where,null);
    }
    public void UpdateProfileNameInDisplayPhoto (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_DISPLAY_PHOTO,contentValues,where,null);
    }
    public void UpdateProfileNameInProject (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_PROJECT,contentValues,where,null);
    }
    public void UpdateProfileNameInReference (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_REFERENCE,contentValues,where,null);
    }
    public void UpdateProfileNameInSignature (String profileName, String oldProfileName){
        oldProfileName=oldProfileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"='"+oldProfileName+"'";
        db.update(TABLE_SIGNATURE,contentValues,where,null);
    }
    /**
     * Both names are bound as parameters, so they are passed unescaped.
     */
    public void UpdateProfileNameInCover_Letter (String profileName, String oldProfileName){
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(PROFILE_NAME,profileName);
        String where=PROFILE_NAME+"=?";
        db.update(TABLE_COVER_LETTER,contentValues,where,new String[]{oldProfileName});
    }
    /**
     * Stores the given text as LAST_UPDATE with no formatting of its own, on the Resume row
     * matching both names.
     */
    public void setResumeLastUpdate(String date,String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db= getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(LAST_UPDATE,date);
        String where= RESUME_NAME+"='"+resumeName+"' AND "+PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_RESUME,contentValues,where,null);
    }
    /**
     * Sets LAST_UPDATE on every Profile row whose name equals profileName exactly.
     */
    public void setProfileLastUpdate (String date, String profileName){
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        ContentValues contentValues= new ContentValues();
        contentValues.put(LAST_UPDATE,date);
        String where= PROFILE_NAME+"='"+profileName+"'";
        db.update(TABLE_PROFILE,contentValues,where,null);
    }
    /**
     * Walks every matching row and keeps the last value read; returns null when no row matches or
     * the stored value is NULL.
     */
    public String getResumeLastUpdate (String resumeName, String profileName){
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db= getReadableDatabase();
        String lastUpdate=null;
        Cursor c=db.rawQuery("select "+LAST_UPDATE+" from "+TABLE_RESUME+" where "+RESUME_NAME+" = '"+resumeName+"' AND "+PROFILE_NAME+" = '"+profileName+"'",null);
        if (c.moveToFirst()){
            do {
                lastUpdate=c.getString(c.getColumnIndex(DbHelper.LAST_UPDATE));
            }while (c.moveToNext());
        }
        c.close();
        return lastUpdate;
    }
    /**
     * Same walk as getResumeLastUpdate over Profile: last matching row's value, or null when none
     * matches.
     */
    public String getProfileLastUpdate (String profileName){
        profileName=profileName.replace("'","''");
        db=this.getReadableDatabase();
        String lastUpdate= null;
        Cursor c=db.rawQuery("select "+LAST_UPDATE+" from "+TABLE_PROFILE+" where "+PROFILE_NAME+" = '"+profileName+"'",null);
        if (c.moveToFirst()){
            do {
                lastUpdate=c.getString(c.getColumnIndex(DbHelper.LAST_UPDATE));
            }while (c.moveToNext());
        }
        c.close();
        return lastUpdate;
    }
    // section: 1 = academics, 2 = experience, 4 = project, 6 = reference
    public void MultipleDelete (String resumeName, String profileName, Integer section ,String title){
        // Names are escaped for the SQL strings in this method. The two timestamp setters escape
        // them themselves, so they get the names as given.
        String plainResumeName=resumeName, plainProfileName=profileName;
        title=title.replace("'","''");
        resumeName=resumeName.replace("'","''");
        profileName=profileName.replace("'","''");
        db=this.getWritableDatabase();
        // The section codes skip 3 and 5. Any value other than 1, 2, 4 or 6 deletes nothing but
        // still rewrites both last-update stamps. A null section throws NullPointerException on
        // unboxing.
        switch (section){
            case 1:
                db.execSQL("DELETE FROM "+TABLE_ACADEMICS+" WHERE "+PROFILE_NAME+" = '"+profileName+"' AND "+RESUME_NAME+" = '"+resumeName+"' AND "+ACADEMIC_DEGREE+" = '"+title+"'");
                break;
            case 2:
                db.execSQL("DELETE FROM "+TABLE_EXPERIENCE+" WHERE "+PROFILE_NAME+" = '"+profileName+"' AND "+RESUME_NAME+" = '"+resumeName+"' AND "+EXPERIENCE_ORGANIZATION+" = '"+title+"'");
                break;
            case 4:
                db.execSQL("DELETE FROM "+TABLE_PROJECT+" WHERE "+PROFILE_NAME+" = '"+profileName+"' AND "+RESUME_NAME+" = '"+resumeName+"' AND "+PROJECT_TITLE+" = '"+title+"'");
                break;
            case 6:
                db.execSQL("DELETE FROM "+TABLE_REFERENCE+" WHERE "+PROFILE_NAME+" = '"+profileName+"' AND "+RESUME_NAME+" = '"+resumeName+"' AND "+REFERENCE_ORGANIZATION+" = '"+title+"'");
                break;
        }
        // The pattern yields an abbreviated month name, a two-digit day, a 12-hour hour without a
        // leading zero, two-digit minutes and an AM/PM marker, in the device's default locale.
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("MMM dd h:mm a");
        Calendar calendar=Calendar.getInstance();
        String date = simpleDateFormat.format(calendar.getTime());
        // Both stamps are written after the delete with the same string, so the resume and its
        // profile show one time even when the delete matched no row.
        setResumeLastUpdate(date,plainResumeName,plainProfileName);
        setProfileLastUpdate(date,plainProfileName);
    }
    @Override
    protected void finalize() throws Throwable {
        this.close();
        super.finalize();
    }
}
