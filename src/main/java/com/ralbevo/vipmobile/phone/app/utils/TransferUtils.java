/*
 * Turns an ITransferType navigation item into an Intent and starts it. transferIntent picks the
 * screen from the transfer type (web page, external link or internal jump) and, for internal
 * jumps, from the target. It attaches the item as a Serializable extra for screens that need it.
 * transfer null-checks, logs, and starts the intent if one was built; items with target 2 are
 * later labelled by TrackUtils.getTrackPage through their "KEY_ARTICLE_DATA" extra.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.able.ITransferType;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsActivity;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.FreeLectureActivity;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.FreeLectureRedirect;
import com.ralbevo.vipmobile.phone.app.business.handpickArticle.HandpickArticleActivity;
import com.ralbevo.vipmobile.phone.app.business.integrateShop.IntegrateShopActivity;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.business.web.ShareWebActivity;

public class TransferUtils {

    private static final String TAG = TransferUtils.class.getSimpleName();

    /**
     * 跳转接口,传入跳转p0 p1达到跳转目的
     */
    public static void transfer(Context context, ITransferType data) {
        // Returns quietly when either context or data is null.
        if (data == null || context == null)
            return;
        LogUtils.i(TAG, " transfer type = ", String.valueOf(data.getTransferType()));
        Intent intent = transferIntent(context, data);
        // A null intent means there is nothing to start: an unmatched type or target, or target 5,
        // which navigates by itself.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Expects non-null data, which transfer checks; returns null when no screen matches.
     */
    public static Intent transferIntent(Context context, ITransferType data) {
        Intent intent = null;
        Bundle bundle = null;
        switch (data.getTransferType()) {
            case 1: // 网页
                intent = new Intent(context, ShareWebActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("KEY_WEB_PAGE_DATA", data);
                intent.putExtras(bundle);
                break;
            case 2: // 外部链接, 链接为空时按内部跳转处理
                // A non-empty URL opens through ACTION_VIEW. An empty or null URL skips the break
                // and falls through into the target switch of case 3.
                if (!TextUtils.isEmpty(data.getUrl())) {
                    // jump to the specific network address
                    Uri uri = Uri.parse(data.getUrl());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                }
            case 3: // 内部跳转
                switch (data.getTarget()) {
                    case 1:
                        intent = new Intent(context, VocabularyActivity.class);
                        break;
                    case 2:
                        intent = new Intent(context, ShareWebActivity.class);
                        bundle = new Bundle();
                        // TrackUtils.getTrackPage reads this key to label the page as article
                        // details.
                        bundle.putSerializable("KEY_ARTICLE_DATA", data);
                        intent.putExtras(bundle);
                        break;

                    case 3:
                        intent = new Intent(context, HandpickArticleActivity.class);
                        break;

                    case 4:
                        intent = new Intent(context, IntegrateShopActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("KEY_WEB_PAGE_DATA", data);
                        intent.putExtras(bundle);
                        break;
                    case 5:
                        // FreeLectureRedirect does its own navigation; intent stays null, so
                        // transfer starts nothing further.
                        FreeLectureRedirect.redirect(context, data);
                        break;
                    case 6:
                        intent = new Intent(context, FreeLectureActivity.class);
                        break;
                    case 8:
                        intent = new Intent();
                        intent.setClass(context, CloudLessonsActivity.class);
                        break;
                    // Target 7 and any other unlisted target leave intent null.
                    default:
                        break;
                }
                break;
        }
        return intent;
    }


}
