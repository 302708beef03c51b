/* com.im text helper (the IM module of the original app is not in the first commit; written here from its callers): sets HTML text on a TextView.
   The variants that take a Context make the links clickable: agreement keys open the agreement pages
   (AgreementSpan), the links of a post open its goods (LinkSpan with the post's data). */
package com.im;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.lormemex.zsq.sharedialog.AgreementSpan;
import com.lormemex.zsq.sharedialog.LinkSpan;

public class HtmlTextSetter {
    public static void init() {
    }

    public static void setHtml(TextView view, String html) {
        view.setText(Html.fromHtml(html));
    }

    public static void setText(TextView view, String html) {
        setHtml(view, html);
    }

    /** Links carry agreement keys ("yhxy", "yszc", "hdgz"); each opens its page through AgreementSpan. */
    public static void setHtml(TextView view, String html, Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            replace(text, span, new AgreementSpan(span.getURL(), context));
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Links in a post's content open its goods through LinkSpan, which gets the post's JSON. */
    public static void setText(TextView view, String html, Context context, String data) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            replace(text, span, new LinkSpan(span.getURL(), context, data));
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setContent(TextView view, String html, Context context, String data) {
        setText(view, html, context, data);
    }

    private static void replace(SpannableStringBuilder text, URLSpan old, ClickableSpan span) {
        int start = text.getSpanStart(old);
        int end = text.getSpanEnd(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
