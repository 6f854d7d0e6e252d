package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserCartoonBinding;

import app.download2.CartoonHeadManager;
import cartoon.CartoonTask;
import cartoon.CartoonUtil;

/**
 * 漫画阅读页：打开一部漫画（cartoonId）的一章（paintId），从某页（pageId）开始逐页翻看。
 * 章节文件不在本地时显示重试，重试打开该章的下载页；阅读位置随翻页记入书架记录。
 */
public class ActivityCartoon extends ActivityBase {
    public String cartoonId;
    public String bookName;
    public int paintId;
    public int pageId;
    public boolean bookmarked;
    public BrowserCartoonBinding binding;
    public cartcore core;
    public CartoonTask chapter;
    public BookItem bookItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BrowserCartoonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cartoonContentLv.setVisibility(View.GONE);
        binding.cartoonNightView.setVisibility(View.GONE);
        binding.cartoonContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageId = position + 1;
                showInfo();
            }
        });
        binding.cartoonLoadingErrorView.setReloadListener(new CartoonPageView.ReloadListener() {
            @Override
            public void onReloadPage(CartoonTask.CartoonPage page) {
                openChapter();
            }

            @Override
            public void onReloadChapter(int chapterId) {
                CartoonUtil.openDownloadPage(cartoonId, bookName, chapterId);
            }
        });
        readIntent(getIntent());
        openChapter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        saveReadPosition();
        readIntent(intent);
        openChapter();
    }

    /** Back from the download page: the chapter it fetched opens in place of the retry view. */
    @Override
    public void onRestart() {
        super.onRestart();
        if (chapter == null) {
            openChapter();
        }
    }

    public void readIntent(Intent intent) {
        cartoonId = intent.getStringExtra("cartoonId");
        paintId = Math.max(1, intent.getIntExtra("paintId", 1));
        pageId = Math.max(1, intent.getIntExtra("pageId", 1));
        bookItem = CartoonUtil.queryBookById(cartoonId);
        bookName = bookItem == null ? "" : bookItem.mName;
    }

    /** Opens the chapter file of cartoonId/paintId; a missing or unreadable file shows the retry view. */
    public void openChapter() {
        closeChapter();
        String path = PATH.epubPath(cartoonId, String.valueOf(paintId));
        if (FILE.isExist(path)) {
            core = new cartcore(path);
            chapter = core.openBook() == cartcore.ERR_NONE ? CartoonUtil.parseBookHeader(cartcore.decodeHeader(path)) : null;
        }
        if (chapter == null || chapter.getPageCount() == 0) {
            binding.cartoonContentVp.setVisibility(View.GONE);
            binding.cartoonLoadingErrorView.setVisibility(View.VISIBLE);
            binding.cartoonLoadingErrorView.loadChapter(paintId);
            binding.cartoonLoadingErrorView.showRetryState();
            return;
        }
        if (bookItem == null) {
            // the comic's name comes in the chapter's downloaded header; the chapter file itself only gives its file name
            CartoonTask head = CartoonHeadManager.getInstance().parseHeader(PATH.zyhPath(cartoonId, String.valueOf(paintId)));
            bookItem = CartoonUtil.createOrUpdateBook(cartoonId, paintId, pageId, head != null && head.dirPath != null ? head.dirPath : chapter.title);
            bookName = bookItem.mName;
        }
        binding.cartoonLoadingErrorView.setVisibility(View.GONE);
        binding.cartoonContentVp.setVisibility(View.VISIBLE);
        binding.cartoonContentVp.setAdapter(new PageAdapter());
        pageId = Math.min(pageId, chapter.getPageCount());
        binding.cartoonContentVp.setCurrentItem(pageId - 1, false);
        showInfo();
    }

    public void showInfo() {
        if (chapter != null) {
            binding.cartoonBottomInfoLayout.setPageInfo(getString(R.string.cartoon_read_bookmark_chapter, String.valueOf(paintId)),
                    pageId, chapter.getPageCount());
        }
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    /** Page index's image, as the decoder hands it out. */
    public Bitmap decodePage(int index) {
        CartoonTask.CartoonPage page = chapter.getPage(index);
        if (core == null || page == null) {
            return null;
        }
        byte[] data = new byte[Math.max(page.fileLength, 1)];
        int len = core.getImageData(index, data.length, data);
        return len <= 0 ? null : BitmapFactory.decodeByteArray(data, 0, len, CartoonUtil.getDecodeOptions());
    }

    public void saveReadPosition() {
        if (bookItem != null && chapter != null) {
            CartoonUtil.setReadPosition(bookItem, paintId, pageId);
            CartoonUtil.saveBookRecord(bookItem);
        }
    }

    public void closeChapter() {
        if (core != null) {
            core.closeCart();
            core = null;
        }
        chapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveReadPosition();
    }

    @Override
    public void onDestroy() {
        closeChapter();
        super.onDestroy();
    }

    public class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return chapter == null ? 0 : chapter.getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(decodePage(position));
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
