// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena;

/**
 * Facts about a room (LiveClassAppLayerCallback.onRoomInfo). Nobody reads any.
 */
public class RoomInfo {
}
