/*
 * Base for stores. Each instance owns its own EventBus, so registered objects receive only what
 * this store posts through emitEventChange, which sends whatever getStoreChangeEvent returns and
 * skips null.
 */
package com.ralbevo.vipmobile.phone.app.flux;

import org.greenrobot.eventbus.EventBus;

public abstract class Store {

    private EventBus mEventBus = new EventBus();

    protected BaseStoreChangeEvent event;
    private boolean isRegistered;

    /**
     * isRegistered is one flag set by the latest register or unregister call, whatever the object.
     * After registering two objects and unregistering one, it reads false.
     */
    public void register(Object object) {
        isRegistered = true;
        mEventBus.register(object);
    }

    public void unregister(Object object) {
        isRegistered = false;
        mEventBus.unregister(object);
    }

    /**
     * 将当前事件通过EventBus发送给注册在该store上的对象
     */
    public void emitEventChange() {
        if (getStoreChangeEvent() != null) {
            mEventBus.post(getStoreChangeEvent());
        }
    }

    public abstract void onAction(Action action);

    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    public boolean isRegistered() {
        return isRegistered;
    }
}
