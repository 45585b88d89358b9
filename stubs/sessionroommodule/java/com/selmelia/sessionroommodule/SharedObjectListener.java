// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

public class SharedObjectListener {

    /**
     * Material pages of the whiteboard. Page numbers are 0-based.
     */
    public interface PagesInterface {
        void pageNumberChange(int pageNumber);

        void updateTotalPageNumber(int totalPageNumber);

        void whiteboardEvent(int event);
    }

    /**
     * Other users of the room, each with the view showing their video.
     */
    public interface UserSOInterface {
        void onUserIn(String publishName, String role, VideoView videoView);

        void onUserOut(String publishName, String role);

        void updateConsultantName(String name);

        void onConsultantLost(String name);

        void onUserVideoStateChanged(String userId, boolean isVideoOn);
    }
}
