/*
 * Shows one software-update prompt at a time through the static dialog field: show returns early
 * while a dialog exists, and dismissDialog clears the field so the next show can build a new one.
 * show inflates the layout, fills it from a JSON array of description lines and a version string,
 * makes it non-cancelable and sizes it relative to the display. The close and submit listeners
 * hand off to SoftUpdate and then dismiss, and UpdateDescAdapter turns the array into list rows.
 */
package update;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import app.dialog2.AlertDialogBase;

import java.util.ArrayList;

import app.util3.PackageUtils;
import app.util3.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 软更新提示对话框
 */
public class SoftUpdateDialog {

    public static AlertDialogBase dialog = null;


    public static void dismiss () {
        dismissDialog();
    }

    public static void show(Activity activity, String version, String descJson, String newVersion) {
        if (activity == null) {
            return;
        }

        // A dialog that is still referenced blocks a new one, even from another activity, until
        // dismissDialog runs.
        if (dialog != null) {
            return;
        }

        dialog = new AlertDialogBase(activity, R.style.DialogYesDimEnabled);
        dialog.setWindowAnimations(R.style.Animation_menuAnim);
        View view = View.inflate(activity, R.layout.soft_update_des, null);


        // The base dialog's own buttons are hidden; the layout's submit button and close icon take
        // their place.
        dialog.setButtonVisibility(View.GONE);

        dialog.setContentView(view);
        fillDialog(view, descJson, newVersion);
        // Neither a touch outside nor the back key closes it; the close icon and submit button
        // wired in fillDialog do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // For example, a 1080 by 1920 display gives 972 by 1280; the height multiplies before its
        // integer division.
        int width = (int) (((double) DeviceInfor.DisplayWidth()) * 0.9);
        int height = (DeviceInfor.DisplayHeight()) * 2 / 3;
        dialog.setDialogSize(width, height);
        dialog.show();
    }

    public static void fillDialog(View view, String desJson, String newVersion) {
        ImageView imgClose = (ImageView) view.findViewById(R.id.dialog_public_top_bar_title_close);
        TextView tv = (TextView) view.findViewById(R.id.soft_update_title_version);
        Button btnSubmit = (Button) view.findViewById(R.id.soft_update_submit);
        ListView listView = (ListView) view.findViewById(R.id.soft_update_listViewId);

        // Malformed JSON is printed and leaves the list without an adapter, but the title and
        // listeners below are still set.
        try {
            JSONArray array = new JSONArray(desJson);
            BaseAdapter adapter = new UpdateDescAdapter(array);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The title format receives the app name first and newVersion second.
        tv.setText(String.format(APP.getString(R.string.soft_update_des_title), PackageUtils.getAppName(APP.getAppContext()),
                newVersion));
        btnSubmit.setOnClickListener(submitClickListener);
        imgClose.setOnClickListener(closeClickListener);
    }


    public static View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Under a forced update, closing also exits the app, and dismiss still runs
            // afterwards.
            if (SoftUpdate.isForceUpdate()) {
                APP.exitApp();
            }
            dismiss();
        }
    };


    public static View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            try {
                // One customer id takes a separate install path; an exception from either call is
                // printed and handleUpdateState is called in the catch before dismissing.
                if (Device.CUSTOMER_ID.equals("120161")) {
                    SoftUpdate.installForSpecialCustomer();
                } else {
                    SoftUpdate.handleUpdateState(context);
                }

            } catch (Exception e) {
                e.printStackTrace();
                SoftUpdate.handleUpdateState(context);
            }
            dismiss();
        }
    };


    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when the field is already null, so show can run again after any dismissal.
        dialog = null;
    }


    public static class UpdateDescAdapter extends BaseAdapter {

        public ArrayList<String> strings = null;

        /**
         * A null array gives an empty list; blank entries and entries that raise JSONException are
         * skipped, so row positions count only the kept strings.
         */
        public UpdateDescAdapter(JSONArray array) {
            int c = array == null ? 0 : array.length();
            strings = new ArrayList<>();
            for (int i = 0; i < c; i++) {
                try {
                    String item = array.getString(i);
                    if (!StringUtils.isNullText(item)) {
                        strings.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCount() {
            return strings == null ? 0 : strings.size();
        }

        @Override
        public Object getItem(int position) {
            return strings == null ? "" : strings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            String item = (String) getItem(position);
            TextView textView;
            // A new row inflates the item layout and looks up its TextView, while a recycled row
            // gets it back from the tag set below, which saves the lookup.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.soft_update_des_item, null);
                textView = (TextView) convertView.findViewById(R.id.soft_update_des);
            } else {
                textView = (TextView) convertView.getTag();
            }

            textView.setText(item);
            convertView.setTag(textView);
            return convertView;
        }
    }
}
