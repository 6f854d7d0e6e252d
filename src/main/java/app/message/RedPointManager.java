package app.message;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.IreaderApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.message2.ReminderConfig;

/**
 * 管理红点
 */
public class RedPointManager {
    public static final int NONE = -1;
    public static RedPointManager instance = new RedPointManager();
    public Map<String, ReminderConfig> mReminderConfigs = new HashMap<>();
    public CountProvider countProvider;
    public RedPointListener listener;

    public interface RedPointListener {
        void onRedPointChanged(int count);
    }

    public interface CountProvider {
        /**
         * @param redPoints 需要统计的元素
         * @return >=0：代表需要显示的数值，其中0表示需要显示红点，n表示显示数字
         * =NONE：表示不需要显示红点
         */
        int countRedPoints(Map<String, ReminderConfig> redPoints);

    }

    public static RedPointManager getInstance() {
        return instance;
    }

    /**
     * 保存到SPHelper 并通知观察者
     */
    public void saveAndNotify() {
        // An empty map is stored as "", which loadFromPrefs skips without parsing.
        if (mReminderConfigs.size() > 0) {
            String jsonString = ReminderConfig.toJsonArray(mReminderConfigs.values());
            SPHelperTemp.getInstance().setString("redPointJson", jsonString);
        } else {
            SPHelperTemp.getInstance().setString("redPointJson", "");
        }

        // The count and the listener call run later on the application handler's thread, reading
        // the map as it is when the runnable runs.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                //默认-1不显示任何
                int count = NONE;
                if (countProvider != null) {
                    count = countProvider.countRedPoints(mReminderConfigs);
                } else {
                    ReminderConfig config = mReminderConfigs.get("open://message");
                    if (config != null && config.isShow) {
                        //类型为0时以红点形式显示
                        count = config.type == 0 ? 0 : config.number;
                    }
                }
                notifyListener(count);
            }
        });
    }

    /**
     * @param count 若有值则代表需要显示的红点信息，若为-1，则不显示任何红点
     */
    public void notifyListener(int count) {
        if (listener != null) {
            listener.onRedPointChanged(count);
        }
    }

    /**
     * 从SPHelper 加载数据
     */
    public void loadFromPrefs() {
        // Loaded entries are merged into the current map without clearing it, and no one is
        // notified. A parse error partway through keeps the entries read before it.
        String jsonString = SPHelperTemp.getInstance().getString("redPointJson", "");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray array = new JSONArray(jsonString);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        ReminderConfig config = ReminderConfig.fromJson(array.getJSONObject(i));
                        if (config != null) {
                            mReminderConfigs.put(config.url, config);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clearCallbacks() {
        this.countProvider = null;
        this.listener = null;
    }

    /**
     * 添加红点配置
     */
    public void addAll(List<ReminderConfig> list) {
        // A null or empty list returns without saving or notifying.
        if (list == null || list.size() == 0) {
            return;
        }

        for (ReminderConfig config : list) {
            // An entry with an existing URL replaces the stored config.
            mReminderConfigs.put(config.url, config);
        }

        saveAndNotify();
    }

    public boolean remove(String url) {
        ReminderConfig config = mReminderConfigs.get(url);
        if (config != null) {
            // Removal happens only when both systemNum and userNum are 0. Otherwise, or for an
            // unknown URL, nothing changes and false is returned.
            if (config.systemNum == 0 && config.userNum == 0) {
                mReminderConfigs.remove(url);
                saveAndNotify();
                return true;
            }
        }
        return false;
    }

    public ReminderConfig getReminderConfig(String url) {
        return mReminderConfigs.get(url);
    }


    /**
     * 更新计数
     */
    public void update(String url, ReminderConfig reminderConfig) {
        // Only URLs already in the map can be updated. An entry whose number, systemNum and
        // userNum are all 0 is removed, so number 0, systemNum 0, userNum 2 is kept.
        ReminderConfig target = mReminderConfigs.get(url);
        if (target == null || reminderConfig == null) {
            return;
        }

        if (reminderConfig.number == 0 && reminderConfig.systemNum == 0 && reminderConfig.userNum == 0) {
            mReminderConfigs.remove(url);
        } else {
            mReminderConfigs.put(url, reminderConfig);
        }
        saveAndNotify();
    }

    public void setListener(RedPointListener listener) {
        this.listener = listener;
    }

    public void setCountProvider(CountProvider countProvider) {
        this.countProvider = countProvider;
    }
}
