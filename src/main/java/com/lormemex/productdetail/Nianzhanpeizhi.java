/*
 * Lets the user pick one of four copy schemes and shows two execution delays, all kept as ints
 * through ShareDialog3 under "fzfangan", "zhixingyanchi1" and "zhixingyanchi2". onCreate binds the
 * views, gives both seek bars a 0–4000 range and calls applyScheme, which reads the stored values
 * into the seek bars, the millisecond labels, the title and the scheme description. Choosing an
 * item in the popup built by 弹出设置检查菜单 reaches onMenuItemSelected, which stores the scheme and its
 * default delays and then runs applyScheme again. The page registers itself in ActivityStack under
 * pageTag, and both finish and onDestroy remove that tag.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zsq.sharedialog.ShareDialog3;
import com.lormemex.zzb.R;
import com.widget.popup.menu.PopupMenu;

/**
 * 复制方案设置页
 * 配置复制方案和执行延迟参数
 */
public class Nianzhanpeizhi extends okActivity implements PopupMenu.OnMenuItemSelectListener {

    // ========== 方案标题 ==========
    TextView titleText;

    // ========== 延迟1 ==========
    TextView delay1Text;
    /**
     * Its progress is loaded from "zhixingyanchi1" in applyScheme; delaySeek2 works the same way
     * with "zhixingyanchi2".
     */
    SeekBar delaySeek1;

    // ========== 延迟2 ==========
    TextView delay2Text;
    SeekBar delaySeek2;

    // ========== 方案说明 ==========
    TextView schemeText;

    // ========== 面板 ==========
    View rootPanel;
    /**
     * Both progress panels are hidden only for scheme 4, and applyScheme makes them visible again
     * at its start.
     */
    View progress1Panel;
    View progress2Panel;

