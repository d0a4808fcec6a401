/*
 * Shows a frame that lists configuration names taken from the given paths and lets the user
 * restore or delete one through a NetworkProxy. The constructor builds the widgets, reduces each
 * backslash-separated path to its last segment, fills the list, wires the two buttons and shows
 * the frame. OK sends a ChangeConfig request for the selected name and hides the frame. Delete
 * hands a DeleteConfig request to the proxy and drops the name from listConfig and the list.
 */
package DraviLin;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class ConfigChooser extends JFrame {
    
    /**
     * Names shown in the list, in input order; duplicates are kept, and Delete removes only the
     * first equal entry.
     */
    public List<String> listConfig = new ArrayList(); 
    public NetworkProxy np;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JList jList1;
    private JScrollPane jScrollPane1;
    

    
    public ConfigChooser( Collection<String> info, NetworkProxy nnp) {
        
        np = nnp; 
        
        // Must run before the loop below, because jList1 is created there and is filled
        // afterwards.
        this.initComponents();
        
        // keep only the file name (last path segment) of each entry
        for( String s : info )
        {
            StringBuffer sb = new StringBuffer( "" );
            StringTokenizer st = new StringTokenizer( s, "\\" );
            // g is the token count, so the token where the pre-incremented i equals g is the last
            // one. Example: C:\cfg\a.xml gives 3 tokens, and only a.xml is added. A path without a
            // backslash is added whole and an empty string adds nothing. Empty segments are
            // skipped, so C:\cfg\ yields cfg.
            int g = st.countTokens();
            int i = 0;
            while( st.hasMoreTokens() )
            {
                if(  g != ++i )
                {
                    sb.append( st.nextToken() );
                    sb.append( "\\" );
                }else{
                    listConfig.add( st.nextToken() );
                }
            }
        }
        jList1.setListData( listConfig.toArray()  );
        
        // Reacts on mousePressed, so any mouse button triggers it as soon as it goes down, but
        // keyboard activation of the button does not; with no item selected nothing happens.
        MouseListener ml = new MouseAdapter(){
                    public void mousePressed(MouseEvent e){
                        if( !jList1.isSelectionEmpty() )
                        {
                            String g = jList1.getSelectedValue().toString();
                            np.SendMessage("ChangeConfig "+g );
                            // These modal dialogs appear once SendMessage returns, without
                            // checking any result; the frame is hidden only after both are
                            // dismissed.
                            JOptionPane.showMessageDialog( null, "Arquivo de Configuração Restaurado com Sucesso." );
                            JOptionPane.showMessageDialog( null, "O Servidor será reiniciado" );
                            setVisible(false);
                        }
                    }
                 };
        
        this.jButton1.addMouseListener( ml );
        
        MouseListener ml2 = new MouseAdapter(){
                    public void mousePressed(MouseEvent e){
                        if( !jList1.isSelectionEmpty() )
                        {
                            String g = jList1.getSelectedValue().toString();
                            // The request goes through np.ReceiveMessage, and the local list is
                            // updated right after that call returns.
                            np.ReceiveMessage("DeleteConfig "+g );
                            listConfig.remove( g );
                            jList1.setListData( listConfig.toArray()  );
                        }
                    }
                 };
        this.jButton2.addMouseListener( ml2 );
        
        // The frame shows itself as soon as it is constructed, so callers need not call
        // setVisible.
        this.setVisible( true );
        
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        jLabel1 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setTitle("Restauração do Arquivo de Configuração");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setName("aaaa"); // NOI18N

        jScrollPane1.setViewportView(jList1);

        jLabel1.setText("Escolha um arquivo de configuração ");

        jButton1.setText("OK");

        jButton2.setText("Delete");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The buttons sit in a non-resizable parallel group with maximum size Short.MAX_VALUE, so
        // both stretch to the wider one's width; the list keeps a fixed 316-pixel width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 316, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jLabel1))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE))
                .addContainerGap())
        );

        pack();
    }

    
}
