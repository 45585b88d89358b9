package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of System/Support/SubmitSuggest (GreenDay); Code 100000 means the suggestion was taken.
 */
public class PersonalSubmitDate extends BaseEntry {

    private int Code;

    public int getCode() {
        return Code;
    }
}
