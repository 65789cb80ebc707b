/*
 * Lists the saved entry titles for one resume section and opens that section's editor to add or
 * change an entry. The session's current fragment number picks the section (1 academic, 2
 * experience, 4 project, 6 reference), and every method switches on it. onCreateView sets the hint
 * label and fills the list through a refresh method that builds a MultiSelected_Adapter from the
 * matching DbHelper query. Tapping the add button or a row replaces f1_container with the editor
 * fragment on the back stack, after writing the list title and back flag into the session.
 */
package fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmera.resume.maker.DbHelper;
import com.lanmera.resume.maker.R;
import com.lanmera.resume.maker.SessionManager;

/**
 * The fragment is its own listener for the add button and for row taps.
 */
public class MultipleStart extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView add;
    DbHelper db;
    FrameLayout layout;
    ListView list;
    TextView label;
    SessionManager session;


    /**
     * db and session are created here because onCreateView uses both straight away; the fragment's
     * context is available by onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DbHelper(getContext());
        session = new SessionManager(getContext());
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multiple_start, container, false);
        // The container is made visible here and becomes the target of the editor transactions in
        // onClick and onItemClick.
        layout = (FrameLayout) v.findViewById(R.id.f1_container);
        layout.setVisibility(View.VISIBLE);
        label = (TextView) v.findViewById(R.id.tv_text);
        // For a number outside 1, 2, 4 and 6 the label keeps its layout text, and the list below
        // gets no adapter.
        switch (session.getCurrent_Fragment()) {
            case 1:
                label.setText("Tap '+' to add Academic Details");
                break;
            case 2:
                label.setText("Tap '+' to add Experience Details");
                break;
            case 4:
                label.setText("Tap '+' to add Project Details");
                break;
            case 6:
                label.setText("Tap '+' to add Reference Details");
                break;
        }
        list = (ListView) v.findViewById(R.id.TitlesList);
        list.setOnItemClickListener(this);
        switch (session.getCurrent_Fragment()) {
            case 1:
                refreshAcademics();
                break;
            case 2:
                refreshExperience();
                break;
            case 4:
                refreshProject();
                break;
            case 6:
                refreshReference();
                break;
        }
        add = (ImageView) v.findViewById(R.id.btn_add);
        add.setOnClickListener(this);
        return v;
    }

    public void refreshAcademics() {
        // The four refresh methods differ only in the DbHelper query. The same query is repeated
        // in onItemClick and in the adapter's delete, so all three see titles in the same order
        // and positions line up.
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), db.getAcademicTitles(session.getPrefsProfileName(), session.getPrefsResumeName()));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void refreshExperience() {
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), db.getExperienceTitles(session.getPrefsProfileName(), session.getPrefsResumeName()));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void refreshProject() {
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), db.getProjectTitles(session.getPrefsProfileName(), session.getPrefsResumeName()));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void refreshReference() {
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), db.getReferenceTitles(session.getPrefsProfileName(), session.getPrefsResumeName()));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens an empty editor by setting the list title to an empty string, whereas onItemClick
     * stores the tapped row's title. Other fragment numbers leave the tap without effect.
     */
    public void onClick(View v) {
        FragmentTransaction transaction;
        switch (session.getCurrent_Fragment()) {
            case 1:
                Academic academic = new Academic();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // replace finds the container by id through the activity's fragment manager, and
                // addToBackStack lets Back undo the replacement.
                transaction.replace(R.id.f1_container, academic);
                transaction.addToBackStack(null);
                transaction.commit();
                // commit only schedules the transaction, so these session values are written
                // before the transaction runs.
                session.setListTitle("");
                session.setOnBack(false);
                return;
            case 2:
                Experience experience = new Experience();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, experience);
                transaction.addToBackStack(null);
                transaction.commit();
                session.setListTitle("");
                session.setOnBack(false);
                return;
            case 4:
                Project project = new Project();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, project);
                transaction.addToBackStack(null);
                transaction.commit();
                session.setListTitle("");
                session.setOnBack(false);
                return;
            case 6:
                Reference reference = new Reference();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, reference);
                transaction.addToBackStack(null);
                transaction.commit();
                session.setListTitle("");
                session.setOnBack(false);
                return;
            default:
                return;
        }
    }

    /**
     * The title is looked up again by position in a fresh query result rather than read from the
     * adapter. This relies on the query returning the same order as when the list was filled; e.g.
     * tapping row 1 of {A, B} stores B.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FragmentTransaction transaction;
        String[] titles;
        switch (session.getCurrent_Fragment()) {
            case 1:
                Academic academic = new Academic();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, academic);
                transaction.addToBackStack(null);
                transaction.commit();
                titles = db.getAcademicTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                session.setListTitle(titles[position]);
                // setOnBack(false) is written on each path that opens an editor, both add and
                // edit.
                session.setOnBack(false);
                return;
            case 2:
                Experience experience = new Experience();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, experience);
                transaction.addToBackStack(null);
                transaction.commit();
                titles = db.getExperienceTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                session.setListTitle(titles[position]);
                session.setOnBack(false);
                return;
            case 4:
                Project project = new Project();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, project);
                transaction.addToBackStack(null);
                transaction.commit();
                titles = db.getProjectTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                session.setListTitle(titles[position]);
                session.setOnBack(false);
                return;
            case 6:
                Reference reference = new Reference();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, reference);
                transaction.addToBackStack(null);
                transaction.commit();
                titles = db.getReferenceTitles(session.getPrefsProfileName(), session.getPrefsResumeName());
                session.setListTitle(titles[position]);
                session.setOnBack(false);
                return;
            default:
                return;
        }
    }
}
