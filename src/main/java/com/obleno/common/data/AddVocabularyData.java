package com.obleno.common.data;

/**
 * What AddVocabularyTask parses the data of vocabulary/1/add into. No code reads a member of it,
 * so it declares none.
 */
public class AddVocabularyData {
}
