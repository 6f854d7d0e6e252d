/*
 * Builds the request URLs and signed form parameters for book and book-list search, suggestions,
 * book-list creation and adding books, and turns the server's JSON replies into PageState or
 * ApiResult objects. URL and parameter builders are static; the parsers are instance methods. Each
 * public parse method reads the code and msg envelope first and only descends into body when code
 * is 0, handing the inner object to a private parser that builds the item array. JSON errors are
 * caught inside the parsers, so callers get a partly filled result rather than an exception; among
 * the result parsers only parseMyBookListsResult marks such a failure by setting code to 1.
 */
package booklist;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;

import app.account.auth.AccountTask;
import app.booklist.BookSearchParams;
import app.model.ReaderSettings;
import app.model.Record;
import app.model.SettingsItem;
import app.model.TypedItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书单相关接口：搜索、联想词、创建书单、添加书籍，以及返回数据的解析
 * */
public class BookApi {

	/** 书单客户端接口地址 */
	public static final String BOOKLIST_CLIENT_URL = "https://uc.booksite.example/cmnt/booklist/client";
	/** 创建书单 */
	public static final String ADD_BOOKLIST_URL    = BOOKLIST_CLIENT_URL + "/client_add_booklist";
	/** 添加书单中的书 */
	public static final String ADD_BOOKS_URL     = BOOKLIST_CLIENT_URL + "/client_add_books_v1";
	/** 检索地址 */
	public static final String API_URL = "https://abs.booksite.example/zybook3/u/p/api.php";

	/** 获取书名/作者模糊搜索联想词的URL，注意keyWord参数需要使用UTF-8编码 */
	public static String getSuggestionUrl(String keyWord) {
        
		// Uri.encode percent-encodes the keyword as UTF-8, so a space becomes %20 and non-ASCII
		// characters become escapes of their UTF-8 bytes.
		return API_URL + "?Act=getSuggestionWithType&word=" + Uri.encode(keyWord);
	}

    /**
     * 根据书名或者作者名关键字搜索书 @param keyWord 书名或者作者名关键字 @param pageIndex 结果页码 @param
     * pageSize 每次请求的分页数目 @param suggestType 是否需要返回联想词的类型 @return
     * 搜索书的URL，注意keyWord参数需要使用UTF-8编码
     */
	public static String getSearchUrl(String keyWord, int pageIndex, int pageSize, int suggestType) {

		// Fixed at 1 and sent only by this book search; getBookListSearchUrl omits filterAuthor.
		// With keyWord "ab", page 2, size 20 and suggestType 0 the query ends in
		// keyWord=ab&type=book&pageSize=20&currentPage=2&filterAuthor=1&suggestType=0.
		int filterAuthor = 1;
		return API_URL + "?Act=searchMultiple&keyWord=" + Uri.encode(keyWord)
				+ "&type=book&pageSize=" + pageSize
				+ "&currentPage=" + pageIndex
				+ "&filterAuthor=" + filterAuthor
				+ "&suggestType=" + suggestType;
	}

	// --------------------------------------------------------------------------------
	// Parsers
	// --------------------------------------------------------------------------------

	/**
	 * 解析联想词列表，每一项包含联想词及其类型
	 */
	private TypedItem[] parseSuggestions(JSONObject json) throws JSONException {
		// getJSONArray throws when suggestion is missing or not an array; parseSuggestionsResult
		// catches that and leaves its data null.
		JSONArray array = json.getJSONArray("suggestion");

		int length = array.length();
		List<TypedItem> items = new LinkedList<TypedItem>();

		for (int i = 0; i < length; i++) {
			JSONObject itemJsonObject = array.getJSONObject(i);

			if (itemJsonObject != null) {
				TypedItem item = new TypedItem();
				// optString and optInt fall back to an empty string and 0 when word or type is
				// absent, so such items are kept rather than dropped.
				item.value = itemJsonObject.optString("word");
				item.type = itemJsonObject.optInt("type");

				items.add(item);
			}
		}

		// toArray with a zero-length array returns a new array sized to the list; an empty
		// suggestion array yields an empty TypedItem array.
		return items.toArray(new TypedItem[0]);
	}

