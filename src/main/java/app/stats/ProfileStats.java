package app.stats;

import app.tracking.SensorDataHelper;

/**
 * Figures kept on the user's statistics profile. The bookshelf reports here how many of its
 * classes are open.
 */
public class ProfileStats {

    private static final ProfileStats INSTANCE = new ProfileStats();

    public static ProfileStats getInstance() {
        return INSTANCE;
    }

    /** Sets the profile's count of open bookshelf classes. */
    public void updateCount(int count) {
        SensorDataHelper.INSTANCE.profileSetParams("bookshelf_class_open_count", count);
    }
}
