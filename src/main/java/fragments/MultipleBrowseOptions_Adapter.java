/*
 * Lists an array of paragraph strings as one text row per string, using
 * fragment_multiple_browse_adapter2 as the row layout.
 */
package fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.SessionManager;

public class MultipleBrowseOptions_Adapter extends ArrayAdapter<String> {
    DbHelper db;
    SessionManager session;
    private final String[] Paragraphs;
    private Activity context;

    public MultipleBrowseOptions_Adapter(Activity context, String[] paragraphs) {
        super(context, R.layout.fragment_multiple_browse_adapter2, paragraphs);
        this.Paragraphs = paragraphs;
        this.context = context;
    }

    /**
     * Inflates a new row on every call rather than reusing the recycled view, and shows the string
     * at the same index; e.g. position 2 shows paragraphs[2].
     */
    public View getView(int position, View view, ViewGroup parent) {
        db = new DbHelper(getContext());
        session = new SessionManager(getContext());
        View rowView = context.getLayoutInflater().inflate(R.layout.fragment_multiple_browse_adapter2, null);
        ((TextView) rowView.findViewById(R.id.paragraph_options)).setText(Paragraphs[position]);
        return rowView;
    }
}
