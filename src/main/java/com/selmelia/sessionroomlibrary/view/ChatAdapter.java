/*
 * List adapter that draws chat messages as bubbles in a ListView. Messages are kept in one list
 * that can be appended to, replaced or emptied, and each change calls notifyDataSetChanged so the
 * rows redraw. getView styles each row by sender. A message whose name equals the name from
 * setName goes on the right in the own-message bubble. Others go on the left with a one-letter
 * badge whose background marks the consultant, the name "IT", or anyone else. A leading mention
 * block is stripped from the text before display.
 */
package com.selmelia.sessionroomlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.R;
import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroommodule.Utils;

import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {

	/**
	 * Null until setData or the first addData, and getCount treats that as zero rows. setData
	 * stores the caller's list itself, so later edits to that list show after the next notify.
	 */
	public ArrayList<Utils.ChatMessage> chatMessagesList;
	LayoutInflater layoutInflater;
	String clientSn = "";
	/**
	 * Compared with each message's name to decide whether the row is drawn as the user's own
	 * message.
	 */
	String name = "";
	Context context;
	/**
	 * Messages whose name equals this get the teacher badge and bubble. It stays null when the
	 * one-argument constructor is used.
	 */
	String consultantNameText;
	/**
	 * When true, sender names are drawn in grey.
	 */
	boolean fromVideo;

	public ChatAdapter(Context context) {
		LogUtil.d("chat", "ChatAdapter");
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ChatAdapter(Context context, String consultantNameText) {
		this.context = context;
		this.consultantNameText = consultantNameText;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ChatAdapter(Context context, String consultantNameText, boolean fromVideo) {
		this.context = context;
		this.consultantNameText = consultantNameText;
		this.fromVideo = fromVideo;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ChatAdapter(Context con,
					   ArrayList<Utils.ChatMessage> chatMessagesList, String consultantNameText) {
		context = con;
		this.consultantNameText = consultantNameText;
		this.chatMessagesList = chatMessagesList;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setClientSn(String sn) {
		clientSn = sn;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Creates the list on first use, so adding works even if setData was never called.
	 */
	public void addData(Utils.ChatMessage chatMessages) {
		LogUtil.d("chat", "addData=" + chatMessages.name);
		LogUtil.d("chat", "addData=" + chatMessages.msg);
		if (chatMessagesList == null) {
			chatMessagesList = new ArrayList<Utils.ChatMessage>();
			LogUtil.d("chat", "addData new ArrayList");
		}
		chatMessagesList.add(chatMessages);
		notifyDataSetChanged();
	}

	/**
	 * Appends exactly like the one-argument addData.
	 */
	public void addData(Utils.ChatMessage chatMessages, boolean showChatBadge) {
		LogUtil.d("chat", "addData=" + chatMessages.name);
		LogUtil.d("chat", "addData=" + chatMessages.msg);
		if (chatMessagesList == null) {
			chatMessagesList = new ArrayList<>();
			LogUtil.d("chat", "addData new ArrayList");
		}
		chatMessagesList.add(chatMessages);
		notifyDataSetChanged();
	}

	/**
	 * The argument must not be null, because its size is logged before it is stored.
	 */
	public void setData(ArrayList<Utils.ChatMessage> chatMessages) {
		LogUtil.d("chat", "setData=" + chatMessages.size());
		this.chatMessagesList = chatMessages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A missing list is reported as an empty one, so the ListView shows nothing rather than
		// failing.
		return chatMessagesList == null ? 0 : chatMessagesList.size();
	}

	@Override
	public Object getItem(int i) {
		return chatMessagesList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * removeAll with the list itself empties it but keeps the same list object, so a list shared
	 * through setData is emptied too.
	 */
	public void clearData() {
		if (chatMessagesList != null) {
			chatMessagesList.removeAll(chatMessagesList);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		LogUtil.d("chat", "getView=" + i);
		View itemView = null;
		// Reuses the recycled row when the ListView offers one. Every visibility and text below is
		// therefore set on each call, so state left over from the row's previous message is
		// overwritten.
		RelativeLayout chatItem = (RelativeLayout) view;
		TextView userText, chatText, timeText, myChatText, tv_flavor;
		CircleImageView iconImageView;
		if (chatItem == null) {
			chatItem = (RelativeLayout) layoutInflater.inflate(
					R.layout.chat_item, null);
		}

		userText = (TextView) chatItem.findViewById(R.id.userText);
		chatText = (TextView) chatItem.findViewById(R.id.chatText);
		timeText = (TextView) chatItem.findViewById(R.id.timeText);
		myChatText = (TextView) chatItem.findViewById(R.id.myChatText);
		tv_flavor = (TextView) chatItem.findViewById(R.id.tv_flavor);

		iconImageView = (CircleImageView) chatItem
				.findViewById(R.id.iconImageView);

		Utils.ChatMessage chatMessages = chatMessagesList.get(i);

		// Names longer than one character get a badge showing their first letter, for example
		// "Alice" shows "A". Shorter names hide the badge but keep its space. The name and msg
		// fields must not be null.
		if (chatMessages.name.length() > 1) {
			tv_flavor.setVisibility(View.VISIBLE);
			// The consultant check comes first, so a consultant whose name is "IT" still gets the
			// teacher styling.
			if (chatMessages.name.equals(consultantNameText)) {
				tv_flavor.setBackgroundResource(R.drawable.chat_teacher_flavor_bg);
				tv_flavor.setText(chatMessages.name.substring(0, 1));
				chatText.setBackgroundResource(R.drawable.teacher_chat);
			} else if ("IT".equals(chatMessages.name)) {
				tv_flavor.setBackgroundResource(R.drawable.chat_teacher_flavor_bg);
				// For "IT", the whole name is shown in the badge instead of one letter.
				tv_flavor.setText(chatMessages.name);
				chatText.setBackgroundResource(R.drawable.sessionroom_bg_chat_left);
			} else {
				tv_flavor.setBackgroundResource(R.drawable.member_flavor_bg);
				tv_flavor.setText(chatMessages.name.substring(0, 1));
				chatText.setBackgroundResource(R.drawable.sessionroom_bg_chat_left);
			}
		} else {
			tv_flavor.setVisibility(View.INVISIBLE);
		}

		userText.setText(chatMessages.name);
		if (fromVideo) {
			userText.setTextColor(Color.parseColor("#a9a9a9"));
		}
		timeText.setText(chatMessages.time);

		LinearLayout state = (LinearLayout) chatItem.findViewById(R.id.state);
		LogUtil.d("chat", "name=" + chatMessages.name);
		// strip the "[@...@]" mention prefix from the message text
		String filterMsg = chatMessages.msg;
		// Keeps only the text after the first "@]". For example, "[@Bob@]hello" has "@]" at index
		// 5, so the cut starts at 7 and gives "hello".
		if (filterMsg.contains("[@") && filterMsg.contains("@]")) {
			filterMsg = filterMsg.substring(filterMsg.indexOf("@]") + 2);
		}
		// Own messages are right-aligned with the own bubble and the icon. Their name label and
		// badge are hidden.
		if (chatMessages.name.equals(name)) {
			userText.setVisibility(View.INVISIBLE);
			state.setGravity(Gravity.RIGHT);
			myChatText.setText(filterMsg);
			tv_flavor.setVisibility(View.GONE);
			myChatText.setVisibility(View.VISIBLE);
			iconImageView.setVisibility(View.VISIBLE);
			chatText.setVisibility(View.GONE);
		} else {
			userText.setVisibility(View.VISIBLE);
			state.setGravity(Gravity.LEFT);
			chatText.setText(filterMsg);
			// Badge visibility is set again here because an own-message row recycled into this
			// position would still have its badge GONE.
			tv_flavor.setVisibility(chatMessages.name.length() > 1 ? View.VISIBLE : View.INVISIBLE);
			myChatText.setVisibility(View.GONE);
			iconImageView.setVisibility(View.GONE);
			chatText.setVisibility(View.VISIBLE);
		}

		itemView = chatItem;
		return itemView;
	}
}
