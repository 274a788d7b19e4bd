/*
 * Stand-in for the ShareSDK (MobTech) social share SDK, which no registry serves: a share platform
 * and the parameters of one share. A platform keeps, in order, every share it has been given.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Platform {
    private final String name;
    private final List<ShareParams> shared = new ArrayList<>();

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void share(ShareParams params) {
        shared.add(params);
    }

    public synchronized List<ShareParams> getShared() {
        return new ArrayList<>(shared);
    }

    /** Named values of one share: "title", "titleUrl", "text", "url", "imageUrl", "imagePath", ... */
    public static class ShareParams {
        private final Map<String, String> values;

        public ShareParams(Map<String, String> values) {
            this.values = new HashMap<>(values);
        }

        public String get(String key) {
            return values.get(key);
        }

        private void set(String key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
