/*
 * Shows one homework answer option as a text label plus a result icon. A caller sets the text with
 * setData, then marks the option with setOptionResult, which shows the icon and recolors the text.
 * All three constructors inflate the same layout into this LinearLayout.
 */
package com.ralbevo.vipmobile.phone.app.business.homework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;

public class QuesionListScoreView extends LinearLayout {

    private ImageView imageView;
    private TextView textViewOptionName;

    public QuesionListScoreView(Context context) {
        super(context);
        initUI();

    }

    public QuesionListScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public QuesionListScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Child views are looked up only outside the layout editor, so in edit mode both fields stay
     * null and setData and setOptionResult must not be called there.
     */
    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_homework_sorce_option, this);
        if (!isInEditMode()) {
            imageView = (ImageView) findViewById(R.id.imgQuesion);
            textViewOptionName = (TextView) findViewById(R.id.txtQuesionOption);
        }
    }

    public void setData(String optionName) {
        textViewOptionName.setText(optionName);
    }

    /**
     * true picks the correct icon and color, false the wrong ones. Either branch makes the icon
     * visible, and no method here hides it again.
     */
    public void setOptionResult(boolean trueOrWrong) {
        if (trueOrWrong) {
            imageView.setImageResource(R.drawable.homework_question_correct);
            imageView.setVisibility(VISIBLE);
            textViewOptionName.setTextColor(getContext().getResources().getColorStateList(R.color.homework_option_correct));
        } else {
            imageView.setImageResource(R.drawable.homework_question_wrong);
            imageView.setVisibility(VISIBLE);
            textViewOptionName.setTextColor(getContext().getResources().getColorStateList(R.color.homework_option_wrong));
        }
    }
}
