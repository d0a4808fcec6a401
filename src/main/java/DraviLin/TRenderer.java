/*
 * Colours table cells. Cells in column 21 turn red when their value, read as a delay, exceeds
 * mark, and cyan otherwise; the marked row is yellow and all other cells are white. Every cell is
 * centred, shows its text and uses its row's column-1 value as a tooltip.
 */
package DraviLin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

class TRenderer extends DefaultTableCellRenderer implements TableCellRenderer {
    
    int mrow = 0;
    long mark = TimeStamp.getLongDelay("5:00");
    TagTable tt;
    
    public TRenderer() {
        setOpaque(true);
    }
    
    public void setmrow(int n){
        mrow = n;
    }
    
    public void setMark(long m){
        mark = m;
    }
    
    public void setPlano(TagTable tti){
        tt = tti;
    }
    
    /**
     * One component paints every cell, so each branch must set the background, or a colour would
     * carry over to the next cell.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj,
            boolean isSelected, boolean hasFocus, int row, int column){
        
        String lote = table.getModel().getValueAt(row, 1).toString();
        
        if (column == 21){
            // Column 21 takes precedence over the marked row.
            if ( TimeStamp.getLongDelay(obj.toString())>mark )
                setBackground(Color.red);
            else
                setBackground(Color.cyan);
        }
        
        else if ( (row==mrow) )
        {
            setBackground(Color.yellow);
        }
        else if ( tt!=null ){
            setBackground(Color.white);
        }
        else
            setBackground(Color.white);
        
        setHorizontalAlignment(JLabel.CENTER);
        setToolTipText(lote);
        setFont( new Font("System",Font.PLAIN,12));
        
        setText(obj.toString());
        return this;
    }
}
