// Stand-in for ShareSDK's one-key share: lets the app change the parameters per platform before sending.
package onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
