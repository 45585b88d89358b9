/*
 * Shows one common problem, chosen by the tagId argument. The index picks the title, body, header
 * image and a numbered heading. onCreate loads the title and body string arrays, and onCreateView
 * reads the index and calls initView, which fills the views. The index must be valid in the title
 * array, the body array and the nine-entry image array. Only index 5 shows an extra underlined
 * website line.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class CommonProblemFragment extends BaseFragment {
    /**
     * Index 5 is the only problem that shows the website TextView. Every other index hides it.
     */
    private int TAG_DCGS = 5;// problem page that shows the website link
    private TextView tv_title;
    private TextView tv_problem_jp_website;
    private TextView tv_body;
    private String[] tv_title1;
    private String[] tv_body1;
    private Bundle arguments;
    private int tagId;
    /**
     * The image array is indexed by tagId, like the string arrays, so it needs one drawable per
     * problem.
     */
    private int[] img_Titles = {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5,
            R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9};

    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arrays are loaded here because onCreate runs before onCreateView, so initView can
        // index them.
        Resources mCommon_res = getResources();
        tv_title1 = mCommon_res.getStringArray(R.array.title);
        tv_body1 = mCommon_res.getStringArray(R.array.body);
    }

    @Override
    protected void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        // This index comes from CommonProblemActivity, and it defaults to 0 when the key is
        // absent.
        tagId = arguments.getInt("tagId", 0);
        View view = inflater.inflate(R.layout.fr_commom_problem, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView img_Title = (ImageView) view.findViewById(R.id.img_problem_title);
        TextView textView_Title = (TextView) view.findViewById(R.id.textView_problem);
        tv_problem_jp_website = (TextView) view.findViewById(R.id.tv_problem_jp_website);
        tv_title = (TextView) view.findViewById(R.id.tv_problem_title);
        tv_body = (TextView) view.findViewById(R.id.tv_problem_body);
        tv_title.setText(tv_title1[tagId]);
        tv_body.setText(tv_body1[tagId]);
        if (tagId == TAG_DCGS) {
            tv_problem_jp_website.setVisibility(View.VISIBLE);
            // In the CN setting the website text is replaced with the CN string. Otherwise the
            // layout's own text is kept and only the underline is applied.
            if (SettingUtils.isCN(getContext())) {
                tv_problem_jp_website.setText(R.string.cap_person_center_website_cn);
                tv_problem_jp_website.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tv_problem_jp_website.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            tv_problem_jp_website.setVisibility(View.GONE);
        }
        img_Title.setImageResource(img_Titles[tagId]);
        // The heading shows a one-based number: a tagId of 0 is formatted as 1, and 5 as 6.
        textView_Title.setText(String.format(getString(R.string.center_common_home_title), tagId + 1));
        ImageView mImg_Back = (ImageView) view.findViewById(R.id.iv_back);
        mImg_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity, not just this fragment, because the fragment
                // is the activity's only content.
                getActivity().finish();
            }
        });
    }

}
