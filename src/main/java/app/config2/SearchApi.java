/*
 * Turns JSON responses from a search web API into model objects and builds the request URLs for
 * that API. Each parse method returns null unless the response is a String. It then reads a status
 * code, and usually a message, into a DataResult, and reads the body only when that code is 0.
 * Parse errors are printed and the partly filled result is returned. parseSearchIndex gathers up
 * to six content blocks into ResultHolders, tags each with a code, and sorts them by each block's
 * "order" value. URL builders join ServerConfig's API address with query parameters and finish
 * through appendPluginParams.
 */
package app.config2;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.search.net.RearchSupport;
import com.torbedor.iReader.search.net.RearchSupportList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.BookmarkInfo;
import model.ConfigInfo;
import model.DirectItem;
import model.ExtraInfo;
import model.FolderInfo;
import model.ItemInfo;
import model.KeywordsInfo;
import model.NodeInfo;
import model.OptionInfo;
import model.RecordInfo;
import model.ResultHolder;
import model.TaskInfo;

public class SearchApi {
	public static final String BOOK_KEY = "book";
	public static final String DATAS_KEY = "datas";
	public static final String DATA_TYPE_KEY = "data_type";
	public static final String DATA_INFO_KEY = "data_info";
	public static final String CODE_KEY = "code";
	public static final String ORDER_KEY = "order";
	public static final String MSG_KEY = "msg";
	public static final String BODY_KEY = "body";
	public static final String PAGE_KEY = "page";
	/**
	 * Page metadata goes into ResultHolder fields with unrelated names: currentPage to total,
	 * totalPage to offset, totalRecord to limit, pageSize to retryCount.
	 */
	public static final String CURRENT_PAGE_KEY = "currentPage";
	public static final String TOTAL_PAGE_KEY = "totalPage";
	public static final String TOTAL_RECORD_KEY = "totalRecord";
	public static final String PAGE_SIZE_KEY = "pageSize";
	public static final String TAGS_KEY = "tags";
	public static final String RECOM_YOU_LIKE_KEY = "recom_you_like";

	/**
	 * Values of data_type in parseDataPage; types 2 and 3 are matched there as literals.
	 */
	public static final int TYPE_BOOK = 0;
	public static final int TYPE_CIRCLE = 1;

	/**
	 * Appended to every built URL by appendPluginParams.
	 */
	public static final String PLUGIN_NAME = "pluginweb_search";
	public static final int PLUGIN_VERSION = 13;

	/**
	 * Maps a book entry onto ItemInfo fields whose names differ from the JSON keys. The
	 * getString/getInt keys are required, and a missing one throws out to parseDataPage, which
	 * then keeps an empty page.
	 */
	private ItemInfo parseBook(JSONObject json) throws JSONException {
		ItemInfo item = new ItemInfo();
		item.itemName = json.getString("bookAuthor");
		item.bookId = json.getInt("bookId");
		item.picUrl = json.getString("picUrl");
		item.thumbnail = json.getString("bookDescription");
		item.summary = json.optString("fileName");
		item.itemType = json.getInt("bookType");
		item.itemId = json.optInt("isVip", 0);
		item.position = json.optInt("bookUv", 0);
		try {
			String tags = json.optString("tag", "");
			// "a,b" gives ["a","b"]; a missing tag gives the one-element array [""].
			item.tags = tags.split(",");
		} catch (Exception e) {
			e.printStackTrace();
		}
		item.bookName = json.optString("displayBookName", "");
		// Strips the title brackets, so "《X》" becomes "X".
		if (!TextUtils.isEmpty(item.bookName) && item.bookName.charAt(0) == '《' && item.bookName.charAt(item.bookName.length() - 1) == '》') {
			item.bookName = item.bookName.substring(1, item.bookName.length() - 1);
		}
		return item;
	}

