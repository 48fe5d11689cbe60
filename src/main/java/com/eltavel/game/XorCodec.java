/*
 * Obscures strings by XOR-ing their UTF-8 bytes with the characters of a repeating key, then
 * encoding the result with ByteCodec. decrypt reverses the steps, and since XOR is its own inverse
 * the same key restores the text.
 */
package com.eltavel.game;

import java.io.UnsupportedEncodingException;

public final class XorCodec {
    public static String encrypt(String content, String skey) {
        try {
            return  new String(ByteCodec.encode(xor(content.getBytes(encoding), skey)));
        } catch (UnsupportedEncodingException e){
            return new String(ByteCodec.encode(xor(content.getBytes(), skey)));
        }
    }

    public static String decrypt(String ustr, String skey) {
        try {
            return new String(xor(ByteCodec.decode(ustr), skey), encoding);
        } catch (UnsupportedEncodingException e){
            return new String(xor(ByteCodec.decode(ustr), skey));
        }
    }

    private static byte[] xor(byte[] bytes, String skey) {
        // The key index k wraps to 0 at the key's end, so key "ab" over five bytes uses a, b, a,
        // b, a. The array is changed in place and returned.
        for (int i = 0, k = 0; i < bytes.length; i++, k++) {
            if (k >= skey.length()) {
                k = 0;
            }
            bytes[i] = (byte)(bytes[i] ^ skey.charAt(k));
        }
        return bytes;
    }

    private static final String encoding = "UTF-8";
}
