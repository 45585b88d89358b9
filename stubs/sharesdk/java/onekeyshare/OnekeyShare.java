// Stand-in for ShareSDK's one-key share: no WeChat here, so a share is recorded in SHARED (newest last)
// and confirmed with a toast. Without a platform set, a list of the platforms is shown to pick from.
package onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    /** Every share sent, with its platform under "platform". */
    public static final List<Platform.ShareParams> SHARED = new ArrayList<>();

    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME};

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;

    /** Authorization goes through the web page rather than the client app; nothing to do here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.set("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.set("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.set("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.set("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.set("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.set("url", url);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(final Context context) {
        if (platform != null) {
            share(context, platform);
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, PLATFORMS[which]);
                    }
                })
                .show();
    }

    private void share(Context context, String name) {
        Platform target = Wechat.NAME.equals(name) ? new Wechat() : new WechatMoments();
        Platform.ShareParams sent = new Platform.ShareParams();
        for (String key : new String[]{"title", "titleUrl", "text", "imageUrl", "imagePath", "url"}) {
            sent.set(key, params.get(key));
        }
        sent.set("platform", name);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, sent);
        }
        synchronized (SHARED) {
            SHARED.add(sent);
        }
        Toast.makeText(context, "Shared to " + name, Toast.LENGTH_SHORT).show();
    }
}
