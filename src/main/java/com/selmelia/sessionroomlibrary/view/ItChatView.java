/*
 * Floating IT chat widget. A head icon with an unread badge sits above a popup that holds a
 * message list, an input field and buttons. Incoming messages always go into the list. While the
 * popup is hidden, each one also bumps the badge and reveals the head icon, and opening the popup
 * clears the count. Sending requires a Connection set through setConnection and non-blank input.
 * The text is passed to that Connection and the field is then cleared.
 */
package com.selmelia.sessionroomlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmelia.sessionroomlibrary.R;
import com.selmelia.sessionroomlibrary.base.BaseUtils;
import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroommodule.Connection;
import com.selmelia.sessionroommodule.Utils;

import java.util.ArrayList;

public class ItChatView extends LinearLayout implements View.OnClickListener {

    String TAG = "ItChatView";
    public ListView chatListView;
    ImageView chatHead;
    ImageButton closeButton, narrowButton;
    Button submitButton;
    public ChatAdapter chatAdapter;
    EditText chatEditText;
    LinearLayout.LayoutParams chatHeadParams, popupViewParams;
    BadgeView chatHeadBadgeView;
    View popupView;
    /**
     * Null until setConnection is called; until then sendMsg does nothing.
     */
    private Connection connection;
    /**
     * True only while the popup is visible. addItMsg reads it to decide whether to count a message
     * as unread.
     */
    boolean isShowList = false;
    Context context;
    /**
     * Unread messages since the popup was last opened; it is shown as the badge text.
     */
    int noticeCount;


    public ItChatView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ItChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ItChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void setConnection(Connection conn) {
        connection = conn;
    }

    /**
     * Adds the head icon and then the popup below it in a vertical stack aligned right. Both start
     * hidden, so nothing shows until the first hidden-time message calls addNotice.
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);


        chatHead = new ImageView(context);
        chatHead.setOnClickListener(this);

        int margin = BaseUtils.convertDpToPixelInteger(3, context);
        chatHead.setPadding(0, margin, 0, 0);
        chatHead.setImageResource(R.drawable.sessionroom_icon_talktoit);

        chatHeadParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(chatHead, chatHeadParams);


        chatHeadBadgeView = new BadgeView(context, chatHead);
        chatHeadBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        chatHeadBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff001f"));


        popupView = LayoutInflater.from(context).inflate(R.layout.layout_it_chat, null);

        closeButton = (ImageButton) popupView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);

        narrowButton = (ImageButton) popupView.findViewById(R.id.narrowButton);
        narrowButton.setOnClickListener(this);

        submitButton = (Button) popupView.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);

        chatEditText = (EditText) popupView.findViewById(R.id.chatEditText);
        chatListView = (ListView) popupView.findViewById(R.id.chatListView);


        chatAdapter = new ChatAdapter(context);
        // Gives the adapter a list from the start, so it never has to create one lazily.
        chatAdapter.setData(new ArrayList<Utils.ChatMessage>());
        chatListView.setAdapter(chatAdapter);

        addView(popupView);
        dismissChat();
        chatHead.setVisibility(GONE);
    }


    private void showChat() {
        isShowList = true;
        popupView.setVisibility(VISIBLE);
        clearNotice();
    }

    private void dismissChat() {
        isShowList = false;
        popupView.setVisibility(GONE);
    }

    /**
     * The message is always appended. The badge is updated only when the popup is closed.
     */
    public void addItMsg(final Utils.ChatMessage msg) {
        LogUtil.d(TAG, "addItMsg" + msg.msg);
        chatAdapter.addData(msg, isShowList);
        if (!isShowList) {
            addNotice();
        }
    }

    /**
     * Increments first and then displays the count, so two messages arriving while closed show
     * "2". It also makes a hidden head icon visible again.
     */
    public void addNotice() {
        LogUtil.d(TAG, "showChatBadge" + noticeCount);
        noticeCount++;

        chatHead.setVisibility(VISIBLE);
        chatHeadBadgeView.setText(noticeCount + "");
        chatHeadBadgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        chatHeadBadgeView.show();
    }


    /**
     * Called whenever the popup opens, resetting the count so the next closed-time message shows
     * "1".
     */
    public void clearNotice() {
        noticeCount = 0;
        chatHeadBadgeView.setText("0");
        chatHeadBadgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        chatHeadBadgeView.hide();
    }

    @Override
    public void onClick(View v) {
        // Tapping the head toggles the popup open or closed.
        if (v == chatHead) {
            LogUtil.d(TAG, "chatHead click");
            if (!isShowList) {
                showChat();
            } else {
                dismissChat();
            }
        } else if (v == narrowButton) {
            LogUtil.d(TAG, "narrowButton click");
            dismissChat();
        } else if (v == closeButton) {
            LogUtil.d(TAG, "closeButton click");
            dismissChat();
            chatHead.setVisibility(GONE);
        } else if (v == submitButton) {
            LogUtil.d(TAG, "submitButton click");
            sendMsg();

        }
    }

    private void sendMsg() {
        // Input that is blank after trimming is ignored and left in the field. Otherwise the
        // untrimmed text is sent and the field is cleared.
        if (connection != null && chatEditText.getText().toString().trim().length() > 0) {
            LogUtil.d(TAG, "sendTalkToIT :" + chatEditText.getText().toString());
            connection.sendTalkToIT(chatEditText.getText().toString());
            chatEditText.setText("");
        }
    }

}
