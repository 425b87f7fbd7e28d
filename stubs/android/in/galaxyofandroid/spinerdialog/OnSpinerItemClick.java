// Stand-in for SpinnerDialog's OnSpinerItemClick (the library is not served by any registry):
// told the tapped item and its position in the list.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