	/**
	 * 把datas数组中的每个元素按data_type转成书籍对象
	 */
	private Record[] parseDataItems(JSONObject json) {

		List<Record> bookSettingsList = new LinkedList<Record>();

		try {
			// Any JSONException in this block ends the loop: a missing datas array, a missing
			// data_type or data_info, or a required key inside parseBookItem or parseBook. Items
			// parsed before the failure are still returned and the rest are lost.
			JSONArray datas = json.getJSONArray(KEY_DATAS);

			for (int i = 0; i < datas.length(); i++) {
				JSONObject obj = datas.getJSONObject(i);
				int type = obj.getInt(KEY_DATA_TYPE);

				// data_info is read before the type is checked, so an item of an unmatched type
				// still needs a data_info object or it aborts the loop.
				JSONObject json2 = obj.getJSONObject(KEY_DATA_INFO);
				Record bookSettings = null;
				// data_type 0 builds a SettingsItem and 2 a ReaderSettings; any other value,
				// including TYPE_ONE, leaves bookSettings null and the item is skipped at the
				// check below.
				switch (type) {
				case TYPE_NONE:
					bookSettings = parseBookItem(json2);
					break;
				case 2:
					bookSettings = parseBook(json2);
					break;
				default:
					break;
				}

				if (bookSettings != null) {
					bookSettingsList.add(bookSettings);
				}
			}

		} catch (JSONException e) {

		}

		return bookSettingsList.toArray(new Record[0]);
	}

	// --------------------------------------------------------------------------------
	// 以下是书单的请求 根据书名搜索书单
	// --------------------------------------------------------------------------------

	/**
	 * 根据书名或者作者名关键字搜索书单
	 */
	public static String getBookListSearchUrl(String keyWord, int pageIndex,int pageSize, int suggestType) {
    
		// Unlike getSearchUrl, sends type=bkList and no filterAuthor.
		return API_URL + "?Act=searchMultiple&keyWord=" + Uri.encode(keyWord)
				+ "&type=bkList"
				+ "&pageSize=" + pageSize
				+ "&currentPage=" + pageIndex
				+ "&suggestType=" + suggestType;
	}

	/**把获取后的数据 转成BookSearchParams对象*/
	private BookSearchParams[] parseBookLists(JSONObject json) {

		List<BookSearchParams> bookSettingsList = new LinkedList<BookSearchParams>();

		try {
			// Only a missing or non-array datas, or a non-object element, can throw here; every
			// field below uses opt methods, so absent fields become empty strings or 0.
			JSONArray datas = json.getJSONArray(KEY_DATAS);// 书单数组

			for (int i = 0; i < datas.length(); i++) {
				JSONObject json2 = datas.getJSONObject(i);
				// 根据json key取值构造BookSearchParams 就是根据数组中的一个元素获取简要信息  没有用书籍列表内容
				BookSearchParams bookSettings = new BookSearchParams();
				bookSettings.description = json2.optString("description");  //简介
				bookSettings.commentNum = json2.optInt("comment_num"); // 评论数量
				bookSettings.createTime = json2.optString("create_time"); //创建时间
				bookSettings.userNick = json2.optString("user_nick"); //分享者nick
				bookSettings.userName = json2.optString("user_name"); //分享者账号
				bookSettings.id = json2.optString("id"); //这个是书单的id
				bookSettings.name = json2.optString("name"); //书单名称
				bookSettings.bookCount = json2.optInt("count");
				bookSettings.likeNum = json2.optInt("like");  //喜欢数量
				bookSettings.cover = json2.optString("cover"); //封面图片地址
				bookSettings.userLevel = json2.optInt("user_level"); //分享者等级
				bookSettings.type = json2.optString("type");  //类型
				bookSettings.favNum = json2.optInt("fav_num"); //收藏人数
				
				// optJSONArray returns null when tags is missing or not an array, leaving tags
				// unchanged.
				JSONArray tags = json2.optJSONArray("tags");
				if(tags!=null){//标签中含有多个字符串
					for(int j=0;j<tags.length();j++){
						// Each tag is appended with a trailing 、 to whatever tags already holds;
						// for ["a","b"] the loop appends "a、b、" and the substring below drops the
						// final 、.
						bookSettings.tags += (tags.optString(j) + "、") ;//组合成字符串
					}
					// Guarded by the length so that an empty tags array leaves the value untouched
					// instead of cutting off its last character.
					if(tags.length()>0){//去掉结尾的、字符
						bookSettings.tags = bookSettings.tags.substring(0,bookSettings.tags.length()-1);
					}
				}
				bookSettingsList.add(bookSettings);
			}

		} catch (JSONException e) {

		}

		return bookSettingsList.toArray(new BookSearchParams[0]);
	}

