package myapp.news.util;

import android.text.Html;

public class TextHelper {

    // HTML rendered, outer whitespace trimmed
    public static CharSequence format(CharSequence text) {
        CharSequence html = Html.fromHtml(text.toString().trim(), Html.FROM_HTML_MODE_LEGACY);
        int end = html.length();
        while (end > 0 && Character.isWhitespace(html.charAt(end - 1))) {
            end--;
        }
        return html.subSequence(0, end);
    }
}