	/**
	 * Maps a data_type 2 entry onto BookmarkInfo; has_pbook is required and lands in order.
	 */
	private BookmarkInfo parseBookRecord(JSONObject json) throws JSONException {
		BookmarkInfo record = new BookmarkInfo();
		record.source = json.getString("author");
		record.bookId = json.getInt("book_id");
		record.picUrl = json.getString("picUrl");
		record.summary = json.getString("description");
		record.subtitle = json.getString("isbn");
		record.title = json.getString("publisher");
		record.uri = json.getString("score");
		String bookName = json.getString("bookName");
		record.visible = json.optBoolean("is_set_isbn_notice", false);
		record.bookName = bookName;
		record.order = json.getInt("has_pbook");
		// The length check lets "《》" shrink to "" instead of failing.
		if (!TextUtils.isEmpty(bookName) && bookName.startsWith("《") && bookName.endsWith("》") && bookName.length() > 1) {
			record.bookName = bookName.substring(1, bookName.length() - 1);
		}
		return record;
	}

	/**
	 * All five fields are required; a missing one throws to the caller.
	 */
	private FolderInfo parseCircle(JSONObject json) throws JSONException {
		FolderInfo circle = new FolderInfo();
		circle.title = json.getString("authorName");
		circle.summary = json.getString("circleId");
		circle.path = json.getString("iconUrl");
		circle.cover = json.getString("synopsis");
		circle.itemCount = json.getInt("id");
		return circle;
	}