    // ========== 系统 ==========
    String pageTag = "";
    /**
     * A new menu is built on every call to 弹出设置检查菜单 and kept here only so its item count can size
     * the popup.
     */
    PopupMenu popupMenu;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    /**
     * finish removes the tag as soon as the page is asked to close, and onDestroy removes it again
     * when the activity is destroyed without finish being called.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is built before addActivity, and the same string is later passed to
        // removeActivity, so it must not change after this point.
        pageTag = "Nianzhanpeizhi" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(pageTag, this);
        setContentView(R.layout.activity_fuzhi);

        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        ImageView backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setOnClickListener(new FinishClickListener5(this));

        rootPanel = findViewById(R.id.bj);

        titleText = (TextView) findViewById(R.id.xinxi);
        delay1Text = (TextView) findViewById(R.id.xinxi2);
        delay2Text = (TextView) findViewById(R.id.xinxi3);
        schemeText = (TextView) findViewById(R.id.fangan);

        delaySeek1 = (SeekBar) findViewById(R.id.jindu1);
        delaySeek2 = (SeekBar) findViewById(R.id.jindu2);
        // SeekBar keeps its progress within 0..max, so a stored delay above 4000 shows as a full
        // bar, while the label still shows the raw stored number.
        delaySeek1.setMax(4000);
        delaySeek2.setMax(4000);
        progress1Panel = findViewById(R.id.jindu1bj);
        progress2Panel = findViewById(R.id.jindu2bj);

        // This must come after every seek bar, label and panel has been bound, because applyScheme
        // writes to all of them.
        applyScheme();

        rootPanel.setOnClickListener(new SettingsMenuClickListener(this));

        // The listeners are attached after the first applyScheme, so the initial setProgress calls
        // do not reach them; later applyScheme calls, for example after a menu choice, do reach
        // them.
        delaySeek1.setOnSeekBarChangeListener(new FirstDelaySeekListener(this));
        delaySeek2.setOnSeekBarChangeListener(new SecondDelaySeekListener(this));
    }

    /**
     * 根据当前方案更新界面
     */
    private void applyScheme() {
        // A value of 0 is treated as "not set yet" by case 0 below.
        int schemeId = ShareDialog3.getInt2(this, "fzfangan");
        // Resetting visibility first means that moving from scheme 4 to another scheme shows the
        // delay panels again.
        progress1Panel.setVisibility(View.VISIBLE);
        progress2Panel.setVisibility(View.VISIBLE);
        // The seek bars and labels are filled before the switch, so in case 0 they briefly hold
        // the old values until the call below fills them again.
        delaySeek1.setProgress(ShareDialog3.getInt2(this, "zhixingyanchi1"));
        delaySeek2.setProgress(ShareDialog3.getInt2(this, "zhixingyanchi2"));
        delay1Text.setText(ShareDialog3.getInt2(this, "zhixingyanchi1") + "毫秒");
        delay2Text.setText(ShareDialog3.getInt2(this, "zhixingyanchi2") + "毫秒");
        switch (schemeId) {
            case 0:
                // 尚未设置：写入方案1的默认值后重新刷新
                ShareDialog3.putInt(this, "fzfangan", 1);
                ShareDialog3.putInt(this, "zhixingyanchi1", 500);
                ShareDialog3.putInt(this, "zhixingyanchi2", 0);
                // The call stops after one level because "fzfangan" is now 1. For example, on
                // first use the stored values are 0, 0 and 0, defaults of 1, 500 and 0 are
                // written, and the second pass shows "方案1" with 500毫秒 and 0毫秒.
                applyScheme();
                break;
            case 1:
                titleText.setText("方案1");
                schemeText.setText("方案1\n从相册选择\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi1")
                        + "毫秒\n显示等待框\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi2")
                        + "毫秒\n关闭登录框\n并继续选择图片");
                break;
            case 2:
                titleText.setText("方案2");
                schemeText.setText("方案2\n从相册选择\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi1")
                        + "毫秒\n显示状态栏信息\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi2")
                        + "毫秒\n关闭状态栏信息\n并继续选择图片");
                break;
            case 3:
                titleText.setText("方案3");
                schemeText.setText("方案3\n从相册选择\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi1")
                        + "毫秒\n返回到桌面\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi2")
                        + "毫秒\n返回到图片选择\n并继续选择图片");
                break;
            case 4:
                titleText.setText("方案4");
                // Scheme 4 uses no delays, so the delay panels are hidden.
                schemeText.setText("方案4\n仅粘粘复制文案");
                progress1Panel.setVisibility(View.GONE);
                progress2Panel.setVisibility(View.GONE);
                break;
            // For any other stored value the title and description keep their previous text, but
            // the seek bars and labels were already updated above.
            default:
                break;
        }
    }

    /**
     * 按当前方案刷新方案说明
     */
    final void updatePreview() {
        // Runs the same switch as applyScheme but leaves the seek bars, the delay labels and the
        // panel visibility untouched, so panels hidden by scheme 4 stay hidden. An unknown value
        // does nothing here.
        switch (ShareDialog3.getInt2(this, "fzfangan")) {
            case 0:
                // 尚未设置：写入方案1的默认值后重新刷新
                ShareDialog3.putInt(this, "fzfangan", 1);
                ShareDialog3.putInt(this, "zhixingyanchi1", 500);
                ShareDialog3.putInt(this, "zhixingyanchi2", 0);
                applyScheme();
                break;
            case 1:
                titleText.setText("方案1");
                schemeText.setText("方案1\n从相册选择\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi1")
                        + "毫秒\n显示等待框\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi2")
                        + "毫秒\n关闭登录框\n并继续选择图片");
                break;
            case 2:
                titleText.setText("方案2");
                schemeText.setText("方案2\n从相册选择\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi1")
                        + "毫秒\n显示状态栏信息\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi2")
                        + "毫秒\n关闭状态栏信息\n并继续选择图片");
                break;
            case 3:
                titleText.setText("方案3");
                schemeText.setText("方案3\n从相册选择\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi1")
                        + "毫秒\n返回到桌面\n延迟" + ShareDialog3.getInt2(this, "zhixingyanchi2")
                        + "毫秒\n返回到图片选择\n并继续选择图片");
                break;
            case 4:
                titleText.setText("方案4");
                schemeText.setText("方案4\n仅粘粘复制文案");
                progress1Panel.setVisibility(View.GONE);
                progress2Panel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示方案选择菜单
     */
    public void 弹出设置检查菜单(View anchor) {
        // Passing this as the listener sends the chosen item to onMenuItemSelected.
        popupMenu = new PopupMenu(this, 0, this);
        popupMenu.addItem("", "方案1", "");
        popupMenu.addItem("", "方案2", "");
        popupMenu.addItem("", "方案3", "");
        popupMenu.addItem("", "方案4", "");
        // The height grows with the item count: 4 items × 48 gives 192dp, converted to pixels.
        popupMenu.configure(anchor, 3, 0.2f, Color.WHITE, Color.BLACK, 1, DensityUtil.dpToPx(120), DensityUtil.dpToPx(popupMenu.items.size() * 48), DensityUtil.dpToPx(40));
        popupMenu.show();
    }

    @Override
    public void onMenuItemSelected(int groupIndex, int itemIndex) {
        // Menu positions 0..3 map to schemes 1..4.
        ShareDialog3.putInt(this, "fzfangan", itemIndex + 1);
        // Position 0 stores delays of 500/0, and positions 1 and 2 store 500/1000. Position 3
        // (scheme 4) stores no delays, so the previous values stay saved.
        switch (itemIndex){
            case 0:
                ShareDialog3.putInt(this, "zhixingyanchi1", 500);
                ShareDialog3.putInt(this, "zhixingyanchi2", 0);
                break;
            case 1:
                ShareDialog3.putInt(this, "zhixingyanchi1", 500);
                ShareDialog3.putInt(this, "zhixingyanchi2", 1000);
                break;
            case 2:
                ShareDialog3.putInt(this, "zhixingyanchi1", 500);
                ShareDialog3.putInt(this, "zhixingyanchi2", 1000);
                break;
        }
        // Re-reads every stored value so the seek bars, labels and description match the new
        // scheme.
        applyScheme();
    }
}
