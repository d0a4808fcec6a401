/*
 * Main monitoring frame: it builds the menus, the toolbar and a status button, fills a scroll pane
 * with three Sinotico components each paired with a Performer, and starts a CMAppSweep whose timer
 * calls tick. Each tick sends debugmode through NetworkProxy.ReceiveMessage, and setState maps the
 * reply to the status button's colour and text. A password login turns the Login item into Logout
 * and enables the Desligar Servidor, Editar Regras, Editar Tags and Simular Tags items; logging
 * out disables them again. The rew and td windows exist only once the server has been reached, and
 * close hides windows without disposing them.
 */
package DraviLin;

import java.applet.AppletContext;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class CMAppWindow extends javax.swing.JFrame {
    
    /**
     * Server link shared with rew, td, viw and every Performer; every server request in this class
     * goes through its ReceiveMessage.
     */
    NetworkProxy np;
    /**
     * Null until the server has been reached; it is then created here, in
     * mEditarRegrasActionPerformed or in setState.
     */
    RuleEditorWindow rew;
    /**
     * Window opened by the Editar Tags item; like rew, it is created only while np.firstconnected
     * holds.
     */
    TelaDebug td;
    /**
     * Three components shown left to right; CMApplet iterates this array, so the constructor must
     * fill every slot.
     */
    Sinotico sin[]=new Sinotico[3];
    /**
     * per[i] is built with sin[i] and registered with DebugFrame under index i.
     */
    Performer per[]=new Performer[3];
    private EditSinWindow esw;
    private SinTimer st;
    private VarInspWindow viw;
    private IKernelConfWindow ikcw;
    private PopupWindow pw;
    private ConfigWindow cw;
    private ConfirmWindow cfw;
    private SelectFileWindow sfw;
    /**
     * Built from url and shared by all three Performers.
     */
    private MessageStore ms;
    private URL url;
    /**
     * Holds the sweep whose timer calls tick; it is created at the end of the constructor.
     */
    private CMAppSweep cmas;
    /**
     * Supplied by CMApplet after construction; stays null when the frame is started through main.
     */
    AppletContext browser;
    
    /** Creates new form CMAppWindow */
    public CMAppWindow(NetworkProxy npi, URL nurl) {
        DebugFrame.debug1("Version 3");
        initComponents();
        setTitle("SIMPO V2.0 - Sistema de Monitoramento e Operação");
        np = npi;
        url = nurl;
        // Without a first connection td and rew stay null; the menu handlers create them on demand
        // and close skips them.
        if (np.firstconnected) {
          rew = new RuleEditorWindow(np);
          td = new TelaDebug(np);
        }
        ms = new MessageStore(url);
        
        //adicionados ao Painel
        JPanel jp=new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The bound 3 matches both array sizes; Sinotico numbers run from 1 to 3, so i=0 gives
        // number 1.
        for (int i=0; i<3; i++) {
            sin[i]=new Sinotico(i+1);
            sin[i].setCondition("");
            jp.add(sin[i]);
            // Each Performer gets the same np and ms as its siblings, plus its own Sinotico.
            per[i]= new Performer(np,sin[i],ms);
            DebugFrame.declareTimer(i,per[i]);
        }
        // Adding the panel to the viewport lets the three components scroll together when they
        // outgrow the frame.
        jScrollPane1.getViewport().add(jp);
        
        viw=new VarInspWindow(np);
        
        /**Componentes Janelas Auxiliares*/
        cw=new ConfigWindow();
        sfw=new SelectFileWindow();
        cfw=new ConfirmWindow();
        pw=new PopupWindow();
        ikcw=new IKernelConfWindow();
                
                
        // Here the check box only mirrors the server's current setting and stays disabled until
        // login; any reply other than true, in any case, leaves it unchecked.
        String resp= np.ReceiveMessage("debugmode");
        if (resp.equalsIgnoreCase("true")) {
          mDebugMode.setSelected(true);
        } else {
          mDebugMode.setSelected(false);
        }
        
        // Created last because its timer fires the first tick at once, and tick uses np and
        // bOperationType, so both must already be set.
        cmas = new CMAppSweep(this);
        
        Logger.Log1("Cliente inicializado");

    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem6 = new javax.swing.JMenuItem();
        jToolBar1 = new javax.swing.JToolBar();
        bSair = new javax.swing.JButton();
        bInspecao = new javax.swing.JButton();
        bShutdown = new javax.swing.JButton();
        bAjuda = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        bOperationType = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenu3 = new javax.swing.JMenu();
        mItem = new javax.swing.JMenuItem();
        mSair = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        mLogin = new javax.swing.JMenuItem();
        mDebugMode = new javax.swing.JCheckBoxMenuItem();
        mEditarTags = new javax.swing.JMenuItem();
        mEditarRegras = new javax.swing.JMenuItem();
        mDesligarServidor = new javax.swing.JMenuItem();
        jMenu4 = new javax.swing.JMenu();
        mSobre = new javax.swing.JMenuItem();
        mConteudo = new javax.swing.JMenuItem();
        mDebugView = new javax.swing.JMenuItem();

        jMenuItem1.setText("jMenuItem1");

        jMenuItem6.setText("jMenuItem6");

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setMargin(new java.awt.Insets(0, 10, 0, 0));

        // Each toolbar button is fixed at 34 by 34 pixels, shows only an icon and reuses a menu
        // handler.
        bSair.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DraviLin/Images/logoff.gif"))); // NOI18N
        bSair.setHorizontalTextPosition(SwingConstants.CENTER);
        bSair.setMaximumSize(new java.awt.Dimension(34, 34));
        bSair.setMinimumSize(new java.awt.Dimension(34, 34));
        bSair.setPreferredSize(new java.awt.Dimension(34, 34));
        bSair.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bSairActionPerformed(evt);
            }
        });
        jToolBar1.add(bSair);

        bInspecao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DraviLin/Images/chart.gif"))); // NOI18N
        bInspecao.setHorizontalTextPosition(SwingConstants.CENTER);
        bInspecao.setMaximumSize(new java.awt.Dimension(34, 34));
        bInspecao.setMinimumSize(new java.awt.Dimension(34, 34));
        bInspecao.addActionListener(this::mItemActionPerformed);
        jToolBar1.add(bInspecao);

        bShutdown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DraviLin/Images/shutdown.gif"))); // NOI18N
        bShutdown.setHorizontalTextPosition(SwingConstants.CENTER);
        bShutdown.setMaximumSize(new java.awt.Dimension(34, 34));
        bShutdown.setMinimumSize(new java.awt.Dimension(34, 34));
        // Shares the shutdown handler with the menu item; this button is never disabled, so the
        // handler's own check decides.
        bShutdown.addActionListener(this::mDesligarServidorActionPerformed);
        jToolBar1.add(bShutdown);

        bAjuda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DraviLin/Images/ajuda.gif"))); // NOI18N
        bAjuda.setHorizontalTextPosition(SwingConstants.CENTER);
        bAjuda.setMaximumSize(new java.awt.Dimension(34, 34));
        bAjuda.setMinimumSize(new java.awt.Dimension(34, 34));
        bAjuda.addActionListener(this::mConteudoActionPerformed);
        jToolBar1.add(bAjuda);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DraviLin/Images/logoSIMPO.png"))); // NOI18N
        jButton5.setDefaultCapable(false);
        jButton5.setFocusable(false);
        jButton5.setRequestFocusEnabled(false);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        // Status indicator: only setState changes its colour and text, and these starting values
        // match state 0.
        bOperationType.setBackground(new java.awt.Color(34, 238, 34));
        bOperationType.setFont(new java.awt.Font("Dialog", 1, 24)); // NOI18N
        bOperationType.setText("Operação Normal");

        jMenu1.setText("Monitoramento");

        jMenu3.setText("Inspeção");

        mItem.setText("Item");
        mItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mItemActionPerformed(evt);
            }
        });
        jMenu3.add(mItem);

        jMenu1.add(jMenu3);

        mSair.setText("Sair");
        mSair.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSairActionPerformed(evt);
            }
        });
        jMenu1.add(mSair);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Configuração");

        mLogin.setText("Login");
        mLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mLoginActionPerformed(evt);
            }
        });
        jMenu2.add(mLogin);

        // The four items from here on start disabled; only a successful login in
        // mLoginActionPerformed enables them.
        mDebugMode.setText("Simular Tags");
        mDebugMode.setEnabled(false);
        mDebugMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDebugModeActionPerformed(evt);
            }
        });
        jMenu2.add(mDebugMode);

        mEditarTags.setText("Editar Tags");
        mEditarTags.setEnabled(false);
        mEditarTags.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mEditarTagsActionPerformed(evt);
            }
        });
        jMenu2.add(mEditarTags);

        mEditarRegras.setText("Editar Regras");
        mEditarRegras.setEnabled(false);
        mEditarRegras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mEditarRegrasActionPerformed(evt);
            }
        });
        jMenu2.add(mEditarRegras);

        mDesligarServidor.setText("Desligar Servidor");
        mDesligarServidor.setEnabled(false);
        mDesligarServidor.addActionListener(this::mDesligarServidorActionPerformed);
        jMenu2.add(mDesligarServidor);

        jMenuBar1.add(jMenu2);

        jMenu4.setText("Ajuda");

        mSobre.setText("Sobre");
        mSobre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mSobreActionPerformed(evt);
            }
        });
        jMenu4.add(mSobre);

        mConteudo.setText("Conteúdo");
        mConteudo.addActionListener(this::mConteudoActionPerformed);
        jMenu4.add(mConteudo);

        // Ctrl+D triggers this item.
        mDebugView.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_D, java.awt.event.InputEvent.CTRL_MASK));
        mDebugView.setText("Debug");
        mDebugView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mDebugViewActionPerformed(evt);
            }
        });
        jMenu4.add(mDebugView);

        jMenuBar1.add(jMenu4);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the toolbar sits above the status button on the left, the logo button
        // keeps a fixed width of 421 on the right, and the scroll pane spans the full width below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(bOperationType, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton5, GroupLayout.PREFERRED_SIZE, 421, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane1)
        );
        // Vertically, the toolbar and the status button stack beside the logo button, and the
        // scroll pane below takes the remaining height, preferring 808.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bOperationType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jButton5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE))
        );

        // pack sizes the frame from these preferred sizes before the constructor adds the Sinotico
        // panel.
        pack();
    }// </editor-fold>//GEN-END:initComponents

