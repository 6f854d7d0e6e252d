/*
 * A comment that nests further CommentThread objects in two reply lists.
 */
package booklist.comment;

import java.util.ArrayList;

public class CommentThread extends BaseComment {
	public String avatarUrl;
	public int replyCount;
	public ArrayList<CommentThread> replies = new ArrayList<CommentThread>();
	public ArrayList<CommentThread> subReplies = new ArrayList<CommentThread>();
}
