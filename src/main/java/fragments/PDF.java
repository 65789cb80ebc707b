package fragments;

import android.support.v4.app.Fragment;

public class PDF extends Fragment {
    public static String[] names = new String[]{"Classic", "Modern", "Elegant", "Professional", "Creative",
            "Simple", "Executive", "Compact", "Bold", "Minimal", "Corporate", "Academic", "Fresh",
            "Clean", "Smart", "Formal", "Stylish", "Neat", "Sharp", "Bright", "Standard"};
}
