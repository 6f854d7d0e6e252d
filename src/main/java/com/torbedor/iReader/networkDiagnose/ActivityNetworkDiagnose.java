/*
 * Runs an on-screen network diagnosis: after a one-second delay it queues a DNS check, two host
 * lookups and two HTTP fetches, and fills three result rows (DNS, link, CDN) plus an overall
 * verdict as their callbacks arrive. Each task callback posts its view updates through mHandler
 * and may clear the shared netNormal flag. A failed host lookup also cancels and dequeues the HTTP
 * fetch that targets the same host. dnsTime and dnsNormal carry the DNS outcome into the API
 * host-lookup callbacks, which settle the DNS row when the DNS task did not succeed. When the
 * queue finishes, QueueFinishListener sets queueFinished and shows the verdict and the screenshot
 * and dial buttons.
 */
package com.torbedor.iReader.networkDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.network2.NetworkUtil;
import app.network2.ScreenshotUtil;

import ixvaVel.BookDetail2;
import ixvaVel.BookSource;
import ixvaVel.BookUrlInfo;

import welraTec.DiagnoseQueue;
import welraTec.WelraTec;
import welraTec.DnsTask;
import welraTec.HostLookupTask;
import welraTec.HttpTask;
import welraTec.SimpleAsyncTask;

/**
 * Serves as its own click listener for the screenshot, dial and error-view buttons, dispatching on
 * view id in onClick.
 */
public class ActivityNetworkDiagnose extends ActivityBase implements View.OnClickListener {
    /**
     * Log tag, taken from the simple class name.
     */
    public static final String H = ActivityNetworkDiagnose.class.getSimpleName();
    public DiagnoseScrollView scrollView;
    public ViewStub errorViewStub;
    public View errorView;
    public ZYTitleBar titleBar;
    public TextView resultText;
    public TextView netTypeText;
    public TextView checkingText1;
    public TextView checkingText2;
    public TextView checkingText3;
    public TextView dnsResultText;
    public TextView linkResultText;
    public TextView cdnResultText;
    public TextView phoneBrandText;
    public TextView phoneOsText;
    public TextView usernameText;
    public TextView screenshotButton;
    public TextView customerButton;
    public TextView linkErrorText;
    public TextView cdnErrorText;

    /**
     * Starts true and is only ever set to false by a failure or abnormal result;
     * QueueFinishListener reads it to pick the overall verdict text, its colour and the radar
     * result.
     */
    public boolean netNormal = true;
    /**
     * Read by onResume: while false and the scroll view is visible, resuming resets the rows and
     * schedules a new run; once true, resuming just shows the buttons.
     */
    public boolean queueFinished;//任务是否执行完成

    public ShaderRotateView radarView;
    /**
     * Time of the last accepted screenshot click; starting at 0 lets the first click through the
     * throttle in onClick.
     */
    public long lastScreenshotTime;
    /**
     * Base unit for several timings: a 1000 ms delay before the queue starts, 1000 / 3 = 333 added
     * to each displayed time, and a 3 × 1000 = 3000 ms screenshot throttle.
     */
    public int timeoutMs = 1000;

    /**
     * Created on first use and reused afterwards; each run sets a new listener on it and adds
     * freshly built tasks.
     */
    public DiagnoseQueue diagnoseQueue;

