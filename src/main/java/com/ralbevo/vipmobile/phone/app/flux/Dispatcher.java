package com.ralbevo.vipmobile.phone.app.flux;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one dispatcher of the app. Screens register their stores while they are in front; every
 * action goes to each registered store, in the order the stores were registered. Creators may
 * dispatch from a network thread, and a store may register or unregister others while it handles
 * an action, so the list is copied on write.
 */
public class Dispatcher {

    private static final Dispatcher instance = new Dispatcher();

    private final List<Store> stores = new CopyOnWriteArrayList<>();

    private Dispatcher() {
    }

    public static Dispatcher get() {
        return instance;
    }

    /**
     * A store registered twice still gets each action once.
     */
    public void register(Store store) {
        if (!stores.contains(store)) {
            stores.add(store);
        }
    }

    public void unregister(Store store) {
        stores.remove(store);
    }

    public void dispatch(Action action) {
        for (Store store : stores) {
            store.onAction(action);
        }
    }
}
