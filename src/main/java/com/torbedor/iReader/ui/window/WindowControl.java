/*
 * Keeps a map of overlay windows laid over an Activity's content, keyed by id in the order they
 * were shown, and answers whether the menu id is present or on top. show builds a window, adds it
 * under a shared static lock and registers windowListener so the window can report back. Removal
 * is posted to the app handler and done under the same lock. The back key closes the newest
 * window, and night-mode views are registered on show when asked.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.tools.LOG;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.account.command.AppFacade;
import app.listener.WindowListener;
import theme.NightModeViews;

public class WindowControl {
    /**
     * Static, so every WindowControl instance shares it; adding and removing windows both take it
     * around the map and view changes.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public Activity activity;
    public FrameLayout.LayoutParams defaultParams;
    public LinkedHashMap<Integer, AbsWindow> windows;
    /**
     * onWindowShow posts removal of the window's view and map entry and then calls onClosed;
     * onWindowHide only calls onOpened.
     */
    public WindowListener windowListener = new WindowListener() {

        @Override
        public void onWindowShow(int windowID, AbsWindow window) {
            removeWindowView(windowID);

            if (window.getListenerWindowStatus() != null) {
                window.getListenerWindowStatus().onClosed(windowID);
            }
        }

        @Override
        public void onWindowHide(int windowID, AbsWindow window) {
            if (window.getListenerWindowStatus() != null) {
                window.getListenerWindowStatus().onOpened(windowID);
            }
        }

    };

    public WindowControl(Activity a) {
        activity = a;
        windows = new LinkedHashMap<Integer, AbsWindow>();
        defaultParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public boolean canCloseMenu() {
        return isWindowTopMenu();
    }

    /**
     * Returns true only when no window is held; any entry, menu or not, gives false.
     */
    public boolean canOpenMenu() {
        if (windows.isEmpty()) {
            return true;
        }
        if (windows.containsKey(900000000)) {
            return false;
        }
        if (windows.size() > 0) {
            return false;
        }

        return true;
    }

    /**
     * Gives the same result as canOpenMenu: true only for an empty map.
     */
    public boolean canShowMenu() {
        if (windows.containsKey(900000000)) {
            return false;
        }
        if (!windows.containsKey(900000000) && !windows.isEmpty()) {
            return false;
        }
        return true;
    }

    public void clear() {
        windows.clear();
    }

    public boolean dispathKey(KeyEvent event) {
        if (windows.isEmpty()) {
            return false;
        }

        AbsWindow window = null;
        // Only a back-key down closes a window. A back-key up is consumed with true without
        // closing anything, and other keys return false.
        int key = event.getAction();
        if (key == KeyEvent.ACTION_DOWN || key == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    return true;
                }

                // LinkedHashMap keeps insertion order, so the loop ends on the newest window: with
                // 5 then 7 shown, window 7 is closed.
                for (Map.Entry<Integer, AbsWindow> entry : windows.entrySet()) {
                    window = entry.getValue();
                }
            }
        }
        if (window != null) {
            window.close();
            return true;
        }
        return false;
    }

    public void dissmiss(int id) {
        // Looks the window up by view id in the Activity's window rather than in the map, then
        // casts it, so the view found there must be an AbsWindow.
        View view = activity.getWindow().findViewById(id);
        if (view == null) {
            return;
        }

        AbsWindow window = (AbsWindow) view;
        window.close();
    }

    public AbsWindow getMenuWindows() {
        return getWindow(900000000);
    }

    public AbsWindow getWindow(int id) {
        return windows.get(id);
    }

    public boolean hasShowMenu() {
        return windows.containsKey(900000000);
    }

    public boolean hasShowWindow() {
        if (windows.size() != 0) {
            return true;
        }
        return false;
    }

    public synchronized boolean isShowing(int id) {
        return windows.containsKey(id);
    }

    /**
     * Walks to the last entry, so the menu counts as on top only if it was added last; an empty
     * map leaves id at -1 and gives false.
     */
    public boolean isWindowTopMenu() {
        int id = -1;

        for (Map.Entry<Integer, AbsWindow> entry : windows.entrySet()) {
            id = entry.getKey();
        }

        return id == 900000000;
    }

    public void show(int id, AbsWindow window) {
        show(id, window, true);
    }

    public void show(int id, AbsWindow window, boolean isAutoDark) {
        show(id, window, isAutoDark, null);
    }

    public void show(int id, AbsWindow window, ViewGroup.LayoutParams params) {
        show(id, window, true, params);
    }

    /**
     * A null window is ignored. build runs with the id before the add, so if the id is already
     * present the add is skipped but the window has still been built and may still be registered
     * for night mode.
     */
    public void show(int id, AbsWindow window, boolean isAutoDark, ViewGroup.LayoutParams params) {
        if (window == null) {
            return;
        }
        LOG.I("LOG", "----------showWindowControl------------");
        window.build(id);
        if (params != null) {
            addWindowWithParams(id, window, params);
        } else {
            addWindow(id, window);
        }
        if (isAutoDark && AppFacade.isNightMode()) {
            NightModeViews.addNightView(window);
        }

    }

    private void removeWindowView(final int pos) {
        // Posted to the handler so the view removal runs on that handler's thread, while the lock
        // guards the map against concurrent adds. Exceptions are swallowed and the lock is
        // released in finally.
        AppFacade.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    lock.lock();
                    AbsWindow window = windows.get(pos);

                    if (window != null) {
                        LOG.I("LOG", "----------tryCloseWindowControl------------");
                        ViewGroup parent = (ViewGroup) window.getParent();
                        if (parent != null) {
                            parent.removeView(window);
                        }
                        windows.remove(pos);
                    }
                } catch (Exception e) {
                } finally {
                    lock.unlock();
                }
            }
        });

    }

    private void addWindow(int id, AbsWindow window) {
        try {
            lock.lock();
            // The duplicate check covers both views already carrying this id in the Activity and
            // entries in the map, so an id cannot be added twice.
            if (activity.getWindow().findViewById(id) != null || windows.get(id) != null) {
                return;
            }
            windows.put(id, window);
            window.setListenerWindow(windowListener);
            // The window is added with MATCH_PARENT in both directions, and onOpen is called only
            // after it is attached.
            activity.getWindow().addContentView(window, defaultParams);
            window.onOpen();
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
    }

    private void addWindowWithParams(int id, AbsWindow window, ViewGroup.LayoutParams params) {
        try {
            lock.lock();
            if (activity.getWindow().findViewById(id) != null || windows.get(id) != null) {
                return;
            }
            windows.put(id, window);
            window.setListenerWindow(windowListener);
            if (params != null) {
                // Unlike addWindow, this goes through Activity.addContentView with the caller's
                // params.
                activity.addContentView(window, params);
            } else {
                activity.addContentView(window, defaultParams);
            }
            window.onOpen();
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
    }
}
