package com.lormemex.zsq.keshi.selection;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.util.DensityUtil;

/**
 * Long-press text selection on a TextView. A long press selects the text and shows two cursor
 * handles (drag them to change the range) and a small menu: copy, or hand the selection to the
 * ItemClickListener. The position of the long press comes from TextLinkListener.getTouchEvent(),
 * the last touch event the screen recorded.
 */
public class TextSelectionHelper {

    /** Supplies the last touch event of the screen (raw coordinates are used). */
    public interface TextLinkListener {
        MotionEvent getTouchEvent();
    }

    public static class TextLinkBuilder {
        final TextView textView;
        Activity activity;
        TextLinkListener linkListener;
        int selectedColor = 0xFFAFE1F4;
        float cursorHandleSize = 24f;
        int cursorHandleColor = 0xFF1379D6;

        public TextLinkBuilder(TextView textView) {
            this.textView = textView;
        }

        public TextLinkBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public TextLinkBuilder setLinkListener(TextLinkListener linkListener) {
            this.linkListener = linkListener;
            return this;
        }

        public TextLinkBuilder setSelectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        /** Handle size in dp. */
        public TextLinkBuilder setCursorHandleSize(float size) {
            this.cursorHandleSize = size;
            return this;
        }

        public TextLinkBuilder setCursorHandleColor(int color) {
            this.cursorHandleColor = color;
            return this;
        }

        public TextSelectionHelper build() {
            return new TextSelectionHelper(this);
        }
    }

    final TextView textView;
    final Activity activity;
    final TextLinkListener linkListener;
    final int selectedColor;
    final int handleSizePx;
    final int handleColor;
    ItemClickListener itemClickListener;

    BackgroundColorSpan selectionSpan;
    int selectionStart = -1;
    int selectionEnd = -1;
    PopupWindow menuWindow;
    CursorHandle startHandle;
    CursorHandle endHandle;

    TextSelectionHelper(TextLinkBuilder builder) {
        textView = builder.textView;
        activity = builder.activity;
        linkListener = builder.linkListener;
        selectedColor = builder.selectedColor;
        handleSizePx = DensityUtil.dpToPx(builder.cursorHandleSize);
        handleColor = builder.cursorHandleColor;
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startSelection();
                return true;
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Offset of the character under the given screen point. */
    int offsetAt(float rawX, float rawY) {
        int[] loc = new int[2];
        textView.getLocationOnScreen(loc);
        return textView.getOffsetForPosition(rawX - loc[0], rawY - loc[1]);
    }

    void startSelection() {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        if (!(text instanceof Spannable)) {
            textView.setText(text, TextView.BufferType.SPANNABLE);
        }
        // The whole text is selected at first; the handles narrow it down.
        int start = 0;
        int end = textView.getText().length();
        MotionEvent event = linkListener == null ? null : linkListener.getTouchEvent();
        if (event != null && selectionStart >= 0) {
            // A second long press inside an existing selection keeps it.
            int at = offsetAt(event.getRawX(), event.getRawY());
            if (at >= selectionStart && at <= selectionEnd) {
                start = selectionStart;
                end = selectionEnd;
            }
        }
        select(start, end);
    }

    void select(int start, int end) {
        Spannable spannable = (Spannable) textView.getText();
        int length = spannable.length();
        start = Math.max(0, Math.min(start, length));
        end = Math.max(0, Math.min(end, length));
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        if (start == end) {
            return;
        }
        if (selectionSpan == null) {
            selectionSpan = new BackgroundColorSpan(selectedColor);
        }
        spannable.removeSpan(selectionSpan);
        spannable.setSpan(selectionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectionStart = start;
        selectionEnd = end;
        showHandles();
        showMenu();
        if (itemClickListener != null) {
            itemClickListener.onTextChanged(getSelectedText());
        }
    }

    public CharSequence getSelectedText() {
        if (selectionStart < 0) {
            return "";
        }
        return textView.getText().subSequence(selectionStart, selectionEnd).toString();
    }

    public void clearSelection() {
        if (selectionSpan != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectionSpan);
        }
        selectionStart = -1;
        selectionEnd = -1;
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
        if (startHandle != null) {
            startHandle.dismiss();
        }
        if (endHandle != null) {
            endHandle.dismiss();
        }
    }

    /** Screen position (x, y of the line bottom) of a character offset. */
    int[] pointOf(int offset) {
        Layout layout = textView.getLayout();
        int[] loc = new int[2];
        textView.getLocationOnScreen(loc);
        if (layout == null) {
            return loc;
        }
        int line = layout.getLineForOffset(offset);
        int x = (int) layout.getPrimaryHorizontal(offset) + textView.getPaddingLeft() + loc[0];
        int y = layout.getLineBottom(line) + textView.getPaddingTop() + loc[1];
        return new int[]{x, y};
    }

    void showHandles() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (startHandle == null) {
            startHandle = new CursorHandle(activity, true);
            endHandle = new CursorHandle(activity, false);
        }
        startHandle.showAt(pointOf(selectionStart));
        endHandle.showAt(pointOf(selectionEnd));
    }