private void mSairActionPerformed(ActionEvent evt){
    // The Sair menu item and the bSair toolbar button both end in close.
    close();
}

private void mEditarTagsActionPerformed(ActionEvent evt){
    if (np.firstconnected) {
      // Created lazily when the constructor skipped it; later calls reuse the same window.
      if (td==null) td = new TelaDebug(np);
      td.setVisible(true);
    } else {
      // Reached when the first connection failed; nothing is created then.
      JOptionPane.showMessageDialog(rootPane, "Sem conexão com o Simpo Server !!");
    }
}

private void mEditarRegrasActionPerformed(ActionEvent evt){

    if (np.firstconnected) {
      // The same lazy creation as for td.
      if (rew==null) rew = new RuleEditorWindow(np);
      rew.setVisible(true);
    } else {
      JOptionPane.showMessageDialog(rootPane, "Sem conexão com o Simpo Server !!");
    }
    
}

private void jButton5ActionPerformed(ActionEvent evt){
}

private void mItemActionPerformed(ActionEvent evt){
    // viw is built once in the constructor, so repeated clicks show the same window.
    viw.setVisible(true);
}

private void mDebugModeActionPerformed(ActionEvent evt){
    // getState already holds the new value after the click: checked sends debugmode 1, unchecked
    // sends debugmode 0. The reply is ignored, and the next tick reads the mode back into the
    // status button.
    if (mDebugMode.getState()) {
       np.ReceiveMessage("debugmode 1");
    } else {
       np.ReceiveMessage("debugmode 0");
    }
}

