/*
 * Builds a rounded dialog in code, with an optional title, a message, hidden slots for extra
 * views, an input field and custom inputs, and then one, two or three buttons. The number of
 * buttons depends on which button texts are non-empty. The constructor stores the texts and builds
 * the whole view tree at once, so every view field is ready when it returns; show and dismiss then
 * forward to the underlying Dialog. Callers may later add price or page inputs or restyle buttons,
 * and the restyle methods use the buttonMode recorded during building to keep each button's corner
 * shape.
 */
package com.lormemex.lesson.keshi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zsqdlb.keshi.OkWebView;
import com.lormemex.zzb.R;

public class MessageDialog {

    Dialog dialog;
    private Context context;
    SyncListener listener;
    public LinearLayout root;
    String title = "";
    String message = "";
    String button1Text = "";
    String button2Text = "";
    String button3Text = "";
    public TextView titleView;
    public EditText pageEdit;
    public EditText minPriceEdit;
    public EditText maxPriceEdit;
    EditText inputEdit;


    LinearLayout priceLayout;
    public TextView button1;
    public TextView button2;
    public TextView button3;
    /**
     * Read only inside buildViews. When it is non-null there, a web view is placed above the
     * message and the message is rendered as HTML.
     */
    OkWebView webView = null;
    public TextView messageView;

    TextView divider1;
    LinearLayout buttonContainer;
    LinearLayout customContainer;
    LinearLayout pageLayout;
    TextView divider2;

    /**
     * Public vertical slot under the message that starts GONE. Callers that add views to it must
     * make it visible themselves.
     */
    public LinearLayout extraContainer;


    /**
     * Set by buildViews: 0 shows only button1, 1 puts button1 and button2 side by side, and 2
     * stacks all three. The setButton style methods read it to pick matching corners.
     */
    public int buttonMode = 0;


    /**
     * The title and all three button texts are checked with length(), so none may be null. Pass an
     * empty string to hide the title or to drop button2 or button3.
     */
    public MessageDialog(final Context context, String title,
                         String message, String button1Text, String button2Text, String button3Text,
                         SyncListener syncListener) {
        this.context = context;

        this.title = title;
        this.message = message;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        listener = syncListener;

        buildViews();
    }

    private void buildViews() {
   
            dialog = new Dialog(context, R.style.ok_ios_custom_dialog_bk70);




        // Children go into root top to bottom: title, optional web view, message, extra container,
        // input field, custom container, a 1 px divider, then the button container.
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);




        inputEdit = new EditText(context);
        inputEdit.setTextSize(18);
        inputEdit.setPadding(0, DensityUtil.dpToPx(3), 0, DensityUtil.dpToPx(3));


