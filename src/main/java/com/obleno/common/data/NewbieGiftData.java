package com.obleno.common.data;

/**
 * What CheckNewbieGiftTask parses the data of session/1/isNewbie into. No code reads a member of
 * it, so it declares none.
 */
public class NewbieGiftData {
}