    public HostLookupTask hostTask;
    public HostLookupTask cdnTask;
    public HttpTask networkHtmlTask;
    public HttpTask bookTxtTask;
    public DnsTask dnsTask;
    /**
     * Filled by the DNS task (its update time on success, the exception time on failure) and later
     * shown by the API host-lookup callbacks when the DNS task did not succeed.
     */
    public long dnsTime = 0;
    /**
     * Cleared when the DNS task fails or returns null; the API host-lookup callbacks check it to
     * decide whether they must write the DNS row themselves.
     */
    public boolean dnsNormal = true;//dns是否正常//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnose_activity);
        titleBar = (ZYTitleBar) findViewById(R.id.topbar_title);
        titleBar.setTitleText(R.string.diagnose_network_button);
        scrollView = (DiagnoseScrollView) findViewById(R.id.diagnose_sv_network);
        errorViewStub = (ViewStub) findViewById(R.id.diagnose_viewstub_net_error);
        resultText = (TextView) findViewById(R.id.diagnose_tv_result);
        netTypeText = (TextView) findViewById(R.id.diagnose_tv_net_type);
        checkingText1 = (TextView) findViewById(R.id.dignose_tv_checking_1);
        checkingText2 = (TextView) findViewById(R.id.dignose_tv_checking_2);
        checkingText3 = (TextView) findViewById(R.id.dignose_tv_checking_3);
        dnsResultText = (TextView) findViewById(R.id.diagnose_tv_dns_result);
        linkResultText = (TextView) findViewById(R.id.diagnose_tv_link_result);
        cdnResultText = (TextView) findViewById(R.id.diagnose_tv_cdn_result);
        phoneBrandText = (TextView) findViewById(R.id.diagnose_tv_phone_brand);
        phoneOsText = (TextView) findViewById(R.id.diagnose_tv_phone_os);
        usernameText = (TextView) findViewById(R.id.diagnose_tv_username);
        screenshotButton = (TextView) findViewById(R.id.diagnose_tv_screenshot);
        customerButton = (TextView) findViewById(R.id.diagnose_tv_customer);
        linkErrorText = (TextView) findViewById(R.id.dignose_tv_checking_link_error);
        cdnErrorText = (TextView) findViewById(R.id.dignose_tv_checking_cdn_error);
        radarView = (ShaderRotateView) findViewById(R.id.diagnose_radar);

        // Both buttons route to onClick; the error-view button is wired later in onStart, because
        // that view exists only after the stub is inflated.
        screenshotButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Stops the radar animation and cancels whichever lookup and HTTP tasks exist; each is
        // null-checked because the tasks are built only once the delayed queue start has run.
        if (radarView != null) {
            radarView.stopAnimation();
        }
        if (null != hostTask) {
            hostTask.cancel();
        }
        if (null != cdnTask) {
            cdnTask.cancel();
        }

        if (null != networkHtmlTask) {
            networkHtmlTask.cancel();
        }
        if (null != bookTxtTask) {
            bookTxtTask.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before this, so the scroll view is already hidden whenever the error view
        // was shown, and no checks start then; otherwise each resume before the queue finishes
        // resets the rows and schedules another run.
        if (!queueFinished && scrollView.getVisibility() == View.VISIBLE) {
            screenshotButton.setVisibility(View.INVISIBLE);
            customerButton.setVisibility(View.INVISIBLE);
            showCheckingState();
        } else {
            // Reached after the queue has finished or when the error view replaced the scroll
            // view; the buttons become visible in both cases.
            if (screenshotButton != null) {
                screenshotButton.setVisibility(View.VISIBLE);
                customerButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A device info code of -1 swaps the diagnosis screen for the error view and returns
        // without filling device details or starting anything.
        if (Device.getDeviceInfoCode() == -1) {
            scrollView.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, so the inflated view is kept in errorView, and
            // later calls just make it visible again and rewire its button.
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                Button button = (Button) errorView.findViewById(R.id.bt_net_error);
                button.setOnClickListener(this);
            } else {
                try {
                    errorView = errorViewStub.inflate();
                    Button button = (Button) errorView.findViewById(R.id.bt_net_error);
                    button.setOnClickListener(this);
                } catch (Exception e) {
                    errorViewStub.setVisibility(View.VISIBLE);
                    Log.e(H, "[ErrorViewStub.inflate()]:: ", e);
                }
            }
            return;
        } else {
            if (errorViewStub != null) {
                errorViewStub.setVisibility(View.GONE);
            }
            if (errorView != null) {
                errorView.setVisibility(View.GONE);

            }
            // Normal path: hides any error view, hides both per-row error lines left from a
            // previous run, hands the radar view to the scroll view and fills the device rows.
            scrollView.setVisibility(View.VISIBLE);
            linkErrorText.setVisibility(View.GONE);
            cdnErrorText.setVisibility(View.GONE);
            scrollView.setShaderRotateView(radarView);
            fillDeviceInfo();
        }
    }

    private void fillDeviceInfo() {
        // An empty network type name shows the unknown-type text alone, otherwise the prefix text
        // is joined to the name; an empty account user name falls back to the default name text
        // the same way.
        String netType = NetworkUtil.getNetworkTypeName(this);
        if (TextUtils.isEmpty(netType))
            netType = APP.getString(R.string.diagnose_unknown_net_type);
        else
            netType = APP.getString(R.string.diagnose_net_type_prefix) + netType;
        netTypeText.setText(netType);
        phoneBrandText.setText(APP.getString(R.string.diagnose_phone_brand) + DeviceInfor.getDeviceModel());
        String osVersion = android.os.Build.VERSION.RELEASE;
        phoneOsText.setText(APP.getString(R.string.diagnose_phone_os) + osVersion);
        String username = Account.getInstance().getUserName();
        if (TextUtils.isEmpty(username))
            username = APP.getString(R.string.diagnose_default_username);
        usernameText.setText(APP.getString(R.string.diagnose_username_tip) + username);
    }

    private void showCheckingState() {
        // Resets the three checking rows to grey checking text and the three result rows and the
        // verdict to the placeholder tip, then starts the radar animation.
        checkingText1.setText(APP.getString(R.string.diagnose_checking));
        checkingText1.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        checkingText2.setText(APP.getString(R.string.diagnose_checking));
        checkingText2.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        checkingText3.setText(APP.getString(R.string.diagnose_checking));
        checkingText3.setTextColor(getResources().getColor(R.color.diagnose_text_99999));

        dnsResultText.setText(APP.getString(R.string.diagnose_result_tip));
        dnsResultText.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        linkResultText.setText(APP.getString(R.string.diagnose_result_tip));
        linkResultText.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));
        cdnResultText.setText(APP.getString(R.string.diagnose_result_tip));
        cdnResultText.setTextColor(getResources().getColor(R.color.diagnose_text_1d79ec));

