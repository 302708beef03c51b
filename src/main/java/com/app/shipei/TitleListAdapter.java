/*
 * Lists titled entries, each a string map, as rows with a select area, a copy button and an edit
 * button. Binding sets the title, a generated background and a leading icon; only the row whose
 * position equals selectedPosition gets the selected drawable. Copy and edit taps go to the
 * ItemActionListener passed to the constructor. A select tap updates selectedPosition and calls
 * refresh so the rows redraw.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.lormemex.productdetail.DrawableUtil;

public class TitleListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context ctx;
    private LayoutInflater mInflater;
    public List<Map<String, String>> items;
    /**
     * Receives copy and edit taps, each with the row position captured at bind time.
     */
    ItemActionListener itemActionListener;
    Drawable selectedIconDrawable;
    Drawable unselectedIconDrawable;
    /**
     * Starts at 0, so the first row shows the selected icon until another row is tapped.
     */
    public int selectedPosition = 0;

    public interface ItemActionListener {
        void onEdit(int position);
        void onCopy(int position);
    }

    public TitleListAdapter(Context context, ItemActionListener listener) {
        itemActionListener = listener;
        ctx = context;
        items = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        selectedIconDrawable = context.getResources().getDrawable(R.drawable.post_right_selest);
        unselectedIconDrawable = context.getResources().getDrawable(R.drawable.post_right_unselect);
        // setCompoundDrawables draws each drawable within its own bounds, so both icons get their
        // minimum size here; without bounds they would not appear.
        selectedIconDrawable.setBounds(0, 0, selectedIconDrawable.getMinimumWidth(), selectedIconDrawable.getMinimumHeight());
        unselectedIconDrawable.setBounds(0, 0, unselectedIconDrawable.getMinimumWidth(), unselectedIconDrawable.getMinimumHeight());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, so onCreateViewHolder builds a TitleViewHolder from
        // ok_fxfa_list for each row.
        return 1;
    }

    /**
     * Passes the row map to the Map overload of bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new TitleViewHolder(mInflater.inflate(R.layout.ok_fxfa_list, parent, false));
                break;
            case 2:
                holder = new PlainViewHolder(mInflater.inflate(R.layout.ok_fxfa_list2, parent, false));
                break;
            default:
                holder = new TitleViewHolder(mInflater.inflate(R.layout.ok_fxfa_list, parent, false));
                break;
        }
        return holder;
    }

    // --- TitleViewHolder ---
    public class TitleViewHolder
        extends BaseViewHolder
    {
        // Lets the top-level click listeners reach the adapter.
        final TitleListAdapter outer = TitleListAdapter.this;
        public View rootView;
        public TextView titleView, editView, copyView;
        public View selectLayout;

        public TitleViewHolder(View view) {
            super(view);
            rootView = view;
            selectLayout = view.findViewById(R.id.ls);
            titleView = (TextView) view.findViewById(R.id.biaoti);
            copyView = (TextView) view.findViewById(R.id.fuzhi);
            editView = (TextView) view.findViewById(R.id.bianji);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
            rootView.setBackgroundDrawable(
                DrawableUtil.createBackground(0.0F, -1, Color.parseColor("#EDEDED"), -2));
            titleView.setText(item.get("标题"));
            // All rows share the two icon drawables; only the choice between them changes. With
            // selectedPosition 2, row 2 gets the selected icon and every other row the unselected
            // one.
            titleView.setCompoundDrawables(
                (selectedPosition == position) ? selectedIconDrawable : unselectedIconDrawable,
                null, null, null);
            // New listeners on each bind capture this position, so recycled views act on the row
            // they now show.
            selectLayout.setOnClickListener(new SelectClickListener(this, position));
            copyView.setOnClickListener(new CopyClickListener(this, position));
            editView.setOnClickListener(new EditClickListener(this, position));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }
    }

    // --- PlainViewHolder ---
    public class PlainViewHolder
        extends BaseViewHolder
    {
        public View rootView;

        public PlainViewHolder(View view) {
            super(view);
            rootView = view;
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }

        @Override
        public void bind(JSONObject item, int position) {
            rootView.setTag(Integer.valueOf(position));
        }
    }

    public void refresh() {
        // Rebinds all rows so both the old and the new selected row redraw.
        notifyDataSetChanged();
    }
}
