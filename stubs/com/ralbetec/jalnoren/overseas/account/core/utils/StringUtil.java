package com.ralbetec.jalnoren.overseas.account.core.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Pattern;

/** Stand-in for the account library's text helpers (outside code): links and input checks. */
public final class StringUtil {
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    private static final Pattern NUMBER_OR_LETTER = Pattern.compile("[A-Za-z0-9]+");

    private StringUtil() {}

    /** The text as an underlined link in the given colour that runs onClick. */
    public static CharSequence addLinkStr(String text, int color, Runnable onClick) {
        SpannableString link = new SpannableString(text);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(true);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }

    public static boolean matcherEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean matcherNumberOrLetter(String text) {
        return text != null && NUMBER_OR_LETTER.matcher(text).matches();
    }
}
