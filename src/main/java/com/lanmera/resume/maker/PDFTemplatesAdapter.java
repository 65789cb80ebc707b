/*
 * Shows one row per template drawable, which Picasso loads from its resource id, and opens the
 * samples screen when a row is tapped. The tapped position is handed over through the static
 * Constants.resumePosition rather than an intent extra. The list activity finishes as the samples
 * screen starts.
 */
package com.lanmera.resume.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

public class PDFTemplatesAdapter extends ArrayAdapter<Integer> {

    private final Integer[] templateImages;
    private Activity context;
    Dialog d;
    DbHelper db;
    SessionManager session;

    public PDFTemplatesAdapter(Activity context, Integer[] images) {

        super(context, R.layout.activity_pdftemplates_adapter, images);
        this.templateImages = images;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        db = new DbHelper(getContext());
        session = new SessionManager(getContext());
        View rowView;
        LayoutInflater inflater = context.getLayoutInflater();
        rowView = inflater.inflate(R.layout.activity_pdftemplates_adapter, null);

        RelativeLayout viewTemplate = (RelativeLayout) rowView.findViewById(R.id.viewTemplate);
        // Each row gets its own listener that captures its position, since every row is inflated
        // fresh and convertView is never reused.
        viewTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTemplate(position);
            }
        });

        ImageView template = (ImageView) rowView.findViewById(R.id.iv_template);

        Picasso.with(context).load(templateImages[position]).into(template);

        return rowView;
    }


    private void ViewTemplate(int position) {
        // The static field is set before the activity starts, so it already holds the tapped index
        // when ResumeSamples is created.
        Constants.resumePosition = position;
        Intent intent = new Intent(context, ResumeSamples.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        context.finish();
    }

}
