/*
 * Declares three methods with empty bodies and a SelectFile method that returns null.
 */
package DraviLin;

public class SelectFileWindow {

	private EditSinWindow editSinWindow;
	public void Message2() {
	}

	public void GetFileName() {
	}

	public void SetVisible(boolean v) {
	}

	public String SelectFile() {
		return null;
	}

}