    void showMenu() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (menuWindow == null) {
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setBackgroundColor(Color.parseColor("#E6333333"));
            bar.addView(menuItem("复制", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DensityUtil.copyToClipboard(getSelectedText().toString());
                    DensityUtil.showToast("已复制");
                    clearSelection();
                }
            }));
            bar.addView(menuItem("全选", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(0, textView.getText().length());
                }
            }));
            bar.addView(menuItem("查券", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CharSequence selected = getSelectedText();
                    clearSelection();
                    if (itemClickListener != null) {
                        itemClickListener.onTextSubmitted(selected);
                    }
                }
            }));
            menuWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            menuWindow.setClippingEnabled(false);
        }
        int[] top = pointOf(selectionStart);
        Layout layout = textView.getLayout();
        int lineHeight = layout == null ? 0 : textView.getLineHeight();
        int y = Math.max(0, top[1] - lineHeight - DensityUtil.dpToPx(48));
        int[] loc = new int[2];
        textView.getLocationOnScreen(loc);
        if (menuWindow.isShowing()) {
            menuWindow.update(loc[0], y, -1, -1);
        } else {
            menuWindow.showAtLocation(textView, Gravity.NO_GRAVITY, loc[0], y);
        }
    }

    TextView menuItem(String label, View.OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(label);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int h = DensityUtil.dpToPx(12);
        int v = DensityUtil.dpToPx(8);
        item.setPadding(h, v, h, v);
        item.setOnClickListener(listener);
        return item;
    }

    /** A round drag handle in its own popup window at one end of the selection. */
    class CursorHandle extends View {
        final boolean isStart;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final PopupWindow window;

        CursorHandle(Context context, boolean isStart) {
            super(context);
            this.isStart = isStart;
            paint.setColor(handleColor);
            window = new PopupWindow(this, handleSizePx * 2, handleSizePx * 2, false);
            window.setClippingEnabled(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int r = handleSizePx / 2;
            canvas.drawCircle(handleSizePx, r, r, paint);
            // The corner points at the text: top right for the start handle, top left for the end.
            if (isStart) {
                canvas.drawRect(r, 0, handleSizePx, r, paint);
            } else {
                canvas.drawRect(handleSizePx, 0, handleSizePx + r, r, paint);
            }
        }

        void showAt(int[] point) {
            int x = point[0] - handleSizePx;
            if (window.isShowing()) {
                window.update(x, point[1], -1, -1);
            } else {
                window.showAtLocation(textView, Gravity.NO_GRAVITY, x, point[1]);
            }
        }

        void dismiss() {
            window.dismiss();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The finger sits below the line, so the point one line height higher is used.
                    int offset = offsetAt(event.getRawX(), event.getRawY() - textView.getLineHeight());
                    if (isStart && offset < selectionEnd) {
                        select(offset, selectionEnd);
                    } else if (!isStart && offset > selectionStart) {
                        select(selectionStart, offset);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
