/*
 * Orders word entries ascending by name with String.compareTo, which is case-sensitive and
 * compares UTF-16 code units; a null name on either side throws NullPointerException.
 */
package com.ralbevo.vipmobile.phone.app.business.vocabularys;

import com.ralbevo.vipmobile.phone.app.data.WordData;

import java.util.Comparator;

/**
 * 排序接口的实现
 */
public class CharComparator implements Comparator<WordData.DataBean> {

    @Override
    public int compare(WordData.DataBean o1, WordData.DataBean o2) {
        //排序规则是根据对象的name字段进行排序
        //按照key字母由大到小的顺序排列时，这里的参数只需要反过来写
        String name1 = o1.getName();
        String name2 = o2.getName();

        int flag = name1.compareTo(name2);

        return flag;
    }

}
