// Stand-in for the view look-up that the Kotlin Android Extensions compiler plugin generates for
// `kotlinx.android.synthetic.main.<layout>.*` properties (the plugin is not available): a view of the
// fragment's view by id, or null while the fragment has no view. Java, so that the properties built
// on it keep Java's unchecked nullability, as the plugin's do.
package kotlinx.android.synthetic.main;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {

    private SyntheticViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
