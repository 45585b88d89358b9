/*
 * Shows one after-class feedback question as a title, four radio choices and a text box that
 * appears only for the fourth choice. setUIloadData binds the four sub-items to the buttons as
 * text and tags. The radio group listener then copies the checked button's tag value into
 * selectValue, which both getCheckedValue and validate read. setCheckedValue replays a saved
 * answer: it locks the buttons, checks the one whose tag value matches and refills the text box.
 * Tags exist only after setUIloadData, so it must run before either selection path.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.obleno.common.data.FeedbackSubData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.FeedbackFormat;
import com.ralbevo.vipmobile.phone.app.data.FeedbackSubItems;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class EvaluationRequirementView extends LinearLayout implements IEvaluationQuesion {

    private static final String TAG = EvaluationRequirementView.class.getSimpleName();
    /**
     * setUIloadData binds options only when exactly this many items arrive; any other count leaves
     * the buttons untagged, so checking them records nothing.
     */
    private static final int SELECTED_COUNT = 4; //有4个回答类型
    /**
     * Wrapped around the fourth choice's free text in getCheckedValue and stripped again in
     * checkIsChecked.
     */
    private static final String SPILT ="|";

    private String quesionName;
    private boolean isRequired;
    private boolean isCanEdit = true;
    private TextView txtTitle;
    private RadioButton rd_match;
    private RadioButton rd_match_more;
    private RadioButton rd_match_less;
    private RadioButton rd_match_bad;
    private RadioGroup rd_sub;
    private EditText txt_edit;
    /**
     * Value of the last tagged choice that was checked; once set, it is never reset to null.
     */
    private String selectValue;
    private FeedbackFormat data;
    /**
     * Kept so checkIsChecked can remove this option's description from a saved comment.
     */
    private FeedbackSubItems feedbackSubItemsMatchBad;

    public EvaluationRequirementView(Context context) {
        super(context);
        initView();
    }


    public EvaluationRequirementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(attrs);
        initView();
    }

    public EvaluationRequirementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(attrs);
        initView();
    }

    /**
     * Picks one of two layouts by SettingUtils.isCN. Child lookup is skipped in the layout editor,
     * where every view field stays null.
     */
    private void initView() {
        if (!SettingUtils.isCN(getContext())) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_evaluation_equirement_jr,
                    this);
        }else{
            LayoutInflater.from(getContext()).inflate(R.layout.view_evaluation_equirement,
                    this);
        }
        if (!isInEditMode()) {
            txtTitle = (TextView) findViewById(R.id.txtTitle);

            rd_match = (RadioButton) findViewById(R.id.rd_match);
            rd_match_more = (RadioButton) findViewById(R.id.rd_match_more);
            rd_match_less = (RadioButton) findViewById(R.id.rd_match_less);
            rd_match_bad = (RadioButton) findViewById(R.id.rd_match_bad);

            txt_edit = (EditText) findViewById(R.id.txt_edit);

            rd_sub = (RadioGroup) findViewById(R.id.rd_sub);
            if (rd_sub != null) {
                rd_sub.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        }
    }

    /**
     * Reads the name and the required flag by index 0 and 1, so they depend on the attribute order
     * of the EvaluationQuestion styleable. isRequired defaults to false.
     */
    private void parseAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EvaluationQuestion);
        quesionName = a.getString(0);
        isRequired = a.getBoolean(1, false);
        a.recycle();
    }

    @Override
    public String getQuesionName() {
        return quesionName;
    }

    @Override
    public void setUIloadData(FeedbackFormat data) {
        if (txtTitle != null) {
            txtTitle.setText(data.title);
        }
        this.data = data;

        // Items map to buttons by position: indexes 0 to 3 become the four choices in layout
        // order.
        if (data.items != null && data.items.size() == SELECTED_COUNT) {
            FeedbackSubItems matchItem = data.items.get(0);
            FeedbackSubItems matchMoreItem = data.items.get(1);
            FeedbackSubItems matchLessItem = data.items.get(2);
             feedbackSubItemsMatchBad = data.items.get(3);

            rd_match.setText(matchItem.desc);
            rd_match.setTag(matchItem);

            rd_match_more.setText(matchMoreItem.desc);
            rd_match_more.setTag(matchMoreItem);

            rd_match_less.setText(matchLessItem.desc);
            rd_match_less.setTag(matchLessItem);

            rd_match_bad.setText(feedbackSubItemsMatchBad.desc);
            rd_match_bad.setTag(feedbackSubItemsMatchBad);
        }

    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            LogUtils.i(TAG," onCheckedChanged 1 ", String.valueOf(checkedId));
            // A button with no tag, because data is unbound or the item count was wrong, leaves
            // selectValue and the text box untouched.
            if (rb.getTag() != null) {
                FeedbackSubItems subItem = (FeedbackSubItems) rb.getTag();

                // Only the fourth choice needs a written reason. Switching away hides the box but
                // keeps its text, and getCheckedValue ignores that text unless the fourth choice
                // is checked.
                if (checkedId == rd_match_bad.getId()) {
                    txt_edit.setVisibility(View.VISIBLE);
                    txt_edit.requestFocus();
                } else {
                    txt_edit.setVisibility(View.GONE);
                }

                if (subItem != null) {
                    selectValue = subItem.value;
                }
            }

        }
    };

    @Override
    public String getCheckedValue() {

        // Returns null until a choice is made. For the fourth choice with text, the comment is
        // appended between separators: value 4 with text slow gives 4|slow|, while empty text
        // gives just 4.
        String value=null ;
        if(TextUtils.isEmpty(selectValue)){
            value = null;
        }else{
            value = selectValue;
            if(rd_match_bad.isChecked()){
                if(!TextUtils.isEmpty(txt_edit.getText().toString())){
                    value =  value +SPILT + txt_edit.getText().toString() +SPILT ;
                }
            }
        }

        return value;
    }

    @Override
    public boolean validate() {
        // Fails when nothing is chosen, or when the fourth choice is checked and its text box is
        // empty; any other choice passes without text.
        boolean isValidate = false;
        if (!TextUtils.isEmpty(selectValue)) {
            if (rd_match_bad.isChecked() && TextUtils.isEmpty(txt_edit.getText().toString())) {
                isValidate = false;
                LogUtils.i(TAG, " validate has child must input");
            } else {
                isValidate = true;
            }
        }
        return isValidate;
    }

    @Override
    public String getDesc() {
       // Empty string until setUIloadData has stored data.
       return data!=null?data.title:"";
    }

    @Override
    public void setCanEdit(boolean canEdit) {
        // Unlike setCheckedValue, this also toggles the text box.
        isCanEdit = canEdit;
        rd_match.setEnabled(canEdit);
        rd_match_more.setEnabled(canEdit);
        rd_match_less.setEnabled(canEdit);
        rd_match_bad.setEnabled(canEdit);
        txt_edit.setEnabled(canEdit);
    }

    /**
     * Disables the buttons but leaves the text box's enabled state as it was; with a null argument
     * nothing gets checked. Checking a button here fires the group listener, so selectValue and
     * the text box's visibility follow the restored answer.
     */
    public void setCheckedValue(FeedbackSubData selectedValue) {
        rd_match.setEnabled(false);
        rd_match_more.setEnabled(false);
        rd_match_less.setEnabled(false);
        rd_match_bad.setEnabled(false);

        checkIsChecked(rd_match, selectedValue);
        checkIsChecked(rd_match_more, selectedValue);
        checkIsChecked(rd_match_less, selectedValue);
        checkIsChecked(rd_match_bad, selectedValue);
    }

    /**
     * Checks rd_btn when its tag value equals the saved value. For the fourth button only, any
     * non-empty saved desc becomes the text box content.
     */
    private void checkIsChecked(RadioButton rd_btn, FeedbackSubData selectedValue){
        if (selectedValue != null) {
            FeedbackSubItems subItem = (FeedbackSubItems) rd_btn.getTag();
            if (subItem != null && !TextUtils.isEmpty(subItem.value) && subItem.value.equals(selectedValue.value)) {
                rd_btn.setChecked(true);
            }

            if (rd_btn.getId() == rd_match_bad.getId() && !TextUtils.isEmpty(selectedValue.desc) && feedbackSubItemsMatchBad != null) {
               // Removes every separator, then the fourth option's own description: desc Bad|slow|
               // with option text Bad becomes slow.
               String txt_edS=  selectedValue.desc.replace(SPILT, "");
                txt_edit.setText(txt_edS.replace(feedbackSubItemsMatchBad.desc,""));
            }
        }
    }
}
