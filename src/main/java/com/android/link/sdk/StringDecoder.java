package com.android.link.sdk;

/**
 * The hidden-string call of the link SDK. The hidden strings stay hidden: it hands its argument
 * back unchanged.
 */
public final class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
