/*
 * Public-field holder for one word entry: text fields plus lists of define and sentence records,
 * with no behavior.
 */
package com.obleno.common.data;

import java.util.ArrayList;

/**
 * 單字課程內容單字表
 */

public class VocabularyData {
    public int sn;
    public String version;
    public String name;
    public String explanation;
    public String cExplanation;
    public String mp3;
    public ArrayList<VocabularyDefineData> define;
    public ArrayList<VocabularySentenceData> sentence;
}
