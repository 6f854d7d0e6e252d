package com.torbedor.iReader.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's use time kept for upload (as JSON in the preferences): the sessions of today, in
 * seconds, and the days before.
 */
public class UseTimeUploadBean {
    public UseTime today;
    public List<UseTime> history = new ArrayList<>();

    /** One day ("day" as TaskUtil formats it) and the length of each session of it. */
    public static class UseTime {
        public String day;
        public List<Integer> sessions = new ArrayList<>();
    }
}
