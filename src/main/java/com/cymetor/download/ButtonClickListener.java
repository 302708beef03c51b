/*
 * Handles taps on a download row's main action button and picks the action from the button's
 * current label, which DownloadAdapter.updateButtons set from the task status or edit mode. The
 * row position is fixed when getView binds the listener, and the task is looked up in
 * adapter.items only when the click happens. Open launches the installer for apk files or a player
 * for MP4 files. Delete, pause, continue and retry act on the DownloadTask, and the list is then
 * redrawn. Any exception during a click is printed and swallowed.
 */
package com.cymetor.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lormemex.zsq.update.FormatUtil;
import com.brineto.okvitamiomg.MainActivity2;

import org.json.JSONException;
import org.json.JSONObject;

class ButtonClickListener implements View.OnClickListener {
/**
 * Index into adapter.items, read against whatever list the adapter holds at click time.
 */
private final int position;

/**
 * Internal instance variable for parent adapter class.
 */
final DownloadAdapter adapter;

ButtonClickListener(DownloadAdapter instance, int position) {
        super();
        this.adapter = instance;
        this.position = position;
        }

@Override
public void onClick(View v) {

        try {
                TextView tView = (TextView) v;
                // Labels are compared exactly, so they must match the texts updateButtons sets: 打开
                // open, 删除 delete, 暂停 pause, 继续 continue, 重试 retry.
                if (tView.getText().toString().equals("打开")) {

                        // The fileType checks are case-sensitive; a finished task of any other
                        // type does nothing on open except the redraw at the end.
                        if (adapter.items.get(position).info.fileType.equals("apk")) {
                                FormatUtil.openApk(adapter.items.get(position).info.filePath.toString());
                        }
                        else if (adapter.items.get(position).info.fileType.equals("MP4")) {
                                try {

                                        JSONObject object = new JSONObject(adapter.items.get(position).info.extra.toString());

                                        String tupian = object.optString("img", "");

                                        // The extra JSON's laiyuan value is parsed as a URI so
                                        // that its spid and qhjid query parameters can be
                                        // forwarded below.
                                        Uri uri = Uri.parse(object.optString("laiyuan", ""));
                                        /**
                                         * 如果是本地播放
                                         */
                                        if (uri.toString().startsWith("dftbspjd://xslspjd?")) {
                                                adapter.startPlayerActivity(adapter.items.get(position).info.filePath.toString(),
                                                        adapter.items.get(position).info.taskName.toString());
                                                // Returning here skips the notifyDataSetChanged at
                                                // the end of onClick.
                                                return;
                                        }

                                        try {
                                                JSONObject json = new JSONObject();
                                                // MainActivity2 receives the local file path, the
                                                // item and activity ids and the cover image as one
                                                // JSON string in the json extra.
                                                json.put("shipin", adapter.items.get(position).info.filePath.toString());
                                                // A missing query parameter is sent as "", as
                                                // MainActivity2 reads every key.
                                                json.put("item_id", uri.getQueryParameter("spid") == null ? "" : uri.getQueryParameter("spid"));
                                                json.put("activityid", uri.getQueryParameter("qhjid") == null ? "" : uri.getQueryParameter("qhjid"));
                                                json.put("img", tupian);

                                                Intent intent = new Intent(adapter.context, MainActivity2.class);
                                                intent.putExtra("json", json.toString());
                                                // NEW_TASK lets startActivity work even when
                                                // adapter.context is not an Activity.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                adapter.context.startActivity(intent);
                                        } catch (JSONException e) {
                                                e.printStackTrace();
                                        }
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                        }
                } else if (tView.getText().toString().equals("删除")) {
                        adapter.items.get(position).delete(true);
                        // Reloading the list for the current mode drops the deleted task; the
                        // callback then receives the mode value, not a count.
                        adapter.setMode(adapter.mode);
                        adapter.callback.onCountChanged(adapter.mode);
                } else if (tView.getText().toString().equals("暂停")) {
                        adapter.items.get(position).pause();
                } else if (tView.getText().toString().equals("继续")) {
                        adapter.items.get(position).start();
                } else if (tView.getText().toString().equals("重试")) {
                        // String.valueOf turns a null message into the text "null", so contains is
                        // safe to call on it. A host-lookup failure resumes the task with start(),
                        // and any other error calls restart().
                        String errstr = String.valueOf(adapter.items.get(position).info.error.getMessage());
                        if(errstr.contains("No address associated with hostname")){
                                adapter.items.get(position).start();
                        }
                        else{
                                adapter.items.get(position).restart();
                        }
                }

                // Redraws the rows so that the button label and the state text reflect the changed
                // task.
                adapter.notifyDataSetChanged();

        } catch (Exception e) {
                e.printStackTrace();
        }
        }
        }
