// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

public class StreamPublish {

    /**
     * Stream state. isLoadingFinish(true) tells that the stream is ready (live and playback).
     */
    public interface PublishInterface {
        void audioVoice(int voice);

        void videoOnOff(boolean isPublish);

        void isLoadingFinish(boolean ready);
    }
}
