/*
 * Presents the group names from the proxy's listofgroups reply as three deduplicated lists, one
 * for each dot-separated level, plus a fourth list of tags. Picking an entry in each of the first
 * three lists asks the proxy for all tags. It then shows those whose parsed group path equals the
 * three picks joined by dots. One of four mutually exclusive checkboxes chooses which list Add and
 * Edit act on; Edit sends a rename request, while Add only shows the chosen item. info and aux are
 * reused scratch state: info is reloaded on each request, and aux must be empty whenever clean
 * starts.
 */
package DraviLin;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class ConfigModifier extends JFrame {
    
    /**
     * Holds the latest proxy reply; reassigned by the constructor and by changeTags.
     */
    Collection<String>info = new ArrayList();
    /**
     * Scratch list for clean; empty between calls.
     */
    Collection<String>aux = new ArrayList();
    /**
     * Distinct first, second and third dot-separated parts of all group names, each deduplicated
     * on its own, so every list shows all values regardless of picks in the others.
     */
    Collection<String>groups = new ArrayList();
    Collection<String>subGroup1 = new ArrayList();
    Collection<String>subGroup2 = new ArrayList();
    /**
     * Matching tag names collected by changeTags; cleared after each display.
     */
    Collection<String>tags = new ArrayList();
    NetworkProxy np;
    /**
     * Set by isTheTag to the text before the first "="; changeTags reads it only after isTheTag
     * returns true.
     */
    String theTag = "";
    /**
     * Created in addListeners: ml serves all three group lists, ml2 the Edit button and ml3 the
     * Add button.
     */
    MouseListener ml;
    MouseListener ml2;
    MouseListener ml3;
    
    private JCheckBox Group;
    private JCheckBox SubGroup1;
    private JCheckBox SubGroup2;
    private JCheckBox Tag;
    private JButton add;
    private ButtonGroup buttonGroup1;
    private JButton edit;
    private JList jList1;
    private JList jList2;
    private JList jList3;
    private JList jList4;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane6;
    private JScrollPane scroll;

    
    
    public ConfigModifier(NetworkProxy n ) {
        
        this.np = n;
        
        initComponents();
        info = np.ReceiveMessages( "listofgroups" );
        findGroups();
        jList1.setListData(groups.toArray());
        jList2.setListData(subGroup1.toArray());
        jList3.setListData(subGroup2.toArray());
        this.setVisible(true);
        // toArray gave each list its own array, so clearing the reply does not empty the lists.
        info.clear();
        // Listeners and the checkbox names that getSelected returns are attached only after the
        // frame is shown.
        addListeners();
        
    }
    
    public void addListeners()
    {
        // These names are what getSelected returns and what getItemSelected compares against, so
        // they must match its string literals.
        Tag.setName( "Tag" );
        Group.setName( "Group" );
        SubGroup1.setName( "SubGroup1" );
        SubGroup2.setName( "SubGroup2" );
        ml = new MouseAdapter(){
                    public void mousePressed(MouseEvent e){
                        // Acts only when all three group lists have a selection, which changeTags
                        // requires. It then unchecks every box, so Add and Edit report a missing
                        // list until one is checked again.
                        if( !jList1.isSelectionEmpty() )
                        {
                            if( !jList2.isSelectionEmpty() )
                            {
                                if( !jList3.isSelectionEmpty() )
                                {
                                    changeTags();
                                    buttonGroup1.clearSelection();
                                }   
                            }         
                        }
                    }
                 };
        
       
        ml2 = new MouseAdapter(){
                    public void mousePressed(MouseEvent e)
                    {
                        edit();
                    }
                 };
                 
        ml3 = new MouseAdapter(){
            
            public void mousePressed(MouseEvent e)
            {
                add();
            }
                 };
        
        jList1.addMouseListener( ml );
        jList2.addMouseListener( ml );
        jList3.addMouseListener( ml );
        edit.addMouseListener( ml2 );
        add.addMouseListener( ml3 );
        
    }
    
    public void add()
    {
        // Only shows the chosen item in a dialog; nothing is sent to the proxy.
        if( check() )
        {
            JOptionPane.showMessageDialog( null, getItemSelected() );
        }
    }
    
    /**
     * Sends "edit <list name> <item> <new name>", with single spaces between the parts. A cancelled
     * dialog sends nothing.
     */
    public void edit()
    {
        if( check() )
        {
            // An empty entry is not null, so it is still sent and ends the message with a space.
            // Example: Group checked, U1 selected and U9 typed gives "edit Group U1 U9".
            String name = JOptionPane.showInputDialog("Novo nome:", "");
            if( name != null )
            {
                np.SendMessage("edit "+getSelected()+" "+ getItemSelected()+ " "+ name);
            }
        }
        
    }
    
    /**
     * Returns true only when a box is checked and its list has a selection; otherwise shows one
     * message naming the first missing choice, so callers add none of their own.
     */
    public boolean check()
    {
        boolean check = false;
        if( getSelected().equals( "" ) )
        {
            JOptionPane.showMessageDialog( null, "Por favor selecione uma lista e tente novamente.");
            
        }else{
            if( getItemSelected().equals( "" ) )
            {
                JOptionPane.showMessageDialog( null, "Por favor selecione um item da lista selecionada e tente novamente.");
            }else{
                check = true;
            }
        }
        
        return check;
    }
    
    /**
     * Returns the checked box's name, or "" when none is; the boxes share buttonGroup1, so at most
     * one is checked and the order of tests does not matter.
     */
    public String getSelected()
    {
        String selectedName = "";
        if( this.Tag.isSelected() )
        {
            selectedName = this.Tag.getName();  
        }
        if( this.Group.isSelected() )
        {
            selectedName = this.Group.getName();
        }
        if( this.SubGroup1.isSelected() )
        {
            selectedName = this.SubGroup1.getName();
        }
        if( this.SubGroup2.isSelected() )
        {
            selectedName = this.SubGroup2.getName();
        }
        
        return selectedName;
    }
         
    /**
     * Maps the checked box to its list (Group to jList1, SubGroup1 to jList2, SubGroup2 to jList3,
     * Tag to jList4) and returns that list's selected value, or "" when no box is checked or that
     * list has no selection.
     */
    public String getItemSelected()
    {
            String s = this.getSelected();
            String ss = "";
            if( s.equals("Group") && !this.jList1.isSelectionEmpty() )
            {
                ss = (String) jList1.getSelectedValue();
                
            }else{
                if( s.equals("SubGroup1") &&  !this.jList2.isSelectionEmpty() )
                {
                    ss = (String) jList2.getSelectedValue();
                 }else{
                    if( s.equals("SubGroup2") &&  !this.jList3.isSelectionEmpty() )
                    {
                        ss = (String) jList3.getSelectedValue();
                    }else{
                        if( s.equals("Tag") &&  !this.jList4.isSelectionEmpty() )
                        {
                            ss = (String) jList4.getSelectedValue();
                        }
                    }
                 }
            }
        return ss;
    }
    
    /**
     * Requires a selection in all three group lists, as ml ensures; otherwise these calls throw a
     * NullPointerException.
     */
    public void changeTags()
    {
        jList1.getSelectedValue().toString();
        jList2.getSelectedValue().toString();
        jList3.getSelectedValue().toString();
        // Fetches every tag line anew on each call and keeps those whose group path matches the
        // three picks.
        info = np.ReceiveMessages("getalltags");

            for( String s : info )
            {
                if( isTheTag(s) )
                {
                    tags.add( theTag );
                }
            }
            this.jList4.setListData( tags.toArray() );
            // toArray handed jList4 a separate array, so clearing tags keeps the display and
            // leaves tags empty for the next call.
            tags.clear();
    }
    
    /**
     * Takes the text before the first "=" as theTag, and takes the third comma-separated field,
     * cut at its first "*", as the path. That path is compared with the three selected values
     * joined by dots. Example: T1=a,b,U1.E2.S3*x gives theTag T1 and path U1.E2.S3, a match when
     * U1, E2 and S3 are selected. Fewer than three comma fields throws NoSuchElementException, and
     * theTag is overwritten even on a mismatch.
     */
    public boolean isTheTag( String s )
    {
        boolean check = false;
        String compare = "";
        StringTokenizer st = new StringTokenizer( s,"=" );
        StringTokenizer stt = new StringTokenizer( s,"," );
        this.theTag = st.nextToken();
        compare = stt.nextToken();
        compare = stt.nextToken();
        compare = stt.nextToken();
        StringTokenizer sttt = new StringTokenizer( compare,"*" );
        compare = sttt.nextToken();
        if( compare.equals( this.jList1.getSelectedValue()+"."+this.jList2.getSelectedValue()+"."+this.jList3.getSelectedValue())  )
        {
            check = true;
        }
        return check;
    }
    
    /**
     * Splits each info entry on "." and adds the first three parts to groups, subGroup1 and
     * subGroup2. Further parts are ignored, and an entry with fewer than three throws
     * NoSuchElementException. Example: U1.E2.S3 adds U1, E2 and S3.
     */
    public void findGroups()
    {
        for( String s : info )
        {
            StringTokenizer st = new StringTokenizer( s, "." );
            this.groups.add( st.nextToken() );
            this.subGroup1.add( st.nextToken() );
            this.subGroup2.add( st.nextToken() );
        }
        clean( this.groups );
        clean( this.subGroup1 );
        clean( this.subGroup2 );
    }
    
    /**
     * Rebuilds c in place with the first occurrence of each value, in original order, using aux as
     * scratch. Example: [A, B, A] becomes [A, B]. aux must be empty on entry and is cleared on
     * exit.
     */
    public void clean( Collection<String> c )
    {
        for( String s : c )
        {
            if( canAdd(s) )
            {
                aux.add( s );
            }
        }
        c.clear();
        c.addAll( aux );
        aux.clear();
    }
    
    /**
     * Returns false when s equals any value already kept in aux; the scan is linear, so clean is
     * quadratic in the list size.
     */
    public boolean canAdd( String s )
    {
        boolean check = true;
        for( String t : this.aux )
        {
            if( t.equals( s ) )
            {
                check = false;
            }
        }
        return check;
    }
    
     private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        scroll = new JScrollPane();
        jPanel1 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jList1 = new JList();
        jScrollPane3 = new JScrollPane();
        jList3 = new JList();
        Group = new JCheckBox();
        Tag = new JCheckBox();
        edit = new JButton();
        add = new JButton();
        jScrollPane1 = new JScrollPane();
        jList2 = new JList();
        jScrollPane6 = new JScrollPane();
        jList4 = new JList();
        SubGroup1 = new JCheckBox();
        SubGroup2 = new JCheckBox();

        jScrollPane2.setViewportView(jList1);

        jScrollPane3.setViewportView(jList3);

        // The four checkboxes share buttonGroup1, so checking one unchecks the others and
        // clearSelection can uncheck all.
        buttonGroup1.add(Group);
        Group.setText("Group");
        Group.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        Group.setMargin(new Insets(0, 0, 0, 0));

        buttonGroup1.add(Tag);
        Tag.setText("Tag");
        Tag.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        Tag.setMargin(new Insets(0, 0, 0, 0));

        edit.setText("Edit");

        add.setText("Add");

        jScrollPane1.setViewportView(jList2);

        jScrollPane6.setViewportView(jList4);

        buttonGroup1.add(SubGroup1);
        SubGroup1.setText("SubGroup1");
        SubGroup1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        SubGroup1.setMargin(new Insets(0, 0, 0, 0));

        buttonGroup1.add(SubGroup2);
        SubGroup2.setText("SubGroup2");
        SubGroup2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        SubGroup2.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(Group)
                            .addComponent(Tag)
                            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                            .addComponent(SubGroup1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(SubGroup2)
                            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE))
                        .addGap(219, 219, 219))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(add)
                            .addComponent(edit))
                        .addGap(518, 518, 518))))
        );

        // Forces the four scroll panes to a common width here and to a common height further
        // below.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jScrollPane1, jScrollPane2, jScrollPane3, jScrollPane6});

        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Group)
                    .addComponent(SubGroup1)
                    .addComponent(SubGroup2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3)
                    .addComponent(jScrollPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(43, 43, 43)
                        .addComponent(Tag)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(add)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edit))
                    .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(80, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jScrollPane1, jScrollPane2, jScrollPane3, jScrollPane6});

        // The whole panel sits in a scroll pane, so it can be scrolled when the frame is smaller
        // than the layout.
        scroll.setViewportView(jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
                .addGap(20, 20, 20))
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE))
        );

        pack();
    }
}
