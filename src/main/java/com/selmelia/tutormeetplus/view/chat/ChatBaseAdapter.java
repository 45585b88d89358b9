/*
 * Backs a chat list view with a queue of chat messages capped at MAX_LIMIT, and builds one
 * chat_item row per message. addDatas appends batches into the LimitQueue, which drops the oldest
 * entries once the cap is passed, then redraws. clear empties the same queue. getView sorts each
 * message into one of three kinds: the user's own text bubble on the right, a consultant-help
 * request whose text is looked up in the list given to setConsultantHelps, or a text bubble from
 * others on the left. It then hides the row if the sender id contains any entry of hiddenUsers.
 * Rows are recycled, so each branch sets the visibility of the views it uses instead of relying on
 * what was inflated.
 */
package com.selmelia.tutormeetplus.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelia.siena.SienaConfig;
import com.selmelia.siena.UserInfo;
import com.selmelia.siena.util.HelperInfoUtils.HelpItemInfo;
import com.selmelia.siena.wrapper.struct.ChatMessage;
import com.selmelia.tutormeetplus.R;
import com.selmelia.tutormeetplus.data.LimitQueue;
import com.ralbevo.androidcore.utils.TraceLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ChatBaseAdapter extends BaseAdapter {

    /**
     * With MAX_LIMIT 400 and MAX_RELEASE_SIZE 250, the 401st message drops the 250 oldest,
     * leaving 151.
     */
    public final static int MAX_LIMIT = 400;
    public final static int MAX_RELEASE_SIZE = 250;

    /**
     * The backing queue, which setListData can replace with a caller's queue.
     */
    private LimitQueue<ChatMessage> list;
    private List<HelpItemInfo> consultantHelps;
    /**
     * Entries are matched as substrings of sender ids in getView, and a match collapses the whole
     * row.
     */
    private List<String> hiddenUsers;
    private Context context;
    private UserInfo userInfo;
    private String conName;

    public ChatBaseAdapter(Context context, UserInfo userInfo) {
        this.context = context;
        this.userInfo = userInfo;
        list = new LimitQueue<>(MAX_LIMIT, MAX_RELEASE_SIZE);
        hiddenUsers = new ArrayList<String>();
    }


    public ChatBaseAdapter(Context context, UserInfo userInfo, String consultantName) {
        this.context = context;
        this.userInfo = userInfo;
        list = new LimitQueue<>(MAX_LIMIT, MAX_RELEASE_SIZE);
        hiddenUsers = new ArrayList<String>();
        conName = consultantName;
    }

    /**
     * The whole batch is appended before trimming, so trimming happens once. For example, 390
     * stored plus 20 new gives 410, which is above 400, so the 250 oldest are polled and 160
     * remain.
     */
    public void addDatas(List<ChatMessage> addChatList) {
        if(list == null) {
            list = new LimitQueue<>(MAX_LIMIT, MAX_RELEASE_SIZE);
        }

        list.addAll(addChatList);
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and the current queue is kept. The view is not notified here, so
     * the caller must trigger the redraw.
     */
    public void setListData(LimitQueue chatList){
        if (chatList!=null){
            this.list =chatList;
        }
    }

    public void clear() {
        if(list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its padding, so padding is applied only when a fresh row is
        // inflated.
        RelativeLayout chatItem = (RelativeLayout) convertView;
        if(chatItem==null) {
            chatItem = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.chat_item, null); //give view
            chatItem.setPadding(9, 2, 9, 15);
        }
        ChatMessage chatMessage = list.get(position);
        TextView userText = (TextView) chatItem.findViewById(R.id.userText);
        TextView chatText = (TextView) chatItem.findViewById(R.id.chatText);
        TextView timeText = (TextView) chatItem.findViewById(R.id.timeText);
        TextView myChatText = (TextView) chatItem.findViewById(R.id.myChatText);
        TextView tv_flavor = (TextView) chatItem.findViewById(R.id.tv_flavor);
        ImageView iconImageView = (ImageView) chatItem.findViewById(R.id.iconImageView);

        // The badge shows the first character of the name for coordinators and other senders, and
        // the full name for IT. Coordinators get teacher-styled backgrounds. substring(0, 1) runs
        // only after the emptiness check, so the name has at least one character.
        if(!TextUtils.isEmpty(chatMessage.name)) {
            tv_flavor.setVisibility(View.VISIBLE);
            if(SienaConfig.ROLE_COORDINATOR.equals(chatMessage.role)){
                tv_flavor.setBackgroundResource(R.drawable.chat_teacher_flavor_bg);
                tv_flavor.setText(chatMessage.name.substring(0, 1));
                chatText.setBackgroundResource(R.drawable.teacher_chat);
            } else if(SienaConfig.ROLE_IT.equals(chatMessage.role)){
                tv_flavor.setBackgroundResource(R.drawable.chat_teacher_flavor_bg);
                tv_flavor.setText(chatMessage.name);
                chatText.setBackgroundResource(R.drawable.sessionroom_bg_chat_left);
            } else {
                tv_flavor.setBackgroundResource(R.drawable.member_flavor_bg);
                tv_flavor.setText(chatMessage.name.substring(0, 1));
                chatText.setBackgroundResource(R.drawable.sessionroom_bg_chat_left);
            }
        } else{
            tv_flavor.setVisibility(View.INVISIBLE);
        }

        // Formats the millisecond timestamp as HH:mm:ss in the device's default time zone. For
        // example, a timestamp of 0 shows 00:00:00 on a UTC device.
        String localTime = null;
        long timestamp = chatMessage.timestamp;
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(tz);
        localTime = sdf.format(timestamp);
        timeText.setText(localTime);
        if(!TextUtils.isEmpty(chatMessage.name)) {
            userText.setText(chatMessage.name);
        } else {
            userText.setText("");
        }
        LinearLayout state = (LinearLayout) chatItem.findViewById(R.id.state);
        if(chatMessage.msg != null && !TextUtils.isEmpty(chatMessage.msg.content)) {

            String msg = chatMessage.msg.content;
            // Strips a mention prefix up to and including the first "@]". For example,
            // "[@Ann@]hello" becomes "hello".
            if (msg.contains("[@") && msg.contains("@]")) {
                msg = msg.substring(msg.indexOf("@]") + 2);
            }

            // A message whose sender equals the current user's id is drawn on the right with the
            // icon, and the badge is hidden.
            if(!TextUtils.isEmpty(chatMessage.sender) && chatMessage.sender.equals(userInfo.userId)) {
                state.setGravity(Gravity.RIGHT);
                myChatText.setText(msg);
                myChatText.setVisibility(View.VISIBLE);
                chatText.setVisibility(View.GONE);
                tv_flavor.setVisibility(View.GONE);
                iconImageView.setVisibility(View.VISIBLE);
            } else {
                state.setGravity(Gravity.LEFT);
                chatText.setText(msg);
                myChatText.setVisibility(View.GONE);
                chatText.setVisibility(View.VISIBLE);
                tv_flavor.setVisibility(TextUtils.isEmpty(chatMessage.name) ? View.INVISIBLE : View.VISIBLE);
                iconImageView.setVisibility(View.GONE);
            }
        } else if (chatMessage.resource!=null && chatMessage.resource.type.equals("TO_CONSULTANT")){
            String id		= chatMessage.resource.id;
            String msg      = findMsgById(id);
            userText.setText(context.getString(R.string.to_consultant));
            state.setGravity(Gravity.RIGHT);
            myChatText.setText(msg);
            myChatText.setVisibility(View.VISIBLE);
            chatText.setVisibility(View.GONE);
            tv_flavor.setVisibility(View.GONE);
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            // Neither text nor consultant request: both bubbles are cleared and hidden so a
            // recycled row shows no earlier text.
            state.setGravity(Gravity.LEFT);
            chatText.setText("");
            myChatText.setText("");
            myChatText.setVisibility(View.GONE);
            chatText.setVisibility(View.GONE);
            iconImageView.setVisibility(View.GONE);
        }
        // The row is made visible again first, because a recycled view may have been hidden for
        // another message.
        chatItem.setVisibility(View.VISIBLE);
        state.setVisibility(View.VISIBLE);
        if(hiddenUsers.size() > 0) {
            for(String user : hiddenUsers) {
                // The match is substring-based, so a hidden entry "u1" also hides a sender "u12".
                if (!TextUtils.isEmpty(chatMessage.sender) && chatMessage.sender.contains(user)) {
                    chatItem.setVisibility(View.GONE);
                    state.setVisibility(View.GONE);
                    chatText.setVisibility(View.GONE);
                    myChatText.setVisibility(View.GONE);
                }
            }
        }

        return chatItem;
    }

    public void setConsultantHelps(List<HelpItemInfo> consultantHelps) {
        TraceLog.i();
        this.consultantHelps = consultantHelps;
    }

    /**
     * Scans every help item, comparing the id string to String.valueOf of the item id. The last
     * match wins. Returns "" when no helps are set, the id is empty, or nothing matches.
     */
    private String findMsgById(String id) {
        String msg = "";
        TraceLog.i();
        if(consultantHelps!= null && !TextUtils.isEmpty(id)){
            for(HelpItemInfo helpItemInfo : consultantHelps){
                if(id.equals(String.valueOf(helpItemInfo.id))){
                    msg = helpItemInfo.itemName;
                }
            }
            TraceLog.d(msg);
        }
        return msg;
    }

}
