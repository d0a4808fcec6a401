/*
 * Popup window operations whose bodies are empty, so calls do nothing.
 */
package DraviLin;

public class PopupWindow {
    private CMAppWindow_old cMAppWindow;

    public void SelectClose() {
    }

    public void SetVisible(boolean v) {
    }

    public void PrepareWindow(String message) {

    }
}
