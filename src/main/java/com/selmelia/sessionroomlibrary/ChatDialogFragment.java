/*
 * Shows a full-screen chat with the consultant. The dialog has a message list fed from dataList, a
 * text box, and a list of preset phrases that can be shown or hidden. onCreateView runs initView,
 * initData, initAdapter and initListener in that order, because each step uses fields that the
 * step before it filled. Incoming messages arrive through the ChatDataListener methods. These
 * change dataList and refresh the list only while the dialog is showing. Typed text and chosen
 * presets go out through the hosting activity, cast to SendDataMsgListener.
 */
package com.selmelia.sessionroomlibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.selmelia.sessionroomlibrary.adapter.ITAdapter;
import com.selmelia.sessionroomlibrary.base.BaseFullDialogFragment;
import com.selmelia.sessionroomlibrary.listener.ChatDataListener;
import com.selmelia.sessionroomlibrary.listener.SendDataMsgListener;
import com.selmelia.sessionroomlibrary.util.KeyBoardUtil;
import com.selmelia.sessionroomlibrary.view.ChatAdapter;
import com.selmelia.sessionroommodule.Utils;

import java.util.ArrayList;

public class ChatDialogFragment extends BaseFullDialogFragment implements ChatDataListener, AdapterView.OnItemClickListener {

    private View parentView;
    private ChatAdapter chatAdapter;
    private ITAdapter itAdapter;
    private ListView chatListView;
    private ListView alwaysListView;
    private EditText chatEditText;
    private SendDataMsgListener sendMsgListener;
    private String[] itData;
    private String[] itDataId;
    private ArrayList<Utils.ChatMessage> dataList = new ArrayList<>();
    private String clientSn;
    private String name;
    private String consultantNameText;
    private boolean isDemo;

    /**
     * The cast at the end needs the hosting activity to implement SendDataMsgListener, or it
     * throws ClassCastException. It is assigned after initListener, but the click handlers read
     * the field when they run, so they still see it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.layout_chat, null);
        initView();
        initData();
        initAdapter();
        initListener();
        sendMsgListener = (SendDataMsgListener) getActivity();
        return parentView;
    }


    /**
     * Both arrays go to ITAdapter, whose getSendId(position) supplies the id sent with a preset in
     * onItemClick.
     */
    private void initData() {
        itData = getActivity().getResources().getStringArray(R.array.talkToConsultantArray);
        itDataId = getActivity().getResources().getStringArray(R.array.talkToConsultantArrayID);
    }

    private void initListener() {
        scrollToEnd();
        itAdapter.notifyDataSetChanged();
        alwaysListView.setSelection(0);
        alwaysListView.setOnItemClickListener(this);
        // Text is trimmed before sending. The box is cleared only when a listener is present, so
        // with no listener the typed text stays.
        KeyBoardUtil.setEnterKeyListener(chatEditText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendMsgListener != null) {
                    sendMsgListener.sendMsg(chatEditText.getText().toString().trim());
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
        chatEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shows the keyboard only when the preset list is hidden. If the list is
                // open, the tap only closes it and leaves the keyboard shut.
                if (!alwaysListView.isShown()) {
                    scrollToEnd();
                    KeyBoardUtil.show(parentView);
                } else {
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
        parentView.findViewById(R.id.iv_always).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the preset list and the keyboard. Opening the keyboard also
                // gives the field focus, and opening the list hides the keyboard and clears focus,
                // so the two are never shown together.
                if (alwaysListView.isShown()) {
                    //打开键盘
                    KeyBoardUtil.show(parentView);
                    //获取焦点
                    chatEditText.setFocusable(true);
                    chatEditText.setFocusableInTouchMode(true);
                    chatEditText.requestFocus();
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


    private void initAdapter() {
        // setSnName must have run before this, because these values are read only here. Calling it
        // later does not change adapters that already exist.
        chatAdapter = new ChatAdapter(getActivity(), dataList, consultantNameText);
        chatAdapter.setClientSn(clientSn);
        chatAdapter.setName(name);
        chatListView.setAdapter(chatAdapter);
        itAdapter = new ITAdapter(getActivity(), itData, itDataId, isDemo);
        alwaysListView.setAdapter(itAdapter);
    }



    private void initView() {
        chatListView = (ListView) parentView.findViewById(R.id.chatListView);
        alwaysListView = (ListView) parentView.findViewById(R.id.lv_always);
        chatEditText = (EditText) parentView.findViewById(R.id.chatEditText);
        chatEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        chatEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }


    /**
     * Call this before the view is created. The stored values are passed to the adapters in
     * initAdapter.
     */
    public void setSnName(String clientSn, String name,String consultantNameText,boolean isDemo){
        this.clientSn = clientSn;
        this.name  = name;
        this.consultantNameText = consultantNameText;
        this.isDemo  = isDemo;
    }

    @Override
    public void addData(Utils.ChatMessage message) {
        // The message is added even when the dialog is hidden, but show() only tells the adapter
        // while the dialog is showing.
        dataList.add(message);
        show();
    }

    @Override
    public void setData(ArrayList<Utils.ChatMessage> arrayList) {
        // Clearing first makes the list hold exactly the given messages, so two calls in a row do
        // not pile up duplicates.
        dataList.clear();
        dataList.addAll(arrayList);
        show();
    }

    @Override
    public void clearData() {
        dataList.clear();
        show();
    }

    /**
     * chatEditText exists only after onCreateView. Calling this earlier throws
     * NullPointerException.
     */
    @Override
    public void couldInput(boolean couldInput) {
        chatEditText.setEnabled(couldInput);
    }

    /**
     * Makes the adapter redraw and scrolls to the newest message, but only while the dialog exists
     * and is visible. Otherwise the data changes but the list is not refreshed here.
     */
    private void show(){
        if (getDialog() == null ) return;
        if (getDialog().isShowing()){
            chatAdapter.notifyDataSetChanged();
            scrollToEnd();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //英文预设答语
        String data = getActivity().getResources().getStringArray(R.array.talkToConsultantArrayEnglish)[position];
        if (!TextUtils.isEmpty(data)) {
            sendMsgListener.sendTalkToConsultant(itAdapter.getSendId(position), data);
            KeyBoardUtil.hide(parentView);
            alwaysListView.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the last row. For example, with 5 messages the count is 5 and row 4 is selected.
     */
    public void scrollToEnd() {
        chatListView.setSelection(chatAdapter.getCount() - 1);
    }
}
