/*
 * Shows the details of one bookshelf book, looked up in the database by its timestamp: cover,
 * name, author, format, file size, folder and, for books with a positive book ID, a tappable
 * summary. Each constructor inflates the layout and caches its child views first, then runs
 * loadBook, which fills those views from the BookItem. loadBook can run again on the same instance
 * to show another book. Tapping the location row first notifies the ActionListener and then opens
 * the local file browser at the book's folder. Tapping the summary opens the book's online detail
 * page.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.io.File;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import cartoon.CartoonUtil;

public class BookDetailFrameLayout extends FrameLayout
{

    /**
     * Child views are looked up once in initViews and filled on every loadBook.
     */
    public TextView        nameView;
    public TextView        authorView;
    public TextView        typeView;
    public TextView        fileLengthView;
    public TextView        locationView;
    public TextView        summaryView;
    public SelectedView    coverView;
    /**
     * Null when the database has no book for the timestamp; both click handlers check this before
     * using it.
     */
    public BookItem        bookItem;
    /**
     * Parent folder of the book file, set in loadBook and passed to the file browser when the
     * location row is tapped.
     */
    public String          directoryPath;
    public String          unknownInfo;
    public View            lineView;
    /**
     * Called first on every location click, before the browser opens; the pager adapter uses it to
     * dismiss the details.
     */
    public ActionListener clickListener;

    /**
     * initViews must run before loadBook because loadBook writes to the views that initViews
     * finds.
     */
    public BookDetailFrameLayout(Context context, Long timestamp)
    {
        super(context);
        initViews(context);
        loadBook(timestamp);
    }

    public BookDetailFrameLayout(Context context, AttributeSet attrs, Long timestamp)
    {
        super(context, attrs);
        initViews(context);
        loadBook(timestamp);
    }

    public BookDetailFrameLayout(Context context, AttributeSet attrs, int defStyle, Long timestamp)
    {
        super(context, attrs, defStyle);
        initViews(context);
        loadBook(timestamp);
    }

    public void setClickListener(ActionListener clickListener)
    {
        this.clickListener = clickListener;
    }

    private void initViews(Context context)
    {
        // Shown in place of any missing name, author, format, size or last page title.
        unknownInfo = context.getResources().getString(R.string.book_detail_unknow_info);

        // Passing this view as the root with attach set to true adds the inflated layout as a
        // child, so the lookups below search inside it.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.book_detail_view, this, true);

        nameView = (TextView) viewGroup.findViewById(R.id.bookdetaild_name);    //书名

        authorView = (TextView) viewGroup.findViewById(R.id.bookdetaild_author);    //作者

        typeView = (TextView) viewGroup.findViewById(R.id.bookdetaild_type);    //类型

        fileLengthView = (TextView) viewGroup.findViewById(R.id.bookdetaild_filelength);//大小

        locationView = (TextView) viewGroup.findViewById(R.id.bookdetaild_location);  //文件位置

        summaryView = (TextView) viewGroup.findViewById(R.id.bookdetaild_summary);    //书籍详细信息

        lineView = viewGroup.findViewById(R.id.bookdetaild_line);    //线

        RoundRectDrawable roundRect = new RoundRectDrawable(5f, 5f, Color.rgb(229, 228, 224));
        locationView.setBackgroundDrawable(roundRect);

        coverView = (SelectedView) viewGroup.findViewById(R.id.Cover_detail_image);    //封面

        locationView.setOnClickListener(locationClickListener);

        summaryView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (bookItem == null) return;
                // The book ID is appended to the detail URL. The summary is hidden for IDs of zero
                // or less, so only books with a positive ID reach this.
                BEvent.event("mu020401", bookItem.mBookID);
                Online.startURL(URL.BOOK_DETAIL_CLIENT_URL_V2 + bookItem.mBookID, -1, "");
            }
        });
    }

    public OnClickListener locationClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The listener fires before the check below, so it is told about every click on the
            // row.
            if (clickListener != null) clickListener.onAction();
            if (v == locationView && bookItem != null)
            {
                BEvent.event("book_pos");
                Intent intent = new Intent(getContext(), ActivityLocalBook.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tab", 1);
                intent.putExtra("Path", directoryPath);
                // The browser gets the folder and the file name, with a tab value of 1 passed in a
                // separate bundle.
                intent.putExtra("BookName", FILE.getName(bookItem.mFile));
                intent.putExtras(bundle);
                ((Activity) getContext()).startActivityForResult(intent, 19);
            }
        }
    };

    /**
     * Reads the book for the timestamp and fills every view from it. Cover and last page title are
     * written back into the item when they are empty.
     */
    public void loadBook(Long timestamp)
    {
        bookItem = DBAdapter.getInstance().queryBook(timestamp);

        if (CartoonUtil.isDownloadComplete(bookItem))
            locationView.setVisibility(View.GONE);

        // Books with an ID of zero or less are local files, so the summary and its divider line
        // are hidden.
        if (bookItem == null || bookItem.mBookID <= 0)//本地书无摘要
        {
            summaryView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if (bookItem != null)
        {
            File file = new File(bookItem.mFile);
            directoryPath = file.getParent();
            String pathCover = PATH.coverJpgOfPath(bookItem.mFile);

            //根据封面缓存文件写入文件封面路径
            if (StringUtils.isNullText(bookItem.mCoverPath))
            {
                // With no stored cover path, the path of the cover cache derived from the book
                // file is used, and the item keeps that value.
                bookItem.mCoverPath = pathCover;
            }
            //PDF 不使用缓存封面
            String coverPath = bookItem.mType == 12 && pathCover.equals(bookItem.mCoverPath) ? "" : bookItem.mCoverPath;
            Bitmap coverBmp = null;
            if (bookItem != null && !TextUtils.isEmpty(coverPath))
                coverBmp = VolleyLoader.getInstance().get(coverPath, BookImageView.BOOK_WIDTH, BookImageView.BOOK_HEIGHT);

            //无封面
            if (BitmapHelper.isBitmapRecycled(coverBmp))
            {
                // When the helper reports the bitmap as recycled, a default cover drawn from the
                // book name is set instead.
                coverView.setDefaultCover(bookItem.mName, 0);
            }
            coverView.setNameTopPadding(Util.dipToPixel(getContext(), 8));
            coverView.setSrcBitmap(coverBmp);
            coverView.setSelectedGravity(Gravity.RIGHT | Gravity.TOP);
            coverView.setSelectedVisible(true);

            //书籍基本信息
            nameView.setText(valueOrUnknown(bookItem.mName));
            // The resource string is a format template. The author, or the unknown text, is placed
            // into it, and the result is parsed as HTML so markup in the resource is styled.
            String html01 = String.format(APP.getString(R.string.bookshelf__detial_view__author), valueOrUnknown(bookItem.mAuthor));
            authorView.setText(Html.fromHtml(html01));
            String html02 = String.format(APP.getString(R.string.bookshelf__detial_view__format), valueOrUnknown(getTypeName(bookItem.mType)));
            typeView.setText(Html.fromHtml(html02));

            //文件所在位置
            String fileLocationText = APP.getString(R.string.book_detail_file_location) + " " + file.getParent();
            // Files under /data/data/ are in app-private internal storage, so the phone memory
            // label replaces the path.
            if (bookItem.mFile != null && bookItem.mFile.startsWith("/data/data/"))
            {
                fileLocationText = APP.getString(R.string.phone_memory);
            }
            locationView.setText(fileLocationText);

            if (bookItem.mLastPageTitle == null)
            {
                bookItem.mLastPageTitle = unknownInfo;
            }

            // Charset labels and values come from paired resource arrays at the same index. Type 2
            // (UMD) uses its own pair, and a negative index means the stored charset was not
            // found.
            int array = R.array.charset_array;
            int value = R.array.charset_value;
            if (2 == bookItem.mType)
            {
                array = R.array.umd_charset_array;
                value = R.array.umd_charset_value;
            }
            int index = Util.getResArrayIndex(getContext(), value, bookItem.mCharset);
            if (index >= 0)
            {
                Util.getResArrayValue(getContext(), array, index);
            }

            String bodyHtml = "";
            // 书籍大小大小
            if (file.exists())
            {
                // Bytes are turned into KB and shown as MB from 1024 KB up. For example, 512000
                // bytes gives 500.00KB, and 2621440 bytes gives 2560 KB, shown as 2.50MB.
                double currSize = (double) file.length() / 1024.0;
                bodyHtml += (currSize < 1024) ? String.format("%.2fKB", currSize) :
                        String.format("%.2fMB", (currSize / 1024));
            } else
            {
                bodyHtml += getContext().getResources().getString(R.string.book_detail_unknow_info);
            }

            String html05 = String.format(APP.getString(R.string.bookshelf__detial_view__size), bodyHtml);
            fileLengthView.setText(Html.fromHtml(html05));
        }
    }

    private String valueOrUnknown(String str)
    {
        // Treats both null and the empty string as missing.
        return (str == null || str.equals("")) ? unknownInfo : str;
    }

    private String getTypeName(int type)
    {
        // Any code without a case, such as 11 or 13, falls through and is shown as the unknown
        // text. Codes 9 and 10 both show EBK3.
        String typeName = unknownInfo;
        switch (type)
        {
            case 2:
                typeName = "UMD";
                break;
            case 1:
                typeName = "TXT";
                break;
            case 3:
                typeName = "CHM";
                break;
            case 4:
                typeName = "HTM";
                break;
            case 5:
                typeName = "EPUB";
                break;
            case 12:
                typeName = "PDF";
                break;
            case 6:
                typeName = "IMG";
                break;
            case 7:
                typeName = "PDB";
                break;
            case 8:
                typeName = "EBK2";
                break;
            case 9:
            case 10:
                typeName = "EBK3";
                break;
            case 25:
                typeName = "MOBI";
                break;
            case 14:
                typeName = "DOC";
                break;
            case 15:
                typeName = "DOCX";
                break;
            case 16:
                typeName = "WPS";
                break;
            case 19:
                typeName = "ET";
                break;
            case 22:
                typeName = "DPS";
                break;
            case 21:
                typeName = "PPTX";
                break;
            case 20:
                typeName = "PPT";
                break;
            case 17:
                typeName = "XLS";
                break;
            case 18:
                typeName = "XLSX";
                break;
        }
        return typeName;

    }

    public interface ActionListener
    {
        void onAction();
    }
}
