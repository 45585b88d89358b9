/*
 * Runs a two-tab vocabulary screen, with recent words and all words, and an edit mode for
 * selecting and deleting words. User actions call VocabularyCreator, which issues network
 * requests. The results come back as VocabularyStore change events in onLoadDataEvent, which
 * pushes store data into the two views. Edit state is held in isEditMode, the check-all box
 * visibility and the Edit/Cancel label, which setEditMode and setNormalMode change together. Both
 * methods apply the mode only to the view that reports itself current. The recent list is
 * refetched on every resume, while the full list is loaded only when its tab is selected.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.views.IVocabuaryOption;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.views.OnViewListener;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.views.VocabuaryAllView;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.views.VocabularyRecentView;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.data.WordDiffData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.wordPlayer.Mp3DownLoader;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VocabularyActivity extends BaseActivity {
    private static final String TAG = VocabularyActivity.class.getSimpleName();
    private VocabularyCreator vocabularyCreator;
    private TabLayout tlTable;
    private TextView txtEdit;
    private ImageView ivBack;
    private CheckBox rdCheckAll;
    private TextView txtTitle;
    private VocabularyRecentView vocabularyRecentView;
    private VocabuaryAllView vocabuaryAllView;
    private List<IVocabuaryOption> views;
    private VocabularyStore vocabularyStore;

    private boolean isEditMode = false;
    /**
     * Set just before the previous tab is reselected by code, so that the onTabSelected callback
     * this causes is skipped instead of asking again.
     */
    private boolean isRestore = false; //是否是取消编辑后返回原标签的还原

    /**
     * Toggles the mode from the Edit/Cancel label, using the check-all box visibility as the test:
     * GONE means normal mode, so a tap enters edit mode.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rdCheckAll.getVisibility() == View.GONE) {
                setEditMode();
            } else {
                setNormalMode();
            }
        }
    };
    /**
     * While editing, switching tabs asks for confirmation. Button 0 switches tabs, and setTab also
     * leaves edit mode. Any other button reselects the other of the two tabs; for example, a tap
     * on position 1 goes back to position 0. Because isRestore is set first, the callback fired by
     * that reselect is swallowed, and edit mode stays on.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            LogUtils.i(TAG, " onTabSelected ");
            if (isRestore) {
                isRestore = false;
            } else {
                if (isEditMode) {
                    DialogUtils.showConfirmDialog(VocabularyActivity.this, getString(R.string.vocabulary_edit_abandon_msg), null, null, new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            if (button == 0) {
                                setTab(tab);
                            } else {
                                isRestore = true;
                                if (tab.getPosition() == 1) {
                                    tlTable.getTabAt(0).select();
                                } else {
                                    tlTable.getTabAt(1).select();
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    setTab(tab);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Check-all acts only on the current view, so a selection on the hidden tab is never touched.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtils.i(TAG, " onCheckedChanged ");
            for (IVocabuaryOption view : views) {
                if (view.isCurrentView()) {
                    if (isChecked) {
                        view.setSelectAll();
                    } else {
                        view.setUnSelectAll();
                    }
                }
            }
        }
    };
    private OnViewListener onViewListener = new OnViewListener() {

        @Override
        public void onDelete(List<WordData.DataBean> dels) {
            vocabularyCreator.delete(dels);
        }

        // Counts reported outside edit mode are ignored, so the plain title is not overwritten.
        @Override
        public void onNotifySelectCount(int count) {
            if (isEditMode) {
                txtTitle.setText(String.format(getString(R.string.vocabulary_title_select_count), count));
            }

        }

        // The listener is detached while unchecking so that onCheckedChanged does not run
        // setUnSelectAll and clear the items the user still has selected; it is then reattached.
        @Override
        public void onNotSelectedAll() {
            rdCheckAll.setOnCheckedChangeListener(null);
            rdCheckAll.setChecked(false);
            rdCheckAll.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        @Override
        public void onSetEditMode() {
            setEditMode();
        }
    };

    /**
     * Builds the store that this screen reads from and the creator that feeds it through the
     * shared Dispatcher; the creator is registered through addCreator.
     */
    @Override
    protected ArrayList<Store> initFlux() {
        ArrayList<Store> stores = new ArrayList<>();
        vocabularyStore = new VocabularyStore();
        stores.add(vocabularyStore);

        vocabularyCreator = new VocabularyCreator(Dispatcher.get());
        addCreator(vocabularyCreator);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabuary);
        Mp3DownLoader.init();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the recent list each time the screen comes to the foreground; the result
        // arrives later as the recent event.
        vocabularyCreator.getRecentVocabuary();
    }

    private void init() {
        tlTable = (TabLayout) findViewById(R.id.tlTable);
        txtEdit = (TextView) findViewById(R.id.txtEdit);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        rdCheckAll = (CheckBox) findViewById(R.id.rdCheckAll);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        vocabularyRecentView = (VocabularyRecentView) findViewById(R.id.vocabularyRecentView);
        vocabularyRecentView.setOnViewListener(onViewListener);
        vocabuaryAllView = (VocabuaryAllView) findViewById(R.id.vocabularyAllView);
        vocabuaryAllView.setOnViewListener(onViewListener);


        // Tabs are added before the tab listener is set, so the automatic selection of the first
        // tab does not run setTab or load anything.
        tlTable.addTab(tlTable.newTab().setText(getString(R.string.vocabulary_tab_latest)));
        tlTable.addTab(tlTable.newTab().setText(getString(R.string.vocabulary_tab_all)));


        rdCheckAll.setOnCheckedChangeListener(onCheckedChangeListener);
        txtEdit.setOnClickListener(onClickListener);
        // Order matters: index 0 is the recent view and index 1 the all view, matching the tab
        // order.
        views = new ArrayList<>();
        views.add(vocabularyRecentView);
        views.add(vocabuaryAllView);
        tlTable.setOnTabSelectedListener(onTabSelectedListener);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, " onClick back ");
                finish();
            }
        });
    }


    /**
     * Picks the view by comparing the tab text with the latest-tab label, so any other tab counts
     * as the all tab and triggers loadAll. Edit mode always ends after a switch.
     */
    private void setTab(TabLayout.Tab tab) {
        if (getString(R.string.vocabulary_tab_latest).equals(tab.getText())) {
            vocabularyRecentView.setVisibility(View.VISIBLE);
            vocabuaryAllView.setVisibility(View.GONE);
        } else {
            vocabularyRecentView.setVisibility(View.GONE);
            vocabuaryAllView.setVisibility(View.VISIBLE);
            loadAll();
        }
        setNormalMode();
    }

    /**
     * The selection count in the title restarts at 0, and the views report later changes through
     * onNotifySelectCount.
     */
    private void setEditMode() {
        isEditMode = true;
        rdCheckAll.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        txtEdit.setText(getString(R.string.vocabulary_cancel));
        for (IVocabuaryOption view : views) {
            if (view.isCurrentView()) {
                view.setEditMode(true);
            }
        }
        txtTitle.setText(String.format(getString(R.string.vocabulary_title_select_count), 0));
    }

    private void setNormalMode() {
        isEditMode = false;
        rdCheckAll.setVisibility(View.GONE);
        // Unchecking with the listener attached fires onCheckedChanged, which calls setUnSelectAll
        // on the current view before its edit mode is turned off below.
        rdCheckAll.setChecked(false);
        ivBack.setVisibility(View.VISIBLE);
        txtEdit.setText(getString(R.string.vocabulary_edit));
        for (IVocabuaryOption view : views) {
            if (view.isCurrentView()) {
                view.setEditMode(false);
            }
        }
        txtTitle.setText(getString(R.string.vocabulary_title));
    }

    /**
     * Does nothing once the store reports the full list as fetched. With local data, the list is
     * shown at once and then, unless a diff was already fetched, a diff is requested from the
     * stored update time. Without local data, a full fetch is made instead.
     */
    private void loadAll() {
        if (!vocabularyStore.isGetAll()) {
            if (vocabularyStore.isHasLocalData()) {
                loadAllToUI();
                if (!vocabularyStore.isGetDiff()) {
                    vocabularyCreator.getDiff(vocabularyStore.getWordDataAll().getUpdateTime());
                }
                LogUtils.i(TAG, " loadAll getDiff ");
            } else {
                LogUtils.i(TAG, " loadAll getAllVocabuary ");
                vocabularyCreator.getAllVocabuary();
            }
        }
    }

    @Subscribe
    public void onLoadDataEvent(VocabularyStore.VocabularyStoreChangeEvent event) {
        LogUtils.i(TAG, " onLoadDataEvent event.status = ", event.status);
        // Each status maps to one refresh path. A diff may start a follow-up request for added
        // words, and that request completes under the add-diff status.
        switch (event.status) {
            case "event_data_vocabylary_recent":
                loadRecent();
                break;
            case "event_data_vocabylary_all":
                loadAllToUI();
                break;
            case "event_data_vocabylary_diff":
                checkDiff();
                vocabuaryAllView.notifyUIupdate();
                // Refreshes Edit visibility from the full list, which may have changed after the
                // diff.
                setEditIsShow(vocabularyStore.getWordDataAll());
                break;
            case "event_data_vocabylary_add_diff":
                vocabuaryAllView.notifyUIupdate();
                setEditIsShow(vocabularyStore.getWordDataAll());
                dismiss();
                break;

            case "event_data_vocabylary_delete":
                nofityDelete();
                ToastUtils.addWordToast(VocabularyActivity.this, R.drawable.toast_success_s, getString(R.string.delete_word_Succeed));
                break;
            default:
                break;
        }
    }

    /**
     * The recent view always receives the data, but the Edit label follows the recent list only
     * while that tab is shown, so an empty recent list cannot hide Edit on the all tab.
     */
    private void loadRecent() {
        LogUtils.i(TAG, " loadRecent ");
        vocabularyRecentView.setData(vocabularyStore.getWordDataRecent());
        if (vocabularyRecentView.isCurrentView()) {
            setEditIsShow(vocabularyStore.getWordDataRecent());
        }
        dismiss();
    }

    private void loadAllToUI() {
        vocabuaryAllView.setData(vocabularyStore.getWordDataAll(), vocabularyStore.getWordAllFastMap());
        setEditIsShow(vocabularyStore.getWordDataAll());
        dismiss();
    }

    /**
     * When the diff lists added entries, their count is sent on; for example, 3 added options give
     * getDiffAdd(3), and dismiss waits for the add-diff event. With no additions, dismiss is
     * called at once.
     */
    private void checkDiff() {
        if (vocabularyStore.getWordAddData() != null && vocabularyStore.getWordAddData().size() > 0) {
            List<WordDiffData.OptionBean> optionBeens = vocabularyStore.getWordAddData();
            vocabularyCreator.getDiffAdd(optionBeens.size());
        } else {
            dismiss();
        }
    }

    /**
     * After a delete the screen leaves edit mode, redraws the full list and refetches the recent
     * list, so both tabs reflect the deletion. The recent tab's Edit visibility is updated when
     * that fetch arrives.
     */
    private void nofityDelete() {
        setNormalMode();
        if (vocabuaryAllView.isCurrentView()) {
            setEditIsShow(vocabularyStore.getWordDataAll());
        }
        vocabuaryAllView.notifyUIupdate();
        vocabularyCreator.getRecentVocabuary();
    }

    /**
     * A null WordData, null data or empty list hides Edit. INVISIBLE keeps the label's layout
     * space, so the title bar does not shift.
     */
    private void setEditIsShow(WordData wordData) {
        if (wordData == null || wordData.getData() == null || wordData.getData().size() == 0) {
            txtEdit.setVisibility(View.INVISIBLE);
        } else {
            txtEdit.setVisibility(View.VISIBLE);

        }
    }

}
