/*
 * Shows a full-screen chat dialog with the message history above an input field and a list of
 * ready-made phrases that can be sent to a consultant. The host must call setSnName and
 * setConsultantList before the view is created, because onCreateView builds both adapters and
 * applies the silent flag from those values. The host activity must implement SendDataMsgListener,
 * which receives typed text and chosen phrases. The ChatDataListener callbacks (addData,
 * clearData, couldInput) let the host push new messages into the list and lock or unlock input
 * while the dialog is open.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.adapter.ITAdapter;
import com.selmelia.sessionroomlibrary.base.BaseFullDialogFragment;
import com.selmelia.sessionroomlibrary.util.KeyBoardUtil;
import com.selmelia.siena.UserInfo;
import com.selmelia.siena.util.HelperInfoUtils;
import com.selmelia.siena.wrapper.struct.ChatMessage;
import com.selmelia.tutormeetplus.data.LimitQueue;
import com.selmelia.tutormeetplus.view.chat.ChatBaseAdapter;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener.ChatDataListener;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener.SendDataMsgListener;

import java.util.List;

/**
 * Function: 聊天对话框
 */
public class ChatDialogFragment extends BaseFullDialogFragment implements AdapterView.OnItemClickListener, ChatDataListener {

    /**
     * Argument key written by newInstance and read back in onCreateView; changing it on one side
     * only leaves the consultant name null.
     */
    public static String CONSULTKEY = "consultantNameText";
    private View parentView;

    private ChatBaseAdapter chatAdapter;
    private ListView chatListView; //聊天列表
    private EditText chatEditText; //聊天框

    private ITAdapter itAdapter;
    private ListView alwaysListView; //常用语列表
    private TextView always_Tv;   //常用语

    /**
     * Set by setSnName and loaded into the chat adapter in onActivityCreated, so messages
     * collected before the dialog opened appear at once.
     */
    private LimitQueue josnList;   //聊天原始数据
    /**
     * Phrase labels and their ids come from two parallel string arrays and are handed to ITAdapter
     * together, so the arrays are expected to match index by index.
     */
    private String[] itData;
    private String[] itDataId;

    /**
     * Handed to the chat adapter only in initAdapter, so setConsultantList must run before the
     * view is created to have any effect.
     */
    private List<HelperInfoUtils.HelpItemInfo> msgToConsultantList;   //顾问帮助消息
    private SendDataMsgListener sendDataMsgListener;


    /**
     * These four fields are filled by setSnName and read while the view is built (adapter creation
     * and the initial input state), so setSnName must come before onCreateView.
     */
    private boolean isDemo;
    private UserInfo mUserInfo;
    private String consultantNameText;
    private boolean isSlient;

    /**
     * Keeping the name in the arguments Bundle lets it survive the framework recreating the
     * fragment, unlike the fields set by setSnName.
     */
    public static ChatDialogFragment newInstance(String consultantNameText) {
        ChatDialogFragment fragment = new ChatDialogFragment();
        Bundle args = new Bundle();
        args.putString(CONSULTKEY, consultantNameText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.layout_chat_plus, null);
        consultantNameText = getArguments().getString(CONSULTKEY);
        // Order matters: views must exist before the adapters are attached, and the adapters and
        // arrays must exist before initListener, which notifies itAdapter and sets the field's
        // silent state.
        initView();
        initData();
        initAdapter();
        initListener();
        // The cast throws ClassCastException if the host activity does not implement
        // SendDataMsgListener.
        sendDataMsgListener = (SendDataMsgListener) getActivity();

        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so chatAdapter already exists; show(true) then scrolls to the
        // last message if the dialog is visible.
        setAllData(josnList);
    }

    private void initData() {
        itData = getActivity().getResources().getStringArray(R.array.talkToConsultantArray);
        itDataId = getActivity().getResources().getStringArray(R.array.talkToConsultantArrayID);


    }

