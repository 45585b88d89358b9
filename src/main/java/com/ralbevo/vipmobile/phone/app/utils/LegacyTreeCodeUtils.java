/*
 * Scrambles a customer id into a fixed-format string: it reverses and rotates the text, wraps it
 * in fixed markers, Base64-encodes the UTF-8 bytes without line breaks, then rotates, reverses and
 * reorders the result in four blocks.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class LegacyTreeCodeUtils {

    /**
     * Encodes the customer id with the legacy tree3 Base64 scheme.
     *
     * @param str the customer id
     * @return the encoded customer id
     */
    public static String GetTree3Base64Encode(String str) {
        String sReturn;
        if (str == null) {
            str = "";
        }
        sReturn = str;
        // Ids of zero or one character skip this; for "12345" the reverse gives "54321" and two
        // left rotations give "32154".
        if (sReturn.length() > 1) {
            sReturn = reverse(sReturn);
            sReturn = sReturn.substring(1) + sReturn.substring(0, 1);
            sReturn = sReturn.substring(1) + sReturn.substring(0, 1);
        }
        sReturn = "RD" + sReturn + "PC";
        try {
            sReturn = Base64.encodeToString(sReturn.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //sReturn 正數第一個字排到最後
        sReturn = sReturn.substring(1) + sReturn.substring(0, 1);

        // Safe to index: the wrapped text is at least four bytes, so the Base64 string is never
        // empty.
        sReturn = GetRegroup4Part(reverse(sReturn.substring(1) + sReturn.substring(0, 1)));

        return sReturn;
    }

    //把字串分四等份 重組排列成第3部份 第2部分 第1部分 第4部份
    private static String GetRegroup4Part(String source) {
        // Integer division puts any remainder into the fourth part: "ABCDEFGHIJ" splits as AB, CD,
        // EF, GHIJ and becomes "EFCDABGHIJ".
        int sourceLengthPart = source.length() / 4;

        String sourcePart1 = source.substring(0, sourceLengthPart);
        String sourcePart2 = source.substring(sourceLengthPart, sourceLengthPart * 2);
        String sourcePart3 = source.substring(sourceLengthPart * 2, sourceLengthPart * 3);
        String sourcePart4 = source.substring(sourceLengthPart * 3, source.length());

        String result = sourcePart3 + sourcePart2 + sourcePart1 + sourcePart4;
        return result;
    }

    public static String reverse(String str) {
        return new StringBuffer(str).reverse().toString();
    }
}
