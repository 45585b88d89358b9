/*
 * Builds one equal-width header per tab from lists of CategoryParent entries and keeps a single
 * PopupWindow for the tab that is open. setmMenuItems rebuilds titles, arrows and selectedRows.
 * openMenu reads them to build a ListView of the tab's entry names, and its item click writes the
 * pick back into selectedRows and the title before calling the listener. openTab tracks the open
 * tab so that a second tap on the same header closes it. The look setters only affect headers and
 * lists built after they are called.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.app.data.CloudCourseCategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab headers (title and arrow), one per list of menu items. Tapping a header drops its
 * list down below the row (at most "show count" rows tall); picking an entry puts its name in the
 * header, closes the list and reports (list view, entry position, tab position) to the
 * OnMenuSelectedListener. Set the look first, then setmMenuItems builds the headers.
 */
public class DropDownMenu extends LinearLayout {

    private static final String TAG = DropDownMenu.class.getSimpleName();

    /**
     * Upper bound on tabs; it starts at 0, so setmMenuCount must come before setmMenuItems or no
     * header is built.
     */
    private int mMenuCount;
    private int mShowCount = 5;
    private boolean showCheck;
    private int mMenuTitleTextSize = 16;
    private int mMenuTitleTextColor = 0xff333333;
    private int mMenuListTextSize = 16;
    private int mMenuListTextColor = 0xff333333;
    private int mMenuBackColor = 0xffffffff;
    private int mUpArrow;
    private int mDownArrow;
    private boolean showDivider = true;
    private int mArrowMarginTitle;
    private boolean isDebug;
    private String[] defaultMenuTitle;
    private OnMenuSelectedListener menuSelectedListener;

    private List<List<CloudCourseCategoryData.CategoryParent>> mMenuItems;
    private final List<TextView> titles = new ArrayList<>();
    private final List<ImageView> arrows = new ArrayList<>();
    /**
     * Row last picked in each tab, 0 until the user picks; with showCheck that row is checked when
     * the list reopens.
     */
    private int[] selectedRows;
    private PopupWindow popupWindow;
    /**
     * Index of the tab whose list is showing, -1 when none.
     */
    private int openTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmMenuCount(int mMenuCount) {
        this.mMenuCount = mMenuCount;
    }

