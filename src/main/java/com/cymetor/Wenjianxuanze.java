/*
 * Folder-picker activity with a horizontal path bar above a list of subfolders, starting at the
 * app's own cache directory. Tapping a folder appends it to the path and lists its children.
 * Tapping a path entry trims the path back to that entry and reloads. The done button returns the
 * last path entry's url under lujing. pathAdapter.items is the navigation state read and changed
 * by the listener classes. The page registers itself in ActivityStack under pageTag.
 */
package com.cymetor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shipei.HorizontalLayoutManager;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.productdetail.ActivityStack;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.productdetail.okActivity;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zzb.R;
import com.common.util.AppContext;
import com.common.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** @noinspection ALL*/
public class Wenjianxuanze extends okActivity implements PathAdapter.PathSelectionListener {

    ListView folderListView;
    RecyclerView pathRecyclerView;
    /**
     * Key in ActivityStack, set in onCreate. Removal is called from both finish and onDestroy, so
     * either exit path clears it.
     */
    String pageTag = "";

    TextView titleView;
    TextView doneButton;
    LinearLayout rootLayout;
    PathAdapter pathAdapter;
    FolderListAdapter folderListAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TradeLauncher.destroy();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the shared AppContext when it is still null, because other code reads it through
        // AppContext.getContext().
        if (AppContext.getContext() == null) {
            AppContext.setContext(getApplication());
        }
        //添加到页面注册表
        pageTag = "MainActivity" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(pageTag, this);
        setContentView(R.layout.shoucang);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        //标题
        titleView = findViewById(R.id.biaoti);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        titleView.setText("选择文件夹");

        // The view with id gengduo is reused as the transparent done button.
        doneButton = findViewById(R.id.gengduo);
        doneButton.setText("完成");
        doneButton.setBackgroundColor(Color.TRANSPARENT);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new ConfirmClickListener(this));

        ImageView btnBack = findViewById(R.id.houtui);
        btnBack.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        btnBack.setOnClickListener(new BackClickListener(this));

        rootLayout = findViewById(R.id.root);
        rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        folderListView = new ListView(this);
        folderListView.setDivider(new ColorDrawable(Color.parseColor("#e3e3e3")));
        folderListView.setDividerHeight(1);
        folderListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        folderListView.setFadingEdgeLength(0);
        folderListAdapter = new FolderListAdapter(this);
        folderListView.setAdapter(folderListAdapter);

        pathRecyclerView = new RecyclerView(this);
        // Turns off change animations. The cast fails for a null or other animator, and the catch
        // then leaves the defaults in place.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) pathRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pathRecyclerView.setVerticalScrollBarEnabled(false);
        HorizontalLayoutManager lm = new HorizontalLayoutManager(this);
        // Orientation 0 is RecyclerView.HORIZONTAL, so path entries run left to right.
        lm.setOrientation(0);
        pathRecyclerView.setLayoutManager(lm);
        // The activity is both the context and the selection listener, so path taps arrive at
        // onPathSelected.
        pathAdapter = new PathAdapter(this, this);
        pathRecyclerView.setAdapter(pathAdapter);

        // The path bar is 30dp tall, then comes a 1px divider, then the folder list with weight 1,
        // which takes the remaining height.
        rootLayout.addView(pathRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPxSize(30));
        View line = new View(this);
        line.setBackgroundColor(Color.parseColor("#e3e3e3"));
        rootLayout.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp2.weight = 1;//设置比重
        rootLayout.addView(folderListView, lp2);

        //列表点击事件
        folderListView.setOnItemClickListener(new FolderItemClickListener(this));

        //加载文件夹
        pathAdapter.items.add(buildEntry("存储", StorageUtils.getOwnCacheDirectory(this, "").toString()));
        // The root is the only entry, so selecting index 0 trims nothing and lists the root's
        // subfolders.
        pathAdapter.selectedIndex = 0;
        onPathSelected(0);//加载文件夹
    }


    /*
     * 加载文件夹列表
     */
    public void loadFolder(String path) {
        final File dir = new File(path);
        // A new list is assigned to the adapter at once, so a missing, non-directory or unreadable
        // path leaves the list empty.
        final List<Map<String, String>> list = folderListAdapter.items = new ArrayList<>();
        final Map<String, Object> map = new HashMap<>();
        final List<String> nlist = new ArrayList<>();
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            //无读取权限时 listFiles 返回 null
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        // Hidden folders, whose names start with a dot, are skipped; plain files
                        // are never listed.
                        if (f.getName().startsWith(".")) {
                            continue;
                        }
                        // Links each name to its File so the sorted names can be turned back into
                        // paths. Names are unique within one directory, so no entry is
                        // overwritten.
                        map.put(f.getName(), f);
                        nlist.add(f.getName());
                    }
                }
            }
        }

        // Natural String order is case-sensitive: Zed sorts before apple.
        Collections.sort(nlist);

        for (int i = 0; i < nlist.size(); i++) {
            list.add(buildEntry(nlist.get(i), ((File) map.get(nlist.get(i))).toString()));
        }
        if (list.size() > 0) {
            // Scrolls back to the top when the new folder has entries.
            folderListView.setSelection(0);
        }
        folderListAdapter.notifyDataSetChanged();
    }

    /**
     * Both adapters and every reader use the keys name and url.
     */
    public Map<String, String> buildEntry(String title, String url) {
        Map<String, String> item = new HashMap<>();
        item.put("name", title);
        item.put("url", url);
        return item;
    }


    @Override
    public void onPathSelected(int position) {
        // Drops the entries after position. With four entries and position 1, two removals leave
        // the first two, and the second one's folder is listed.
        while (pathAdapter.items.size() > position + 1) {
            pathAdapter.items.remove(pathAdapter.items.size() - 1);
        }
        pathAdapter.refresh();
        loadFolder(pathAdapter.items.get(position).get("url"));
    }

}
