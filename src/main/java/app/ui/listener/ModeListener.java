/*
 * Callback taking three ints, offset, type and index, alongside int code constants grouped as 1–2,
 * 10–15, 21–23 and 31–32.
 */
package app.ui.listener;

public interface ModeListener {

    int CODE_ONE = 1;
    int CODE_TWO = 2;

    int CODE_TEN = 10;
    int CODE_ELEVEN = 11;
    int CODE_TWELVE = 12;
    int CODE_THIRTEEN = 13;
    int CODE_FOURTEEN = 14;
    int CODE_FIFTEEN = 15;

    int CODE_TWENTY_ONE = 21;
    int CODE_TWENTY_TWO = 22;
    int CODE_TWENTY_THREE = 23;

    int CODE_THIRTY_ONE = 31;
    int CODE_THIRTY_TWO = 32;

    void onModeChanged(int offset, int type, int index);
}
