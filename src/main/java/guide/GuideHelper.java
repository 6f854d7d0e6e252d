package guide;

import java.util.HashSet;
import java.util.Set;

/** Remembers which reading guides were shown while the reader is open, so each shows once. */
public class GuideHelper {
    private final Set<String> shown = new HashSet<>();

    /** True the first time a guide is asked for, false afterwards. */
    public boolean shouldShow(String guide) {
        return shown.add(guide);
    }
}
