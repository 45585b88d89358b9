package com.obleno.common.data;

/**
 * What DeleteVocabularyTask parses the data of vocabulary/1/delete into. No code reads a member of
 * it, so it declares none.
 */
public class DeleteVocabularyData {
}
