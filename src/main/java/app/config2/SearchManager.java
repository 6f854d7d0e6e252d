/*
 * Keeps the search history, cached hot words and the activity word in one shared SearchManager,
 * and issues the requests behind search. init must run first: it stores the platform, whose plug
 * directory holds the history file and the hot-word cache, and loads the saved history. Most
 * public methods return early or report empty results while platform is null. Each history edit
 * changes the in-memory LinkedList and then rewrites the whole file on the calling thread. Hot
 * words come from a same-day cache before any request, and results reach callers only through the
 * nested callback interfaces, with notifyResultCallback turning parse failures into onError.
 */
package app.config2;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBook;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import api.SearchRequester;

import app.net.SearchService;

import app.request.RequestHeader;

import model.CatalogInfo;
import model.DirectItem;
import model.OptionInfo;
import model.ResultHolder;

import app.report.ReportParamUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

public class SearchManager {

    //type 搜索类型
    public final static String TYPE_ALL = "all";//全部
    public final static String TYPE_BOOK = "book";//书籍
    public final static String TYPE_ACTIVITY = "activity";//活动
    public final static String TYPE_BK_LIST = "bkList";//书单

    //自定义响应码，区分未登录状态
    public final static String WITHOUT_AUTH = "without_auth";


    public static final int FIRST_PAGE = 1;
    public static final int MAX_HISTORY_SIZE = 30; // 最大历史记录数
    public static final int MAX_RESULT_COUNT = 100; // 最多显示的结果数

    /**
     * Set by init; supplies the plug directory, URL parameters, signing and HTTP transport for the
     * calls below.
     */
    public IPlatform platform = null;
    /**
     * Newest word first, at most MAX_HISTORY_SIZE entries after addHistory; every change is
     * followed by saveHistory, which rewrites the file from this list.
     */
    public LinkedList<String> history = new LinkedList<>(); // 历史记录列表

    /**
     * Serializes writes of the history file only; the list itself is read and changed without
     * holding it.
     */
    public Object lock = new Object();
    /**
     * Position stored with the hot-word cache; each cache read resets it to 0 and restores it only
     * from a same-day cache.
     */
    public int lastShowPos;
    /**
     * Replaced by a successful search-word fetch or a same-day cache read; a failed cache read
     * does not clear it.
     */
    public ActivityWordEntry activityWord;
    /**
     * Filled from the cache or from the latest successful hot-word or search-word response;
     * saveHotWords writes it back to the cache.
     */
    public List<HotWordItem> hotWords;
    public List<String> relatedWords;

    /**
     * 上次搜索的关键字
     **/
    public String keyword;

    public static SearchManager instance;

