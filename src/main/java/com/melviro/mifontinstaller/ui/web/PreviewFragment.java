/*
 * Previews one font using values copied from the static PreviewActivity.instance. Online fonts
 * render in a WebView from generated HTML: an @font-face page for text and emoji labels, or a
 * stack of thumbnail images for the color label. Offline fonts are loaded from a local file into
 * native text views inside a scroll view. Title and URL are escaped before they enter HTML or CSS,
 * and ConsoleErrorChromeClient can swap an online page for the thumbnail HTML when the font fails
 * to decode.
 */
package com.melviro.mifontinstaller.ui.web;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melviro.mifontinstaller.Activities.PreviewActivity;
import com.melviro.mifontinstaller.R;

import java.io.File;

public class PreviewFragment extends Fragment {
    public static PreviewFragment instance;
    TextView fontPreviewText;
    ProgressBar progressBar;
    ScrollView scrollView;
    WebView webView;
    EditText editText;
    TextView sizeText;
    String fontFamily = "zFont";
    String fontPath = null;
    String fontUrl = null;
    boolean online = true;
    TextView copyrightText;
    String size = null;
    String style = null;
    String thumb = null;
    String title = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        this.sizeText = view.findViewById(R.id.tvInfo);
        this.copyrightText = view.findViewById(R.id.tvCopyright);
        this.progressBar = view.findViewById(R.id.progress);
        this.editText = view.findViewById(R.id.edTest);
        this.scrollView = view.findViewById(R.id.scrollView);
        this.webView = view.findViewById(R.id.webView);
        // A transparent background lets the screen behind the page show through.
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new ConsoleErrorChromeClient(this));
        this.fontPreviewText = view.findViewById(R.id.tv);
        this.loadPreview();
        return view;
    }

    /**
     * HTML-escapes a value for use as text or in an attribute; a null value becomes the text null
     * instead of failing.
     */
    private static String escapeText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Escapes a value for a single-quoted CSS url(). A null value becomes the text null, and
     * control characters below 0x20, DEL, both quotes, backslash, <, > and & are replaced by hex
     * escapes.
     */
    private static String escapeCssString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == 0x7F || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&') {
                // Writes a backslash, the character code in lowercase hex, and a space that ends
                // the escape so a following hex digit is not absorbed; for example, a'b becomes
                // a\27 b.
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Shows the same thumbnail at five widths, from 100 to 220 pixels in steps of 30. It is public
     * because ConsoleErrorChromeClient also loads it as the decode-failure fallback.
     */
    public String thumbnailsHtml() {
        String src = escapeText(thumb);
        return "<!DOCTYPE html>\n<html>\n<body>\n"
                + "<img src=\"" + src + "\" width=\"100\">\n<br/>\n"
                + "<img src=\"" + src + "\" width=\"130\">\n<br/>\n"
                + "<img src=\"" + src + "\" width=\"160\">\n<br/>\n"
                + "<img src=\"" + src + "\" width=\"190\">\n<br/>\n"
                + "<img src=\"" + src + "\" width=\"220\">\n</body>\n</html>";
    }

    /**
     * Declares fontUrl under fontFamily with woff and ttf format hints and forces that family on
     * every element with !important. The body shows a test input above a fixed line of characters.
     */
    public String emojiHtml() {
        String htmlTitle = escapeText(this.title);
        String cssUrl = escapeCssString(this.fontUrl);
        return "<html>\n\t<head>\n" + "\t<title>" + htmlTitle + "</title>\n" + "<style type=\"text/css\">\n" + "@font-face {\n" + "font-family:'" + this.fontFamily + "';\n" + "src: url('" + cssUrl + "') format('woff'), url('" + cssUrl + "') format('ttf');\n}\n*\n{\n" + "  font-family: " + this.fontFamily + " !important;\n}\n" + "input{\n"
                + "  width: 100%;\n  padding: 12px 20px;\n  margin: 8px 0;\n  display: inline-block;\n  border: 1px solid #ccc;\n  border-radius: 4px;\n  box-sizing: border-box;\n"
                + "}\n" + "</style>\n\t</head>\n" + "<body>\n" + "<input type=\"text\" placeholder=\"Test Font Style Here...\">\n"
                + "\ud83d\ude00 \ud83d\ude01 \ud83d\ude02 \ud83e\udd23 \ud83d\ude03 \ud83d\ude04 \ud83d\ude05 \ud83d\ude06 \ud83d\ude09 \ud83d\ude0a \ud83d\ude0b \ud83d\ude0e \ud83d\ude0d \ud83d\ude18 \ud83d\ude17 \ud83d\ude19 \ud83d\ude1a \u263a\ufe0f \ud83d\ude42 \ud83e\udd17 \ud83e\udd14 \ud83d\ude10 \ud83d\ude11 \ud83d\ude36 \ud83d\ude44 \ud83d\ude0f \ud83d\ude23 \ud83d\ude25 \ud83d\ude2e \ud83e\udd10 \ud83d\ude2f \ud83d\ude2a \ud83d\ude2b \ud83d\ude34 \ud83d\ude0c \ud83d\ude1b \ud83d\ude1c \ud83d\ude1d \ud83e\udd24 \ud83d\ude12 \ud83d\ude13 \ud83d\ude14 \ud83d\ude15 \ud83d\ude43 \ud83e\udd11 \ud83d\ude32 \u2639\ufe0f \ud83d\ude41 \ud83d\ude16 \ud83d\ude1e \ud83d\ude1f \ud83d\ude24 \ud83d\ude22 \ud83d\ude2d \ud83d\ude26 \ud83d\ude27 \ud83d\ude28 \ud83d\ude29 \ud83d\ude2c \ud83d\ude30 \ud83d\ude31 \ud83d\ude33 \ud83d\ude35 \ud83d\ude21 \ud83d\ude20 \ud83d\ude37 \ud83e\udd12 \ud83e\udd15 \ud83e\udd22 \ud83e\udd27 \ud83d\ude07 \ud83e\udd20 \ud83e\udd21 \ud83e\udd13 \ud83d\ude08 \ud83d\udc7f \ud83d\udc79 \ud83d\udc7a \ud83d\udc80 \ud83d\udc7b \ud83d\udc7d \ud83e\udd16 \ud83d\udca9 \ud83d\ude3a \ud83d\ude38 \ud83d\ude39 \ud83d\ude3b \ud83d\ude3c \ud83d\ude3d \ud83d\ude40 \ud83d\ude3f \ud83d\ude3e"
                + "</body>\n" + "</html>";
    }

    /**
     * Uses the same head as emojiHtml; the body repeats the escaped title from h5 up to h1 to show
     * it at five sizes.
     */
    public String textHtml() {
        String htmlTitle = escapeText(this.title);
        String cssUrl = escapeCssString(this.fontUrl);
        return "<html>\n\t<head>\n" + "\t<title>" + htmlTitle + "</title>\n" + "<style type=\"text/css\">\n" + "@font-face {\n" + "font-family:'" + this.fontFamily + "';\n" + "src: url('" + cssUrl + "') format('woff'), url('" + cssUrl + "') format('ttf');\n}\n*\n{\n" + "  font-family: " + this.fontFamily + " !important;\n}\n" + "input{\n" + "  width: 100%;\n  padding: 12px 20px;\n  margin: 8px 0;\n  display: inline-block;\n  border: 1px solid #ccc;\n  border-radius: 4px;\n  box-sizing: border-box;\n" + "}\n" + "</style>\n\t</head>\n" + "<body>\n" + "<input type=\"text\" placeholder=\"Test Font Style Here..\">\n" + "<h5>" + htmlTitle + "</h5>\n" + "<h4>" + htmlTitle + "</h4>\n" + "<h3>" + htmlTitle + "</h3>\n" + "<h2>" + htmlTitle + "</h2>" + "<h1>" + htmlTitle + "</h1>" + "</body>\n" + "</html>";
    }

    public void loadPreview() {
        online = PreviewActivity.instance.online;
        title = PreviewActivity.instance.title;
        fontUrl = PreviewActivity.instance.url;
        fontPath = PreviewActivity.instance.fontPath;
        size = PreviewActivity.instance.size;
        style = PreviewActivity.instance.label;
        thumb = PreviewActivity.instance.thumbUrl;
        if (this.online) {
            this.webView.setVisibility(View.VISIBLE);
            this.webView.setEnabled(true);
            this.scrollView.setVisibility(View.GONE);
            this.scrollView.setEnabled(false);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.progressBar.setVisibility(View.VISIBLE);
            // Registered before the load so the page-finished callback can hide the progress bar.
            this.webView.setWebViewClient(new PageFinishedClient(this));

            // Requires a non-null label. Matching ignores case, so Emoji selects emojiHtml, color
            // selects the thumbnail page, and any other label falls through to textHtml.
            if(style.equalsIgnoreCase("color")) {
                webView.loadDataWithBaseURL(null, thumbnailsHtml(), "text/html", "utf-8", null);
            } else if(style.equalsIgnoreCase("emoji")) {
                webView.loadDataWithBaseURL(null, emojiHtml(), "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(null, textHtml(), "text/html", "utf-8", null);
            }

        } else {
            // Offline: only the scroll view is shown, and the progress bar is hidden at once
            // because no page will load.
            this.webView.setVisibility(View.GONE);
            this.webView.setEnabled(false);
            this.scrollView.setVisibility(View.VISIBLE);
            this.scrollView.setEnabled(true);
            this.progressBar.setVisibility(View.GONE);

            // fontPath must be non-null and name a font file that Typeface can read; the file is
            // read once for each of the two views.
            this.editText.setTypeface(Typeface.createFromFile(new File(this.fontPath)));
            this.fontPreviewText.setTextColor(Color.BLACK);
            this.fontPreviewText.setTypeface(Typeface.createFromFile(new File(this.fontPath)));

            // Escaping the title before Html.fromHtml makes any markup in it show as text; the
            // headings run from h5 up to h1.
            String htmlTitle = escapeText(this.title);
            this.fontPreviewText.setText(Html.fromHtml("<h5>" + htmlTitle + "</h5><h4>" + htmlTitle + "</h4><h3>" + htmlTitle + "</h3><h2>" + htmlTitle + "</h2><h1>" + htmlTitle + "</h1>"));

        }
        this.copyrightText.setText("Fonts are copyright by their onwer!");
        this.copyrightText.setTextColor(Color.RED);
        // String concatenation shows a null size as Size: null.
        this.sizeText.setText(("Size: " + this.size));
    }
}
