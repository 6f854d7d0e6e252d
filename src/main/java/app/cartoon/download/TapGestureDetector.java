/*
 * Classifies raw touches on the cartoon reader into single and double taps. A single tap released
 * before the long-press timeout is mapped to a centre, left/top or right/bottom region, and
 * message 910021 is posted after 150 ms with that region code; every touch down removes a pending
 * 910021, so a quick second tap suppresses the single-tap action. A double tap, a second down
 * within doubleTapTimeout whose up lands within doubleTapSlop of the first tap, calls the
 * listener's onProgress with view-relative coordinates. Screen size and clickArea change only when
 * updateScreenMetrics runs.
 */
package app.cartoon.download;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;

import app.callback4.PageLoadListener;

/**
 * 手势检测类
 */
public class TapGestureDetector {
    /**
     * Window during which a following touch down can still remove the queued region message.
     */
    public static final long MESSAGE_DELAY_MS = 150;
    public int touchSlop;
    public int downX;
    public int downY;
    public boolean mayClick;
    public long doubleTapTimeout;
    public long lastDownTime;
    public long lastTapTime;
    public int tapCount;
    public int lastTapX;
    public int lastTapY;
    public long longPressTimeout;
    public int screenWidth;
    public int screenHeight;
    public Rect clickArea;
    public int doubleTapSlop;
    public float moveDistance = 0.00f;
    public PageLoadListener listener;

    public TapGestureDetector(int touchSlop, long doubleTapTimeout, int doubleTapSlop) {
        this.touchSlop = touchSlop;
        // clickArea is allocated before updateScreenMetrics fills it in.
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
        clickArea = new Rect();
        updateScreenMetrics();
        this.doubleTapTimeout = doubleTapTimeout;
        this.doubleTapSlop = doubleTapSlop;
    }

    public void sendCancel() {
        // 取消尚未发出的点击区域消息
        APP.removeMessage(910021);
    }

    public void updateScreenMetrics() {
        screenWidth = DeviceInfor.DisplayWidth(APP.getAppContext());
        screenHeight = DeviceInfor.DisplayHeight(APP.getAppContext());
        // Outside portrait mode, width and height are swapped if needed so width is the longer
        // side even while the display reports portrait.
        if (!CartoonHelper.isPortraitMode(CartoonHelper.TYPE_CARTOON)) {
            if (screenWidth < screenHeight) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }
        }
        // Portrait: the centre is the middle third across and the middle half down. Landscape: the
        // middle half across, from one third down to the bottom. Example: 1080x1920 gives left
        // 360, right 720, top 480, bottom 1440.
        if (screenWidth < screenHeight) {
            clickArea.left = screenWidth / 3;
            clickArea.right = screenWidth - screenWidth / 3;
            clickArea.top = screenHeight / 4;
            clickArea.bottom = screenHeight - screenHeight / 4;
        } else {
            clickArea.left = screenWidth / 4;
            clickArea.right = screenWidth - screenWidth / 4;
            clickArea.top = screenHeight / 3;
            clickArea.bottom = screenHeight;
        }
    }

    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // True only for a down that continues a tap sequence.
        boolean dobule = false;
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                sendCancel();
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                mayClick = true;
                long eventTime = SystemClock.uptimeMillis();
                // moveDistance still holds the previous gesture's travel here, reset just below,
                // so a dragged first touch cannot start a double tap.
                if (eventTime - lastDownTime <= doubleTapTimeout && !(moveDistance > touchSlop)) {
                    // An even count starts a new pair and records this down as its first tap; an
                    // odd count keeps the earlier position for the slop check on up. Example: four
                    // quick downs give counts 1 to 4, with the first and third downs as pair
                    // anchors.
                    if (tapCount % 2 == 0) {
                        lastTapTime = eventTime;
                        lastTapX = downX;
                        lastTapY = downY;
                    }
                    tapCount++;
                    dobule = true;
                } else {
                    lastTapTime = eventTime;
                    tapCount = 1;
                    lastTapX = downX;
                    lastTapY = downY;
                }
                moveDistance = 0;
                lastDownTime = eventTime;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Each move adds its straight-line distance from the down point, not from the
                // previous move, so many small moves away from the start soon exceed touchSlop.
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                double distance = Math.hypot(dx, dy);
                moveDistance += distance;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger rules the gesture out as a click.
                mayClick = false;
                break;
            case MotionEvent.ACTION_UP: {
                if (mayClick) {
                    final int rawX = (int) ev.getRawX();
                    final int rawY = (int) ev.getRawY();

                    if (moveDistance > touchSlop) {
                        mayClick = false;
                    }

                    // A region message goes out only for the first tap of a sequence, released
                    // before the long-press timeout and without moving past touchSlop.
                    if (mayClick
                            && SystemClock.uptimeMillis() - lastDownTime < longPressTimeout) {
                        if (tapCount == 1) {
                            sendTapRegion(rawX, rawY);
                        }
                    }
                }
                // This check runs whatever mayClick is; it compares raw screen coordinates with
                // the first tap but passes view-relative getX and getY to the listener.
                if (SystemClock.uptimeMillis() - lastTapTime < doubleTapTimeout && (tapCount % 2 == 0)) {
                    final int x = (int) ev.getX();
                    final int y = (int) ev.getY();
                    if (Math.abs(lastTapX - (int) ev.getRawX()) < doubleTapSlop && Math.abs(lastTapY - (int) ev.getRawY()) < doubleTapSlop) {
                        if (listener != null)
                            listener.onProgress(x, y);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                mayClick = false;
                break;
        }
        return dobule;
    }

    public void cancelClick() {
        // Clearing mayClick before the up stops the region message for this gesture; the
        // double-tap check on up is not affected.
        mayClick = false;
    }

    // 910023: 中间区域, 910022: 左侧/上方, 910024: 右侧/下方
    private void sendTapRegion(int rawX, int rawY) {
        int which;
        // Portrait: left of the centre, or above it but not right of it, gives 910022. Landscape:
        // only above the centre gives 910022. Example: on 1080x1920, a tap at (500, 200) gives
        // 910022 and one at (900, 200) gives 910024.
        if (screenWidth < screenHeight) {
            if (clickArea.contains(rawX, rawY)) {
                which = 910023;
            } else if (rawX < clickArea.left || (rawX < clickArea.right && rawY < clickArea.top)) {
                which = 910022;
            } else {
                which = 910024;
            }
        } else {
            if (clickArea.contains(rawX, rawY)) {
                which = 910023;
            } else if (rawY < clickArea.top) {
                which = 910022;
            } else {
                which = 910024;
            }
        }
        APP.sendMessageDelay(910021, which, MESSAGE_DELAY_MS);
    }

}
