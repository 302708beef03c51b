/*
 * Player callback for MainActivity2. onPlaybackStart hides the thumbnail and the loading spinner,
 * looking both up by id on each call. onPlaybackStop does nothing.
 */
package com.brineto.okvitamiomg;

import android.view.View;

import com.lormemex.zzb.R;

// 播放器回调 - 开始渲染后隐藏缩略图和加载进度
class PlaybackCallback implements com.brineto.okvitamiomg.PlayerCallback 
{
    final MainActivity2 activity;

    PlaybackCallback(MainActivity2 mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onPlaybackStart() 
    {
        // 隐藏缩略图和加载进度
        activity.findViewById(R.id.thumb).setVisibility(View.GONE);
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
        activity.findViewById(R.id.shangpin).getVisibility();
    }

    @Override
    public void onPlaybackStop() 
    {
    }
}
