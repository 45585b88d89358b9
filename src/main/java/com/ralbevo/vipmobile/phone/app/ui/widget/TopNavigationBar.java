/*
 * Title bar made of a back icon, a title text and a right-hand text on a root layout. Every
 * constructor inflates the layout and looks up the children. Those that take attributes then apply
 * the XML title, right text and three visibility flags through the public setters. By default the
 * back icon finishes the hosting activity, until setBackOnClickListener replaces that listener. In
 * the layout editor the children are not looked up, so the text, visibility and listener setters
 * check for null and do nothing.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;

public class TopNavigationBar extends LinearLayout {

    private ImageView iv_back;
    private TextView txt_title;
    private TextView txt_finished;
    private RelativeLayout layout_root;
    private Context mContext;


    /**
     * Built without attributes, so the title, right text and visibilities stay as the inflated
     * layout defines them.
     */
    public TopNavigationBar(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public TopNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
        parseAttrs(attrs);

    }

    public TopNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
        parseAttrs(attrs);

    }

    private void initUI() {
        // Attached to this view, so the children become its own and findViewById can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.top_navigation_bar, this);
        if (!isInEditMode()) {
            iv_back = (ImageView) findViewById(R.id.iv_back);
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_finished = (TextView) findViewById(R.id.txt_finished);
            layout_root = (RelativeLayout) findViewById(R.id.layout_root);
            // onClickListener is a field initializer, which runs before the constructor body, so
            // it is already set here.
            iv_back.setOnClickListener(onClickListener);
        }
    }

    private void parseAttrs(AttributeSet attrs) {
        if (!isInEditMode()) {
            // Values are read by index in the TopNavigationBar styleable: 0 title, 1 right text, 2
            // back visibility, 3 title visibility, 4 right text visibility. A missing flag
            // defaults to true (visible).
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TopNavigationBar);
            String title = a.getString(0);
            String finishedTitle = a.getString(1);
            boolean isVisibilityTitle = a.getBoolean(3, true);
            boolean isVisibilityRightText = a.getBoolean(4, true);
            boolean isVisibilityBack = a.getBoolean(2, true);
            a.recycle();

            setTitleText(title);
            setRightText(finishedTitle);
            setIsVisibilityBack(isVisibilityBack);
            setIsVisibilityRightText(isVisibilityRightText);
            setIsVisibilityTitle(isVisibilityTitle);
        }
    }


    public void setTitleText(String title) {
        if (txt_title != null)
            txt_title.setText(title);
    }


    public void setRightText(String text) {
        if (txt_finished != null)
            txt_finished.setText(text);
    }

    public void setIsVisibilityBack(boolean isVisibilityBack) {
        if (iv_back != null)
            iv_back.setVisibility(isVisibilityBack ? VISIBLE : GONE);
    }

    public void setIsVisibilityTitle(boolean isShowTitle) {
        if (txt_title != null)
            txt_title.setVisibility(isShowTitle ? VISIBLE : GONE);
    }

    public void setIsVisibilityRightText(boolean isVisibilityRightText) {
        if (txt_finished != null)
            txt_finished.setVisibility(isVisibilityRightText ? VISIBLE : GONE);
    }


    public void setRightOnClickListener(OnClickListener onClickListener) {
        if (txt_finished != null)
            txt_finished.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the default listener, so the back icon no longer finishes the activity.
     */
    public void setBackOnClickListener(OnClickListener onClickListener) {
        if (iv_back != null)
            iv_back.setOnClickListener(onClickListener);
    }

    /**
     * 设置背景色
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Colors the inner root layout instead of this view itself.
        layout_root.setBackgroundColor(color);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the view to have been created with an Activity as its context.
            Activity activity = (Activity) mContext;
            if (activity != null) {
                activity.finish();
            }
        }
    };
}
