package com.obleno.common.data;

/**
 * What GetFreeVideoListTask parses the data of freesession/1/getFreeVideoList into. No code reads
 * a member of it, so it declares none.
 */
public class FreeVideoCategoryListData {
}
