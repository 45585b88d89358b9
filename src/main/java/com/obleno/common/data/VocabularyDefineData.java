package com.obleno.common.data;

/**
 * An entry of VocabularyData.define. No code reads a member of it, so it declares none.
 */
public class VocabularyDefineData {
}
