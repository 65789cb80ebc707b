/*
 * Shows the preview images of one resume template in a swipeable pager. The template is chosen by
 * the shared Constants.resumePosition index, which also picks the toolbar title from PDF.names.
 * onCreate builds the image-id array for that index and hands it to SamplesAdapter. A page-change
 * listener keeps the counter button in step with the pager. The toolbar's up arrow and the system
 * back key both return to ScrollableTabsActivity and finish this screen.
 */
package com.lanmera.resume.maker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;

import fragments.PDF;

public class ResumeSamples extends AppCompatActivity {
    private ViewPager viewPager;
    private Button bt_page;
    /**
     * Drawable resource ids for the selected template, in page order; its length is the page total
     * shown on bt_page.
     */
    private int[] samplePreview;
    private SamplesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_samples);

        //ToolBar setting
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(PDF.names[Constants.resumePosition]);

        bt_page = (Button) findViewById(R.id.bt_page);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        //Samples adapter
        if (Constants.resumePosition == 0) {
            samplePreview = new int[]{R.drawable.a1, R.drawable.a2};
        }
        if (Constants.resumePosition == 1) {
            samplePreview = new int[]{R.drawable.b1, R.drawable.b2};
        }
        if (Constants.resumePosition == 2) {
            samplePreview = new int[]{R.drawable.c1, R.drawable.c2};
        }
        if (Constants.resumePosition == 3) {
            samplePreview = new int[]{R.drawable.d1, R.drawable.d2};
        }
        if (Constants.resumePosition == 4) {
            samplePreview = new int[]{R.drawable.e1, R.drawable.e2, R.drawable.e3};
        }
        if (Constants.resumePosition == 5) {
            samplePreview = new int[]{R.drawable.f1, R.drawable.f2};
        }
        if (Constants.resumePosition == 6) {
            samplePreview = new int[]{R.drawable.g1, R.drawable.g2};
        }
        if (Constants.resumePosition == 7) {
            samplePreview = new int[]{R.drawable.h1, R.drawable.h2};
        }
        if (Constants.resumePosition == 8) {
            samplePreview = new int[]{R.drawable.i1, R.drawable.i2};
        }
        if (Constants.resumePosition == 9) {
            samplePreview = new int[]{R.drawable.j1, R.drawable.j2};
        }
        if (Constants.resumePosition == 10) {
            samplePreview = new int[]{R.drawable.k1, R.drawable.k2};
        }
        if (Constants.resumePosition == 11) {
            samplePreview = new int[]{R.drawable.l1, R.drawable.l2, R.drawable.l3};
        }
        if (Constants.resumePosition == 12) {
            samplePreview = new int[]{R.drawable.m1, R.drawable.m2};
        }
        if (Constants.resumePosition == 13) {
            samplePreview = new int[]{R.drawable.n1};
        }
        if (Constants.resumePosition == 14) {
            samplePreview = new int[]{R.drawable.o1};
        }
        if (Constants.resumePosition == 15) {
            samplePreview = new int[]{R.drawable.p1};
        }
        if (Constants.resumePosition == 16) {
            samplePreview = new int[]{R.drawable.q1, R.drawable.q2};
        }
        if (Constants.resumePosition == 17) {
            samplePreview = new int[]{R.drawable.r1, R.drawable.r2};
        }
        if (Constants.resumePosition == 18) {
            samplePreview = new int[]{R.drawable.s1, R.drawable.s2};
        }
        if (Constants.resumePosition == 19) {
            samplePreview = new int[]{R.drawable.t1, R.drawable.t2};
        }
        if (Constants.resumePosition == 20) {
            samplePreview = new int[]{R.drawable.u1};
        }


        // The adapter reads this same array for its page count and its images, so the counter text
        // and the pager agree on the total.
        adapter = new SamplesAdapter(this, samplePreview);
        // The pager opens on the first page, so the counter below starts at 1; for index 4 it
        // reads "1 / 3".
        viewPager.setAdapter(adapter);

        //page infor
        bt_page.setText("1" + " / " + samplePreview.length);

        //Viewpager on swipe the layout must be change
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position is the zero-based page index, so 1 is added; the second of two pages
                // shows "2 / 2".
                bt_page.setText((position + 1) + " / " + samplePreview.length);
            }

            // Scroll progress and scroll-state changes are not used; only a completed page
            // selection updates the counter.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
//Actionbar back button on back key pressed to previous activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow (android.R.id.home) is handled. CLEAR_TOP brings an existing
        // ScrollableTabsActivity forward and removes the activities above it, then this one
        // finishes. Every item, handled or not, still returns the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, ScrollableTabsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
//Back button on back key pressed to previous activity
    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity by default. The tabs activity is then started
        // explicitly with a fade transition, without the CLEAR_TOP flag that the up-arrow path
        // uses.
        super.onBackPressed();
        Intent intent = new Intent(this, ScrollableTabsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }


}
