/*
 * Shows a word list in a fast-scroll recycler, or a placeholder layout when there are no words,
 * and lets a host drive list editing through IVocabuaryOption. Selection and edit mode are stored
 * on each WordData.DataBean in the adapter's list, so every operation changes those beans and then
 * has the adapter redraw. After each change the private item listener counts the selected beans,
 * shows or hides the delete button, and reports the count to the OnViewListener. The adapter is
 * only created by the first setData call that has words, so until then the edit and selection
 * methods do nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys.views;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.WordData;
import com.ralbevo.vipmobile.phone.app.ui.widget.fastScrollRecyclerView.FastScrollRecyclerView;
import com.ralbevo.vipmobile.phone.app.ui.widget.fastScrollRecyclerView.FastScrollRecyclerViewItemDecoration;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VocabuaryAllView extends LinearLayout implements IVocabuaryOption{
    private static final String TAG = VocabuaryAllView.class.getSimpleName();

    /**
     * Bound in initUI. It stays null when the layout is inflated in an editor preview, as do the
     * other view fields.
     */
    private FastScrollRecyclerView recyclerAll;
    private TextView txtDelete;
    private View layoutDefault;

    /**
     * Created lazily by setData and reused afterwards. Its list is the only source for selection
     * counts and deletes.
     */
    private VocabuaryAllAdapter vocabuaryAllAdapter;

    /**
     * Host callback for delete, selection-count and edit-mode events. It may be null, and every
     * call site checks it.
     */
    private OnViewListener onViewListener;

    public VocabuaryAllView(Context context) {
        super(context);

        initUI();
    }

    public VocabuaryAllView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }

    public VocabuaryAllView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initUI();
    }

    private void initUI() {
        // Inflating with this as root attaches the layout's children to this LinearLayout. The
        // early return stops an editor preview from running the recycler and listener setup.
        LayoutInflater.from(getContext()).inflate(R.layout.item_vocabulary_all, this);

        if (isInEditMode())
            return;

        recyclerAll = (FastScrollRecyclerView) findViewById(R.id.recyclerAll);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerAll.setLayoutManager(layoutManager);

        FastScrollRecyclerViewItemDecoration decoration = new FastScrollRecyclerViewItemDecoration(getContext());
        recyclerAll.addItemDecoration(decoration);

        recyclerAll.setItemAnimator(new DefaultItemAnimator());

        txtDelete = (TextView) findViewById(R.id.txtDelete);
        layoutDefault = findViewById(R.id.layoutDefault);

        txtDelete.setOnClickListener(onDeleteClickListener);
    }

    /**
     * Null, missing or empty data shows the placeholder, and any existing adapter keeps its old
     * list. Otherwise the adapter and its item listener are attached once. Later calls only pass
     * the new list and mapIndex into it, and then setupThings runs on the recycler.
     */
    public void setData(WordData wordData, HashMap<String, Integer> mapIndex) {
        if (wordData == null
                || wordData.getData() == null || wordData.getData().size() == 0) {
            showDefaultView();
        } else {
            recyclerAll.setVisibility(VISIBLE);
            layoutDefault.setVisibility(GONE);
            if (vocabuaryAllAdapter == null) {
                vocabuaryAllAdapter = new VocabuaryAllAdapter();
                recyclerAll.setAdapter(vocabuaryAllAdapter);
                vocabuaryAllAdapter.setOnItemClickListener(onItemClickListener);
            }
            vocabuaryAllAdapter.setData(wordData.getData(), mapIndex);

            recyclerAll.setupThings();
        }
    }

    /**
     * Does nothing before an adapter exists. It reads the adapter's list again, so a list the host
     * has emptied, for example after a delete, falls back to the placeholder, and a non-empty one
     * shows the recycler again.
     */
    @Override
    public void notifyUIupdate() {
        LogUtils.i(TAG, " notifyUIupdate ");
        if (vocabuaryAllAdapter != null) {
            recyclerAll.setupThings();
            vocabuaryAllAdapter.notifyDataSetChanged();

            if (vocabuaryAllAdapter.getData() == null
                    || vocabuaryAllAdapter.getData().size() == 0) {
                showDefaultView();
            } else {
                recyclerAll.setVisibility(VISIBLE);
                layoutDefault.setVisibility(GONE);
            }

        }
    }

    @Override
    public boolean isCurrentView() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Entering or leaving edit mode clears every selection. The delete button is hidden only when
     * leaving; when entering, it keeps its current visibility.
     */
    @Override
    public void setEditMode(boolean isEditMode) {
        LogUtils.i(TAG, " setEditMode isEditMode = ", String.valueOf(isEditMode));
        if (vocabuaryAllAdapter != null) {
            List<WordData.DataBean> dataBeanList = vocabuaryAllAdapter.getData();
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    dataBean.setEditMode(isEditMode);
                    dataBean.setSelected(false);
                }
            }
            vocabuaryAllAdapter.notifyDataSetChanged();
        }

        if (!isEditMode) {
            txtDelete.setVisibility(GONE);
        }
    }

    /**
     * Also forces edit mode on each bean, so checkboxes appear even if edit mode was not set
     * first. The recount that follows gives a count equal to the list size, so onNotSelectedAll is
     * not fired.
     */
    @Override
    public void setSelectAll() {
        LogUtils.i(TAG, " setSelectAll ");
        if (vocabuaryAllAdapter != null) {
            List<WordData.DataBean> dataBeanList = vocabuaryAllAdapter.getData();
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    dataBean.setEditMode(true);
                    dataBean.setSelected(true);
                }
            }
            txtDelete.setVisibility(VISIBLE);
            vocabuaryAllAdapter.notifyDataSetChanged();

            if (onItemClickListener != null) {
                onItemClickListener.onSelectedChange();
            }
        }
    }

    /**
     * Keeps each bean's edit mode and only clears selections; the recount then reports zero.
     */
    @Override
    public void setUnSelectAll() {
        LogUtils.i(TAG, " setSelectAll ");
        if (vocabuaryAllAdapter != null) {
            List<WordData.DataBean> dataBeanList = vocabuaryAllAdapter.getData();
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    dataBean.setSelected(false);
                }
            }
            txtDelete.setVisibility(GONE);
            vocabuaryAllAdapter.notifyDataSetChanged();

            if (onItemClickListener != null) {
                onItemClickListener.onSelectedChange();
            }
        }
    }

    private void showDefaultView() {
        layoutDefault.setVisibility(VISIBLE);
        recyclerAll.setVisibility(GONE);
        txtDelete.setVisibility(GONE);
    }

    @Override
    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    /**
     * Collects the selected beans in list order and hands them to the host, even when none are
     * selected. This view's list is not changed here; removing the beans is left to the host.
     */
    private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.i(TAG, " delete words");
            if (vocabuaryAllAdapter == null || vocabuaryAllAdapter.getData() == null)
                return;
            List<WordData.DataBean> dataBeanList = vocabuaryAllAdapter.getData();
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
     * Handed to the adapter in setData, and also called directly by setSelectAll and
     * setUnSelectAll.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSelectedChange() {
            if (vocabuaryAllAdapter == null || vocabuaryAllAdapter.getData() == null)
                return;

            List<WordData.DataBean> dataBeanList = vocabuaryAllAdapter.getData();
            int selectedCount = 0;
            if (dataBeanList != null) {
                for (WordData.DataBean dataBean : dataBeanList) {
                    if (dataBean.isSelected()) {
                        selectedCount++;
                    }
                }
            }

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

            // Fires whenever not every bean is selected, including a count of zero. With 5 words
            // and 3 selected, the host gets onNotSelectedAll and then onNotifySelectCount(3); with
            // all 5 selected, it gets only onNotifySelectCount(5).
            if (selectedCount != vocabuaryAllAdapter.getData().size()) {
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
            if (onViewListener != null)
                onViewListener.onSetEditMode();
        }
    };
}
