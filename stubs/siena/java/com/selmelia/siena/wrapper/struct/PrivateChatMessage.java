// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena.wrapper.struct;

/**
 * A private message (LiveClassAppLayerCallback.onPrivateMessage). Nobody reads any field.
 */
public class PrivateChatMessage {
}
