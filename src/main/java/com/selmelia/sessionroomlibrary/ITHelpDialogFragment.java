/*
 * Shows a full-screen IT-help chat that uses the same layout as the consultant chat. On creation
 * it adds a greeting from "IT" and keeps the text box disabled. Each IT message passed to addItMsg
 * turns the box on and focuses it. When the user picks a preset, it goes to the hosting activity,
 * cast to ItDataMsgListener, as a number id and English text. The same text is also added locally
 * under the user's name. setIsDemo must run before the view is created, because initAdapter reads
 * the values it stores.
 */
package com.selmelia.sessionroomlibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.selmelia.sessionroomlibrary.adapter.ITAdapter;
import com.selmelia.sessionroomlibrary.base.BaseFullDialogFragment;
import com.selmelia.sessionroomlibrary.listener.ITDataListener;
import com.selmelia.sessionroomlibrary.listener.ItDataMsgListener;
import com.selmelia.sessionroomlibrary.util.DateUtil;
import com.selmelia.sessionroomlibrary.util.KeyBoardUtil;
import com.selmelia.sessionroomlibrary.view.ChatAdapter;
import com.selmelia.sessionroommodule.Utils;

import java.util.ArrayList;

public class ITHelpDialogFragment extends BaseFullDialogFragment implements ITDataListener, AdapterView.OnItemClickListener {

    private View parentView;
    private ChatAdapter chatAdapter;
    private ListView chatListView;
    private ListView alwaysListView;
    private EditText chatEditText;
    private ArrayList<Utils.ChatMessage> dataList = new ArrayList<>();
    private boolean isDemo;
    private String[] itData;
    private String[] itDataId;
    private ITAdapter itAdapter;
    private String name;
    private String consultantNameText;
    private ItDataMsgListener sendMsgListener;

    /**
     * While this is null, addDefaultData adds the greeting. onItemClick also uses it as a scratch
     * value and sets it back to null.
     */
    private Utils.ChatMessage chatMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() must not be null here. ADJUST_RESIZE shrinks the window while the keyboard
        // is open, so the list and input stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        parentView = inflater.inflate(R.layout.layout_chat, null);
        initView();
        initData();
        initAdapter();
        initListener();
        // Runs after initAdapter so that show() has an adapter to notify. The greeting is added to
        // dataList even if show() skips the refresh.
        addDefaultData();
        sendMsgListener = (ItDataMsgListener) getActivity();
        return parentView;
    }

    private void addDefaultData() {
      if (chatMessage == null ){
          chatMessage  = new Utils().new ChatMessage("IT", DateUtil.getCurrentTimeInString(), getResources().getString(R.string.session_it_default),"");;
          dataList.add(chatMessage);
          show();
      }
    }

    private void initData() {
        itData = getActivity().getResources().getStringArray(R.array.talkToItArray);
        itDataId = getActivity().getResources().getStringArray(R.array.talkToItArrayID);
    }

    private void initAdapter() {
        chatAdapter = new ChatAdapter(getActivity(), dataList, consultantNameText);
        chatAdapter.setName(name);
        chatListView.setAdapter(chatAdapter);
        itAdapter = new ITAdapter(getActivity(), itData, itDataId, isDemo);
        alwaysListView.setAdapter(itAdapter);
    }

    private void initListener() {

        scrollToEnd();
        itAdapter.notifyDataSetChanged();
        alwaysListView.setSelection(0);
        alwaysListView.setOnItemClickListener(this);
        // Sends the trimmed text. The box is cleared only when the listener is set.
        KeyBoardUtil.setEnterKeyListener(chatEditText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendMsgListener != null ){
                    sendMsgListener.sendITMsg(chatEditText.getText().toString().trim());
                    chatEditText.setText("");
                }
            }
        });
        parentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Unlike the consultant chat, this tap does nothing while the preset list is hidden.
        chatEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alwaysListView.isShown()) {
                    //打开键盘
                    KeyBoardUtil.show(parentView);
                    //收起列表
                    alwaysListView.setVisibility(View.GONE);
                }
            }
        });
        chatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获取焦点时
                    if (alwaysListView.isShown()) {
                        //打开键盘
                        KeyBoardUtil.show(parentView);
                        //收起列表
                        alwaysListView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Closing the list here does not open the keyboard or focus the field, because input may
        // still be disabled.
        parentView.findViewById(R.id.iv_always).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alwaysListView.isShown()) {
                    //收起列表
                    alwaysListView.setVisibility(View.GONE);
                } else {
                    //收起键盘
                    KeyBoardUtil.hide(parentView);
                    //清除焦点
                    chatEditText.clearFocus();
                    //打开常用语
                    alwaysListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        chatListView = (ListView) parentView.findViewById(R.id.chatListView);
        alwaysListView = (ListView) parentView.findViewById(R.id.lv_always);
        chatEditText = (EditText) parentView.findViewById(R.id.chatEditText);
        chatEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        chatEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The box stays disabled until IT sends its first message through addItMsg.
        chatEditText.setEnabled(false);
    }

    @Override
    public void addItMsg(Utils.ChatMessage msg) {
        // Each IT message turns input on, opens the keyboard and moves focus to the field.
        if (dataList != null ) {
            dataList.add(msg);
            show();
            showEditText();
        }
    }

    /**
     * setFocusable and setFocusableInTouchMode come before requestFocus, so the focus request is
     * not refused.
     */
    private void showEditText() {
        chatEditText.setEnabled(true);
        KeyBoardUtil.show(parentView);
        chatEditText.setFocusable(true);
        chatEditText.setFocusableInTouchMode(true);
        chatEditText.requestFocus();
    }

    private void show(){
        if (getDialog() == null ) return;
        if (getDialog().isShowing()){
            chatAdapter.notifyDataSetChanged();
            scrollToEnd();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the English array. An empty entry stops the method before
        // anything is sent or shown.
        String data = getActivity().getResources().getStringArray(R.array.talkToItArrayEnglish)[position];
        if (TextUtils.isEmpty(data)) return;

        if (sendMsgListener != null ){
            // The send id must be a whole-number string, or Integer.parseInt throws
            // NumberFormatException.
            sendMsgListener.sendHelpMsgData(Integer.parseInt(itAdapter.getSendId(position)),data);
        }
        // The preset is echoed into the list under the user's name, so it appears without waiting
        // for a reply.
        chatMessage  = new Utils().new ChatMessage(name, DateUtil.getCurrentTimeInString(), data,"");;
        dataList.add(chatMessage);
        show();
        // Resetting to null means the greeting is added again if the view is rebuilt.
        chatMessage  = null;
        KeyBoardUtil.hide(parentView);
        alwaysListView.setVisibility(View.GONE);
    }

    /**
     * Call this before the view is created. initAdapter passes name and consultantNameText on, and
     * ITAdapter receives isDemo.
     */
    public void setIsDemo(boolean isDemo,String name,String consultantNameText) {
        this.isDemo = isDemo;
        this.name = name;
        this.consultantNameText = consultantNameText;
    }

    public void scrollToEnd() {
        // With the greeting alone the count is 1, so row 0 is selected.
        chatListView.setSelection(chatAdapter.getCount()-1);
    }

}
