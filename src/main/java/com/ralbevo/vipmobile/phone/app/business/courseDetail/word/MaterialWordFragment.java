/*
 * Shows the words of one material in a list and routes the user's add, remove and playback taps.
 * initFlux sets up a creator and a store. onResume loads the words while the store holds none. The
 * store's change events arrive at actionToUIEvent, which fills the list or, after an add or
 * remove, shows a toast and refreshes it. Taps go back through the creator as add or delete
 * requests keyed by the word's name, and onPause releases the adapter's player.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.word;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.Mp3DownLoader;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MaterialWordFragment extends BaseFragment {

    /**
     * Argument key for the material number; newInstance stores it and onCreate reads it back.
     */
    private static final String MATERIAL_INFO = "materialSn";

    private static final String TAG = MaterialWordFragment.class.getSimpleName();

    private RecyclerView recyclerView;

    private MaterialWordCreator materialPreviewCreator;

    private MaterialWordStore materialPreviewStore;

    private MaterialWordAdapter materialWordAdapter;

    private String materialSn;

    public MaterialWordFragment() {
        // Required empty public constructor
    }

    /**
     * Requests are keyed by the word's name; the list is updated afterwards by the store's events,
     * not by this callback.
     */
    private MaterialWordAdapter.OnItemClickListener onItemClickListener = new MaterialWordAdapter.OnItemClickListener() {
        @Override
        public void onAdd(WordData.DataBean data) {
            LogUtils.i(TAG, " onAdd ");
            materialPreviewCreator.addByMaterial(data.getName());
        }

        @Override
        public void onRemove(WordData.DataBean data) {
            LogUtils.i(TAG, " onRemove ");
            materialPreviewCreator.deleteByMaterial(data.getName());
        }
    };

    @Override
    public ArrayList<Store> initFlux() {

        LogUtils.i(TAG, " initFlux ");
        materialPreviewCreator = new MaterialWordCreator(Dispatcher.get());
        // Returned as this fragment's only store; the change events handled below come from it.
        materialPreviewStore = new MaterialWordStore();
        ArrayList<Store> storeList = new ArrayList<>();
        storeList.add(materialPreviewStore);
        addCreator(materialPreviewCreator);
        return storeList;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, materialSn stays null and the fetch in lazyLoad is sent with null.
        if (args != null) {
            materialSn = args.getString(MATERIAL_INFO);
        }
        // Initialised here, before the adapter calls download while binding rows.
        Mp3DownLoader.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentLayout = inflater.inflate(R.layout.fr_material_word, container, false);

        recyclerView = (RecyclerView) fragmentLayout.findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return fragmentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the store check in lazyLoad limits the fetch to times when no
        // words are loaded.
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (materialWordAdapter != null) {
            materialWordAdapter.destory();
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtils.i(TAG, " lazyLoad ");
        // Skips the fetch once the store holds word data, so repeated resumes do not reload.
        if (materialPreviewStore != null && materialPreviewStore.getWordData() == null) {
            materialPreviewCreator.getWordsByMaterialSn(materialSn);
        }
    }


    public static MaterialWordFragment newInstance(String materialSn) {
        MaterialWordFragment fragment = new MaterialWordFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable but read back with getString, which works because the value is
        // a String.
        args.putSerializable(MATERIAL_INFO, materialSn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 将 Store 事件推送到页面
     */
    @Subscribe
    public void actionToUIEvent(MaterialWordStore.MaterialWordStoreChangeEvent event) {
        LogUtils.i(TAG, " actionLoadDataToUIEvent ");
        // Statuses are plain strings that must exactly match the values the store sends; unknown
        // ones are ignored.
        switch (event.status) {
            case "event_load_data_init_to_ui":
                // The first load builds or reuses the adapter; add and delete only redraw the
                // existing rows.
                loadDataToUI();
                break;
            case "event_added":

                LogUtils.i(TAG, " actionLoadDataToUIEvent EVENT_ADDED");

                ToastUtils.addWordToast(getActivity(), R.drawable.toast_success_s,
                        getString(R.string.add_word_successful));

                // Null until the first init event has been handled.
                if (materialWordAdapter != null) {
                    materialWordAdapter.notifyDataSetChanged();
                }

                break;
            case "event_delete":
                LogUtils.i(TAG, " actionLoadDataToUIEvent EVENT_ADDED");

                ToastUtils.addWordToast(getActivity(), R.drawable.toast_success_s,
                        getString(R.string.delete_word_Succeed));
                if (materialWordAdapter != null) {
                    materialWordAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载单词数据到列表
     */

    private void loadDataToUI() {
        LogUtils.i(TAG, " loadDataToUI ");
        if (materialWordAdapter == null) {
            // Created once and reused on later init events; only its word list is replaced.
            materialWordAdapter = new MaterialWordAdapter();
        }
        materialWordAdapter.setWords(materialPreviewStore.getWordData());
        // Set again each time, so the RecyclerView rebinds every row from the new list.
        recyclerView.setAdapter(materialWordAdapter);
        materialWordAdapter.setOnItemClickListener(onItemClickListener);
    }

}
