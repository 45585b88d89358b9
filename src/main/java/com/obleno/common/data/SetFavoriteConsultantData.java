package com.obleno.common.data;

/**
 * What SetFavoriteConsultantTask parses the data of consultant/1/setFavoriteConsultant into. No
 * code reads a member of it, so it declares none.
 */
public class SetFavoriteConsultantData {
}
