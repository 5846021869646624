// Stand-in for the spinner-dialog library's callback (the library is not served by Maven Central):
// only the member that the app calls, written from its caller.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