	/**
	 * Copies keys into fields whose names do not match them: author goes to description, book_id
	 * to kind, picUrl to label, description to tags, isbn to subtitle, publisher to title, score
	 * to iconUrl and bookName to code. Every key is read with a get method, so one missing key
	 * throws and parseDataItems stops at this item.
	 */
	private ReaderSettings parseBook(JSONObject json) throws JSONException {
		ReaderSettings book = new ReaderSettings();

		book.description = json.getString("author");
		book.kind = json.getInt("book_id");
		book.label = json.getString("picUrl");
		book.tags = json.getString("description");
		book.subtitle = json.getString("isbn");

		book.title = json.getString("publisher");
		book.iconUrl = json.getString("score");
		book.code = json.getString("bookName");

		return book;
	}

	/**
	 * Keys of the page object inside the book and bkList sections, read by parseSearchResult and
	 * parseBkListResult.
	 */
	public static final String KEY_TOTAL_RECORD = "totalRecord";
	public static final String KEY_TOTAL_PAGE = "totalPage";
	public static final String KEY_PAGE_SIZE = "pageSize";
	public static final String KEY_CURRENT_PAGE = "currentPage";

	/**
	 * Section keys: page holds the paging data, bkList and book pick the section under body, and
	 * datas is the item array.
	 */
	public static final String KEY_PAGE = "page";
	public static final String KEY_BK_LIST = "bkList";
	public static final String KEY_BOOK = "book";
	public static final String KEY_DATAS = "datas";
	public static final String KEY_ORDER = "order";

	/**
	 * Per-item keys in datas read by parseDataItems: data_type selects the parser and data_info is
	 * the object handed to it.
	 */
	public static final String KEY_DATA_INFO = "data_info";
	public static final String KEY_DATA_TYPE = "data_type";

	/**
	 * Envelope keys read by every public parse method: a code of 0 lets parsing go on, msg is
	 * copied into message, and body holds the payload.
	 */
	public static final String KEY_CODE = "code";
	public static final String KEY_BODY = "body";
	public static final String KEY_MSG = "msg";

	/**
	 * data_type value routed to parseBookItem; the value 2 is matched as a literal in
	 * parseDataItems.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_ONE = 1;

	/**
	 * Unlike parseBook, this maps bookAuthor to title, bookId to kind, bookDescription to
	 * description and displayBookName to code. fileName is optional and becomes iconUrl, empty
	 * when absent; the other keys are required, and a missing one throws to parseDataItems.
	 */
	private SettingsItem parseBookItem(JSONObject json) throws JSONException {
		SettingsItem bookSettings = new SettingsItem();
		bookSettings.title = json.getString("bookAuthor");
		bookSettings.kind = json.getInt("bookId");
		bookSettings.label = json.getString("picUrl");
		bookSettings.description = json.getString("bookDescription");
		bookSettings.iconUrl = json.optString("fileName");
		bookSettings.code = json.getString("displayBookName");

		// tag is split on commas, so "a,b" gives ["a","b"]; an empty or missing tag leaves tags
		// unassigned.
		String tag = json.optString("tag");
		if (!TextUtils.isEmpty(tag)) {
			bookSettings.tags = tag.split(",");
		}

		return bookSettings;
	}

	/**
	 * 提交参数 "user_name"，"type"，"name"，"description"，"need_filter"，"books"
	 * */
	public static String getAddBookListUrl() {
		// buildCreateBookListParams builds a map with the keys listed above, plus whatever
		// AccountTask.signParams adds.
		return URL.appendUserParams(ADD_BOOKLIST_URL);
	}

	public static String getAddBooksUrl() {
		return URL.appendUserParams(ADD_BOOKS_URL);
	}

