/*
 * Receives error-code flux actions, keeps the latest ErrorCode and the change event chosen for it,
 * and notifies listeners on the main thread. onAction sets data and event first and then posts a
 * message to MainThreadHandler. That handler calls emitEventChange if the store is still
 * reachable, and listeners then read getStoreChangeEvent, getErrorCode and getMsg. Code 100013
 * logs the user out and yields EVENT_NEED_LOGIN unless the ErrorCode reports isNotHandlerToken.
 * Every other code yields EVENT_UI_SHOW_ERROR.
 */
package com.ralbevo.vipmobile.phone.app.business.statuscode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.lang.ref.WeakReference;

public class ErrorCodeStore extends Store {
    /**
     * Generate TAG
     */
    private static final String TAG = ErrorCodeStore.class.getSimpleName();

    private ErrorCode data;

    /**
     * Handler
     */
    private MainThreadHandler handler;

    @Override
    public void onAction(Action action) {
        // The handler is created lazily on the first action; the lock stops two concurrent first
        // actions from each creating one.
        synchronized (this) {
            if (handler == null) {
                handler = new MainThreadHandler(this);
            }
        }

        switch (action.getType()) {
            // 显示Error Code
            case "action_show_error_code":
                LogUtils.i(TAG, " onAction ACTION_SHOW_ERROR_CODE");
                data = (ErrorCode) action.getData();

                // Code 100013 is the only code routed to logout; any other value falls through to
                // the error-display event.
                if (data.getCode() == 100013) {
                    // 不需要处理token时直接返回
                    if(data.isNotHandlerToken()) {
                        LogUtils.w(TAG, " onAction isNotHandlerToken is true, nothing to do here. ");
                        // Returning here leaves data already replaced by the new ErrorCode, but
                        // event keeps its previous value and no notification is posted.
                        return;
                    }
                    // token到期需要重新登录
                    UserUtils.logout();
                    event = new ErrorCodeStoreChangeEvent(ErrorCodeStoreChangeEvent.EVENT_NEED_LOGIN);

                } else {
                    // 显示異常訊息
                    event = new ErrorCodeStoreChangeEvent(ErrorCodeStoreChangeEvent.EVENT_UI_SHOW_ERROR);
                    LogUtils.e(TAG, " onAction show error error code ", String.valueOf(data.getCode())
                            , " error msg ", data.getMsg());
                }

                // The message number is not inspected, because handleMessage emits on any message.
                // Posting through the main looper makes emitEventChange run on the main thread
                // even if onAction runs elsewhere.
                handler.sendEmptyMessage(1);
                break;

            // Takes the same logout path as code 100013, but without the isNotHandlerToken check
            // and without changing data.
            case "action_token_expired_need_login":
                LogUtils.i(TAG, " onAction event need login ACTION_TOKEN_EXPIRED_NEED_LOGIN ");
                // token到期需要重新登录
                UserUtils.logout();
                event = new ErrorCodeStoreChangeEvent(ErrorCodeStoreChangeEvent.EVENT_NEED_LOGIN);
                handler.sendEmptyMessage(1);
                break;
        }
    }

    public static class ErrorCodeStoreChangeEvent extends BaseStoreChangeEvent {
        // 手机端token异常
        public static final String EVENT_NEED_LOGIN = "event_need_login";

        // 更新UI-提示异常
        public static final String EVENT_UI_SHOW_ERROR = "event_ui_show_error_code";

        /**
         * 构造函数
         *
         * @param status 事件状态
         */
        public ErrorCodeStoreChangeEvent(String status) {
            super(status);
        }
    }

    /**
     * 取得错误代码
     */
    public int getErrorCode() {
        // Until a show-error action has arrived, data is null and these getters return 100000 and
        // "".
        return data == null ? 100000 : data.getCode();
    }

    /**
     * 取得错误代码訊息
     */
    public String getMsg() {
        return data == null ? "" : data.getMsg();
    }


    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    /**
     * Holds the store through a weak reference, so a queued message does not keep the store
     * reachable; if the store has been collected, the message is dropped.
     */
    static class MainThreadHandler extends Handler {
        private WeakReference<ErrorCodeStore> storeWeakReference;

        public MainThreadHandler(ErrorCodeStore store) {
            super(Looper.getMainLooper());
            storeWeakReference = new WeakReference<>(store);
        }


        @Override
        public void handleMessage(Message msg) {
            if (storeWeakReference.get() != null) {
                storeWeakReference.get().emitEventChange();
            }
        }
    }
}
