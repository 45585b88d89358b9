/*
 * Orders strings by their first character only, upper-cased, so that names starting with A to Z
 * come before names starting with any other character.
 */
package com.ralbevo.vipmobile.phone.app.common;

import java.util.Comparator;

/**
 * @detail : 保证A-Z在前面，#和其他在后
 */
public class ContactComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        //获取首字符
        int lhs_code = ("" + lhs.charAt(0)).toUpperCase().hashCode();
        // A one-character string's hashCode equals that character's code, so "b" becomes "B" and
        // gives 66.
        int rhs_code = ("" + rhs.charAt(0)).toUpperCase().hashCode();
        boolean lhs_not_in_range = lhs_code < "A".hashCode() || lhs_code > "Z".hashCode();
        boolean rhs_not_in_range = rhs_code < "A".hashCode() || rhs_code > "Z".hashCode();
        if (lhs_not_in_range && !rhs_not_in_range) {
            //lhs 不在 A-Z 范围内，排后面
            return 1;
        }
        if (!lhs_not_in_range && rhs_not_in_range) {
            return -1;
        }
        //即使在在 A-Z 的范围内也无需返回 0
        return lhs_code - rhs_code;
    }
}
