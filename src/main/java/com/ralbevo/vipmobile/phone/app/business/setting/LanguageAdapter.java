/*
 * Feeds a RecyclerView with one row per language and marks the selected row with a check image.
 * Display strings and language codes are paired by index. The selection starts from the code saved
 * under SETTING_LANGUAGE. Tapping a row's title moves the selection, redraws every row and reports
 * that row's code and position to the country listener. A tap elsewhere on the row goes to the
 * separate item-click listener, with the position read from the view tag.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.util.NoDoubleClickUtils;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;

import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private Context con;

    private String[] languageList = null;

    /**
     * languageList and countryList are parallel arrays: entry i of one belongs with entry i of the
     * other, and getItemCount follows languageList.
     */
    private String[] countryList = null;

    //选中与未选中展示状态设置
    private int clickPosition;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * onClick calls this listener on every accepted title tap, so it has to be registered before
     * rows can be tapped.
     */
    private onCountryListener listener;

    public LanguageAdapter(Context con) {
        this.con = con;
        languageList = new String[]{
                con.getString(R.string.setting_language_china),
                con.getString(R.string.setting_language_japan)
        };
        countryList = new String[]{
                Locale.CHINA.getLanguage(),Locale.JAPAN.getLanguage()
        };
        // When the saved code matches neither entry, getIndex yields 0, so the first row starts
        // checked.
        clickPosition = getIndex(countryList,SettingUtils.getData(con,"SETTING_LANGUAGE",""));
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnCountryListener(onCountryListener listener){
        this.listener = listener;
    }

    public interface onCountryListener{
        public void onTouch(String country, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View V = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        V.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnItemClickListener.onItemClick((int) v.getTag());
                }
            }
        });
        ViewHolder viewHolder = new ViewHolder(V);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String country = countryList[position];
        holder.country = country;
        holder.titleView.setText(languageList[position]);
        if (position == clickPosition) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.GONE);
        }
        // Both views carry the position as a tag because each click handler reads the position
        // back from the clicked view, not from the holder.
        holder.titleView.setTag(position);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return languageList.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        String country;
        TextView titleView;
        ImageView checkedView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_country);
            checkedView = (ImageView) itemView.findViewById(R.id.iv_checked);
            titleView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps that NoDoubleClickUtils reports as repeats change nothing and notify no one.
            if (! NoDoubleClickUtils.isDoubleClick()) {
                // The position comes from the title's tag set in onBindViewHolder;
                // notifyDataSetChanged rebinds all rows so the old check mark hides and the new
                // one shows.
                clickPosition = (int) v.getTag();
                notifyDataSetChanged();
                listener.onTouch(country,clickPosition);
            }
        }
    }

    /**
     * Linear search that returns the first index whose entry equals temp, or 0 when none does; for
     * example, with {"zh", "ja"} from Locale and temp "ja", it returns 1.
     */
    public static int getIndex(String[] list,String temp){
        for (int i=0; i<list.length; i++){
            if (list[i].equals(temp)){
                return i;
            }
        }
        return 0;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