    /**
     * Double-checked creation: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock keeps two threads that both saw null from each creating
     * one.
     */
    public static SearchManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SearchManager.class) {
            if (instance == null) {
                instance = new SearchManager();
            }
        }
        return instance;
    }


    /**
     * Reloading replaces the in-memory history with what the file holds, or with an empty list if
     * the file is missing or unreadable.
     */
    public void init(IPlatform platform) {
        this.platform = platform;

        history = loadHistory();
    }

    public IPlatform getPlatform() {
        return platform;
    }

    /**
     * 获取历史搜索记录
     */
    public LinkedList<String> getHistory() {
        return history;
    }

    /**
     * 清除历史纪录
     */
    public void clearHistory() {
        // Writes an empty JSON array to the file rather than deleting it.
        history.clear();
        saveHistory(history);
    }

    /**
     * 删除指定的历史记录
     */
    public void removeHistory(String word) {
        // Each match is removed and the file rewritten at once, so one call can write the file
        // more than once.
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).equals(word)) {
                history.remove(i);
                saveHistory(history);
            }
        }
    }

    /**
     * 删除某一条搜索历史记录
     */
    public void removeHistoryAt(int position) {
        // An out-of-range position throws inside remove, is caught and printed, and nothing is
        // saved.
        try {
            history.remove(position);
            saveHistory(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加历史搜索词
     */
    public void addHistory(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Walks from the end so a removal never shifts an entry not yet visited; null entries are
        // dropped along with copies of word.
        for (int i = history.size() - 1; i >= 0; i--) {
            String item = history.get(i);
            if (item == null || item.equals(word)) {
                history.remove(i);
            }
        }
        // A repeated word moves to the front instead of appearing twice. With 30 entries and a new
        // word the list reaches 31, so the oldest entry at the tail is dropped to keep 30.
        history.addFirst(word);
        if (history.size() > MAX_HISTORY_SIZE) {
            history.removeLast();
        }

        saveHistory(history);
    }

    /**
     * 添加搜索历史记录文件
     */
    private void saveHistory(LinkedList<String> history) {
        // Serializes the entries in list order, newest first, as a JSON string array, the shape
        // loadHistory parses.
        JSONArray jsonHis = new JSONArray();

        String item;
        for (Iterator<String> it = history.iterator(); it.hasNext(); ) {
            item = it.next();
            jsonHis.put(item);
        }
        writeHistoryFile(jsonHis.toString());
    }

    /**
     * 将历史记录写入文件（在当前线程中执行）
     */
    private void writeHistoryFile(final String json) {

        Runnable run = new Runnable() {
            public void run() {
                // The file path is the plug directory string with his appended directly, the same
                // path loadHistory reads.
                String hisDir = platform.getPlugDir();
                String dir = hisDir + "his";
                File file = new File(dir);
                // Holding lock keeps two writers from interleaving on the file.
                synchronized (lock) {

                    FileOutputStream fos = null;
                    try {
                        File pathFile = new File(hisDir);
                        if (!pathFile.exists()) {
                            pathFile.mkdir();
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // FileOutputStream truncates the file, so each write replaces the whole
                        // saved history.
                        fos = new FileOutputStream(file);

                        byte[] bytes = json.getBytes();
                        fos.write(bytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
        // run() is called directly, so the write happens synchronously on the caller's thread and
        // no new thread is started.
        new Thread(run).run();
    }

    /**
     * 加载历史查询记录
     */
    private LinkedList<String> loadHistory() {
        // Without a platform there is no directory to read, so an empty list is returned.
        LinkedList<String> history = new LinkedList<String>();
        if (platform == null) {
            return history;
        }
        String dir = platform.getPlugDir() + "his";
        BufferedInputStream bis = null;
        ByteArrayOutputStream bao = null;
        try {
            if (FILE.isExist(dir)) {
                // 存在
                bis = new BufferedInputStream(new FileInputStream(new File(dir)));
                bao = new ByteArrayOutputStream();

                byte[] bbuf = new byte[1024 * 4];
                int hasRead = 0;
                // Copies the whole file in 4096-byte chunks until read returns -1.
                while ((hasRead = bis.read(bbuf, 0, bbuf.length)) > -1) {
                    bao.write(bbuf, 0, hasRead);
                }
                byte[] bt = bao.toByteArray();
                String json = new String(bt, "UTF-8");
                bao.close();

                JSONArray jsonHis = new JSONArray(json);
                // At most MAX_HISTORY_SIZE entries are taken even if the file holds more.
                for (int i = 0; i < jsonHis.length() && i < MAX_HISTORY_SIZE; i++) {
                    history.add(jsonHis.getString(i));
                }
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            FILE.close(bis);
            FILE.close(bao);
        }

        return history;
    }


    /**
     * 返回包含关键词的历史记录，按关键词出现的位置排序
     */
    public String[] matchHistory(String word) {
        // Sorts matches by where word occurs inside each entry, by insertion into two parallel
        // lists: posArray holds the match positions of res in ascending order.
        LinkedList<String> res = new LinkedList<>();
        LinkedList<Integer> posArray = new LinkedList<>();
        int pos = 0;
        int index = 0;
        String item = null;
        for (Iterator<String> it = history.iterator(); it.hasNext(); ) {
            item = it.next();
            // word must not be null, since String.indexOf throws on null; an empty word matches
            // every entry at position 0, so all come back in history order.
            pos = item.indexOf(word);
            if (pos != -1) {
                index = 0;
                // Steps past every stored position up to and including pos, so entries with equal
                // positions keep their history order. Example for word a over history abc, xa, a:
                // positions 0, 1, 0 give abc, a, xa.
                for (Iterator<Integer> posIt = posArray.iterator(); posIt.hasNext(); ) {
                    if (posIt.next().intValue() > pos) {
                        break;
                    }
                    index++;
                }
                posArray.add(index, Integer.valueOf(pos));
                res.add(index, item);
            }
        }
        String[] result = new String[0];
        result = res.toArray(result);
        return result;
    }

    public int getLastShowPos() {
        return lastShowPos;
    }

    /**
     * Affects the next fetchSearchResults request made with catalogByType 1.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRelatedWords(List<String> relatedWords) {
        this.relatedWords = relatedWords;
    }

    public List<String> getRelatedWords() {
        return relatedWords;
    }

    public ActivityWordEntry getActivityWordEntry() {
        return activityWord;
    }

    public String getActivityKeyword() {
        // Returns an empty string rather than null when no activity word is held.
        return activityWord != null ? activityWord.getSearchTerm() : "";
    }

    /**
     * 读取当天缓存的热词，缓存中没有活动词时返回false
     *
     * @return 是否读取成功
     */
    private boolean loadHotWordsFromCache() {
        // Returns true only when the cache is dated today and also holds an activity word; callers
        // then skip the network. Expects platform to be set.
        boolean res = true;
        // Clearing these first means a failed read leaves no stale hot words or position behind.
        lastShowPos = 0;
        hotWords = null;
        byte[] bt = null;
        // Same path as saveHotWords and clearHotWordCache: the plug directory plus the MD5 of a
        // fixed key.
        String dir = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        int sz = (int) FILE.getSize(dir);
        // A file of two bytes or less counts as no cache; otherwise the buffer is two bytes
        // shorter than the file, and a return of 0 from FileLoadDataCRC is taken as a good read.
        if (sz <= 2)
            return false;
        sz = sz - 2;
        bt = new byte[sz];
        if (Common.FileLoadDataCRC(dir, bt, bt.length) == 0) {
            try {
                String json = new String(bt);
                JsonObject hjo = JsonParser.parseString(json).getAsJsonObject();
                String temp = hjo.get("date").getAsString();
                String currDate = String.valueOf(Util.getCurrDate());
                boolean flag = true;
                // The date written by saveHotWords must equal today's Util.getCurrDate value,
                // ignoring case; an empty or older date rejects the cache.
                if (TextUtils.isEmpty(temp)) {
                    flag = false;
                } else if (!temp.equalsIgnoreCase(currDate)) {
                    flag = false;
                }
                if (flag) {
                    int cachePos = hjo.get("lastShowPos").getAsInt();
                    JsonArray JsonArr = hjo.get("word_list").getAsJsonArray();
                    Type type = new TypeToken<List<HotWordItem>>() {}.getType();
                    Gson helper = new Gson();
                    hotWords = helper.fromJson(JsonArr, type);
                    lastShowPos = cachePos;
                    if (hjo.has("activity_word")) {
                        JsonObject jsoj = hjo.get("activity_word").getAsJsonObject();
                        activityWord = helper.fromJson(jsoj, ActivityWordEntry.class);
                    } else {
                        // Hot words and position stay loaded, but returning false still makes
                        // callers request fresh data.
                        res = false;
                    }
                } else {
                    res = false;
                }
            } catch (Throwable e) {
                res = false;
            }
        } else {
            res = false;
        }

        return res;
    }

    /**
     * 清除热词的缓存
     */
    public void clearHotWordCache() {
        // Without a platform there is no path to delete, so nothing happens.
        if (platform != null) {
            String dir = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
            FILE.delete(dir);
        }
    }

    /**
     * Tries today's cache first; otherwise requests hot words and succeeds only with a non-empty
     * list, which also replaces hotWords. An empty list, a missing body or a transport failure
     * reach onError as -1 with an empty message, and a non-zero server code is passed on with its
     * message.
     */
    @Deprecated
    public void fetchHotWords(final HotWordCallback callback) {
        if (callback == null) {
            return;
        }

        if (platform == null) {
            // A missing platform is reported as success with null rather than as an error.
            callback.onSuccess(null);
            return;
        }

        if (loadHotWordsFromCache()) {
            callback.onSuccess(hotWords);
            return;
        }
        SearchRequester service = new SearchRequester();
        Call<Result<HotWordBody>> call = service.getHotWords();
        call.enqueue(new Callback<Result<HotWordBody>>() {
            @Override
            public void onResponse(Call<Result<HotWordBody>> call, Response<Result<HotWordBody>> response) {
                // A null response or body is handled like a transport failure.
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }

                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (response.body().getCode() == 0) {
                    HotWordBody hotWordBody = response.body().getBody();
                    if (hotWordBody.getWord_list() != null && hotWordBody.getWord_list().size() > 0) {
                        hotWords = hotWordBody.getWord_list();
                        callback.onSuccess(hotWords);
                    } else {
                        callback.onError(-1, "");
                    }
                } else {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFailure(Call<Result<HotWordBody>> call, Throwable t) {
                callback.onError(-1, "");
            }
        });

    }

    /**
     * Like fetchHotWords but also delivers the activity word. Neither the cache path nor the
     * network path writes the cache; saveHotWords does that.
     */
    public void fetchSearchWords(final SearchWordCallback callback) {
        if (callback == null) {
            return;
        }

        if (platform == null) {
            // Same rule for a missing platform as fetchHotWords: success with both values null.
            callback.onSuccess(null, null);
            return;
        }
        if (loadHotWordsFromCache()) {
            callback.onSuccess(activityWord, hotWords);
            return;
        }

        SearchRequester service = new SearchRequester();
        Call<Result<SearchWordAggregation>> call = service.getSearchWords();
        call.enqueue(new Callback<Result<SearchWordAggregation>>() {
            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }

                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (response.body().getCode() == 0) {
                    SearchWordAggregation hotWordBody = response.body().getBody();

                    // The activity word is taken only together with a non-empty data list;
                    // otherwise neither field is replaced.
                    if (hotWordBody.getData() != null && hotWordBody.getData().size() > 0) {
                        activityWord = hotWordBody.getActivity();
                        hotWords = hotWordBody.getData();
                        callback.onSuccess(activityWord, hotWords);
                    } else {
                        callback.onError(-1, "");
                    }
                } else {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                callback.onError(-1, "");
            }
        });

    }


    /**
     * 获取整本书搜索的推荐书籍
     */
    public void fetchRecommendBooks(final RecommendBookCallback callback) {
        // Fetches books without caching or storing them; unlike the word fetches, a missing
        // platform is an error here.
        if (callback == null) {
            return;
        }

        if (platform == null) {
            callback.onError(-1, "");
            return;
        }

        SearchRequester service = new SearchRequester();
        Call<Result<SearchRecommendBookBody>> call = service.getRecommendBooks();
        call.enqueue(new Callback<Result<SearchRecommendBookBody>>() {

            @Override
            public void onResponse(Call<Result<SearchRecommendBookBody>> call, Response<Result<SearchRecommendBookBody>> response) {

                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }

                int code = response.body().getCode();
                String msg = response.body().getMsg();

                if (response.body().getCode() == 0) {
                    SearchRecommendBookBody recommendBody = response.body().getBody();
                    if (recommendBody != null) {
                        if (recommendBody.getBook_list() != null && recommendBody.getBook_list().size() > 0) {
                            List<SearchRecommendBook> array = recommendBody.getBook_list();
                            callback.onSuccess(array);
                            return;
                        }
                    }
                    // A code of 0 with no body or an empty book list still ends in onError,
                    // carrying code 0 and the server message.
                    callback.onError(code, msg);
                } else {
                    callback.onError(code, msg);
                }


            }

            @Override
            public void onFailure(Call<Result<SearchRecommendBookBody>> call, Throwable t) {
                callback.onError(-1, "");
            }
        });


    }


    /**
     * @param position 位置
     */
    public void saveHotWords(int position) {
        // Records position and writes the cache only when hotWords is non-empty; otherwise the
        // position changes in memory only. Expects init to have set platform.
        lastShowPos = position;
        String hotWordsDir = platform.getPlugDir();
        String dir = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        String currDate = String.valueOf(Util.getCurrDate());
        if (hotWords != null && hotWords.size() > 0) {

            JsonArray jsonArray = null;
            Type type = new TypeToken<List<HotWordItem>>() {}.getType();
            Gson JsonHelper = new Gson();
            jsonArray = JsonHelper.toJsonTree(hotWords, type).getAsJsonArray();
            // Writes the keys loadHotWordsFromCache reads: date, lastShowPos, word_list and, when
            // present, activity_word; a cache without activity_word is read back as a miss.
            JsonObject JsonElement = new JsonObject();
            JsonElement.addProperty("date", currDate);
            JsonElement.addProperty("lastShowPos", lastShowPos);
            JsonElement.add("word_list", jsonArray);

            if (activityWord != null) {
                JsonObject jej = JsonHelper.toJsonTree(activityWord,
                        new TypeToken<ActivityWordEntry>() {}.getType()).getAsJsonObject();
                JsonElement.add("activity_word", jej);
            }

            byte[] bytes = JsonElement.toString().getBytes();
            if (FILE.isExist(hotWordsDir)) {
                FILE.delete(hotWordsDir);
            }
            FILE.createDir(hotWordsDir);
            // loadHotWordsFromCache reads this path back through FileLoadDataCRC.
            Common.FileSaveDataCRC(dir, bytes, bytes.length);
        }
    }

    /**
     * 寻找设备上的关联书籍
     */
    public LocalSearchBookInfo[] searchLocalBooks(String keyword) {
        // Never returns null: a missing platform, an empty keyword, or a null or empty platform
        // result all give an empty array.
        if (platform == null || TextUtils.isEmpty(keyword)) {
            return new LocalSearchBookInfo[0];
        }

        LocalSearchBookInfo[] localSearchBookInfos = platform.searchLocalBook(keyword);
        if (localSearchBookInfos != null && localSearchBookInfos.length > 0) {
            return localSearchBookInfos;
        }
        return new LocalSearchBookInfo[0];
    }


    /**
     * 根据关键字获取信息
     */
    public void fetchByUrl(String url, final EmptyCallback callBack) {
        // Returns with no callback when platform or callBack is missing. Succeeds only when the
        // parsed result has type 0 and data true; any other parsed result, data false included,
        // goes to onError as its type and name, and HTTP errors pass their code and message
        // through.
        if (platform == null) {
            return;
        }
        if (callBack == null) {
            return;
        }
        String urlKeyword = SearchApi.getSearchIsbnNoticeUrl(url);
        // appendURLParam adds the platform's common parameters before the GET.
        url = platform.appendURLParam(urlKeyword);
        Log.e("Search", "url:  " + url);
        platform.startHttpGet(url, false, new IHttpEvent() {

            @Override
            public void onHttpEventSuccess(Object data) {
                DataResult result = null;
                String dataStr = (String) data;
                Log.e("Search", "data:  " + dataStr);
                SearchApi searchApi = new SearchApi();
                result = searchApi.parseBooleanResult(data);

                if (result != null) {
                    if (result.type == 0 && (boolean) result.data) {
                        callBack.onSuccess();
                        return;
                    }
                }
                notifyResultCallback(result, callBack);
            }

            @Override
            public void onHttpEventError(int code, String message) {
                Log.e("Search", "code " + code + " message: " + message);
                callBack.onError(code, message);
            }
        });
    }

    /**
     * 获取一键搜索的词
     */
    public void fetchSearchTerm(int requestType, final SuggestCallback callback) {
        // Returns with no callback when platform or callback is missing.
        if (platform == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        String url = SearchApi.getOneKeyDownUrl(requestType);
        url = platform.appendURLParam(url);
        platform.startHttpGet(url, true, new IHttpEvent() {

            @Override
            public void onHttpEventSuccess(Object data) {
                DataResult result = null;
                SearchApi searchApi = new SearchApi();
                result = searchApi.parseCommandResult(data);
                // Only a type 0 result with non-null data succeeds, with data cast to String.
                if (result != null) {
                    if (result.type == 0) {
                        if (result.data != null) {
                            callback.onSuccess((String) result.data);
                            return;
                        }
                    }
                }
                // A type 1 result named WITHOUT_AUTH becomes error 211 with that name; every other
                // failure goes through notifyResultCallback.
                if (result != null && result.type == 1 && WITHOUT_AUTH.equals(result.name)) {
                    callback.onError(211, result == null ? "" : result.name);
                } else {
                    notifyResultCallback(result, callback);
                }

            }

            @Override
            public void onHttpEventError(int code, String message) {
                // The HTTP code and message are dropped; the callback gets -1 with an empty
                // message.
                notifyResultCallback(null, callback);
            }
        });
    }


    /**
     * 获取搜索结果
     *
     * @param term          关键词
     * @param searchCount   搜索数量
     * @param catalogByType 是否根据类型分类,（多合一或者整本书）
     */
    public void fetchSearchResults(String term, int searchCount, String cp, int catalogByType, int pageIndex, final AssociationCallback callback) {
        // Returns with no callback when platform, term or callback is missing.
        if (platform == null) {
            return;
        }
        if (TextUtils.isEmpty(term)) {
            return;
        }
        if (callback == null) {
            return;
        }
        String mKeyword = term;
        String url = SearchApi.getSearchMultipleUrl(cp, term, catalogByType, pageIndex, searchCount);
        url = platform.appendURLParam(url);
        // Appends the keyword field set by setKeyword, which may differ from term.
        if (catalogByType == 1) {
            url = ReportParamUtil.appendKeyword(url, keyword);
        }

        // term and catalogByType are copied into finals so every callback reports which request it
        // answers.
        final int tmpCataType = catalogByType;
        final String tmpWord = mKeyword;
        platform.startHttpGet(url, false, new IHttpEvent() {
            @Override
            public void onHttpEventSuccess(Object data) {
                DataResult at = null;
                try {
                    SearchApi searchApi = new SearchApi();
                    at = searchApi.parseSearchIndex(data);
                    if (at != null) {
                        if (at.type == 0) {
                            // Only a type 0 result holding a non-null ResultHolder array succeeds;
                            // a parse exception, a null result or any other type all become
                            // onError with the same keyword and catalog type.
                            ResultHolder[] resultHolder = (ResultHolder[]) at.data;
                            if (resultHolder != null) {
                                callback.onSuccess(tmpWord, tmpCataType, resultHolder);
                                return;
                            }
                        }
                    }
                    callback.onError(tmpWord, tmpCataType);
                } catch (Exception e) {
                    callback.onError(tmpWord, tmpCataType);
                }
            }

            @Override
            public void onHttpEventError(int code, String message) {
                callback.onError(tmpWord, tmpCataType);
            }
        });

    }

    /**
     * 一个关键词搜索到的所有选项
     *
     * @param keyword  关键词
     */
    public void fetchAssociations(final String keyword, final KeywordResultCallback callback) {
        // Returns with no callback when platform, keyword or callback is missing.
        if (platform == null || TextUtils.isEmpty(keyword) || callback == null) {
            return;
        }
        String ipp = "10";

        String timestamp = String.valueOf(System.currentTimeMillis());
        RequestHeader header = new RequestHeader();
        header.client = platform.getURLParamNoSign();
        header.timestamp = timestamp;

        // The signature covers timestamp, keyword and size, sorted by Util.getSortedParamStr. The
        // request sends the same timestamp and keyword and a literal size of 10, so changing ipp
        // alone would put the signed size out of step with the sent one.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("timestamp", timestamp);
        mapParam.put("keyword", keyword);
        mapParam.put("size", ipp);
        String params = Util.getSortedParamStr(mapParam);
        String sign = platform.getSecurityStr(params);

        header.sign = sign;
        SearchService searchService = new SearchService();
        Call<com.torbedor.iReader.search.net.Result<RearchSupportList>> call = searchService.search(sign, header.client, timestamp, keyword, 10);
        call.enqueue(new Callback<com.torbedor.iReader.search.net.Result<RearchSupportList>>() {

            @Override
            public void onResponse(Call<com.torbedor.iReader.search.net.Result<RearchSupportList>> call, Response<com.torbedor.iReader.search.net.Result<RearchSupportList>> response) {
                // A null body, or a non-zero code below, ends without calling either callback
                // method.
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 0) {
                    LOG.E("SearcherQuery", "onResponse: size: " + response.body().body.toString());
                    // Success needs a type 0 conversion with non-null data, passed on as
                    // OptionInfo[] with null direct items; otherwise the converted result's type
                    // and name go to onError.
                    DataResult dataResult = new SearchApi().convertSuggestions(response.body().body);
                    if (dataResult != null) {
                        if (dataResult.type == 0 && dataResult.data != null) {
                            callback.onSuccess(keyword, (OptionInfo[]) dataResult.data, null);
                            return;
                        }
                    }
                    notifyResultCallback(dataResult, callback);
                }
            }

            @Override
            public void onFailure(Call<com.torbedor.iReader.search.net.Result<RearchSupportList>> call, Throwable t) {
                // Transport failures report -1 with the message onFailure.
                callback.onError(-1, "onFailure");
            }
        });
    }

    /**
     * 将解析结果的错误回调出去，结果为空时回调-1
     */
    private void notifyResultCallback(DataResult result, ErrorCallback callback) {
        // A null result means parsing failed outright and becomes -1 with an empty message;
        // otherwise the result's own type serves as the status code.
        if (result == null) {
            callback.onError(-1, "");
        } else {
            callback.onError(result.type, result.name);
        }
    }


    /**
     * status may be a server code, an HTTP error code, a parsed result type, -1 for local
     * failures, or 211 for the unauthenticated case in fetchSearchTerm.
     */
    public interface ErrorCallback {
        void onError(int status, String msg);
    }

    /**
     * directs is always null when called from fetchAssociations.
     */
    public interface KeywordResultCallback extends ErrorCallback {
        void onSuccess(String keyword, OptionInfo[] options, DirectItem[] directs);
    }

    public interface SearchResultCallback extends ErrorCallback {
        void onSuccess(CatalogInfo catalogInfo);
    }

    public interface SearchWordCallback extends ErrorCallback {
        void onSuccess(ActivityWordEntry activityWord, List<HotWordItem> hotWord);
    }

    public interface HotWordCallback extends ErrorCallback {
        void onSuccess(List<HotWordItem> hotWords);
    }

    /**
     * Does not extend ErrorCallback: errors carry the searched keyword and catalog type instead of
     * a status, as fetchSearchResults reports them.
     */
    public interface AssociationCallback {
        void onSuccess(String keyword, int catalogType, ResultHolder<?>[] items);

        void onError(String keyword, int catalogType);
    }

    public interface SuggestCallback extends ErrorCallback {
        void onSuccess(String suggests);
    }

    public interface StringArrayCallback extends ErrorCallback {
        void onSuccess(String[] strings);
    }

    public interface EmptyCallback extends ErrorCallback {
        void onSuccess();
    }

    public interface RecommendBookCallback extends ErrorCallback {
        void onSuccess(List<SearchRecommendBook> hotBooks);
    }

}
