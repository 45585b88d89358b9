package com.obleno.common.data;

/**
 * What GetMaterialInfoTask parses an item of the list in the data of
 * material/1/getMaterialInfoBySn into. No code reads a member of it, so it declares none.
 */
public class MaterialInfoData {
}
