/*
 * Mirrors the first delay seek bar. Each progress change writes the value plus a fixed suffix into
 * delay1Text and refreshes the owner's preview, while the value is saved under zhixingyanchi1 only
 * when the touch ends.
 */
package com.lormemex.productdetail;

import android.widget.SeekBar;

import com.lormemex.zsq.sharedialog.ShareDialog3;

class FirstDelaySeekListener implements SeekBar.OnSeekBarChangeListener {
    final Nianzhanpeizhi owner;

    FirstDelaySeekListener(Nianzhanpeizhi nianzhanpeizhi) {
        owner = nianzhanpeizhi;
    }
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        owner.delay1Text.setText(progress + "毫秒");
        owner.updatePreview();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar
    ) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Saving here rather than in onProgressChanged writes once per touch instead of once per
        // step.
        ShareDialog3.putInt(owner,"zhixingyanchi1", seekBar.getProgress());

    }
}
