/*
 * Turns HTML text into styled text with leading and trailing whitespace cut off; the input must
 * not be null.
 */
package myapp.news.util;

import android.text.Html;

public class TextHelper {

    public static CharSequence format(CharSequence text) {
        CharSequence html = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY);
        int start = 0;
        int end = html.length();
        // "<b>Rain</b> &amp; wind " becomes "Rain & wind"; all-whitespace input ends with start
        // equal to end and yields an empty result.
        while (end > start && Character.isWhitespace(html.charAt(end - 1))) {
            end--;
        }
        while (start < end && Character.isWhitespace(html.charAt(start))) {
            start++;
        }
        return html.subSequence(start, end);
    }
}
