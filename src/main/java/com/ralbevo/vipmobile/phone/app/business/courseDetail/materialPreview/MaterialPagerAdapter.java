/*
 * Shows each material image as one zoomable ViewPager page, inflating a page layout per position
 * and loading that position's URL asynchronously. The page count comes from getMaterialNum while
 * each page reads its URL from getMaterialUrl by position, so the two must agree. A tap on any
 * page's image goes to the one listener set through setOnPhotoTapListener. Each page's progress
 * wheel is shown when loading starts and hidden when loading completes, fails or is cancelled.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.MaterialData;
import com.ralbevo.vipmobile.phone.app.ui.widget.TryCatchImageView;
import com.ralbevo.vipmobile.phone.app.utils.ImageTool;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MaterialPagerAdapter extends PagerAdapter {

    private ImageTool imageTool;
    private MaterialData.DataBean materialData;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Optional; null means taps are ignored. It is checked at tap time, so a listener set after
     * pages are built still receives taps.
     */
    private OnImageTapListener onImageTapListener;

    public MaterialPagerAdapter(Context context, MaterialData.DataBean materialData) {
        this.materialData = materialData;
        this.context = context;
        this.imageTool = ImageTool.getInstance(context);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnPhotoTapListener(OnImageTapListener onImageTapListener) {
        this.onImageTapListener = onImageTapListener;
    }

    @Override
    public int getCount() {
        // Must not exceed the size of the getMaterialUrl list, which instantiateItem indexes by
        // position.
        return materialData.getMaterialNum();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View mItemView = layoutInflater.inflate(R.layout.item_material_preview, container, false);
        final TryCatchImageView photoView = (TryCatchImageView) mItemView.findViewById(R.id.photoView);
        final ProgressWheel progressBar = (ProgressWheel) mItemView.findViewById(R.id.progress_wheel);


        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (onImageTapListener != null)
                    onImageTapListener.onTap();
            }
        });

        // The loading callbacks only toggle the wheel, except on completion, where the bitmap is
        // also set on the view directly.
        imageTool.displayImage(
                materialData.getMaterialUrl().get(position), photoView, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  final Bitmap loadedImage) {
                        progressBar.setVisibility(View.GONE);
                        photoView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progressBar.setVisibility(View.GONE);
                    }
                });

        container.addView(mItemView);
        // The inflated view itself is the page key, which is why isViewFromObject compares by
        // identity.
        return mItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of item_material_preview to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }


    /**
     * Carries no position, so a receiver cannot tell which page was tapped.
     */
    public interface OnImageTapListener {
        void onTap();
    }
}
