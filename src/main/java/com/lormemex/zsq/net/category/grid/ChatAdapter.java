/*
 * Feeds a RecyclerView with a chat-style message list in which adapter position 0 is a header row
 * and position n shows items[n-1]. getItemViewType uses each item's status as the view type,
 * except status 10, whose JSON payload in targetId supplies a card kind that becomes types 11 to
 * 14. onCreateViewHolder maps each type to a layout and holder, and onBindViewHolder hands the
 * matching item to that holder's bind. Most binds parse targetId as JSON through the helper
 * getters and fit media into a box of imageMaxSize, which is half the width given to the
 * constructor. The first message always shows its time label; each later one shows it only when it
 * is at least 300 past the previous item's title. sizeCache, playingPath and noMoreData are read
 * during binding, so callers change items or these fields and then call refreshAll or
 * refreshFirst.
 */
package com.lormemex.zsq.net.category.grid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.lesson.keshi.okZidingan;
import com.lormemex.zsq.keshi.selection.ItemClickListener;
import com.lormemex.zsq.keshi.selection.TextSelectionHelper;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.Dimensions;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.im.HtmlTextSetter;
import com.evrilix.EvriLix.MaterialProgressBarx;
import com.valbevan.Yinying.RCRelativeLayout;
import com.valbevan.Yinying.ScaleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The declared holder type is the base RecyclerView.ViewHolder, but every holder this adapter
 * creates extends ItemViewHolder. onBindViewHolder relies on that when it casts and calls bind.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing message list, public so callers can fill or trim it directly. Row n of the
     * RecyclerView shows items.get(n - 1) because row 0 is reserved for the header. After any
     * change, callers must notify the adapter, for example through refreshAll.
     */
    public List<ProductInfo> items;
    Context context;
    ItemClickListener linkHandler;
    ImageLoader imageLoader;
    public DisplayImageOptions avatarOptions;
    ChatItemListener listener;
    LoadingDialog audioPlayer;
    /**
     * Largest edge, in pixels, of any image or video box, and the upper bound for audio bubble
     * width. The constructor sets it to width / 2, so a width of 1080 gives 540.
     */
    int imageMaxSize = 0;
    /**
     * Minimum widths for audio bubbles. minLeftWidth (70 dp converted to pixels) is used by
     * SentAudioHolder and minRightWidth (80 dp) by ReceivedAudioHolder; a bubble grows from this
     * value toward imageMaxSize as the clip gets longer.
     */
    int minLeftWidth = 0;
    int minRightWidth = 0;


    TextSelectionHelper.TextLinkListener linkListener;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private DisplayImageOptions defaultOptions;
    /**
     * Read only by LoadingHolder.bind. While it is true the header row shows an end-of-history
     * text instead of staying blank; call refreshFirst after changing it so row 0 is rebound.
     */
    public boolean noMoreData = false;


    /**
     * Fitted media sizes keyed by the exact URL or path string used to load the media. A hit lets
     * a holder size its view before the image arrives; a miss makes it compute the size from the
     * payload's width and height.
     */
    Map<String, Dimensions> sizeCache;

    // 用于正在播放录音的权且项目以便于刷新视图
    public String playingPath = "";
    public String draftText = "";
    public String draftImagePath = "";


    /**
     * width is the reference size for media, so halving it gives imageMaxSize. The two audio
     * minimums are converted from dp once here. The three image option sets differ only in the
     * drawable used as placeholder: imageOptions for chat media, defaultOptions for card images,
     * and avatarOptions for avatars.
     */
    public ChatAdapter(Context context, ChatItemListener listener, int width, TextSelectionHelper.TextLinkListener linkListener, ItemClickListener linkHandler) {
        this.listener = listener;
        this.context = context;
        this.linkListener = linkListener;
        this.linkHandler = linkHandler;
        imageMaxSize = width / 2;
        minLeftWidth = com.common.util.DensityUtil.dp2px(70);
        minRightWidth = com.common.util.DensityUtil.dp2px(80);
        items = new ArrayList<ProductInfo>();
        sizeCache = new HashMap<>(); // 缓存图片尺寸
        audioPlayer = new LoadingDialog(context);
        imageOptions = application.buildDisplayOptions(R.drawable.icon_stub);
        defaultOptions = application.buildDisplayOptions(R.drawable.mmrr2x);
        // The LoadingDialog is built with an empty prompt string.
        audioPlayer.setPrompt("");
        this.inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        avatarOptions = buildOptions(R.drawable.ic_launcher);
    }

    /**
     * The int argument is used as a drawable resource for the empty-URI, loading and failure
     * states alike. Images are cached in memory and on disk, EXIF orientation is ignored, and each
     * load fades in over 400 ms. Bitmaps are decoded with the ALPHA_8 config.
     */
    public DisplayImageOptions buildOptions(int position) {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(position).showImageOnLoading(position).showImageOnFail(position).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0, so an empty items list still yields a count
        // of 1 and the header can show its end-of-history text.
        return items.size() + 1;
    }


    /**
     * Reads the int "leixing" from the payload JSON and offsets it by 10, so card kinds do not
     * collide with the plain message types 0 to 7. For example, a leixing of 2 gives 12, which
     * onCreateViewHolder maps to ArticleHolder. Unparseable JSON or a missing or non-numeric key
     * gives -3, which maps to EmptyHolder.
     */
    public int getMessageType(String targetId) {
        int leixing = 0;
        try {
            JSONObject js = new JSONObject(targetId);

            leixing = js.getInt("leixing");
            leixing = leixing + 10;
        } catch (JSONException e) {
            e.printStackTrace();
            leixing = -3;
        }
        return leixing;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always yields -1, the header type, whatever the list holds.
        int type = -1;
        if (position == 0) {
            type = -1;
        } else {
            // 根据status确定由哪个追踪器来渲染
            type = items.get(position - 1).status;


            // Status 10 marks a card whose concrete layout is chosen by the payload, so the type
            // becomes 10 + leixing. A leixing outside 1 to 4 lands in the default branch of
            // onCreateViewHolder and shows a blank row.
            if (type == 10) {
                type = getMessageType(items.get(position - 1).targetId);
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header holder receives a fresh empty ProductInfo because no list item backs row 0.
        // Every other row is shifted by one into items.
        if (position == 0) {
            ((ItemViewHolder) viewHolder).bind(new ProductInfo(), position);
        } else {
            ((ItemViewHolder) viewHolder).bind(items.get(position - 1), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Types 0 to 7 alternate between sent and received holders: text, image, video and audio.
        // Types 11 to 14 are the card layouts, and -3 as well as any unknown value gets the blank
        // layout.
        switch (i) {
            case -1:
                view = inflater.inflate(R.layout.ok_list_view_ding, viewGroup, false);
                return new LoadingHolder(view);
            case 0:
                view = inflater.inflate(R.layout.ok_list_liaotian1, viewGroup, false);
                return new SentTextHolder(view);
            case 1:
                view = inflater.inflate(R.layout.ok_list_liaotian2, viewGroup, false);
                return new ReceivedTextHolder(view);
            case 2:
                view = inflater.inflate(R.layout.ok_list_liaotian1_img, viewGroup, false);
                return new SentImageHolder(view);
            case 3:
                view = inflater.inflate(R.layout.ok_list_liaotian2_img, viewGroup, false);
                return new ReceivedImageHolder(view);
            case 4:
                view = inflater.inflate(R.layout.ok_list_liaotian1_vo, viewGroup, false);
                return new SentVideoHolder(view);
            case 5:
                view = inflater.inflate(R.layout.ok_list_liaotian2_vo, viewGroup, false);
                return new ReceivedVideoHolder(view);
            case 6:
                view = inflater.inflate(R.layout.ok_list_liaotian1_yy, viewGroup, false);
                return new SentAudioHolder(view);
            case 7:
                view = inflater.inflate(R.layout.ok_list_liaotian2_yy, viewGroup, false);
                return new ReceivedAudioHolder(view);
            case 11:
                view = inflater.inflate(R.layout.ok_list_liaotian1_zsy1, viewGroup, false);
                return new TopCardHolder(view);
            case 12:
                view = inflater.inflate(R.layout.ok_list_liaotian1_zsy2, viewGroup, false);
                return new ArticleHolder(view);
            case 13:
                view = inflater.inflate(R.layout.ok_list_liaotian1_zsy3, viewGroup, false);
                return new OrderHolder(view);
            case 14:
                view = inflater.inflate(R.layout.ok_list_liaotian1_zsy4, viewGroup, false);
                return new NoticeHolder(view);
            case -3:
                view = inflater.inflate(R.layout.ok_list_liaotian0, viewGroup, false);
                return new EmptyHolder(view);
            default:
                view = inflater.inflate(R.layout.ok_list_liaotian0, viewGroup, false);
                return new EmptyHolder(view);
        }
    }

    /**
     * Interaction callbacks handed in through the constructor and kept in the listener field. Each
     * method except onLinkClick carries the row's view type and adapter position.
     */
    public static interface ChatItemListener {
        public void onItemLongClick(View itemView, int viewType, int position);

        public void onAvatarClick(View itemView, int viewType, int position);

        public void onItemClick(View itemView, int viewType, int position);

        public void onContentClick(View itemView, int viewType, int position);

        public void onLinkClick(String url);


    }

    /**
     * Text message bound from the "str" field of the payload. The name label is hidden once in the
     * constructor, since the view is recycled only for rows of this same type.
     */
    public class SentTextHolder extends ItemViewHolder {
        final ChatAdapter owner = ChatAdapter.this;
        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        View bubble;

        public SentTextHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.zuo_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.zuo_img);
            nameText = (TextView) itemView.findViewById(R.id.zuo_name);
            contentText = (TextView) itemView.findViewById(R.id.zuo_text);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            bubble = itemView.findViewById(R.id.text_bj);
            nameText.setVisibility(View.GONE); // 隐藏名字
        }

        @Override
        public void bind(ProductInfo item, int position) {
            // Stores the adapter position on the row view so code holding only the view can
            // recover which row it belongs to.
            root.setTag(position);
            try {
                contentText.setTextSize(16);
                // Uses the "str" field when present and non-empty. Otherwise the raw targetId is
                // shown as the text: a payload that is not JSON, such as plain words, is displayed
                // unchanged through HtmlTextSetter.
                HtmlTextSetter.setText(contentText, getStringOrDefault(item.targetId, item.targetId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A title of "0" skips the time label logic entirely, so timeText keeps whatever text
            // and visibility it had from an earlier bind of this recycled view.
            if (!item.title.equals("0")) {
                // Row 1 is the first message, so it always shows its time. For later rows, row
                // position - 1 maps to items.get(position - 2), the previous message. A label
                // shows only if this title is at least 300 greater than that one: with a previous
                // title of 1700000000, a value of 1700000299 hides it and 1700000300 shows it.
                if (position == 1) {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    // Both titles must parse as longs; these parses sit outside the try block, so
                    // a non-numeric title throws out of bind.
                    long pre = Long.parseLong(items.get(position - 2).title);
                    if (Long.parseLong(item.title) >= pre + 300) {
                        timeText.setText(formatTime(item.title));
                        timeText.setVisibility(View.VISIBLE);
                    } else {
                        // The formatted text is still set while hidden, so the view never keeps a
                        // stale time from another row.
                        timeText.setText(formatTime(item.title));
                        timeText.setVisibility(View.GONE);
                    }
                }
            }
            // New listeners are built on every bind so that each one captures the current position
            // and item of this recycled holder.
            bubble.setOnLongClickListener(new ItemLongClickListener(this, position));
            bubble.setOnClickListener(new ItemDataClickListener(this, item));
        }
    }


    /**
     * Text message from the other side. It additionally shows a name, an avatar, and sending-state
     * indicators driven by spanSize.
     */
    public class ReceivedTextHolder extends ItemViewHolder {

        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        View bubble;

        View loadingView;
        View failedView;

        public ReceivedTextHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.you_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.you_img);
            nameText = (TextView) itemView.findViewById(R.id.you_name);
            contentText = (TextView) itemView.findViewById(R.id.you_text);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            bubble = itemView.findViewById(R.id.text_bj);
            loadingView = itemView.findViewById(R.id.loadView);
            failedView = itemView.findViewById(R.id.shibai);


            // Attaches text selection, cursor handles and link detection to the message text. The
            // cast requires the adapter's Context to be an Activity; any other Context throws
            // ClassCastException when this holder is created.
            new TextSelectionHelper.TextLinkBuilder(contentText)
                    .setActivity((Activity) context)
                    .setLinkListener(linkListener)
                    .setSelectedColor(context.getResources().getColor(R.color.selected_blue))
                    .setCursorHandleSize(20f)
                    .setCursorHandleColor(context.getResources().getColor(R.color.cursor_handle_color))
                    .build()
                    .setItemClickListener(linkHandler);

        }

        @Override
        public void bind(ProductInfo item, int position) {
            root.setTag(position);
            try {
                // pickName returns its second argument, so the label shows item.iconUrl. The
                // avatar then comes from the session's avatar URL because isOther is true.
                nameText.setText(pickName(item.targetId, item.iconUrl, true, item.summary));
                loadAvatar(avatar, item, true);
                HtmlTextSetter.setText(contentText, getStringOrDefault(item.targetId, item.targetId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // spanSize doubles as a send-state code here: 1 shows the loading view, 3 shows the
            // failure view, and any other value hides both.
            if (item.spanSize == 1) {
                loadingView.setVisibility(View.VISIBLE);
                failedView.setVisibility(View.GONE);
            } else if (item.spanSize == 3) {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.GONE);
            }

            // Same time label rule as SentTextHolder, without the "0" guard, so every title must
            // be numeric.
            if (position == 1) {
                timeText.setText(formatTime(item.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(item.title) >= pre + 300) {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Sent image message sized from the payload's width and height, or from sizeCache, before the
     * image itself loads.
     */
    public class SentImageHolder extends ItemViewHolder {
        final ChatAdapter owner = ChatAdapter.this;

        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        ScaleImageView image;
        TextView timeText;
        View bubble;

        public SentImageHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.zuo_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.zuo_img);
            nameText = (TextView) itemView.findViewById(R.id.zuo_name);
            image = (ScaleImageView) itemView.findViewById(R.id.img1);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            bubble = itemView.findViewById(R.id.text_bj);
            nameText.setVisibility(View.GONE); // 隐藏名字
        }

        @Override
        public void bind(ProductInfo item, int position) {
            root.setTag(position);
            try {
                // Reads "smallImg" from the payload. The result serves both as the sizeCache key
                // and as the URI handed to the image loader.
                String url = getSmallImageUrl(item.targetId);

                Dimensions size = null;
                try {
                    size = sizeCache.get(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No cached size, so the box is computed from the payload. getImageSize returns
                // either both values from the JSON, or imageMaxSize / 2 for both when either key
                // is missing.
                if (size == null) {
                    int[] size1 = getImageSize(item.targetId);
                    if (size1[0] + size1[1] > 0) {
                        image.autoScale = false;

                        size = new Dimensions();
                        // Fits the longer edge to imageMaxSize and scales the other edge
                        // proportionally. With imageMaxSize 540, a 1000x2000 image gives 270x540,
                        // while 1600x900 gives 540x303 because the cast truncates 303.75.
                        if (size1[0] == size1[1]) {
                            size.width = imageMaxSize;
                            size.height = imageMaxSize;
                        } else if (size1[0] < size1[1]) {// 瘦长型
                            size.height = imageMaxSize;
                            size.width = (int) ((double) imageMaxSize / size1[1] * size1[0]);
                        } else { // 扁矮型
                            size.width = imageMaxSize;
                            size.height = (int) ((double) imageMaxSize / size1[0] * size1[1]);
                        }
                        sizeCache.put(url, null);

                        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                        imageParams.width = size.width;
                        imageParams.height = size.height;
                        image.setLayoutParams(imageParams);
                    } else {
                        image.autoScale = false;
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
                        param.width = imageMaxSize;
                        param.height = imageMaxSize;
                        image.setLayoutParams(param);
                    }
                } else {
                    image.autoScale = false;
                    int newWidth = 0;
                    int newHeight = 0;
                    // 直接用缓存的值
                    if (size.width == size.height) {
                        newWidth = imageMaxSize;
                        newHeight = imageMaxSize;
                    } else if (size.width < size.height) {// 瘦长型
                        newHeight = imageMaxSize;
                        newWidth = (int) ((double) imageMaxSize / size.height * size.width);
                    } else { // 扁矮型
                        newWidth = imageMaxSize;
                        newHeight = (int) ((double) imageMaxSize / size.width * size.height);
                    }
                    size.width = newWidth;
                    size.height = newHeight;
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
                    param.width = size.width;
                    param.height = size.height;
                    image.setLayoutParams(param);
                }
                // The view's tag holds the last URL loaded into it. The loader runs only when the
                // URL differs, so rebinding the same row does not reload or flicker; a null tag is
                // first replaced by "" so toString cannot fail.
                if (image.getTag() == null) {
                    image.setTag("");
                }
                if (!image.getTag().toString().equals(url)) {
                    // A ProductImageSizeListener built with this holder receives the loader's
                    // callbacks for this image.
                    ImageLoader.getInstance().displayImage(url, image, imageOptions, new ProductImageSizeListener(this));
                }
                image.setTag(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fully qualified because the import of the selection package's ItemClickListener
            // claims the simple name, so only the full name reaches the class in this package.
            bubble.setOnClickListener(new com.lormemex.zsq.net.category.grid.ItemClickListener(this, position));
        }
    }


    /**
     * Sent video message. Its box is sized like an image but applied to the frame around the
     * image, with the duration label filled and then hidden.
     */
    public class SentVideoHolder extends ItemViewHolder {
        final ChatAdapter owner = ChatAdapter.this;

        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        ImageView image;
        TextView timeText;
        TextView durationText;
        View bubble;
        View imageFrame;

        public SentVideoHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.zuo_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.zuo_img);
            nameText = (TextView) itemView.findViewById(R.id.zuo_name);
            image = (ImageView) itemView.findViewById(R.id.img1);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            durationText = (TextView) itemView.findViewById(R.id.changdu);
            bubble = itemView.findViewById(R.id.text_bj);
            imageFrame = itemView.findViewById(R.id.img1_bj);
            nameText.setVisibility(View.GONE); // 隐藏名字
        }

        @Override
        public void bind(ProductInfo item, int position) {
            root.setTag(position);
            try {
                // 取得持续时间
                durationText.setText(formatDuration(getAudioLength(item.targetId)));
                durationText.setVisibility(View.GONE);
                String url = getFilePath(item.targetId);

                Dimensions size = null;
                try {
                    size = sizeCache.get(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (size == null) {
                    // Same fitting as for images, but the width and height are applied to
                    // imageFrame rather than to the image view.
                    int[] size1 = getVideoSize(item.targetId);
                    if (size1[0] + size1[1] > 0) {

                        size = new Dimensions();
                        if (size1[0] == size1[1]) {
                            size.width = imageMaxSize;
                            size.height = imageMaxSize;
                        } else if (size1[0] < size1[1]) {// 瘦长型
                            size.height = imageMaxSize;
                            size.width = (int) ((double) imageMaxSize / size1[1] * size1[0]);
                        } else { // 扁矮型
                            size.width = imageMaxSize;
                            size.height = (int) ((double) imageMaxSize / size1[0] * size1[1]);
                        }

                        sizeCache.put(url, null);

                        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
                        imageParams.width = size.width;
                        imageParams.height = size.height;
                        imageFrame.setLayoutParams(imageParams);
                    } else {
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
                        param.width = imageMaxSize;
                        param.height = imageMaxSize;
                        imageFrame.setLayoutParams(param);
                    }
                } else {
                    int newWidth = 0;
                    int newHeight = 0;
                    // 直接用缓存的值
                    if (size.width == size.height) {
                        newWidth = imageMaxSize;
                        newHeight = imageMaxSize;
                    } else if (size.width < size.height) {// 瘦长型
                        newHeight = imageMaxSize;
                        newWidth = (int) ((double) imageMaxSize / size.height * size.width);
                    } else { // 扁矮型
                        newWidth = imageMaxSize;
                        newHeight = (int) ((double) imageMaxSize / size.width * size.height);
                    }
                    size.width = newWidth;
                    size.height = newHeight;
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
                    param.width = size.width;
                    param.height = size.height;
                    imageFrame.setLayoutParams(param);
                }
                if (image.getTag() == null) {
                    image.setTag("");
                }
                if (!image.getTag().toString().equals(url)) {
                    // A BannerImageSizeListener built with this holder receives the loader's
                    // callbacks.
                    ImageLoader.getInstance().displayImage(url, image, imageOptions, new BannerImageSizeListener(this));
                }
                image.setTag(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == 1) {
                timeText.setText(formatTime(item.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(item.title) >= pre + 300) {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.GONE);
                }
            }

            bubble.setOnClickListener(new ProductClickListener(this, position));
        }
    }

    /**
     * Sent voice message. It shows the clip length in seconds, swaps its icon for a progress bar
     * while this clip is the one playing, and widens the bubble with the clip length.
     */
    public class SentAudioHolder extends ItemViewHolder {
        final ChatAdapter owner = ChatAdapter.this;

        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        TextView durationText;
        TextView timeText;
        View bubble;
        ImageView voiceIcon;
        ProgressBar progressBar;

        public SentAudioHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.zuo_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.zuo_img);
            nameText = (TextView) itemView.findViewById(R.id.zuo_name);
            durationText = (TextView) itemView.findViewById(R.id.zuo_text);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            bubble = itemView.findViewById(R.id.text_bj);
            voiceIcon = (ImageView) itemView.findViewById(R.id.yuyin);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void bind(ProductInfo info, int position) {
            root.setTag(position);
            try {
                nameText.setText(pickName(info.targetId, info.iconUrl, false, info.summary));
                // isOther is false, so the avatar is the fixed drawable URI in loadAvatar instead
                // of the session avatar.
                loadAvatar(avatar, info, false);
                // The payload's "duration" is divided by 1000 with integer division, so 2500 shows
                // as 2". A missing key gives the default 1, which shows as 0".
                int audioLength = getAudioDuration(info.targetId) / 1000;
                durationText.setText(audioLength + "\"");
                // A clip counts as playing when its payload "path" equals playingPath. Callers set
                // playingPath and refresh to move the progress bar to another row.
                if (getAudioPath(info.targetId).equals(playingPath)) {
                    progressBar.setVisibility(View.VISIBLE);
                    voiceIcon.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    voiceIcon.setVisibility(View.VISIBLE);
                }

                // Bubble width grows linearly from minLeftWidth at 1 second to imageMaxSize at 40
                // seconds. With imageMaxSize 540 and minLeftWidth 210, the step is 8.25 px per
                // second, so 10 seconds gives 210 + 82 = 292. Lengths of 0 or 1 stay at the
                // minimum and 40 or more use imageMaxSize. The cast requires the bubble's parent
                // to be a RelativeLayout; otherwise the catch skips the width change.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
                int width = minLeftWidth;
                if (audioLength > 1 && audioLength < 40) {
                    int increment = (int) (audioLength * ((imageMaxSize - minLeftWidth) / 40.0));
                    width = minLeftWidth + increment;

                } else if (audioLength >= 40) {
                    width = imageMaxSize;

                }
                params.width = width;
                bubble.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (position == 1) {
                timeText.setText(formatTime(info.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(info.title) >= pre + 300) {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.GONE);
                }
            }

            bubble.setOnClickListener(new ProductDetailClickListener(this, position));
        }
    }

    /**
     * Received image message. It adds a name, an avatar and send-state indicators, and it stores
     * the fitted size in sizeCache.
     */
    public class ReceivedImageHolder extends ItemViewHolder {
        final ChatAdapter adapter = ChatAdapter.this;

        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        ScaleImageView image;
        TextView timeText;
        View bubble;

        View loadingView;
        View failedView;

        public ReceivedImageHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.you_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.you_img);
            nameText = (TextView) itemView.findViewById(R.id.you_name);
            image = (ScaleImageView) itemView.findViewById(R.id.img1);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            bubble = itemView.findViewById(R.id.text_bj);
            loadingView = itemView.findViewById(R.id.loadView);
            failedView = itemView.findViewById(R.id.shibai);
        }

        @Override
        public void bind(ProductInfo item, int position) {
            root.setTag(position);
            try {

                nameText.setText(pickName(item.targetId, item.iconUrl, true, item.summary));
                loadAvatar(avatar, item, true);

                String url = getSmallImageUrl(item.targetId);

                Dimensions size = null;
                try {
                    size = sizeCache.get(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (size == null) {
                    int[] size1 = getImageSize(item.targetId);
                    if (size1[0] + size1[1] > 0) {
                        image.autoScale = false;
                        // 在这个地方存储所有的大小，方便后来Get

                        size = new Dimensions();
                        if (size1[0] == size1[1]) {
                            size.width = imageMaxSize;
                            size.height = imageMaxSize;
                        } else if (size1[0] < size1[1]) {// 瘦长型
                            size.height = imageMaxSize;
                            size.width = (int) ((double) imageMaxSize / size1[1] * size1[0]);
                        } else { // 扁矮型
                            size.width = imageMaxSize;
                            size.height = (int) ((double) imageMaxSize / size1[0] * size1[1]);
                        }

                        // Caches the fitted size under the URL, so later binds of the same image
                        // take the else branch and size the view without reading the payload.
                        sizeCache.put(url, size);
                        nameText.setText(size.width + "|" + size.height);
                        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                        imageParams.width = size.width;
                        imageParams.height = size.height;
                        image.setLayoutParams(imageParams);
                    } else {
                        image.autoScale = false;
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
                        param.width = imageMaxSize;
                        param.height = imageMaxSize;
                        image.setLayoutParams(param);
                    }
                } else {
                    // The cached value is already fitted, so fitting it again reproduces it. A
                    // cached 540x303 gives a width of 540 and a height of 540 / 540 * 303 = 303.
                    image.autoScale = false;
                    int newWidth = 0;
                    int newHeight = 0;
                    // 直接用缓存的值
                    if (size.width == size.height) {
                        newWidth = imageMaxSize;
                        newHeight = imageMaxSize;
                    } else if (size.width < size.height) {// 瘦长型
                        newHeight = imageMaxSize;
                        newWidth = (int) ((double) imageMaxSize / size.height * size.width);
                    } else { // 扁矮型
                        newWidth = imageMaxSize;
                        newHeight = (int) ((double) imageMaxSize / size.width * size.height);
                    }
                    size.width = newWidth;
                    size.height = newHeight;
                    nameText.setText(size.width + "|" + size.height);
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
                    param.width = size.width;
                    param.height = size.height;
                    image.setLayoutParams(param);
                }
                if (image.getTag() == null) {
                    image.setTag("");
                }
                if (!image.getTag().toString().equals(url)) {
                    // An ImageSizeListener built with this holder receives the loader's callbacks.
                    ImageLoader.getInstance().displayImage(url, image, imageOptions, new ImageSizeListener(this));
                }
                image.setTag(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same spanSize codes as the other received holders: 1 means loading, 3 means failed,
            // and anything else hides both views.
            if (item.spanSize == 1) {
                loadingView.setVisibility(View.VISIBLE);
                failedView.setVisibility(View.GONE);
            } else if (item.spanSize == 3) {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.GONE);
            }

            if (position == 1) {
                timeText.setText(formatTime(item.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(item.title) >= pre + 300) {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.GONE);
                }
            }

            bubble.setOnClickListener(new PageClickListener(this, position));

        }
    }


    /**
     * Received video message with a visible duration label. Its fitted box is cached and applied
     * to imageFrame.
     */
    public class ReceivedVideoHolder extends ItemViewHolder {
        final ChatAdapter owner = ChatAdapter.this;

        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        ImageView image;
        View imageFrame;
        TextView timeText;
        View bubble;
        TextView durationText;
        View loadingView;
        View failedView;

        public ReceivedVideoHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.you_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.you_img);
            nameText = (TextView) itemView.findViewById(R.id.you_name);
            image = (ImageView) itemView.findViewById(R.id.img1);
            imageFrame = itemView.findViewById(R.id.img1_bj);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            bubble = itemView.findViewById(R.id.text_bj);
            durationText = (TextView) itemView.findViewById(R.id.changdu);
            loadingView = itemView.findViewById(R.id.loadView);
            failedView = itemView.findViewById(R.id.shibai);
        }

        @Override
        public void bind(ProductInfo item, int position) {
            root.setTag(position);
            try {

                nameText.setText(pickName(item.targetId, item.iconUrl, true, item.summary));
                loadAvatar(avatar, item, true);
                // 取得持续时间
                durationText.setText(formatDuration(getAudioLength(item.targetId)));
                String url = getFilePath(item.targetId);

                Dimensions size = null;
                try {
                    size = sizeCache.get(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (size == null) {
                    int[] size1 = getVideoSize(item.targetId);
                    if (size1[0] + size1[1] > 0) {
                        // 在这个地方存储所有的大小，方便后来Get

                        size = new Dimensions();
                        if (size1[0] == size1[1]) {
                            size.width = imageMaxSize;
                            size.height = imageMaxSize;
                        } else if (size1[0] < size1[1]) {// 瘦长型
                            size.height = imageMaxSize;
                            size.width = (int) ((double) imageMaxSize / size1[1] * size1[0]);
                        } else { // 扁矮型
                            size.width = imageMaxSize;
                            size.height = (int) ((double) imageMaxSize / size1[0] * size1[1]);
                        }

                        // Caches the fitted size under the file path or URL, like
                        // ReceivedImageHolder does for images.
                        sizeCache.put(url, size);

                        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
                        imageParams.width = size.width;
                        imageParams.height = size.height;
                        imageFrame.setLayoutParams(imageParams);
                    } else {
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
                        param.width = imageMaxSize;
                        param.height = imageMaxSize;
                        imageFrame.setLayoutParams(param);
                    }
                } else {
                    int newWidth = 0;
                    int newHeight = 0;
                    // 直接用缓存的值
                    if (size.width == size.height) {
                        newWidth = imageMaxSize;
                        newHeight = imageMaxSize;
                    } else if (size.width < size.height) {// 瘦长型
                        newHeight = imageMaxSize;
                        newWidth = (int) ((double) imageMaxSize / size.height * size.width);
                    } else { // 扁矮型
                        newWidth = imageMaxSize;
                        newHeight = (int) ((double) imageMaxSize / size.width * size.height);
                    }
                    size.width = newWidth;
                    size.height = newHeight;
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageFrame.getLayoutParams();
                    param.width = size.width;
                    param.height = size.height;
                    imageFrame.setLayoutParams(param);
                }
                if (image.getTag() == null) {
                    image.setTag("");
                }
                if (!image.getTag().toString().equals(url)) {
                    // A CategoryImageSizeListener built with this holder receives the loader's
                    // callbacks.
                    ImageLoader.getInstance().displayImage(url, image, imageOptions, new CategoryImageSizeListener(this));
                }
                image.setTag(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item.spanSize == 1) {
                loadingView.setVisibility(View.VISIBLE);
                failedView.setVisibility(View.GONE);
            } else if (item.spanSize == 3) {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.GONE);
            }

            if (position == 1) {
                timeText.setText(formatTime(item.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(item.title) >= pre + 300) {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(item.title));
                    timeText.setVisibility(View.GONE);
                }
            }
            bubble.setOnClickListener(new CategoryItemClickListener(this, position));

        }
    }

    /**
     * Received voice message. It uses the same playing check and width scaling as SentAudioHolder,
     * but starts from minRightWidth and shows send-state indicators.
     */
    public class ReceivedAudioHolder extends ItemViewHolder {
        final ChatAdapter owner = ChatAdapter.this;

        public View root;
        RCRelativeLayout avatarFrame;
        ImageView avatar;
        TextView nameText;
        TextView durationText;
        TextView timeText;
        View bubble;
        View loadingView;
        View failedView;
        ImageView voiceIcon;
        ProgressBar progressBar;

        public ReceivedAudioHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatarFrame = (RCRelativeLayout) itemView.findViewById(R.id.you_imgbj);
            avatar = (ImageView) itemView.findViewById(R.id.you_img);
            nameText = (TextView) itemView.findViewById(R.id.you_name);
            durationText = (TextView) itemView.findViewById(R.id.you_text);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            bubble = itemView.findViewById(R.id.text_bj);
            loadingView = itemView.findViewById(R.id.loadView);
            failedView = itemView.findViewById(R.id.shibai);
            voiceIcon = (ImageView) itemView.findViewById(R.id.yuyin);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void bind(ProductInfo info, int position) {
            root.setTag(position);
            try {
                nameText.setText(pickName(info.targetId, info.iconUrl, true, info.summary));
                loadAvatar(avatar, info, true);
                int audioLength = getAudioDuration(info.targetId) / 1000;
                durationText.setText(audioLength + "\"");
                if (getAudioPath(info.targetId).equals(playingPath)) {
                    progressBar.setVisibility(View.VISIBLE);
                    voiceIcon.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    voiceIcon.setVisibility(View.VISIBLE);
                }

                // Here the bubble's parent must be a LinearLayout. The width runs from
                // minRightWidth to imageMaxSize: with 540 and 240, the step is 7.5 px per second
                // and 20 seconds gives 390. A ClassCastException is caught and leaves the width
                // unchanged.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bubble.getLayoutParams();
                int width = minRightWidth;
                if (audioLength > 1 && audioLength < 40) {
                    int increment = (int) (audioLength * ((imageMaxSize - minRightWidth) / 40.0));
                    width = minRightWidth + increment;

                } else if (audioLength >= 40) {
                    width = imageMaxSize;

                }
                params.width = width;
                bubble.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (info.spanSize == 1) {
                loadingView.setVisibility(View.VISIBLE);
                failedView.setVisibility(View.GONE);
            } else if (info.spanSize == 3) {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                failedView.setVisibility(View.GONE);
            }
            if (position == 1) {
                timeText.setText(formatTime(info.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(info.title) >= pre + 300) {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.GONE);
                }
            }
            bubble.setOnClickListener(new CategoryItemDetailClickListener(this, position));
        }
    }


    ///topCard
    public class TopCardHolder extends ItemViewHolder {
        /**
         * Card whose payload carries a header image and title plus a "data" list. The first entry
         * gets a dedicated view, and later entries go to the okZidingan rows.
         */
        final ChatAdapter owner = ChatAdapter.this;
        /**
         * Public so the click listeners built with this holder can read the links of the currently
         * bound card; bind resets both before parsing.
         */
        public String url = "";
        public String firstItemUrl = "";
        public View root; // root view
        public View headerView;
        ScaleImageView image;
        TextView titleText;
        TextView timeText;
        View firstItemView;
        TextView firstItemTitle;
        ImageView firstItemImage;
        okZidingan view2;
        okZidingan view3;
        okZidingan view4;
        okZidingan view5;
        okZidingan view6;
        okZidingan view7;
        okZidingan view8;
        okZidingan view9;
        okZidingan view10;

        /**
         * The nine okZidingan rows, view2 to view10, at indices 0 to 8, so a "data" entry at index
         * d is written to itemViews.get(d).
         */
        List<okZidingan> itemViews;

        public TopCardHolder(View itemView) {
            super(itemView);
            root = itemView;

            headerView = itemView.findViewById(R.id.view0);
            image = (ScaleImageView) itemView.findViewById(R.id.img);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            firstItemView = itemView.findViewById(R.id.view1);
            firstItemTitle = (TextView) itemView.findViewById(R.id.biaoti1);
            firstItemImage = (ImageView) itemView.findViewById(R.id.img1);
            view2 = (okZidingan) itemView.findViewById(R.id.view2);
            view3 = (okZidingan) itemView.findViewById(R.id.view3);
            view4 = (okZidingan) itemView.findViewById(R.id.view4);
            view5 = (okZidingan) itemView.findViewById(R.id.view5);
            view6 = (okZidingan) itemView.findViewById(R.id.view6);
            view7 = (okZidingan) itemView.findViewById(R.id.view7);
            view8 = (okZidingan) itemView.findViewById(R.id.view8);
            view9 = (okZidingan) itemView.findViewById(R.id.view9);
            view10 = (okZidingan) itemView.findViewById(R.id.view10);
            itemViews = new ArrayList<okZidingan>();
            itemViews.add(view2);
            itemViews.add(view3);
            itemViews.add(view4);
            itemViews.add(view5);
            itemViews.add(view6);
            itemViews.add(view7);
            itemViews.add(view8);
            itemViews.add(view9);
            itemViews.add(view10);
        }

        @Override
        public void bind(ProductInfo info, int position) {


            root.setTag(position);

            // Cleared first so that a payload failing to parse does not leave the previous card's
            // links on this recycled holder.
            url = "";
            firstItemUrl = "";

            try {
                JSONObject json = new JSONObject(info.targetId);
                url = json.optString("url");
                // "img" is required: getString throws when it is missing, and the catch then skips
                // the title and the whole data list. "url" and "biaoti" are optional and default
                // to "".
                String img = json.getString("img");
                loadScaledImage(img, image);
                String biaoti = json.optString("biaoti");
                titleText.setText(biaoti);
                titleText.setVisibility(biaoti.length() > 0 ? View.VISIBLE : View.GONE);

                // "data" is also required. An empty array hides the first-entry view and rows 1 to
                // 8.
                JSONArray array1 = json.getJSONArray("data");
                if (array1.length() > 0) {

                    JSONObject jo = array1.getJSONObject(0);
                    firstItemTitle.setText(jo.optString("biaoti"));
                    firstItemUrl = jo.optString("url");
                    loadImage(jo.optString("img"), firstItemImage);

                    firstItemView.setVisibility(View.VISIBLE);
                    // Entry 0 has already filled firstItemView, so entries 1 onward fill the rows
                    // at the same index. An array longer than nine entries throws
                    // IndexOutOfBoundsException at itemViews.get(9), which the catch absorbs.
                    for (int d1 = 1; d1 < array1.length(); d1++) {
                        itemViews.get(d1).setJSON(array1.getJSONObject(d1));
                        itemViews.get(d1).setVisibility(View.VISIBLE);
                    }
                    // Hides the rows left unused. For a data array of length 4, rows 1 to 3 show
                    // entries and rows 4 to 8 are hidden.
                    for (int d2 = array1.length(); d2 < itemViews.size(); d2++) {
                        itemViews.get(d2).setVisibility(View.GONE);
                    }


                } else {
                    firstItemView.setVisibility(View.GONE);
                    for (int d1 = 1; d1 < itemViews.size(); d1++) {
                        itemViews.get(d1).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == 1) {
                timeText.setText(formatTime(info.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(info.title) >= pre + 300) {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.GONE);
                }
            }
            // The header and first-entry clicks use listeners built with this holder, which
            // exposes url and firstItemUrl.
            headerView.setOnClickListener(new ShareCodeClickListener(this));
            firstItemView.setOnClickListener(new CopyTextClickListener(this));
        }
    }


    //文章
    public class ArticleHolder extends ItemViewHolder {
        /**
         * Article card showing an image, a title and an optional subtitle; the whole row is
         * clickable.
         */
        final ChatAdapter owner = ChatAdapter.this;
        public String url = "";
        public View root; // root view
        TextView timeText;
        ScaleImageView image;
        TextView titleText;
        TextView subtitleText;

        public ArticleHolder(View itemView) {
            super(itemView);
            root = itemView;

            timeText = (TextView) itemView.findViewById(R.id.shijian);
            image = (ScaleImageView) itemView.findViewById(R.id.img);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            subtitleText = (TextView) itemView.findViewById(R.id.fubiaoti);
        }

        @Override
        public void bind(ProductInfo info, int position) {
            root.setTag(position);
            url = "";

            try {
                JSONObject json = new JSONObject(info.targetId);
                url = json.optString("url");
                // "img" is required, so a payload without it skips setting the title and subtitle.
                // The local named biaoti holds the "fubiaoti" value, which drives the subtitle and
                // its visibility.
                String img = json.getString("img");
                loadScaledImage(img, image);
                String biaoti = json.optString("fubiaoti");
                titleText.setText(json.optString("biaoti"));
                subtitleText.setText(biaoti);
                subtitleText.setVisibility(biaoti.length() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == 1) {
                timeText.setText(formatTime(info.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(info.title) >= pre + 300) {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.GONE);
                }
            }
            root.setOnClickListener(new CopyFieldClickListener(this));
        }
    }

    //订单
    public class OrderHolder extends ItemViewHolder {
        /**
         * Order card with a title, small title, HTML subtitle and a money amount.
         */
        final ChatAdapter owner = ChatAdapter.this;
        public String url = "";
        public View root; // root view
        TextView titleText;
        TextView timeText; // time
        TextView smallTitleText;
        TextView amountText;
        TextView subtitleText;
        public View subtitleFrame;

        public OrderHolder(View itemView) {
            super(itemView);
            root = itemView;

            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            smallTitleText = (TextView) itemView.findViewById(R.id.xbiaoti);
            amountText = (TextView) itemView.findViewById(R.id.jine);
            subtitleText = (TextView) itemView.findViewById(R.id.fubiaoti);
            subtitleFrame = itemView.findViewById(R.id.fubiaotibj);

        }

        @Override
        public void bind(ProductInfo info, int position) {
            root.setTag(position);
            url = "";

            try {
                JSONObject json = new JSONObject(info.targetId);
                url = json.optString("url");
                smallTitleText.setText(json.optString("xbiaoti"));
                String fubiaoti = json.optString("fubiaoti");
                titleText.setText(json.optString("biaoti"));

                // The subtitle goes through setHtmlText so payload newlines become line breaks,
                // and its whole frame is hidden when the text is empty.
                setHtmlText(subtitleText, fubiaoti);
                subtitleFrame.setVisibility(fubiaoti.length() > 0 ? View.VISIBLE : View.GONE);
                // optDouble yields NaN for a missing or non-numeric "jine", and NaN would not
                // format as an amount, so it is replaced by 0.
                double jine = json.optDouble("jine");
                if (Double.isNaN(jine)) {
                    jine = 0;
                }
                // Always shows two decimals and at least one integer digit without grouping: 0.5
                // becomes "¥0.50", 3.456 becomes "¥3.46" and 1234 becomes "¥1234.00".
                DecimalFormat df = new DecimalFormat("#0.00");
                amountText.setText("¥" + df.format(jine));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (position == 1) {
                timeText.setText(formatTime(info.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(info.title) >= pre + 300) {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.GONE);
                }
            }
            root.setOnClickListener(new CopyHandleClickListener(this));
        }
    }

    //通知
    public class NoticeHolder extends ItemViewHolder {
        /**
         * Notice card with an optional title, HTML body, optional image and a view-more button.
         */
        final ChatAdapter owner = ChatAdapter.this;
        public String url = "";
        public View root; // root view
        TextView titleText;
        TextView timeText; // time
        TextView contentText;
        public View viewMoreButton;
        ImageView image;


        public NoticeHolder(View itemView) {
            super(itemView);
            root = itemView;
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            timeText = (TextView) itemView.findViewById(R.id.shijian);
            contentText = (TextView) itemView.findViewById(R.id.neirong);
            viewMoreButton = itemView.findViewById(R.id.chakanbj);
            image = (ImageView) itemView.findViewById(R.id.img1);

        }

        @Override
        public void bind(ProductInfo info, int position) {

            root.setTag(position);
            url = "";

            try {
                JSONObject json = new JSONObject(info.targetId);
                url = json.optString("url");
                String biaoti = json.optString("biaoti");
                titleText.setText(biaoti);
                // All fields are read with opt getters, so a valid JSON object never aborts this
                // block; only invalid JSON skips it.
                setHtmlText(contentText, json.optString("neirong"));
                titleText.setVisibility(biaoti.length() > 0 ? View.VISIBLE : View.GONE);

                // optString returns "" for a missing "img", which makes loadImage hide the image.
                loadImage(json.optString("img"), image);
                // The view-more button shows only when "chakan" is the boolean true; a missing key
                // counts as false.
                viewMoreButton.setVisibility(json.optBoolean("chakan", false) ? View.VISIBLE : View.GONE);


            } catch (Exception e) {
                e.printStackTrace();
            }

            if (position == 1) {
                timeText.setText(formatTime(info.title));
                timeText.setVisibility(View.VISIBLE);
            } else {
                long pre = Long.parseLong(items.get(position - 2).title);
                if (Long.parseLong(info.title) >= pre + 300) {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText(formatTime(info.title));
                    timeText.setVisibility(View.GONE);
                }
            }
            root.setOnClickListener(new CopyGroupClickListener(this));

        }
    }


    /**
     * Header row at position 0. It only shows an end-of-history text, using the empty-list wording
     * when items is empty and the other wording otherwise.
     */
    public class LoadingHolder extends ItemViewHolder {

        public View root; // root view
        MaterialProgressBarx progressBar;
        TextView topText;

        public LoadingHolder(View itemView) {
            super(itemView);
            root = itemView;
            progressBar = (MaterialProgressBarx) itemView.findViewById(R.id.loadView);
            topText = (TextView) itemView.findViewById(R.id.ding);
        }

        @Override
        public void bind(ProductInfo item, int position) {
            root.setTag(position);
            if (noMoreData) {
                progressBar.setVisibility(View.GONE);
                topText.setVisibility(View.VISIBLE);
                if (items.size() == 0) {
                    topText.setText("没有更多记录了");
                } else {
                    topText.setText("到顶了");
                }

            } else {
                // While more data may exist, both the spinner and the text are hidden.
                progressBar.setVisibility(View.GONE);
                topText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Blank row for type -3 and any unmapped view type, so an unknown payload takes up a row
     * without failing.
     */
    public class EmptyHolder extends ItemViewHolder {

        public View root; // root view

        public EmptyHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void bind(ProductInfo item, int position) {
            root.setTag(position);
        }
    }


    /**
     * Html.fromHtml treats raw newlines as plain whitespace, so each newline is turned into a
     * <br/> tag first to keep line breaks.
     */
    public void setHtmlText(TextView textView, String text) {
        text = StringUtil.replaceAllSafe(text, "\n", "<br/>");
        textView.setText(Html.fromHtml(text));
    }

    /**
     * An empty string hides the target. Otherwise the small-thumbnail form of the URL is loaded,
     * while the tag keeps the original string, so later comparisons match what callers pass in.
     */
    public void loadImage(String img, ImageView target) {
        if (img.length() == 0) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
            if (target.getTag() == null) {
                target.setTag("");
            }
            if (!target.getTag().toString().equals(img)) {
                ImageLoader.getInstance().displayImage(UrlUtils.toSmallThumbnailUrl(img), target, application.buildPlainDisplayOptions());

            }
            target.setTag(img);
        }

    }

    /**
     * With no cached size the view is set to match_parent by wrap_content and autoScale is
     * switched on, so it sizes itself from the loaded image. A cached size is applied exactly with
     * autoScale off. The loader runs only for a new URL and reports to an ImageSizeCacheListener
     * built with this adapter.
     */
    public void loadScaledImage(String url, ScaleImageView target) {
        Dimensions size = null;
        try {
            try {
                size = sizeCache.get(url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (size == null) {
                target.autoScale = true;
                // The cast requires a RelativeLayout parent; a ClassCastException goes to the
                // outer catch, which skips the image load too.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                target.setLayoutParams(params);
            } else {
                target.autoScale = false;
                // 直接用缓存的值
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
                params.width = size.width;
                params.height = size.height;
                target.setLayoutParams(params);
            }

            if (target.getTag() == null) {
                target.setTag("");
            }
            if (!target.getTag().toString().equals(url)) {
                ImageLoader.getInstance().displayImage(url, target, defaultOptions, new ImageSizeCacheListener(this));
            }
            target.setTag(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits seconds into hours, minutes and seconds. 3725 gives "01:02:05", and 75 gives "01:15"
     * because hours are omitted when zero.
     */
    private String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h != 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        } else {
            return String.format("%02d:%02d", m, s);
        }

    }

    /**
     * Reads "changdu" as a long; invalid JSON or a missing or non-numeric key returns 0.
     */
    public long getAudioLength(String targetId) {
        long time = 0;
        try {
            JSONObject js = new JSONObject(targetId);
            time = js.getLong("changdu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return time;
    }


    public String getSmallImageUrl(String targetId) {
        String smallImg = "";
        try {
            JSONObject js = new JSONObject(targetId);
            smallImg = js.getString("smallImg");
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                JSONObject js = new JSONObject(targetId);
                smallImg = js.getString("smallImg");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        if (smallImg.length() > 4 && (!smallImg.startsWith("http"))) {
            smallImg = "http://" + smallImg;
        }
        return smallImg;
    }


    /**
     * Same as getSmallImageUrl but for the "imageUrl" key, with the same scheme rule.
     */
    public String getImageUrl(String targetId) {
        String smallImg = "";
        try {
            JSONObject js = new JSONObject(targetId);
            smallImg = js.getString("imageUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                JSONObject js = new JSONObject(targetId);
                smallImg = js.getString("imageUrl");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        if (smallImg.length() > 4 && (!smallImg.startsWith("http"))) {
            smallImg = "http://" + smallImg;
        }
        return smallImg;
    }

    //视频
    public String getVideoUrl(String targetId) {
        String smallImg = "";
        try {
            JSONObject js = new JSONObject(targetId);
            smallImg = js.getString("videoUrl");
            if (smallImg.length() == 0) {
                smallImg = js.getString("videoUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return smallImg;
    }

    /**
     * Defaults to 1 instead of 0 when the payload lacks "duration". Callers divide the value by
     * 1000, so it is in milliseconds.
     */
    public int getAudioDuration(String targetId) {
        int length = 1;
        try {
            JSONObject js = new JSONObject(targetId);
            length = js.getInt("duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Chooses the session user's avatar when isOther is true and a fixed drawable URI otherwise,
     * then loads it only if the view's tag holds a different URI.
     */
    public void loadAvatar(ImageView target, ProductInfo item, boolean isOther) {
        String imageUri = "";
        if (isOther) {
            imageUri = UserSession.getAvatarUrl();
        } else {
            if (imageUri.length() == 0) {
                imageUri = "drawable://2130837735";
            }
        }
        if (target.getTag() == null) {
            target.setTag("");
        }
        if (!target.getTag().toString().equals(imageUri)) {
            ImageLoader.getInstance().displayImage(imageUri, target, avatarOptions);
        }
        target.setTag(imageUri);
    }

    public String getAudioPath(String targetId) {
        String path = "";
        try {
            JSONObject jo = new JSONObject(targetId);
            path = jo.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * The JSON path fills both entries from "width" and "height". Any failure replaces both with
     * imageMaxSize / 2, so callers get a square box: 270x270 when imageMaxSize is 540, which then
     * fits to 540x540.
     */
    public int[] getImageSize(String targetId) {
        int[] sizes = new int[]{-1, -2};
        try {
            JSONObject jo = new JSONObject(targetId);
            sizes[0] = jo.getInt("width");

            sizes[1] = jo.getInt("height");
        } catch (JSONException e) {
            e.printStackTrace();
            sizes[0] = imageMaxSize / 2;
            sizes[1] = imageMaxSize / 2;
        }
        return sizes;
    }



    /**
     * Same contract as getImageSize, applied to video payloads.
     */
    public int[] getVideoSize(String targetId) {
        int[] sizes = new int[]{-1, -2};
        try {
            JSONObject jo = new JSONObject(targetId);
            sizes[0] = jo.getInt("width");
            sizes[1] = jo.getInt("height");
        } catch (JSONException e) {
            e.printStackTrace();
            sizes[0] = imageMaxSize / 2;
            sizes[1] = imageMaxSize / 2;

        }
        return sizes;
    }


    /**
     * Returns the second argument unchanged; the other three parameters are not read.
     */
    public String pickName(String user, String notification, boolean ensureUser, String other) {
        return notification;

    }

    /**
     * Returns the payload's "str" field, or df when parsing fails or the field is empty. The
     * holders pass targetId itself as df, so raw text payloads display as written.
     */
    public String getStringOrDefault(String targetId, String df) {
        String s = "";
        try {
            JSONObject js = new JSONObject(targetId);
            s = js.getString("str");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s.length() == 0 ? df : s;
    }

    public String getFilePath(String targetId) {
        String path = "";

        try {
            JSONObject js = new JSONObject(targetId);
            path = js.getString("path");
            if (path.length() == 0) {
                path = js.getString("path2");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (path.length() > 4 && (!path.startsWith("http"))) {
            path = "file://" + path;
        }
        return path;
    }


    /**
     * Rebinds every row, header included; the row count may have changed.
     */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the header row, for example after noMoreData changes.
     */
    public void refreshFirst() {
        notifyItemRangeChanged(0, 1);
    }


    /**
     * A 10-digit value is taken as seconds and padded to milliseconds by appending "000", so
     * "1700000000" becomes 1700000000000. Other lengths are parsed as milliseconds, and
     * non-numeric input throws NumberFormatException.
     */
    public String formatTime(String nativeDate) {
        long date;
        String s = nativeDate;
        if (s.length() == 10) {
            s += "000";
        }
        date = Long.parseLong(s);

        // Compares the time with the value DateUtil derives from today's date string. At or after
        // it, only the hour and minute are shown. Up to 86400000 ms (one day) earlier, the same
        // time gets a "yesterday" prefix. Anything older shows month, day and time.
        long currentAllSeconds = DateUtil.parseDate(DateUtil.getDateString("-"));
        if (date >= currentAllSeconds) {
            return DateUtil.formatHourMinute(date);
        } else if (date >= currentAllSeconds - 86400000) {
            return "昨天 " + DateUtil.formatHourMinute(date);
        } else {
            return DateUtil.formatMonthDayTime(date);
        }
    }
}
