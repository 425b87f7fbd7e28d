/*
 * Checks the sliding-tile puzzle by building a board inside a bare activity and reading its state
 * back from the tiles' coordinates. board sets up and starts a game. tiles, number, cell, at and
 * empty turn the board's children into a grid of numbered cells. swipe and tap send a down, move
 * and up touch sequence and then run the main looper so each move can settle. solution searches
 * breadth first for the taps that take a shuffled 3 x 3 board to the solved order, and the tests
 * compare cells and the latest toast after their moves.
 */
package com.solnera.gosolo.customviews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnera.gosolo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: the sliding-tile puzzle, called as a screen would: init, startGame, swipes and taps, the full image. */
@RunWith(RobolectricTestRunner.class)
public class SliceLayoutTest {

    /**
     * Side of one cell in pixels. board lays the view out at cols * CELL by rows * CELL, and
     * cell() divides tile coordinates by the same value, so a 3 * CELL swipe crosses 150 pixels.
     */
    private static final int CELL = 50;

    @Test
    public void threeByThreePuzzleIsShuffledAndATileSwipesIntoTheEmptyBox() {
        SliceLayout board = board(3, 3);
        List<View> tiles = tiles(board);
        Set<Integer> numbers = new HashSet<>(), cells = new HashSet<>();
        boolean solved = true;
        for (View tile : tiles) {
            numbers.add(number(tile));
            cells.add(cell(tile, 3));
            // solved stays true only if every tile sits at its number minus one, such as tile 5 at
            // cell 4, and the test requires the start to be shuffled.
            solved &= cell(tile, 3) == number(tile) - 1;
        }
        assertEquals(8, tiles.size());
        assertEquals(8, numbers.size());
        assertTrue(numbers.contains(1) && numbers.contains(8));
        assertEquals(8, cells.size());
        assertFalse(solved);

        int empty = empty(board, 3, 3);
        // The neighbour is taken from the empty cell's left unless the empty cell is in the first
        // column, where the right one is used; the swipe then goes toward the empty cell.
        boolean fromLeft = empty % 3 > 0;
        View tile = at(board, 3, fromLeft ? empty - 1 : empty + 1);
        swipe(tile, fromLeft ? 3 * CELL : -3 * CELL, 0);
        assertEquals(empty, cell(tile, 3));
        assertEquals(fromLeft ? empty - 1 : empty + 1, empty(board, 3, 3));

        board.showFullImage();
        // The full image is expected as the last child and, unlike the tiles, not as a
        // FrameLayout.
        View fullImage = board.getChildAt(board.getChildCount() - 1);
        assertFalse(fullImage instanceof FrameLayout);
        assertEquals(View.VISIBLE, fullImage.getVisibility());
        board.hideFullImage();
        assertEquals(View.GONE, fullImage.getVisibility());
    }

