/*
 * Holds one red-dot entry keyed by id, with a count, a version vid and a flag: -1 hidden, 0 seen,
 * 1 active. isVisible holds for any flag but -1. equals compares ids only, and reset clears both
 * count and flag.
 */
package reddot;

public class DotItem  {

    public static final String STATE_DEFAULT = "0";
    public static final String STATE_SHOWN = "2";

    public String id = "";
    public int num = 0;

    public int vid = 0;
    public int flag = -1;


    public boolean isActive() {
        if (flag == 1) {
            return true;
        }
        return false;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return this.id.equals(((DotItem) obj).id);
    }

    public void markSeen() {
        flag = 0;
    }

    public boolean isVisible() {
        if (flag != -1) {
            return true;
        }
        return false;
    }

    public void hide() {
        flag = -1;
    }

    public void reset() {
        num = 0;
        flag = -1;
    }
}
