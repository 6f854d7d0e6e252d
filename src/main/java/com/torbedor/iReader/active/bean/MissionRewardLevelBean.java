package com.torbedor.iReader.active.bean;

/** The user's mission level, the experience reached and the level after it with where it starts. */
public class MissionRewardLevelBean implements java.io.Serializable {
    public int level;
    public int exp;
    public NextExp next_exp;

    public static class NextExp implements java.io.Serializable {
        public int level;
        public int exp_start;

        public int getExpStart() {
            return exp_start;
        }
    }
}
