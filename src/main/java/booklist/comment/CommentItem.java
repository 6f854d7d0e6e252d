/*
 * A top-level comment that adds reply, like and avatar fields.
 */
package booklist.comment;

public class CommentItem extends BaseComment {
	/** 所有回复数 */
	public int replyCount;
	public String avatarUrl;
	public int likeCount;
}
