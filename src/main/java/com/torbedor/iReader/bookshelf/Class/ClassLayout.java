/*
 * Builds and edits the bookshelf category list inside a panel. reloadClasses loads the saved
 * RecordHeader list from ClassRegistry, inflates one row per category into bodyLayout and wires
 * the click, long-click and add listeners. A tap reports the category to the SortCallback, a long
 * press swaps that row for an inline editor that can rename or delete it, and the add row appends
 * a blank editor at the end. Every change is written back through saveClassList. Rows find their
 * list entry through item.version, which holds the row's index in bodyLayout, so the views and
 * classItems must keep the same order. reloadClasses must run before the other methods because it
 * sets inflater, editLayout and bodyLayout.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.book.RecordHeader;
import app.callback2.SortCallback;
import app.config.ClassRegistry;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.List;
import java.util.Set;

/**
 * 编辑类别时显示的布局
 */
public class ClassLayout extends LinearLayout {

	/**
	 * Opens the new-category editor. The "1 " tag marks editLayout while it sits in bodyLayout, so
	 * a second tap skips the rebuild and only refocuses the editor that is already open.
	 */
	public View.OnClickListener addClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (bodyLayout.findViewWithTag("1 ") == null) {
				// Rebuilding first discards any inline rename row and creates a fresh editLayout,
				// which is then tagged and appended below the last category.
				reloadClasses();

				editLayout.setTag("1 ");

				EditText editText = (EditText) editLayout.findViewById(R.id.class_edit_t);
				editText.setText("");

				bodyLayout.addView(editLayout, bodyLayout.getChildCount());

				// Scrolling is posted so it runs after the new row has been laid out; run
				// directly, fullScroll would use the old content height and stop short of the
				// editor.
				APP.getCurrHandler().post(new Runnable() {
					@Override
					public void run() {
						ScrollView scrollView = (ScrollView) bodyLayout.getParent();
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);
						scrollView.postInvalidate();
					}
				});
			}
			// Runs on every tap, including when the editor is already shown, so focus and the
			// keyboard come back to it.
			setupEditor();
		}
	};

	/**
	 * A tap passes the row's category to the callback. With no book names set (null or empty),
	 * onDelete is called instead of onSelect.
	 */
	public View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RecordHeader item = (RecordHeader) v.getTag();
			if (callBack == null || item == null)
				return;

			if (classNames == null || classNames.isEmpty()) {
				callBack.onDelete(item.signature);
			}else{
			callBack.onSelect(item.signature, classNames);
		}
	}
	};
	public View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Rebuilding first turns any other open editor back into a plain row and resets every
			// item.version, so the index used by replaceWithEditView matches the current views.
			reloadClasses();

			RecordHeader item = (RecordHeader) v.getTag();
			replaceWithEditView(item);
			return true;
		}
	};

	public LinearLayout bodyLayout;
	public TextView addButton;
	public SortCallback callBack;
	public LayoutInflater inflater;
	public LinearLayout editLayout;
	/**
	 * Kept in the same order as the category rows in bodyLayout; renameClass indexes this list
	 * with a row's view index.
	 */
	public List<RecordHeader> classItems;
	public Set<String> classNames;

	/**
	 * Fractions of the display size used by ClassRootFrameLayout to size this panel.
	 */
	public static final float WIDTH_RATIO = 0.65f;
	public static final float HEIGHT_RATIO = 0.55f;

	public SortCallback getClassCallBack() {
		return callBack;
	}

	public void setData(Set<String> classNames) {
		this.classNames = classNames;
	}

	public void setListener_ClassCallBack(SortCallback cb) {
		callBack = cb;
	}

	public ClassLayout(Context context) {
		super(context);
	}

	public ClassLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Throws away all rows and rebuilds them from the saved list, so unsaved edits in an open
	 * editor are lost. An absent list gives an empty body with only the add handler wired.
	 */
	public void reloadClasses() {
		inflater = (LayoutInflater) APP.getAppContext()
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		editLayout = (LinearLayout) inflater.inflate(
								R.layout.bookshelf_class_item_edit, null);

		bodyLayout = (LinearLayout) findViewById(R.id.class_body);
		addButton = (TextView) findViewById(R.id.Class_add);

		classItems = ClassRegistry.getInstance().loadClassList();
		int size = classItems == null ? 0 : classItems.size();
		bodyLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			RecordHeader item = classItems.get(i);
			ViewGroup inflate = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
			// Overwrites version with the row's position. From here on, version is the index used
			// by removeViewAt, addView and classItems.get.
			item.version = i; // view下标
			inflate.setTag(item);
			bodyLayout.addView(inflate);
			bindItemView(inflate);

			inflate.setOnClickListener(itemClickListener);
			inflate.setOnLongClickListener(itemLongClickListener);
		}

		// The listener goes on the add button's parent, so the whole add row responds to taps, not
		// only the label.
		ViewGroup addContainer = (ViewGroup) addButton.getParent();
		addContainer.setOnClickListener(addClickListener);
	}

	/**
	 * Removes only the first entry with a matching signature, saves the list, then rebuilds every
	 * row so the remaining version indexes close the gap.
	 */
	private void removeClass(String className) {
		int size = classItems == null ? 0 : classItems.size();
		for (int i = 0; i < size; i++) {
			if (classItems.get(i).signature.equals(className)) {
				classItems.remove(i);
				break;
			}
		}

		if (callBack != null)
			callBack.isFolder(className);

		// 保存
		ClassRegistry.getInstance().saveClassList(classItems);
		// 重现加载
		reloadClasses();
	}

	private void bindItemView(ViewGroup view) {
		TextView tv = (TextView) view.findViewById(R.id.item_name);
		RecordHeader item = (RecordHeader) view.getTag();

		// The category currently chosen in the general config is drawn in the title color; all
		// others use the normal category color.
		if (item.signature.equals(ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass))
			tv.setTextColor(APP.getResources().getColor(R.color.color_font_default_title));
		else
			tv.setTextColor(APP.getResources().getColor(R.color.color_class_font));

		// This fixed signature is shown with a localized name from resources instead of its stored
		// text.
		if ("\u5168\u90e8\u56fe\u4e66".equals(item.signature))
			tv.setText(APP.getString(R.string.bookshelf_class_default_name)); // 默认正名
		else
			tv.setText(item.signature); // 设置名字
	}

	/**
	 * Turns the new-category editor's button into a finish button and opens the keyboard on its
	 * text field.
	 */
	private void setupEditor() {
		final EditText editText = (EditText) editLayout.findViewById(R.id.class_edit_t);
		Button remove = (Button) editLayout.findViewById(R.id.class_remove);
		
		editText.setFocusable(true);
		editText.requestFocus();
		editText.setFocusableInTouchMode(true);
		remove.setText(R.string.plugin_finish);
		remove.setBackgroundResource(R.drawable.select_btn_selector);
		remove.setTextColor(APP.getResources().getColor(R.color.public_white));
		remove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInput(editText);

				String className = editText.getText().toString();

				bodyLayout.removeView(editLayout);
				editText.clearFocus();

				// The name is checked after trimming, so an entry of only spaces counts as empty
				// and a name that differs from an existing one only by outer spaces counts as a
				// duplicate.
				String className_t = className.trim();

				if (findClassByName(className_t) != null)
					APP.showToast(R.string.Bookshelf_class_exsit);
				else if (!TextUtils.isEmpty(className_t))
					appendClass(className_t);
				else
					APP.showToast(R.string.Bookshelf_class_null);

				BEvent.event("head02", className_t);
			}
		});

		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	/**
	 * Adds a user category (flags 1, which lets it be edited later) to the end of the list and the
	 * view, then saves it.
	 */
	private void appendClass(String className) {
		BEvent.event("head02", className);

		RecordHeader item = new RecordHeader();
		item.signature = className;
		item.flags = 1;
		item.version = className.hashCode();
		classItems.add(item);

		ViewGroup inflate = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);

		// setupEditor removed editLayout before calling here, so the child count equals the old
		// list size. Example: with 3 rows the new item gets version 3, the same as its index in
		// classItems.
		item.version = bodyLayout.getChildCount(); // view下标
		inflate.setTag(item);
		bindItemView(inflate);
		bodyLayout.addView(inflate);

		inflate.setOnClickListener(itemClickListener);
		inflate.setOnLongClickListener(itemLongClickListener);

		ClassRegistry.getInstance().saveClassList(classItems);
	}

	/**
	 * Exact, case-sensitive match on signature; returns the first match, or null when nothing
	 * matches or the list is absent.
	 */
	private RecordHeader findClassByName(String name) {
		int size = classItems == null ? 0 : classItems.size();
		for (int i = 0; i < size; i++) {
			RecordHeader cls = classItems.get(i);
			if (cls.signature.equals(name))
				return cls;
		}
		return null;
	}

	private void replaceWithEditView(final RecordHeader item) {
		// Items with flags 0 cannot be edited, so a long press on them does nothing.
		if (item.flags == 0)
			return;

		int index = item.version; // 下标
		bodyLayout.removeViewAt(index);

		ViewGroup editExistView = (ViewGroup) inflater.inflate(R.layout.bookshelf_class_item_edit, null);
		editExistView.setTag(item);
		bodyLayout.addView(editExistView, index);

		bindEditView(editExistView);
	}

	/**
	 * The one button has two roles, picked by its current text: it removes the category until the
	 * text field gains focus, then it turns into a finish button that saves the rename.
	 */
	private void bindEditView(final ViewGroup editExistView) {
		final RecordHeader item = (RecordHeader) editExistView.getTag();
		final EditText editText = (EditText) editExistView.findViewById(R.id.class_edit_t);
		final Button button = (Button) editExistView.findViewById(R.id.class_remove);

		editText.setFocusableInTouchMode(true);
		editText.setText(item.signature);
		editText.setSelection(item.signature.length());
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				LOG.I("LOG", "-------onFocusChange-------" + hasFocus);
				if (hasFocus) {
					if (editText.isFocused() && hasFocus) {
						button.setText(R.string.plugin_finish);
						button.setBackgroundResource(R.drawable.select_btn_selector);
						button.setTextColor(APP.getResources().getColor(R.color.public_white));
					}
					button.postInvalidate();
				}
			}
		});
		button.setTag(item);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Button remove = (Button) v;
				final RecordHeader item = (RecordHeader) remove.getTag();
				final String oldName = item.signature;

				editText.clearFocus();

				// Compares the button's text with the finish string to decide between saving a
				// rename and asking to delete.
				if (remove.getText().equals(APP.getString(R.string.plugin_finish))) {
					hideSoftInput(editText);

					String newClassName = editText.getText().toString().trim();
					if (TextUtils.isEmpty(newClassName))
						APP.showToast(R.string.Bookshelf_class_null);
					else {
						RecordHeader exsit = findClassByName(newClassName);
						// A match on the row's own version means the name is unchanged or is the
						// same category, so saving is allowed; only a different row with that name
						// is rejected.
						if (exsit != null && exsit.version != item.version)
							APP.showToast(R.string.Bookshelf_class_exsit);
						else {
							item.signature = newClassName;
							renameClass(oldName, item);
						}
					}
				} else {
					// Nothing happens when returnCode is 4097. The row is removed only when
					// eventType is 1 and msg is Boolean true.
					ListenerDialogEvent cb_removeClass = new ListenerDialogEvent() {
						@Override
						public void onEvent(int eventType, Object msg, Object extra, int returnCode) {
							if (returnCode == 4097)
								return;

							if (eventType == 1 && (Boolean) msg) {
								bodyLayout.removeViewAt(item.version); // 移除本体
								removeClass(item.signature);
							}
						}
					};
					APP.showAlertDialog(APP.getString(R.string.Bookshelf_class_remove_title),
							APP.getString(R.string.Bookshelf_class_remove), cb_removeClass, null);
				}
			}
		});
	}

	/**
	 * Replaces the editor at the item's index with a normal row and stores the new name in
	 * classItems at that same index before saving.
	 */
	private void renameClass(String orignName, RecordHeader item) {
		int index = item.version; // 下标

		bodyLayout.removeViewAt(index);

		ViewGroup inflate = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
		// The callback always learns of the rename through onItemMoved, and also through onRename
		// when the renamed category is the one currently chosen.
		if (callBack != null) {
			callBack.onItemMoved(orignName, item.signature);
			if (orignName.equals(ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass))
				callBack.onRename(orignName, item.signature);
		}
		inflate.setTag(item);
		bindItemView(inflate);
		inflate.setOnClickListener(itemClickListener);
		inflate.setOnLongClickListener(itemLongClickListener);

		// 保存类别
		RecordHeader internalItem = classItems.get(item.version);
		internalItem.signature = item.signature;

		ClassRegistry.getInstance().saveClassList(classItems);

		bodyLayout.addView(inflate, index);
	}

	private void hideSoftInput(View editText) {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

}
