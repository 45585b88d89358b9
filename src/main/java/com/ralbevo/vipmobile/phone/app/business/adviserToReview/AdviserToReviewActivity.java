/*
 * Shows a consultant's feedback on one class session. The consultant's name and photo come from
 * the launching intent; the comment text and five score rings come from a network fetch. onCreate
 * reads the intent extra and builds the views, and initFlux wires up a fresh creator and store.
 * Every onResume asks the creator to fetch feedback for the saved session serial. When the store
 * announces that data has arrived, loadConsultantFeedback copies the first feedback entry into the
 * views, and the back arrow in the title bar closes the screen.
 */
package com.ralbevo.vipmobile.phone.app.business.adviserToReview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackBodyData;
import com.ralbevo.vipmobile.phone.app.data.ConsultantFeedbackData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.RoundProgressView;
import com.ralbevo.vipmobile.phone.app.utils.ImageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, so the title-bar back arrow is handled in onClick by comparing
 * the clicked view.
 */
public class AdviserToReviewActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = AdviserToReviewActivity.class.getSimpleName();
    private final String[] grades = {"Fair", "Good", "Great", "Excellent", "Outstanding"};
    private ImageView iv_title_left;
    private AdviserToReviewCreator adviserToReviewCreator;
    private AdviserToReviewStore adviserToReviewStore;
    private RoundProgressView rpv_adviser_degree_of_participation, rpv_adviser_pronounce, rpv_adviser_understanding, rpv_adviser_creativity, rpv_adviser_fluency;
    private TextView tv_adviser_degree_of_participation, tv_adviser_pronounce, tv_adviser_understanding, tv_adviser_creativity, tv_adviser_fluency;
    private TextView tv_teacher_comment, tv_adviser_teacher_name;
    private LinearLayout ll_adviser;
    private SimpleDraweeView sdv_adviser_teacher_icon;
    /**
     * Copied from the intent extra in onCreate. sessionSn keys every feedback request, and the
     * other two fill the header in initView.
     */
    private String sessionSn, consultantName, consultantImg;

    /**
     * Builds a new creator on the shared Dispatcher.get() instance and registers it with
     * addCreator. It also builds a new AdviserToReviewStore, keeps it in a field for later reads,
     * and returns it as the only element of the store list.
     */
    @Override
    public ArrayList<Store> initFlux() {
        adviserToReviewCreator = AdviserToReviewCreator.get(Dispatcher.get());
        ArrayList<Store> stores = new ArrayList<Store>();
        adviserToReviewStore = new AdviserToReviewStore();
        stores.add(adviserToReviewStore);
        addCreator(adviserToReviewCreator);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adviser_to_review);
        // Precondition: the launching intent must carry a ConsultantFeedbackBodyData under this
        // exact key. If the extra is missing, getSerializableExtra returns null and the
        // getSessionSn call on the next line throws.
        ConsultantFeedbackBodyData consultantFeedbackBodyData = (ConsultantFeedbackBodyData) getIntent().getSerializableExtra("KEY_CONSULTANT_ADVISER_REVIEW");
        sessionSn = consultantFeedbackBodyData.getSessionSn();
        consultantName = consultantFeedbackBodyData.getConsultantName();
        consultantImg = consultantFeedbackBodyData.getConsultantImg();
        // initView has to run after the three fields are set, because it writes consultantName and
        // consultantImg straight into the header views.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is started on every resume, not just once in onCreate, so returning to this
        // screen requests the session's feedback again with the same sessionSn.
        adviserToReviewCreator.getConsultantFeeback(sessionSn);
    }

    /**
     * EventBus subscriber for the store's change event. It reads the data from the store field
     * rather than from the event, so it depends on the store having saved the data before it
     * emits.
     */
    @Subscribe
    public void loadConsultantFeedback(AdviserToReviewStore.ConsultantFeedbackEvent pEvent) {
        // Only the data-arrived status is handled; an event carrying any other status string
        // leaves the views unchanged.
        if (AdviserToReviewStore.ConsultantFeedbackEvent.EVENT_DATA_INIT_TO_UI.equals(pEvent.status)) {
            ConsultantFeedbackData consultantFeedbackData = adviserToReviewStore.getConsultantFeedbackData();
            // A null list, an empty list or a null first element skips every view update. Only
            // index 0 is shown: with two entries, the second is ignored.
            if (consultantFeedbackData.getData() != null && consultantFeedbackData.getData().size() > 0 && consultantFeedbackData.getData().get(0) != null) {
                ConsultantFeedbackData.Data data = consultantFeedbackData.getData().get(0);
                // The comment text is set before the score check, so feedback with no score object
                // still shows its message while ll_adviser keeps whatever visibility the layout
                // gave it.
                tv_teacher_comment.setText(data.getFeedbackMSG());
                if (data.getFeedbackScore() != null) {
                    // The score rings' container is revealed only when a score object is present.
                    ll_adviser.setVisibility(View.VISIBLE);
                    // Each category is null-checked on its own, so a missing category leaves its
                    // ring at its previous value while the others update.
                    if (data.getFeedbackScore().getParticipation() != null) {
                        ConsultantFeedbackData.Participation participation = data.getFeedbackScore().getParticipation();
                        rpv_adviser_degree_of_participation.setRoundProgress(participation.getValue());
                    }
                    if (data.getFeedbackScore().getPronunciation() != null) {
                        ConsultantFeedbackData.Pronunciation pronunciation = data.getFeedbackScore().getPronunciation();
                        rpv_adviser_pronounce.setRoundProgress(pronunciation.getValue());
                    }
                    // The comprehension score drives the ring named understanding.
                    if (data.getFeedbackScore().getComprehension() != null) {
                        ConsultantFeedbackData.Comprehension comprehension = data.getFeedbackScore().getComprehension();
                        rpv_adviser_understanding.setRoundProgress(comprehension.getValue());
                    }
                    if (data.getFeedbackScore().getCreativity() != null) {
                        ConsultantFeedbackData.Creativity creativity = data.getFeedbackScore().getCreativity();
                        rpv_adviser_creativity.setRoundProgress(creativity.getValue());
                    }
                    // The facility score drives the ring named fluency.
                    if (data.getFeedbackScore().getFacility() != null) {
                        ConsultantFeedbackData.Facility facility = data.getFeedbackScore().getFacility();
                        rpv_adviser_fluency.setRoundProgress(facility.getValue());
                    }
                }
            }
        }
    }

    /**
     * Looks up all views and fills the header. The title text and back arrow are searched inside
     * the shared title layout rl_public_title, not the whole window, so the ids must exist under
     * that layout.
     */
    private void initView() {
        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_public_title);
        TextView tv_title_center = (TextView) rlTitle.findViewById(R.id.tv_title_center);
        tv_adviser_teacher_name = (TextView) findViewById(R.id.tv_adviser_teacher_name);
        ll_adviser = (LinearLayout) findViewById(R.id.ll_adviser);
        iv_title_left = (ImageView) rlTitle.findViewById(R.id.iv_title_left);
        sdv_adviser_teacher_icon = (SimpleDraweeView) findViewById(R.id.sdv_adviser_teacher_icon);
        tv_teacher_comment = (TextView) findViewById(R.id.tv_teacher_comment);
        rpv_adviser_degree_of_participation = (RoundProgressView) findViewById(R.id.rpv_adviser_degree_of_participation);
        tv_adviser_degree_of_participation = (TextView) findViewById(R.id.tv_adviser_degree_of_participation);
        rpv_adviser_pronounce = (RoundProgressView) findViewById(R.id.rpv_adviser_pronounce);
        tv_adviser_pronounce = (TextView) findViewById(R.id.tv_adviser_pronounce);
        rpv_adviser_understanding = (RoundProgressView) findViewById(R.id.rpv_adviser_understanding);
        tv_adviser_understanding = (TextView) findViewById(R.id.tv_adviser_understanding);
        rpv_adviser_creativity = (RoundProgressView) findViewById(R.id.rpv_adviser_creativity);
        tv_adviser_creativity = (TextView) findViewById(R.id.tv_adviser_creativity);
        rpv_adviser_fluency = (RoundProgressView) findViewById(R.id.rpv_adviser_fluency);
        tv_adviser_fluency = (TextView) findViewById(R.id.tv_adviser_fluency);

        // Replaces the title bar's background with the gradient drawable.
        rlTitle.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ralbevo_main));
        tv_title_center.setText(getString(R.string.cap_consultant_feedback_title));
        tv_adviser_teacher_name.setText(consultantName);
        // ImageUtils loads the consultant picture URI from the intent into the Fresco drawee view.
        ImageUtils.loadImageView(sdv_adviser_teacher_icon, consultantImg);
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);
        iv_title_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference with the back-arrow view, the only view this listener is attached
        // to.
        if (v == iv_title_left) {
            finish();
        }
    }
}
