/*
 * A dialog that shows a grid of labels from a LetterAdapter and passes taps to the supplied click
 * listener. The column count follows orientation, 7 in landscape and 4 in portrait, and is
 * reapplied in onCreate and on every show(). The adapter is bound to the grid only in onCreate, so
 * setAdapter must be called before the dialog is first created.
 */
package app.localsearch;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class LabelSelectDialog extends Dialog {

	public AdapterView.OnItemClickListener itemClickListener;
	public GridView gridView;
	public Context context;
	public LetterAdapter adapter;

	/**
	 * The theme constructor keeps 5 raw pixels; the listener constructor converts 5 dp to pixels.
	 */
	public int spacing = 5;

	/**
	 * This constructor leaves itemClickListener null.
	 */
	public LabelSelectDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public LabelSelectDialog(Context context,
			AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.labelDialog);
		this.context = context;
		this.itemClickListener = itemClickListener;
		spacing = Util.dipToPixel(getContext(), 5);
	}

	/**
	 * Orientations other than landscape and portrait leave the current column count unchanged.
	 */
	public void updateColumnCount() {
		if (gridView != null) {
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				gridView.setNumColumns(7);
			} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				gridView.setNumColumns(4);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_grid_fast);

		gridView = (GridView) findViewById(R.id.gridview_label);
		gridView.setVerticalSpacing(spacing);
		gridView.setHorizontalSpacing(spacing);
		gridView.setGravity(Gravity.CENTER);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(adapter);

		updateColumnCount();
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void show() {
		// Rechecked on every show so a rotation between shows is reflected.
		updateColumnCount();
		super.show();
	}

	public LetterAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(LetterAdapter adapter) {
		this.adapter = adapter;
	}
}
