package com.ralbevo.vipmobile.phone.app.business.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;

/**
 * Short notice of the device check, shown as soon as it is built; the caller sets the text and
 * dismisses it.
 */
public class DeviceDialog extends Dialog {

    private TextView tv_device_msg;

    public DeviceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_device);
        tv_device_msg = (TextView) findViewById(R.id.tv_device_msg);
        show();
    }

    public void setMessage(String message) {
        tv_device_msg.setText(message);
    }
}
