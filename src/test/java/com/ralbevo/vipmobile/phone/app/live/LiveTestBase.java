package com.ralbevo.vipmobile.phone.app.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorSessionRoomActivity;
import com.ralbevo.vipmobile.phone.app.net.ScreenTestBase;
import com.selmelia.business.module.login.UserDataUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * What the live-class and push tests share: entering the next class from the home card, the
 * server's view of the user's classes, dialogs, taps in the room and time passing in it.
 */
abstract class LiveTestBase extends ScreenTestBase {
    static final long MINUTE = 60_000;

    /** power@example.com's class, 2 minutes before it starts (enter is offered 3 minutes before), entered from the home card. */
    Activity enterClass() throws Exception {
        server.advance(3 * MINUTE);
        TextView enter = logIn("power@example.com").findViewById(R.id.tv_main_lesson_enter_class);
        waitFor(() -> enter.getText().toString().equals(enter.getContext().getString(R.string.cap_lessons_enter_into_class)));
        enter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick(); // the headset prompt: enter
        return next(TutorSessionRoomActivity.class);
    }

    /** The logged-in user's coming classes as the server has them (getnextsession), soonest first. */
    JsonArray comingClasses() {
        try (InputStream in = new URL(server.base() + "/mobcommon/webapi/session/1/getnextsession?token="
                + UserDataUtils.Companion.getToken()).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The texts of the dialog the app showed last. */
    static List<String> lastDialog() {
        idle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A tap on a room button, a moment after the last one (the room drops double taps). */
    static void tap(View button) throws InterruptedException {
        Thread.sleep(500);
        button.performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on (timers, a recording playing). */
    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The user drags a seek bar's thumb to a position and lets go. */
    static void drag(SeekBar bar, int position) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(position);
        listener.onStopTrackingTouch(bar);
    }
}
