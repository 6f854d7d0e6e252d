/*
 * Shows a bottom comment input window over a tappable top area and passes what the user writes to
 * an OnSendCommentListener. build reads commentType and commentTitle to choose between a rating
 * bar, a reply title or a fixed comment title, so the setters take effect only when called before
 * build. Sending and dismissal both go through the listener: the window itself neither posts
 * comments nor closes on a tap. The enter animation raises the soft keyboard, then fades the top
 * area in and slides the input area up; the close animation hides the keyboard and plays the
 * reverse, with mAnimationListener on the slide.
 */
package com.torbedor.iReader.nativeBookStore.ui.window;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.ui.window.WindowBase;
import com.torbedor.read.R;

public class BookDetailCommentOnWindow extends WindowBase {
    /**
     * Values for commentType; build treats any value other than TYPE_RATING and TYPE_REPLY like
     * TYPE_COMMENT.
     */
    public static final int TYPE_RATING = 1;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_COMMENT = 3;

    public OnSendCommentListener sendCommentListener;
    public View rootView;
    public View topContainer;
    public View bottomContainer;
    public ImageView addButton;
    public EditText commentEditText;
    public RatingBar ratingBar;
    public TextView replyTitleView;

    /**
     * Read only in build, and shown only in TYPE_REPLY mode when it is not empty.
     */
    public String commentTitle;// 回复+评论标题
    public int commentType = TYPE_RATING;// 默认为书籍评价

    @Override
    public void build(int attrs) {
        super.build(attrs);
        rootView = View.inflate(getContext(), R.layout.book_detail_comment_on_layout, null);
        commentEditText = (EditText) rootView.findViewById(R.id.comment_edittext);
        topContainer = rootView.findViewById(R.id.comment_on_top_container);
        // A tap on the top area asks the listener to dismiss; with no listener set, the tap does
        // nothing.
        topContainer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sendCommentListener != null) {
                    sendCommentListener.dismiss();
                }
            }
        });
        bottomContainer = rootView.findViewById(R.id.comment_on_bottom_container);
        // A null listener still makes the view clickable, so taps on the input area stop there and
        // do not reach the top area's dismiss handler.
        bottomContainer.setOnClickListener(null);
        ratingBar = (RatingBar) rootView.findViewById(R.id.comment_ratting);
        replyTitleView = (TextView) rootView.findViewById(R.id.comment_reply_title);
        if (commentType == TYPE_RATING) {// 书籍评论
            replyTitleView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
        } else if (commentType == TYPE_REPLY) {// 回复
            replyTitleView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(commentTitle)) {
                replyTitleView.setText(commentTitle);
            }
        } else {// 评论
            replyTitleView.setVisibility(View.VISIBLE);
            replyTitleView.setText(R.string.book_detail_comment);
            ratingBar.setVisibility(View.GONE);
        }
        addButton = (ImageView) rootView.findViewById(R.id.comment_add);
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sendCommentListener == null) {
                    return;
                }
                String content = commentEditText.getText().toString();
                // Text that is empty or only spaces, such as "   ", shows a toast and is not sent.
                if (content != null && TextUtils.isEmpty(content.trim())) {
                    APP.showToast(R.string.book_comment_send_empty);
                    return;
                }

                if (commentType == TYPE_RATING) {
                    // The cast drops the fraction, so 3.5 stars is sent as 3; the other modes
                    // always send 0.
                    int rating = (int) ratingBar.getRating();
                    sendCommentListener.sendComment(content, rating);
                } else {
                    sendCommentListener.sendComment(content, 0);
                }
            }
        });
        addRoot(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onEnterAnimation() {
        // The root stays hidden until the posted runnable runs, so the animations begin from the
        // first frame that shows it; focus and the keyboard request come first.
        rootView.setVisibility(View.INVISIBLE);
        commentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEditText, 0);
        post(new Runnable() {

            public void run() {
                rootView.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                alphaAnim.setDuration(250);
                topContainer.startAnimation(alphaAnim);
                // The input area starts DisplayHeight() pixels below its place and slides to 0
                // over 250 ms while the top area fades in.
                TranslateAnimation translateAnim = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, DeviceInfor.DisplayHeight(),
                        Animation.ABSOLUTE, 0);
                translateAnim.setDuration(250);
                bottomContainer.startAnimation(translateAnim);
            }
        });
    }

    @Override
    public void onCloseAnimation() {
        InputMethodManager imm = (InputMethodManager) commentEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        // Animations start 50 ms after the keyboard is hidden; only the slide carries
        // mAnimationListener, so its end marks the end of the close.
        postDelayed(new Runnable() {

            public void run() {
                AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                alphaAnim.setDuration(250);
                topContainer.startAnimation(alphaAnim);
                TranslateAnimation translateAnim = new TranslateAnimation(
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, DeviceInfor.DisplayHeight());
                translateAnim.setDuration(250);
                translateAnim.setAnimationListener(mAnimationListener);
                bottomContainer.startAnimation(translateAnim);
            }
        }, 50);
    }

    public void setSendCommentListener(OnSendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    /**
     * Must be called before build, which is the only place commentType picks the layout mode.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public BookDetailCommentOnWindow(Context context) {
        super(context);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailCommentOnWindow(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * sendComment receives the raw text, untrimmed, and dismiss is called for taps on the top
     * area.
     */
    public static interface OnSendCommentListener {
        public void sendComment(String text, int rating);

        public void dismiss();
    }
}