private void mLoginActionPerformed(ActionEvent evt){
    
    // The item's text doubles as the login state: Login means logged out, Logout means logged in.
    if (mLogin.getText().equals("Login")) {
       String password="";
       JPasswordField pf = new JPasswordField();
       pf.setPreferredSize(new Dimension(100,20));
       JPanel panel = new JPanel();
       JLabel label = new JLabel("Password:");
       panel.add(label);
       panel.add(pf);
       int okCxl =
         JOptionPane.showConfirmDialog(null, panel,
                                         "Entre com o Password",
                                         JOptionPane.OK_CANCEL_OPTION,
                                         JOptionPane.PLAIN_MESSAGE);
       // Only OK reads the field; getPassword returns a char array, which is copied into a String
       // for the comparison.
       if (okCxl == JOptionPane.OK_OPTION) {
           password = new String(pf.getPassword());
       }

       // A wrong password changes nothing and shows no message; a match enables the four
       // restricted items.
       if (password.equals(Conf.OperatorPassword)) {
         mDesligarServidor.setEnabled(true);
         mEditarRegras.setEnabled(true);
         mEditarTags.setEnabled(true);
         mDebugMode.setEnabled(true);
         mLogin.setText("Logout");
       }
    } else {
         // Logging out needs no password and disables the same four items.
         mDesligarServidor.setEnabled(false);
         mEditarRegras.setEnabled(false);
         mEditarTags.setEnabled(false);
         mDebugMode.setEnabled(false);
         mLogin.setText("Login");
    }
    
}

