/*
 * Builds a tree of tags from NetworkProxy queries and reports a double-clicked node back to a
 * VarInspWindow. Each group name is split on "." into three levels. One more getgroupvalue request
 * per group supplies the tags hung under its third level. Database tags go under a separate
 * Assetview branch when there are any. A double-click on any row below the root stores the node's
 * text in selection, sets state to 1 and passes the text to parent.InsertTag.
 */
package DraviLin;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ConfigModifier2 extends JFrame implements TreeSelectionListener {
    
    
    String selection = "";
    /**
     * 0 until the first double-click, then 1; this class never sets it back to 0.
     */
    int state;
    VarInspWindow parent;        
    private Collection<String> alltagsopc;		    				// All tags from OPC Server
    private Collection<String> alltagsdb;                                   // All database tags
    private Collection<String> allgroups;                                   // All groups from OPC Server
    private Collection<String> alltaggroup;                                 // List of tags from nth group
    /**
     * A new node is made when a part differs from the previous group's part at the same level, or
     * when a part above it did. Equal names therefore merge only when the groups arrive next to
     * each other.
     */
    String nughold = "";
    String neqpold = "";
    String nsysold = "";
    DefaultMutableTreeNode nUGH;
    DefaultMutableTreeNode nEQP;
    DefaultMutableTreeNode nSYS;
    DefaultMutableTreeNode nTAG;
    private JScrollPane jScrollPane;
    private JPanel jPanel;
    private JTree tree;
    
    /** Creates new form ConfigModifier2 */
    public ConfigModifier2(NetworkProxy np, VarInspWindow pparent ) {
        
        initComponents();
        
        this.state = 0;
        parent = pparent;
        allgroups = new ArrayList<>();
        allgroups.addAll(np.ReceiveMessages("listofgroups"));
        
        alltagsopc = new ArrayList<>();
        
	alltagsopc.addAll(np.ReceiveMessages("listopctags"));
        
        alltagsdb = new ArrayList<>();
        
        alltagsdb.addAll(np.ReceiveMessages("listdbtags"));

        DefaultMutableTreeNode root = new DefaultMutableTreeNode("UGHs Balbina");

        DefaultTreeModel model = new DefaultTreeModel(root);
        this.tree.setModel(model);
        
               
        
        for(String grp:allgroups){
            
            // Each group name needs at least three dot-separated parts, or nextToken throws
            // NoSuchElementException; any further parts are ignored.
            StringTokenizer stkn = new StringTokenizer(grp, ".");
            
            String nugh = stkn.nextToken();
            String neqp = stkn.nextToken();
            String nsys = stkn.nextToken();
        
            if(!nugh.equals(nughold)){
            
                nUGH = new DefaultMutableTreeNode(nugh);
            
                root.add(nUGH);
                // Resetting the lower previous name forces a new child under a new parent even
                // when the name repeats. Example: A.X.S then B.X.S puts X and S under both A and
                // B.
                neqpold = "";
            }
            
            nughold = nugh;
            
            if(!neqp.equals(neqpold)){
            
                nEQP = new DefaultMutableTreeNode(neqp);
            
                nUGH.add(nEQP);
                nsysold = "";
            }
            
            neqpold = neqp;
            
            if(!nsys.equals(nsysold)){
            
                nSYS = new DefaultMutableTreeNode(nsys);
            
                nEQP.add(nSYS);
            }
            
            nsysold = nsys;
            
            alltaggroup = new ArrayList<>();
            // One request per group; each returned tag becomes a leaf under the current
            // third-level node, so groups sharing that node merge their tags there.
            alltaggroup.addAll(np.ReceiveMessages("getgroupvalue " + grp));

            for(String s:alltaggroup){

                nTAG = new DefaultMutableTreeNode(s);
                nSYS.add(nTAG);   
            }
        }
        


       // Database tags become direct children of an extra top-level node, added only when that
       // list is non-empty.
       if(!alltagsdb.isEmpty()){
            
                nUGH = new DefaultMutableTreeNode("Assetview");
            
                root.add(nUGH);

            for(String db:alltagsdb){

                nEQP = new DefaultMutableTreeNode(db);
                nUGH.add(nEQP);   
            }
        }
        
        
        MouseListener ml = new MouseAdapter(){
            public void mousePressed(MouseEvent e){
                int selRow = tree.getRowForLocation(e.getX(), e.getY());
                TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
                // Row 0 is the root and -1 means no row under the pointer; both are ignored, as
                // are single clicks.
                if(selRow != -1 && selRow != 0) { 
                    if(e.getClickCount() == 1) {
                    } else if(e.getClickCount() == 2) { // If double-clicked
                        ProcessSelection(selRow,selPath); 
                    }
                }
             }
        };
        
        tree.addMouseListener( ml ); // When tree receive a event ask the listener 'ml'
        this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.tree.addTreeSelectionListener(this);

    }
    
    public String getOption(){
        return selection;
    }
    
    public int getState(){
        return state;
    }
    
    void ProcessSelection(int selRow, TreePath selPath){
        state = 1;
        // Uses the tree's current selection; every node here was created with a String, so the
        // cast holds.
        DefaultMutableTreeNode selected = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        selection = (String) selected.getUserObject();
        this.parent.InsertTag(selection);
    }

    
    private void initComponents() {
       
        tree = new javax.swing.JTree();
        jScrollPane = new JScrollPane(tree);
        // Closing only hides the frame, so getOption and getState stay readable afterwards.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        container.add(jScrollPane);
        pack();
    }
    
    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node = 
            (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

        if (node == null) return;


        node.getUserObject();

    }
    
    /**
     * Field initializers run before the constructor body, so container is already set when
     * initComponents adds the scroll pane.
     */
    private Container container = getContentPane(); 
}
