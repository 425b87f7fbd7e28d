/*
 * A sliding-tile puzzle that cuts a bitmap into a grid of equal slices, which the player slides
 * around one empty cell. init scales and cuts the image once the view has a size. startGame then
 * builds one frame per slice, leaves the bottom-right one out as the hole, shuffles with instant
 * random moves and turns on touch handling. Each frame's tags hold its current row, column and
 * row-major position, plus the 1-based number of its home cell; the emptyBox fields track the
 * hole. moveSlices keeps the tags, the hole and the on-screen positions in step, and the board is
 * solved when every shown frame's position plus one equals its home number.
 */
package com.solnera.gosolo.customviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnera.gosolo.R;
import com.solnera.gosolo.util.Utils;

import java.util.ArrayList;

public class SliceLayout extends FrameLayout implements View.OnTouchListener {
    private ImageView imageViewFullImage;

    /**
     * Directions a fling can force on moveSlices. NO forces none, so only a tap's allow flag or
     * shuffling can then move a slice.
     */
    private final int NO = 0, MOVE_LEFT = 1, MOVE_RIGHT = 2, MOVE_TOP = 3, MOVE_BOTTOM = 4;

    private View touchedView;
    private GestureDetector gestureDetector;
    /**
     * moveComplete gates onTouch together with the full-image flag.
     */
    private boolean showNumbers, moveComplete = true;

    private Bitmap fullImage;
    private ArrayList<Bitmap> slices;
    private ArrayList<FrameLayout> slicesLayout;
    /**
     * emptyBoxIndex, emptyBoxRow and emptyBoxCol describe the same hole, with index = row *
     * numOfCols + col; in a 3 by 3 grid they start at 8, 2 and 2. numOfShuffles is the number of
     * random moves in one shuffle round.
     */
    private int gap, gameScreenWidth, gameScreenHeight, numOfCols, numOfRows, frameWidth, frameHeight, emptyBoxIndex, emptyBoxRow, emptyBoxCol, numOfShuffles = 200;

    private boolean isShowingFullImage = false;

    public SliceLayout(Context context) {
        super(context);
    }

