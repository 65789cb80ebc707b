package fragments;

import android.support.v4.app.Fragment;

public class Project extends Fragment {
}
