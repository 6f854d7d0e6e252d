/*
 * Handles a shake on the bookshelf by offering to sort or restore the shelf order. onShake first
 * checks that the shelf is shown and holds at least three books. showSortMenu then picks a dialog
 * from the shakeSortBook and shakeRecoverBook settings: either the switch dialog in the inherited
 * dialog field or the list dialog in sortDialog. Both dialogs are built once and shown again on
 * later shakes. Their button listeners write the chosen mode into the shared general config, and
 * then showSortTip starts the matching sort task or startSortTask starts the restore.
 */
package app.lab;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import app.dialog.AliquotDialog;
import app.dialog.ShakeDialog;
import app.shelf.BaseSortTask;
import app.shelf.BookShelfSorter;
import app.shelf.RestoreSortTask;
import app.shelf.ShelfOrderTask;
import app.shelf.SortTaskVariant;
import app.ui.ShakeBookOpener;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

import java.util.ArrayList;

import listener.CheckChangeListener;
import app.plugin.api.BookshelfToggle;

public class ShakeSortPanel extends ShakeActionBase {

    /**
     * Built lazily by showSortListDialog and reused afterwards; it stays null until the list
     * dialog is first needed, which is why dismissDialog checks it.
     */
    public AliquotDialog sortDialog;

    public ShakeSortPanel(Activity activity, ShakeDetector pagedResult) {
        super(activity, pagedResult);
    }

    /**
     * 按当前排序方式整理书架，整理完成（结果 3）后视情况提示去实验室开启
     */
    private void showSortTip() {
        // The setting is read again here, so no sort task starts while shake sorting is turned
        // off, whichever dialog button led here.
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeSortBook)
            return;

