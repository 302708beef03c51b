/*
 * Clickable item with stacked top and bottom images, a title and a circle label. setActive shows
 * one of the two images and colors the title to match. bind fills the item from a JSON object and
 * then loads both image URLs through Universal Image Loader. setLocalImages switches to resource
 * images; from then on setActive stops reloading URLs until setUrls or a changed bind runs. The
 * image container's size comes from bind or, failing that, from the default size.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.application;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Qieliekeshi extends LinearLayout {
    Context context;
    RelativeLayout imageContainer;
    public ImageView topImage;
    public ImageView bottomImage;
    TextView titleText;
    TextView circleText;
    QieliekeshiListener listener;
    int activeColor;
    int inactiveColor;
    int index = 0;
    /**
     * The last bound JSON; bind compares its text hash with the next one to skip unchanged data.
     */
    JSONObject data;
    String imgUrl;
    String jumpUrl;
    public ImageView extraImage;
    /**
     * setActive reloads an image only while its flag is false; this class only ever sets the flags
     * to false, just before each load.
     */
    boolean topLoading;
    boolean bottomLoading;
    /**
     * True after setLocalImages; setUrls and a successful bind set it back to false.
     */
    boolean localMode;
    /**
     * The size last applied to the container; both start at 0.
     */
    int layoutWidth;
    int layoutHeight;
    /**
     * Fallback size used when "name" gives no w and h; 0 until setDefaultSize is called.
     */
    int defaultWidth;
    int defaultHeight;
    public Qieliekeshi(Context context) {
        this(context, null);
    }

    /** Inflated from a layout (zzb's view_dibu5biao). */
    public Qieliekeshi(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ok_qie_dibu, this, true);

        imageContainer = (RelativeLayout) this.findViewById(R.id.imgk);
        topImage = this.findViewById(R.id.img);
        bottomImage = this.findViewById(R.id.img2);
        extraImage = (ImageView) this.findViewById(R.id.jibu_img);
        titleText = (TextView) this.findViewById(R.id.text);
        // The font must exist in the app's assets, or createFromAsset throws and construction
        // fails.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"BigYoungBoldGB.TTF");
        titleText.setTypeface(typeface);
        circleText = (TextView) findViewById(R.id.yuan);
        this.setOnClickListener(new QieliekeshiClickListener(this));
    }

    public void bind(JSONObject data) {
        // Before the first bind an empty object stands in, so the hash comparison below has
        // something to compare.
        if (this.data == null) {
            this.data = new JSONObject();
        }

        // A rebind happens only when the JSON text hashes differently, so binding identical data
        // again skips both image loads.
        if (this.data.toString().hashCode() != data.toString().hashCode()) {
            this.data = data;
            try {
                // These defaults stay unless the field holds 6 or 8 hex digits. "FF3A1C" becomes
                // #FF3A1C, 8 digits are read as ARGB, and "abc" keeps the default.
                int actColor = Color.parseColor("#999999");
                int inactColor = Color.parseColor("#FF3A1C");
                // getString throws JSONException when a key is missing; the outer catch then ends
                // bind, though this.data already holds the new object.
                String actColorText = this.data.getString("good_id");
                String inactColorText = this.data.getString("quan_id");

                if ((actColorText.length() == 6 || actColorText.length() == 8) && application.isHexString(actColorText)) {
                    actColor = Color.parseColor("#" + actColorText);
                }

                if ((inactColorText.length() == 6 ||inactColorText.length() == 8) && application.isHexString(inactColorText)) {
                    inactColor = Color.parseColor("#" + inactColorText);
                }
                String title ;
                try {
                    // "name" may itself be JSON. For example {"bt":"Home","w":24,"h":24} gives the
                    // title Home and a 24dp by 24dp container converted to px. A plain string like
                    // "Home" fails to parse and goes to the catch.
                    String nameJson = this.data.optString("name");
                    JSONObject obj = new JSONObject(nameJson);
                    title = obj.getString("bt");
                    if (obj.has("w") && obj.has("h")) {
                       setSize(DensityUtil.dpToPx(obj.getInt("w")),DensityUtil.dpToPx(obj.getInt("h")));
                    } else {
                        applyDefaultSize();
                    }
                }catch (Exception ignored){
                    ignored.printStackTrace();
                    // Non-JSON names get the default size and use the whole string as the title.
                    applyDefaultSize();
                    title = this.data.getString("name");
                }

                this.imgUrl = this.data.getString("img_url");
                this.jumpUrl = this.data.getString("jump_url");
                setUrls(this.imgUrl, jumpUrl);
                // Called after the URLs are set, so the title color follows whichever image is
                // visible at this moment.
                setTextColors(actColor, inactColor);
                setTitle(title);
                localMode = false;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadTopImage() {
        // The flag is cleared before the request, so setActive may ask for this image again until
        // something sets the flag true.
        topLoading = false;
        ImageLoader.getInstance().displayImage(this.imgUrl, this.topImage, application.buildPlainDisplayOptions(), new QieliekeshiTopLoadListener(this));
    }

    public void loadBottomImage() {
        bottomLoading = false;
        ImageLoader.getInstance().displayImage(this.jumpUrl, this.bottomImage, application.buildPlainDisplayOptions(), new QieliekeshiBottomLoadListener(this));
    }
    /**
     * Starts both loads at once so switching state never waits for the other image.
     */
    public void setUrls(String top, String bottom) {
        localMode = false;

        this.imgUrl = top;
        this.jumpUrl = bottom;
        loadTopImage();
        loadBottomImage();

    }

    /**
     * Only visibility changes here: the hidden image stays loaded and the other keeps its space,
     * since INVISIBLE is used, not GONE.
     */
    public void setActive(boolean selected) {
        if (selected) {
            this.topImage.setVisibility(VISIBLE);
            this.bottomImage.setVisibility(INVISIBLE);
            this.titleText.setTextColor(this.activeColor);
            // In local mode the resource images stay untouched; otherwise the URL is reloaded
            // unless its flag says not to.
            if (!localMode && !topLoading) {
                loadTopImage();
            }
        } else {
            this.topImage.setVisibility(INVISIBLE);
            this.bottomImage.setVisibility(VISIBLE);
            this.titleText.setTextColor(this.inactiveColor);
            if (!localMode && !bottomLoading) {
                loadBottomImage();
            }
        }
    }

    public void setTextColors(int actColor, int inactColor) {
        this.activeColor = actColor;
        this.inactiveColor = inactColor;
        // The color is chosen from the top image's visibility, so changing colors never changes
        // which state is shown.
        if (this.topImage.getVisibility() == VISIBLE) {
            this.titleText.setTextColor(actColor);
        } else {
            this.titleText.setTextColor(this.inactiveColor);
        }

    }

    public void setListener(QieliekeshiListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public void setLocalImages(int top, int bottom) {
        localMode = true;
        // Emptying data makes any later bind with non-empty JSON differ and rebind from URLs.
        data = new JSONObject();
        this.topImage.setImageResource(top);
        this.bottomImage.setImageResource(bottom);
    }

    public void setTitle(String title) {
        // An empty title removes the text view from layout (GONE) instead of leaving blank space.
        if (title.length() > 0) {
            this.titleText.setVisibility(VISIBLE);
        } else {
            this.titleText.setVisibility(GONE);
        }


        this.titleText.setText(title);
    }

    public void setTitleColor(int color) {
        this.titleText.setTextColor(color);
    }
    public void setTitleSize(int size) {
        // TextView.setTextSize with one argument uses sp units.
        this.titleText.setTextSize(size);
    }
    public void setCircleVisible(boolean circleVisible) {
        if (circleVisible) {
            this.circleText.setVisibility(VISIBLE);
        } else {
            this.circleText.setVisibility(GONE);
        }

    }

    public void setTitlePadding(int px) {
        // Only top padding is set; left, right and bottom become 0.
        titleText.setPadding(0,px,0,0);
    }

    public void setSize(int width, int height) {
        // Equal sizes are skipped. Since both fields start at 0, calling applyDefaultSize before
        // setDefaultSize calls setSize(0, 0) and changes nothing.
        if (width != this.layoutWidth || height != this.layoutHeight) {
            this.layoutWidth = width;
            this.layoutHeight = height;
            // Fresh LinearLayout.LayoutParams replace the container's params, dropping any margins
            // or weight it had from XML.
            LayoutParams lp = new LayoutParams(-1, -1);
            lp.width = width;
            lp.height = height;
            imageContainer.setLayoutParams(lp);
        }
    }

    public void setTopImageResource(int resId) {
        this.topImage.setImageResource(resId);
    }

    public void applyDefaultSize() {
        setSize(this.defaultWidth,this.defaultHeight);
    }

    /**
     * Stores the fallback and applies it at once.
     */
    public void setDefaultSize(int width, int height) {
        this.defaultWidth = width;
        this.defaultHeight = height;
        setSize(width,height);
    }
}