    public void setmShowCount(int mShowCount) {
        this.mShowCount = mShowCount;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setmMenuTitleTextSize(int mMenuTitleTextSize) {
        this.mMenuTitleTextSize = mMenuTitleTextSize;
    }

    public void setmMenuTitleTextColor(int mMenuTitleTextColor) {
        this.mMenuTitleTextColor = mMenuTitleTextColor;
    }

    public void setmMenuListTextSize(int mMenuListTextSize) {
        this.mMenuListTextSize = mMenuListTextSize;
    }

    public void setmMenuListTextColor(int mMenuListTextColor) {
        this.mMenuListTextColor = mMenuListTextColor;
    }

    public void setmMenuBackColor(int mMenuBackColor) {
        this.mMenuBackColor = mMenuBackColor;
    }

    public void setmUpArrow(int mUpArrow) {
        this.mUpArrow = mUpArrow;
    }

    public void setmDownArrow(int mDownArrow) {
        this.mDownArrow = mDownArrow;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * Gap between a header's title and its arrow, in dp.
     */
    public void setmArrowMarginTitle(int mArrowMarginTitle) {
        this.mArrowMarginTitle = mArrowMarginTitle;
    }

    public void setMenuSelectedListener(OnMenuSelectedListener menuSelectedListener) {
        this.menuSelectedListener = menuSelectedListener;
    }

    /**
     * Header titles before anything is picked; a tab without one shows its first entry.
     */
    public void setDefaultMenuTitle(String[] defaultMenuTitle) {
        this.defaultMenuTitle = defaultMenuTitle;
    }

    /**
     * When on, every pick is also written to the log.
     */
    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setmMenuItems(List<List<CloudCourseCategoryData.CategoryParent>> menuItems) {
        this.mMenuItems = menuItems;
        // Any open list belongs to the old headers, so it is closed before they are removed.
        closeMenu();
        removeAllViews();
        titles.clear();
        arrows.clear();
        // Tabs beyond either limit are dropped: 3 lists with mMenuCount 2 build two headers.
        int count = Math.min(mMenuCount, menuItems.size());
        selectedRows = new int[count];
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            final int tab = i;
            LinearLayout header = new LinearLayout(getContext());
            header.setGravity(Gravity.CENTER);
            // Zero width with weight 1 shares the row equally among the headers.
            header.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            title.setTextColor(mMenuTitleTextColor);
            title.setSingleLine(true);
            title.setText(defaultTitle(tab));
            header.addView(title);
            ImageView arrow = new ImageView(getContext());
            // With no down arrow resource (0) the arrow view stays empty.
            if (mDownArrow != 0) {
                arrow.setImageResource(mDownArrow);
            }
            LayoutParams arrowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // dp to px: a margin of 8 at density 2 is 16 px.
            arrowParams.leftMargin = Math.round(mArrowMarginTitle * density);
            header.addView(arrow, arrowParams);
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the open tab's header closes it; any other header switches the list
                    // to that tab.
                    if (openTab == tab) {
                        closeMenu();
                    } else {
                        openMenu(tab);
                    }
                }
            });
            titles.add(title);
            arrows.add(arrow);
            addView(header);
        }
    }

    private String defaultTitle(int tab) {
        if (defaultMenuTitle != null && tab < defaultMenuTitle.length && defaultMenuTitle[tab] != null) {
            return defaultMenuTitle[tab];
        }
        // Falls back to the tab's first entry, or to an empty title when the tab has no entries.
        List<CloudCourseCategoryData.CategoryParent> items = mMenuItems.get(tab);
        return items.isEmpty() ? "" : items.get(0).getName();
    }

    private void openMenu(final int tab) {
        // Only one list shows at a time, so another tab's popup is dismissed first.
        closeMenu();
        final List<CloudCourseCategoryData.CategoryParent> items = mMenuItems.get(tab);
        List<String> names = new ArrayList<>();
        for (CloudCourseCategoryData.CategoryParent item : items) {
            names.add(item.getName());
        }
        final ListView listView = new ListView(getContext());
        listView.setBackgroundColor(mMenuBackColor);
        if (!showDivider) {
            listView.setDivider(null);
        }
        int rowLayout = showCheck ? android.R.layout.simple_list_item_checked : android.R.layout.simple_list_item_1;
        listView.setAdapter(new ArrayAdapter<String>(getContext(), rowLayout, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Both stock row layouts are TextViews, so the cast holds; only size and colour
                // are changed.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuListTextSize);
                row.setTextColor(mMenuListTextColor);
                return row;
            }
        });
        if (showCheck) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Marks the tab's last pick, which is row 0 before any pick.
            listView.setItemChecked(selectedRows[tab], true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the row, shows its name, closes, then reports, so the listener sees the
                // header already updated and the list closed.
                selectedRows[tab] = position;
                titles.get(tab).setText(items.get(position).getName());
                closeMenu();
                if (isDebug) {
                    Log.d(TAG, "selected tab " + tab + " row " + position);
                }
                if (menuSelectedListener != null) {
                    menuSelectedListener.onSelected(listView, position, tab);
                }
            }
        });
        int rowHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        // The list is capped at mShowCount rows of 48 dp: 8 entries with a show count of 5 at
        // density 2 give 5 × 96 = 480 px; shorter lists wrap their content.
        int height = items.size() > mShowCount ? rowHeight * mShowCount : ViewGroup.LayoutParams.WRAP_CONTENT;
        // As wide as the whole row, and focusable so it takes touches while shown; outside touches
        // close it.
        popupWindow = new PopupWindow(listView, getWidth(), height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(mMenuBackColor));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrow(tab, false);
                // Clears openTab only if it still names this tab, so this dismiss never wipes the
                // record of another tab.
                if (openTab == tab) {
                    openTab = -1;
                }
            }
        });
        openTab = tab;
        setArrow(tab, true);
        // Drops the list down under this row, starting at its left edge.
        popupWindow.showAsDropDown(this);
    }

    private void closeMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Reset even when nothing was showing, so the next header tap always opens a list.
        openTab = -1;
    }

    private void setArrow(int tab, boolean open) {
        int resId = open ? mUpArrow : mDownArrow;
        // A 0 resource means no arrow image, so the current one is kept; the bound check skips
        // tabs that the current headers do not have.
        if (resId != 0 && tab < arrows.size()) {
            arrows.get(tab).setImageResource(resId);
        }
    }
}
