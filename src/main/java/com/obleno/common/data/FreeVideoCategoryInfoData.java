package com.obleno.common.data;

/**
 * What GetFreeVideoCategoryTask parses an item of the list in the data of
 * freesession/1/getFreeVideoCategory into. No code reads a member of it, so it declares none.
 */
public class FreeVideoCategoryInfoData {
}
