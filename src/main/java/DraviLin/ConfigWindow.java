/*
 * Its constructor and SetVisible have empty bodies; only an EditSinWindow field is declared.
 */
package DraviLin;

public class ConfigWindow {
    
    private EditSinWindow editSinWindow;
    
    /** Creates new ConfigWindow */
    public ConfigWindow() {
        
    }
    
    public void SetVisible(boolean visibility){
    }
        
}
