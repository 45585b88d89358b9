// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena.wrapper.struct;

/**
 * A questionnaire started and stopped by the teacher. Nobody reads any field.
 */
public class Questionnaire {

    public static class Detail {
    }

    public static class Result {
    }
}
