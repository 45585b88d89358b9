package com.ralbevo.vipmobile.phone.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ralbevo.vipmobile.phone.R;

/**
 * One-time hint shown on the first visit to the class room: how the room's controls work. The
 * button closes it.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        findViewById(R.id.tv_tip_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
