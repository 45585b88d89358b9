/*
 * Builds the list of common problems in code. It creates one clickable row per entry in the title
 * array, followed by a divider line after each row. Each row stores its index as a view tag. A tap
 * logs a tracking event with that row's title and starts CommonProblemActivity with the index as
 * the "tag" extra. That index then selects the matching title, body and image in
 * CommonProblemFragment, so the arrays must line up.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DimensionUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;

public class WonderActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLinerLayoutParent;
    private String[] problem_titles;
    private String[] problem_titles_pre;

    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonder);
        ImageView mImg_Back = (ImageView) findViewById(R.id.iv_back);
        mImg_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WonderActivity.this.finish();
            }
        });
        Resources mCommon_res = getResources();
        problem_titles = mCommon_res.getStringArray(R.array.title);
        // The title_pre array needs at least as many entries as the title array, because addView
        // indexes both by the same i.
        problem_titles_pre = mCommon_res.getStringArray(R.array.title_pre);
        mLinerLayoutParent = (LinearLayout) findViewById(R.id.ll_parent);
        // Each pass adds a row and then a divider, so n titles give 2n children, and the last row
        // also gets a divider.
        for (int i = 0; i < problem_titles.length; i++) {
            mLinerLayoutParent.addView(addView(i));
            mLinerLayoutParent.addView(addViewContext());
        }
    }

    private View addViewContext() {
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(this, 1));
        vlp.setMargins(DimensionUtils.dp2px(this, 20), 0, 0, 0);
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#d3d2d2"));
        view.setLayoutParams(vlp);
        return view;
    }

    /**
     * Builds one 52dp row holding two text views: a prefix from title_pre at a 21dp left margin,
     * and a title at 55dp left and 22dp right.
     */
    private View addView(int i) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(this, 52));
        lp.gravity = Gravity.CENTER_VERTICAL;
        RelativeLayout view = new RelativeLayout(this);
        view.setLayoutParams(lp);
        view.setOnClickListener(this);
        // The index is boxed into an Integer tag, and onClick casts it back to find the title and
        // the problem to open.
        view.setTag(i);
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        vlp.setMargins(DimensionUtils.dp2px(this, 21), 0, 0, 0);
        vlp.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams vlp_titles = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        vlp_titles.addRule(RelativeLayout.CENTER_VERTICAL);
        vlp_titles.setMargins(DimensionUtils.dp2px(this, 55), 0, DimensionUtils.dp2px(this, 22), 0);
        TextView tv_titles_pre = new TextView(this);
        TextView tv_titles = new TextView(this);
        tv_titles_pre.setLayoutParams(vlp);
        tv_titles.setLayoutParams(vlp_titles);
        tv_titles_pre.setText(problem_titles_pre[i]);
        tv_titles_pre.setTextSize(15);
        tv_titles_pre.setTextColor(Color.parseColor("#505050"));
        tv_titles.setText(problem_titles[i]);
        tv_titles.setTextColor(Color.parseColor("#505050"));
        tv_titles.setTextSize(15);
        // The title is kept to one line and cut with an ellipsis at the end, so long titles never
        // grow past the 52dp row height.
        tv_titles.setSingleLine(true);
        tv_titles.setEllipsize(TextUtils.TruncateAt.END);
        view.addView(tv_titles_pre);
        view.addView(tv_titles);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tracking event records the tapped row's title, looked up by the same index the
        // intent carries.
        TrackUtils.customTrack(this, "你可能想知道", "进入问题", "标题", problem_titles[(Integer) v.getTag()]);
        Intent intent = new Intent(WonderActivity.this, CommonProblemActivity.class);
        // The index travels as the "tag" extra that CommonProblemActivity reads. For example,
        // tapping the third row sends 2, and the detail screen's heading then shows 3.
        intent.putExtra("tag", ((Integer) v.getTag()).intValue());
        startActivity(intent);
    }
}
