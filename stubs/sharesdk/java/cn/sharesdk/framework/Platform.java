// Stand-in for ShareSDK: a share platform, known by its name, and the parameters of one share.
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Platform {

    public abstract String getName();

    /** What one share sends: title, text, url, imageUrl, ... by key. */
    public static class ShareParams {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public Object get(String key) {
            return params.get(key);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}
