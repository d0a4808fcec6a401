/*
 * Presents a list of Tag objects as a fifteen-column table, one column for each Tag field, in the
 * order Tag.toString uses. refreshTags replaces the rows with tags parsed from the server's
 * "getalltags" reply. setValueAt writes an edit into the tag and fires a cell event. When
 * tableChanged receives that event, it sends "settag" with the whole tag line to the server and
 * logs the reply.
 */
package DraviLin;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class TagTable extends AbstractTableModel  implements TableModelListener{
    
    List <Tag> l;
    NetworkProxy np;
   
    public TagTable(NetworkProxy npi){
        l = new ArrayList<Tag>();
        np = npi;
    }
    
    /**
     * Copies the list but not the tags, so both tables hold the same Tag objects and an edit made
     * through one shows in the other.
     */
    public TagTable(TagTable tt){
        np = tt.np;
        l = new ArrayList<Tag>();
        l.addAll(tt.l);
    }
    
    public int getRowCount(){
        return l.size();
    }
    
    public int getColumnCount(){
        return 15;
    }
    
    public Object getValueAt(int row, int column){
        // An empty list answers "" for any cell instead of failing on l.get.
        if (l.size()==0) return "";
        Tag t = l.get(row);
        
        switch(column){
            case 0: return t.getLabel();
            case 1: return t.getType();
            case 2: return t.getMonitored();
            // Shown as text in this pattern; setValueAt passes the edited text to
            // TimeStamp.getLongTimeStamp.
            case 3: return TimeStamp.getStringTimeStamp(t.getTime(),"dd/MM/yyyy HH:mm:ss");
            case 4: return t.getValue();
            case 5: return t.getId();
            case 6: return t.getQuality();
            case 7: return t.getSubQuality();
            case 8: return t.getStatus();
            case 9: return t.getSubStatus();
            case 10: return t.getServer();
            case 11: return t.getGroup();
            case 12: return t.getDate();
            case 13: return t.getDfi();
            // Keeps two decimals, so 3.14159 shows as "3.14", and committing the cell without
            // changing it stores 3.14.
            case 14: 
            {
                // A point in every locale, as setValueAt reads it back.
                DecimalFormat def = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                return def.format(t.getOldValue());
            }
        }
        return 0;
    }
    
    public String getColumnName(int column){
        switch(column){
            case 0: return "Label";
            case 1: return "Type";
            case 2: return "Monitored";
            case 3: return "Time";
            case 4: return "Value";
            case 5: return "Id";
            case 6: return "Quality";
            case 7: return "SubQuality";
            case 8: return "Status";
            case 9: return "SubStatus";
            case 10: return "Server";
            case 11: return "Group";
            case 12: return "Date";
            case 13: return "DFI";
            case 14: return "OldValue";
        }
        return "NULL";
    }
    
    /**
     * Expects the String that a table text editor delivers. Columns 1 and 14 throw
     * NumberFormatException on non-numeric text, and column 2 becomes true only for "true" in any
     * case.
     */
    public void setValueAt(Object value, int r, int c){
        Tag t = l.get(r);
        
        switch(c){
            case 0:{
                t.setLabel((String)value);
                break;
            }
            case 1:{
                t.setType(Integer.parseInt((String)value));
                break;
            }
            case 2:{
                t.setMonitored(Boolean.parseBoolean((String)value));
                break;
            }
            case 3:{
                t.setTime(TimeStamp.getLongTimeStamp((String)value));
                break;
            }
            case 4:{
                t.setValue((String)value);
                break;
            }
            case 5:{
                t.setId((String)value);
                break;
            }
            case 6:{
                t.setQuality((String)value);
                break;
            }
            case 7:{
                t.setSubQuality((String)value);
                break;
            }
            case 8:{
                t.setStatus((String)value);
                break;
            }
            case 9:{
                t.setSubStatus((String)value);
                break;
            }
            case 10:{
                t.setServer((String)value);
                break;
            }
            case 11:{
                t.setGroup((String)value);
                break;
            }
            case 12:{
                t.setDate((String)value);
                break;
            }
            case 13:{
                t.setDfi((String)value);
                break;
            }
            case 14:{
                t.setOldValue(Double.parseDouble((String)value));
                break;
            }
        }
        // The single-cell event carries r and c, which tableChanged uses to find the edited tag.
        fireTableCellUpdated(r, c);
    }
    
    /**
     * Every column except the label can be edited in the table; setValueAt itself still accepts
     * column 0.
     */
    public boolean isCellEditable(int row, int column){
        if (column>0)
            return true;
        else
            return false;
    }
    
    public void tableChanged(TableModelEvent e){
        int row = e.getFirstRow();
        int column = e.getColumn();
        
        // Whole-table and structure events use -1 for the row or the column, so only single-cell
        // edits reach the server.
        if (row<0||column<0) return;
        
        Logger.Log3(l.get(row).toString());
        // Sends the tag's full line, not just the field that changed.
        Logger.Log3(np.ReceiveMessage("settag "+l.get(row)));
    }
    
    /**
     * Uses the proxy passed in, not the field. Rows are cleared before the reply is parsed, so a
     * line with a bad number throws partway through and leaves only the tags read so far. No table
     * event is fired here.
     */
    public void refreshTags(NetworkProxy np){
        Collection<String> texto = np.ReceiveMessages("getalltags");
        
                l.clear();
                for(String s : texto) {
                    Tag t = new Tag(s);
                    l.add(t);
                }
    }
    

}
