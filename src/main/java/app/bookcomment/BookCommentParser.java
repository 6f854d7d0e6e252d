/*
 * Turns server JSON for book lists, books, comments and reply threads into plain model objects.
 * Each method copies fields by key with opt* defaults. List parsers loop over arrays and delegate
 * each element to a single-object parser. Every comment-like object goes through fillBaseComment
 * for its shared fields and attached books. Most methods swallow errors and return null for null
 * input or on an exception, so callers must null-check results; no state is kept between calls.
 */
package app.bookcomment;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import booklist.comment.BaseComment;
import booklist.comment.CommentItem;
import booklist.comment.CommentThread;

/**
 * 本类只负责提炼json对象
 * 
 */
public class BookCommentParser {

	/**
	 * Null input yields null and an empty array yields an empty list. If any element fails,
	 * bookInfos is never set, so the call returns null rather than a partial list.
	 */
	public static ArrayList<BookSummary> parseBookItems(JSONArray jsonArray) {
		ArrayList<BookSummary> bookInfos = null;
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<BookSummary> items = new ArrayList<BookSummary>();
				for (int i = 0; i < jsonArray.length(); i++) {
					BookItem2 bookItem = new BookItem2();
					JSONObject jo = jsonArray.getJSONObject(i);
					bookItem.publisher = jo.optString("description");
					bookItem.isbnFlag = jo.optString("is_isbn");
					bookItem.bookName = jo.optString("name");
					bookItem.author = jo.optString("author");
					bookItem.bookName2 = jo.optString("cover");
					// "description" is read twice: into publisher, and into author2 with an
					// empty-string default.
					bookItem.author2 = jo.optString("description", "");
					bookItem.pageNumber = jo.optInt("like", 0);
					bookItem.bookId = jo.optString("id"); 
					bookItem.enabledFlag = jo.optString("can_add_bookshelf");
					items.add(bookItem);
				}
				bookInfos = items;
			} else if (jsonArray != null && jsonArray.length() == 0) {
				return new ArrayList<BookSummary>();
			}
		} catch (Exception e) {
		}
		return bookInfos;
	}

	/**
	 * Each element carries book fields plus a nested "comment" object. Null input gives null, an
	 * empty array gives an empty list, and any exception drops the partial list and returns null.
	 */
	public static ArrayList<BooklistSummary> parseComments(JSONArray commentArray) {
		ArrayList<BooklistSummary> commentSummaries = null;
		try {
			if (commentArray != null) {
				ArrayList<BooklistSummary> summaries = new ArrayList<BooklistSummary>();
				for (int i = 0; i < commentArray.length(); i++) {
					JSONObject jsonObject = commentArray.getJSONObject(i);
					JSONObject commentObject = jsonObject.optJSONObject("comment");
					BooklistSummary commentSummary = new BooklistSummary();
					// stats is null when the element has no "comment" object, because parseComment
					// returns null for null input.
					commentSummary.stats = parseComment(commentObject);
					commentSummary.bookId = jsonObject.optString("book_id");
					commentSummary.cover = jsonObject.optString("cover");
					commentSummary.bookName = jsonObject.optString("name");
					commentSummary.title = jsonObject.optString("nick_name");
					commentSummary.isbn = jsonObject.optString("id");
					commentSummary.bookCount = jsonObject.optInt("like_num", 0);
					commentSummary.author = jsonObject.optString("author");
					commentSummary.author3 = jsonObject.optString("cmnt_id");
					summaries.add(commentSummary);
				}
				commentSummaries = summaries;
			}
		} catch (Exception e) {
		}
		return commentSummaries;
	}

	/**
	 * @function: return book list's summary
	 */
	public static BookList parseBookList(JSONObject jsonData) {
		// Null jsonData throws inside the try, so the method returns null.
		BookList bookListSummary = null;
		try {
			JSONObject jsonObject = jsonData;
			bookListSummary = new BookList();
			bookListSummary.meta.listId = jsonObject.optString("id");
			bookListSummary.updateTime = jsonObject.optString("update_time");
			bookListSummary.meta.description = jsonObject.optString("description");
			bookListSummary.commentNum = jsonObject.optInt("comment_num");
			bookListSummary.meta.total = jsonObject.optInt("total");
			bookListSummary.userNick = jsonObject.optString("user_nick");
			bookListSummary.createTime = jsonObject.optString("create_time");
			bookListSummary.meta.listName = jsonObject.optString("name");
			bookListSummary.favNum = jsonObject.optInt("fav_num");
			bookListSummary.userLevel = jsonObject.optInt("user_level");
			bookListSummary.meta.bookCount = jsonObject.optInt("count");
			bookListSummary.likeCount = jsonObject.optInt("like");
			bookListSummary.type = jsonObject.optInt("type");
			bookListSummary.userName = jsonObject.optString("user_name");
			bookListSummary.likable = jsonObject.optString("likable");
			bookListSummary.favoriteAble = jsonObject.optString("favorite_able");
			bookListSummary.avatar = jsonObject.optString("avatar");
			bookListSummary.status = jsonObject.optString("status");
			bookListSummary.meta.canAdd = jsonObject.optString("can_add");
			bookListSummary.meta.isPublic = jsonObject.optString("is_public");

			// getJSONArray throws when "tags" is absent, and the catch then returns null for the
			// whole list.
			JSONArray tagArray = jsonObject.getJSONArray("tags");
			if (tagArray != null) {
				int len = tagArray.length();
				StringBuilder tags = new StringBuilder();
				for (int j = 0; j < len; j++) {
					String tag = tagArray.getString(j);
					if (!TextUtils.isEmpty(tag))
						tags.append(tag + "、 ");
				}
				// Empty tags were skipped. Only the separator character of the last "、 " is
				// removed, so its space stays: tags a and b build "a、 b、 ", the last separator
				// sits at index 4, and the result is "a、 b ".
				if (tags.indexOf("、 ") > 0) {
					tags.deleteCharAt(tags.lastIndexOf("、 "));
				}
				bookListSummary.tags = tags.toString();
			}
		} catch (Exception e) {
			return null;
		}
		return bookListSummary;
	}

	/**
	 * Null input, or an exception while filling, returns null; like count comes from "agree".
	 */
	public static CommentItem parseComment(JSONObject jsonObject) {
		CommentItem comment = null;
		if (jsonObject != null) {
			try {
				CommentItem item = new CommentItem();
				fillBaseComment(item, jsonObject);
				item.replyCount = jsonObject.optInt("reply");
				item.avatarUrl = jsonObject.optString("avatar");
				item.likeCount = jsonObject.optInt("agree");
				comment = item;
			} catch (Exception e) {
			}
		}
		return comment;
	}

	/**
	 * Null input gives null; remark keeps its empty default and likeCount stays unset.
	 */
	public static AdditionBook parseAdditionBook(JSONObject jsonObject) {
		AdditionBook book = null;
		if (jsonObject != null) {
			book = new AdditionBook();
			book.author = jsonObject.optString("author");
			book.bookId = jsonObject.optString("book_id");
			book.bookName = jsonObject.optString("book_name");
			book.nickName = jsonObject.optString("nick_name");
			book.commentId = jsonObject.optString("cmnt_id");
		}
		return book;
	}

	/**
	 * Unlike parseAdditionBook, the title comes from "name", and likeCount is set with a default
	 * of "0".
	 */
	public static AdditionBook parseBookInfo(JSONObject jsonObject) {
		AdditionBook book = null;
		if (jsonObject != null) {
			book = new AdditionBook();
			book.author = jsonObject.optString("author");
			book.bookId = jsonObject.optString("book_id");
			book.bookName = jsonObject.optString("name");
			book.nickName = jsonObject.optString("nick_name");
			book.commentId = jsonObject.optString("cmnt_id");
			book.likeCount = jsonObject.optString("like_num", "0");
		}
		return book;
	}

	/**
	 * An element that is not an object throws, and the method returns null instead of a partial
	 * list.
	 */
	public static ArrayList<BookSummary> parseBookInfoList(JSONArray bookArray) {
		ArrayList<BookSummary> books = null;
		if (bookArray != null) {
			try {
				ArrayList<BookSummary> list = new ArrayList<BookSummary>();
				for (int i = 0; i < bookArray.length(); i++) {
					list.add(parseBookInfo(bookArray.getJSONObject(i)));
				}
				books = list;
			} catch (Exception e) {
			}
		}
		return books;
	}

	/**
	 * Null entries are added where parseComment yields null; an exception while reading an element
	 * returns null.
	 */
	public static ArrayList<CommentItem> parseCommentList(JSONArray commentArray) {
		ArrayList<CommentItem> comments = null;
		if (commentArray != null) {
			try {
				ArrayList<CommentItem> list = new ArrayList<CommentItem>();
				for (int i = 0; i < commentArray.length(); i++) {
					list.add(parseComment(commentArray.getJSONObject(i)));
				}
				comments = list;
			} catch (Exception e) {
			}
		}
		return comments;
	}

	/**
	 * Precondition: both "new" and "hot" sections are present, each with a "list" array, because
	 * their results are used directly.
	 */
	public static CommentPage parseCommentPage(JSONObject jsonObject) {
		JSONObject newObj = jsonObject.optJSONObject("new");
		int newCount = newObj.optInt("count");
		JSONArray newArray = newObj.optJSONArray("list");
		ArrayList<BooklistSummary> newList = parseComments(newArray);

		JSONObject hotObj = jsonObject.optJSONObject("hot");
		int hotCount = hotObj.optInt("count");
		JSONArray hotArray = hotObj.optJSONArray("list");
		ArrayList<BooklistSummary> hotList = parseComments(hotArray);

		CommentPage page = new CommentPage();
		page.hotCount = hotCount;
		page.newCount = newCount;
		page.comments.addAll(hotList);
		// Inserting at hotList.size() appends, so hot comes first: 2 hot and 3 new give [h1, h2,
		// n1, n2, n3]. The counts are server values, not list sizes.
		page.comments.addAll(hotList.size(), newList);

		return page;
	}

	/**
	 * Each reply's nested "reply_list" is parsed only one level deep by parseReplies.
	 * "parent_info" fills subReplies. A missing "reply_list" leaves replies unset, and any
	 * exception returns null.
	 */
	public static CommentThread parseReplyDetail(JSONObject jsonObject) {
		CommentThread detail = new CommentThread();
		try {
			// 回复列表
			JSONArray commentArray = jsonObject.optJSONArray("reply_list");
			if (commentArray != null) {
				ArrayList<CommentThread> replies = new ArrayList<CommentThread>();
				for (int i = 0; i < commentArray.length(); i++) {
					CommentThread replyContent = new CommentThread();
					JSONObject obj = commentArray.getJSONObject(i);
					fillBaseComment(replyContent, obj);
					replyContent.replyCount = obj.optInt("reply_all");
					replyContent.avatarUrl = obj.optString("parent");
					replyContent.replies  = parseReplies(obj.optJSONArray("reply_list"));
					replies.add(replyContent);
				}
				detail.replies  = replies;
			}
			// 信息
			detail.subReplies = parseReplies(jsonObject.optJSONArray("parent_info"));
		} catch (Exception e) {
			return null;
		}
		return detail;
	}

	/**
	 * Flat parse with no deeper recursion; null input or a failing element returns null.
	 */
	public static ArrayList<CommentThread> parseReplies(JSONArray replies) {
		ArrayList<CommentThread> subReplies = null;
		if (replies != null) {
			try {
				ArrayList<CommentThread> list = new ArrayList<CommentThread>();
				for (int i = 0; i < replies.length(); i++) {
					CommentThread subReply = new CommentThread();
					JSONObject subReplyJson = replies.getJSONObject(i);
					fillBaseComment(subReply, subReplyJson);
					subReply.avatarUrl = subReplyJson.optString("parent");
					subReply.replyCount = subReplyJson.optInt("reply_all");
					list.add(subReply);
				}
				subReplies = list;
			} catch (Exception e) {
			}
		}
		return subReplies;
	}

	/**
	 * obj must be non-null. When an "addition_books" element is not an object, the exception is
	 * printed and the method returns: books already added stay, later ones are skipped, and the
	 * caller sees no error.
	 */
	public static void fillBaseComment(BaseComment replyContent, JSONObject obj) {
		replyContent.authorName = obj.optString("user_name");
		replyContent.nickName = obj.optString("user_nick");
		replyContent.createTime = obj.optString("time");
		replyContent.content = obj.optString("content");
		replyContent.commentId = obj.optString("id");
		JSONArray array = obj.optJSONArray("addition_books");
		if (array != null) {
			int numOfBooks = 0;
			numOfBooks = array.length();
			if (numOfBooks > 0) {
				for (int i = 0; i < numOfBooks; i++) {
					JSONObject bookObj;
					try {
						bookObj = array.getJSONObject(i);
						AdditionBook book = parseAdditionBook(bookObj);
						replyContent.contentSegments.add(book);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
				}
			}
		}
	}


}
