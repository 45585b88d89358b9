/*
 * Wraps a spinner that lets the user pick an answer for a homework question, and writes the chosen
 * text into the QuestionsEntity kept as this view's tag. setData fills the spinner and selects its
 * first entry. setSelectedValue restores an earlier answer by matching its text. The selection
 * listener copies each pick into the tagged entity, so the caller must set that tag or picks stay
 * only in selectedValue.
 */
package com.ralbevo.vipmobile.phone.app.business.homework.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.HomeworkData;
import com.ralbevo.vipmobile.phone.app.ui.widget.spinner.CutomSpinner;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.List;

public class QuesionListView extends LinearLayout {

    private static final String TAG = QuesionListView.class.getSimpleName();
    private CutomSpinner spinner;
    /**
     * This is the same list that is attached to the spinner, so listener positions index straight
     * into it.
     */
    private List<CharSequence> datas;
    private String selectedValue;

    public QuesionListView(Context context) {
        super(context);
        initUI();

    }

    public QuesionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public QuesionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_homework_quesion_spinner, this);
        if (!isInEditMode()) {
            spinner = (CutomSpinner) findViewById(R.id.spinner);
        }
    }

    /**
     * A null or empty list leaves nothing selected, but the listener is still attached. The
     * listener is set only after index 0 is selected.
     */
    public void setData(List<CharSequence> data) {
        this.datas = data;
        spinner.attachDataSource(data);
        if (data != null && data.size() > 0) {
            spinner.setSelectedIndex(0);
        }
        spinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (QuesionListView.this.datas != null) {
                // The position is read from datas, which the spinner also shows, so it is expected
                // to be within range.
                selectedValue = datas.get(position).toString();
                LogUtils.i(TAG, " onItemClick selectedValue ", String.valueOf(position));
                // The tag is cast to QuestionsEntity, so a tag of any other type throws
                // ClassCastException.
                HomeworkData.QuestionsEntity questionsEntity = (HomeworkData.QuestionsEntity) getTag();
                if (questionsEntity != null) {
                    questionsEntity.setHomeworkAnswer(selectedValue);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public void setSelectedValue(String selectedValue) {
        LogUtils.i(TAG, " setSelectedValue " + selectedValue);
        if (!TextUtils.isEmpty(selectedValue)) {
            if (datas != null) {
                // indexOf calls selectedValue.equals on each element, so only String elements can
                // match. For example, ["A","B"] with "B" gives 1. When nothing matches, -1 is
                // passed to the spinner as is.
                int indexOf = datas.indexOf(selectedValue);
                spinner.setSelectedIndex(indexOf);
            }
        }
    }
}
