package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of Session/Demo/GetQuizResultCount (GreenDay); Data is the number of quiz results.
 */
public class DCGSCount extends BaseEntry {

    private int Data;

    public int getData() {
        return Data;
    }
}
