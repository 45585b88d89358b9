package com.obleno.common.data;

/**
 * What GetFreeVideoCategoryTask parses the data of freesession/1/getFreeVideoCategory into. No
 * code reads a member of it, so it declares none.
 */
public class FreeVideoCategoryData {
}
