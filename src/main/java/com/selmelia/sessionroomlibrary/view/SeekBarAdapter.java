/*
 * Feeds volume sliders to a ListView: one row for each stream of the Connection whose netStream is
 * set, plus, outside a lobby session, an extra first row for the local microphone. The constructor
 * takes a filtered snapshot of the stream list once. getCount, getItem and getView then all shift
 * positions by one when the activity's isLobbySession flag is false, so that flag must stay the
 * same while the adapter is attached. Releasing a slider sends its value to the Connection:
 * microphone gain for the first row, per-publisher volume for the others. Values passed through
 * while dragging are not applied.
 */
package com.selmelia.sessionroomlibrary.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.R;
import com.selmelia.sessionroomlibrary.SessionRoomActivity;
import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroommodule.Connection;

import java.util.ArrayList;

public class SeekBarAdapter extends BaseAdapter {
    final String TAG = "SeekBarAdapter";
    /**
     * Filtered snapshot taken at construction; later changes to the Connection's list show up only
     * in a newly built adapter.
     */
    ArrayList<Connection.NetStreamItem> netStreamItems;
    private SessionRoomActivity activity;
    private LayoutInflater layoutInflater;
    Connection connection;
    /**
     * Compared with each stream's display name, and a match gets the highlighted badge background.
     * The comparison runs only for non-empty display names, so an empty value here never
     * highlights a row.
     */
    private String name;
    /**
     * Holder of the most recently built microphone row; it is reassigned each time that row is
     * inflated.
     */
    ViewHolder mineViewHolder;

    private static class ViewHolder{
        int position;
        TextView userName;
        ImageView iconLeft;
        ImageView iconRight;
        TextView tv_flavor;
        SeekBar volumeSeekBar;
    }

    public SeekBarAdapter(SessionRoomActivity act, Connection con,String name) {
        activity = act;
        connection = con;
        netStreamItems = filterNetStreamItems(con.getNetStreamItems());
        layoutInflater = LayoutInflater.from(act);
        this.name = name;
    }

    /**
     * Returns a new list holding only items whose netStream is set, in their original order. A
     * null input gives an empty list rather than null.
     */
    private ArrayList<Connection.NetStreamItem> filterNetStreamItems(ArrayList<Connection.NetStreamItem> netList){
        ArrayList<Connection.NetStreamItem> tmpList = new ArrayList<>();
        if(netList != null) {
            for (Connection.NetStreamItem netStreamItem : netList) {
                if (netStreamItem.netStream != null) {
                    tmpList.add(netStreamItem);
                }
            }
        }
        return tmpList;
    }

    public void setData(){
    }

    /**
     * Builds the microphone row: it is labelled with the "mine" string and its first character as
     * badge, and its slider starts from the connection's current microphone gain.
     */
    private View addMineView(View convertView,ViewGroup parent){
        View view =  layoutInflater.inflate(R.layout.mic_seekbar_item, parent,false);
        ViewHolder holder = new ViewHolder();
        holder.userName = (TextView) view.findViewById(R.id.userName);
        holder.tv_flavor =(TextView)view.findViewById(R.id.tv_flavor);
        holder.volumeSeekBar = (SeekBar)view.findViewById(R.id.volumeSeekBar);
        view.setTag(holder);
        String mine = activity.getString(R.string.mine);
        holder.tv_flavor.setText(mine.substring(0,1));
        holder.userName.setText(mine);
        holder.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Acts only when the touch ends. A value of 0 mutes through the activity and any
                // other value unmutes, before the gain itself is sent; for example, releasing at 0
                // mutes and then sets gain 0.
                if (connection != null){
                    LogUtil.d("SeekBarAdapter","onStopTrackingTouch seek i=" + seekBar.getProgress());
                    if(seekBar.getProgress() == 0){
                        activity.mute();
                    }else{
                        activity.unmute();
                    }
                    connection.setMicrophoneGain(seekBar.getProgress());
                }
            }
        });
        if(connection!=null){
            int gain = connection.getMicrophoneGain();
            holder.volumeSeekBar.setProgress(gain);
        }
        // Reduces to !activity.isMute, so the slider is disabled while the session is muted.
        holder.volumeSeekBar.setEnabled(!activity.isMute?true:false);
        mineViewHolder = holder;
        return view;
    }

    /**
     * Builds a remote-stream row. A new view is inflated on each call and convertView is not
     * reused, so each row's listener is bound to exactly the item that row shows.
     */
    private View getItemView(int position, View convertView, ViewGroup parent) {
        View view =  layoutInflater.inflate(R.layout.volume_seekbar_item, parent,false);
        ViewHolder holder = new ViewHolder();
        holder.userName = (TextView) view.findViewById(R.id.userName);
        holder.tv_flavor =(TextView)view.findViewById(R.id.tv_flavor);
        holder.volumeSeekBar = (SeekBar)view.findViewById(R.id.volumeSeekBar);
        view.setTag(holder);

        Connection.NetStreamItem netStreamItem = null;
        // Outside a lobby session, list position 0 is the microphone row, so position 3 maps to
        // stream index 2. In a lobby, positions map one to one.
        if(!activity.isLobbySession) {
            netStreamItem= netStreamItems.get(position - 1);
        }else{
            netStreamItem= netStreamItems.get(position);
        }
        final Connection.NetStreamItem item = netStreamItem;
        holder.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                LogUtil.d(TAG,"onProgressChanged:"+i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (connection != null){
                    // The stream is addressed by its publishName, not by the display name shown in
                    // the row.
                    connection.setUserVolumeGain(item.publishName,seekBar.getProgress());
                    LogUtil.d(TAG,"onStopTrackingTouch getProgress:"+seekBar.getProgress());
                }
            }
        });
        holder.volumeSeekBar.setProgress(item.getVolumeLevel());
        // The badge shows the first character of the display name. An empty name makes the badge
        // INVISIBLE, which keeps its layout space rather than collapsing it.
        if(item.getDisplayName().length() >= 1){
            holder.tv_flavor.setVisibility(View.VISIBLE);
            if(item.getDisplayName().equals(name)){
                holder.tv_flavor.setBackgroundResource(R.drawable.member_flavor_teacher_bg);
            }else {
                holder.tv_flavor.setBackgroundResource(R.drawable.member_flavor_bg);
            }
            holder.tv_flavor.setText(item.getDisplayName().substring(0,1));
        }else {
            holder.tv_flavor.setVisibility(View.INVISIBLE);
        }
        holder.userName.setText(item.getDisplayName());
        
        return view;
    }

    @Override
    public int getCount() {
        if (netStreamItems == null){
            return 0;
        }else {
            // Adds one row for the microphone unless in a lobby session; for example, 3 streams
            // give 4 rows outside a lobby and 3 inside.
            if (!activity.isLobbySession) {
                return netStreamItems.size() + 1;
            } else {
                return netStreamItems.size();
            }
        }
    }

    @Override
    public Object getItem(int position){
        if(!activity.isLobbySession) {
            return netStreamItems.get(position-1);
        }else{
            return netStreamItems.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 is the microphone row only outside a lobby session. Every other position goes
        // to getItemView, which applies the same offset.
        if(position == 0 && !activity.isLobbySession) {
            return addMineView(convertView, parent);
        }
        else {
            return getItemView(position,convertView, parent);
        }
    }

}
