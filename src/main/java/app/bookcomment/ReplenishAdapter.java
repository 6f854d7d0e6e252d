/*
 * Shows each addition book of a booklist as a row with title, author, the nickname it came from
 * and its like count, reusing row views through ViewHolder tags. The base class supplies count,
 * lookup and the booklist id, while this class reads the shared BookSummary list as AdditionBook
 * entries. Each bind attaches two click listeners that record a BEvent and then either open the
 * comment screen for that addition or open the book's topic or list page, chosen by an ISBN prefix
 * in the book id.
 */
package app.bookcomment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.CommentLauncher;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReplenishAdapter extends BaseListAdapter<AdditionBook> {

	public static class ViewHolder {
		public TextView bookTv;
		public TextView authorTv;
		public TextView accountTv;
		public TextView likeNumberTv;
		public TextView readCommentTv;
		public RelativeLayout bookLayout;
	}

	/**
	 * Computed once at class load from 20 dp through the app context, and subtracted along with
	 * the author width to cap the title.
	 */
	public static int MARGIN = Util.dipToPixel2(APP.getAppContext(), 20);

	public String bookListTitle;
	public String bookListSubtitle;
	public int displayWidth;

	public ReplenishAdapter(Context context, ArrayList<BookSummary> books, String bookListId,
			String strBookList, String subtitle) {
		// The cast through Object lets the BookSummary list pass as an AdditionBook list; entries
		// are checked as AdditionBook only when getView reads them.
		super(context, (ArrayList<AdditionBook>)(Object) books, bookListId);
		bookListTitle = strBookList;
		bookListSubtitle = subtitle;
		// Screen width is read once here, so every row's title cap uses the width at construction
		// time.
		displayWidth = DeviceInfor.DisplayWidth();
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is inflated and its views cached in a tagged holder; a recycled row takes the
		// holder back from its tag and skips the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.booklist_detail_replenish_item,
					null);

			holder.bookTv = (TextView) convertView.findViewById(R.id.replenish_book_tv);
			holder.authorTv = (TextView) convertView.findViewById(R.id.replenish_author_tv);
			holder.accountTv = (TextView) convertView.findViewById(R.id.account_tv);
			holder.readCommentTv = (TextView) convertView.findViewById(R.id.read_comment_tv);
			holder.bookLayout = (RelativeLayout) convertView.findViewById(R.id.replenish_book_ll);
			holder.likeNumberTv = (TextView) convertView.findViewById(R.id.like_number_comment_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final AdditionBook item = items.get(position);
		// A null entry returns the row as is, keeping whatever text a recycled row already shows.
		if (item == null) {
			return convertView;
		}

		holder.bookTv.setText(item.bookName);
		holder.likeNumberTv.setText(APP.getString(R.string.booklist_detail_replenish_dolike) + item.likeCount);
		holder.authorTv.setText("/ " + item.author);

		// 书名最大宽度 = 屏幕宽度 - 作者文本宽度 - 边距
		float width = holder.authorTv.getPaint().measureText(holder.authorTv.getText().toString());
		int maxWidth = (int) (displayWidth - width - MARGIN);
		holder.bookTv.setMaxWidth(maxWidth);

		holder.accountTv.setText(APP.getString(R.string.booklist_detail_from) + item.nickName);

		// Listeners are replaced on every bind and capture the final item, so a recycled row acts
		// on the item it currently shows.
		holder.readCommentTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("bklist", bookListId);
				map.put("bid", item.bookId);
				BEvent.event("bkCommentView", map);
				CommentLauncher.launchComment(APP.getCurrActivity(),
						bookListId, item.commentId, bookListTitle, bookListSubtitle, 65541);
			}
		});

		holder.bookLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("bklist", bookListId);
				map.put("ismine", "0");
				// Only the exact prefixes "ISBN:" and "isbn:" count, anywhere in the id; such ids
				// open a topic page and are logged under "ISBN", all others open the list page and
				// are logged under "bid".
				if (item.bookId.contains("ISBN:") || item.bookId.contains("isbn:")) {
					BookshopUtil.openTopicPage(item.bookId);
					map.put("ISBN", item.bookId);
				} else {
					BookshopUtil.openBookListPage(item.bookId);
					map.put("bid", item.bookId);
				}
				BEvent.event("bookView", map);
			}
		});
		return convertView;
	}

}
