/*
 * Target of Gson mapping, where each @SerializedName ties a public field to the same JSON key, so
 * renaming a field leaves its key unchanged.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackFormat {
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("result")
    public String result;
    @SerializedName("question")
    public String question;
    @SerializedName("items")
    public ArrayList<FeedbackSubItems> items;
}
