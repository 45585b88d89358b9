package com.ralbevo.vipmobile.phone.app.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralbevo.vipmobile.phone.app.business.guide.GuideActivity;
import com.ralbevo.vipmobile.phone.app.business.logo.LogoActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the launcher screen runs startup against stubs/server and, with no one
 * logged in, reaches the guide. Prints the screen reached and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ScreenTestBase {

    @Test
    public void splashRunsStartupAndReachesTheGuide() throws Exception {
        start(LogoActivity.class);
        Activity screen = next();

        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        System.out.println("It shows: " + texts(screen));
        assertEquals(GuideActivity.class, screen.getClass());
    }
}
