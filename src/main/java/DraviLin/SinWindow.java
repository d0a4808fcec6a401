/*
 * Declares five methods with empty bodies and holds CMAppWindow_old, SinTimer and NetworkProxy
 * references that nothing in this class assigns.
 */
package DraviLin;

import java.io.File;

public class SinWindow {

	private CMAppWindow_old cMAppWindow;
	private SinTimer sinTimer;
	private NetworkProxy networkProxy;

	public void PrepareSinotico(File file) {
	}

	public void Actualize() {
	}

	public void SelectCloseWindow() {
	}

	public void GetSinVars() {
	}

	public void redraw() {
	}

}
