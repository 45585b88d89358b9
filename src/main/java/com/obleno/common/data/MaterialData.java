package com.obleno.common.data;

/**
 * What GetMaterialsTask parses the data of material/1/getMaterials into. No code reads a member of
 * it, so it declares none.
 */
public class MaterialData {
}