	/**
	 * The result keeps null data when the code is non-zero or parsing fails.
	 */
	public DataResult<OptionInfo[]> parseSuggestionResult(Object response) {
		if (!(response instanceof String)) {
			return null;
		}
		DataResult<OptionInfo[]> result = new DataResult<OptionInfo[]>();
		try {
			JSONObject json = new JSONObject((String) response);
			result.type = json.getInt(CODE_KEY);
			result.name = json.getString(MSG_KEY);
			if (result.type != 0) {
				return result;
			}
			json = json.getJSONObject(BODY_KEY);
			OptionInfo[] options = null;
			options = parseSuggestions(json);
			result.data = options;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The suggestion array is required; a missing word or type becomes "" or 0.
	 */
	private OptionInfo[] parseSuggestions(JSONObject obj) throws JSONException {
		JSONArray array = obj.getJSONArray("suggestion");
		int count = array.length();
		JSONObject json;
		int i;
		List<OptionInfo> alList = new LinkedList<OptionInfo>();
		for (i = 0; i < count; i++) {
			json = array.getJSONObject(i);
			if (json != null) {
				OptionInfo option = new OptionInfo();
				option.label = json.optString("word");
				option.index = json.optInt("type");
				alList.add(option);
			}
		}
		return alList.toArray(new OptionInfo[0]);
	}
	
	/**
	 * Sorts the direct items by DirectItem's own ordering and keeps at most the first two, so five
	 * entries yield two.
	 */
	private DirectItem[] parseDirectList(JSONObject obj) throws JSONException{
		JSONArray array = obj.getJSONArray("direct");
		int count = array.length();
		JSONObject json;
		int i;
		List<DirectItem> alList = new LinkedList<DirectItem>();
		for (i = 0; i < count; i++) {
			json = array.getJSONObject(i);
			if (json != null) {
				DirectItem item=new DirectItem();
				item.coverUrl=json.optString("imgUrl");
				item.url=json.optString("bookDirectUrl");
				item.title=json.optString("name");
				item.describe=json.optString("bookDescribe");
				item.labelType=json.optInt("bookType");
				item.type=json.optInt("type");
				alList.add(item);
			}
		}
		Collections.sort(alList);
		if(alList.size()>2){
			return alList.subList(0, 2).toArray(new DirectItem[0]);
		}else{
			return  alList.toArray(new DirectItem[0]);
		}
	}

	/**
	 * data is set to an empty KeywordsInfo before the optional sections are read, so a success
	 * code without those sections still gives non-null data.
	 */
	public DataResult<KeywordsInfo> parseKeywordsResult(Object response) {
		if (response == null || !(response instanceof String)) {
			return null;
		}
		DataResult<KeywordsInfo> result = new DataResult<KeywordsInfo>();
		try {
			JSONObject json = new JSONObject((String) response);
			result.type = json.getInt(CODE_KEY);
			result.name = json.getString(MSG_KEY);
			if (result.type != 0) {
				return result;
			}
			JSONObject body = json.getJSONObject(BODY_KEY);
			JSONObject keywordsJson = body.optJSONObject("keywords");
			KeywordsInfo keywords = new KeywordsInfo();
			result.data = keywords;
			if (keywordsJson != null) {
				JSONArray keys = keywordsJson.optJSONArray("keys");
				if (keys != null) {
					keywords.keys = new String[keys.length()];
					for (int i = 0; i < keys.length(); i++) {
						keywords.keys[i] = keys.getString(i);
					}
				}
			}
			JSONObject outsideJson = body.optJSONObject("keywordsOutside");
			if (outsideJson != null) {
				// The list is created whenever keywordsOutside exists, so a missing keys array
				// leaves it empty rather than null.
				keywords.outsideKeys = new ArrayList<KeywordsInfo.Keyword>();
				JSONArray keys = outsideJson.optJSONArray("keys");
				if (keys != null) {
					for (int i = 0; i < keys.length(); i++) {
						try {
							JSONObject single = keys.getJSONObject(i);
							// Every outside keyword gets weight 1, and its hot value comes from
							// the entry.
							keywords.outsideKeys.add(new KeywordsInfo.Keyword(single.getString("name"), 1, single.getInt("hot")));
						} catch (JSONException e) {
							// plain string entries carry no hot value
							keywords.outsideKeys.add(new KeywordsInfo.Keyword(keys.getString(i), 1, 0));
							e.printStackTrace();
						}
					}
				}
			}
			JSONObject activitiesJson = body.optJSONObject("activities");
			if (activitiesJson != null) {
				JSONObject activitiesBody = activitiesJson.optJSONObject(BODY_KEY);
				if (activitiesBody != null) {
					// Activities sit two levels deep, under activities then body, and keep array
					// order.
					JSONArray acts = activitiesBody.optJSONArray("activitys");
					if (acts != null) {
						keywords.activities = new KeywordsInfo.Activity[acts.length()];
						for (int i = 0; i < acts.length(); i++) {
							JSONObject single = acts.getJSONObject(i);
							KeywordsInfo.Activity activity = new KeywordsInfo.Activity();
							activity.description = single.optString("description");
							activity.fullUrl = single.optString("fullUrl");
							activity.imgUrl = single.optString("imgUrl");
							activity.name = single.optString("name");
							activity.orderId = single.optInt("orderId");
							activity.url = single.optString("url");
							keywords.activities[i] = activity;
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The body goes through parseDirectList, so data holds at most two items.
	 */
	public DataResult<DirectItem[]> parseDirectResult(Object response) {
		if (!(response instanceof String)) {
			return null;
		}
		DataResult<DirectItem[]> result = new DataResult<DirectItem[]>();
		try {
			JSONObject json = new JSONObject((String) response);
			result.type = json.getInt(CODE_KEY);
			result.name = json.getString(MSG_KEY);
			if (result.type != 0) {
				return result;
			}
			json = json.getJSONObject(BODY_KEY);
			DirectItem[] mItems;
			mItems = parseDirectList(json);
			result.data = mItems;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Turns one page block into a ResultHolder with code 0, and errorCode carries the block's
	 * order. Any exception is printed, and the holder comes back with whatever it had gathered so
	 * far.
	 */
	private ResultHolder<NodeInfo[]> parseDataPage(JSONObject response) {
		ResultHolder<NodeInfo[]> result = new ResultHolder<NodeInfo[]>();
		JSONObject json;
		try {
			result.code = 0;
			result.errorCode = response.optInt(ORDER_KEY);
			// Set first because data is only replaced after the whole loop succeeds, so one bad
			// entry leaves an empty array rather than a partial list.
			result.data = new NodeInfo[] {};
			json = response.optJSONObject("page");
			if (json != null) {
				result.total = json.optInt(CURRENT_PAGE_KEY);
				result.offset = json.optInt(TOTAL_PAGE_KEY);
				result.limit = json.optInt(TOTAL_RECORD_KEY);
				result.retryCount = json.optInt(PAGE_SIZE_KEY);
			}
			JSONArray data = response.getJSONArray(DATAS_KEY);
			int len = data.length();
			List<NodeInfo> alList = new LinkedList<NodeInfo>();
			for (int i = 0; i < len; i++) {
				json = data.getJSONObject(i);
				NodeInfo record = new NodeInfo();
				record.level = json.getInt(DATA_TYPE_KEY);
				record.label = json.optString("fullUrl");
				// data_info is required; json now points at the entry's payload.
				json = json.getJSONObject(DATA_INFO_KEY);
				// Selects the payload parser by type: 0 book, 1 circle, 2 bookmark record, 3
				// ExtraInfo. Other types are still added, with parent left unset.
				switch (record.level) {
				case TYPE_BOOK:
					record.parent = parseBook(json);
					break;
				case TYPE_CIRCLE:
					record.parent = parseCircle(json);
					break;
				case 2:
					record.parent = parseBookRecord(json);
					break;
				case 3:
					record.parent = parseBookItem(json);
					break;
				}
				alList.add(record);
			}
			result.data = alList.toArray(new NodeInfo[0]);
			// Tags are read only after data is stored, so a failure here keeps the entries.
			if (response.has(TAGS_KEY) && !response.isNull(TAGS_KEY)) {
				JSONArray array = response.optJSONArray(TAGS_KEY);
				String[] errors = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					errors[i] = array.getString(i);
				}
				// Tag strings are kept in the errors field.
				result.errors = errors;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Uses status rather than code and an optional msg. data is the command object's JSON text, or
	 * stays null when there is no command.
	 */
	public DataResult<String> parseCommandResult(Object response) {
		if (!(response instanceof String)) {
			return null;
		}
		DataResult<String> result = new DataResult<String>();
		try {
			JSONObject json = new JSONObject((String) response);
			result.type = json.getInt("status");
			result.name = json.optString("msg");
			if (result.type != 0) {
				return result;
			}
			json = json.optJSONObject("command");
			if (json != null) {
				result.data = json.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A success status with no res field gives false.
	 */
	public DataResult<Boolean> parseBooleanResult(Object response) {
		if (response == null || !(response instanceof String)) {
			return null;
		}
		DataResult<Boolean> result = new DataResult<Boolean>();
		try {
			JSONObject json = new JSONObject((String) response);
			result.type = json.getInt("status");
			if (result.type != 0) {
				return result;
			}
			result.data = json.optBoolean("res", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getSuggestionUrl(String input) {
		// Only the word is escaped, so "a b" is sent as "a%20b".
		return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=getSuggestionWithType&word=" + Uri.encode(input));
	}

	/**
	 * Each present block becomes a holder with a code: book 0, activity 1, bkList 2, relatedSearch
	 * 3, guesses 4, recom_you_like 5, rank id 6. The activity, bkList, relatedSearch and
	 * recom_you_like parsers return null for empty or broken blocks, and those blocks are skipped.
	 */
	public DataResult<ResultHolder<?>[]> parseSearchIndex(Object response) {
		if (response == null || !(response instanceof String)) {
			return null;
		}
		DataResult<ResultHolder<?>[]> result = new DataResult<ResultHolder<?>[]>();
		try {
			JSONObject json = new JSONObject((String) response);
			result.type = json.getInt(CODE_KEY);
			result.name = json.getString(MSG_KEY);
			if (result.type != 0) {
				return result;
			}
			JSONObject body = json.getJSONObject(BODY_KEY);
			List<ResultHolder<?>> lstResult = new LinkedList<ResultHolder<?>>();
			JSONObject numObj = body.optJSONObject(BOOK_KEY);
			// The book block is kept even when it has no entries.
			ResultHolder<?> singleResult = numObj != null ? parseDataPage(numObj) : null;
			if (singleResult != null) {
				lstResult.add(singleResult);
			}
			numObj = body.optJSONObject("activity");
			singleResult = numObj != null ? parseActivityBlock(numObj) : null;
			if (singleResult != null) {
				lstResult.add(singleResult);
			}
			numObj = body.optJSONObject("bkList");
			singleResult = numObj != null ? parseBkListBlock(numObj) : null;
			if (singleResult != null) {
				lstResult.add(singleResult);
			}
			numObj = body.optJSONObject("relatedSearch");
			singleResult = numObj != null ? parseRelatedSearch(numObj) : null;
			if (singleResult != null) {
				lstResult.add(singleResult);
			}
			numObj = body.optJSONObject("guesses");
			if (numObj != null) {
				ResultHolder<NodeInfo[]> guessResult = parseDataPage(numObj);
				// Retags the guesses page, which parseDataPage marks as 0, so callers can tell it
				// from the book block.
				guessResult.code = 4;
				if (guessResult != null && guessResult.data != null && guessResult.data.length > 0) {
					lstResult.add(guessResult);
				}
			}
			//recomYouLike
			numObj = body.optJSONObject(RECOM_YOU_LIKE_KEY);
			singleResult = numObj != null ? parseRecomYouLike(numObj) : null;
			if(singleResult != null){
				lstResult.add(singleResult);
			}
			// A placeholder empty book page is added so a reply with no blocks still yields a
			// content entry.
			if (lstResult.size() == 0) {
				ResultHolder<NodeInfo[]> emptyResult = new ResultHolder<NodeInfo[]>();
				emptyResult.code = 0;
				emptyResult.errorCode = 0;
				emptyResult.data = new NodeInfo[0];
				lstResult.add(emptyResult);
			}
			//add rankId
			String emptyRankId = json.optString("empty_rank_id");
			// empty_rank_id comes from the top-level object, not the body. This holder is always
			// added, and its errorCode is not set here.
			ResultHolder<String> rankResult = new ResultHolder<String>();
			rankResult.code = 6;
			rankResult.data = emptyRankId;
			lstResult.add(rankResult);
			result.data = lstResult.toArray(new ResultHolder<?>[0]);
			//sort by order
			Arrays.sort(result.data,new Comparator<ResultHolder<?>>() {
				@Override
				public int compare(ResultHolder<?> lhs, ResultHolder<?> rhs) {
					return lhs.errorCode-rhs.errorCode;
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds the code 1 holder. Every page field is required. Any JSON error, a totalRecord of 0
	 * or no entries gives null.
	 */
	private ResultHolder<RecordInfo[]> parseActivityBlock(JSONObject response) {
		try {
			ResultHolder<RecordInfo[]> result = new ResultHolder<RecordInfo[]>();
			result.code = 1;
			result.errorCode = response.optInt(ORDER_KEY);
			JSONObject page = response.getJSONObject(PAGE_KEY);
			result.total = page.getInt(CURRENT_PAGE_KEY);
			result.offset = page.getInt(TOTAL_PAGE_KEY);
			result.limit = page.getInt(TOTAL_RECORD_KEY);
			result.retryCount = page.getInt(PAGE_SIZE_KEY);
			JSONArray datas = response.getJSONArray(DATAS_KEY);
			List<RecordInfo> alList = new LinkedList<RecordInfo>();
			int len = datas.length();
			for (int i = 0; i < len; i++) {
				JSONObject json = datas.getJSONObject(i);
				RecordInfo singleData = new RecordInfo();
				singleData.bookName = json.getString("actName");
				singleData.lastReadTime = json.getLong("actTime");
				// Only an actStatus of exactly 1 marks the entry as a favorite; a missing value
				// counts as 0.
				singleData.isFavorite = json.optInt("actStatus") == 1;
				singleData.bookPath = json.getString("actUrl");
				singleData.cover = json.optString("fullUrl");
				alList.add(singleData);
			}
			result.data = alList.toArray(new RecordInfo[0]);
			return result.limit == 0 || result.data.length == 0 ? null : result;
		} catch (JSONException e) {
		}
		return null;
	}
	
	/**
	 * Builds the code 3 holder from plain strings, or null when the list is empty or malformed.
	 */
	private ResultHolder<String[]> parseRelatedSearch(JSONObject response) {
		try {
			ResultHolder<String[]> result = new ResultHolder<String[]>();
			result.code = 3;
			result.errorCode = response.optInt(ORDER_KEY);
			JSONArray datas = response.getJSONArray(DATAS_KEY);
			List<String> alList = new LinkedList<String>();
			int len = datas.length();
			for (int i = 0; i < len; i++) {
				alList.add(datas.getString(i));
			}
			result.data = alList.toArray(new String[0]);
			return (result.data.length == 0) ? null : result;
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * Builds the code 2 holder. Page fields and each entry's name and id are required, and any
	 * JSON error gives null.
	 */
	private ResultHolder<ConfigInfo[]> parseBkListBlock(JSONObject response) {
		ResultHolder<ConfigInfo[]> result = new ResultHolder<ConfigInfo[]>();
		try {
			result.code = 2;
			result.errorCode = response.optInt(ORDER_KEY);
			JSONObject page = response.getJSONObject(PAGE_KEY);
			result.total = page.getInt(CURRENT_PAGE_KEY);
			result.offset = page.getInt(TOTAL_PAGE_KEY);
			result.limit = page.getInt(TOTAL_RECORD_KEY);
			result.retryCount = page.getInt(PAGE_SIZE_KEY);
			JSONArray datas = response.getJSONArray(DATAS_KEY);
			List<ConfigInfo> alList = new LinkedList<ConfigInfo>();
			for (int i = 0, len = datas.length(); i < len; i++) {
				JSONObject single = datas.getJSONObject(i);
				ConfigInfo singleInfo = new ConfigInfo();
				singleInfo.key = single.getString("name");
				singleInfo.value = single.getString("id");
				singleInfo.defaultValue = single.optString("fullUrl");
				singleInfo.maxValue = single.optInt("fav_num");
				singleInfo.minValue = single.optInt("like");
				JSONArray tags = single.optJSONArray(TAGS_KEY);
				if (tags != null && tags.length() > 0) {
					for (int j = 0; j < tags.length(); j++) {
						// Each tag is followed by "、", so ["a","b"] adds "a、b、".
						singleInfo.description += tags.optString(j) + "、";
					}
					// Drops the trailing separator, turning "a、b、" into "a、b".
					singleInfo.description = singleInfo.description.substring(0, singleInfo.description.length() - 1);
				}
				alList.add(singleInfo);
			}
			result.data = alList.toArray(new ConfigInfo[0]);
			// A totalRecord of 0 hides the block even when entries were parsed.
			return result.limit == 0 || result.data.length == 0 ? null : result;
		} catch (JSONException e) {
		}
		return null;
	}
	
	/**
	 * Builds the code 5 holder, leaving errorCode unset. A missing datas array or data_info makes
	 * the loop throw, which is caught and gives null.
	 */
	private ResultHolder<TaskInfo[]> parseRecomYouLike(JSONObject response){
		try {
			JSONArray bookArr=response.optJSONArray("datas");
			ResultHolder<TaskInfo[]> result=new ResultHolder<TaskInfo[]>();
			result.code=5;
			ArrayList<TaskInfo> alList=new ArrayList<TaskInfo>();
			for(int i=0;i<bookArr.length();i++){
				JSONObject info=bookArr.optJSONObject(i);
				JSONObject data=info.optJSONObject("data_info");
				TaskInfo book=new TaskInfo();
				book.md5=info.optString("fullUrl");
				book.fileName=data.optString("bookAuthor");
				book.url=data.optString("picUrl");
				book.filePath=data.optString("fileName");
				book.totalBytes=data.optLong("bookId");
				book.progress=data.optInt("popular");
				String status=data.optString("displayBookName");
				// Strips the title brackets as parseBook does, "《X》" becoming "X"; other titles
				// are kept as they are.
				if(!TextUtils.isEmpty(status)&&status.charAt(0)=='《'&&status.charAt(status.length()-1)=='》'&&status.length()>1){
					status=status.substring(1, status.length()-1);
					book.status=status;
				}else{
					book.status=status;
				}
				alList.add(book);
			}
			// Returns null for an empty list, so parseSearchIndex skips the block.
			if(alList.size()>0){
				result.data=alList.toArray(new TaskInfo[alList.size()]);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getSearchIndexPageUrl() {
		return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=searchIndexPage");
	}

	/**
	 * Only data is filled. The list argument is dereferenced, so it must not be null.
	 */
	public DataResult<OptionInfo[]> convertSuggestions(RearchSupportList result) {
		DataResult<OptionInfo[]> options = new DataResult<OptionInfo[]>();
		options.data = convertRearchSupports(result.getSuggestion());
		return options;
	}

	private OptionInfo[] convertRearchSupports(List<RearchSupport> supports) {
		int size = supports.size();
		List<OptionInfo> alList = new LinkedList<OptionInfo>();
		for (int i = 0; i < size; i++) {
			OptionInfo option = new OptionInfo();
			option.label = supports.get(i).getValue();
			// Maps type names to indices: author 1, book 2, word 3. Any other type leaves index at
			// OptionInfo's default.
			if (supports.get(i).getType().equals("author")) {
				option.index = 1;
			} else if (supports.get(i).getType().equals("book")) {
				option.index = 2;
			} else if (supports.get(i).getType().equals("word")) {
				option.index = 3;
			}
			alList.add(option);
		}
		return alList.toArray(new OptionInfo[0]);
	}

	public static String getSearchMultipleUrl(String type, String keyword, int currentPage, int pageSize, int suggestType) {
		// Only keyword is escaped; type is inserted as given, and optMgz is always 1.
		String url = ServerConfig.getInstance().getApiUrl() + "?Act=searchMultiple&keyWord=" + Uri.encode(keyword) + "&type=" + type + "&pageSize=" + pageSize
				+ "&currentPage=" + currentPage + "&suggestType=" + suggestType + "&optMgz=1";
		return appendPluginParams(url);
	}

	public static String getSearchIsbnNoticeUrl(String isbn) {
		// The ISBN is inserted unescaped.
		return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=searchSetIsbnNotice&isbn=" + isbn);
	}

	public static String getOneKeyDownUrl(int id) {
		return appendPluginParams(ServerConfig.getInstance().getApiUrl() + "?Act=getOneKeyDown&bid=" + id);
	}

	/**
	 * Every field is optional with a default, and desc is stored in coverUrl.
	 */
	private ExtraInfo parseBookItem(JSONObject json) throws JSONException {
		ExtraInfo item = new ExtraInfo();
		item.id = json.optInt("id", 0);
		item.name = json.optString("name", "");
		item.picUrl = json.optString("picUrl", "");
		item.coverUrl = json.optString("desc", "");
		item.author = json.optString("author", "");
		return item;
	}

	// Adds the plugin name and version unless the URL already carries them
	public static String appendPluginParams(String url) {
		// A null URL gives "" rather than a null result.
		if (url == null) {
			return "";
		}
		// Checks from index 1 on, so only a parameter after the first character counts as present.
		if (url.indexOf("&pluginName=") > 0 || url.indexOf("&pluginVersion=") > 0) {
			return url;
		}
		// "…/api?Act=x" gains "&pluginName=pluginweb_search&pluginVersion=13", and a URL without
		// "?" starts the query with "?pluginName=".
		if (url.indexOf('?') >= 0) {
			url += "&pluginName=" + PLUGIN_NAME + "&pluginVersion=" + PLUGIN_VERSION;
		} else {
			url += "?pluginName=" + PLUGIN_NAME + "&pluginVersion=" + PLUGIN_VERSION;
		}
		return url;
	}
}
