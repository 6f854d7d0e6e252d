/*
 * Asks the server which cached tasks need refreshing and schedules the tasks it sends back.
 * execute gets its query from buildTaskParams, which tries sources in order: a stored refresh list
 * in preferences, the full id list when no cache files exist, or expired cached tasks plus ids
 * that have no cache file. When task 17 is in the list, plugin versions are added. The query is
 * split back into fields and posted. Each returned task goes through parseTask and on to
 * TaskScheduler.dispatchTask, unless its version matches the cached copy. A response event
 * carrying a date stores the server clock offset in ProtocolConstants.sequence and in preferences.
 */
package app.filecache;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpTask;
import app.http.ProtocolConstants;
import app.util3.StringUtils;

public class ConfigTask extends Task2 {
    /**
     * Sent as the "oldUser" field; TaskScheduler passes TaskSchedule.source here.
     */
    public String oldUser;

    public ConfigTask(int taskId, String oldUser) {
        super(taskId);
        this.oldUser = oldUser;
        this.flag = true;
    }

    /**
     * Turns the stored "push_refresh_pull" JSON into a query built from its "refresh" array of
     * id/ver objects; an entry missing id or ver contributes "0". For example
     * [{"id":"5","ver":"3"},{"id":"7"}] yields "tasks=5,7&versions=3,0". Returns "" when nothing
     * is stored, the array is absent or empty, or the JSON fails to parse.
     */
    private String buildRefreshParams() {
        String sequenceSPData = SPHelperTemp.getInstance().getString("push_refresh_pull", "");
        try {
            if (StringUtils.isNullText(sequenceSPData)) {
                return "";
            }
            JSONObject jsonObject = new JSONObject(sequenceSPData);
            JSONArray refreshIdList = jsonObject.optJSONArray("refresh");
            int n = 0;
            if (refreshIdList != null) {
                n = refreshIdList.length();
            }
            StringBuilder taskIds = new StringBuilder();
            StringBuilder taskVersions = new StringBuilder();
            for (int i = 0; i < n; i++) {
                JSONObject pushData = refreshIdList.getJSONObject(i);
                String id = pushData.optString("id", "0");
                String ver = pushData.optString("ver", "0");
                taskIds.append(id).append(",");
                taskVersions.append(ver).append(",");
            }
            // Both builders grow together, so empty here means the refresh array had no entries.
            if (taskIds.length() == 0 || taskVersions.length() == 0) {
                return "";
            }
            // Drops the trailing comma left by the loop.
            taskIds.deleteCharAt(taskIds.length() - 1);
            taskVersions.deleteCharAt(taskVersions.length() - 1);
            return buildQuery(taskIds.toString(), taskVersions.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Chooses the query to post; a non-blank refresh list wins over everything else, even when
     * cache files exist.
     */
    private String buildTaskParams() {
        List<File> taskList = TaskCache.getInstance().listCacheFiles();
        int n = 0;
        if (taskList != null) {
            n = taskList.size();
        }
        String force = buildRefreshParams();
        if (!StringUtils.isBlank(force)) {
            LOG.I("LOG", "force:" + force);
            return force;
        }
        // With no cache files at all, every known task id is requested at version 0.
        if (n == 0) {
            LOG.I("LOG", "initTaskIds");
            return TaskSchedule.buildTaskQuery();
        }
        StringBuilder taskIds = new StringBuilder();
        StringBuilder taskVersions = new StringBuilder();
        for (int i = 0; i < n; i++) {
            File file = taskList.get(i);
            // Cache file names carry the task id as their second underscore-separated part; names
            // without one are skipped.
            String[] temp = file.getName().split("_");
            if (temp.length < 2) {
                continue;
            }
            String taskId = temp[1];
            String info = TaskCache.getInstance().readCache(taskId);
            // parseTaskInfo returns id and version only for tasks whose interval has elapsed and
            // whose flag is Y, so fresh or disabled cached tasks are left out of the request.
            String[] taskInfo = parseTaskInfo(info);
            if (taskInfo != null && taskInfo.length > 1) {
                taskIds.append(taskInfo[0]).append(",");
                taskVersions.append((!StringUtils.isBlank(taskInfo[1]) ? taskInfo[1] : "0")).append(",");
            }
        }

        //加入其他不存在的文件
        Integer[] missTaskIds = TaskSchedule.getMissingTaskIds();
        // Ids with no cache file go out at version 0 so the server sends them in full.
        n = 0;
        if (missTaskIds != null) {
            n = missTaskIds.length;
        }
        for (int i = 0; i < n; i++) {
            int taskId = missTaskIds[i];
            taskIds.append(taskId).append(",");
            taskVersions.append("0").append(",");
        }
        n = taskIds.length();
        int m = taskVersions.length();
        // Empty when no cached task is expired and no id is missing; execute then posts nothing.
        if (n == 0 || m == 0) {
            return "";
        }
        taskIds.deleteCharAt(n - 1);
        taskVersions.deleteCharAt(m - 1);

        String data = null;
        try {
            // The plugin map is sent as the data field only when the joined id text contains "17".
            if (taskIds.indexOf(String.valueOf(17)) >= 0) {
                HashMap<String, Double> pluginMap = new HashMap<String, Double>();
                HashMap<String, Double> installedPlugin = PluginManager.getInstalledPlugin();
                HashMap<String, Double> defultPlugin = PluginManager.getDefaultPlugin();
                if (defultPlugin != null) {
                    pluginMap.putAll(defultPlugin);
                }
                // Starts from the default plugin versions and raises each one to the installed
                // version when that is higher; installed plugins absent from the defaults are not
                // sent. For example defaults {a:1.0} and installed {a:1.2, b:2.0} give {a:1.2}.
                if (installedPlugin != null) {
                    Iterator<String> iterator = installedPlugin.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (pluginMap.containsKey(key)) {
                            Double pluginDEF = pluginMap.get(key);
                            Double pluginReal = installedPlugin.get(key);
                            if (pluginDEF != null && pluginReal != null && pluginDEF < pluginReal) {
                                pluginMap.put(key, installedPlugin.get(key));
                            }
                        }
                    }
                }
                JSONObject obj = new JSONObject();
                JSONArray array = new JSONArray();
                Iterator<String> iterator = pluginMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject temp = new JSONObject();
                    try {
                        temp.put("id", key);
                        temp.put("version", pluginMap.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(temp);
                }
                // The resulting data looks like {"17":[{"id":"a","version":1.2}]}.
                obj.put(String.valueOf(17), array);
                data = obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildQuery(taskIds.toString(), taskVersions.toString(), data);
    }

    /**
     * Posts the built query and dispatches the returned tasks; a blank query means no request is
     * made. Every error is printed and swallowed.
     */
    @Override
    public void execute() {
        try {
            String parameter = buildTaskParams();
            if (StringUtils.isBlank(parameter)) {
                return;
            }
            Map<String, String> hash = new HashMap<String, String>();
            // The query string is split back on "&" and "="; a pair without a value is dropped,
            // and a field absent from the query becomes a null entry in upData.
            String[] pairs = parameter.split("&");
            if (pairs.length > 0) {
                for (String temp : pairs) {
                    String[] info = temp.split("=");
                    if (info.length > 1) {
                        hash.put(info[0], info[1]);
                    }
                }
            }

            Map<String, String> upData = new HashMap<>();
            upData.put("tasks", hash.get("tasks"));
            upData.put("versions", hash.get("versions"));
            upData.put("data", hash.get("data"));
            upData.put("oldUser", oldUser);
            upData.put("package", APP.getPackageName());

            //使用统一请求接口
            RequestUtil.onPostData("https://api.books.example/common/task/configure", upData, new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpTask task, int what, Object msg) {
                    // Event 5 carries the response text; its body.data array holds one task object
                    // per entry.
                    if (what == 5) {
                        try {
                            JSONObject json = new JSONObject((String) msg);
                            JSONObject bodyJson = json.getJSONObject("body");
                            JSONArray taskArray = bodyJson.optJSONArray("data");
                            int n = 0;
                            if (taskArray != null) {
                                n = taskArray.length();
                            }
                            for (int i = 0; i < n; i++) {
                                JSONObject taskJson = taskArray.getJSONObject(i);
                                // parseTask returns null for tasks whose version matches the
                                // cache, so only changed tasks are dispatched.
                                Task2 task2 = parseTask(taskJson);
                                if (task2 != null) {
                                    TaskScheduler.getInstance().dispatchTask(task2);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (what == 10) {
                        // Event 10 carries a string map; only its "date" entry is used.
                        Map<String, String> result = (Map<String, String>) msg;
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        String dateStr = result.get("date");
                        if (StringUtils.isBlank(dateStr)) {
                            return;
                        }
                        // keep the server date as an offset to the local clock
                        try {
                            Date date = new Date(dateStr);
                            long localTime = date.getTime();
                            long now = System.currentTimeMillis();
                            // The offset is server time minus local time: a server date 5 s ahead
                            // of the local clock stores 5000.
                            ProtocolConstants.sequence = localTime - now;
                            SPHelperTemp.getInstance().setLong("ServerDateLen", ProtocolConstants.sequence);
                            LOG.I("LOG", "time:" + localTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Task2 from one server entry. Missing fields fall back to 0, "", "N", 0 and "", and
     * route becomes the task state. Returns null on a JSON error or when the cached copy has the
     * same version.
     */
    private Task2 parseTask(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            int taskId = json.optInt(TaskSchedule.KEY_TASK, 0);
            long interval = json.optInt(TaskSchedule.KEY_INTERVAL, 0);
            String version = json.optString(TaskSchedule.KEY_VERSION, "");
            String flag = json.optString(TaskSchedule.KEY_FLAG, "N");
            // Only "Y", in any letter case, enables the task.
            boolean flagBool = flag.equalsIgnoreCase("Y");
            long preTime = json.optLong(TaskSchedule.KEY_PRE_TIME, 0);
            String data = json.optString(TaskSchedule.KEY_DATA, "");
            int route = json.optInt(TaskSchedule.KEY_ROUTE, 0);
            //和本地的版本做判断
            String content = TaskCache.getInstance().readCache(String.valueOf(taskId));
            if (!StringUtils.isBlank(content)) {
                JSONObject obj = new JSONObject(content);
                String tempVersion = obj.optString(TaskSchedule.KEY_VERSION, "");
                String tempData = obj.optString(TaskSchedule.KEY_DATA, "");
                LOG.I("LOG", "TaskId:" + taskId + " Version:" + tempVersion
                        + " equalsIgnoreCase:" + tempVersion.equalsIgnoreCase(version));
                // Versions compare case-insensitively. On a match the cache file is touched, the
                // listener gets the cached data and the server data through notifyTaskError, and
                // no task is scheduled.
                if (tempVersion.equalsIgnoreCase(version)) {
                    TaskCache.getInstance().touchTask(String.valueOf(taskId));
                    TaskScheduler.getInstance().notifyTaskError(taskId, version,
                            TaskCache.getInstance().getFilePath(String.valueOf(taskId)),
                            tempData, data);
                    return null;
                }
            }
            Task2 task2 = new Task2(taskId);
            task2.init(preTime, interval, flagBool, version, data, route);
            return task2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns {id, version} from a cached task JSON only when its interval is positive, its flag
     * is y in any case, and more than interval seconds have passed since preTime. For example,
     * interval 3600 with preTime two hours back gives 7200000 > 3600000, so the task is listed. A
     * missing task, version, interval or flag key returns null.
     */
    private String[] parseTaskInfo(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            int taskId = obj.getInt(TaskSchedule.KEY_TASK);
            String version = obj.getString(TaskSchedule.KEY_VERSION);
            long duration = obj.getLong(TaskSchedule.KEY_INTERVAL);
            // A missing preTime counts as now, so such a task is never treated as expired.
            long lastModify = obj.optLong(TaskSchedule.KEY_PRE_TIME, System.currentTimeMillis());
            String flag = obj.getString(TaskSchedule.KEY_FLAG);
            long now = System.currentTimeMillis();
            if (duration > 0 && now - lastModify > duration * 1000) {
                if (flag.equalsIgnoreCase("y")) {
                    return new String[]{String.valueOf(taskId), version};
                }
            }
        } catch (Exception ignore) {

        }
        return null;
    }

    /**
     * Joins ids and versions into "tasks=…&versions=…", adding "&data=…" only when data is
     * non-empty; blank ids or versions give "".
     */
    private String buildQuery(String taskIds, String versions, String data) {
        if (StringUtils.isBlank(taskIds) || StringUtils.isBlank(versions)) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("tasks=").append(taskIds);
        buffer.append("&versions=").append(versions);
        if (!TextUtils.isEmpty(data)) {
            buffer.append("&data=").append(data);
        }
        return buffer.toString();
    }
}
