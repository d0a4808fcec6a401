/*
 * A Swing frame for editing rule text kept on a server reached through a NetworkProxy. The
 * upper-left tree lists config.ini and the rule-file names the proxy returns. Double-clicking one
 * of them loads that file's lines into a syntax-highlighted editor. The lower-left tree lists the
 * names found after each defrule token; tick rebuilds it from the editor text, and the constructor
 * starts a RuleSweep timer for this window. Menus open a local file, save a local copy, or upload
 * to the server under a timestamped name, converting encodings through np.decode. Find
 * Next/Previous use RSyntaxTextArea's SearchEngine.
 */
package DraviLin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextScrollPane;
import org.fife.ui.rtextarea.SearchContext;
import org.fife.ui.rtextarea.SearchEngine;

public class RuleEditorWindow extends JFrame implements ActionListener {


    private RSyntaxTextArea textArea;
	private JTextField searchField;
	private JCheckBox regexCB;
	private JCheckBox matchCaseCB;
	/**
	 * Proxy used for every server request here: listing rule files, fetching a rule base's lines
	 * and uploading a file. It also converts text between encodings.
	 */
	NetworkProxy np;

	public RuleEditorWindow(NetworkProxy npi) {
		// Must run first: it creates jPanel1, jToolBar1 and the two trees that the rest of the
		// constructor fills.
		initComponents();
		// Create the syntax-highlighting text area.
		textArea = new RSyntaxTextArea(20, 60);
		textArea.setSyntaxEditingStyle("text/lisp");
		textArea.setCodeFoldingEnabled(true);
		textArea.setAntiAliasingEnabled(true);
		np=npi;

		// Add this text area to the content pane.
		RTextScrollPane sp = new RTextScrollPane(textArea);
		sp.setFoldIndicatorEnabled(true);
		jPanel1.add(sp);
		
		searchField = new JTextField(30);
		jToolBar1.add(searchField);
		JButton nextButton = new JButton("Find Next");
		nextButton.setActionCommand("FindNext");
		nextButton.addActionListener(this);
		jToolBar1.add(nextButton);

		// Pressing Enter in the search field clicks Find Next, so it goes through actionPerformed
		// with the FindNext command.
		searchField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				nextButton.doClick(0);
			}
		});

		JButton prevButton = new JButton("Find Previous");
		prevButton.setActionCommand("FindPrev");
		prevButton.addActionListener(this);
		jToolBar1.add(prevButton);

		regexCB = new JCheckBox("Regex");
		jToolBar1.add(regexCB);
		matchCaseCB = new JCheckBox("Match Case");
		jToolBar1.add(matchCaseCB);
		// Set the title, default close operation, and size of our main window.
		this.setTitle("Editor de Regras");
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Display the main window.
		this.pack();
		this.setLocationRelativeTo(null);
		
		// The root holds a fixed config.ini leaf plus two folders whose children are the strings
		// returned for getrulefiles and getfrulefiles. These leaf labels are what
		// RuleBaseDoubleClick and the server upload send back as file names.
		DefaultMutableTreeNode simpo= new DefaultMutableTreeNode("Simpo Server");
		DefaultMutableTreeNode br = new DefaultMutableTreeNode("config.ini");
		simpo.add(br);
		br= new DefaultMutableTreeNode("Bases de Regras");
		Collection<String> resp=np.ReceiveMessages("getrulefiles");
		for(String s:resp){
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(s);
			br.add(node);
		}
		simpo.add(br);
		br= new DefaultMutableTreeNode("Bases de Regras Fuzzy");
		resp=np.ReceiveMessages("getfrulefiles");
		for(String s:resp){
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(s);
			br.add(node);
		}
		simpo.add(br);
		DefaultTreeModel m=new DefaultTreeModel(simpo);
		ruleBase.setModel(m);
		// Starts with an empty Regras root until tick replaces the model with one built from the
		// editor text.
		br= new DefaultMutableTreeNode("Regras");
		m=new DefaultTreeModel(br);
		rules.setModel(m);
		// Acts only on a press whose click count is 2, then opens whichever node is selected at
		// that moment.
		MouseListener ml = new MouseAdapter() {
			@Override
		     public void mousePressed(MouseEvent e) {
		        if(e.getClickCount() == 2) {
		        	RuleBaseDoubleClick();
		        }
		    }
		};
		ruleBase.addMouseListener(ml);
		MouseListener ml2 = new MouseAdapter() {
			@Override
		     public void mousePressed(MouseEvent e) {
		        if(e.getClickCount() == 2) {
		        	RulesDoubleClick();
		        }
		    }
		};
		rules.addMouseListener(ml2);
		// Creates the periodic timer task bound to this window before the window is shown.
		new RuleSweep(this);
		// setModel expands the root, so row 0 is the root and row 1 is config.ini; its text is
		// therefore loaded into the editor at startup.
		ruleBase.setSelectionRow(1);
		RuleBaseDoubleClick();
	}
	/**
	 * Tags each tick's log lines; it grows only on ticks that run while the window is visible.
	 */
	private int id=0;

	void RuleBaseSingleClick(){

	}
	/**
	 * Sends getregras followed by the selected node's label and replaces the editor text with the
	 * returned lines, each followed by a newline. It then moves the caret to the start. A folder
	 * label such as Bases de Regras is sent the same way as a file name.
	 */
	void RuleBaseDoubleClick(){
		String rulebase = ruleBase.getLastSelectedPathComponent().toString();
		Collection<String> texto = np.ReceiveMessages("getregras "+rulebase);
		StringBuffer sb=new StringBuffer("");
		for(String s:texto){
			sb.append(s+"\n");
		}
		String text=sb.toString();
		textArea.setText("");
		textArea.append(text);
		textArea.setCaretPosition(0);
	}
	/**
	 * Rebuilds the rules tree from the current editor text. It is skipped while the window is
	 * hidden, so a disposed window does no parsing.
	 */
	void tick(){
		if(isVisible()){
			Logger.Log2("tick["+id+"]: RuleEditorWindow");
			String text =textArea.getText();
			rules.setModel(buildTreeModel(getRules(text)));
			Logger.Log2("endtick["+id+"]: RuleEditorWindow");
			id++;
		}
	}
	/**
	 * Builds "defrule <name>" from the selected rule and finds its first case-insensitive
	 * occurrence, searching forward from the start of the text; a match is selected in the editor.
	 */
	void RulesDoubleClick(){
		String rule = "defrule "+rules.getLastSelectedPathComponent().toString();
		SearchContext context = new SearchContext();
		if (rule.length()==0) {
			return;
		}
		context.setSearchFor(rule);
		context.setMatchCase(false);
		context.setRegularExpression(false);
		context.setSearchForward(true);
		context.setWholeWord(false);
		textArea.setCaretPosition(0);
		SearchEngine.find(textArea, context);
	}

	// Collects the token that follows each token ending in "defrule".
	public List<String> getRules(String text){
		List<String> out=new ArrayList<String>();
		Scanner sca= new Scanner(text);
		while(sca.hasNext()){
			String next=sca.next(); 
			// Tokens are split on whitespace, so "(defrule r1 (a) => (b))" yields r1 because
			// "(defrule" ends with defrule. A defrule that is the last token adds nothing.
			if(sca.hasNext() && next.endsWith("defrule")){
				String rulename=sca.next();
				out.add(rulename);
			}
		}
		return out;
	}
	/**
	 * Wraps each name in a leaf under a new Rules root, in input order; duplicate names become
	 * separate leaves.
	 */
	public DefaultTreeModel buildTreeModel(List<String> outin){
		DefaultMutableTreeNode out = new DefaultMutableTreeNode("Rules");
		for(String s:outin){
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(s);
			out.add(node);
		}
		return new DefaultTreeModel(out);
	}
	@Override
	public void actionPerformed(ActionEvent e) {

		// "FindNext" ==> search forward, "FindPrev" ==> search backward
		String command = e.getActionCommand();
		// Any command other than FindNext searches backward.
		boolean forward = "FindNext".equals(command);

		// Create an object defining our search parameters.
		SearchContext context = new SearchContext();
		String text = searchField.getText();
		// An empty search string does nothing and shows no dialog.
		if (text.length()==0) {
			return;
		}
		context.setSearchFor(text);
		context.setMatchCase(matchCaseCB.isSelected());
		context.setRegularExpression(regexCB.isSelected());
		context.setSearchForward(forward);
		context.setWholeWord(false);

		boolean found = SearchEngine.find(textArea, context);
		if (!found) {
			JOptionPane.showMessageDialog(this, "Text not found");
		}

	}


	// Variables declaration - do not modify
	private JMenu jMenu1;
	private JMenu jMenu2;
	private JMenuBar jMenuBar1;
	private JPanel jPanel1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JSplitPane jSplitPane1;
	private JSplitPane jSplitPane2;
	private JToolBar jToolBar1;
	private JToolBar jToolBar2;
	private JMenuItem mApagar;
	private JMenuItem mColar;
	private JMenuItem mCopiar;
	private JMenuItem mOpen;
	private JMenuItem mSalvarLocal;
	private JMenuItem mSalvarServidor;
	private JTree ruleBase;
	private JTree rules;
	// End of variables declaration                   

	private void initComponents() {
		
		jToolBar1 = new JToolBar();
		jToolBar2 = new JToolBar();
		jSplitPane1 = new JSplitPane();
		jPanel1 = new JPanel();
		jSplitPane2 = new JSplitPane();
		jScrollPane2 = new JScrollPane();
		ruleBase = new JTree();
		jScrollPane3 = new JScrollPane();
		rules = new JTree();
		jMenuBar1 = new JMenuBar();
		jMenu1 = new JMenu();
		mOpen = new JMenuItem();
		mSalvarServidor = new JMenuItem();
		mSalvarLocal = new JMenuItem();
		jMenu2 = new JMenu();
		mApagar = new JMenuItem();
		mCopiar = new JMenuItem();
		mColar = new JMenuItem();

		jToolBar1.setRollover(true);

		jToolBar2.setRollover(true);

		jPanel1.setLayout(new BorderLayout());
		jSplitPane1.setRightComponent(jPanel1);

		jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane2.setLastDividerLocation(-1);

		jScrollPane2.setMinimumSize(new Dimension(146, 252));

		ruleBase.setMaximumSize(new Dimension(146, 252));
		ruleBase.setPreferredSize(new Dimension(146, 252));
		jScrollPane2.setViewportView(ruleBase);

		jSplitPane2.setTopComponent(jScrollPane2);

		jScrollPane3.setViewportView(rules);

		jSplitPane2.setBottomComponent(jScrollPane3);

		jSplitPane1.setLeftComponent(jSplitPane2);

		jMenu1.setText("Arquivo");

		mOpen.setText("Abrir Arquivo Local");
		// Each menu item only delegates to its handler method below.
		mOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mOpenActionPerformed(evt);
			}
		});
		jMenu1.add(mOpen);

		mSalvarServidor.setText("Salvar no Servidor");
		mSalvarServidor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mSalvarServidorActionPerformed(evt);
			}
		});
		jMenu1.add(mSalvarServidor);

		mSalvarLocal.setText("Salvar Cópia Local");
		mSalvarLocal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mSalvarLocalActionPerformed(evt);
			}
		});
		jMenu1.add(mSalvarLocal);

		jMenuBar1.add(jMenu1);

		jMenu2.setText("Editar");

		mApagar.setText("Apagar");
		mApagar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mApagarActionPerformed(evt);
			}
		});
		jMenu2.add(mApagar);

		mCopiar.setText("Copiar");
		mCopiar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mCopiarActionPerformed(evt);
			}
		});
		jMenu2.add(mCopiar);

		mColar.setText("Colar");
		mColar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mColarActionPerformed(evt);
			}
		});
		jMenu2.add(mColar);

		jMenuBar1.add(jMenu2);

		setJMenuBar(jMenuBar1);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jToolBar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jToolBar1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 721, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				);

		pack();
	}                       

	/**
	 * Copies the selection as RTF through RSyntaxTextArea.
	 */
	private void mCopiarActionPerformed(ActionEvent evt) {                                        
		textArea.copyAsRtf();
	}                                       

	private void mColarActionPerformed(ActionEvent evt) {                                       
		textArea.paste();
	}                                      

	/**
	 * Apagar cuts the selection, so the removed text also goes to the clipboard.
	 */
	private void mApagarActionPerformed(ActionEvent evt) {                                        
		textArea.cut();
	}                                       

	/**
	 * Converts the editor text with np.decode from np.localenc to UTF-8 and writes it to the
	 * chosen file. Cancelling the dialog writes nothing, and a file that cannot be opened is
	 * reported in a dialog.
	 */
	private void mSalvarLocalActionPerformed(ActionEvent evt) {                                             
		JFileChooser fc = new JFileChooser();
		int ok = fc.showSaveDialog(this);
		if (ok==JFileChooser.APPROVE_OPTION){
			File f= fc.getSelectedFile();
			Logger.Log2(f.getAbsolutePath());
			try {
				PrintStream ps = new PrintStream(f);
				String ss=np.decode(textArea.getText(), np.localenc, "UTF-8");
				ps.print(ss);
				ps.close();
			} catch (IOException ioe){
				ioe.printStackTrace();
				JOptionPane.showMessageDialog(this, ioe.toString());
			}
		}
	}                                            

	/**
	 * Reads the whole chosen file and converts it with np.decode from UTF-8 to np.localenc before
	 * replacing the editor text. Read errors are only printed and leave the editor unchanged.
	 */
	private void mOpenActionPerformed(ActionEvent evt) {                                      
		JFileChooser fc = new JFileChooser();
		int ok = fc.showOpenDialog(this);
		if(ok==JFileChooser.APPROVE_OPTION){
			File f= fc.getSelectedFile();
			Logger.Log2(f.getAbsolutePath());
			try {
				// The "\\Z" delimiter makes next() return the whole file as a single token; an empty
				// file has none.
				Scanner sc= new Scanner(f).useDelimiter("\\Z");
				String output= sc.hasNext() ? sc.next() : "";
				sc.close();
				String outin=np.decode(output,"UTF-8", np.localenc);
				textArea.setText(outin);
			}
			catch(IOException ioe){
				ioe.printStackTrace();
			}
		}
	}                                     

	/**
	 * Uploads the editor text under the selected rule-base label plus a time suffix, then shows
	 * the server's reply in a dialog.
	 */
	private void mSalvarServidorActionPerformed(ActionEvent evt) {                                                
		String filecontent=textArea.getText();
		// Line endings become CRLF, so "a\nb\r\n" becomes "a\r\nb\r\n". split drops trailing empty
		// strings, so "a\n\n" becomes "a\r\n" and an empty editor sends a single "\r\n".
		String[] ls= filecontent.split("\r?\n");
		String sending="";
		for(String s:ls){
			sending+=s+"\r\n";
		}
		String filename= ruleBase.getLastSelectedPathComponent().toString();
		// The suffix is formatted by TimeStamp from the current time with the pattern
		// _yyyyMMddHHmmss and appended to the label.
		filename+=TimeStamp.getStringTimeStamp(System.currentTimeMillis(), "_yyyyMMddHHmmss");
		String resp=np.TransferFile(sending,filename );
		JOptionPane.showMessageDialog(this, resp);
	}    
	/**
	 * Launches the rule editor.
	 *
	 */
	public static void main(String[] args) {

		// Nimbus is applied if it is installed. Otherwise, or if one of the caught exceptions
		// occurs, the default look and feel stays and the error is logged.
		try {
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException ex) {
			java.util.logging.Logger.getLogger(RuleEditorWindow.class.getName()).log(Level.SEVERE, null, ex);
		} catch (InstantiationException ex) {
			java.util.logging.Logger.getLogger(RuleEditorWindow.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IllegalAccessException ex) {
			java.util.logging.Logger.getLogger(RuleEditorWindow.class.getName()).log(Level.SEVERE, null, ex);
		} catch (UnsupportedLookAndFeelException ex) {
			java.util.logging.Logger.getLogger(RuleEditorWindow.class.getName()).log(Level.SEVERE, null, ex);
		}
		

		// Builds the window on the event dispatch thread with a proxy for localhost; the
		// constructor already queries that proxy for rule files.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new RuleEditorWindow(new NetworkProxy("localhost")).setVisible(true);
			}
		});

	}
}
