/*
 * Text block that can fold long content behind a toggle row. On the first layout after
 * construction or after a tap, it checks the rendered line count. Short text hides the toggle row.
 * Longer text posts a task that switches display by collapseState: from 2 to 8 lines with "全文", or
 * from 1 to unlimited lines with "收起". Tapping the toggle row clears the layout flag and requests
 * layout, so the check and task run again.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zzb.R;

public class StretchyTextView extends LinearLayout implements View.OnClickListener {

    private TextView contentText;
    private TextView toggleText;
    private ImageView arrowImage;
    private LinearLayout contentContainer;

    private int contentLines;
    /**
     * 0: text fits and the toggle row is hidden. 1: folded to 8 lines. 2: fully shown. The toggle
     * task changes only 1 and 2 and leaves 0 as it is.
     */
    private int collapseState;
    private StretchyTextViewToggleTask toggleTask;
    private int maxLines = 8;
    private boolean layoutDone = false;

    public StretchyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tv_stretchy, this);
        // inflate with this as parent returns this view itself, so this clears any padding set
        // from XML.
        view.setPadding(0, 0, 0, 0);
        this.contentText = (TextView) view.findViewById(R.id.tv_stretchy_content);
        this.toggleText = (TextView) view.findViewById(R.id.tv_stretchy_bottom);
        this.arrowImage = (ImageView)view.findViewById(R.id.iv_stretchy_bottom);
        this.contentContainer = (LinearLayout) view.findViewById(R.id.ll_stretchy_content);
        contentContainer.setOnClickListener(this);
        this.toggleTask = new StretchyTextViewToggleTask();
    }

    public void setBottomTextGravity(int gravity){
        contentContainer.setGravity(gravity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The flag limits the fold check to one layout pass per construction or tap, because later
        // layouts caused by the changes here would otherwise repeat it.
        if(!layoutDone) {
            layoutDone = !layoutDone;
            // Text of 8 lines or fewer hides the toggle row; for example 8 rendered lines hide it,
            // while 9 post the task.
            if (contentLines <= 8 && contentText.getLineCount() <= 8) {
                this.collapseState = 0;
                contentContainer.setVisibility(GONE);
                contentText.setMaxLines(9);
            } else {
                // Posting runs the task after this layout pass, since its setMaxLines and
                // visibility changes request a new layout.
                this.post(this.toggleTask);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onClick(View view) {
        // The tap does not toggle directly; it re-arms the check, and the next onLayout posts the
        // toggle task.
        layoutDone = false;
        this.requestLayout();
    }

    public void setMaxLineCount(int lines) {
        this.maxLines = lines;
    }

    public void setContentTextColor(int color) {
        contentText.setTextColor(color);
    }

    public void setContentTextSize(float size) {
        contentText.setTextSize(size);
    }

    /**
     * The task flips both the line limit and the label together, so each state's text matches what
     * is shown.
     */
    class StretchyTextViewToggleTask implements Runnable {

        @Override
        public void run() {
            if (collapseState == 2) {
                contentText.setMaxLines(8);
                contentContainer.setVisibility(VISIBLE);
                toggleText.setText("全文");
                collapseState = 1;
            } else if (collapseState == 1) {
                contentText.setMaxLines(Integer.MAX_VALUE);
                contentContainer.setVisibility(VISIBLE);
                toggleText.setText("收起");
                collapseState = 2;
            }
        }
    }
}