private void bSairActionPerformed(ActionEvent evt){
    close();
}

// Acts only while logged in, when the menu item is enabled.
private void mDesligarServidorActionPerformed(ActionEvent evt){
    // bShutdown stays enabled, so this check on the menu item also gates the toolbar button.
    if (!mDesligarServidor.isEnabled()) return;
    // n is the index of the chosen option: 0 for Sim, 1 for Não, -1 if the dialog is closed; focus
    // starts on Não.
    Object[] options = { "Sim", "Não" };
    int n = JOptionPane.showOptionDialog(null, "\nTem certeza que deseja parar o servidor?\n\n", "Desligar",
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
    if (n==0) {
        // The shutdown request goes out before the socket is released, because afterwards there is
        // no connection to send it on; the frame is then hidden.
        np.ReceiveMessage("shutdown");
        Logger.Log1("Released SIMPO socket ...");
        np.ReleaseSocket();
        close();
    }
}

// The manual opens in the browser that CMApplet hands over; started by main there is none.
private void mConteudoActionPerformed(ActionEvent evt){
    if (browser == null) return;
    try {
        // Opens the operation manual from a fixed path on the server host in a new browser window;
        // a malformed result only prints the stack trace.
        browser.showDocument(new URL("http://" + np.getHost() + "/SIMPO/apresentacao/docs/manuais/manualoperacao.pdf"), "_blank");
    } catch (MalformedURLException ex) {
        ex.printStackTrace();
    }
}

private void mDebugViewActionPerformed(ActionEvent evt){
    DebugFrame.debugView();
}

private void mSobreActionPerformed(ActionEvent evt){
     String txt="SIMPO:\n Sistema Inteligente de Manutenção Preditiva e Operação\n\n Projeto P&D Agência/Concessionária/Universidade Norte/Universidade Sul:\n"+
     "Modernização da Área de Automação de Processos das Usinas Hidrelétricas Alfa e Beta\n\n"+
     " Equipe:\nProf. Fulano A. Silva, Dr. Eng., Universidade Norte\nProf. Beltrano B. Costa, Dr. Eng., Universidade Sul\n" +
     "Eng. Ciclano C. Souto, Mestre, Universidade Norte\nEng. Daniel D. Pereira, Mestre, Universidade Norte\nBach. Eva E. Moura, Mestre, Universidade Norte\n" + 
     "Gustavo G. Gama, Estagiário, Universidade Sul\n\n Contato:\n Prof. Fulano A. Silva\ncontato@simpo.example\n\n"+
     "Gerente Concessionária: Eng. Henrique H. Rocha";

     // createDialog returns a modal dialog, so setVisible blocks until the user dismisses it.
     JOptionPane jop = new JOptionPane(txt);
     JDialog dialog = jop.createDialog(null, "Sobre SIMPO");
     dialog.setVisible(true);
    
}
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        
        // Tries the Nimbus look and feel; if it is missing or fails to load, the error is logged
        // and the default look and feel stays.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(CMAppWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(CMAppWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(CMAppWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(CMAppWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // The frame is built on the event dispatch thread with the server address and decision
            // file set as defaults in Conf.
            public void run() {
                URL url=null;
                try {
                  url  = new URL(Conf.DefaultDecisionFileURL);
                } catch (MalformedURLException ex) {
                  // If the default URL is malformed, url stays null and is passed on as is.
                  ex.printStackTrace();
                }
                new CMAppWindow(new NetworkProxy(Conf.DefaultServerAddress),url).setVisible(true);
                
            }
            
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bAjuda;
    private javax.swing.JButton bInspecao;
    private javax.swing.JButton bOperationType;
    private javax.swing.JButton bSair;
    private javax.swing.JButton bShutdown;
    private javax.swing.JButton jButton5;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenu jMenu3;
    private javax.swing.JMenu jMenu4;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JMenuItem mConteudo;
    private javax.swing.JCheckBoxMenuItem mDebugMode;
    private javax.swing.JMenuItem mDebugView;
    private javax.swing.JMenuItem mDesligarServidor;
    private javax.swing.JMenuItem mEditarRegras;
    private javax.swing.JMenuItem mEditarTags;
    private javax.swing.JMenuItem mItem;
    private javax.swing.JMenuItem mLogin;
    private javax.swing.JMenuItem mSair;
    private javax.swing.JMenuItem mSobre;
    // End of variables declaration//GEN-END:variables
    
    private int id=0;

    /**
     * Called from the sweep timer's thread once per period. It sends debugmode and maps the reply:
     * true in any case gives state 1, false gives 0, and anything else gives 2 and is logged.
     * Example: a reply of TRUE shows the yellow simulated-tags status.
     */
    public void tick() {
        // id numbers the ticks so that each tick line can be matched with its endtick line in the
        // log.
        Logger.Log4("tick["+id+"]: CMAppWindow");

    // tratamento do timer 0
        String resp= np.ReceiveMessage("debugmode");
        if (resp.equalsIgnoreCase("true")) {
            setState(1);
        } else if (resp.equalsIgnoreCase("false")) {
            setState(0);
        } else {
            setState(2);
          Logger.Log4(resp);
        }

        Logger.Log4("endtick["+id+"]: CMAppWindow");
        id++;
    }
    
    /**
     * Values other than 1 and 2, including 0, fall through to the default normal-operation status.
     */
    public void setState(int nstate) {
        
        switch (nstate) {
            case 1:
                bOperationType.setBackground(java.awt.Color.yellow);
                bOperationType.setText("Teste: Tags Simuladas");
                break;
            case 2:
                bOperationType.setBackground(java.awt.Color.red);
                bOperationType.setText("Erro de Comunicação");
                break;
            default:
                bOperationType.setBackground(java.awt.Color.green);
                bOperationType.setText("Operação Normal");
                // In the normal state, while np.firstconnected is false, each call replaces rew
                // with a new RuleEditorWindow.
                if (!np.firstconnected) {
                  rew = new RuleEditorWindow(np);
                }
         } // switch
    }
    
    /**
     * Hides the frame, viw, whichever of td and rew exist, and the DebugFrame console; nothing is
     * disposed, so setVisible(true) shows them again, as CMApplet's button does for the frame.
     */
    public void close() {
        // td and rew are only created once the server has been reached
        if (td != null) td.setVisible(false);
        if (rew != null) rew.setVisible(false);
        // viw needs no null check because the constructor always creates it.
        viw.setVisible(false);
        DebugFrame.console.setVisible(false);
        setVisible(false);
    }
}
