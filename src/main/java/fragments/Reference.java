package fragments;

import android.support.v4.app.Fragment;

public class Reference extends Fragment {
}
