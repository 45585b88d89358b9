/*
 * Shows a full-screen IT help dialog with a message list, an input field that starts disabled, and
 * a list of ready-made help phrases. onCreateView sets the window to resize around the keyboard,
 * loads the phrase arrays, builds both adapters over a local message list and wires the listeners.
 * Choosing a phrase only refreshes the list and closes the phrase list; no message is added or
 * sent. setIsDemo must be called before the view is created because ITAdapter receives the flag
 * there.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm;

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
import com.selmelia.sessionroomlibrary.util.KeyBoardUtil;
import com.selmelia.sessionroomlibrary.view.ChatAdapter;
import com.selmelia.sessionroommodule.Utils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener.ITDataListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class ITHelpDialogFragment extends BaseFullDialogFragment implements AdapterView.OnItemClickListener, ITDataListener {

    private View parentView;

    private ChatAdapter chatAdapter;
    private ListView chatListView; //聊天列表
    private EditText chatEditText; //聊天框

    private ITAdapter itAdapter;
    private ListView alwaysListView; //常用语列表

    private String[] itData;
    private String[] itDataId;

    private boolean isDemo;



    /**
     * Backing list passed to ChatAdapter at creation; show only refreshes and scrolls over
     * whatever it contains.
     */
    private ArrayList<Utils.ChatMessage> dataList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() must be non-null here, which holds when the fragment is shown as a dialog;
        // resizing keeps the field above the soft keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );//这个不让输入框被挡住
        parentView = inflater.inflate(R.layout.layout_chat, null);

        // Views must exist before the adapters are attached, and itAdapter must exist before
        // initListener notifies it.
        initView();
        initData();
        initAdapter();
        initListener();
        // The refresh in show runs only if the dialog is already showing; otherwise this call does
        // nothing.
        addDefaultData();
        return parentView;
    }

    private void addDefaultData() {

        show();
    }


    private void initData() {
        itData = getActivity().getResources().getStringArray(R.array.talkToItArray);
        itDataId = getActivity().getResources().getStringArray(R.array.talkToItArrayID);
    }

    private void initAdapter() {
        chatAdapter = new ChatAdapter(getActivity(), dataList, "");
        chatAdapter.setName("");
        chatListView.setAdapter(chatAdapter);

        // isDemo is read only here, so a later setIsDemo call does not reach the adapter.
        itAdapter = new ITAdapter(getActivity(), itData, itDataId, isDemo);
        alwaysListView.setAdapter(itAdapter);


    }

    private void initListener() {
        // Runs at once, not posted; with an empty list the count is 0 and the selection requested
        // is -1.
        scrollToEnd();
        itAdapter.notifyDataSetChanged();
        alwaysListView.setSelection(0);
        alwaysListView.setOnItemClickListener(this);
        // The Enter listener has an empty body, so pressing Enter sends nothing from this dialog.
        KeyBoardUtil.setEnterKeyListener(chatEditText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        parentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A tap only acts when the phrase list is open: it raises the keyboard and hides the list;
        // with the list closed the tap falls through to normal field behaviour.
        chatEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alwaysListView.isShown()) {
                    KeyBoardUtil.show(parentView);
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
        // Closing the phrase list here does not bring the keyboard back; opening it hides the
        // keyboard and clears focus, so the focus listener fires again the next time the field
        // gains focus.
        parentView.findViewById(R.id.iv_always).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alwaysListView.isShown()) {
                    alwaysListView.setVisibility(View.GONE);
                } else {
                    KeyBoardUtil.hide(parentView);
                    chatEditText.clearFocus();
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
        // The field stays disabled until showEditText enables it.
        chatEditText.setEnabled(false);


    }

    /**
     * Enables the field, raises the keyboard and moves focus to it; it is not called from anywhere
     * inside this class.
     */
    private void showEditText() {
        chatEditText.setEnabled(true);
        KeyBoardUtil.show(parentView);
        chatEditText.setFocusable(true);
        chatEditText.setFocusableInTouchMode(true);
        chatEditText.requestFocus();
    }


    /**
     * 展示刷新
     */
    private void show() {
        // Both the refresh and the scroll are skipped when the dialog is not visible.
        if (getDialog() != null && getDialog().isShowing()) {
            chatAdapter.notifyDataSetChanged();
            scrollToEnd();
        }

    }

    /**
     * Must be called before onCreateView, where the flag is passed to ITAdapter.
     */
    public void setIsDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }


    public void scrollToEnd() {
        // Selects the last row at once; with 5 messages that is position 4.
        chatListView.setSelection(chatAdapter.getCount() - 1);
    }

    @Override
    public void addItMsg(JSONObject body) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the English array, so it needs at least as many entries as
        // talkToItArray, which provides the labels on screen.
        String[] strEn = getActivity().getResources().getStringArray(R.array.talkToItArrayEnglish);
        String data = strEn[position];
        if (!TextUtils.isEmpty(data)) {

            // Nothing is added to dataList before the refresh, so the visible messages stay the
            // same; an empty entry leaves the phrase list open.
            show();
            KeyBoardUtil.hide(parentView);
            alwaysListView.setVisibility(View.GONE);
        }
    }
}
