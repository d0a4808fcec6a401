/*
 * Lets the user pick a tag name from a tree. The constructor asks the NetworkProxy for the list of
 * names and splits each on '.' into a path of nodes under one root. A double-click on a leaf joins
 * its path back into a dotted name and hands it to the VarInspWindow through InsertTag.
 * initComponents must run first, because it creates the tree that the later steps fill and listen
 * on.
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
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TagChooser extends JFrame implements TreeSelectionListener {

    /**
     * Full dotted names, fetched once at construction; the tree is built from them and not
     * refreshed.
     */
    private Collection<String> alltags;
    VarInspWindow parent;
    TreePath path;
    private JTree tree;
    
    public TagChooser(NetworkProxy np, VarInspWindow pparent){
        initComponents();
        parent = pparent;
        alltags = new ArrayList<String>();
        
        Logger.Log1("Iniciando busca de tags");
        alltags.addAll(np.ReceiveMessages("listalltags"));
        Logger.Log1("Terminada busca de tags");
        
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Variáveis Disponíveis");
        makeTheTree(root);
        addActionListeners();
        
        DefaultTreeModel model = new DefaultTreeModel(root);
        tree.setModel(model);
        tree.clearSelection();
    }
    

    /**
     * Compares names ignoring case, so "Unit1" and "UNIT1" count as the same child.
     */
    public boolean notAChild(DefaultMutableTreeNode root, String s){
        
        for (int i=0;i<root.getChildCount();i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)root.getChildAt(i);
            String schild = (String)child.getUserObject();
            if (schild.equalsIgnoreCase(s))
                return false;
        }
        return true;
    }
    
    /**
     * Returns the first child whose name equals s ignoring case, or null if none does.
     */
    public DefaultMutableTreeNode getIfChild(DefaultMutableTreeNode root, String s){
        
        for (int i=0;i<root.getChildCount();i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)root.getChildAt(i);
            String schild = (String)child.getUserObject();
            if (schild.equalsIgnoreCase(s))
                return child;
        }
        return null;
    }
    
    /**
     * Walks each name one segment at a time, reusing a matching child or adding a new one;
     * "Plant.Unit1.Temp" and "Plant.Unit1.Press" give Plant > Unit1 > {Temp, Press}. Repeated
     * names add nothing, and StringTokenizer skips empty segments such as the one in "a..b". A
     * node keeps the spelling of the first name that created it. If both "A.B" and "A.B.C" exist,
     * B has a child and is no longer a leaf, so "A.B" cannot be chosen.
     */
    public void makeTheTree(DefaultMutableTreeNode root){
        
        Collection<String> IdofInterest = new ArrayList<String>();
        
        for (String s : alltags){
            StringTokenizer st = new StringTokenizer(s, ".");
            DefaultMutableTreeNode last = root;
            while(st.hasMoreTokens())
            {
                String name = st.nextToken();                
                if (notAChild(last,name))
                {
                    DefaultMutableTreeNode newnode = new DefaultMutableTreeNode(name);
                    last.add(newnode);
                    last = newnode;
                }
                else
                {
                    last = getIfChild(last,name);
                }
            }
        }
    }
    
    public void addActionListeners(){
        MouseListener ml = new MouseAdapter() {
                @Override
          public void mousePressed(MouseEvent e) {
            int selRow = tree.getRowForLocation(e.getX(), e.getY());
            
            // -1 means the click missed every row; row 0 is the root, which names no tag.
            if (selRow==-1)
                return;

            if (selRow==0)
                return;

            // Only double-clicks choose. The first click of the pair has already selected the row
            // through the tree's own handling, so ProcessSelection finds it.
            if(e.getClickCount() == 2) {
                ProcessSelection();
            }
          }
        };
        
        tree.addMouseListener(ml);
        // Single selection keeps getLastSelectedPathComponent pointing at the one node that was
        // clicked.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(this);
    }
    
    /**
     * Rebuilds the dotted name by climbing from the leaf to the root, prepending each node's name
     * and leaving out the root's text; a leaf Temp under Unit1 under Plant gives
     * "Plant.Unit1.Temp". A selected node that is not a leaf is ignored.
     */
    void ProcessSelection(){
        DefaultMutableTreeNode selected = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if(selected.isLeaf()) {
        
            String tag="";
            
            DefaultMutableTreeNode node = selected;
            
            while (!(node.getParent()==null) && !node.isRoot() )
            {
                // This local parent hides the field only inside the loop; the InsertTag call after
                // the loop reaches the window field.
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
                String sparent = (String)node.getUserObject();
                if (tag.equalsIgnoreCase(""))
                    tag = sparent;
                else
                    tag = sparent + "." +tag;
                
                node = parent;
            }
            
            parent.InsertTag(tag);
        }
    }
    
    private void initComponents(){
        Container container = this.getContentPane();
        tree = new JTree();
        JScrollPane jScrollPane = new JScrollPane(tree);
        
        // Closing the chooser disposes only this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        
        container.add(jScrollPane);
        
        pack();
    }
    
    @Override
    public void valueChanged(TreeSelectionEvent e)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        // No node is selected once the selection has been cleared.
        if(node == null) return;
        
        node.getUserObject();
    }

}
