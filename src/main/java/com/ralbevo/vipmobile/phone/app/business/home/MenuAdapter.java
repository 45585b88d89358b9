/*
 * Lays out the home menu as RecyclerView cells, each a quarter of the screen width, showing an
 * item's picUri image and its title1 text. Taps on a cell's inner layout go to an optional
 * listener with the item's position.
 */
package com.ralbevo.vipmobile.phone.app.business.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.HomeData;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    /**
     * Fixed at construction, and getItemCount reads it directly, so it must not be null. Changes
     * to the list appear only after an adapter refresh.
     */
    private final List<HomeData.DataItem> menu;
    private final Context context;
    private OnItemClickListenter listener;



    public MenuAdapter(List<HomeData.DataItem> menu, Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homepager_item, parent, false);
        WindowManager wm = (WindowManager) parent.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Four menu items fill the screen width
        int width = wm.getDefaultDisplay().getWidth()/4;
        // The width comes from integer division, so a 1080 px display gives 270 px cells and a
        // 1081 px one still gives 270, leaving the remainder unused. The height follows the
        // parent.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        MenuViewHolder menuViewHolder = new MenuViewHolder(view);
        return menuViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        HomeData.DataItem dataItem = menu.get(position);
        holder.img_src.setImageURI(Uri.parse(dataItem.getPicUri()));
        holder.tv_title.setText(dataItem.getTitle1());
        // Reports the position captured at bind time, unlike the other adapters, which read the
        // layout position at click time. The listener is looked up on each click, so it can be set
        // after binding.
        holder.ll_menu_clicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menu.size();
    }

    public void setOnItemClickListener(OnItemClickListenter listener) {
        this.listener = listener;
    }

    public interface OnItemClickListenter {
        void onItemClick(int position);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final SimpleDraweeView img_src;
        private final LinearLayout ll_menu_clicle;

        public MenuViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_menu_title);
            img_src = (SimpleDraweeView) itemView.findViewById(R.id.img_menu);
            ll_menu_clicle = (LinearLayout) itemView.findViewById(R.id.ll_menu_clicle);

        }
    }
}
