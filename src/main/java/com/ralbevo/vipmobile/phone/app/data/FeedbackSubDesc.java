/*
 * Groups a type with FeedbackSubItems, whose subDesc can nest another of these.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackSubDesc {
    @SerializedName("type")
    public String type;
    @SerializedName("items")
    public ArrayList<FeedbackSubItems> items;
}
