/*
 * Lets the user pick a cover for one book, identified by the "BookPath" intent extra, from a grid
 * holding a default cover, seven bundled asset covers and a custom entry. onCreate only reads the
 * extra and inflates the views; the grid is filled in onAttachedToWindow. CoverAdapter draws each
 * CoverItem with the book name over it and highlights the item that matches coverPath. A tap
 * either opens ActivityLocalImage for a custom image, whose outcome is reread from the database in
 * onActivityResult, or stores the chosen cover's path on the book record.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.local.ui.ActivityLocalImage;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

public class ActivityUpdateCover extends ActivityBase {
	public ZYTitleBar titleBar;
	public GridView gridView;
	public LayoutInflater inflater;
	public CoverAdapter adapter;
	public String bookName;
	/**
	 * The book's current cover path, which matchesLabel compares with each item to choose the
	 * highlight; it is an empty string rather than null when unknown.
	 */
	public String coverPath;
	public String bookPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			bookPath = intent.getStringExtra("BookPath");
		}

		inflater = LayoutInflater.from(getApplicationContext());
		setContentView(R.layout.book_cover_update);
		gridView = (GridView) findViewById(R.id.skin_grid_id);
		titleBar = (ZYTitleBar) findViewById(R.id.titleBar);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * init 封面 获取封面 名称
	 */
	private void initCoverList() {
		// queryBook may return null; the default entry still gets the derived jpg path, and
		// bookName and coverPath fall back to empty strings so matchesLabel never receives null.
		BookItem book = DBAdapter.getInstance().queryBook(bookPath);

		// For a book of type 12 the default entry gets an empty path; any other book, or none,
		// gets the jpg path derived from bookPath.
		String versionCover = book != null && book.mType == 12 ? "" : PATH.coverJpgOfPath(bookPath);
		String defaultCover = PATH.coverJpgOfPath(bookPath);

		// For type 12, a stored cover equal to the derived default path counts as empty; coverPath
		// "" then equals the default entry's path "", so the default item is highlighted.
		String curCoverPath = book == null ? null : book.mType == 12 && defaultCover.equals(book.mCoverPath) ? "" : book.mCoverPath;

		bookName = book == null ? "" : book.mName;
		coverPath = book == null || curCoverPath == null ? "" : curCoverPath;

		CoverItem[] items = new CoverItem[]{
				new CoverItem(CoverItem.TYPE_DEFAULT, versionCover, "默认封面", 0),
						new CoverItem(CoverItem.TYPE_ASSET, "/assets/cover1.jpg", "静泊", 0xFF999999),
						new CoverItem(CoverItem.TYPE_ASSET, "/assets/cover2.jpg", "写意", 0xFFFCB474),
						new CoverItem(CoverItem.TYPE_ASSET, "/assets/cover3.jpg", "邂逅", 0xFFFFFFFF),
						new CoverItem(CoverItem.TYPE_ASSET, "/assets/cover4.jpg", "恬适", 0xFFFFFFFF),
						new CoverItem(CoverItem.TYPE_ASSET, "/assets/cover5.jpg", "清新", 0xFF819D15),
						new CoverItem(CoverItem.TYPE_ASSET, "/assets/cover6.jpg", "宠趣", 0xFFA07451),
						new CoverItem(CoverItem.TYPE_ASSET, "/assets/cover7.jpg", "月夜", 0xFFE0C737),
						new CoverItem(CoverItem.TYPE_CUSTOM, "coustom", "自定义", 0xFF000000), };
		adapter = new CoverAdapter(items);
		gridView.setAdapter(adapter);
		// Rows read bookName only when they are bound, so the stripped name is the one drawn on
		// the covers.
		bookName = StringUtils.stripBookTitleMarks(bookName);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BookItem book = DBAdapter.getInstance().queryBook(bookPath);
		if (book != null) {
			coverPath = StringUtils.isNullText(book.mCoverPath) ? "" : book.mCoverPath;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs once the window is attached, when bookPath and the views found in onCreate are
		// already set.
		initCoverList();
		titleBar.setTitleText(R.string.book_cover_update);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg1 is the row view; getView stored its ViewHolder as the tag, and selectCover
				// reads it from there.
				selectCover(arg1);
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);

	}

	public class CoverAdapter extends BaseAdapter {
		public CoverItem[] items;

		public CoverAdapter(CoverItem[] items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.length;
		}

		@Override
		public Object getItem(int pos) {
			// There is no bounds check; positions come from the grid within getCount.
			return items == null ? null : items[pos];
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.book_cover_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.Cover_name);
				holder.coverView = (SelectedView) convertView.findViewById(R.id.Cover_item_image);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The tag is set on both paths, so a tapped view always carries its holder.
			convertView.setTag(holder);

			holder.item = (CoverItem) getItem(position);
			bindView(holder);
			return convertView;
		}

		private void bindView(ViewHolder holder) {
			holder.nameView.setText(holder.item.label);
			// The bundled default drawable supplies the target size for loading the book's own
			// cover.
			Bitmap defCover = VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.cover);
			Bitmap pictrue = null;
			holder.coverView.resetState();

			switch (holder.item.type) {
			case CoverItem.TYPE_DEFAULT: {
				pictrue = VolleyLoader.getInstance().get(ActivityUpdateCover.this.getApplicationContext(), holder.item.path, defCover.getWidth(), defCover.getHeight());
				// When BitmapHelper reports the loaded bitmap as recycled, the book name is drawn
				// in its place; a usable cover is shown without text.
				String name = BitmapHelper.isBitmapRecycled(pictrue) ? bookName : "";
				holder.coverView.setCoverText(name, holder.item.color);
				break;
			}
			case CoverItem.TYPE_ASSET: {
				pictrue = VolleyLoader.getInstance().get(ActivityUpdateCover.this.getApplicationContext(), holder.item.path, BookImageView.VIEW_WIDTH, BookImageView.VIEW_HEIGHT);
				holder.coverView.setCoverText(bookName, holder.item.color);
				break;
			}
			case CoverItem.TYPE_CUSTOM: {
				// The custom entry shows the load_more drawable with no title and switches to the
				// custom style.
				pictrue = VolleyLoader.getInstance().get(ActivityUpdateCover.this.getApplicationContext(), R.drawable.load_more);
				holder.coverView.setCoverText("", holder.item.color);
				holder.coverView.showCustomStyle();
				break;
			}
			default:
			}

			// An item is selected if coverPath contains its label hash (selectCover names saved
			// files with it) or equals its path exactly.
			if (holder.item.matchesLabel(coverPath)) {
				holder.coverView.setCoverSelected(true);
			} else {
				holder.coverView.setCoverSelected(false);
			}

			holder.coverView.setSrcBitmap(pictrue);
		}
	}

	public class ViewHolder {
		public TextView nameView = null;
		public SelectedView coverView = null;
		public CoverItem item = null;
	}

	public class CoverItem {
		public static final int TYPE_DEFAULT = 0;
		public static final int TYPE_ASSET = 1;
		public static final int TYPE_CUSTOM = 2;
		/** 内置封面、外置封面 */
		public int type;
		/** 封面路径 */
		public String path;
		/** 封面文件缓存名 */
		public String labelHash;
		/** 封面文字 */
		public String label;
		/** 封面文字颜色 */
		public int color;

		/**
		 * The label's hash is computed once here and used both to name saved cover files and to
		 * recognise them again.
		 */
		public CoverItem(int type, String path, String label, int color) {
			this.type = type;
			this.path = path;
			this.label = label;
			this.color = color;

			labelHash = label == null ? "" : String.valueOf(label.hashCode());
		}

		private boolean matchesLabel(String cachedFullPath) {
			// Example: after choosing "静泊", coverPath becomes "/assets/cover1.jpg", which equals
			// that item's path; a stored path of coverDir + hash("静泊") + bookName matches through
			// its hash.
			boolean pathEqual = cachedFullPath.contains(labelHash);
			boolean noNameLatin = cachedFullPath.equals(path);
			return pathEqual || noNameLatin;
		}
	}

	/**
	 * Applies the tapped cover: the custom entry opens the image picker, and any other entry
	 * writes a cover path to the book record.
	 */
	private void selectCover(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		// The custom entry starts the picker with request code 9 and returns; the new cover is
		// picked up later in onActivityResult.
		if (holder.item.type == CoverItem.TYPE_CUSTOM) {
			BEvent.event("ps0102");
			Intent intent = new Intent(ActivityUpdateCover.this, ActivityLocalImage.class);
			intent.putExtra("BookPath", bookPath);
			safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(ActivityUpdateCover.this, intent, 9);
			Util.overridePendingTransition(this, R.anim.pop_in_bottom, R.anim.slide_out_bottom);
			return;
		}

		BookItem book = DBAdapter.getInstance().queryBook(bookPath);
		// Without a book record there is nothing to update, so coverPath and the highlight stay
		// unchanged.
		if (book == null) {
			return;
		}
		coverPath = holder.item.path;

		if (holder.item.type == CoverItem.TYPE_DEFAULT) {
			// The default entry restores the derived jpg path, even for type 12 books whose grid
			// entry has an empty path.
			book.mCoverPath = PATH.coverJpgOfPath(bookPath);
		} else {
			// Each style and book pair maps to one file; if it already exists it is reused and not
			// redrawn.
			String newCoverPath = PATH.coverDir() + holder.item.labelHash + bookName;
			if (!FILE.isExist(newCoverPath)) {
				// What gets saved is the bitmap the view currently draws, the cover with the title
				// over it, and it is cached under the same path so later loads find it.
				Bitmap drawBitmap = holder.coverView.getDrawBitmap();
				BitmapHelper.saveBitmap(drawBitmap, newCoverPath);
				VolleyLoader.getInstance().addCache(newCoverPath, drawBitmap);
			}

			if (book != null)
				book.mCoverPath = newCoverPath;
		}
		if (book != null)
			BEvent.event("ps0101", book.mCoverPath);
		// Writes the record, then redraws the grid so the highlight follows the new coverPath.
		DBAdapter.getInstance().updateBook(book);// 更新DB
		adapter.notifyDataSetChanged();
	}

    /**
     * Logs the call, does nothing for a null intent, and otherwise starts the activity for a
     * result with the given request code.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase fragmentActivityBase, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragmentActivityBase.startActivityForResult(intent, requestCode);
    }
}
