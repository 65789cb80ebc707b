/*
 * Supplies a ViewPager with one page per drawable resource id. Each page is inflated from the
 * sample row layout, and its image is set to the id at that page's position. The inflated row view
 * itself serves as the page key, so isViewFromObject and destroyItem both treat the key as the
 * row's RelativeLayout root.
 */
package com.lanmera.resume.maker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SamplesAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mInflater;
    int[] mResource;

    public SamplesAdapter(Context context, int[] imgResource) {
        mContext = context;
        mResource = imgResource;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResource.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView;
        try {

            itemView = mInflater.inflate(R.layout.pdf_sample_row, container,
                    false);
            ImageView imgView = (ImageView) itemView
                    .findViewById(R.id.image_preview);
            // position indexes mResource directly; the pager asks only for 0 to getCount() - 1.
            imgView.setImageResource(mResource[position]);

            // Add the newly created View to the ViewPager
            container.addView(itemView);

        } catch (Exception e) {
            // If inflating or binding throws, the stack trace is printed and null is returned as
            // the page key.
            itemView = null;
            e.printStackTrace();
        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
