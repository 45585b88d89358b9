package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of vocabulary/2/delete: the same shape as the add answer. The creator puts the words it
 * sent into data, so the store knows which words result refers to.
 */
public class WordBookDelete extends AddWordData {
}
