// Stand-in for the live-class SDK (new room SDK): connects to nothing.
package com.selmelia.siena.course.struct;

/**
 * Media statistics (LiveClassAppLayerCallback.onMediaStats). Nobody reads any.
 */
public class MediaStats {
}
