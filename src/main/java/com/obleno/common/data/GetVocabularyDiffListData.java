package com.obleno.common.data;

/**
 * What GetVocabularyDiffTask parses the data of vocabulary/1/getdiff into. No code reads a member
 * of it, so it declares none.
 */
public class GetVocabularyDiffListData {
}
