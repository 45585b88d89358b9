/*
 * Enters the next class through enterClass and walks the room's controls in one test. It checks
 * the bottom tools hiding after a pause and coming back on a tap, and the chat and IT help panels
 * each sending a line. It also checks the member list showing the user, and the back button asking
 * before the room finishes. Each panel is a dialog fragment found by its tag once the main looper
 * has idled. The messages helper reads a panel's chat list with times and the IT label dropped.
 */
package com.ralbevo.vipmobile.phone.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ralbevo.vipmobile.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * In the old room, the tool bar, chat with the teacher, IT help, the member list, and
 * leaving; the room stand-in hands sent lines back as the room server would.
 */
@RunWith(RobolectricTestRunner.class)
public class InClassTest extends LiveTestBase {

    @Test
    public void toolBarChatItHelpMembersAndLeaving() throws Exception {
        // Cast so the panels can be looked up through the support fragment manager.
        FragmentActivity room = (FragmentActivity) enterClass();
        View tools = room.findViewById(R.id.ll_bottom);
        // Six seconds passes the five after which the tools hide.
        pass(6);
        assertFalse(tools.isShown()); // the tools hide after 5 seconds, and a tap on the room brings them back
        View whole = room.findViewById(R.id.rl_rootView);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point on the root view make the tap that brings
        // the tools back.
        whole.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        whole.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        pass(1);
        assertTrue(tools.isShown());

        tap(room.findViewById(R.id.iv_chat));
        Dialog chat = panel(room, "ChatDialogFragment");
        EditText line = chat.findViewById(R.id.chatEditText);
        line.setText("Hello teacher");
        // The keyboard's done action sends the typed line.
        line.onEditorAction(EditorInfo.IME_ACTION_DONE);
        chat.findViewById(R.id.iv_always).performClick();
        ListView phrases = chat.findViewById(R.id.lv_always);
        // Position and id 1 pick the second stock phrase, which the check below expects after the
        // typed line.
        phrases.performItemClick(phrases.getChildAt(1), 1, 1);
        assertEquals(Arrays.asList("Hello teacher", "I can't see the material."), messages(chat));
        chat.findViewById(R.id.iv_cancel).performClick();

        tap(room.findViewById(R.id.iv_right));
        Dialog it = panel(room, "ITHelpDialogFragment");
        it.findViewById(R.id.iv_always).performClick();
        ListView problems = it.findViewById(R.id.lv_always);
        problems.performItemClick(problems.getChildAt(0), 0, 0);
        // The IT panel starts with its default greeting, followed by the first stock problem that
        // was picked.
        assertEquals(Arrays.asList(room.getString(R.string.session_it_default), room.getResources().getStringArray(R.array.talkToItArrayEnglish)[0]),
                messages(it));
        it.findViewById(R.id.iv_cancel).performClick();

        tap(room.findViewById(R.id.iv_member));
        Dialog members = panel(room, "MemberDialogFragment");
        // The user appears in the member list under the mine string.
        assertTrue(texts(members.findViewById(R.id.popupListView)).contains(room.getString(R.string.mine)));
        members.findViewById(R.id.iv_cancel).performClick();

        tap(room.findViewById(R.id.iv_back));
        assertTrue(lastDialog().contains(room.getString(R.string.D01Msg01)));
        // Yes in the leave prompt finishes the room.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(room.isFinishing());
    }

    /** The dialog of a room panel (a dialog fragment) that a tap opened. */
    private static Dialog panel(FragmentActivity room, String tag) {
        // Idles first so the fragment the tap added is committed; before that findFragmentByTag
        // gives null and getDialog throws.
        idle();
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The lines of a panel's chat list, without their names and times. */
    private static List<String> messages(Dialog panel) {
        idle();
        // matches() tests the whole text, so 09:30, 09:30:15 and IT are dropped, while a text such
        // as IT help, or a line with a time inside it, stays.
        return texts(panel.findViewById(R.id.chatListView)).stream()
                .filter(t -> !t.matches("\\d\\d:\\d\\d(:\\d\\d)?|IT")).collect(Collectors.toList());
    }
}
