package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选 panel with four single-choice groups of options and two mode buttons. Each option is a
 * LinearLayout with its value as tag; a tap stores the value of its group and highlights it alone
 * (FilterTagClickListener 1-4). The first mode button clears every group and checks itself
 * (AdvancedFilterClickListener2), the second clears them and checks itself (FilterClickListener).
 * Nothing in the app creates this panel.
 */
public class Gaojishaixuan extends LinearLayout {

    String[] firstOptions;
    List<LinearLayout> firstOptionViews = new ArrayList<LinearLayout>();
    String firstValue = "";

    String[] secondOptions;
    List<LinearLayout> secondOptionViews = new ArrayList<LinearLayout>();
    String secondValue = "";

    String[] options;
    List<LinearLayout> optionViews = new ArrayList<LinearLayout>();
    String selectedValue = "";

    String[] filterKeys;
    List<LinearLayout> filterViews = new ArrayList<LinearLayout>();
    String selectedTag = "";

    TextView firstOption;
    TextView secondOption;

    /**
     * @param firstLabel,secondLabel texts of the two mode buttons
     * @param firstOptions,secondOptions,options,filterKeys values of the four groups, shown as they are
     */
    public Gaojishaixuan(Context context, String firstLabel, String secondLabel, String[] firstOptions,
                         String[] secondOptions, String[] options, String[] filterKeys) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setOnClickListener(new AdvancedFilterClickListener(this));
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
        this.options = options;
        this.filterKeys = filterKeys;

        LinearLayout modeRow = new LinearLayout(context);
        modeRow.setOrientation(HORIZONTAL);
        firstOption = Gaojishaixuan2.label(context, firstLabel);
        firstOption.setOnClickListener(new AdvancedFilterClickListener2(this));
        secondOption = Gaojishaixuan2.label(context, secondLabel);
        secondOption.setOnClickListener(new FilterClickListener(this));
        modeRow.addView(firstOption, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        modeRow.addView(secondOption, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        addView(modeRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addGroup(context, firstOptions, firstOptionViews, new FilterTagClickListener(this));
        addGroup(context, secondOptions, secondOptionViews, new FilterTagClickListener2(this));
        addGroup(context, options, optionViews, new FilterTagClickListener3(this));
        addGroup(context, filterKeys, filterViews, new FilterTagClickListener4(this));
        setChecked(firstOption, true);
        setChecked(secondOption, false);
    }

    /** One row of options; each option carries its value as tag. */
    void addGroup(Context context, String[] values, List<LinearLayout> views, OnClickListener listener) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        for (String value : values) {
            LinearLayout item = new LinearLayout(context);
            item.setGravity(Gravity.CENTER);
            item.setTag(value);
            item.addView(Gaojishaixuan2.label(context, value));
            item.setOnClickListener(listener);
            views.add(item);
            setOptionSelected(item, false);
            row.addView(item, new LayoutParams(0, DensityUtil.dpToPx(32), 1));
        }
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Highlights an option (red text on a light red ground) or turns it back to plain. */
    void setOptionSelected(LinearLayout item, boolean selected) {
        item.setSelected(selected);
        item.setBackgroundColor(Color.parseColor(selected ? "#FFECEA" : "#F3F3F3"));
        if (item.getChildAt(0) instanceof TextView) {
            ((TextView) item.getChildAt(0)).setTextColor(Color.parseColor(selected ? "#F42F19" : "#000000"));
        }
    }

    /** Marks a mode button as checked (red) or not (black). */
    void setChecked(TextView button, boolean checked) {
        button.setSelected(checked);
        button.setTextColor(Color.parseColor(checked ? "#F42F19" : "#000000"));
    }

    /** Clears the value and the highlight of every group. */
    void clearSelection() {
        firstValue = "";
        secondValue = "";
        selectedValue = "";
        selectedTag = "";
        for (List<LinearLayout> views : new List[]{firstOptionViews, secondOptionViews, optionViews, filterViews}) {
            for (LinearLayout item : views) {
                setOptionSelected(item, false);
            }
        }
    }
}
