/*
 * Renders a rating question as a horizontally scrollable row of ten radio buttons labelled 10 down
 * to 1, and records the chosen label as the answer. Picking a button sets `checkedValue` to its
 * text, highlights it in white, and resets every other button to the normal text colours. It then
 * shows the matching description from the loaded `FeedbackFormat` items under the title. The
 * question name and required flag come from XML attributes. `setCheckedValue` restores a saved
 * answer by checking the matching button, which runs the same listener path.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.FeedbackFormat;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationQuestionSeekBar extends LinearLayout implements IEvaluationQuesion {

    private static final String TAG = EvaluationQuestionSeekBar.class.getSimpleName();
    private TextView txtTitle;
    private TextView txtTitleResult;
    private RadioButton rdButton10;
    private RadioGroup rdNumberGroup;
    private HorizontalScrollView hsView;
    private String quesionName;
    private boolean isRequired;
    /**
     * Read by `setCheckedValue` to choose between keeping the current enabled state and forcing a
     * default selection.
     */
    private boolean isCanEdit = true;
    /**
     * Holds the selected button's text, or "" when that text is null. It stays null until a
     * selection happens, which is what `validate` checks against.
     */
    private String checkedValue;
    private FeedbackFormat data;

    public EvaluationQuestionSeekBar(Context context) {
        super(context);
        initUI();
    }

    public EvaluationQuestionSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initUI();
        parseAttrs(attrs);
    }

    public EvaluationQuestionSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
        parseAttrs(attrs);
    }

    /**
     * Runs after `initUI`, so the views already exist. Index 0 of the `EvaluationQuestion`
     * styleable is the question name and index 1 is the required flag, which defaults to false.
     */
    private void parseAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EvaluationQuestion);
        quesionName = typedArray.getString(0);
        isRequired = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_evaluation_seekbar, this);
        // In the layout editor only the inflated preview is wanted, so the views are not looked up
        // and `radioButtonList` stays empty.
        if (isInEditMode()) {
            return;
        }
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitleResult = (TextView) findViewById(R.id.txt_title_result);
        rdNumberGroup = (RadioGroup) findViewById(R.id.rd_numberGroup);
        hsView = (HorizontalScrollView) findViewById(R.id.hs_view);

        if (rdNumberGroup != null) {
            rdNumberGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        // Kept in its own field because `setCheckedValue` checks it as the default when no saved
        // value is given.
        rdButton10 = (RadioButton) findViewById(R.id.rb_10);

        // The list is ordered 10 down to 1 and is filled here even though it is declared further
        // down. Field initializers run before constructor bodies, so it already exists at this
        // point.
        radioButtonList.add(rdButton10);
        radioButtonList.add((RadioButton) findViewById(R.id.rb_9));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_8));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_7));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_6));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_5));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_4));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_3));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_2));
        radioButtonList.add((RadioButton) findViewById(R.id.rb_1));
    }

    @Override
    public void setUIloadData(FeedbackFormat data) {
        this.data = data;
        if (txtTitle != null) {
            txtTitle.setText(data.title + " : ");
        }
    }

    @Override
    public String getCheckedValue() {
        return checkedValue;
    }

    @Override
    public String getQuesionName() {
        return quesionName;
    }

    /**
     * The selected label is taken as a 1-based position in `data.items`. For example, "7" shows
     * `items.get(6).desc`, but only when `items` has at least 7 entries; otherwise the result text
     * is left unchanged.
     */
    private void setSubTitle() {
        try {
            int index = Integer.parseInt(checkedValue);
            if (data != null && data.items != null && data.items.size() > index - 1) {
                String displayTextValue = data.items.get(index - 1).desc;
                txtTitleResult.setText(displayTextValue);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An optional question always passes; a required one passes once any button has been selected.
     */
    @Override
    public boolean validate() {
        return !isRequired || !TextUtils.isEmpty(checkedValue);
    }

    @Override
    public String getDesc() {
        return data != null ? data.title : "";
    }

    @Override
    public void setCanEdit(boolean isEnable) {
        isCanEdit = isEnable;
        for (RadioButton radioButton : radioButtonList) {
            radioButton.setEnabled(isEnable);
        }
    }

    /**
     * Each button whose text equals the value is checked. That fires the group listener, which
     * stores the value and updates the subtitle. Every button's enabled state is also reapplied
     * from `isCanEdit`.
     */
    public void setCheckedValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            final int count = rdNumberGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                for (RadioButton radioButton : radioButtonList) {
                    if (value.equals(radioButton.getText().toString())) {
                        radioButton.setChecked(true);
                    }
                    radioButton.setEnabled(isCanEdit);
                }
            }
        } else if (isCanEdit) {
            rdButton10.setChecked(true);
        }
    }

    private List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            LogUtils.i(TAG, " onCheckedChanged checkedId ", String.valueOf(checkedId));
            RadioButton radioButtonCheck = (RadioButton) rdNumberGroup.findViewById(checkedId);
            radioButtonCheck.setTextColor(getResources().getColor(R.color.white));
            LogUtils.i(TAG, " onCheckedChanged checkedId ", radioButtonCheck.getText().toString());
            for (RadioButton radioButton : radioButtonList) {
                if (radioButton != null && radioButton.getId() != checkedId) {
                    radioButton.setTextColor(getResources().getColorStateList(R.color.evaluation_seekbar_text));
                }
            }
            checkedValue = radioButtonCheck.getText() == null ? "" : radioButtonCheck.getText().toString();
            setSubTitle();
        }
    };
}
