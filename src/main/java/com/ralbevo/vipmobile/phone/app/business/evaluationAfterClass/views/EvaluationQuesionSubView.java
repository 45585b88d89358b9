/*
 * Shows one two-way choice as a radio group of two buttons, each tagged with the option it stands
 * for. loadData must run first to attach the options. setSelectedItem then checks the button whose
 * option value matches, and the group listener copies the checked button's value into
 * selectedValue, which getSelectedValue returns.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obleno.common.data.FeedbackSubData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.FeedbackSubDesc;
import com.ralbevo.vipmobile.phone.app.data.FeedbackSubItems;

public class EvaluationQuesionSubView extends LinearLayout {

    private RadioButton rbLeft;
    private RadioButton rbRight;
    private RadioGroup rgSubRd;
    /**
     * Value of the checked option; null until a button gets checked.
     */
    private String selectedValue;
    /**
     * Preselected answer whose value is compared against the button tags.
     */
    private FeedbackSubData selectedItem;

    public EvaluationQuesionSubView(Context context) {
        super(context);
        initUI();
    }

    public EvaluationQuesionSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public EvaluationQuesionSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        if (!isInEditMode()) {
            // Unlike the classmate view, nothing is inflated in edit mode, so every field stays
            // null there.
            LayoutInflater.from(getContext()).inflate(R.layout.view_evaluation_question_sub_view, this);

            rbLeft = (RadioButton) findViewById(R.id.rb_left);
            rbRight = (RadioButton) findViewById(R.id.rb_right);
            rgSubRd = (RadioGroup) findViewById(R.id.rg_subRd);
            rgSubRd.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     * Checking a button through setChecked also fires the group listener, so a preselected value
     * shows up in getSelectedValue. A null item, or one matching neither tag, changes nothing and
     * does not clear an earlier check.
     */
    public void setSelectedItem(FeedbackSubData selectedItem) {
        this.selectedItem = selectedItem;
        checkIsChecked(rbLeft);
        checkIsChecked(rbRight);
    }
    private void checkIsChecked(RadioButton radioButton){
        FeedbackSubItems itemData = (FeedbackSubItems) radioButton.getTag();
        // A button without a tag, as before loadData, or with an empty option value is never
        // checked.
        if (itemData != null && selectedItem != null && !TextUtils.isEmpty(itemData.value) && itemData.value.equals(selectedItem.value)) {
            radioButton.setChecked(true);
        }
    }
    public void setCanEdit(boolean isCanEdit) {
        rbLeft.setEnabled(isCanEdit);
        rbRight.setEnabled(isCanEdit);
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    // A checked button without a tag leaves selectedValue at its previous value.
                    if (radioButton.getTag() != null) {
                        FeedbackSubItems feedbackSubItems = (FeedbackSubItems) radioButton.getTag();
                        if (feedbackSubItems != null) {
                            selectedValue = feedbackSubItems.value;
                        }
                    }
                }
            };

    /**
     * Only the first two items are used, left then right, each labelled with its desc. A null
     * descriptor or fewer than two items leaves both buttons unchanged.
     */
    public void loadData(FeedbackSubDesc feedbackSubDesc) {
        if (feedbackSubDesc != null && feedbackSubDesc.items.size() >= 2) {
            FeedbackSubItems feedbackSubItem = feedbackSubDesc.items.get(0);
            FeedbackSubItems feedbackSubItemRight = feedbackSubDesc.items.get(1);

            rbLeft.setText(feedbackSubItem.desc);
            rbLeft.setTag(feedbackSubItem);
            rbRight.setText(feedbackSubItemRight.desc);
            rbRight.setTag(feedbackSubItemRight);
        }
    }
}
