/*
 * Shows a private chat conversation in a list view, using the same chat_item row layout as the
 * group chat adapter but with no size cap. load swaps in the caller's list and redraws. clear then
 * empties whichever list is current. getView puts the current user's text messages on the right
 * and other senders' on the left, and hides both bubbles for anything else. Each method logs its
 * call through TraceLog.
 */
package com.selmelia.tutormeetplus.view.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelia.siena.UserInfo;
import com.selmelia.siena.wrapper.struct.ChatMessage;
import com.selmelia.tutormeetplus.R;
import com.ralbevo.androidcore.utils.TraceLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PrivateChatAdapter extends BaseAdapter {
    /**
     * After load this refers to the caller's own list, so changes made to it elsewhere show up on
     * the next redraw.
     */
    public List<ChatMessage> list;
    private Context context;
    private UserInfo userInfo;

    public PrivateChatAdapter(Context context, UserInfo userInfo) {
        this.context = context;
        this.userInfo = userInfo;
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than copying it.
     */
    public void load(List<ChatMessage> list) {
        TraceLog.i();
        this.list = list;

        notifyDataSetChanged();
    }

    /**
     * After load, this also empties the list the caller passed in.
     */
    public void clear() {
        TraceLog.i();
        if(list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        TraceLog.i();
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        TraceLog.i();
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        TraceLog.i();
        // Row ids are the row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TraceLog.i();
        // Reuses the recycled row when there is one. Padding is set only on a freshly inflated
        // row, which keeps it when recycled.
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

        // Time and name are set only when the timestamp is nonzero. Otherwise they are cleared.
        if(chatMessage.timestamp != 0) {
            String localTime;
            long timestamp = chatMessage.timestamp;
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(tz);
            localTime = sdf.format(timestamp);

            timeText.setText(localTime);
            userText.setText(chatMessage.name);
        } else {
            timeText.setText("");
            userText.setText("");
        }
        LinearLayout state = (LinearLayout) chatItem.findViewById(R.id.state);
        // Only "TEXT" messages update the message views. Other types hide both bubbles.
        if(chatMessage.msg != null && chatMessage.msg.type.equals("TEXT")){

            String msg = chatMessage.msg.content;
            // Drops everything up to and including the first "@]". For example, "[@Ann@]hi"
            // becomes "hi".
            if (msg.contains("[@") && msg.contains("@]")) {
                msg = msg.substring(msg.indexOf("@]") + 2);
            }
            // Messages whose sender equals the current user's id get the right-hand bubble, and
            // all others get the left-hand one.
            if(chatMessage.sender.equals(userInfo.userId)) {
                state.setGravity(Gravity.RIGHT);
                myChatText.setText(msg);
                myChatText.setVisibility(View.VISIBLE);
                chatText.setVisibility(View.GONE);
            } else {
                state.setGravity(Gravity.LEFT);
                chatText.setText(msg);
                myChatText.setVisibility(View.GONE);
                chatText.setVisibility(View.VISIBLE);
            }
        } else {
            // The text in both bubbles is left as it was. Only their visibility changes.
            myChatText.setVisibility(View.GONE);
            chatText.setVisibility(View.GONE);
        }
        return chatItem;
    }

}
