/*
 * Ten static string constants, six named after the Provider values in that enum's order and four
 * after the launcher classes, each set once at class initialization through StringDecoder.decode,
 * which hands its argument back unchanged.
 */
package com.android.link.ad;

import com.android.link.sdk.StringDecoder;

/**
 * The ad networks' SDK classes, hidden like the rest of the package's strings.
 */
final class ClassNames {
    static final String oppoClass = StringDecoder.decode("");
    static final String vivoClass = StringDecoder.decode("");
    static final String miClass = StringDecoder.decode("");
    static final String csjClass = StringDecoder.decode("");
    static final String xdClass = StringDecoder.decode("");
    static final String huaweiClass = StringDecoder.decode("");
    static final String sdkByte = StringDecoder.decode("");
    static final String sdkIf = StringDecoder.decode("");
    static final String sdkInt = StringDecoder.decode("");
    static final String sdkNew = StringDecoder.decode("");
}