	/**添加书单中的书籍*/
	public static Map<String, String> buildAddBooksParams(int booklistId, String[] bookIds) {

		// The user name comes from the Account singleton at call time; signParams below runs only
		// after every entry, books included, is in the map.
		String user_name = Account.getInstance().getUserName();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", user_name);
		// The id travels as a string: booklistId 12 becomes "12".
		params.put("booklist_id", "" + booklistId);

		// Each id becomes an object with id and an empty desc, so ids 7 and 9 give
		// [{"id":"7","desc":""},{"id":"9","desc":""}]; an empty bookIds gives "[]", and a null one
		// throws NullPointerException at the loop.
		JSONArray books = new JSONArray();
		for (String bookId : bookIds) {

			JSONObject object = new JSONObject();
			try {
				object.put("id", bookId);
				object.put("desc", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			books.put(object);
		}
		params.put("books", "" + books.toString());
		AccountTask.signParams(params);
		return params;
	}

	/**创建书单的请求参数*/
	public static Map<String, String> buildCreateBookListParams(int type, final String name, final String description, final String[] bookIds) {

		String user_name = Account.getInstance().getUserName();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", user_name);
		params.put("type", "" + type);
		params.put("name", name);
		params.put("description", description);
		// need_filter is always the string "True".
		params.put("need_filter", "True");

		// Books are encoded the same way as in buildAddBooksParams.
		JSONArray books = new JSONArray();
		for (String bookId : bookIds) {

			JSONObject object = new JSONObject();
			try {
				object.put("id", bookId);
				object.put("desc", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			books.put(object);
		}
		params.put("books", "" + books.toString());

		// Called last, so that signParams sees the complete map.
		AccountTask.signParams(params);
		return params;
	}

	/**按类型获取书单列表的地址*/
	public static String getBookListUrl(int type) {
		// Types 1, 2 and 3 pick the client_get_favorite_v1, client_my_list_v1 and
		// client_my_showbk_list_v1 endpoints; any other type leaves url empty, and that empty
		// string is still passed to appendUserParams.
		String url = type == 1 ? BOOKLIST_CLIENT_URL + "/client_get_favorite_v1" : (type == 2 ? BOOKLIST_CLIENT_URL + "/client_my_list_v1" : (type == 3 ? BOOKLIST_CLIENT_URL + "/client_my_showbk_list_v1" : ""));
		return URL.appendUserParams(url);
	}

	public static Map<String, String> buildPageParams(int start, int size) {

		String user_name = Account.getInstance().getUserName();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", user_name);
		// start and size are sent as decimal strings, so start 20 becomes "20".
		params.put("start", start+"");//开始
		params.put("size", size+""); //分页
		AccountTask.signParams(params);
		return params;
	}

	// --------------------------------------------------------------------------------
	// 个人中心的书单 返回数据处理方法
	// --------------------------------------------------------------------------------

	public PageState<BookSearchParams[]> parseMyBookListsResult(String result) {

		// A null result returns null rather than a PageState, so callers must check for null
		// before reading code.
		if (result == null) {
			return null;
		}

		PageState<BookSearchParams[]> pageState = new PageState<BookSearchParams[]>();

		try {
			JSONObject json = new JSONObject(result);

			// A missing code or msg throws to the catch below, which sets code to 1.
			pageState.code = json.getInt(KEY_CODE);
			pageState.message = json.getString(KEY_MSG);

			// A non-zero code returns with the message and no body.
			if (pageState.code != 0) {
				return pageState;
			}

			// A missing body is not an error: the result keeps code 0 with startPos and body
			// unset.
			json = json.optJSONObject(KEY_BODY);
			if (json != null) {
				// startPos holds the body's "total" count of book lists.
				pageState.startPos = json.getInt("total");
				pageState.body = parseMyBookLists(json);
			}

		} catch (JSONException e) {
			// Overwrites any code already read, so a reply with code 0 but a body lacking total
			// still comes back as code 1, with its message kept.
			pageState.code = 1;
			e.printStackTrace();
		}

		return pageState;
	}

	/**解析个人中心的书单列表 book_lists*/
	private BookSearchParams[] parseMyBookLists(JSONObject json) {

		List<BookSearchParams> bookLists = new LinkedList<BookSearchParams>();

		// optJSONArray gives null for a missing book_lists, and the null check in the loop
		// condition then yields an empty array.
		JSONArray array = json.optJSONArray("book_lists");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			BookSearchParams bookList = new BookSearchParams();
			bookList.bookCount = item.optInt("count");
			bookList.updateTime = item.optString("update_time");
			bookList.description = item.optString("description");
			bookList.createBy = item.optString("create_by");
			bookList.favNum = item.optInt("fav_num");
			bookList.name = item.optString("name");
			bookList.id = item.optString("id");
			bookList.likeNum = item.optInt("like");
			bookList.commentNum = item.optInt("comment_num");
			bookList.cover = item.optString("cover");
			bookList.type = item.optString("type");
			bookList.createTime = item.optString("create_time");
			bookLists.add(bookList);
		}

		return bookLists.toArray(new BookSearchParams[0]);
	}
	
	/**
	 * Any non-String result, null included, returns an ApiResult this method has not filled,
	 * instead of null as the PageState parsers return.
	 */
	public ApiResult<TypedItem[]> parseSuggestionsResult(Object result) {

		ApiResult<TypedItem[]> ret = new ApiResult<TypedItem[]>();
		if (!(result instanceof String)) {
			return ret;
		}

		try {
			JSONObject json = new JSONObject((String) result);

			ret.code = json.getInt(KEY_CODE);
			ret.message = json.getString(KEY_MSG);

			if (ret.code == 0) {
				// getJSONObject throws when body is missing; the catch then leaves code 0 with
				// data null, so code alone does not prove that data is present.
				ret.data = parseSuggestions(json.getJSONObject(KEY_BODY));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ret;
	}

	public PageState<Record[]> parseSearchResult(Object result) {

		// Null or non-String input returns null.
		if (!(result instanceof String)) {
			return null;
		}

		PageState<Record[]> pageState = new PageState<Record[]>();

		try {
			JSONObject json = new JSONObject((String) result);

			pageState.code = json.getInt(KEY_CODE);
			pageState.message = json.getString(KEY_MSG);

			if (pageState.code != 0) {
				return pageState;
			}

			// A missing body throws and is caught, leaving code 0 and body null; a missing book
			// section is skipped without error.
			json = json.getJSONObject(KEY_BODY).optJSONObject(KEY_BOOK);
			if (json != null) {
				JSONObject page = json.optJSONObject(KEY_PAGE);
				if (page != null) {
					// Field names are not parallel: size holds the page count, startPos the record
					// count and total the page size.
					pageState.index = page.optInt(KEY_CURRENT_PAGE);
					pageState.size = page.optInt(KEY_TOTAL_PAGE);
					pageState.startPos = page.optInt(KEY_TOTAL_RECORD);
					pageState.total = page.optInt(KEY_PAGE_SIZE);
				}
				// parseDataItems catches its own JSON errors, so a bad datas array yields a short
				// or empty array here rather than reaching the catch below.
				pageState.body = parseDataItems(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageState;
	}

	public PageState<BookSearchParams[]> parseBkListResult(Object result) {

		if (!(result instanceof String)) {
			return null;
		}

		PageState<BookSearchParams[]> pageState = new PageState<BookSearchParams[]>();

		try {
			JSONObject json = new JSONObject((String) result);

			pageState.code = json.getInt(KEY_CODE);
			pageState.message = json.getString(KEY_MSG);

			if (pageState.code != 0) {
				return pageState;
			}

			// Mirrors parseSearchResult, but reads the bkList section under body.
			json = json.getJSONObject(KEY_BODY).optJSONObject(KEY_BK_LIST);

			if (json != null) {
				JSONObject page = json.optJSONObject(KEY_PAGE);
				if (page != null) {
					// Same field mapping as in parseSearchResult.
					pageState.index = page.optInt(KEY_CURRENT_PAGE);
					pageState.size = page.optInt(KEY_TOTAL_PAGE);
					pageState.startPos = page.optInt(KEY_TOTAL_RECORD);
					pageState.total = page.optInt(KEY_PAGE_SIZE);
				}

				pageState.body = parseBookLists(json);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return pageState;
	}

	/**解析创建书单后返回的书单id*/
	public ApiResult<Integer> parseCreatedId(String result) {

		ApiResult<Integer> ret = new ApiResult<Integer>();

		// A null result returns an ApiResult with data null.
		if (result == null) {
			return ret;
		}

		try {
			JSONObject json = new JSONObject(result);
			ret.code = json.getInt(KEY_CODE);
			ret.message = json.getString(KEY_MSG);

			if (ret.code == 0) {
				json = json.getJSONObject(KEY_BODY);
				// getInt also accepts a numeric string such as "42"; a missing id throws, and the
				// catch leaves code 0 with data null.
				ret.data = json.getInt("id");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
