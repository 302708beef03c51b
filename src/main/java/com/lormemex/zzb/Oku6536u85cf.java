package com.lormemex.zzb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.util.UiUtils;
import com.lormemex.zzb.Shoucang.Activitysctj;
import com.lormemex.zzb.Shoucang.Activityscxq;
import com.lormemex.zzb.db.CollectDb;
import com.lormemex.zzb.model.CollectItem;

import java.util.List;

/**
 * 收藏 (favourites) page: the CollectDb rows, newest first. A tap opens the detail screen, a long
 * press offers editing (the edit screen) or deleting; the bar on top adds a favourite or opens the
 * settings. MainActivity reads the list again in onResume.
 */
public class Oku6536u85cf extends LinearLayout {
    final LinearLayout list;

    public Oku6536u85cf(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.addView(barButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activitysctj.start(getContext());
            }
        }), new LayoutParams(0, UiUtils.dp(45), 1));
        bar.addView(barButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Banben.start(getContext());
            }
        }), new LayoutParams(0, UiUtils.dp(45), 1));
        addView(bar, -1, -2);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        scroll.addView(list, -1, -2);
        addView(scroll, new LayoutParams(-1, 0, 1));
        refresh();
    }

    TextView barButton(String text, View.OnClickListener l) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextColor(Color.parseColor("#3A97F0"));
        b.setOnClickListener(l);
        return b;
    }

    public void refresh() {
        list.removeAllViews();
        List<CollectItem> items = CollectDb.getInstance(getContext()).getAll();
        for (final CollectItem item : items) {
            TextView row = new TextView(getContext());
            String title = item.json.optString("bt", "");
            String sub = item.json.optString("fbt", "");
            row.setText(sub.length() > 0 ? title + "\n" + sub : title);
            row.setTextColor(Color.parseColor("#333333"));
            row.setPadding(UiUtils.dp(15), UiUtils.dp(10), UiUtils.dp(15), UiUtils.dp(10));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activityscxq.start(getContext(), item);
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(getContext()).setItems(new String[]{"修改", "删除"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                Activitysctj.start(getContext(), item);
                            } else {
                                CollectDb.getInstance(getContext()).delete(item.id);
                                refresh();
                            }
                        }
                    }).show();
                    return true;
                }
            });
            list.addView(row, -1, -2);
        }
    }
}
