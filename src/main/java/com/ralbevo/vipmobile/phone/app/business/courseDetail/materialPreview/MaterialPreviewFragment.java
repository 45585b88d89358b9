/*
 * Shows course material pages as a swipeable pager with a horizontal thumbnail strip, a page
 * counter and an audio widget, all fed from a flux store. newInstance puts the material descriptor
 * in the arguments, onCreate reads it back, and onResume requests both the page images and the
 * audio list through the creator. Store change events arrive at actionLoadDataToUIEvent. It either
 * builds both adapters or shows the default layout, and it fills or hides the audio widget.
 * Thumbnail clicks move the pager, and each page selection updates the thumbnail highlight, the
 * counter and the widget page.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview.materialMp3.Mp3Widget;
import com.ralbevo.vipmobile.phone.app.data.MaterialMp3Data;
import com.ralbevo.vipmobile.phone.app.data.MaterialWordData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MaterialPreviewFragment extends BaseFragment {
    private static final String TAG = MaterialPreviewFragment.class.getSimpleName();
    private static final String MATERIAL_INFO = "MATERIAL_INFO";
    private MaterialPreviewCreator materialPreviewCreator;
    private MaterialPreviewStore materialPreviewStore;
    private ViewPager vpViewPager;
    private TextView txPageNumText;
    private RecyclerView rvRecyclerView;
    private MaterialPagerAdapter materialPagerAdapter;
    private MaterialThumbAdapter materialThumbAdapter;
    private MaterialWordData materialWordData;
    /**
     * Stays -1 until onPageSelected records a page; the initial setCurrentPageIndex(0) does not
     * change it.
     */
    private int pageNumber = -1;
    private View layDefault,layoutTop;
    private Mp3Widget mp3Widget;
    private MaterialMp3Data materialMp3Data;


    @Override
    public ArrayList<Store> initFlux() {
        materialPreviewCreator = MaterialPreviewCreator.get(getDispatcher());
        materialPreviewStore = new MaterialPreviewStore();
        ArrayList<Store> storeArrayList = new ArrayList<>();
        storeArrayList.add(materialPreviewStore);
        addCreator(materialPreviewCreator);
        return storeArrayList;
    }

    public static MaterialPreviewFragment newInstance(MaterialWordData materialWordData) {
        MaterialPreviewFragment fragment = new MaterialPreviewFragment();
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments so the descriptor is available again when the
        // fragment is recreated.
        args.putSerializable(MATERIAL_INFO, materialWordData);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            materialWordData = (MaterialWordData) bundle.getSerializable(MATERIAL_INFO);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again on every resume, so returning to the fragment rebuilds the
        // adapters once the events arrive.
        if (materialWordData != null) {
            materialPreviewCreator.getMaterial(materialWordData.getMaterialSn(), materialWordData.getSessionPeriod());
            materialPreviewCreator.getMp3ByMaterials(materialWordData.getMaterialSn(), materialWordData.getSessionPeriod());
        }
        // Popups are dismissed only after the user has selected a page and the thumbnail adapter
        // exists.
        if (pageNumber != -1 && materialThumbAdapter != null && mp3Widget!=null) {
            mp3Widget.dismissPopwindows();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requires onCreateView to have run, since mp3Widget is assigned only in initView.
        mp3Widget.destory();
    }

    @Override
    protected void lazyLoad() {
        // Fetches only the images, and only while the store holds none; unlike onResume, it does
        // not request audio.
        if (materialWordData != null && materialPreviewStore.getMaterialData() == null) {
            materialPreviewCreator.getMaterial(materialWordData.getMaterialSn(), materialWordData.getSessionPeriod());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_material_preview, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops page callbacks from reaching the destroyed layout; initView adds the listener
        // again when the view is recreated.
        vpViewPager.removeOnPageChangeListener(onPageChangeListener);
    }

    private void initView(View view) {
        vpViewPager = (ViewPager) view.findViewById(R.id.vp_viewPager);
        txPageNumText = (TextView) view.findViewById(R.id.tx_pageNumberText);
        rvRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recyclerView);
        layDefault = view.findViewById(R.id.layDefault);
        layoutTop = view.findViewById(R.id.layoutTop);
        mp3Widget = (Mp3Widget) view.findViewById(R.id.mp3Widget);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecyclerView.setLayoutManager(linearLayoutManager);
        // Thumbnail items do not change the strip's size, so the RecyclerView can skip remeasuring
        // when the adapter changes.
        rvRecyclerView.setHasFixedSize(true);

        vpViewPager.addOnPageChangeListener(onPageChangeListener);
    }


    private MaterialPagerAdapter.OnImageTapListener onImageTapListener = new MaterialPagerAdapter.OnImageTapListener() {
        @Override
        public void onTap() {
            LogUtils.i(TAG, "TAP");
        }
    };

    private MaterialThumbAdapter.onChangeCurrentListener onChangeCurrentListener = new MaterialThumbAdapter.onChangeCurrentListener() {
        @Override
        public void onChangeCurrentItem(int index) {

            LogUtils.i(TAG, "onChangeCurrentItem", String.valueOf(index));
            // When the page actually changes, ViewPager calls onPageSelected, which updates the
            // highlight, the counter and pageNumber.
            vpViewPager.setCurrentItem(index);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            LogUtils.i(TAG, "onChangeCurrentItem", String.valueOf(index));
            // Before data arrives there is no thumbnail adapter, and the whole selection is
            // ignored, including the pageNumber update.
            if (materialThumbAdapter != null) {
                materialThumbAdapter.setSelectedItem(index);
                setCurrentPageIndex(index);
                pageNumber = index;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Subscribe
    public void actionLoadDataToUIEvent(MaterialPreviewStore.MaterialPreviewStoreChangeEvent noticeStoreChangeEvent) {
        LogUtils.i(TAG, "actionLoadDataToUIEvent");
        // The event carries only a status; each branch reads the current value from the store.
        if (MaterialPreviewStore.MaterialPreviewStoreChangeEvent.EVENT_DATA_INIT_TO_UI.equals(noticeStoreChangeEvent.status)) {
            // Needs a non-empty URL list; a null result, a failure or an empty list falls through
            // to the default view.
            if (materialPreviewStore.getMaterialData() != null && materialPreviewStore.getMaterialData().getMaterialUrl() != null && materialPreviewStore.getMaterialData().getMaterialUrl().size() != 0) {
                layDefault.setVisibility(View.GONE);
                layoutTop.setVisibility(View.VISIBLE);
                rvRecyclerView.setVisibility(View.VISIBLE);
                // Both adapters are recreated on every image event, so a reload on resume replaces
                // the pages and thumbnails.
                materialThumbAdapter = new MaterialThumbAdapter(rvRecyclerView, getContext(), materialPreviewStore.getMaterialData());
                materialThumbAdapter.setOnChangeCurrentListener(onChangeCurrentListener);
                rvRecyclerView.setAdapter(materialThumbAdapter);
                materialThumbAdapter.notifyDataSetChanged();
                materialPagerAdapter = new MaterialPagerAdapter(getContext(), materialPreviewStore.getMaterialData());
                vpViewPager.setAdapter(materialPagerAdapter);
                // Setting the listener after setAdapter works because the adapter checks its
                // listener only when a tap happens.
                materialPagerAdapter.setOnPhotoTapListener(onImageTapListener);
                // With 12 pages the counter shows "01 of 12" and the widget moves to page 1.
                setCurrentPageIndex(0);
            } else {
                LogUtils.i(TAG, " actionLoadDataToUIEvent display default ");
                layDefault.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.GONE);
                rvRecyclerView.setVisibility(View.GONE);

            }
        } else if (MaterialPreviewStore.MaterialPreviewStoreChangeEvent.EVENT_DATA_MP3_INIT_TO_UI.equals(noticeStoreChangeEvent.status)) {
            materialMp3Data = materialPreviewStore.getMaterialMp3Data();
            // The widget is shown only when there is at least one audio entry; otherwise it is
            // hidden.
            if (materialMp3Data != null && materialMp3Data.getData() != null && materialMp3Data.getData().size() != 0) {
                TraceLog.i("get materialMp3Data set data");
                mp3Widget.setVisibility(View.VISIBLE);
                mp3Widget.setData(materialMp3Data.getData());
                // Pager positions reach the widget as index + 1.
                mp3Widget.changePage(vpViewPager.getCurrentItem() + 1);
            } else {
                TraceLog.i("get materialMp3Data is null ");
                mp3Widget.setVisibility(View.GONE);
            }

        }
        // Runs after every store event, including ones whose status matches neither branch.
        dismiss();

    }

    private void setCurrentPageIndex(int index) {
        if (materialPreviewStore.getMaterialData() != null) {
            // %02d pads to two digits, so index 4 of 12 pages gives "05 of 12", while 100 or more
            // prints in full.
            txPageNumText.setText(String.format("%02d of %02d", index + 1, materialPreviewStore.getMaterialData().getMaterialNum()));
        }
        if(mp3Widget != null){
            // Applies the same one-based conversion as when audio data arrives, so the widget
            // follows every counter update.
            mp3Widget.changePage(index+1);
        }

    }
}
