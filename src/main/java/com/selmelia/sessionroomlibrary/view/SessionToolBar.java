/*
 * Toolbar view holding the session room's action buttons, with a count badge on the notice button.
 * The exit, info and refresh buttons call straight into the SessionRoomActivity. The other buttons
 * open a tooltip popup, built later through a Handler, that lists canned messages, per-stream
 * volume sliders or received notices. Picking a canned message opens a confirm dialog, and its
 * send button forwards the message over the Connection and closes the popup. setConnection must
 * run before the notice button or addNotice is used, and setMaskView must run before any popup
 * opens.
 */
package com.selmelia.sessionroomlibrary.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.selmelia.sessionroomlibrary.R;
import com.selmelia.sessionroomlibrary.SessionRoomActivity;
import com.selmelia.sessionroomlibrary.base.BaseUtils;
import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroommodule.Connection;

/**
 * Session Room 的 Tool Bar
 */
public class SessionToolBar extends RelativeLayout implements View.OnClickListener
,AdapterView.OnItemClickListener{

    final String TAG = "SessionToolBar";
    Context context;
    LayoutInflater inflater;
    SessionRoomActivity activity;
    ImageButton notice,talktoit,talktoconsultant,volumsetteing,exitButton,infoDemoButton,refreshButton;
    /**
     * Popup currently shown, or null once closed; each new popup replaces it.
     */
    ToolTipView toolTipView;
    Handler handler;
    Resources res;
    ToolTipRelativeLayout toolTipRelativeLayout;
    ListView listView;
    View popupView;
    ListpopupAdapter listpopupAdapter;
    NoticeAdapter noticeAdapter;
    Connection connection;
    /**
     * Id of the button whose popup was opened last. onItemClick uses it to decide what kind of
     * message a tapped row sends.
     */
    int popupId;
    /**
     * When true, tapping a canned message does nothing, and the message list adapters also receive
     * the flag.
     */
    boolean isDemo = false;

    public void setIsDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }

    //mask view for close popupwindow when click this view
    View maskView;

    public void setConnection(SessionRoomActivity act,Connection con){
        activity = act;
        connection = con;
        // Creates the notice adapter that addNotice, clearNotice and the notice popup all read.
        noticeAdapter = new NoticeAdapter(SessionToolBar.this,context,connection);
    }

    public void setSessionRoomActivity(SessionRoomActivity act){
        activity = act;
    }

    public void setMaskView(View mask){
        maskView = mask;

        // Tapping the mask closes the open popup.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeToolTip();
            }
        });
    }

    public SessionToolBar(Context context) {
        super(context);
        init(context);
    }

    public SessionToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SessionToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private BadgeView noticeBadgeView;
    /**
     * Number of notices since the last clearNotice, shown as the badge text.
     */
    private int noticeCount=0;

    /**
     * Shared by all three constructors: it inflates the toolbar layout into this view, routes each
     * button's clicks to onClick, and attaches a red badge to the notice button.
     */
    private void init(Context context){
        this.context = context;
        handler = new Handler();
        res = getResources();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.session_toolbar, this, true);
        notice = (ImageButton)findViewById(R.id.notice);
        notice.setOnClickListener(this);
        talktoit = (ImageButton)findViewById(R.id.talktoit);
        talktoit.setOnClickListener(this);
        talktoconsultant = (ImageButton)findViewById(R.id.talktoconsultant);
        talktoconsultant.setOnClickListener(this);
        volumsetteing = (ImageButton)findViewById(R.id.volumsetteing);
        volumsetteing.setOnClickListener(this);
        exitButton = (ImageButton)findViewById(R.id.exitButton);
        exitButton.setOnClickListener(this);
        infoDemoButton = (ImageButton)findViewById(R.id.infoDemoButton);
        infoDemoButton.setOnClickListener(this);
        refreshButton = (ImageButton)findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(this);

        // badgeview
        noticeBadgeView = new BadgeView(context,notice);
        noticeBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Margins are given in dp and converted to pixels for the current display density.
        noticeBadgeView.setBadgeMargin(BaseUtils.convertDpToPixelInteger(12, context), BaseUtils.convertDpToPixelInteger(6, context));
        noticeBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff001f"));
    }

    /**
     * Of the seven toolbar buttons, only the exit button stays visible in playback mode.
     */
    public void setPlayBackMod(){
        notice.setVisibility(GONE);
        talktoit.setVisibility(GONE);
        talktoconsultant.setVisibility(GONE);
        volumsetteing.setVisibility(GONE);
        infoDemoButton.setVisibility(GONE);
        refreshButton.setVisibility(GONE);
    }

    @Override
    public void onClick(final View view) {
        if(view.getId() == exitButton.getId()){
            activity.exit();
        }
        else if(view.getId() == infoDemoButton.getId()){
            activity.showInfo();
        }
        else if(view.getId() == refreshButton.getId()){
            if(activity.isMaterialFull);
            // Refresh first reveals the consultant layout if it is hidden, then reloads the room.
            if(!activity.isConsultantLayoutShow) {
                activity.showConsultantLayout();
            }
            activity.refreshSessionRoom();
        }
        else {
            // Popup creation is posted to the Handler made in init, so it runs on a later pass of
            // that thread's message loop rather than inside the click dispatch.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    creatPopupView(view);
                }
            });
        }
    }

    /**
     * Hides the container and the mask even when no tooltip is open, so toolTipRelativeLayout must
     * already have been set by an earlier creatPopupView.
     */
    private void closeToolTip(){
        LogUtil.d(TAG,"closeToolTip");
        if(toolTipView!=null) {
            toolTipView.remove();
            toolTipView = null;
        }
        toolTipRelativeLayout.setVisibility(GONE);
        maskView.setVisibility(GONE);
    }

    /**
     * Builds a fresh list popup for the tapped button and fills it according to that button. It
     * then shows the popup as a tooltip anchored to the button inside the activity's tooltip
     * container, with the mask behind it.
     */
    private void creatPopupView(View anchor){
        popupId = anchor.getId();
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_poplist,null);
        listView = (ListView)popupView.findViewById(R.id.popupListView);
        listView.setOnItemClickListener(this);
        TextView popupTitle = (TextView)popupView.findViewById(R.id.pupupTitle);

        // Each message list pairs a display-text array with a parallel id array, and onItemClick
        // reads both by index.
        if(anchor.getId() == talktoit.getId()){
            popupTitle.setText(context.getString(R.string.titleTalkToIt));
            listpopupAdapter = new ListpopupAdapter(context);
            listpopupAdapter.setIsDemo(isDemo);
            listpopupAdapter.setData(res.getStringArray(R.array.talkToItArray),res.getStringArray(R.array.talkToItArrayID));
            listView.setAdapter(listpopupAdapter);
        }
        else if(anchor.getId() == talktoconsultant.getId()){
            String title = context.getString(R.string.titleTalkToConsultant);
            LogUtil.d(TAG,"title="+title);
            popupTitle.setText(title);
            listpopupAdapter = new ListpopupAdapter(context);
            listpopupAdapter.setIsDemo(isDemo);
            listpopupAdapter.setData(res.getStringArray(R.array.talkToConsultantArray),res.getStringArray(R.array.talkToConsultantArrayID));
            listView.setAdapter(listpopupAdapter);
        }
        else if(anchor.getId() == volumsetteing.getId()){
            // Without a connection the volume popup is skipped entirely: nothing is shown and the
            // mask stays as it was.
            if(connection == null){
                return;
            }
            popupTitle.setText(context.getString(R.string.titleVolumSetteing));
            // A new slider adapter is made each time the popup opens, so it reflects the stream
            // list and microphone gain at that moment. The empty name means no row gets the
            // highlighted badge.
            SeekBarAdapter adapter =new SeekBarAdapter(activity,connection,"");
            adapter.setData();
            listView.setAdapter(adapter);
        }
        else if(anchor.getId() == notice.getId()){
            popupTitle.setText(context.getString(R.string.titleNotice));
            // With no notices, the list is hidden and the layout's empty-state text is shown
            // instead.
            if(noticeAdapter.getCount() == 0){
                TextView noDataText = (TextView)popupView.findViewById(R.id.noDataText);
                noDataText.setVisibility(VISIBLE);
                listView.setVisibility(GONE);
            }else {
                listView.setAdapter(noticeAdapter);
            }
        }

        toolTipRelativeLayout = (ToolTipRelativeLayout)activity.findViewById(R.id.activity_main_tooltipRelativeLayout);
        toolTipRelativeLayout.setVisibility(VISIBLE);

        ToolTip toolTip = new ToolTip()
                .withColor(Color.parseColor("#fafafa"))
                .withContentView(popupView)
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP);
        LogUtil.d(TAG,"toolTipRelativeLayout:"+popupView.getX());
        toolTipView = toolTipRelativeLayout.showToolTipForView(toolTip, anchor);
        // Tapping the tooltip hides only the mask here; toolTipView keeps its reference until
        // closeToolTip runs.
        toolTipView.setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {
            @Override
            public void onToolTipViewClicked(ToolTipView toolTipView) {
                maskView.setVisibility(GONE);
            }
        });

        // Removes the content holder's padding so the popup list fills the tooltip.
        ViewGroup mContentHolder = (ViewGroup)toolTipView.findViewById(R.id.tooltip_contentholder);
        mContentHolder.setPadding(0,0,0,0);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * Turns a tapped canned-message row into a confirm dialog; the popup stays open until the
     * dialog's send button is pressed. Taps in the volume or notice popups match neither branch,
     * and demo mode returns early, so these do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int index, long id) {
        LogUtil.d(TAG,"onItemClick index="+index);

         if(isDemo){
             return;
         }

        int icon = R.drawable.sessionroom_icon_send_msg;
        String title;

        String content;
        String msg;
        String ok;
        String cancel;
        View.OnClickListener listener =null;
        if(popupId == talktoit.getId()){
            LogUtil.d(TAG,"talk to it");
            title = context.getString(R.string.dialog_send_title);
            msg = context.getString(R.string.sendto01);
            // The dialog text is the first prefix string, then the quoted item text, then a suffix
            // chosen by the target.
            msg += "\""+listpopupAdapter.getItem(index)+"\"";
            msg += context.getString(R.string.sendto02);
            ok = context.getString(R.string.send);
            cancel = context.getString(R.string.cancel);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG,"getSendId:"+listpopupAdapter.getSendId(index));
                    LogUtil.d(TAG,"getItem:"+listpopupAdapter.getItem(index));
                    LogUtil.d(TAG,"sendHelpMsgData("+Integer.parseInt(listpopupAdapter.getSendId(index))+","+listpopupAdapter.getItem(index));
                    // Here the message id from the id array is parsed to an int, whereas the
                    // consultant branch passes it to sendTalkToConsultant as a string.
                    connection.sendHelpMsgData(Integer.parseInt(listpopupAdapter.getSendId(index)),listpopupAdapter.getItem(index));
                    activity.dismissConfirmDialog();
                    // Closing after sending also hides the mask.
                    closeToolTip();
                }
            };
            activity.showConfirmDialog(icon, title, msg, ok, listener, cancel, null);
        }
        else if(popupId == talktoconsultant.getId()){
            LogUtil.d(TAG,"talk to consultant");
            title = context.getString(R.string.dialog_send_title);
            msg = context.getString(R.string.sendto01);
            msg += "\""+listpopupAdapter.getItem(index)+"\"";
            msg += context.getString(R.string.sendto03);
            ok = context.getString(R.string.send);
            cancel = context.getString(R.string.cancel);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG,"getSendId:"+listpopupAdapter.getSendId(index));
                    LogUtil.d(TAG,"getItem:"+listpopupAdapter.getItem(index));
                    connection.sendTalkToConsultant(listpopupAdapter.getSendId(index),listpopupAdapter.getItem(index));
                    activity.dismissConfirmDialog();
                    closeToolTip();
                }
            };
            activity.showConfirmDialog(icon, title, msg, ok, listener, cancel, null);
        }

    }

    /**
     * Stores the notice in the adapter and shows the increased count on the badge; for example,
     * three calls after a clear show 3.
     */
    public void addNotice(String guid,String id){

        LogUtil.d(TAG,"showChatBadge"+noticeCount);
        noticeCount++;
        noticeAdapter.addData(guid,id);
        noticeBadgeView.setText(""+noticeCount);

        noticeBadgeView.setBadgePosition(2);

        noticeBadgeView.show();
    }

    /**
     * Resets and hides the badge but keeps the adapter's notices. If the adapter is already empty,
     * the last built popup switches to its empty-state text.
     */
    public void clearNotice(){
        noticeCount = 0;
        noticeBadgeView.setText("0");
        noticeBadgeView.setBadgePosition(2);
        noticeBadgeView.hide();

        if(noticeAdapter.getCount() == 0){
            TextView noDataText = (TextView)popupView.findViewById(R.id.noDataText);
            noDataText.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        }
    }

    public View getInfoDemoButton(){
        return infoDemoButton;
    }

}