        // Mode values 1, 2 and 3 match the three menu entries picked in the click listeners; any
        // other value, such as a never-set mode, leaves task null and the method returns at the
        // null check.
        int sortWay = ConfigMgr.getInstance().getGeneralConfig().shakeSortMode;
        BaseSortTask task = null;
        switch (sortWay) {
            case 1: {
                task = new ShelfOrderTask();
            }
            break;
            case 2: {
                task = new BookShelfSorter();

            }
            break;
            case 3: {
                task = new SortTaskVariant();
            }
            break;
            default:
                break;
        }
        if (task == null)
            return;
        task.setResultListener(new BaseSortTask.ResultListener() {

            @Override
            public void onResult(int result) {
                // Only result 3 leads to the tip, and it is shown once, because
                // resetShakeSortFirst runs before the dialog appears; it is also never shown while
                // restoring is enabled.
                if (result == 3) {
                    if (ConfigMgr.getInstance().getGeneralConfig().shakeSortFirst && !ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
                        ConfigMgr.getInstance().getGeneralConfig().resetShakeSortFirst();
                        ListenerDialogEvent listener = new ListenerDialogEvent() {

                            @Override
                            public void onEvent(int id, Object isBottom, Object text, int category) {
                                // A null isBottom is skipped because unboxing it in the cast below
                                // would throw a NullPointerException; true opens the lab activity
                                // and false does nothing.
                                if (isBottom == null) {
                                    return;
                                }
                                if ((Boolean) isBottom) {
                                    Intent in = new Intent(activity, ActivityIReaderLab.class);
                                    activity.startActivity(in);
                                }
                            }
                        };
                        // The button labels come from lab_goto_open_tip, and the listener above
                        // decides what each press does.
                        APP.showDialogWithButtons(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_tip), R.array.lab_goto_open_tip, listener, null);
                    }
                }
            }

        });
        task.start();
    }

    /**
     * 摇一摇整理书架对话框的按钮点击处理
     */
    public View.OnClickListener bookModeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            // The right button confirms and sorts with the saved mode, the middle one only closes
            // the dialog, and the left one opens a menu to pick the mode.
            if (v == dialog.getRightButton()) {

                dialog.dismiss();
                showSortTip();


            } else if (v == dialog.getMiddleButton()) {
                dialog.dismiss();
            } else if (v == dialog.getLeftButton()) {
                // The menu entries are the three mode strings, in the order of modes 1, 2 and 3.
                final ZYMenuPopWindow menu = new ZYMenuPopWindow(new int[]{R.string.settings_shake_sort_book_mode_color, R.string.settings_shake_sort_book_mode_type,
                        R.string.settings_shake_sort_book_mode_time});
                menu.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        menu.dismiss();
                        // Picking any mode enables the confirm button, which showSortDialog
                        // disables when no valid mode has been saved yet.
                        dialog.getRightButton().setEnabled(true);
                        // The menu reports each entry's string resource id as its item id, so
                        // comparing against R.string values maps an entry to mode 1, 2 or 3, and
                        // the same id relabels the left button below.
                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_1", null);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_2", null);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_3", null);
                        }


                        // The long id is narrowed back to the int resource id it came from.
                        dialog.getLeftButton().setText((int) id);
                    }
                });
                BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_show", null);
                menu.show(v);

            }

        }
    };

    private void showSortDialog() {
        // The dialog is built only once; later calls just show it again, keeping its listener and
        // any mode label set since.
        if (dialog != null) {
            dialog.show();
            return;
        }
        // Buttons come from lab_shake_option_btn, and bookModeClickListener tells them apart by
        // comparing the clicked view with each button.
        dialog = new ShakeDialog(activity, R.array.lab_shake_option_btn);
        dialog.setTitle(R.string.settings_shake_sort_book);
        dialog.setMessage(activity.getResources().getString(R.string.settings_shake_sort_book_tip));
        // The switch starts checked, and its listener stores the choice as shakeRecoverBook, which
        // showSortMenu and showSortTip read later.
        dialog.setSwitchLabel(activity.getResources().getString(R.string.dialog_shake_sort_book_switch), true);
        dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
        // This replaces the generic label just set with the name of the saved mode; with no valid
        // mode the confirm button stays disabled until the left menu is used.
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1: {
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;
            }
            case 2: {
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;

            }
            case 3: {
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;
            }
            default: {
                dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                dialog.getRightButton().setEnabled(false);
                break;
            }
        }
        dialog.setSwitchListener(new CheckChangeListener() {

            @Override
            public void onCheckChanged(View v, boolean isChecked) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(isChecked);
            }

        });
        dialog.setButtonsListener(bookModeClickListener);
        dialog.show();
    }


    public View.OnClickListener typeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The value is the one stored by the last entry tapped in the list: 1 sorts with the
            // saved mode through showSortTip, 2 restores through startSortTask, and any other
            // value only closes the dialog.
            if (v == sortDialog.getRightButton()) {
                sortDialog.dismiss();
                int way = sortDialog.getAliquotValue();
                switch (way) {
                    case 1:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_1", null);
                        showSortTip();
                        break;
                    case 2:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_2", null);
                        startSortTask();
                        break;
                }

            } else if (v == sortDialog.getMiddleButton()) {
                sortDialog.dismiss();
            } else if (v == sortDialog.getLeftButton()) {
                final ZYMenuPopWindow menu = new ZYMenuPopWindow(new int[]{R.string.settings_shake_sort_book_mode_color, R.string.settings_shake_sort_book_mode_type,
                        R.string.settings_shake_sort_book_mode_time});
                menu.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        menu.dismiss();
                        // The confirm button is enabled and the picked mode saved just as in the
                        // switch dialog's menu, though no analytics events are sent here.
                        sortDialog.getRightButton().setEnabled(true);

                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                        }


                        sortDialog.getLeftButton().setText((int) id);

                    }
                });

                menu.show(v);


            }

        }
    };

    private void startSortTask() {
        // RestoreSortTask runs with no result listener, so no follow-up tip appears after a
        // restore.
        new RestoreSortTask().start();
    }

    private void showSortMenu() {
        // Both settings on gives the full list dialog, only sorting gives the switch dialog, and
        // only restoring gives a shortened list with other buttons; with both off a shake does
        // nothing.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook && ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
            showSortListDialog(IMenu.initAliquotLabSortRecover(), R.array.lab_shake_option_btn);
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook) {
            showSortDialog();
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
            ArrayList<Aliquot> list = IMenu.initAliquotLabSortRecover();
            // Drops the entry at index 0 of the list returned by initAliquotLabSortRecover, so
            // only the remaining choices are offered.
            list.remove(0);
            showSortListDialog(list, R.array.alert_btn_d);
        }
    }

    private void showSortListDialog(ArrayList<Aliquot> list, int btnId) {
        // Once built, the dialog is shown again as it is, so the list and buttons passed on the
        // first call are kept even if the settings have changed since.
        if (sortDialog != null) {
            sortDialog.show();
            return;
        }
        sortDialog = new AliquotDialog(activity, btnId);
        sortDialog.setTitle(R.string.settings_shake_sort_book_mode);
        sortDialog.build(list, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View view) {
                // Each entry view carries its Aliquot as its tag; its value is stored so the
                // confirm button can read it back through getAliquotValue.
                Aliquot ali = (Aliquot) view.getTag();
                sortDialog.setAliquotValue(ali.mAliquotValue);
            }
        });
        // As in showSortDialog, the left button shows the saved mode, and an unset mode disables
        // confirm until one is picked.
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1: {
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;
            }
            case 2: {
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;

            }
            case 3: {
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;
            }
            default: {
                sortDialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                sortDialog.getRightButton().setEnabled(false);
                break;
            }
        }
        sortDialog.setButtonsListener(typeClickListener);
    }

    @Override
    public void dismissDialog() {
        // Closes the inherited dialog first, then the list dialog if it was ever built.
        super.dismissDialog();
        if (sortDialog != null) {
            sortDialog.dismiss();
        }
    }

    @Override
    public void onShake() {
        // Shakes are ignored unless the activity implements BookshelfToggle and reports the shelf
        // as shown.
        if (activity instanceof BookshelfToggle && ((BookshelfToggle) activity).isShown()) {
            // Counts every book returned by queryALLBook; for example, with 2 books the branch
            // below runs and returns, while with 3 the code falls through to the lock check.
            int bookNum = DBAdapter.queryALLBook().size();
            // 书架上书太少时不整理，引导去书城
            if (bookNum < 3) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
                // When the shelf is locked, only the already-in-bookstore notice is shown;
                // otherwise a dialog offers to open the book store, which happens when isBottom is
                // true.
                if (activity instanceof BookshelfToggle && ((BookshelfToggle) activity).isLocked()) {
                    ShakeBookOpener.showAlreadyInBookstore(activity);
                } else {
                    ListenerDialogEvent listener = new ListenerDialogEvent() {

                        @Override
                        public void onEvent(int id, Object isBottom, Object text, int category) {
                            if (isBottom == null) {
                                return;
                            }
                            if ((Boolean) isBottom) {
                                ShakeBookOpener.openBookStore(activity);
                            }
                        }
                    };
                    APP.showDialog(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_store_tip), listener, null);
                }
                // Vibrates for 100 ms in both branches before returning.
                vibrator.vibrate(100);
                return;
            }
            // A locked shelf with enough books gets no menu and no vibration.
            if (activity instanceof BookshelfToggle && ((BookshelfToggle) activity).isLocked()) {
                return;
            }
            showSortMenu();
        }
    }

}