        resultText.setText(APP.getString(R.string.diagnose_result_tip));
        resultText.setTextColor(getResources().getColor(R.color.diagnose_text_666666));

        radarView.startAnimation();

        // The queue is built and started 1000 ms later (timeoutMs × 1), after the reset rows and
        // the radar are already showing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNetworkDiagnoseQueue();
            }
        }, timeoutMs * 1);
    }

    private void initNetworkDiagnoseQueue() {

        // Tasks are rebuilt on every call. The failure callbacks of the two lookups reference
        // networkHtmlTask and bookTxtTask, and both fields are assigned here before the queue
        // starts.
        initDnsTask();

        initHostLookup();
        initCdnTask();
        initNetworkHtmlTask();
        initBookTxtTask();

        //只在此处初始化一次//
        if (diagnoseQueue == null) {
            diagnoseQueue = new DiagnoseQueue();
        }
        // Tasks are added in the order DNS, API host lookup, CDN host lookup, page fetch, file
        // fetch. The same queue object receives the listener and tasks on each run.
        diagnoseQueue.setListener(new QueueFinishListener())
                .addTask(dnsTask)
                .addTask(hostTask)
                .addTask(cdnTask)
                .addTask(networkHtmlTask)
                .addTask(bookTxtTask)
                .start();
    }

    private void initHostLookup() {
        // Looks up the API host. On success it shows the resolved path on row two. If the DNS task
        // had not succeeded, it also marks the DNS row normal, using dnsTime and this path.
        hostTask = new HostLookupTask(new WelraTec.ResultListener<BookSource>() {

            @Override
            public void onSuccess(final BookSource result) {
                if (result != null) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (!dnsNormal) {
                                showIpResult(dnsTime, result.getPath());//显示DNS成功//
                            }
                            checkingText2.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + result.getPath() + ")");
                            checkingText2.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });
                }
            }

            @Override
            public void onFailure(DiagnoseException ex) {
                // Failure marks the network abnormal and drops the page fetch on the same host
                // from the queue. If the DNS task had not succeeded, the DNS row turns abnormal as
                // well.
                netNormal = false;

                networkHtmlTask.cancel();
                diagnoseQueue.remove(networkHtmlTask);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!dnsNormal) {
                            showDnsAbnormal();//显示DNS失败//
                        }
                        checkingText2.setText(APP.getString(R.string.diagnose_link_abnormal));
                        checkingText2.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        // The exception time and 333 are added as numbers before the string join,
                        // so a time of 120 shows as "453/ms " followed by the abnormal text.
                        linkResultText.setText(ex.getTime() + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
                        linkResultText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });

            }

        }, "api.diagnose.example");

    }

    /**
     * Uses the stored dnsTime, so after a DNS failure the row shows that exception time plus 333
     * in red.
     */
    private void showDnsAbnormal() {
        checkingText1.setText(APP.getString(R.string.diagnose_dns_abnormal_tip));
        checkingText1.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        dnsResultText.setText(dnsTime + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        dnsResultText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
    }

    private void initCdnTask() {
        // Same pattern as the API host lookup, but for the CDN host and row three; it never
        // touches the DNS row.
        cdnTask = new HostLookupTask(new WelraTec.ResultListener<BookSource>() {
            @Override
            public void onSuccess(BookSource result) {
                if (result != null)
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            checkingText3.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + result.getPath() + ")");
                            checkingText3.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
                        }
                    });
            }

            @Override
            public void onFailure(DiagnoseException ex) {
                // Failure cancels and dequeues the file fetch on the CDN host and shows the CDN
                // abnormal text with the exception time plus 333.
                netNormal = false;

                bookTxtTask.cancel();
                diagnoseQueue.remove(bookTxtTask);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkingText3.setText(APP.getString(R.string.diagnose_cdn_abnormal));
                        checkingText3.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        cdnResultText.setText(ex.getTime() + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
                        cdnResultText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                    }
                });
            }

        }, "cdn.diagnose.example");
    }

    private void initNetworkHtmlTask() {
        // Fetches the check page. Only a non-null result whose trimmed summary equals "ok" counts
        // as normal, and its update time plus 333 is shown in green.
        networkHtmlTask = new HttpTask(new WelraTec.ResultListener<BookDetail2>() {
            @Override
            public void onSuccess(final BookDetail2 result) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (result != null) {
                            String summary = result.getSummary();
                            if (!TextUtils.isEmpty(summary) && TextUtils.equals(summary.trim(), "ok")) {
                                linkResultText.setText(result.getUpdateTime() + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_normal));
                                linkResultText.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                            } else {
                                // Any other summary, including an empty one, is abnormal with the
                                // result's time; a null result is abnormal with time 0, shown as
                                // "333/ms".
                                showLinkResult(result.getUpdateTime());
                            }

                        } else {
                            showLinkResult(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(DiagnoseException ex) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An HTTP failure takes the same abnormal path, using the exception time.
                        showLinkResult(ex.getTime());
                    }
                });
            }
        }, "https://api.diagnose.example/check/network.html");
    }

    private void initBookTxtTask() {
        // Mirrors the page fetch for the file on the CDN host, writing to the CDN result row and
        // using showCdnResult for every abnormal case.
        bookTxtTask = new HttpTask(new WelraTec.ResultListener<BookDetail2>() {
            @Override
            public void onSuccess(final BookDetail2 result) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (result != null) {
                            String summary = result.getSummary();
                            if (!TextUtils.isEmpty(summary) && TextUtils.equals(summary.trim(), "ok")) {
                                cdnResultText.setText(result.getUpdateTime() + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_normal));
                                cdnResultText.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));
                            } else {
                                showCdnResult(result.getUpdateTime());
                            }

                        } else {
                            showCdnResult(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(DiagnoseException ex) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCdnResult(ex.getTime());
                    }
                });
            }
        }, "https://cdn.diagnose.example/group1/M00/77/AD/wKgHPVVa2CWEV2TCAAAAAHkj3Uc317259337.txt");
    }

    /**
     * Marks the network abnormal and turns the CDN row red. The extra CDN error line is shown only
     * while cdnTask still reports running, and is hidden otherwise.
     */
    private void showCdnResult(long time) {
        netNormal = false;
        cdnResultText.setText(time + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        cdnResultText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        if (cdnTask.isRunning()) {
            cdnErrorText.setVisibility(View.VISIBLE);
            cdnErrorText.setText(APP.getString(R.string.diagnose_cdn_abnormal));
        } else {
            cdnErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showCdnResult, but for the link row, keyed on hostTask.isRunning().
     */
    private void showLinkResult(long time) {
        netNormal = false;
        linkResultText.setText(time + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_abnormal));
        linkResultText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
        if (hostTask.isRunning()) {
            linkErrorText.setVisibility(View.VISIBLE);
            linkErrorText.setText(APP.getString(R.string.diagnose_link_abnormal));
        } else {
            linkErrorText.setVisibility(View.GONE);
        }
    }

    private void initDnsTask() {

        // Takes no host argument. A non-null success sets dnsNormal at once and posts its time and
        // URL to the DNS row. A null success only clears dnsNormal and leaves that row for the API
        // host lookup to settle.
        dnsTask = new DnsTask(new WelraTec.ResultListener<BookUrlInfo>() {

            @Override
            public void onSuccess(final BookUrlInfo result) {
                if (result != null) {
                    dnsNormal = true;
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            dnsTime = result.getUpdateTime();
                            showIpResult(dnsTime, result.getUrl());
                        }
                    });

                } else {
                    dnsNormal = false;
                }
            }

            @Override
            public void onFailure(final DiagnoseException ex) {
                // Failure stores the exception time in dnsTime and clears dnsNormal inside a
                // posted runnable; the DNS row itself is written later by an API host-lookup
                // callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dnsNormal = false;
                        dnsTime = ex.getTime();
                    }
                });
            }
        });
    }

    /**
     * Writes the DNS row as normal: the address in grey on row one and the time plus 333 in green.
     * It is called by the DNS task and, as a fallback, by the API host lookup.
     */
    private void showIpResult(long time, String path) {
        checkingText1.setText(APP.getString(R.string.diagnose_ip_tip) + "(" + path + ")");
        dnsResultText.setText(time + timeoutMs / 3 + "/ms " + APP.getString(R.string.diagnose_normal));
        checkingText1.setTextColor(getResources().getColor(R.color.diagnose_text_99999));
        dnsResultText.setTextColor(getResources().getColor(R.color.diagnose_text_8bb900));

    }

    public void openNetworkSettings() {
        try {
            // Opens the system settings screen in a new task; a failure to start it is only
            // logged, and the activity finishes either way.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
        } catch (Exception e) {
            Log.e(H, "jumpToNetSetting fail::", e);
        }
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the one after opening settings, plays the right-slide
        // transition.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        if (R.id.bt_net_error == v.getId()) {
            openNetworkSettings();
        } else if (R.id.diagnose_tv_screenshot == v.getId()) {
            // Clicks within 3000 ms (timeoutMs × 3) of the last accepted one are ignored; for
            // example, a click 2500 ms after the previous one returns early.
            if (System.currentTimeMillis() - lastScreenshotTime <= timeoutMs * 3) {
                return;
            }
            lastScreenshotTime = System.currentTimeMillis();
            saveScreenshot();
        } else if (R.id.diagnose_tv_customer == v.getId()) {
            try {
                // ACTION_DIAL opens the dialer with the number from the about_telphone string
                // without placing the call; any exception while starting it shows the
                // telphone_null toast instead.
                Intent it = new Intent();
                it.setAction(Intent.ACTION_DIAL);
                it.setData(Uri.parse("tel:" + APP.getString(R.string.about_telphone)));
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, it);
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } catch (Exception e) {
                APP.showToast(R.string.telphone_null);
            }

        }
    }

    private void saveScreenshot() {
        // The bitmap is captured from the scroll view in onPrepare and read in computeResult, so
        // onPrepare must run first; onComplete shows a success or failure toast from the Boolean
        // result.
        new SimpleAsyncTask<Boolean>() {
            public Bitmap bitmap;

            @Override
            public Boolean computeResult() throws Exception {
                return ScreenshotUtil.saveBitmap(ActivityNetworkDiagnose.this, bitmap);
            }

            @Override
            public void onPrepare() throws Exception {
                bitmap = ScreenshotUtil.captureView(scrollView);
            }

            @Override
            public void onComplete(Boolean result, Exception e) throws Exception {
                APP.showToast(APP.getString(result ? R.string.diagnose_save_success : R.string.diagnose_save_fail));
            }
        }.execute();

    }

    /**
     * Sets queueFinished at once, then posts an update that picks the grey-normal or red-abnormal
     * verdict and radar result from netNormal and reveals the screenshot and dial buttons.
     */
    public class QueueFinishListener implements DiagnoseQueue.QueueListener {
        @Override
        public void onFinished() {
            queueFinished = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (netNormal) {
                        resultText.setTextColor(getResources().getColor(R.color.diagnose_text_666666));
                        resultText.setText(APP.getString(R.string.diagnose_result_normal));
                    } else {
                        resultText.setTextColor(getResources().getColor(R.color.diagnose_btn_e8554d));
                        resultText.setText(APP.getString(R.string.diagnose_result_abnormal));
                    }
                    screenshotButton.setVisibility(View.VISIBLE);
                    customerButton.setVisibility(View.VISIBLE);
                    radarView.showResult(netNormal);
                }
            });
        }
    }

    /**
     * Logs a fixed debug line, then starts the intent on the given activity; a null intent returns
     * without starting anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        activity.startActivity(intent);
    }
}
