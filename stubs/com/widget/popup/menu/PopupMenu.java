/* Stand-in for the popup menu of an outside library (com.widget.popup.menu, served by no registry): only the members
   this app calls. A PopupWindow with one row per item next to the anchor, the window behind dimmed; a tap on row i
   reports (group, i) to the listener given to the constructor and closes the menu. The original's arrow and icon
   drawing is not reproduced. */
package com.widget.popup.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {
    /** Listener of MainActivity's menus. */
    public interface Callback {
        void onSettingAction(int group, int item);
    }

    public interface OnMenuItemSelectListener {
        void onMenuItemSelected(int group, int item);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int group, int item);
    }

    /** Copy callback of the text-selection popup, reached under this name by one screen. */
    public interface ItemSelectListener {
        void onItemSelected(int position, int valueArrayId);
    }

    public static class Item {
        public final String icon;
        public final String title;
        public final String extra;

        Item(String icon, String title, String extra) {
            this.icon = icon;
            this.title = title;
            this.extra = extra;
        }
    }

    public final List<Item> items = new ArrayList<>();
    /** When true, the checked row is marked with a check mark. */
    public boolean showCheckMark = true;

    private final Context context;
    private final int group;
    private final Object listener;
    private PopupWindow window;
    private View anchor;
    private int placement;
    private float dimAmount;
    private int backgroundColor;
    private int textColor;
    private int checkedIndex;
    private int width;
    private int height;
    private int itemHeight;

    public PopupMenu(Context context, int group, Callback listener) {
        this(context, group, (Object) listener);
    }

    public PopupMenu(Context context, int group, OnMenuItemSelectListener listener) {
        this(context, group, (Object) listener);
    }

    public PopupMenu(Context context, int group, OnMenuItemClickListener listener) {
        this(context, group, (Object) listener);
    }

    private PopupMenu(Context context, int group, Object listener) {
        this.context = context;
        this.group = group;
        this.listener = listener;
    }

    public void addItem(String icon, String title, String extra) {
        items.add(new Item(icon, title, extra));
    }

    /**
     * placement 2 shows the menu above the anchor, any other value below it; dimAmount dims the window behind;
     * checkedIndex is the row that gets the check mark; sizes are in pixels.
     */
    public void setup(View anchor, int placement, float dimAmount, int backgroundColor, int textColor, int checkedIndex,
            int width, int height, int itemHeight) {
        this.anchor = anchor;
        this.placement = placement;
        this.dimAmount = dimAmount;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.checkedIndex = checkedIndex;
        this.width = width;
        this.height = height;
        this.itemHeight = itemHeight;
    }

    public void configure(View anchor, int placement, float dimAmount, int backgroundColor, int textColor, int checkedIndex,
            int width, int height, int itemHeight) {
        setup(anchor, placement, dimAmount, backgroundColor, textColor, checkedIndex, width, height, itemHeight);
    }

    public void show(View anchor, int placement, float dimAmount, int backgroundColor, int textColor, int checkedIndex,
            int width, int height, int itemHeight) {
        setup(anchor, placement, dimAmount, backgroundColor, textColor, checkedIndex, width, height, itemHeight);
        show();
    }

    public void show() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(backgroundColor);
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(itemHeight / 3, 0, itemHeight / 3, 0);
            row.setTextColor(textColor);
            row.setText(showCheckMark && i == checkedIndex ? "\u2713 " + items.get(i).title : items.get(i).title);
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    dispatch(index);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        int menuHeight = Math.min(height, itemHeight * items.size());
        window = new PopupWindow(list, width, menuHeight, true);
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDim(1f);
            }
        });
        int yOff = placement == 2 ? -(anchor.getHeight() + menuHeight) : 0;
        window.showAsDropDown(anchor, 0, yOff);
        setDim(1f - dimAmount);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    private void dispatch(int index) {
        if (listener instanceof Callback) {
            ((Callback) listener).onSettingAction(group, index);
        } else if (listener instanceof OnMenuItemSelectListener) {
            ((OnMenuItemSelectListener) listener).onMenuItemSelected(group, index);
        } else if (listener instanceof OnMenuItemClickListener) {
            ((OnMenuItemClickListener) listener).onMenuItemClick(group, index);
        }
    }

    private void setDim(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
