package com.eltavel.game;

import android.util.Base64;

/**
 * Text form of XorCodec's ciphertext: Base64 without line breaks.
 */
final class ByteCodec {
    static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
