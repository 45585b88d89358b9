package com.obleno.common.data;

/**
 * What GetVocabularyCountTask parses the data of vocabulary/1/getwordcount into. No code reads a
 * member of it, so it declares none.
 */
public class GetVocabularyCountData {
}
