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
 * List screen for one multi-entry resume section, chosen by the session's current-fragment code
 * (1, 2, 4 or 6). Tapping '+' opens an empty form. Tapping a row opens that entry.
 */
public class MultipleStart extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView add;
    DbHelper db;
    FrameLayout layout;
    ListView list;
    TextView label;
    SessionManager session;


    /**
     * The database and session are created here, because onCreateView reads the session before
     * building anything.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.db = new DbHelper(getContext());
        this.session = new SessionManager(getContext());
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multiple_start, container, false);
        this.layout = (FrameLayout) v.findViewById(R.id.f1_container);
        // This container later hosts the detail fragment that replaces the list.
        this.layout.setVisibility(View.VISIBLE);
        this.label = (TextView) v.findViewById(R.id.tv_text);
        // For any other code the label keeps its layout text and the list gets no adapter.
        switch (this.session.getCurrent_Fragment()) {
            case 1:
                this.label.setText("Tap '+' to add Academic Details");
                break;
            case 2:
                this.label.setText("Tap '+' to add Experience Details");
                break;
            case 4:
                this.label.setText("Tap '+' to add Project Details");
                break;
            case 6:
                this.label.setText("Tap '+' to add Reference Details");
                break;
        }
        this.list = (ListView) v.findViewById(R.id.TitlesList);
        this.list.setOnItemClickListener(this);
        switch (this.session.getCurrent_Fragment()) {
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
        this.add = (ImageView) v.findViewById(R.id.btn_add);
        this.add.setOnClickListener(this);
        return v;
    }

    public void refreshAcademics() {
        // Each refresh builds a new adapter from the current database titles. The adapter's delete
        // path indexes a second load of the same query, so both loads must return the same order.
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), this.db.getAcademicTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName()));
        this.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void refreshExperience() {
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), this.db.getExperienceTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName()));
        this.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void refreshProject() {
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), this.db.getProjectTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName()));
        this.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void refreshReference() {
        MultiSelected_Adapter adapter = new MultiSelected_Adapter(getActivity(), this.db.getReferenceTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName()));
        this.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens an empty form for the current section. addToBackStack lets Back return to this list.
     */
    public void onClick(View v) {
        FragmentTransaction transaction;
        switch (this.session.getCurrent_Fragment()) {
            case 1:
                Academic academic = new Academic();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, academic);
                transaction.addToBackStack(null);
                transaction.commit();
                // An empty list title marks a new entry. onItemClick stores the tapped title
                // instead. commit() only schedules the transaction, so these session writes happen
                // before the new fragment runs.
                this.session.setListTitle("");
                this.session.setOnBack(false);
                return;
            case 2:
                Experience experience = new Experience();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, experience);
                transaction.addToBackStack(null);
                transaction.commit();
                this.session.setListTitle("");
                this.session.setOnBack(false);
                return;
            case 4:
                Project project = new Project();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, project);
                transaction.addToBackStack(null);
                transaction.commit();
                this.session.setListTitle("");
                this.session.setOnBack(false);
                return;
            case 6:
                Reference reference = new Reference();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, reference);
                transaction.addToBackStack(null);
                transaction.commit();
                this.session.setListTitle("");
                this.session.setOnBack(false);
                return;
            default:
                return;
        }
    }

    /**
     * The titles are reloaded and indexed by the tapped position. Ad rows still hold a title, so
     * list positions match array indexes one-to-one.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FragmentTransaction transaction;
        String[] academicTitles;
        switch (this.session.getCurrent_Fragment()) {
            case 1:
                Academic academic = new Academic();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, academic);
                transaction.addToBackStack(null);
                transaction.commit();
                academicTitles = this.db.getAcademicTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName());
                this.session.setListTitle(academicTitles[position]);
                this.session.setOnBack(false);
                return;
            case 2:
                Experience experience = new Experience();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, experience);
                transaction.addToBackStack(null);
                transaction.commit();
                academicTitles = this.db.getExperienceTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName());
                this.session.setListTitle(academicTitles[position]);
                this.session.setOnBack(false);
                return;
            case 4:
                Project project = new Project();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, project);
                transaction.addToBackStack(null);
                transaction.commit();
                academicTitles = this.db.getProjectTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName());
                this.session.setListTitle(academicTitles[position]);
                this.session.setOnBack(false);
                return;
            case 6:
                Reference reference = new Reference();
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f1_container, reference);
                transaction.addToBackStack(null);
                transaction.commit();
                academicTitles = this.db.getReferenceTitles(this.session.getPrefsProfileName(), this.session.getPrefsResumeName());
                this.session.setListTitle(academicTitles[position]);
                this.session.setOnBack(false);
                return;
            default:
                return;
        }
    }
}
