/*
 * Shows a word list in a plain RecyclerView, or a placeholder layout when there are no words, and
 * implements the IVocabuaryOption edit and selection operations. Selection and edit mode are
 * stored on each WordData.DataBean in the adapter's list, and each operation changes those beans
 * and tells the adapter to redraw. After every selection change the private item listener counts
 * the selected beans, toggles the delete button and reports to the OnViewListener. The adapter is
 * created by the first setData call that has words, so earlier edit and selection calls have no
 * effect.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VocabularyRecentView extends LinearLayout implements IVocabuaryOption {
    private static final String TAG = VocabularyRecentView.class.getSimpleName();

    /**
     * Bound in initUI. It is null when inflated in an editor preview, like the other view fields.
     */
    private RecyclerView recyclerRecent;
    private TextView txtDelete;
    private View layoutDefault;

    /**
     * Created on the first non-empty setData and reused afterwards. Its list backs every count and
     * delete.
     */
    private VocabuaryRecentAdapter vocabuaryRecentAdapter;

    private OnViewListener onViewListener;

    public VocabularyRecentView(Context context) {
        super(context);

        initUI();
    }

    public VocabularyRecentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }

    public VocabularyRecentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_vocabulary_recent, this);

        // Skips the view lookups and listener setup in an editor preview.
        if (isInEditMode())
            return;

        recyclerRecent = (RecyclerView) findViewById(R.id.recyclerRecent);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerRecent.setLayoutManager(layoutManager);

        txtDelete = (TextView) findViewById(R.id.txtDelete);
        layoutDefault = findViewById(R.id.layoutDefault);

        txtDelete.setOnClickListener(onDeleteClickListener);
    }

    /**
     * Null, missing or empty data shows the placeholder, and any existing adapter keeps its old
     * list. Otherwise the adapter and its item listener are attached once. Each call passes in the
     * new list and then redraws, because the adapter's setData does not notify by itself.
     */
    public void setData(WordData wordData) {
        if (wordData == null
                 || wordData.getData() == null || wordData.getData().size() == 0) {
            showDefaultView();
        } else {
            layoutDefault.setVisibility(GONE);
            recyclerRecent.setVisibility(VISIBLE);
            if (vocabuaryRecentAdapter == null) {
                vocabuaryRecentAdapter = new VocabuaryRecentAdapter();
                recyclerRecent.setAdapter(vocabuaryRecentAdapter);
                vocabuaryRecentAdapter.setOnItemClickListener(onItemClickListener);
            }
            vocabuaryRecentAdapter.setData(wordData.getData());

            vocabuaryRecentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws, and switches to the placeholder when the list has become empty. Unlike setData, it
     * never switches back to showing the recycler.
     */
    @Override
    public void notifyUIupdate() {
        if (vocabuaryRecentAdapter != null) {
            vocabuaryRecentAdapter.notifyDataSetChanged();
            if (vocabuaryRecentAdapter.getData() == null
                    || vocabuaryRecentAdapter.getData().size() == 0) {
                showDefaultView();
            }
        }
    }

    @Override
    public boolean isCurrentView() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Clears every selection whether entering or leaving edit mode. The delete button is hidden
     * only when leaving.
     */
    @Override
    public void setEditMode(boolean isEditMode) {
        LogUtils.i(TAG, " setEditMode isEditMode = ", String.valueOf(isEditMode));
        if (vocabuaryRecentAdapter != null) {
            List<WordData.DataBean> dataBeanList = vocabuaryRecentAdapter.getData();
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    dataBean.setEditMode(isEditMode);
                    dataBean.setSelected(false);
                }
            }
            vocabuaryRecentAdapter.notifyDataSetChanged();
        }

        if (!isEditMode) {
            txtDelete.setVisibility(GONE);
        }
    }

    /**
     * Also forces edit mode on each bean so the checkboxes show. The recount runs even without an
     * adapter, in which case it returns at once. With an adapter, the count equals the size, so
     * onNotSelectedAll is skipped.
     */
    @Override
    public void setSelectAll() {
        LogUtils.i(TAG, " setSelectAll ");
        if (vocabuaryRecentAdapter != null) {
            List<WordData.DataBean> dataBeanList = vocabuaryRecentAdapter.getData();
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    dataBean.setEditMode(true);
                    dataBean.setSelected(true);
                }
            }
            txtDelete.setVisibility(VISIBLE);
            vocabuaryRecentAdapter.notifyDataSetChanged();
        }

        if (onItemClickListener != null) {
            onItemClickListener.onSelectedChange();
        }
    }

    /**
     * Keeps edit mode, clears all selections, and recounts to zero.
     */
    @Override
    public void setUnSelectAll() {
        LogUtils.i(TAG, " setSelectAll ");
        if (vocabuaryRecentAdapter != null) {
            List<WordData.DataBean> dataBeanList = vocabuaryRecentAdapter.getData();
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    dataBean.setSelected(false);
                }
            }
            txtDelete.setVisibility(GONE);
            vocabuaryRecentAdapter.notifyDataSetChanged();

            if (onItemClickListener != null) {
                onItemClickListener.onSelectedChange();
            }
        }
    }


    @Override
    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    private void showDefaultView() {
        layoutDefault.setVisibility(VISIBLE);
        recyclerRecent.setVisibility(GONE);
        txtDelete.setVisibility(GONE);
    }

    /**
     * Gathers the selected beans in list order and passes them to the host, even when that list is
     * empty. The beans are not removed from this view's list here.
     */
    private OnClickListener onDeleteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.i(TAG, " delete words");
            if (vocabuaryRecentAdapter == null || vocabuaryRecentAdapter.getData() == null)
                return;
            List<WordData.DataBean> dataBeanList = vocabuaryRecentAdapter.getData();
            List<WordData.DataBean> dels = new ArrayList<>();
            for (WordData.DataBean dataBean : dataBeanList) {
                if (dataBean.isSelected())
                    dels.add(dataBean);
            }

            if (onViewListener != null) {
                onViewListener.onDelete(dels);
            }
        }
    };

    /**
     * Handed to the adapter, whose checkbox and long-press handlers call it. The select-all
     * methods also call it directly.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSelectedChange() {
            if (vocabuaryRecentAdapter == null || vocabuaryRecentAdapter.getData() == null)
                return;

            List<WordData.DataBean> dataBeanList = vocabuaryRecentAdapter.getData();
            int selectedCount = 0;
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    if (dataBean.isSelected()) {
                        selectedCount++;
                    }
                }
            }

            // Visibility is only set when it differs from the current state.
            if (selectedCount > 0) {
                LogUtils.i(TAG, " onSelectedChange show txtDelete");
                if (txtDelete.getVisibility() != VISIBLE) {
                    txtDelete.setVisibility(VISIBLE);
                }
            } else {
                LogUtils.i(TAG, " onSelectedChange hide txtDelete");
                if (txtDelete.getVisibility() != GONE) {
                    txtDelete.setVisibility(GONE);
                }
            }

            // Fires for any partial selection, zero included. With 4 words and 1 selected, the
            // host receives onNotSelectedAll and then onNotifySelectCount(1); with 4 of 4
            // selected, it receives only onNotifySelectCount(4).
            if (selectedCount != vocabuaryRecentAdapter.getData().size()) {
                if (onViewListener != null) {
                    onViewListener.onNotSelectedAll();
                }
            }

            if (onViewListener != null) {
                onViewListener.onNotifySelectCount(selectedCount);
            }
        }

        @Override
        public void onSetEditMode() {
            if (onViewListener != null) {
                onViewListener.onSetEditMode();
            }
        }
    };
}
