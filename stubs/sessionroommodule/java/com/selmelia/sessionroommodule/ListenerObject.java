// Stand-in for the live-class SDK (old room module): connects to nothing.
package com.selmelia.sessionroommodule;

import com.selmelia.sessionroommodule.CustomerSupport.CustSuptNetConnInterface;
import com.selmelia.sessionroommodule.Playback.PlaybackInterface;
import com.selmelia.sessionroommodule.SharedObjectListener.PagesInterface;
import com.selmelia.sessionroommodule.SharedObjectListener.UserSOInterface;
import com.selmelia.sessionroommodule.StreamPublish.PublishInterface;

/**
 * The callbacks a connection reports to. Any of them may be left null.
 */
public class ListenerObject {
    public RemoteControlInterface remoteControlInterface;
    public ErrorMsgInterface errorMsgInterface;
    public ChatListener chatMsgChangeListener;
    public PublishInterface publishInterface;
    public PlaybackInterface playbackInterface;
    public CustSuptNetConnInterface custSuptNetConnInterface;
    public PagesInterface pagesInterface;
    public UserSOInterface userSOInterface;
}
