/*
 * Hosts a single problem-detail screen. It reads the problem index from the launching intent and
 * passes it, under the key tagId, to a CommonProblemFragment that fills the frame_problem
 * container.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import android.os.Bundle;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;

import java.util.ArrayList;

public class CommonProblemActivity extends BaseActivity {
    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "tag" extra defaults to 0, which opens the first problem.
        int tagid = getIntent().getIntExtra("tag", 0);
        setContentView(R.layout.activity_commonproblem);
        CommonProblemFragment commonProblemFragment = new CommonProblemFragment();
        Bundle bundle = new Bundle();
        // The key changes from "tag" to "tagId" because the fragment reads "tagId".
        bundle.putInt("tagId", tagid);
        commonProblemFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_problem, commonProblemFragment).commit();
    }
}
