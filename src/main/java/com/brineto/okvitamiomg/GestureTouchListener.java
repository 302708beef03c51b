/*
 * Turns touches on the video surface into a tap or one of three drag gestures, keeping all state
 * in fields of the shared VideoPlayerView2. ACTION_DOWN takes a snapshot of the volume, playback
 * position, duration and start point. ACTION_MOVE classifies the drag once the finger passes 50
 * pixels on one axis, then live-updates a seek preview, the stream volume or the brightness.
 * ACTION_UP hides every overlay, toggles the controls on a tap and commits a pending seek.
 * gestureMode carries the state between events: 0 is undecided, 2 is seek, 3 is volume and 4 is
 * brightness.
 */
package com.brineto.okvitamiomg;

import android.view.MotionEvent;
import android.view.View;

import com.lormemex.zzb.R;

class GestureTouchListener implements View.OnTouchListener
{
    final VideoPlayerView2 playerView;

    GestureTouchListener(VideoPlayerView2 videoPlayerView)
    {
        this.playerView = videoPlayerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction())
        {
            case 0: // ACTION_DOWN - 按下
            {
                // 计算最大音量和当前音量（放大6倍）
                playerView.volumeMax = playerView.getMaxVolume() * 6;
                // Scaling by 6 gives the drag finer units, and each unit is 1% of screen height. A
                // 15-step stream therefore spans 90 units, which is 90% of the screen height.
                playerView.volumeStart = playerView.getVolume() * 6;
                playerView.upgradeProgress.setMax(playerView.volumeMax);
                playerView.upgradeProgress.setProgress(playerView.volumeStart);

                // 获取当前播放位置和时长
                playerView.startPosition = playerView.getPlaybackPosition();
                // startPosition and duration stay fixed for the whole gesture and feed both the
                // seek formula and its clamp in ACTION_MOVE.
                playerView.duration = playerView.getPlaybackDuration();
                playerView.forwardProgress.setMax(playerView.duration);
                playerView.forwardProgress.setProgress(playerView.startPosition);

                // 记录触摸起始位置
                playerView.touchStartX = x;
                // touchStartX and touchStartY anchor every offset computed in ACTION_MOVE.
                // readScreenSize is called on every press, before any move divides by screenWidth
                // and screenHeight or uses screenWidth for the edge zones.
                playerView.touchStartY = y;
                // Mode 0 means undecided; ACTION_MOVE picks a mode only while it is still 0.
                playerView.gestureMode = 0; // 初始模式

                // 读取屏幕尺寸
                playerView.readScreenSize();
                break;
            }

            // On release all three overlays are hidden, whichever one the gesture showed.
            case 1: // ACTION_UP - 抬起
            {
                // 隐藏进度条和音量条
                playerView.seekBarLayout.setVisibility(View.GONE);
                playerView.upgradeBar.setVisibility(View.GONE);
                playerView.upgradeBarLayout.setVisibility(View.GONE);

                // 如果没有滑动，切换控制栏可见性
                if (playerView.gestureMode == 0)
                {
                    // Mode 0 here means no drag passed the 50-pixel threshold, or gestures were
                    // disabled during the moves, so the release counts as a tap.
                    boolean newState;
                    if (playerView.controlsVisible)
                    {
                        newState = false;
                    }
                    else
                    {
                        newState = true;
                    }
                    playerView.setControlsVisible(newState);
                }

                // 根据手势模式执行相应操作
                switch (playerView.gestureMode)
                {
                    case 2: // 进度拖动
                    {
                        // The seek happens only on release; during the drag targetPosition is only
                        // previewed.
                        playerView.seekTo(playerView.targetPosition);
                        break;
                    }
                    case 3: // 音量调节
                    {
                        // Volume needs no commit because ACTION_MOVE already applied it through
                        // setStreamVolume.
                        break;
                    }
                    case 4: // 亮度调节
                    {
                        // ACTION_DOWN never resets brightnessStart, so saving the final value here
                        // makes it the base for the next brightness drag.
                        playerView.brightnessStart = playerView.brightness;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            // Deltas are absolute, so classification ignores direction; signed offsets are
            // recomputed per mode. A chosen mode holds until the next ACTION_DOWN, so a seek drag
            // that later drifts vertically stays a seek.
            case 2: // ACTION_MOVE - 移动
            {
                // 计算滑动距离
                float deltaX = Math.abs(x - playerView.touchStartX);
                float deltaY = Math.abs(y - playerView.touchStartY);

                // 判断手势类型（只在初始模式时判断）
                if (playerView.gestureMode == 0)
                {
                    // 横向滑动
                    if (deltaX > 50.0F && deltaY < 50.0F)
                    {
                        // Example: 80 px right and 20 px down lands here. If both deltas are under
                        // 50, or both are over 50, the mode stays 0 and the next move tries again.
                        playerView.gestureMode = 2; // 进度拖动模式
                    }
                    // 纵向滑动且起点在右侧25%区域
                    if (deltaX < 50.0F && deltaY > 50.0F && playerView.touchStartX > playerView.screenWidth * 0.75D)
                    {
                        // Vertical drags count only when they start in the outer quarters of the
                        // width. A vertical drag that starts in the middle half never gets a mode.
                        playerView.gestureMode = 3; // 音量调节模式
                    }
                    // 纵向滑动且起点在左侧25%区域
                    if (deltaX < 50.0F && deltaY > 50.0F && playerView.touchStartX < playerView.screenWidth * 0.25D)
                    {
                        playerView.gestureMode = 4; // 亮度调节模式
                    }
                }

                // 如果手势被禁用或触摸被禁用，重置为初始模式
                if (playerView.gestureDisabled || playerView.touchDisabled)
                {
                    // This check runs on every move, after classification, so disabling forces
                    // mode 0 and the switch below does nothing. On release the touch then behaves
                    // as a tap.
                    playerView.gestureMode = 0;
                }

                // 根据手势模式处理滑动
                switch (playerView.gestureMode)
                {
                    case 2: // 进度拖动模式
                    {
                        // 计算目标位置（0.3是灵敏度系数）
                        float newPosition = (float) ((x - playerView.touchStartX) / playerView.screenWidth *
                                playerView.duration * 0.3D + playerView.startPosition);
                        // A full-width swipe moves 30% of the duration, and the cast truncates.
                        // Example: width 1000, duration 600000, start 100000 and a swipe of +500
                        // px give 0.5×600000×0.3+100000 = 190000.
                        playerView.targetPosition = (int)newPosition;

                        // 边界检查
                        if (playerView.targetPosition < 0)
                        {
                            playerView.targetPosition = 0;
                        }
                        // With both clamps the target stays in 0..duration, so neither the preview
                        // nor the seekTo on release goes past either end.
                        if (playerView.targetPosition > playerView.duration)
                        {
                            playerView.targetPosition = playerView.duration;
                        }

                        int deltaPosition = playerView.targetPosition - playerView.startPosition;
                        // A zero delta falls into the else branch and is shown with a minus sign.
                        if (deltaPosition > 0)
                        {
                            playerView.forwardText.setText("+" + playerView.formatTime(deltaPosition));
                        }
                        else
                        {
                            playerView.forwardText.setText("-" + playerView.formatTime(Math.abs(deltaPosition)));
                        }

                        playerView.forwardProgress.setProgress(playerView.targetPosition);
                        playerView.seekBarLayout.setVisibility(View.VISIBLE);
                        playerView.forwardCurrentText.setText(playerView.formatTime(playerView.targetPosition));
                        playerView.forwardTotalText.setText("/" + playerView.formatTime(playerView.duration));
                        break;
                    }

                    case 3: // 音量调节模式
                    {
                        // 计算百分比变化
                        float percentChange = (y - playerView.touchStartY) * 100.0F / playerView.screenHeight;
                        // Dragging up makes the offset negative, which raises the value. Example:
                        // start 45 and a drag up by 20% of the height give 65. The int cast
                        // truncates toward zero.
                        playerView.volumeValue = playerView.volumeStart - (int)percentChange;

                        // 边界检查
                        if (playerView.volumeValue > playerView.volumeMax)
                        {
                            playerView.volumeValue = playerView.volumeMax;
                        }
                        if (playerView.volumeValue < 0)
                        {
                            playerView.volumeValue = 0;
                        }

                        // 根据音量值切换图标
                        if (playerView.volumeValue == 0)
                        {
                            playerView.upgradeIcon.setBackgroundResource(R.drawable.tx_shengyin_j);
                        }
                        else
                        {
                            playerView.upgradeIcon.setBackgroundResource(R.drawable.tx_shengyin_y);
                        }

                        playerView.upgradeProgress.setProgress(playerView.volumeValue);
                        playerView.upgradeBar.setVisibility(View.VISIBLE);
                        // Integer division converts back to system steps, so the audible volume
                        // changes only every 6 units; for example 65/6 = 10.
                        playerView.audioManager.setStreamVolume(3, playerView.volumeValue / 6, 0);
                        break;
                    }

                    case 4: // 亮度调节模式
                    {
                        // 计算百分比变化
                        float percentChange = (y - playerView.touchStartY) * 100.0F / playerView.screenHeight;
                        // Same up-raises rule as volume, but the base is brightnessStart, which
                        // persists across gestures and is only updated on release.
                        playerView.brightness = playerView.brightnessStart - (int)percentChange;

                        // 边界检查
                        if (playerView.brightness > 100)
                        {
                            playerView.brightness = 100;
                        }
                        // The floor of 7 is the point that the mapping below turns into 0.
                        if (playerView.brightness < 7)
                        {
                            playerView.brightness = 7;
                        }

                        playerView.upgradeBarLayout.setVisibility(View.VISIBLE);

                        // 将亮度范围(7-100)转换为(0-100)
                        int systemBrightness = (playerView.brightness - 7) * 100 / (100 - 7);
                        // Integer mapping examples: 7 gives 0, 100 gives 100, and 53 gives
                        // 46×100/93 = 49.
                        playerView.setBrightness(systemBrightness);
                        playerView.upgradeProgressLand.setProgress(systemBrightness);
                        break;
                    }

                    default:
                        break;
                }
                break;
            }
        }

        // Returning true for every action consumes the gesture, so this view keeps receiving MOVE
        // and UP after DOWN and its normal click handling never runs.
        return true;
    }
}
