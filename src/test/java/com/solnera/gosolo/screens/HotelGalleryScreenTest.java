/*
 * Starts the gallery screen directly with a Hotel parsed from JSON and checks that it loads that
 * hotel's images and texts.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.Hotel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** J13: HotelGalleryScreen, which nothing in the app starts, shows the gallery of the hotel it is started with. */
@RunWith(RobolectricTestRunner.class)
public class HotelGalleryScreenTest {

    @Test
    public void startedWithHotelShowsItsGallery() {
        Hotel hotel = new Gson().fromJson("{\"Id\":2,\"Name\":\"Eagle's Nest Hotel\",\"City\":\"Hunza\"}", Hotel.class);
        Activity screen = AppDriver.open(HotelGalleryScreen.class, new Intent().putExtra("hotel", hotel));
        RecyclerView images = screen.findViewById(R.id.recyclerViewHotelGallery);
        // The images load after the start, so the test waits until two are laid out; the grid then
        // has two columns.
        AppDriver.waitFor("the gallery", () -> images.getChildCount() == 2);
        assertEquals(2, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());
        // The window's texts, in order, are the title, the hotel name and its city.
        assertEquals(Arrays.asList("Hotel Gallery", "Eagle's Nest Hotel", "Hunza"), AppDriver.texts(screen.getWindow().getDecorView()));
    }
}
