/*
 * Shows one page of articles for a single group passed in through the fragment arguments.
 * onCreateView builds the list and the pull-to-refresh control. It loads right away for position
 * 0; other positions load only when lazyLoad is called later. Requests go through
 * HandpickArticleCreator. HandpickArticleStore then receives the resulting action and emits a
 * change event. The @Subscribe handler reads the store's list and hands it to the adapter. A
 * tapped row is tracked and then passed on to TransferUtils.
 */
package com.ralbevo.vipmobile.phone.app.business.handpickArticle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleGroupData;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleListData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.TransferUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HandpickArticleFragment extends BaseFragment implements HandpickArticleDetailAdapter.OnItemClickListener {

    private static final String TAG = HandpickArticleFragment.class.getSimpleName();
    private RecyclerView rv_handpick_article;
    private HandpickArticleDetailAdapter detailAdapter;
    /**
     * The same list object is given to the adapter, so clearing it here also empties what the
     * adapter shows.
     */
    private List<HandpickArticleListData.Data.JsonResult> dataList1;
    private HandpickArticleStore handpickArticleStore;
    private HandpickArticleCreator articleCreator;
    private HandpickArticleGroupData.JsonResult groupInfo;
    private SwipeRefreshLayout article_swipe_refresh_layout;
    public static final String ARGS_PAGE = "args_page";
    public static final String ARGS_POSI = "args_posi";
    /**
     * Neither the start page nor the page size is changed in this class, so every request, refresh
     * included, asks for page 0 with 20 items.
     */
    private int startPage = 0;
    private int pageCount = 20;
    private boolean isPrepared;
    private int posi = 0;

    /**
     * Packs the group and the page position into the arguments; lazyLoad and onCreateView read
     * them back, so the fragment should be created through this method.
     */
    public static HandpickArticleFragment newInstance(int posi, HandpickArticleGroupData.JsonResult jsonResult) {
        Bundle args = new Bundle();
        HandpickArticleFragment fragment = new HandpickArticleFragment();
        args.putSerializable(ARGS_PAGE, jsonResult);
        args.putInt(ARGS_POSI, posi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ArrayList<Store> initFlux() {
        // A creator is fetched on every initFlux call. The store is built once, and it is added to
        // the returned list only on the call that creates it.
        articleCreator = HandpickArticleCreator.get(getDispatcher());
        ArrayList<Store> mStores = new ArrayList<>();
        if (handpickArticleStore == null) {
            handpickArticleStore = new HandpickArticleStore();
            mStores.add(handpickArticleStore);
        }
        addCreator(articleCreator);
        return mStores;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Kept in a field so pull-to-refresh can reuse the same group; with a null group no
        // request is sent.
        groupInfo = (HandpickArticleGroupData.JsonResult)getArguments().getSerializable(ARGS_PAGE);
        if(groupInfo != null){
            requestNetData(false , groupInfo);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestNetData(boolean isRefresh , HandpickArticleGroupData.JsonResult groupInfo) {
        articleCreator.getContentList(isRefresh, getContext(), groupInfo.getGroupId(), startPage, pageCount);

    }

    private void setData(HandpickArticleListData data) {
        dismiss();
        dataList1 = data.getData().getData();
        if (data.getData().getData() != null) {
            if(dataList1 != null){
                detailAdapter.setList(dataList1);
                detailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void actionHandpickArticleList(HandpickArticleStore.HandpickArticleChangeEvent handpickArticleChangeEvent) {
        // The store emits this event class for both group and list changes; only the list status
        // is handled here.
        if (HandpickArticleStore.HandpickArticleChangeEvent.HANDPICK_ARTICLE_LIST_EVENT_STATUS.equals(handpickArticleChangeEvent.status)) {
            // The spinner is stopped before the data is checked, so it stops even when the
            // response holds no list.
            if (article_swipe_refresh_layout.isRefreshing()) {
                article_swipe_refresh_layout.setRefreshing(false);
            }
                dismiss();
            // Three nested levels are checked; if any of them is null, the rows already shown stay
            // as they are.
            if (handpickArticleStore.getListData() != null) {
                if(handpickArticleStore.getListData().getData()!=null){
                    if(handpickArticleStore.getListData().getData().getData()!=null){
                        // The adapter receives the store's list object itself, which later becomes
                        // the list that refresh clears.
                        dataList1 = handpickArticleStore.getListData().getData().getData();
                        detailAdapter.setList(dataList1);
                        detailAdapter.notifyDataSetChanged();
                    }


                }

            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handpick_article, container, false);
        rv_handpick_article = view.findViewById(R.id.rv_handpick_article);
        article_swipe_refresh_layout = view.findViewById(R.id.article_swipe_refresh_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_handpick_article.setLayoutManager(layoutManager);
        detailAdapter = new HandpickArticleDetailAdapter(getContext());
        detailAdapter.setOnItemClickListener(this);
        rv_handpick_article.setAdapter(detailAdapter);
        article_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing changes the same list the adapter holds, so the adapter is notified
                // right away.
                if(dataList1!=null && dataList1.size()!=0){
                    dataList1.clear();
                    detailAdapter.notifyDataSetChanged();
                }
                // groupInfo is set only by lazyLoad, so a refresh before the first load sends no
                // request.
                if(groupInfo!=null){
                    requestNetData(true , groupInfo);
                }
            }
        });

        isPrepared = true;
        // Position 0 loads as soon as its view exists, while other positions wait for lazyLoad to
        // be called.
        posi = getArguments().getInt(ARGS_POSI);
        if(posi == 0){
            lazyLoad();
        }
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        LogUtils.i(TAG , "onItemClick");
        // Guards against a null or empty list, for example while a refresh has just cleared it,
        // and against a null entry.
        if (this.dataList1 != null && this.dataList1.size() != 0 && this.dataList1.get(position) != null) {
            HandpickArticleListData.Data.JsonResult data = this.dataList1.get(position);
            // Records a tracking event with the second title, the group name and the tags before
            // leaving the list.
            TrackUtils.customTrack(getContext() ,
                    "精选好文" , "精选好文" ,
                    "标题" , data.getTitle2() ,
                    "分类" , data.getGroupName() ,
                    "标签" , data.getTags());
            // Hands the tapped entry and the context to TransferUtils.
            TransferUtils.transfer(getContext(),data);
        }
    }

}
