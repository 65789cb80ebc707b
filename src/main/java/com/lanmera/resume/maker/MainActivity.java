package com.lanmera.resume.maker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Home of the current profile: its name, the template sample pages and the ways to the profiles,
 * the profile's resumes and all its PDFs. Without a profile the user is sent to ProfileList.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    DbHelper db;
    SessionManager session;
    TextView profileName;
    Button bProfiles, bResumes, bPDFs;
    CenteringHorizontalScrollView samplesScroll;
    LinearLayout samplesLayout;

    // First page of each template, in the order of PDF.names.
    int[] samples = new int[]{R.drawable.a1, R.drawable.b1, R.drawable.c1, R.drawable.d1, R.drawable.e1,
            R.drawable.f1, R.drawable.g1, R.drawable.h1, R.drawable.i1, R.drawable.j1, R.drawable.k1,
            R.drawable.l1, R.drawable.m1, R.drawable.n1, R.drawable.o1, R.drawable.p1, R.drawable.q1,
            R.drawable.r1, R.drawable.s1, R.drawable.t1, R.drawable.u1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DbHelper(MainActivity.this);
        session = new SessionManager(this);

        // No profile yet: one has to be created before anything else.
        if (session.getPrefsProfileName().equals("") || db.numberOfRowsOfProfile() == 0) {
            open(ProfileList.class);
            return;
        }

        setContentView(R.layout.activity_main);

        profileName = (TextView) findViewById(R.id.profileName);
        profileName.setText("Profile: " + session.getPrefsProfileName());

        bProfiles = (Button) findViewById(R.id.bProfiles);
        bResumes = (Button) findViewById(R.id.bResumes);
        bPDFs = (Button) findViewById(R.id.bPDFs);
        bProfiles.setOnClickListener(this);
        bResumes.setOnClickListener(this);
        bPDFs.setOnClickListener(this);

        // The scroll view casts its first child to LinearLayout and that child's children to
        // ImageView.
        samplesScroll = (CenteringHorizontalScrollView) findViewById(R.id.samplesScroll);
        samplesLayout = (LinearLayout) findViewById(R.id.samplesLayout);
        for (int i = 0; i < samples.length; i++) {
            ImageView sample = new ImageView(this);
            sample.setImageResource(samples[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, 250);
            params.setMargins(0, 30, 0, 0);
            sample.setLayoutParams(params);
            samplesLayout.addView(sample);
        }
        // Centring reads the children's positions, so it waits until they are laid out.
        samplesScroll.post(new Runnable() {
            @Override
            public void run() {
                samplesScroll.setCurrentItemAndCenter(samples.length / 2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        bounce(v);
        if (v.getId() == bProfiles.getId()) {
            open(ProfileList.class);
        } else if (v.getId() == bResumes.getId()) {
            open(ResumeList.class);
        } else if (v.getId() == bPDFs.getId()) {
            open(AllPDFsActivity.class);
        }
    }

    /**
     * Grows the tapped button from 80% to full size, overshooting and settling back.
     */
    private void bounce(View v) {
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new MyBounceInterpolator(0.2, 20));
        v.startAnimation(animation);
    }

    /**
     * The screens opened from here come back with a new MainActivity, so this one finishes.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(MainActivity.this, screen));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
