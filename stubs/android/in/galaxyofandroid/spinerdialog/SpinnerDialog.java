// Stand-in for the SpinnerDialog library (not served by any registry): a framework AlertDialog
// listing the items under the title, with the given window animation style and a close button; a
// tap tells the bound listener the item and its position, then closes the dialog.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

public class SpinnerDialog {
    private final Activity activity;
    private final ArrayList<String> items;
    private final String title;
    private final int style;
    private final String closeText;
    private OnSpinerItemClick onSpinerItemClick;

    public SpinnerDialog(Activity activity, ArrayList<String> items, String title, int style, String closeText) {
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.style = style;
        this.closeText = closeText;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    /** Lists the items as they are now; the list may have been filled after construction. */
    public void showSpinerDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onSpinerItemClick != null) {
                            onSpinerItemClick.onClick(items.get(which), which);
                        }
                    }
                })
                .setNegativeButton(closeText, null)
                .create();
        dialog.getWindow().setWindowAnimations(style);
        dialog.show();
    }
}
