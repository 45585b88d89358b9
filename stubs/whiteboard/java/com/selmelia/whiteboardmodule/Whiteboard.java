// Stand-in for the live-class SDK's whiteboard (old room module): draws nothing.
package com.selmelia.whiteboardmodule;

import java.util.ArrayList;
import java.util.List;

/**
 * A whiteboard's list of material pages (images). The stand-in keeps the list and shows nothing.
 */
public class Whiteboard {
    private final List<Material> materials = new ArrayList<>();

    public void clearMaterials() {
        materials.clear();
    }

    public void addMaterial(Material material) {
        materials.add(material);
    }

    /**
     * One page: the image URL and, when known, its natural size.
     */
    public class Material {
        final String url;
        final int width;
        final int height;

        public Material(String url) {
            this(url, 0, 0);
        }

        public Material(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }
}
