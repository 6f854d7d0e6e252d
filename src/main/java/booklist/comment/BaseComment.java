/*
 * Holds the fields shared by book-list comments. Equality and hashing use only commentId, so a
 * list can skip repeated comments by id. getContentText returns content followed by the text
 * BookshopUtil.joinAdditionBookNames builds from contentSegments.
 */
package booklist.comment;

import java.util.ArrayList;

import app.bookcomment.AdditionBook;
import app.bookcomment.BookshopUtil;

public class BaseComment {
	public String commentId;
	public String nickName;
	public String createTime;
	public String content;
	public String authorName;

	public ArrayList<AdditionBook> contentSegments = new ArrayList<AdditionBook>();

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((commentId == null) ? 0 : commentId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes means a CommentItem and a CommentThread with the same id are
		// never equal.
		if (getClass() != obj.getClass())
			return false;
		BaseComment other = (BaseComment) obj;
		if (commentId == null) {
			if (other.commentId != null)
				return false;
		} else if (!commentId.equals(other.commentId))
			return false;
		return true;
	}

	public String getContentText() {
		StringBuilder sb = new StringBuilder();
		sb.append(content);
		sb.append(BookshopUtil.joinAdditionBookNames(contentSegments));
		return sb.toString();
	}

}
