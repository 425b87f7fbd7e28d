/*
 * Checks the notifications screen reached from the side menu. After the first load it expects an
 * empty list with its no-record text. After a room booking made directly at the server and a pull
 * to refresh, it expects one entry. pull imitates the gesture, and the waits on isRefreshing rely
 * on the screen clearing the spinner when each load ends.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J9: the menu's notifications entry lists the user's notifications, and a pull reloads them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest {

    /** The user pulls the list down. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Calling setRefreshing(true) from code does not call the refresh listener, so the
        // listener is read from the private field and called by hand.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, so the later wait on !isRefreshing passes only once the reload
        // has finished and cleared it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void menuOpensNotificationsAndPullReloadsThem() throws Exception {
        Activity home = AppDriver.facebookLogin();
        // The logged-in user's id is read back from shared preferences so that the booking targets
        // this user.
        User user = (User) AppSharedPreferences.getSharedObject(home, "user", User.class);
        AppDriver.tap(home, R.id.imageViewLeft);
        AppDriver.tap(home, R.id.relativeLayoutNotifications);
        Activity screen = AppDriver.follow();
        assertTrue(screen instanceof NotificationsScreen);
        SwipeRefreshLayout layout = screen.findViewById(R.id.srlNotifications);
        RecyclerView list = screen.findViewById(R.id.recyclerViewNotifications);
        // The first load must end before the empty count is read.
        AppDriver.waitFor("the list", () -> !layout.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textViewNoRecord).getVisibility());

        // someone books a room for the user at the server, which notifies the user
        AppDriver.call("BOOK_ROOM", "User_Id", user.getId(), "Hotel_Id", 1, "Rooms", 2, "Days", 3, "From", "2030-05-01T10:00");
        pull(layout);
        AppDriver.waitFor("the reload", () -> !layout.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
        // The texts are passed as the failure message, so a mismatch shows what the row held.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("Room booking received"));
    }
}
