package com.ralbevo.vipmobile.phone.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obleno.common.TutorSetting;
import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActionsCreator;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.selmelia.business.module.startup.StartUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends ServerTestBase {

    /**
     * The app starts at "localhost"; the startup reply (track/2/start) names 127.0.0.1, which
     * LogoActionsCreator hands to HostManager and TutorSetting.
     */
    @Override
    protected String host() {
        return server.base().replace("127.0.0.1", "localhost");
    }

    @Test
    public void startupTakesTheHostsFromTheReply() throws Exception {
        // waitFor reads this list on the test thread while the store appends from wherever the
        // Dispatcher delivers, so a concurrent list is used.
        final List<String> actions = new CopyOnWriteArrayList<>();
        Store store = new Store() {
            @Override
            public void onAction(Action action) {
                actions.add(action.getType());
            }
        };
        Dispatcher.get().register(store);
        try {
            LogoActionsCreator.get(Dispatcher.get()).initMobileApi(MobileApplication.getInstance(), 1);
            waitFor(() -> actions.contains("action_track_start") || actions.contains("action_logo_failure"));
        } finally {
            // Unregistered in finally so the store does not stay on the shared Dispatcher when
            // waitFor throws on timeout.
            Dispatcher.get().unregister(store);
        }

        assertTrue(actions.toString(), actions.contains("action_track_start"));
        assertEquals(server.base(), StartUtils.Companion.getTrackStartData().getApiHost());
        assertEquals(server.base() + "/mobcommon/webapi/", HostManager.getInstance().getApiHost(HostManager.PLATE_MOBAPI));
        assertEquals(server.base(), TutorSetting.getInstance(MobileApplication.getInstance()).getTutormeetHost());
        // Entry "1" of the local tutor config must exist, showing the config part of startup was
        // read too.
        assertNotNull(StartUtils.Companion.getTutorConfig().getLocal().get("1"));
    }
}
