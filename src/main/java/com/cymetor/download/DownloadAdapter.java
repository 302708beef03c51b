/*
 * Backs a list of download tasks. setMode loads all, finished or active tasks from TaskStore, and
 * getView fills each recycled row and binds three click listeners. updateButtons sets the action
 * label that ButtonClickListener later dispatches on. In mode 2 each row also carries a
 * DownloadTaskListener keyed by taskKey, so progress, error and completion events update that row
 * directly; completion and removal reload the list and notify the ActionListener. The task's extra
 * field holds a JSON string whose img and laiyuan values drive the cover image, the goods button
 * and the link the row opens.
 */
package com.cymetor.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.download.DownloadManager;
import com.net.download.task.DownloadTask;
import com.net.download.task.TaskListener;
import com.net.http.db.TaskStore;
import com.net.http.model.TaskInfo;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.Liulanqi;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.brineto.okvitamiomg.MainActivity;
import com.vector.update_app.view.NumberProgressBar;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DownloadAdapter extends BaseAdapter {

    Context context;
    ActionListener callback;
    /**
     * Current list mode: 0 for all tasks, 1 for finished, 2 for active. It is also the prefix of
     * every taskKey.
     */
    int mode;
    /**
     * When true, updateButtons turns every row's main button into a red delete button.
     */
    public boolean editMode = false;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    public com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private LayoutInflater inflater;
    /**
     * Null until setMode is first called, and getCount reports 0 in that case.
     */
    List<DownloadTask>items;

    public DownloadAdapter(Context context, ActionListener callback) {
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        displayOptions = application.buildDisplayOptions(R.drawable.mmrr);

    }

    /**
     * Each call re-queries TaskStore. Values other than 0, 1 or 2 store the mode but keep the
     * previous items list.
     */
    public void setMode(int mode){
        this.mode = mode;
        if(mode == 0){
            this.items = DownloadManager.toTasks(TaskStore.getInstance().getAllTasks());
        }
        if(mode == 1){
            this.items = DownloadManager.toTasks(TaskStore.getInstance().getFinishedTasks());
        }
        if(mode == 2){
            this.items = DownloadManager.toTasks(TaskStore.getInstance().getActiveTasks());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its views in a ViewHolder stored as the view's
        // tag; a recycled row gets that holder back.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ok_list_xiazai_wwc, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.titleView = (TextView) convertView.findViewById(R.id.biaoti);
            holder.progressBar = (NumberProgressBar) convertView.findViewById(R.id.jindu);
            holder.infoView = (TextView) convertView.findViewById(R.id.xinxi);
            holder.stateView = (TextView) convertView.findViewById(R.id.zhuangtai);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.anniubj);
            holder.actionButton = (TextView) convertView.findViewById(R.id.anniu);
            holder.actionLayout2 = (LinearLayout) convertView.findViewById(R.id.anniubj2);
            holder.actionButton2 = (TextView) convertView.findViewById(R.id.anniu2);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        try{
            DownloadTask task = items.get(position);
            DownloadTask oldTask = null;
            if(mode == 2){
                // Move the progress listener over when the row now shows another task.
                String tag = taskKey(task);
                // The title view's tag holds the task this row showed last. With no tag the old
                // key becomes "", which never equals a taskKey because every key contains an
                // underscore, so a fresh row always gets a listener.
                if(holder.titleView.getTag() == null) {
                    tag = "";
                } else {
                    oldTask = (DownloadTask) holder.titleView.getTag();
                    tag = taskKey(oldTask);
                }
                // Example: a recycled row moving from task 3 to task 8 in mode 2 compares "2_3"
                // with "2_8". It removes the listener tagged "2_3" from task 3 and attaches one
                // tagged "2_8" to task 8.
                if (!taskKey(task).equals(tag)) {
                    if(oldTask != null) {
                        oldTask.removeListener(tag);
                    }
                    task.setListener(new DownloadTaskListener(taskKey(task), holder));
                }
                holder.titleView.setTag(task);

                holder.infoView.setText(FormatUtil.formatSize(task.info.downloadedSize) + "/" + FormatUtil.formatSize(task.info.totalSize));
                // The cast truncates, so a progress of 0.456 gives 45.
                int progress = (int) (task.info.progress * 100.0f);
                holder.progressBar.setProgress(progress);
            }
            else{
                // Outside mode 2 the progress bar is hidden and only the total size is shown.
                holder.progressBar.setVisibility(View.GONE);
                holder.infoView.setText(FormatUtil.formatSize(task.info.totalSize));
            }

            final DownloadTask itemTxt = task;

            JSONObject object;
            try {
                // If extra is not valid JSON, an empty object is used, so the request header below
                // becomes the only image source.
                object = new JSONObject(itemTxt.info.extra.toString());
            } catch (Exception e) {
                e.printStackTrace();
                object = new JSONObject();
            }
            String imgurl = "";
            try {
                imgurl = itemTxt.info.request.getHeaders().get("img");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The img value in extra takes precedence over the request's img header, which is only
            // the fallback.
            imgurl = object.optString("img", imgurl);
            String tag = "";
            // The image view's tag remembers the URL last requested for it, so displayImage runs
            // only when a recycled row needs a different image.
            if(holder.imageView.getTag() == null) {
                tag = "";
                holder.imageView.setTag("");
            }
            else{
                tag = holder.imageView.getTag().toString();
            }
            if(!tag.equals(imgurl)) {
                imageLoader.displayImage(imgurl, holder.imageView, displayOptions);
            }
            holder.imageView.setTag(imgurl);

            holder.titleView.setText(itemTxt.info.taskName.toString());
            // statusText supplies the state label, and updateButtons sets the button labels that
            // ButtonClickListener matches on.
            holder.stateView.setText(statusText(itemTxt.info.status));
            updateButtons(itemTxt.info.status, holder.actionLayout ,holder.actionButton, holder.actionLayout2, holder.actionButton2);

            // Unlike the parses above, a failure here goes to the outer catch and skips the
            // listener binding below.
            final String lianjie = new JSONObject(items.get(position).info.extra.toString()).optString("laiyuan");
            // A missing laiyuan gives "" here, which also hides the goods button.
            if(!lianjie.startsWith("dftbsp://")) {
                holder.actionLayout2.setVisibility(View.GONE);
            }

            // Bind the click events.
            convertView.setOnClickListener(new ItemClickListener(this,position));

            // Listeners are rebuilt on every getView call with the current position, replacing
            // those left from the row's previous use.
            holder.actionButton2.setOnClickListener(new ImageClickListener(this,position));

            holder.actionButton.setOnClickListener(new ButtonClickListener(this,position));

            // Show error info if there is an error.
            if (itemTxt.info.status == 4) {

                // For the error status the generic 错误 label is replaced by a text chosen from the
                // error message, using the same mapping as onError.
                String errstr = String.valueOf(itemTxt.info.error.getMessage());
                if(errstr.contains("No address associated with hostname")){
                    holder.stateView.setText("等待网络");
                }
                else if(errstr.contains("breakpoint file has expired")){
                    holder.stateView.setText("存储空间不足");
                }
                else{
                    holder.stateView.setText("下载出错");
                }
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Progress listener for one row in mode 2. Its tag, passed to TaskListener, is the taskKey it
     * was created for, and it is the key passed to removeListener when getView rebinds the row or
     * cancelModeTasks runs.
     */
    private class DownloadTaskListener extends TaskListener {

        private ViewHolder holder;

        DownloadTaskListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(TaskInfo arg0) {
            // Every callback recomputes the event task's key and ignores events whose key differs
            // from this listener's tag, so the holder updates only for its bound task.
            if (taskKey(DownloadManager.getTask(arg0)).equals(tag.toString())) {
                holder.stateView.setText(statusText(arg0.status));
            }

        }

        @Override
        public void onProgress(TaskInfo arg0) {
            if (taskKey(DownloadManager.getTask(arg0)).equals(tag.toString())) {
                int progress = (int) (arg0.progress * 100.0f);
                holder.infoView.setText(FormatUtil.formatSize(arg0.downloadedSize) + "/" + FormatUtil.formatSize(arg0.totalSize));
                // While downloading, the state text shows the speed, formatted as a size, instead
                // of a status label.
                holder.stateView.setText(FormatUtil.formatSize(arg0.speed));
                holder.progressBar.setProgress(progress);
            }
        }

        @Override
        public void onError(TaskInfo arg0) {
            if (taskKey(DownloadManager.getTask(arg0)).equals(tag.toString())) {
                String errstr = String.valueOf(arg0.error.getMessage());
                if(errstr.contains("No address associated with hostname")){
                    holder.stateView.setText("等待网络");
                }
                else if(errstr.contains("breakpoint file has expired")){
                    holder.stateView.setText("存储空间不足");
                }
                else{
                    holder.stateView.setText("下载出错");
                }
            }
        }

        @Override
        public void onComplete(File arg0, TaskInfo arg1) {
            if (taskKey(DownloadManager.getTask(arg1)).equals(tag.toString())) {
                // Rebuilds items for the current mode and passes the mode value to the callback.
                holder.stateView.setText(statusText(arg1.status));
                setMode(mode);
                callback.onCountChanged(mode);
            }
        }

        @Override
        public void onRemove(TaskInfo arg0) {
            if (taskKey(DownloadManager.getTask(arg0)).equals(tag.toString())) {
                // Handles removal the same way as completion: label, list reload, callback.
                holder.stateView.setText(statusText(arg0.status));
                setMode(mode);
                callback.onCountChanged(mode);
            }

        }
    }
    /**
     * Caches a row's child views. actionLayout and actionButton form the main action;
     * actionLayout2 and actionButton2 form the goods button handled by ImageClickListener.
     */
    public class ViewHolder{
        ImageView imageView;
        TextView titleView;
        NumberProgressBar progressBar;
        TextView infoView;
        TextView stateView;
        LinearLayout actionLayout;
        TextView actionButton;
        LinearLayout actionLayout2;
        TextView actionButton2;
    }

    /**
     * Joins the mode and the task id, so mode 2 with id 17 gives "2_17". The same task therefore
     * gets a different listener key in each mode.
     */
    private String taskKey(DownloadTask task){
        return mode + "_" + task.info.id;
    }

    /**
     * Maps status codes 0 to 5 to display labels. Codes 0 and 1 share the waiting label, and any
     * other value gives the no-state label.
     */
    public static String statusText(int status){
        String state = "";
        switch (status){
            case 0:
                state = "等待下载";
                break;
            case 1:
                state = "等待下载";
                break;
            case 2:
                state = "下载中";
                break;
            case 3:
                state = "暂停";
                break;
            case 4:
                state = "错误";
                break;
            case 5:
                state = "完成";
                break;
            default:
                state = "无状态";
                break;
        }
        return state;
    }

    /**
     * Walks DownloadManager's task map and, for each key containing the current mode followed by
     * an underscore, removes the listener whose tag equals that key.
     */
    public void cancelModeTasks(){
        Map<String, DownloadTask> map = DownloadManager.getInstance().getTaskMap();
        for (String key : map.keySet()) {
            if(key.contains(mode + "_")) {
                map.get(key).removeListener(key);
            }
        }
    }

    /**
     * In edit mode only the main button changes, to red delete, and the second button's look and
     * visibility stay as they were. Otherwise both buttons get their normal colours and the main
     * label follows the status.
     */
    public void updateButtons(int status,LinearLayout actionLayout,TextView actionButton,LinearLayout actionLayout2, TextView actionButton2){
        if(editMode){
            actionLayout.setBackgroundDrawable(DrawableUtil.createBackground(com.common.util.DensityUtil.dp2px(3), Color.parseColor("#FF3A30"), Color.parseColor("#FF3A30"), ViewGroup.LayoutParams.WRAP_CONTENT));
            actionButton.setBackgroundDrawable(DrawableUtil.createBackground(com.common.util.DensityUtil.dp2px(3), Color.parseColor("#FF3A30"), Color.parseColor("#FF3A30"), ViewGroup.LayoutParams.WRAP_CONTENT));
            actionButton.setText("删除");
            actionButton.setTextColor(Color.WHITE);
        }
        else{
            actionLayout.setBackgroundDrawable(DrawableUtil.createBackground(com.common.util.DensityUtil.dp2px(3), Color.parseColor("#CCCCCC"), Color.parseColor("#CCCCCC"), ViewGroup.LayoutParams.WRAP_CONTENT));
            actionButton.setBackgroundDrawable(DrawableUtil.createBackground(com.common.util.DensityUtil.dp2px(3), Color.WHITE, Color.WHITE, ViewGroup.LayoutParams.WRAP_CONTENT));
            actionButton.setTextColor(Color.BLACK);
            actionLayout2.setBackgroundDrawable(DrawableUtil.createBackground(com.common.util.DensityUtil.dp2px(3), Color.parseColor("#33CC00"), Color.parseColor("#33CC00"), ViewGroup.LayoutParams.WRAP_CONTENT));
            actionButton2.setBackgroundDrawable(DrawableUtil.createBackground(com.common.util.DensityUtil.dp2px(3), Color.WHITE, Color.WHITE, ViewGroup.LayoutParams.WRAP_CONTENT));
            actionButton2.setTextColor(Color.parseColor("#33CC00"));
            // The goods button shows here; getView hides it again unless the task came from a
            // goods (dftbsp) link.
            actionLayout2.setVisibility(View.VISIBLE);

            // Statuses 0, 1, 2 and unknown values show pause, 3 shows continue, 4 shows retry and
            // 5 shows open. ButtonClickListener dispatches on these labels.
            switch (status){
                case 0:
                case 1:
                case 2:
                    actionButton.setText("暂停");
                    break;
                case 3:
                    actionButton.setText("继续");
                    break;
                case 4:
                    actionButton.setText("重试");
                    break;
                case 5:
                    actionButton.setText("打开");
                    break;
                default:
                    actionButton.setText("暂停");
                    break;
            }
        }
    }

    /**
     * Starts MainActivity with the title in biaoti and the file path in dizhi.
     */
    public void startPlayerActivity(String url,String title){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("biaoti",title);
        intent.putExtra("dizhi",url);
        context.startActivity(intent);
    }
    /**
     * http and https links open in the in-app Liulanqi activity. Anything else, after the prefix
     * rewrite, goes to the system as an ACTION_VIEW intent, and failures such as no matching
     * activity are printed and ignored.
     */
    public void openUrl(String url){
        // The zsq and xsl scheme prefixes are mapped onto dftb.
        if(url.startsWith("zsq") || url.startsWith("xsl")){
            url = "dftb" + StringUtil.right(url,(url.length()-3));
        }
        try{
            Intent intent;
            if(url.startsWith("http")) {
                intent = new Intent(context, Liulanqi.class);
                intent.putExtra("biaoti", "");
                intent.putExtra("zulian", 1);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
            else {
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callbacks to the hosting screen. onPlay receives the cover image, source link and file path,
     * in that order, from ImageClickListener. onCountChanged is called with the current mode value
     * after the list is reloaded.
     */
    public static interface ActionListener {

        public void onPlay(String tupian,String biaoti, String dizhi);

        public void onCountChanged(int num);
    }

}
