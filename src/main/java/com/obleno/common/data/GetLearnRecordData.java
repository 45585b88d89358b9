package com.obleno.common.data;

/**
 * What GetLearnRecord parses an item of the list in the data of aftersession/1/getLearnRecord
 * into. No code reads a member of it, so it declares none.
 */
public class GetLearnRecordData {
}
