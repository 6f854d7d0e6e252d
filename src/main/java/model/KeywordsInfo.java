package model;

import java.util.ArrayList;

/** The search home page's words: the app's keys, the hot words from outside with their heat, and activities. */
public class KeywordsInfo {
    public String[] keys;
    public ArrayList<Keyword> outsideKeys;
    public Activity[] activities;

    public static class Keyword {
        public String name;
        public int type;
        public int hot;

        public Keyword(String name, int type, int hot) {
            this.name = name;
            this.type = type;
            this.hot = hot;
        }
    }

    public static class Activity {
        public String name;
        public String description;
        public String url;
        public String fullUrl;
        public String imgUrl;
        public int orderId;
    }
}
