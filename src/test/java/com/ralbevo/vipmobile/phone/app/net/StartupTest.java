package com.ralbevo.vipmobile.phone.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.apisdk.net.retrofit.HostManager;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.selmelia.business.module.startup.StartUtils;
import com.selmelia.business.module.startup.StartupCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends ServerTestBase {

    /** The app starts at "localhost"; the startup reply names 127.0.0.1, which the next requests use. */
    @Override
    protected String host() {
        return server.base().replace("127.0.0.1", "localhost");
    }

    @Test
    public void startupTakesTheHostsFromTheReply() throws Exception {
        MobileApplication app = MobileApplication.getInstance();
        final String[] result = new String[1];
        new StartUtils().startup(app, SettingUtils.getAPPLanguage(app), UserUtils.getBrandId(), new StartupCallback() {
            @Override
            public void onSetupGreenDayBody() {
            }

            @Override
            public void onSuccessful() {
                result[0] = "ok";
            }

            @Override
            public void onFail(Entry.Status error) {
                result[0] = "fail " + error;
            }
        });
        waitFor(() -> result[0] != null);

        assertEquals("ok", result[0]);
        String apiHost = StartUtils.Companion.getTrackStartData().getApiHost();
        assertEquals(server.base(), apiHost);
        assertNotNull(StartUtils.Companion.getTutorConfig().getLocal().get("1"));

        // what LogoActionsCreator.setHost does with it
        HostManager.getInstance().setHost(apiHost + "/mobcommon/webapi/");
        assertEquals(server.base() + "/mobcommon/webapi/", HostManager.getInstance().getApiHost(HostManager.PLATE_MOBAPI));
    }
}
