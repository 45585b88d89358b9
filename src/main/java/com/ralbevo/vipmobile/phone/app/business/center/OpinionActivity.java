/*
 * Collects free-text feedback and submits it through the flux flow. initFlux builds a
 * CenterCreator bound to the dispatcher and registers a SubmitStore. A submit click sends
 * non-empty text through the creator. The store's change event arrives in the subscribed handler,
 * which closes the screen when the response code is 100000.
 */
package com.ralbevo.vipmobile.phone.app.business.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.PersonalSubmitDate;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class OpinionActivity extends BaseActivity implements View.OnClickListener {


    private EditText mEdt_opinion;
    private SubmitStore submitStore;
    private CenterCreator centerCreator;

    @Override
    public ArrayList<Store> initFlux() {
        // The creator is created here so that it is ready before any submit click calls it.
        centerCreator = CenterCreator.get(this.getDispatcher());
        ArrayList<Store> stores = new ArrayList<>();
        // This store instance is the one the subscriber reads its response from, so it must be the
        // instance registered in the returned list.
        submitStore = new SubmitStore();
        stores.add(submitStore);
        addCreator(centerCreator);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        initView();
    }

    private void initView() {
        mEdt_opinion = (EditText) findViewById(R.id.edt_opinion);
        Button mBut_Submint = (Button) findViewById(R.id.but_submit);
        mBut_Submint.setOnClickListener(this);
        ImageView mImg_Back = (ImageView) findViewById(R.id.iv_back);
        mImg_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_submit:
                // The text is trimmed first, so input made only of whitespace counts as empty and
                // shows the tip dialog instead of submitting.
                String opinion = mEdt_opinion.getText().toString().trim();
                if (TextUtils.isEmpty(opinion)) {
                    DialogUtils.showConfirmDialog(this, getResources().getString(R.string.setting_opinion_tip), null, null);

                } else {
                    centerCreator.submitData(opinion);
                }
                break;
        }
    }


    /**
     * This handler receives SubmitStore's change events through EventBus.
     */
    @Subscribe
    public void onSubscribeClassInfoActionEvent(SubmitStore.SubmitChangeEvent storeChangeEvent) {
        if (storeChangeEvent.status == "event_success") {
            PersonalSubmitDate data = submitStore.getData();
            // Only code 100000 closes the screen. Any other code leaves the typed text in place.
            if(data.getCode()==100000){
                finish();
            }
        }
    }

}
