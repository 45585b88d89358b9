/*
 * Compound view that shows one image in the home page's scrolling images. It inflates its layout
 * directly into itself and keeps the image view so the picture can be changed later.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;

/**
 * 首页中图片滚动
 */
public class HomePagerView extends LinearLayout {

    private final SimpleDraweeView sdv_imagview;

    public HomePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.fr_home_viewpager, this);
        sdv_imagview = (SimpleDraweeView)view.findViewById(R.id.home_imagview);
    }

    public void setImagViewUrl(Uri imageUrl) {
        // Hands the URI to the Fresco drawee view, which loads and displays the image.
        sdv_imagview.setImageURI(imageUrl);
    }

}