    public SliceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Bitmap fullImage, int numOfCols, int numOfRows, int gap, boolean showNumbers) {
        this.fullImage = fullImage;
        this.numOfCols = numOfCols;
        this.numOfRows = numOfRows;
        this.gap = 0;
        this.showNumbers = showNumbers;

        // Width and height are zero until layout, so sizing waits for a posted runnable. startGame
        // uses the scaled image and full-image view made here, so it must run after this runnable.
        post(new Runnable() {
            @Override
            public void run() {
                // The play area is the view size minus one gap per column or row, and the image is
                // stretched to exactly that size regardless of its aspect ratio.
                gameScreenWidth = getWidth() - (SliceLayout.this.gap * SliceLayout.this.numOfCols);
                gameScreenHeight = getHeight() - (SliceLayout.this.gap * SliceLayout.this.numOfRows);

                SliceLayout.this.fullImage = Bitmap.createScaledBitmap(SliceLayout.this.fullImage, gameScreenWidth, gameScreenHeight, false);

                imageViewFullImage = new ImageView(getContext());
                imageViewFullImage.setImageBitmap(SliceLayout.this.fullImage);

                makeSlices();
            }
        });
    }

    private void makeSlices() {
        slices = new ArrayList<>();
        // Integer division drops the remainder: a 1000-pixel-wide image in 3 columns gives
        // 333-pixel slices, and the last pixel column goes unused.
        frameWidth = fullImage.getWidth() / numOfCols;
        frameHeight = fullImage.getHeight() / numOfRows;

        // Slices are added row by row, so slice k belongs at row k / numOfCols and column k %
        // numOfCols.
        for (int i = 0; i < numOfRows; i++) {
            for (int j = 0; j < numOfCols; j++) {
                slices.add(Bitmap.createBitmap(fullImage, j * frameWidth, i * frameHeight, frameWidth, frameHeight));
            }
        }
    }

    public void showFullImage() {
        imageViewFullImage.setVisibility(View.VISIBLE);
        isShowingFullImage = true;
    }

    public void hideFullImage() {
        imageViewFullImage.setVisibility(View.GONE);
        isShowingFullImage = false;
    }

    /**
     * Calling this again rebuilds the board from scratch: old children are removed and fresh
     * slices are cut from the scaled image.
     */
    public void startGame() {
        if (getChildCount() > 0)
            removeAllViews();

        slicesLayout = new ArrayList<>();
        makeSlices();

        emptyBoxIndex = slices.size() - 1;
        emptyBoxRow = numOfRows - 1;
        emptyBoxCol = numOfCols - 1;

        int k = 0;
        for (int i = 0; i < numOfRows; i++) {
            for (int j = 0; j < numOfCols; j++) {
                Bitmap slice = slices.get(k);

                boolean partDisplayed = true;
                // The bottom-right frame is built and kept in slicesLayout but not added to the
                // view, so its cell shows as the hole until the puzzle is solved.
                if (i == numOfRows - 1 && j == numOfCols - 1)
                    partDisplayed = false;

                RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
                FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);

                FrameLayout frameLayout = new FrameLayout(getContext());
                frameLayout.setLayoutParams(frameLayoutParams);

                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(imageViewLayoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(slice);

                // Frames are placed absolutely at their cell's pixel origin: the column times the
                // frame width, plus one gap per earlier column.
                frameLayout.setX(j * frameWidth + (gap * j));
                frameLayout.setY(i * frameHeight + (gap * i));

                TextView textViewSliceNumber = new TextView(getContext());
                textViewSliceNumber.setGravity(Gravity.CENTER);
                textViewSliceNumber.setTextSize(30);
                textViewSliceNumber.setTextColor(getResources().getColor(R.color.white));
                // indexOf matches by identity, so for distinct slice bitmaps this is k + 1, the
                // slice's home number.
                int originalSliceIndex = slices.indexOf(slice) + 1;
                textViewSliceNumber.setText(String.valueOf(originalSliceIndex));
                frameLayout.setTag(R.string.image_row_index, i);
                frameLayout.setTag(R.string.image_col_index, j);
                frameLayout.setTag(R.string.original_slice_index, originalSliceIndex);
                frameLayout.setTag(R.string.image_index, k);

                if (!showNumbers)
                    textViewSliceNumber.setVisibility(GONE);

                frameLayout.addView(imageView);
                frameLayout.addView(textViewSliceNumber);
                if (partDisplayed)
                    addView(frameLayout);

                slicesLayout.add(frameLayout);

                k++;
            }
        }

        // The full-image view is added last so it draws above the slices when shown.
        addView(imageViewFullImage);
        imageViewFullImage.setVisibility(GONE);

        initShuffle();
    }

    private void initShuffle() {
        // Shuffle rounds repeat as long as the board still reads as solved, so play never starts
        // on a finished puzzle.
        while (checkGameComplete()) {
            for (int i = 0; i < numOfShuffles; i++) {
                int index = 0;
                View view = null;
                boolean canShuffle = false;
                while (!canShuffle) {
                    // The upper bound stops short of the last frame, the hidden one; the draw
                    // repeats until it lands on a slice directly next to the hole.
                    index = Utils.getRandomNum(0, slicesLayout.size() - 2);

                    view = slicesLayout.get(index);
                    int imageIndex = (Integer) view.getTag(R.string.image_index);

                    if (canShuffleLeft(imageIndex)
                            || canShuffleRight(imageIndex)
                            || canShuffleTop(imageIndex)
                            || canShuffleBottom(imageIndex))
                        canShuffle = true;
                }

                // isShuffle lets the move go in any direction with zero duration, so the whole
                // shuffle lands at once.
                moveSlices(view, NO, false, true);
            }
        }

        startUserTurn();
    }

    /**
     * Moves one slice that sits next to the hole into it, with zero duration. The slice's row or
     * column tag shifts by one and the hole's shifts the opposite way, and the two swap row-major
     * positions.
     */
    private void shuffleSlice(View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        int viewImageIndex = (Integer) frameLayout.getTag(R.string.image_index);

        ObjectAnimator oa = null;
        //Shuffle Left
        if (canShuffleLeft(viewImageIndex)) {
            float x = frameLayout.getX();
            oa = ObjectAnimator.ofFloat(frameLayout, "X", x, x - frameWidth - gap);
            frameLayout.setTag(R.string.image_col_index, (Integer) frameLayout.getTag(R.string.image_col_index) - 1);
            emptyBoxCol += 1;
        }
        //Shuffle Right
        else if (canShuffleRight(viewImageIndex)) {
            float x = frameLayout.getX();
            oa = ObjectAnimator.ofFloat(frameLayout, "X", x, x + frameWidth + gap);
            frameLayout.setTag(R.string.image_col_index, (Integer) frameLayout.getTag(R.string.image_col_index) + 1);
            emptyBoxCol -= 1;
        }
        //Shuffle Top
        else if (canShuffleTop(viewImageIndex)) {
            float y = frameLayout.getY();
            oa = ObjectAnimator.ofFloat(frameLayout, "Y", y, y - frameHeight - gap);
            frameLayout.setTag(R.string.image_row_index, (Integer) frameLayout.getTag(R.string.image_row_index) - 1);
            emptyBoxRow += 1;
        }
        //Shuffle Bottom
        else if (canShuffleBottom(viewImageIndex)) {
            float y = frameLayout.getY();
            oa = ObjectAnimator.ofFloat(frameLayout, "Y", y, y + frameHeight + gap);
            frameLayout.setTag(R.string.image_row_index, (Integer) frameLayout.getTag(R.string.image_row_index) + 1);
            emptyBoxRow -= 1;
        }

        if (null != oa) {
            int tempImageIndex = emptyBoxIndex;
            emptyBoxIndex = viewImageIndex;
            frameLayout.setTag(R.string.image_index, tempImageIndex);
            oa.setInterpolator(new LinearInterpolator());
            oa.setDuration(0);
            oa.start();
        }
    }

    /**
     * Slides every slice between the chosen one and the hole, along their shared row or column,
     * one cell toward the hole; the hole ends where the chosen slice was. A forced direction acts
     * only when it matches where the hole lies, while allow or isShuffle skip that check. Each
     * moved slice's position tag shifts by 1 along a row, or by numOfCols along a column, and its
     * pixel target comes from its updated row or column.
     */
    private void moveSlices(View view, int forceMove, boolean allow, boolean isShuffle) {
        FrameLayout frameLayout = (FrameLayout) view;

        int viewImageIndex = (Integer) frameLayout.getTag(R.string.image_index);
        int viewRow = (Integer) frameLayout.getTag(R.string.image_row_index);
        int viewCol = (Integer) frameLayout.getTag(R.string.image_col_index);

        ArrayList<ObjectAnimator> arrayListOAs = new ArrayList<>();

        //Shuffle Left
        if (canMoveLeft(viewCol, viewRow) && (isShuffle || allow || forceMove == MOVE_LEFT)) {
            int forEnd = viewCol;
            // Example in a 3 by 3 grid with the hole at row 2, column 0 (index 6): choosing the
            // slice at column 2 (index 8) moves index 7 to 6, then 8 to 7, and the hole moves to
            // column 2.
            for (int i = emptyBoxCol + 1; i <= forEnd; i++) {
                int index = (viewImageIndex + (i - forEnd));
                FrameLayout slice = getSliceByImageIndex(index);
                slice.setTag(R.string.image_index, (Integer) slice.getTag(R.string.image_index) - 1);

                int col = (Integer) slice.getTag(R.string.image_col_index);

                col -= 1;
                slice.setTag(R.string.image_col_index, col);
                arrayListOAs.add(ObjectAnimator.ofFloat(slice, "X", col * frameWidth + (gap * col)));
            }

            emptyBoxCol = viewCol;
        }
        //Shuffle Right
        else if (canMoveRight(viewCol, viewRow) && (isShuffle || allow || forceMove == MOVE_RIGHT)) {
            int forEnd = viewCol;
            // Mirror case: with the hole at index 8 and the chosen slice at index 6, index 7 moves
            // to 8, then 6 to 7, and the hole moves to column 0.
            for (int i = emptyBoxCol - 1; i >= forEnd; i--) {
                int index = (viewImageIndex + (i - forEnd));
                FrameLayout slice = getSliceByImageIndex(index);
                slice.setTag(R.string.image_index, (Integer) slice.getTag(R.string.image_index) + 1);

                int col = (Integer) slice.getTag(R.string.image_col_index);

                col += 1;
                slice.setTag(R.string.image_col_index, col);
                arrayListOAs.add(ObjectAnimator.ofFloat(slice, "X", col * frameWidth + (gap * col)));
            }

            emptyBoxCol = viewCol;
        }
        //Shuffle Top
        else if (canMoveTop(viewCol, viewRow) && (isShuffle || allow || forceMove == MOVE_TOP)) {
            int forEnd = viewRow;
            for (int i = emptyBoxRow + 1; i <= forEnd; i++) {
                // Same walk along a column, with positions stepping by numOfCols instead of 1.
                int index = (viewImageIndex + (i - forEnd) * numOfCols);
                FrameLayout slice = getSliceByImageIndex(index);
                slice.setTag(R.string.image_index, (Integer) slice.getTag(R.string.image_index) - numOfCols);

                int row = (Integer) slice.getTag(R.string.image_row_index);

                row -= 1;
                slice.setTag(R.string.image_row_index, row);
                arrayListOAs.add(ObjectAnimator.ofFloat(slice, "Y", row * frameHeight + (gap * row)));
            }

            emptyBoxRow = viewRow;
        }
        //Shuffle Bottom
        else if (canMoveBottom(viewCol, viewRow) && (isShuffle || allow || forceMove == MOVE_BOTTOM)) {
            int forEnd = (viewRow);
            for (int i = emptyBoxRow - 1; i >= forEnd; i--) {
                int index = (viewImageIndex + (i - forEnd) * numOfCols);
                FrameLayout slice = getSliceByImageIndex(index);
                slice.setTag(R.string.image_index, (Integer) slice.getTag(R.string.image_index) + numOfCols);

                int row = (Integer) slice.getTag(R.string.image_row_index);

                row += 1;
                slice.setTag(R.string.image_row_index, row);
                arrayListOAs.add(ObjectAnimator.ofFloat(slice, "Y", row * frameHeight + (gap * row)));
            }

            emptyBoxRow = viewRow;
        }

        if (arrayListOAs.size() > 0) {
            // The hole takes the chosen slice's old position. If nothing moved, the hole and all
            // tags stay unchanged.
            emptyBoxIndex = viewImageIndex;

            for (int i = 0; i < arrayListOAs.size(); i++) {
                ObjectAnimator oa = arrayListOAs.get(i);
                oa.setInterpolator(new LinearInterpolator());
                // User moves animate over 150 ms; shuffle moves are instant.
                oa.setDuration(isShuffle ? 0 : 150);
                oa.start();
            }
        }
    }

    /**
     * Scans the frames for the one whose current row-major position tag matches.
     */
    private FrameLayout getSliceByImageIndex(int imageIndex) {
        FrameLayout view = null;
        for (int j = 0; j < slices.size(); j++) {
            view = slicesLayout.get(j);
            int viewImageIndex = (Integer) view.getTag(R.string.image_index);
            if (imageIndex == viewImageIndex)
                break;
        }

        return view;
    }

    private void startUserTurn() {

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report taps and flings.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap passes allow, so the tapped slice moves toward the hole in whichever
                // direction the hole lies.
                moveView(touchedView, NO, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            // A fling counts only if it travels more than 100 pixels, faster than 100 pixels per
            // second, along its main axis.
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // The larger displacement picks the axis and its sign picks the direction; a
                    // slice moves only if the hole lies that way.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) {
                                moveView(touchedView, MOVE_RIGHT, false);
                            } else {
                                moveView(touchedView, MOVE_LEFT, false);
                            }
                        }
                        result = true;
                    } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            moveView(touchedView, MOVE_BOTTOM, false);
                        } else {
                            moveView(touchedView, MOVE_TOP, false);
                        }
                    }
                    result = true;

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        });

        // The hidden last frame gets no touch listener.
        for (int i = 0; i < slicesLayout.size() - 1; i++)
            slicesLayout.get(i).setOnTouchListener(this);
    }

    private void moveView(View view, int forceMove, boolean allow) {
        moveSlices(view, forceMove, allow, false);

        if (checkGameComplete()) {
            // On completion the hidden bottom-right frame is added back, filling the hole so the
            // whole picture shows.
            addView(slicesLayout.get(slicesLayout.size() - 1));

            Toast.makeText(getContext(), "Game Completed", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkGameComplete() {
        // The last frame is the hole and is skipped; every other frame must sit at its home number
        // minus one.
        for (int j = 0; j < slicesLayout.size() - 1; j++) {
            FrameLayout slice = slicesLayout.get(j);
            int imageIndex = ((Integer) slice.getTag(R.string.image_index)) + 1;
            int originalSliceIndex = (Integer) slice.getTag(R.string.original_slice_index);

            if (imageIndex != originalSliceIndex) {
                return false;
            }
        }

        return true;
    }

    private boolean canMoveLeft(int col, int row) {
        // These checks use grid coordinates: a slice can slide only on the hole's row or column,
        // toward it, from any distance.
        return row == emptyBoxRow && col > emptyBoxCol;
    }

    private boolean canMoveRight(int col, int row) {
        return row == emptyBoxRow && col < emptyBoxCol;
    }

    private boolean canMoveTop(int col, int row) {
        return col == emptyBoxCol && row > emptyBoxRow;
    }

    private boolean canMoveBottom(int col, int row) {
        return col == emptyBoxCol && row < emptyBoxRow;
    }

    private boolean canShuffleLeft(int imageIndex) {
        // The shuffle checks use row-major positions and accept only a slice directly next to the
        // hole; the modulo tests stop left or right neighbours from wrapping across rows.
        return (imageIndex % numOfCols) != 0 && (emptyBoxIndex == (imageIndex - 1));
    }

    private boolean canShuffleRight(int imageIndex) {
        return ((imageIndex + 1) % numOfCols) != 0 && (emptyBoxIndex == (imageIndex + 1));
    }

    private boolean canShuffleTop(int imageIndex) {
        return (imageIndex >= numOfCols) && (emptyBoxIndex == (imageIndex - numOfCols));
    }

    private boolean canShuffleBottom(int imageIndex) {
        // slicesLayout.size() - numOfCols is the first position in the bottom row, which has
        // nothing below it.
        return (imageIndex < (slicesLayout.size() - numOfCols)) && (emptyBoxIndex == (imageIndex + numOfCols));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches are ignored while the full image is shown or the board is solved.
        if (moveComplete && !isShowingFullImage && !checkGameComplete()) {
            // The touched slice is kept so the gesture callbacks know which frame to move.
            touchedView = view;
            return gestureDetector.onTouchEvent(motionEvent);
        }

        return false;
    }
}