    private void initListener() {
        itAdapter.notifyDataSetChanged();
        alwaysListView.setSelection(0);
        alwaysListView.setOnItemClickListener(this);
        // Enter forwards the trimmed text, which may be empty, to the host; the field is not
        // cleared here, and the host uses clearEditText for that.
        KeyBoardUtil.setEnterKeyListener(chatEditText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendDataMsgListener != null) {
                    sendDataMsgListener.sendMsg(chatEditText.getText().toString().trim());
                }
            }
        });
        parentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A tap closes the phrase list when it is open; otherwise it scrolls to the newest message
        // and raises the keyboard.
        chatEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!alwaysListView.isShown()) {
                    scrollToEnd();
                    KeyBoardUtil.show(parentView);
                } else {
                    alwaysListView.setVisibility(View.GONE);
                }
            }
        });

        chatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (alwaysListView.isShown()) {
                        KeyBoardUtil.show(parentView);
                        alwaysListView.setVisibility(View.GONE);
                    }
                }
            }


        });

        // Toggles between typing and the phrase list; the field is made focusable again before
        // requestFocus because the other branch cleared its focus.
        always_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alwaysListView.isShown()) {
                    KeyBoardUtil.show(parentView);
                    chatEditText.setFocusable(true);
                    chatEditText.setFocusableInTouchMode(true);
                    chatEditText.requestFocus();
                    alwaysListView.setVisibility(View.GONE);
                } else {
                    KeyBoardUtil.hide(parentView);
                    chatEditText.clearFocus();
                    alwaysListView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Applies the silent flag from setSnName at startup: with true the field is disabled,
        // emptied and shows the stop hint.
        setSlientStatus(isSlient);
        scrollToEnd();
    }


    private void initAdapter() {
        chatAdapter = new ChatBaseAdapter(getActivity(), mUserInfo, consultantNameText);
        chatAdapter.setConsultantHelps(msgToConsultantList);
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

        always_Tv = (TextView) parentView.findViewById(R.id.iv_always);
        // The phrase toggle starts hidden; setSlientStatus only changes whether it is enabled,
        // never whether it is visible.
        always_Tv.setVisibility(View.GONE);
    }


    public void setSnName(boolean isDemo, UserInfo mUserInfo, LimitQueue josnList, boolean isSlient) {
        this.isDemo = isDemo;
        this.mUserInfo = mUserInfo;
        this.josnList = josnList;

        this.isSlient = isSlient;
    }

    public void setAllData(LimitQueue jsonObjectList) {
        // Replaces the whole list and asks show to scroll to the end, which only happens while the
        // dialog is showing.
        chatAdapter.setListData(jsonObjectList);
        show(true);
    }

    @Override
    public void setData(List jsonList) {

    }

    @Override
    public void addData(List<ChatMessage> list) {
        // show(false) refreshes the list without moving the scroll position.
        chatAdapter.addDatas(list);
        show(false);
    }


    @Override
    public void couldInput(boolean could) {
        // The flag goes straight to setSlientStatus, where true means silent, so couldInput(true)
        // disables input.
        setSlientStatus(could);
    }

    private void setSlientStatus(boolean could) {
        chatEditText.setEnabled(!could);
        always_Tv.setEnabled(!could);
        // When silent, the typed text is dropped, focus leaves the field and an open phrase list
        // is closed with the keyboard hidden; leaving silent clears the hint but does not restore
        // focus.
        if (could) {
            chatEditText.setText("");
            chatEditText.clearFocus();
            chatEditText.setHint(getString(R.string.tmplus_msg_stop));
            if (alwaysListView.isShown()) {
                KeyBoardUtil.hide(parentView);
                alwaysListView.setVisibility(View.GONE);
            }
        } else {
            chatEditText.setHint("");
        }
    }


    @Override
    public void clearData() {
        // The host may call this before the view exists, when chatAdapter is still null; the call
        // is then ignored.
        if (chatAdapter != null) {
            chatAdapter.clear();
            show(false);
        }
    }

    /**
     * 更新聊天对话框列表
     */
    private void show(boolean isNeedEnd) {
        chatAdapter.notifyDataSetChanged();
        // Scrolling is skipped while the dialog is not showing, so updates that arrive in the
        // background only refresh the data.
        if (isNeedEnd) {
            if (getDialog() != null && getDialog().isShowing()) {
                scrollToEnd();
            }
        }
    }


    /**
     * 清除ChatEditText内容
     */
    public void clearEditText() {
        if (chatEditText != null) {
            chatEditText.setText("");
        }
    }

    /**
     * 设置顾问帮助消息列表
     */
    public void setConsultantList(List<HelperInfoUtils.HelpItemInfo> consultantList) {
        this.msgToConsultantList = consultantList;
    }

    /**
     * 常用语列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the English array, while the labels on screen come from
        // talkToConsultantArray, so the English array needs at least as many entries.
        String[] strEn = getActivity().getResources().getStringArray(R.array.talkToConsultantArrayEnglish);
        String data = strEn[position];
        // An empty English entry sends nothing and leaves the phrase list open.
        if (!TextUtils.isEmpty(data)) {
            if (sendDataMsgListener != null) {
                // The host gets the adapter's send id for that row together with the English text,
                // not the on-screen label.
                sendDataMsgListener.sendTalkToConsultant(itAdapter.getSendId(position), data);
            }
            KeyBoardUtil.hide(parentView);
            alwaysListView.setVisibility(View.GONE);
        }
    }

    public void scrollToEnd() {
        // The selection is posted with a 300 ms delay and reads the count when it runs, so
        // messages added in the meantime are included; with 5 messages it selects position 4.
        chatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatAdapter.getCount() - 1);
            }
        }, 300);
    }


}