        extraContainer = new LinearLayout(context);
        extraContainer.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#0079FF"));
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding( 0, DensityUtil.dpToPx(10), 0, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(DensityUtil.dpToPx(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setText(title);
        // An empty title sets the view to GONE, which also removes its 10 dp top padding from the
        // layout.
        if (title.length() > 0) titleView.setVisibility(View.VISIBLE);
        else titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setSingleLine(false);
        messageView.setPadding( DensityUtil.dpToPx(10),  DensityUtil.dpToPx(18),  DensityUtil.dpToPx(10),  DensityUtil.dpToPx(18));
        // With a web view, the title turns black and the web view is added at 290 by 320 dp. The
        // message then becomes 10 dip left-aligned text.
        if(webView!=null){
            titleView.setTextColor(Color.BLACK);
            messageView.setPadding( DensityUtil.dpToPx(5),  DensityUtil.dpToPx(5),  DensityUtil.dpToPx(5),  DensityUtil.dpToPx(5));



            root.addView(webView, new LinearLayout.LayoutParams(DensityUtil.dpToPx(290), DensityUtil.dpToPx(320)));
            messageView.setGravity( Gravity.LEFT );
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        }


        // Only the web view case parses HTML. Otherwise any tags in the message are shown
        // literally.
        if(webView!=null){
            messageView.setText(Html.fromHtml(message));
        }else{
            messageView.setText(message);
        }






        root.addView(messageView, new LinearLayout.LayoutParams(DensityUtil.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT));

        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, mixed with the named forms
        // throughout this class.
        root.addView(extraContainer, new LinearLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        extraContainer.setVisibility(View.GONE);


        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        p2.weight = 1;
        p2.setMargins(DensityUtil.dpToPx(10), 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(0));
        // inputEdit sits between the extra and custom containers but is hidden below, so it takes
        // no space unless package code makes it visible.
        root.addView(inputEdit, p2);


        customContainer = new LinearLayout(context);
        customContainer.setOrientation(LinearLayout.VERTICAL);

        root.addView(customContainer, -1, -2);
        customContainer.setVisibility(View.GONE);


        inputEdit.setVisibility(View.GONE);


        // One-pixel grey line between the content and the buttons, at full width in every mode.
        TextView h1 = new TextView(context);
        h1.setBackgroundColor(Color.parseColor("#d8d8d8"));
        root.addView(h1, new LinearLayout.LayoutParams(-1, 1));


        // Both dividers are created in every mode but attached only where buttons need them: both
        // in mode 2, only divider1 in mode 1, and neither in mode 0.
        divider1 = new TextView(context);
        divider1.setBackgroundColor(Color.parseColor("#d8d8d8"));

        divider2 = new TextView(context);
        divider2.setBackgroundColor(Color.parseColor("#d8d8d8"));


        buttonContainer = new LinearLayout(context);


        button1 = new TextView(context);
        button1.setSingleLine(true);
        button1.setTextColor(Color.parseColor("#0079FF"));
        button1.setTextSize(18);
        button1.setGravity(Gravity.CENTER);

        button2 = new TextView(context);
        button2.setSingleLine(true);
        button2.setTextColor(Color.parseColor("#0079FF"));
        button2.setTextSize(18);
        button2.setGravity(Gravity.CENTER);


        button3 = new TextView(context);
        button3.setSingleLine(true);
        button3.setTextColor(Color.parseColor("#0079FF"));
        button3.setTextSize(18);
        button3.setGravity(Gravity.CENTER);

        // A non-empty third text wins whatever button2Text holds. For example, texts ("A", "",
        // "C") still give three stacked rows with a blank middle one.
        if (button3Text.length() > 0) {
            buttonMode = 2;

            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            buttonContainer.addView(button1, new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(45)));
            buttonContainer.addView(divider1, new LinearLayout.LayoutParams(-1, 1));
            buttonContainer.addView(button2, new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(45)));
            buttonContainer.addView(divider2, new LinearLayout.LayoutParams(-1, 1));
            buttonContainer.addView(button3, new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(45)));
            // The upper stacked rows get zero radius. Only button3, the last row, gets radius
            // values in its array, and it is also drawn in red.
            button1.setBackgroundDrawable(DrawableUtil.roundRect(0, Color.WHITE, Color.parseColor("#E8E8E8"), ViewGroup.LayoutParams.WRAP_CONTENT));
            button2.setBackgroundDrawable(DrawableUtil.roundRect(0, Color.WHITE, Color.parseColor("#E8E8E8"), ViewGroup.LayoutParams.WRAP_CONTENT));

            button3.setBackgroundDrawable(DrawableUtil.cornerRect(new float[]{0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10),}, Color.WHITE, Color.parseColor("#E8E8E8")));



            button3.setTextColor(Color.parseColor("#FF443A"));
        } else {
            // Example: ("OK", "Cancel", "") gives mode 1, with two 45 dp buttons of weight 1
            // splitting the width, a 1 px vertical divider between them, and button2 in red.
            if (button2Text.length() > 0) {
                buttonMode = 1;

                buttonContainer.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams b1p = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(45));
                b1p.weight = 1;
                buttonContainer.addView(button1, b1p);
                buttonContainer.addView(divider1, new LinearLayout.LayoutParams(1, -1));
                LinearLayout.LayoutParams b2p = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(45));
                b2p.weight = 1;
                buttonContainer.addView(button2, b2p);
                // button1 and button2 put their radius values at different positions of the
                // eight-value array, so each rounds a different corner.
                button1.setBackgroundDrawable(DrawableUtil.cornerRect(new float[]{0, 0, 0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10)}, Color.WHITE, Color.parseColor("#E8E8E8")));
                button2.setBackgroundDrawable(DrawableUtil.cornerRect(new float[]{0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), 0, 0}, Color.WHITE, Color.parseColor("#E8E8E8")));
                button2.setTextColor(Color.parseColor("#FF443A"));
            }
            else {
                // The single button fills the row and gets red text, even when button1Text is
                // empty.
                buttonMode = 0;

                buttonContainer.setOrientation (LinearLayout.HORIZONTAL);
                buttonContainer.addView (button1, new LinearLayout.LayoutParams (-1 , DensityUtil.dpToPx (45)));

                button1.setBackgroundDrawable (DrawableUtil.cornerRect (new float[] {0 , 0 , 0 , 0 , DensityUtil.dpToPx (10) , DensityUtil.dpToPx (10) , DensityUtil.dpToPx (10) , DensityUtil.dpToPx (10)} , Color.WHITE , Color.parseColor ("#E8E8E8")));

                button1.setTextColor (Color.parseColor ("#FF443A"));
            }
        }


        root.addView(buttonContainer, new LinearLayout.LayoutParams(-1, -2));

        root.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dpToPx(10), Color.WHITE, Color.WHITE, ViewGroup.LayoutParams.WRAP_CONTENT));


        dialog.setContentView(root, new ViewGroup.LayoutParams(DensityUtil.dpToPx(290), ViewGroup.LayoutParams.WRAP_CONTENT));

   
        dialog.setContentView(root);


        // Texts and listeners are set on all three buttons, including ones never added to the
        // container. Each listener receives this dialog.
        button1.setText(button1Text);
        button2.setText(button2Text);
        button3.setText(button3Text);
         button1.setOnClickListener (new SearchConfirmClickListener (this) ); button2.setOnClickListener (new SearchDeleteClickListener (this) ); button3.setOnClickListener (new SearchSubmitClickListener (this) ); }


    public void show() {
        dialog.show();
    }


    public void dismiss() {
        // Any exception from dismissing is printed and swallowed, so callers don't need to guard
        // this call.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Exposes the inflated layout's two fields as minPriceEdit and maxPriceEdit. Each call appends
     * another copy into customContainer and points the fields at the newest copy.
     */
    public void addPriceInputs() {
        priceLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_shaixuan, null);

        minPriceEdit = (EditText) priceLayout.findViewById(R.id.zuidi);
        minPriceEdit.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.toPx(15), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"), -2));
        maxPriceEdit = (EditText) priceLayout.findViewById(R.id.zuigao);
        maxPriceEdit.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.toPx(15), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"), -2));

        customContainer.setVisibility(View.VISIBLE);
        customContainer.addView(priceLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.toPx(36));
        customContainer.setPadding(0, 0, 0, DensityUtil.toPx(20));
    }

    /**
     * pageEdit is looked up by the same id zuidi but in a different layout. Combined with
     * addPriceInputs, both layouts stack in customContainer in call order.
     */
    public void addPageInput() {
        pageLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_yeshu2, null);

        pageEdit = (EditText) pageLayout.findViewById(R.id.zuidi);
        pageEdit.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.toPx(15), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"), -2));

        customContainer.setVisibility(View.VISIBLE);
        customContainer.addView(pageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customContainer.setPadding(0, 0, 0, DensityUtil.toPx(20));
    }


    /**
     * Uses the corner array that matches buttonMode, so a restyle keeps the shape chosen in
     * buildViews. The size goes to setTextSize and is read as sp.
     */
    public void setButton1Style(int size, int textColor, int fillColor, int strokeColor) {
        switch (buttonMode) {
            case 0:
                button1.setBackgroundDrawable(DrawableUtil.cornerRect(new float[]{0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10)}, fillColor, strokeColor));
                button1.setTextColor(textColor);
                button1.setTextSize(size);
                break;
            case 1:
                button1.setBackgroundDrawable(DrawableUtil.cornerRect(new float[]{0, 0, 0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10)}, fillColor, strokeColor));
                button1.setTextColor(textColor);
                button1.setTextSize(size);
                break;
            case 2:
                button1.setBackgroundDrawable(DrawableUtil.roundRect(0, fillColor, strokeColor, -2));
                button1.setTextColor(textColor);
                button1.setTextSize(size);
                break;
        }
    }

    /**
     * There is no case 0 because button2 isn't in the layout then. In single-button mode this call
     * changes nothing.
     */
    public void setButton2Style(int size, int textColor, int fillColor, int strokeColor) {
        switch (buttonMode) {
            case 1:
                button2.setBackgroundDrawable(DrawableUtil.cornerRect(new float[]{0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), 0, 0}, fillColor, strokeColor));
                button2.setTextColor(textColor);
                button2.setTextSize(size);
                break;
            case 2:
                button2.setBackgroundDrawable(DrawableUtil.roundRect(0, fillColor, strokeColor, -2));
                button2.setTextColor(textColor);
                button2.setTextSize(size);
                break;
        }
    }
}
