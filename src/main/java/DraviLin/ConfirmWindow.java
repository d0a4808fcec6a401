/*
 * GetConfirm, destroy and setVisible have empty bodies around a single EditSinWindow field.
 */
package DraviLin;

/**
 * Confirm Operation
 * 
 */

public class ConfirmWindow {
    
    private EditSinWindow editSinWindow;
    
    public void GetConfirm(){
    }
    
    public void destroy(){
    }
    public void setVisible(boolean v){
    }
}
