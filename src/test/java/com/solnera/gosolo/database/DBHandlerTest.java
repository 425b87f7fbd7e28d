/*
 * Tests the local row store DBHandler through adding, listing, renaming, deleting and clearing,
 * and checks that RecyclerViewAdapter lays out those rows with a loading row after them. getRows
 * lists rows newest first, so each assertion expects the names in the reverse of the order they
 * were added. The helpers row and names turn names into unsaved Models and rows back into names,
 * so order checks compare plain strings.
 */
package com.solnera.gosolo.database;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.RecyclerViewAdapter;
import com.solnera.gosolo.model.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the local row store, and its rows listed by RecyclerViewAdapter with the loading row. */
@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    @Test
    public void rowsAreAddedListedNewestFirstAndDeleted() {
        // A real activity is needed because the list must be attached to a window before it lays
        // out any children.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DBHandler db = new DBHandler(activity);
        db.addRow(row("Hunza"));
        db.addRow(row("Skardu"));
        db.addRow(row("Gilgit"));
        ArrayList<Model> rows = db.getRows();
        // Hunza, Skardu, Gilgit were added in that order and come back reversed, which is the
        // newest-first order the rest of the test relies on.
        assertEquals(Arrays.asList("Gilgit", "Skardu", "Hunza"), names(rows));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(activity, rows);
        list.setAdapter(adapter);
        // The loading row goes after the three data rows, so four children are expected once the
        // main looper has run layout for 100 ms.
        adapter.addLoadingItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, list.getChildCount());
        // Only the last child, index 3, holds the progress bar; the data row before it must not.
        assertNull(list.getChildAt(2).findViewById(R.id.progressBarLoading));
        assertNotNull(list.getChildAt(3).findViewById(R.id.progressBarLoading));
        adapter.removeLoadingItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewName)).getText().toString());
        assertEquals(Arrays.asList("Gilgit", "Skardu", "Hunza"), shown);

        // rows.get(0) is Gilgit, the newest row, so deleting it leaves the other two in their
        // order.
        db.deleteRow(rows.get(0));
        assertEquals(Arrays.asList("Skardu", "Hunza"), names(db.getRows()));
    }

    @Test
    public void updateChangesItsOwnRowAndClearingKeepsNewRowsFirst() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        db.addRow(row("Gilgit"));
        db.addRow(row("Hunza"));
        // Index 1 is Gilgit, the first row added, because the list is newest first.
        Model first = db.getRows().get(1);
        first.setName("Skardu");
        db.updateRow(first);
        // The renamed row keeps its place behind Hunza, so updateRow changes that row in place
        // rather than adding a new one.
        assertEquals(Arrays.asList("Hunza", "Skardu"), names(db.getRows()));

        db.deleteTableRows();
        assertTrue(db.getRows().isEmpty());
        db.addRow(row("Islamabad"));
        assertEquals(Arrays.asList("Islamabad"), names(db.getRows()));
        // The new row's id is above first's id plus one, which is above Hunza's id if ids count up
        // by one, so clearing the table does not restart ids.
        assertTrue(db.getRows().get(0).getID() > first.getID() + 1);
    }

    /**
     * A Model with only its name set, in the form addRow receives it.
     */
    private static Model row(String name) {
        Model model = new Model();
        model.setName(name);
        return model;
    }

    private static List<String> names(List<Model> rows) {
        List<String> names = new ArrayList<>();
        for (Model row : rows)
            names.add(row.getName());
        return names;
    }
}