    @Test
    public void onlyASwipeTowardTheEmptyBoxFromItsRowOrColumnMovesTiles() {
        SliceLayout board = board(3, 3);
        int empty = empty(board, 3, 3);
        boolean fromLeft = empty % 3 > 0;
        View neighbour = at(board, 3, fromLeft ? empty - 1 : empty + 1);
        // A swipe away from the empty cell and one across its row must leave everything in place.
        swipe(neighbour, fromLeft ? -3 * CELL : 3 * CELL, 0);
        swipe(neighbour, 0, 3 * CELL);
        // One row down and one column right, both wrapping, so this tile never shares the empty
        // cell's row or column; for example, empty 4 gives cell 8.
        View outOfLine = at(board, 3, (empty / 3 + 1) % 3 * 3 + (empty % 3 + 1) % 3);
        for (int[] direction : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
            swipe(outOfLine, direction[0] * 3 * CELL, direction[1] * 3 * CELL);
        board.showFullImage();
        // While the full image shows, even a swipe toward the empty cell must leave it unmoved.
        swipe(neighbour, fromLeft ? 3 * CELL : -3 * CELL, 0);
        assertEquals(empty, empty(board, 3, 3));

        board.hideFullImage();
        swipe(neighbour, fromLeft ? 3 * CELL : -3 * CELL, 0);
        assertEquals(empty, cell(neighbour, 3));
    }

    @Test
    public void aNonSquareBoardLeavesTheBottomRightEmptyAndShufflesOverEveryTile() {
        // startGame leaves out the last cell only; the shuffle picks any tile but that one (inclusive bounds).
        SliceLayout board = board(4, 3);
        // Four columns by three rows give 12 cells, so 11 tiles and no number 12.
        assertEquals(11, tiles(board).size());
        Set<Integer> numbers = new HashSet<>();
        for (View tile : tiles(board))
            numbers.add(number(tile));
        assertEquals(11, numbers.size());
        assertFalse(numbers.contains(12));
        Set<Integer> drawn = new HashSet<>();
        // 200 draws from 3 to 5 should produce every value, which shows that both bounds can be
        // drawn.
        for (int i = 0; i < 200; i++)
            drawn.add(Utils.getRandomNum(3, 5));
        assertEquals(Set.of(3, 4, 5), drawn);
    }

    @Test
    public void solvingTheBoardShowsTheLastTileInItsCellAndSaysSo() {
        // A 2 x 2 board goes through all its states when no move is undone, the solved one included.
        SliceLayout board = board(2, 2);
        // Cells of the 2 x 2 board in a ring where neighbours are adjacent. Tapping the tile one
        // step back from the empty cell always turns the ring the same way, so no move is undone.
        // For example, empty 3 at position 2 taps cell 1. The loop stops at the first toast or
        // after 12 moves.
        int[] ring = {0, 1, 3, 2};
        for (int move = 0; move < 12 && ShadowToast.getTextOfLatestToast() == null; move++) {
            int empty = empty(board, 2, 2), position = 0;
            while (ring[position] != empty)
                position++;
            tap(at(board, 2, ring[(position + 3) % 4]));
        }
        assertEquals("Game Completed", ShadowToast.getTextOfLatestToast());
        // After completion, tile 4 is expected as the last child, sitting in cell 3.
        View last = board.getChildAt(board.getChildCount() - 1);
        assertEquals(4, number(last));
        assertEquals(3, cell(last, 2));
    }

    @Test
    public void aThreeByThreeBoardSolvedByTapsTakesNoMoreMoves() {
        SliceLayout board = board(3, 3);
        for (int cell : solution(board))
            tap(at(board, 3, cell));
        assertEquals("Game Completed", ShadowToast.getTextOfLatestToast());
        // A solved board holds 9 tiles, with the last cell filled.
        assertEquals(9, tiles(board).size());

        // Sliding 8 into the last tile's cell and back completed the board a second time and threw.
        View eight = null;
        for (View tile : tiles(board))
            if (number(tile) == 8)
                eight = tile;
        // These taps and swipes on the finished board must leave every tile at its number minus
        // one and the count at 9.
        tap(eight);
        tap(eight);
        swipe(eight, 3 * CELL, 0);
        swipe(at(board, 3, 5), 0, 3 * CELL);
        for (View tile : tiles(board))
            assertEquals(number(tile) - 1, cell(tile, 3));
        assertEquals(9, tiles(board).size());
    }

    /** The cells to tap, each next to the empty one, that solve the 3 x 3 board, found breadth first. */
    private static List<Integer> solution(ViewGroup board) {
        // Encodes the board as a string of tile digits, with '0' for the empty cell. The goal is 1
        // to 8 followed by the empty cell.
        char[] cells = new char[9];
        for (int cell = 0; cell < 9; cell++)
            cells[cell] = at(board, 3, cell) == null ? '0' : (char) ('0' + number(at(board, 3, cell)));
        String start = new String(cells), goal = "123456780";
        Map<String, String> from = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>(List.of(start));
        // from maps each reached state to the one it came from. Mapping start to itself also marks
        // it as seen.
        from.put(start, start);
        while (!from.containsKey(goal)) {
            String state = queue.remove();
            int empty = state.indexOf('0');
            // Up and down always, left and right only away from the column edges; -1 skips a move,
            // so empty 3 has no left neighbour.
            for (int next : new int[]{empty - 3, empty + 3, empty % 3 > 0 ? empty - 1 : -1, empty % 3 < 2 ? empty + 1 : -1}) {
                if (next < 0 || next > 8)
                    continue;
                char[] moved = state.toCharArray();
                moved[empty] = moved[next];
                moved[next] = '0';
                // putIfAbsent returns null only for an unseen state, so each state is queued once
                // and its first parent is kept.
                if (from.putIfAbsent(new String(moved), state) == null)
                    queue.add(new String(moved));
            }
        }
        LinkedList<Integer> taps = new LinkedList<>();
        // Walking back from the goal, each state's empty index is the cell that was tapped to
        // reach it; addFirst restores the forward order.
        for (String state = goal; !state.equals(start); state = from.get(state))
            taps.addFirst(state.indexOf('0'));
        return taps;
    }

    private static SliceLayout board(int cols, int rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SliceLayout board = new SliceLayout(activity);
        activity.setContentView(board, new ViewGroup.LayoutParams(cols * CELL, rows * CELL));
        // The picture has 80 pixels per cell for the given columns and rows.
        board.init(Bitmap.createBitmap(cols * 80, rows * 80, Bitmap.Config.ARGB_8888), cols, rows, 0, true);
        // Runs the main looper's posted work for 100 ms before startGame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        board.startGame();
        return board;
    }

    private static List<View> tiles(ViewGroup board) {
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++)
            if (board.getChildAt(i) instanceof FrameLayout)
                tiles.add(board.getChildAt(i));
        return tiles;
    }

    private static int number(View tile) {
        return Integer.parseInt(((TextView) ((ViewGroup) tile).getChildAt(1)).getText().toString());
    }

    private static int cell(View tile, int cols) {
        // Rounds to the nearest cell; with 3 columns, x 100 and y 50 give 1 * 3 + 2 = 5.
        return Math.round(tile.getY() / CELL) * cols + Math.round(tile.getX() / CELL);
    }

    private static View at(ViewGroup board, int cols, int cell) {
        for (View tile : tiles(board))
            if (cell(tile, cols) == cell)
                return tile;
        return null;
    }

    private static int empty(ViewGroup board, int cols, int rows) {
        int cell = 0;
        // The first cell without a tile; the assertion fails if the board has none empty.
        while (at(board, cols, cell) != null)
            cell++;
        assertTrue(cell < cols * rows);
        return cell;
    }

    private static void swipe(View tile, int dx, int dy) {
        long start = SystemClock.uptimeMillis();
        // Events are in the tile's own coordinates, starting at 25, 25, the middle of a 50-pixel
        // tile, then moving halfway and finally the full distance. Idling 500 ms afterwards lets
        // the move settle before the next read.
        tile.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 25, 25, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE, 25 + dx / 2f, 25 + dy / 2f, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, 25 + dx, 25 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void tap(View tile) {
        // A tap is a down and up at the same point, with no movement.
        swipe(tile, 0, 0);
    }
}
