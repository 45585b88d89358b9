package com.ralbevo.vipmobile.phone.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorMeetPlusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Entering and being in the new room: a class whose enter reply names the new mode (the seed's lobby class)
 * entered from the home card opens it; chat goes out and comes back through the class stand-in;
 * leaving asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRoomTest extends LiveTestBase {

    @Test
    public void theLobbyClassOpensTheNewRoomWithChatAndLeaving() throws Exception {
        server.advance(lobbyClassStart() - 2 * MINUTE - System.currentTimeMillis());
        TextView enter = logIn("student@example.com").findViewById(R.id.tv_main_lesson_enter_class);
        waitFor(() -> enter.getText().toString().equals(enter.getContext().getString(R.string.cap_lessons_enter_into_class)));
        enter.performClick(); // a lobby class: no headset prompt
        FragmentActivity room = next(TutorMeetPlusActivity.class);

        tap(room.findViewById(R.id.iv_chat));
        idle();
        Dialog chat = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ChatDialogFragment")).getDialog();
        EditText line = chat.findViewById(R.id.chatEditText);
        line.setText("Hello everyone");
        line.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(texts(chat.findViewById(R.id.chatListView)).contains("Hello everyone"));
        assertEquals("", line.getText().toString());
        chat.findViewById(R.id.iv_cancel).performClick();

        tap(room.findViewById(R.id.iv_back));
        assertTrue(lastDialog().contains(room.getString(R.string.D01Msg01)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(room.isFinishing());
    }

    /** student@example.com's lobby class (their second coming class), asked of the server before the app logs in. */
    private long lobbyClassStart() throws Exception {
        String token;
        try (InputStream in = new URL(server.base() + "/mobapi/User/Account/Login?account=student@example.com&password=pass1234").openStream()) {
            token = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
        }
        try (InputStream in = new URL(server.base() + "/mobcommon/webapi/session/1/getnextsession?token=" + token).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data").get(1).getAsJsonObject().get("sessionBeginTime").getAsLong();
        }
    }
}
