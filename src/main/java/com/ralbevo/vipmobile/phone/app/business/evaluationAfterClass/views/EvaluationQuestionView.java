/*
 * Renders a three-choice question (great, good, bad) whose chosen option can expand into
 * checkboxes, and whose checkboxes can in turn expand into nested `EvaluationQuesionSubView`
 * questions. `setUIloadData` tags each radio button with its `FeedbackSubItems`. Selecting a radio
 * button reads that tag, rebuilds the checkbox list in `rdSub`, and remembers the option's value.
 * Checking a box adds its item to `subValues` and may insert a nested sub view right after it.
 * `getCheckedValue` flattens all of this into one comma-separated string. `setCheckedValue`
 * replays a saved `FeedbackSubData` tree by checking buttons, which drives the same listeners, so
 * it must follow `setUIloadData`.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obleno.common.data.FeedbackSubData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.FeedbackFormat;
import com.ralbevo.vipmobile.phone.app.data.FeedbackSubItems;
import com.ralbevo.vipmobile.phone.app.utils.DimensionUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationQuestionView extends LinearLayout implements IEvaluationQuesion {

    private static final String TAG = EvaluationQuestionView.class.getSimpleName();
    /**
     * Spacing in dp around each generated checkbox, converted to pixels with
     * `DimensionUtils.dp2px` at build time.
     */
    private static final int CEHCK_BOX_TOP_DP = 15;

    private RadioButton rdBad;
    private RadioButton rdGreat;
    private RadioButton rdGood;
    private LinearLayout rdSub;
    private TextView txtTitle;
    private View viewSP;
    private View viewSp2;
    /**
     * Value of the selected radio option; stays null until a tagged option is chosen.
     */
    private String selectValue;
    private FeedbackSubItems feedbackSubItemsSelectValue;
    private String quesionName;
    private boolean isRequired;
    /**
     * Saved answer tree passed to `setCheckedValue`. The checkbox and sub-view listeners consult
     * it while building, so restored choices reappear.
     */
    private FeedbackSubData selectedFeedbackSubData;
    /**
     * Checked checkbox items in the order they were checked, which is the order they appear in
     * `getCheckedValue`.
     */
    private List<FeedbackSubItems> subValues = new ArrayList<>();
    /**
     * Maps a checked checkbox item to the nested sub view inserted for it; an entry is removed
     * when its box is unchecked.
     */
    private Map<FeedbackSubItems, EvaluationQuesionSubView> subViewsEvaluationQuesionSubView = new HashMap<>();
    private boolean isCanEdit = true;
    private FeedbackFormat data;

    public EvaluationQuestionView(Context context) {
        super(context);
        initView();
    }

    public EvaluationQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        parseAttrs(attrs);
    }

    public EvaluationQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        parseAttrs(attrs);
    }

    private void parseAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EvaluationQuestion);
        quesionName = typedArray.getString(0);
        isRequired = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    /**
     * Returns early in the layout editor, leaving all view fields null; otherwise it wires the
     * radio group so every selection goes through `onCheckedChangeListener`.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_evaluation_quesion_view, this);
        if (isInEditMode()) {
            return;
        }
        rdGood = (RadioButton) findViewById(R.id.rd_good);
        rdGreat = (RadioButton) findViewById(R.id.rd_great);
        rdBad = (RadioButton) findViewById(R.id.rd_bad);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        viewSP = findViewById(R.id.view_sp);
        viewSp2 = findViewById(R.id.view_sp2);
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_evaluation_teaching_attitude);
        rdSub = (LinearLayout) findViewById(R.id.rd_sub);
        if (group != null) {
            group.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    @Override
    public void setUIloadData(FeedbackFormat feedbackFormat) {
        if (txtTitle != null) {
            txtTitle.setText(feedbackFormat.title);
        }

        // Clears any previously generated checkboxes before new data is applied.
        data = feedbackFormat;
        rdSub.removeAllViews();
        // for adapter style must contain three sub view
        if (feedbackFormat.items != null && feedbackFormat.items.size() == 3) {
            // Items are taken in fixed order, with index 0 as great, 1 as good and 2 as bad. With
            // any other count no tags are set, so a later selection only hides `rdSub`.
            FeedbackSubItems feedbackSubItemsGreat = feedbackFormat.items.get(0);
            FeedbackSubItems feedbackSubItemsGood = feedbackFormat.items.get(1);
            FeedbackSubItems feedbackSubItemsBad = feedbackFormat.items.get(2);

            // When the bad option has no sub-items, the three buttons become plain text options.
            // Backgrounds are removed, each gets weight 2 with zero margins, and both separators
            // are made invisible.
            if (feedbackSubItemsBad.subDesc == null || feedbackSubItemsBad.subDesc.items == null || feedbackSubItemsBad.subDesc.items.size() == 0) {
                LogUtils.i(TAG, " loadData set data null ");
                rdBad.setBackground(null);
                rdGood.setBackground(null);
                rdGreat.setBackground(null);
                rdGreat.setText(feedbackSubItemsGreat.desc);
                rdGood.setText(feedbackSubItemsGood.desc);
                rdBad.setText(feedbackSubItemsBad.desc);
                LinearLayout.LayoutParams layoutParamsGreat = (LinearLayout.LayoutParams) rdGreat.getLayoutParams();
                layoutParamsGreat.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParamsGreat.weight = 2f;
                layoutParamsGreat.setMargins(0, 0, 0, 0);
                rdGreat.setLayoutParams(layoutParamsGreat);
                LinearLayout.LayoutParams layoutParamsBad = (LinearLayout.LayoutParams) rdBad.getLayoutParams();
                layoutParamsBad.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParamsBad.setMargins(0, 0, 0, 0);
                layoutParamsBad.weight = 2f;
                rdBad.setLayoutParams(layoutParamsBad);
                LinearLayout.LayoutParams layoutParamsGood = (LinearLayout.LayoutParams) rdGood.getLayoutParams();
                layoutParamsGood.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParamsGood.setMargins(0, 0, 0, 0);
                layoutParamsGood.weight = 2f;
                rdGood.setLayoutParams(layoutParamsGood);
                viewSp2.setVisibility(INVISIBLE);
                viewSP.setVisibility(INVISIBLE);
            }

            // These tags are what `checkIsChecked` and the group listener read to map a button
            // back to its item.
            rdGreat.setTag(feedbackSubItemsGreat);
            rdGood.setTag(feedbackSubItemsGood);
            rdBad.setTag(feedbackSubItemsBad);
        }
    }

    /**
     * Builds the main value followed by each checked sub-item's value; a sub-item that has a
     * nested view also appends that view's selection. For example, main "2" with checked "a"
     * (nested choice "x") then "b" gives "2,a,x,b". With no main selection it returns null.
     */
    @Override
    public String getCheckedValue() {
        String value;
        if (TextUtils.isEmpty(selectValue)) {
            value = null;
        } else {
            value = selectValue;
            for (FeedbackSubItems subValue : subValues) {
                value = value + "," + subValue.value;
                if (subValue.subDesc != null && subViewsEvaluationQuesionSubView.containsKey(subValue)) {
                    value = value + "," + subViewsEvaluationQuesionSubView.get(subValue).getSelectedValue();
                }
            }
        }
        return value;
    }

    @Override
    public String getQuesionName() {
        return quesionName;
    }

    /**
     * A required question fails when nothing is selected. It also fails when the chosen option
     * offers sub-items but none is checked. Optional questions always pass.
     */
    @Override
    public boolean validate() {
        boolean isValid = true;
        if (isRequired) {
            if (TextUtils.isEmpty(getCheckedValue())) {
                LogUtils.i(TAG, " validate getCheckedValue is null");
                isValid = false;
            } else if (!TextUtils.isEmpty(getCheckedValue()) && feedbackSubItemsSelectValue != null
                    && feedbackSubItemsSelectValue.subDesc != null && feedbackSubItemsSelectValue.subDesc.items != null
                    && feedbackSubItemsSelectValue.subDesc.items.size() > 0 && subValues.size() == 0) {
                LogUtils.i(TAG, " validate has child must selected");
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public String getDesc() {
        return data != null ? data.title : "";
    }

    /**
     * Besides the three radio buttons, this also toggles every checkbox currently in `rdSub` and
     * every nested sub view. The stored flag is applied to checkboxes and sub views created later.
     */
    @Override
    public void setCanEdit(boolean isEnable) {
        isCanEdit = isEnable;
        rdBad.setEnabled(isEnable);
        rdGreat.setEnabled(isEnable);
        rdGood.setEnabled(isEnable);
        for (int i = 0; i < rdSub.getChildCount(); i++) {
            View child = rdSub.getChildAt(i);
            if (child instanceof CheckBox) {
                child.setEnabled(isEnable);
            }
        }
        for (EvaluationQuesionSubView subView : subViewsEvaluationQuesionSubView.values()) {
            subView.setCanEdit(isEnable);
        }
    }

    /**
     * Only the main option is checked here. Checking it fires the group listener, which builds the
     * checkboxes and restores their state from `selectedFeedbackSubData`.
     */
    public void setCheckedValue(FeedbackSubData feedbackSubData) {
        selectedFeedbackSubData = feedbackSubData;
        checkIsChecked(rdBad, feedbackSubData);
        checkIsChecked(rdGreat, feedbackSubData);
        checkIsChecked(rdGood, feedbackSubData);

    }

    /**
     * Compares the button's tagged item value with the saved value. Untagged buttons and empty
     * values are never checked, and a non-matching button is left as it is.
     */
    private void checkIsChecked(RadioButton radioButton, FeedbackSubData selectedValue) {
        if (selectedValue != null) {
            FeedbackSubItems feedbackSubItems = (FeedbackSubItems) radioButton.getTag();
            if (feedbackSubItems != null && !TextUtils.isEmpty(feedbackSubItems.value) && feedbackSubItems.value.equals(selectedValue.value)) {
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * Checks the box when its item value appears anywhere in the saved sub-answers, then applies
     * the current edit flag. With no saved answer it does nothing.
     */
    private void checkSubIsChecked(CheckBox checkBox, ArrayList<FeedbackSubData> subValues) {
        LogUtils.i(TAG, "checkSubIsChecked");
        if (selectedFeedbackSubData == null) {
            LogUtils.i(TAG, "checkSubIsChecked return");
        } else {
            FeedbackSubItems feedbackSubItems = (FeedbackSubItems) checkBox.getTag();
            if (feedbackSubItems != null && subValues != null && !TextUtils.isEmpty(feedbackSubItems.value) && subValues.size() > 0) {
                final int count = subValues.size();
                for (int i = 0; i < count; i++) {
                    if (feedbackSubItems.value.equals(subValues.get(i).value)) {
                        checkBox.setChecked(true);
                        LogUtils.i(TAG, "checkSubIsChecked is checked");
                    }
                }
            }
            checkBox.setEnabled(isCanEdit);
            rdSub.setEnabled(isCanEdit);
        }
    }

    /**
     * Finds the saved sub-answer whose value matches this checkbox item and returns the first
     * entry of its own `subQuestion` list, used to preselect the nested view. If several match,
     * the last one wins; with no match or an empty list it returns null.
     */
    private FeedbackSubData checkLastCheck(FeedbackSubItems feedbackSubItems) {
        ArrayList<FeedbackSubData> selectedValue = null;
        if (selectedFeedbackSubData != null && selectedFeedbackSubData.subQuestion != null) {
            final int count = selectedFeedbackSubData.subQuestion.size();
            for (int i = 0; i < count; i++) {
                if (feedbackSubItems.value.equals(selectedFeedbackSubData.subQuestion.get(i).value)) {
                    selectedValue = selectedFeedbackSubData.subQuestion.get(i).subQuestion;
                    LogUtils.i(TAG, "checkSubIsChecked is checked");
                }
            }
        }
        return selectedValue == null || selectedValue.size() == 0 ? null : selectedValue.get(0);
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each new selection discards the previous checkboxes and checked sub-items. Because
            // `rdSub` is emptied here, the checkbox list is rebuilt for every selection.
            rdSub.removeAllViews();
            subValues.clear();
            RadioButton radioButtonChecked = (RadioButton) group.findViewById(checkedId);
            LogUtils.i(TAG, " onCheckedChanged 1 ", String.valueOf(checkedId));
            if (radioButtonChecked.getTag() != null) {
                FeedbackSubItems feedbackSubItems = (FeedbackSubItems) radioButtonChecked.getTag();
                if (feedbackSubItems != null && feedbackSubItems.subDesc != null && feedbackSubItems.subDesc.items != null) {
                    // if has add linearlayout return,otherwise add new
                    if (rdSub.getChildCount() > 0) {
                        rdSub.setVisibility(VISIBLE);
                    } else {
                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        for (int i = 0; i < feedbackSubItems.subDesc.items.size(); i++) {
                            FeedbackSubItems subItem = feedbackSubItems.subDesc.items.get(i);
                            if (subItem != null) {
                                View parentView = inflater.inflate(R.layout.evaluation_checkbox, null);
                                LogUtils.i(TAG, parentView.toString());
                                CheckBox radioButton = (CheckBox) parentView;
                                radioButton.setText(subItem.desc);
                                radioButton.setTag(subItem);
                                // Ids are offset from `rdSub`'s own id; for example, the first
                                // checkbox gets `rdSub.getId() + 1`.
                                radioButton.setId(rdSub.getId() + i + 1);
                                radioButton.setOnCheckedChangeListener(onSubCheckedChangeListener);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                int magrgins = DimensionUtils.dp2px(getContext(), CEHCK_BOX_TOP_DP);
                                // Every checkbox gets top and right spacing, and only the last one
                                // also gets bottom spacing to separate the list from what follows.
                                if (i == feedbackSubItems.subDesc.items.size() - 1) {
                                    layoutParams.setMargins(0, magrgins, magrgins, magrgins);
                                } else {
                                    layoutParams.setMargins(0, magrgins, magrgins, 0);
                                }
                                rdSub.addView(radioButton, layoutParams);
                                // During a restore, each new checkbox is checked here when saved.
                                // That fires `onSubCheckedChangeListener`, which may add its
                                // nested view.
                                if (selectedFeedbackSubData != null) {
                                    checkSubIsChecked(radioButton, selectedFeedbackSubData.subQuestion);
                                }

                            }
                        }
                    }
                }
                // The selected value is recorded even when the option has no sub-items, so
                // `getCheckedValue` and `validate` see the choice.
                if (feedbackSubItems != null) {
                    selectValue = feedbackSubItems.value;
                    feedbackSubItemsSelectValue = feedbackSubItems;
                }
            } else {
                rdSub.setVisibility(GONE);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener onSubCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtils.i(TAG, " onCheckedChanged 2 ", buttonView.getText().toString());
            FeedbackSubItems item = (FeedbackSubItems) buttonView.getTag();
            // Keeps `subValues` in step with the boxes; unchecking also removes that item's nested
            // view from both the layout and the map.
            if (isChecked) {
                subValues.add(item);
            } else {
                subValues.remove(item);
            }
            if (!isChecked && subViewsEvaluationQuesionSubView.containsKey(item)) {
                rdSub.removeView(subViewsEvaluationQuesionSubView.get(item));
                subViewsEvaluationQuesionSubView.remove(item);
            }
            CheckBox checkBox = (CheckBox) buttonView;
            // Only a newly checked item that has its own sub-description gets a nested view. The
            // view is given the current edit flag and any saved choice, then inserted directly
            // below its checkbox.
            if (checkBox != null && checkBox.getTag() != null && isChecked) {
                FeedbackSubItems feedbackSubItems = (FeedbackSubItems) checkBox.getTag();
                if (feedbackSubItems != null && feedbackSubItems.subDesc != null) {
                    LogUtils.i(TAG, " onCheckedChanged 2 ", " check has child ", feedbackSubItems.desc);
                    EvaluationQuesionSubView evaluationQuesionSubView = new EvaluationQuesionSubView(getContext());
                    evaluationQuesionSubView.loadData(feedbackSubItems.subDesc);
                    subViewsEvaluationQuesionSubView.put(item, evaluationQuesionSubView);
                    evaluationQuesionSubView.setCanEdit(isCanEdit);
                    evaluationQuesionSubView.setSelectedItem(checkLastCheck(feedbackSubItems));
                    rdSub.addView(evaluationQuesionSubView, rdSub.indexOfChild(checkBox) + 1);
                }

            }
        }
    };
}
