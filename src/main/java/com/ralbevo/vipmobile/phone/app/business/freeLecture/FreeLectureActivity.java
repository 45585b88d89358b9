/*
 * Lists free-lecture categories and opens the video list for the category tapped. initFlux wires a
 * FreeLectureCreator and a FreeLectureStore into the flux setup. onResume asks the creator for
 * categories, and the store's change event delivers them to actionFreeLectureCategory, which hands
 * that same list to the adapter. The activity and the adapter share one list object, so clearing
 * it in one empties the other.
 */
package com.ralbevo.vipmobile.phone.app.business.freeLecture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.list.FreeLectureListActivity;
import com.ralbevo.vipmobile.phone.app.data.FreeVideoCategoryData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DimensionUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：免费讲堂分类页面
 */
public class FreeLectureActivity extends BaseActivity implements View.OnClickListener,FreeLectureAdapter.OnItemClickListener{

    private FreeLectureCreator freeLectureCreator;
    private ImageView  iv_title_left;
    private RecyclerView rv_free_lecture_category;
    private FreeLectureAdapter freeLectureAdapter;
    private FreeLectureStore freeLectureStore;
    /**
     * The same list instance the adapter shows; null or empty means categories still need loading.
     */
    private List<FreeVideoCategoryData.CategoryInfo> categoryInfo;

    @Override
    public ArrayList<Store> initFlux() {
        // The creator dispatches through the shared Dispatcher. It is registered through
        // addCreator, and the store is returned in the list for the base class.
        freeLectureCreator = new FreeLectureCreator(Dispatcher.get());
        ArrayList<Store> stores = new ArrayList<>();
        freeLectureStore = new FreeLectureStore();
        stores.add(freeLectureStore);
        addCreator(freeLectureCreator);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lecture);
        initView();

    }

    private void initView() {
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_public_title);
        TextView  tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        iv_title_left = (ImageView) findViewById(R.id.iv_title_left);
        rl_title.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ralbevo_main));
        tv_title_center.setText(getString(R.string.cap_main_free_lecture));
        iv_title_left.setOnClickListener(this);
        iv_title_left.setVisibility(View.VISIBLE);
        rv_free_lecture_category = (RecyclerView) findViewById(R.id.rv_free_lecture_category);
        rv_free_lecture_category.setLayoutManager(new LinearLayoutManager(this));
        freeLectureAdapter = new FreeLectureAdapter(this);
        freeLectureAdapter.setOnItemClickListener(this);
        rv_free_lecture_category.setAdapter(freeLectureAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when nothing is loaded yet, so coming back from a category list reuses the
        // data on screen instead of requesting again.
        if(categoryInfo == null || categoryInfo.size() == 0) {
            freeLectureCreator.getFreeLectureCategory(this, DimensionUtils.getRatio(this));
        }
    }

    @Subscribe
    public void actionFreeLectureCategory(FreeLectureStore.FreeLectureChangeEvent categoryEvent){
        // Only the category status is handled. dismiss runs before the null checks, so it runs
        // even when the response carries no category list.
        if ("free_video_category_event_status".equals(categoryEvent.status)){
            dismiss();
            if (freeLectureStore.getFreeVideoCategoryData() !=null &&
                    freeLectureStore.getFreeVideoCategoryData().getData() !=null &&
                    freeLectureStore.getFreeVideoCategoryData().getData().getCategoryInfo() !=null){
                categoryInfo =freeLectureStore.getFreeVideoCategoryData().getData().getCategoryInfo();
                // setList does not refresh the view by itself, hence the explicit
                // notifyDataSetChanged.
                freeLectureAdapter.setList(categoryInfo);
                freeLectureAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == iv_title_left){
            // Clearing the shared list also empties the adapter before the activity finishes.
            if(categoryInfo !=null){
                categoryInfo.clear();
            }
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Logs a custom tracking event with the tapped category's title before navigating.
        TrackUtils.customTrack(this,
                "免费讲堂",
                "进入类别",
                "类别名",
                categoryInfo.get(position).getTitle());

        if (categoryInfo.get(position) != null){
            // The category's own index, not the row position, is passed under the index extra.
            int index = categoryInfo.get(position).getIndex();
            Intent intent = new Intent(this, FreeLectureListActivity.class);
            intent.putExtra("index",index);
            startActivity(intent);
        }


    }
}
