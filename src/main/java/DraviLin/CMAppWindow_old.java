/*
 * Builds a fixed-layout Swing window that monitors five generating units and a shared history
 * strip by polling a server through a NetworkProxy. The constructor fills the 16-entry icon list,
 * lays out every component in initComponents, resolves the server host from the applet or from
 * Conf, and then starts one Swing Timer per unit. On each tick a unit asks for three status
 * strings. It rewrites the unit's two text panes and its history pane only when a string differs
 * from the value saved on the previous tick, and it shows, hides or blinks overlay labels through
 * selectImages and pisca. Menu items and toolbar buttons send single-word commands through the
 * same proxy, some behind a yes/no prompt and a password compared with Conf.ShutdownPassword. The
 * quit and shutdown paths release the socket and call close, which stops every timer before
 * disposing the frame.
 */
package DraviLin;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;

/**
 * This is the SIMPO Configuration and monitoring tool.
 *
 */
public class CMAppWindow_old extends JFrame
{

  /** Creates new form CMAppWindow */
  public CMAppWindow_old( CMApplet applet )
  {
    // The title set here is replaced in main when the window is started standalone.
    setTitle("SIMPO V1.0 - Ferramenta de Configuração e Monitoramento");

//List of icons placed on the synoptic panels (red and yellow variants alternate)
    ListofImages = new ArrayList<ImageIcon>();
    // Instance field initializers, including every createImageIcon call further down, run before
    // this constructor body, so these icons already exist when they are added. The list order
    // fixes each icon's index. initComponents gives icon k to label k of every unit's 16-label
    // array, and selectImages maps a description back to that same index, so the list must hold no
    // more than 16 entries.
    ListofImages.add( mgg_vermelho );
    ListofImages.add( mgg_amarelo );
    ListofImages.add( gep_vermelho );
    ListofImages.add( gep_amarelo );
    ListofImages.add( mcb_vermelho );
    ListofImages.add( mcb_amarelo );
    ListofImages.add( srv_vermelho );
    ListofImages.add( srv_amarelo );
    ListofImages.add( sdt_vermelho );
    ListofImages.add( sdt_amarelo );
    ListofImages.add( mgt_vermelho );
    ListofImages.add( mgt_amarelo );
    ListofImages.add( sve_vermelho );
    ListofImages.add( sve_amarelo );
    ListofImages.add( sad_vermelho );
    ListofImages.add( sad_amarelo );


    // Must come after the list is filled, because it assigns icons from the list, and before the
    // timers start, because the tick handlers write into the arrays it creates. It also makes the
    // frame visible before the network setup below runs.
    initComponents(); //Creates Java GUI components

    // Centering needs the final frame size, which initComponents has just set.
    this.setLocationRelativeTo(null);//sets to center of screen

    cMApp = applet;
    // A null applet means a standalone start from main. In that case browser stays null, which is
    // why the document-opening handlers test it before use.
    if( cMApp != null )
    {
      // Host and port come from the server the applet was loaded from.
      host = cMApp.getCodeBase().getHost();
      port = cMApp.getCodeBase().getPort();
      url = cMApp.getURL(); //gets the URL of this page

      browser = cMApp.getAppletContext(); //gets the browser
      System.out.println("Browser:");
    }
    else
    {
      // Standalone fallback: the host comes from Conf, the port is fixed at 7070, and the
      // decision-file address for MessageStore is built from both.
      host = Conf.DefaultServerAddress;
      port = 7070;
      try
      {
        url = new URL("http://" + host + ":" + port + "/simpo/DecisionFile.txt");
      }
      catch( MalformedURLException ex )
      {
        // On a malformed address the stack trace is printed and url stays null.
        ex.printStackTrace();
      }
    }

    try
    {
      // The help and exit pages are built on the resolved host without a port. If one constructor
      // throws, the assignments after it in this block are skipped and those fields stay unset.
      cameraURL = new URL("http://camera.example/java-video.html");
      sairURL = new URL("http://" + host + "/SIMPO/apresentacao/frame_cima.htm");
      helpURL = new URL("http://" + host + "/SIMPO/apresentacao/docs/manuais/manualoperacao.pdf");
    }
    catch( MalformedURLException ex )
    {
      ex.printStackTrace();
    }

    // MessageStore turns the status codes polled below into pane text through getMessage.
    ms = new MessageStore( url );


//Session Application communication
    np = new NetworkProxy( host );
    // The variable inspection window gets the same NetworkProxy instance, so its requests and this
    // window's polling share one proxy.
    viw = new VarInspWindow( np );
    cw = new ConfigWindow();
    sfw = new SelectFileWindow();
    cfw = new ConfirmWindow();
    sw = new SinWindow();
    esw = new EditSinWindow();

    pw = new PopupWindow();
    ikcw = new IKernelConfWindow();

    // Registers the tag named clock with the inspection window before any polling starts.
    viw.InsertTag( "clock" );

    // Seeds the history panes 10 to 14 once at startup. i runs from 1 to 5 and label tracks 9 + i;
    // for example, i = 3 sends FAILURES 03 and fills pane 12. The zero in the prefix is literal,
    // so this scheme covers unit numbers 1 to 9 only.
    int label = 10;
    for( int i=1;i<6;i++ )
    {
      String s = np.ReceiveMessage( "FAILURES 0"+i ); // Inicial Failure Message
      jEditorPanes[label].setText( s );
      label++;
    }

    // Shared delay in milliseconds for all five javax.swing.Timer instances. Their ticks run on
    // the event dispatch thread, so each tick's requests finish before Swing handles other events.
    int delay = Conf.StatusSweepTimer;

    // Polls unit 1: gui11 feeds pane 0 (upper), gui12 feeds pane 1 (lower), and gui14 carries the
    // #-separated list of overlay descriptions. The other four listeners repeat this with unit
    // digit N, panes 2(N-1) and 2(N-1)+1, history pane 9+N, imageLabelsGuiN and flag pisN; for
    // example, unit 3 uses panes 4, 5 and 12.
    ActionListener taskPerformer1 = new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {

        String s11 = np.ReceiveMessage( "gui gui11" );
        String s12 = np.ReceiveMessage( "gui gui12" );
        String s14 = np.ReceiveMessage( "gui gui14" );

        // Only a change since the last tick rewrites the pane, so a steady status is not
        // re-rendered on every sweep. The first tick compares against the empty initial value. Any
        // change also refreshes history pane 10, which happens twice in one tick when both strings
        // changed.
        if( !s12.equals( test12 ) )
        {
          jEditorPanes[1].setText( ms.getMessage( s12 ) );
          String s = np.ReceiveMessage( "FAILURES 01" );
          jEditorPanes[10].setText( s );
          // Putting the caret at 0 scrolls the history pane back to its top after the new text is
          // set.
          jEditorPanes[10].setCaretPosition(0);
        }
        if( !s11.equals( test11 ) )
        {
          jEditorPanes[0].setText( ms.getMessage( s11 ) );
          String s = np.ReceiveMessage( "FAILURES 01" );
          jEditorPanes[10].setText( s );
          jEditorPanes[10].setCaretPosition(0);
        }

        // Overlays are rebuilt only when the list changed, but the blinking below runs on every
        // tick while the list is non-empty.
        if( !s14.equals("") )
        {
          if( !s14.equals(test14) )
          {
            selectImages( 1, s14 );
          }
        }

        //Bacause we are using "#" to separator images description we cannot sent empty string in this case.
        if( !s14.equals("") )
        {
          // Each call flips the panel between the colour from the proxy and the frame background,
          // so one blink cycle lasts two ticks.
          pisca( 1, np.getColor( s14 ) );
        }
        else
        {
          // Clearing pis1 means the first pisca call after a new alarm restores the background and
          // the next call shows the colour. The loop uses the icon list only for counting, so all
          // 16 labels get hidden.
          pis1 = false;
          jPanels[0].setBackground( jPanelGeral.getBackground() );
          jLabels[0].setIcon( baugh_verde );

          int i = 0;
          for( ImageIcon ii: ListofImages )
          {
            imageLabelsGui1[i].setVisible( false );
            i++;
          }

        }

        // Saved last so the next tick compares against this tick's values.
        test12 = s12;
        test11 = s11;
        test14 = s14;
      }
    };
    timers.add( new Timer( delay, taskPerformer1 ) );

    // Same scheme as unit 1, for unit 2: gui21 goes to pane 2, gui22 to pane 3, and history is
    // pane 11.
    ActionListener taskPerformer2 = new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {

        String s21 = np.ReceiveMessage( "gui gui21" );
        String s22 = np.ReceiveMessage( "gui gui22" );
        String s24 = np.ReceiveMessage( "gui gui24" );

        if( !s22.equals( test22 ) )
        {
          jEditorPanes[3].setText(ms.getMessage( s22 ) );
          String s = np.ReceiveMessage( "FAILURES 02" );
          jEditorPanes[11].setText( s );
          jEditorPanes[11].setCaretPosition(0);
        }
        if( !s21.equals( test21 ) )
        {
          jEditorPanes[2].setText( ms.getMessage( s21 ) );
          String s = np.ReceiveMessage( "FAILURES 02" );
          jEditorPanes[11].setText( s );
          jEditorPanes[11].setCaretPosition(0);
        }

        if( !s24.equals("") )
        {
          if( !s24.equals(test24) )
          {
            selectImages( 2, s24 );
          }
        }

        //Bacause we are using "#" to separator images description we cannot sent empty string in this case.
        if( !s24.equals("") )
        {
          pisca(2, np.getColor( s24 ) );
        }
        else
        {
          pis2 = false;
          jPanels[1].setBackground( jPanelGeral.getBackground() );
          jLabels[1].setIcon( baugh_verde );

          int i = 0;
          for( ImageIcon ii: ListofImages )
          {
            imageLabelsGui2[i].setVisible( false );
            i++;
          }
        }

        test22 = s22;
        test21 = s21;
        test24 = s24;
      }
    };
    // Each unit gets its own timer but all use the same delay, so the five sweeps run
    // independently of one another.
    timers.add( new Timer( delay, taskPerformer2 ) );

    // Same scheme for unit 3: gui31 goes to pane 4, gui32 to pane 5, and history is pane 12.
    ActionListener taskPerformer3 = new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {

        String s31 = np.ReceiveMessage( "gui gui31" );
        String s32 = np.ReceiveMessage( "gui gui32" );
        String s34 = np.ReceiveMessage( "gui gui34" );

        if( !s32.equals( test32 ) )
        {
          jEditorPanes[5].setText( ms.getMessage( s32 ) );
          String s = np.ReceiveMessage( "FAILURES 03" );
          jEditorPanes[12].setText( s );
          jEditorPanes[12].setCaretPosition(0);
        }
        if( !s31.equals( test31 ) )
        {
          jEditorPanes[4].setText( ms.getMessage( s31 ) );
          String s = np.ReceiveMessage( "FAILURES 03" );
          jEditorPanes[12].setText( s );
          jEditorPanes[12].setCaretPosition(0);
        }
        if( !s34.equals("") )
        {
          if( !s34.equals( test34 ) )
          {
            selectImages( 3, s34 );
          }
        }

        if( !s34.equals("") )
        {
          pisca( 3, np.getColor( s34 ) );
        }
        else
        {
          pis3 = false;
          jPanels[2].setBackground(jPanelGeral.getBackground());
          jLabels[2].setIcon( baugh_verde );

          int i = 0;
          for( ImageIcon ii : ListofImages )
          {
            imageLabelsGui3[i].setVisible( false );
            i++;
          }
        }
        test32 = s32;
        test31 = s31;
        test34 = s34;
      }
    };
    timers.add( new Timer( delay, taskPerformer3 ) );

    // Same scheme for unit 4: gui41 goes to pane 6, gui42 to pane 7, and history is pane 13.
    ActionListener taskPerformer4 = new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {

        String s41 = np.ReceiveMessage( "gui gui41" );
        String s42 = np.ReceiveMessage( "gui gui42" );
        String s44 = np.ReceiveMessage( "gui gui44" );



        if( !s42.equals(test42) )
        {
          jEditorPanes[7].setText( ms.getMessage(s42) );
          String s = np.ReceiveMessage("FAILURES 04");
          jEditorPanes[13].setText(s);
          jEditorPanes[13].setCaretPosition(0);
        }
        if( !s41.equals(test41))
        {
          jEditorPanes[6].setText( ms.getMessage(s41) );
          String s = np.ReceiveMessage("FAILURES 04");
          jEditorPanes[13].setText(s);
          jEditorPanes[13].setCaretPosition(0);
        }

        if( !s44.equals("") )
        {
          if( !s44.equals(test44) )
          {
            selectImages( 4, s44 );
          }
        }

        //Bacause we are using "#" to separator images description we cannot sent empty string in this case.
        if( !s44.equals("") )
        {
          pisca( 4, np.getColor( s44 ) );
        }
        else
        {
          pis4 = false;
          jPanels[3].setBackground(jPanelGeral.getBackground());
          jLabels[3].setIcon( baugh_verde );

          int i = 0;
          for( ImageIcon ii : ListofImages )
          {
            imageLabelsGui4[i].setVisible( false );
            i++;
          }
        }

        test42 = s42;
        test41 = s41;
        test44 = s44;
      }
    };
    timers.add( new Timer( delay, taskPerformer4 ) );

    // Same scheme for unit 5: gui51 goes to pane 8, gui52 to pane 9, and history is pane 14.
    ActionListener taskPerformer5 = new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        String s51 = np.ReceiveMessage( "gui gui51" );
        String s52 = np.ReceiveMessage( "gui gui52" );
        String s54 = np.ReceiveMessage( "gui gui54" );


        if( !s52.equals(test52) )
        {
          jEditorPanes[9].setText( ms.getMessage(s52) );
          String s = np.ReceiveMessage( "FAILURES 05" );
          jEditorPanes[14].setText(s);
          jEditorPanes[14].setCaretPosition(0);
        }
        if( !s51.equals( test51 ) )
        {
          jEditorPanes[8].setText( ms.getMessage(s51) );
          String s = np.ReceiveMessage( "FAILURES 05" );
          jEditorPanes[14].setText(s);
          jEditorPanes[14].setCaretPosition(0);
        }

        if( !s54.equals("") )
        {
          if( !s54.equals(test54) )
          {
           selectImages( 5, s54 );
          }
        }

        //Bacause we are using "#" to separator images description we cannot sent empty string in this case.
        if( !s54.equals("") )
        {
          pisca(5, np.getColor( s54 ) );
        }
        else
        {
          pis5 = false;
          jPanels[4].setBackground( jPanelGeral.getBackground() );
          jLabels[4].setIcon( baugh_verde );

          int i = 0;
          for( ImageIcon ii : ListofImages )
          {
            imageLabelsGui5[i].setVisible( false );
            i++;
          }
        }
        test52 = s52;
        test51 = s51;
        test54 = s54;
      }
    };
    timers.add( new Timer( delay, taskPerformer5 ) );
    // Timers start only after all five listeners exist. This list is also what close walks to stop
    // them.
    for( Timer t : timers ) t.start();
  }


  /**
   * Resolves path with Class.getResource, so a path without a leading slash is looked up beside
   * this class in the DraviLin package on the classpath. Returns null and prints the path to
   * stderr when the resource is absent. The description is the text selectImages matches tokens
   * against.
   */
  protected static ImageIcon createImageIcon( String path, String description )
  {
    java.net.URL imgURL = CMAppWindow_old.class.getResource(path);
    if( imgURL != null )
    {
      return new ImageIcon( imgURL, description );
    }
    else
    {
      System.err.println("Couldn't find file: " + path );
      return null;
    }
  }

  /**
   * Toggles one unit panel's background using that unit's phase flag. When the flag is true the
   * panel takes c and the flag clears; otherwise the panel takes the jPanelGeral background and
   * the flag sets. Units 1 to 5 map to jPanels[0] to jPanels[4], any other unit changes nothing,
   * and the whole frame is repainted after each toggle.
   */
  void pisca( int unit, Color c )
  {
    switch( unit )
    {
      case 1:
        if( pis1 )
        {
          jPanels[0].setBackground( c );
          pis1 = false;
        }
        else
        {
          jPanels[0].setBackground( jPanelGeral.getBackground() );
          pis1 = true;
        }
      repaint();
      break;
      case 2:
        if( pis2 )
        {
          jPanels[1].setBackground( c );
          pis2 = false;
        }
        else
        {
          jPanels[1].setBackground( jPanelGeral.getBackground() );
          pis2 = true;
        }
        repaint();
        break;
      case 3:
        if( pis3 )
        {
          jPanels[2].setBackground( c );
          pis3 = false;
        }
        else
        {
          jPanels[2].setBackground( jPanelGeral.getBackground() );
          pis3 = true;
        }
        repaint();
        break;
      case 4:
        if( pis4 )
        {
          jPanels[3].setBackground( c );
          pis4 = false;
        }
        else
        {
          jPanels[3].setBackground( jPanelGeral.getBackground() );
          pis4 = true;
        }
        repaint();
        break;
      case 5:
        if( pis5 )
        {
          jPanels[4].setBackground( c );
          pis5 = false;
        }
        else
        {
          jPanels[4].setBackground( jPanelGeral.getBackground() );
          pis5 = true;
        }
        repaint();
        break;
      default :
    }
  }

  /**
   * Rebuilds the overlays for one unit. It first hides all 16 labels, then splits s on '#' and
   * shows every label whose icon description equals a token; for example, mgg-vermelho#sdt-amarelo
   * shows labels 0 and 9. StringTokenizer skips empty tokens, so a doubled or trailing '#' adds
   * nothing, and a token that matches no description is ignored. A unit outside 1 to 5 leaves all
   * labels as they were.
   */
  void selectImages( int unit, String s )
  {
    StringTokenizer st;

    switch( unit )
    {
      case 1:
        int i1 = 0;
        for( ImageIcon ii: ListofImages )
        {
          imageLabelsGui1[i1].setVisible( false );
          i1++;
        }
        st = new StringTokenizer( s, "#" );

        while( st.hasMoreTokens() )
        {
          String t = st.nextToken();
          // The index restarts for each token because label k and icon k share a position.
          i1 = 0;
          for( ImageIcon ii: ListofImages )
          {
            if( t.equals( ii.getDescription() ))
            {
              imageLabelsGui1[i1].setVisible( true );
            }
            i1++;
          }
        }
        repaint();
        break;

      case 2:
        int i2 = 0;
        for( ImageIcon ii: ListofImages )
        {
          imageLabelsGui2[i2].setVisible( false );
          i2++;
        }
        st = new StringTokenizer( s, "#" );

        while( st.hasMoreTokens() )
        {
          String t = st.nextToken();
          i2 = 0;
          for( ImageIcon ii: ListofImages )
          {
            if( t.equals( ii.getDescription() ))
            {
              imageLabelsGui2[i2].setVisible( true );
            }
            i2++;
          }
        }
        repaint();
        break;

      case 3:
        int i3 = 0;
        for( ImageIcon ii: ListofImages )
        {
          imageLabelsGui3[i3].setVisible( false );
          i3++;
        }
        st = new StringTokenizer( s, "#" );

        while( st.hasMoreTokens() )
        {
          String t = st.nextToken();
          i3 = 0;
          for( ImageIcon ii: ListofImages )
          {
            if( t.equals( ii.getDescription() ))
            {
              imageLabelsGui3[i3].setVisible( true );
            }
            i3++;
          }
        }
        repaint();
        break;

    case 4:
        int i4 = 0;
        for( ImageIcon ii: ListofImages )
        {
          imageLabelsGui4[i4].setVisible( false );
          i4++;
        }

        st = new StringTokenizer( s, "#" );

        while( st.hasMoreTokens() )
        {
          String t = st.nextToken();
          i4 = 0;
          for( ImageIcon ii: ListofImages )
          {
            if( t.equals( ii.getDescription() ))
            {
              imageLabelsGui4[i4].setVisible( true );
            }
            i4++;
          }
        }
      repaint();
      break;

    case 5:
        int i5 = 0;
        for( ImageIcon ii: ListofImages )
        {
          imageLabelsGui5[i5].setVisible( false );
          i5++;
        }
        st = new StringTokenizer( s, "#" );

        while( st.hasMoreTokens() )
        {
          String t = st.nextToken();
          i5 = 0;
          for( ImageIcon ii: ListofImages )
          {
            if( t.equals( ii.getDescription() ))
            {
              imageLabelsGui5[i5].setVisible( true );
            }
            i5++;
          }
        }
      repaint();
      break;
    default :
    }
  }

  /**
   * Creates and places every component with absolute coordinates. All panels use null layouts, so
   * each child needs an explicit size and location or it is not shown. It builds five unit panels
   * side by side, a north toolbar with the logo, a south history strip and the menu bar, then
   * sizes the frame and shows it.
   */
  private void initComponents()
  {
    MainMenuBar = new JMenuBar();
    arquivo = new JMenu();
    sin = new JMenu();
    ikernel = new JMenu();
    inspecao = new JMenu();
    ajuda = new JMenu();
    exit = new JMenuItem();
    shutdown = new JMenuItem();
    item = new JMenuItem();
    sobre = new JMenuItem();
    content = new JMenuItem();
    jButton1 = new JButton();
    jButton4 = new JButton();
    jButton6 = new JButton();
    jButton8 = new JButton();

    // Five unit panels with their base labels, 16 overlay labels per unit to match the icon list,
    // and 15 editor panes: two per unit (0 to 9) plus five history panes (10 to 14).
    jLabels = new JLabel[5];

    jLabelLogo = new JLabel();

    imageLabelsGui1 = new JLabel[16];
    imageLabelsGui2 = new JLabel[16];
    imageLabelsGui3 = new JLabel[16];
    imageLabelsGui4 = new JLabel[16];
    imageLabelsGui5 = new JLabel[16];

    jEditorPanes = new JEditorPane[15];
    jPanels = new JPanel[5];

    jPanelNorth = new JPanel();
    jPanelSouth = new JPanel();
    jPanelGeral = new JPanel();

    // jPanelGeral holds everything and is wrapped in a scroll pane. With a null layout, its
    // preferred size, set further down, is what gives the scroll pane its extent.
    jScrollPaneGeral = new JScrollPane(jPanelGeral);
    jScrollPanes = new JScrollPane[15];

//  Dispose the frame when it is closed.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

//Get Screen Size
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    jPanelNorth.setLayout(null);
    jPanelSouth.setLayout(null);
    jPanelGeral.setLayout(null);

    // Panels are 244 wide at x = 5 + i*244, so they touch edge to edge: unit 3 (i = 2) starts at
    // 493 and unit 5 ends at 1225. They start at y = 105 and are 660 high, so they end at 765,
    // where the south strip begins.
    for( int i=0; i<5; i++ )
    {
      jPanels[i] = new JPanel();
      jPanels[i].setLayout(null);
      jPanels[i].setSize(244,660);
      jPanels[i].setLocation(5+(i*244),105);

      jLabels[i] = new JLabel();
      jLabels[i].setSize(224, 265);
      jLabels[i].setLocation(10,20);
      // Base image shown under the overlays. The timers reset it to this icon whenever a unit's
      // overlay list is empty.
      jLabels[i].setIcon( baugh_verde );
    }
    jPanels[0].setBorder( BorderFactory.createTitledBorder("Unidade Geradora Hidráulica 1"));
    jPanels[1].setBorder( BorderFactory.createTitledBorder("Unidade Geradora Hidráulica 2"));
    jPanels[2].setBorder( BorderFactory.createTitledBorder("Unidade Geradora Hidráulica 3"));
    jPanels[3].setBorder( BorderFactory.createTitledBorder("Unidade Geradora Hidráulica 4"));
    jPanels[4].setBorder( BorderFactory.createTitledBorder("Unidade Geradora Hidráulica 5"));

    jPanelSouth.setBorder( BorderFactory.createTitledBorder("Histórico"));

    // The HTML content type lets the panes render links, and the listener added here forwards them
    // to hyperlinkClicked.
    for( int i=0; i<15; i++ )
    {
      jEditorPanes[i] = new JEditorPane();
      jEditorPanes[i].setEditable( false );
      jEditorPanes[i].setContentType("text/html");
      jEditorPanes[i].setSize(400, 400);

      jScrollPanes[i] = new JScrollPane( jEditorPanes[i] );
      jScrollPanes[i].setSize(224, 180);

      jEditorPanes[i].setCaretPosition(0);
      jEditorPanes[i].addHyperlinkListener(
        new javax.swing.event.HyperlinkListener()
      {
        public void hyperlinkUpdate( javax.swing.event.HyperlinkEvent evt )
        {
          hyperlinkClicked( evt );
        }
      });
    }

 // Initialize labels without icons
    for( int i=0; i<16; i++ )
    {
      imageLabelsGui1[i] = new JLabel();
    }

    for( int i=0; i<16; i++ )
    {
      imageLabelsGui2[i] = new JLabel();
    }

    for( int i=0; i<16; i++ )
    {
      imageLabelsGui3[i] = new JLabel();
    }

    for( int i=0; i<16; i++ )
    {
      imageLabelsGui4[i] = new JLabel();
    }

    for( int i=0; i<16; i++ )
    {
      imageLabelsGui5[i] = new JLabel();
    }

//Sets JLabels Size
    imageLabelsGui1[0].setSize(49,24);
    // Each red/yellow pair (indices 2m and 2m+1) gets the same size here and the same location
    // below. The two variants of an element therefore occupy one spot, and selectImages decides
    // which is visible. All five arrays get identical geometry.
    imageLabelsGui1[1].setSize(49,24);
    imageLabelsGui1[2].setSize(223,28);
    imageLabelsGui1[3].setSize(223,28);
    imageLabelsGui1[4].setSize(223,35);
    imageLabelsGui1[5].setSize(223,35);
    imageLabelsGui1[6].setSize(98,32);
    imageLabelsGui1[7].setSize(98,32);
    imageLabelsGui1[8].setSize(123,45);
    imageLabelsGui1[9].setSize(123,45);
    imageLabelsGui1[10].setSize(223,6);  imageLabelsGui1[11].setSize(223,6);
    imageLabelsGui1[12].setSize(223,8);  imageLabelsGui1[13].setSize(223,8);
    imageLabelsGui1[14].setSize(223,63); imageLabelsGui1[15].setSize(223,63);

    imageLabelsGui2[0].setSize(49,24);
    imageLabelsGui2[1].setSize(49,24);
    imageLabelsGui2[2].setSize(223,28);
    imageLabelsGui2[3].setSize(223,28);
    imageLabelsGui2[4].setSize(223,35);
    imageLabelsGui2[5].setSize(223,35);
    imageLabelsGui2[6].setSize(98,32);
    imageLabelsGui2[7].setSize(98,32);
    imageLabelsGui2[8].setSize(123,45);
    imageLabelsGui2[9].setSize(123,45);
    imageLabelsGui2[10].setSize(223,6);  imageLabelsGui2[11].setSize(223,6);
    imageLabelsGui2[12].setSize(223,8);  imageLabelsGui2[13].setSize(223,8);
    imageLabelsGui2[14].setSize(223,63); imageLabelsGui2[15].setSize(223,63);

    imageLabelsGui3[0].setSize(49,24);
    imageLabelsGui3[1].setSize(49,24);
    imageLabelsGui3[2].setSize(223,28);
    imageLabelsGui3[3].setSize(223,28);
    imageLabelsGui3[4].setSize(223,35);
    imageLabelsGui3[5].setSize(223,35);
    imageLabelsGui3[6].setSize(98,32);
    imageLabelsGui3[7].setSize(98,32);
    imageLabelsGui3[8].setSize(123,45);
    imageLabelsGui3[9].setSize(123,45);
    imageLabelsGui3[10].setSize(223,6);  imageLabelsGui3[11].setSize(223,6);
    imageLabelsGui3[12].setSize(223,8);  imageLabelsGui3[13].setSize(223,8);
    imageLabelsGui3[14].setSize(223,63); imageLabelsGui3[15].setSize(223,63);

    imageLabelsGui4[0].setSize(49,24);
    imageLabelsGui4[1].setSize(49,24);
    imageLabelsGui4[2].setSize(223,28);
    imageLabelsGui4[3].setSize(223,28);
    imageLabelsGui4[4].setSize(223,35);
    imageLabelsGui4[5].setSize(223,35);
    imageLabelsGui4[6].setSize(98,32);
    imageLabelsGui4[7].setSize(98,32);
    imageLabelsGui4[8].setSize(123,45);
    imageLabelsGui4[9].setSize(123,45);
    imageLabelsGui4[10].setSize(223,6);  imageLabelsGui4[11].setSize(223,6);
    imageLabelsGui4[12].setSize(223,8);  imageLabelsGui4[13].setSize(223,8);
    imageLabelsGui4[14].setSize(223,63); imageLabelsGui4[15].setSize(223,63);

    imageLabelsGui5[0].setSize(49,24);
    imageLabelsGui5[1].setSize(49,24);
    imageLabelsGui5[2].setSize(223,28);
    imageLabelsGui5[3].setSize(223,28);
    imageLabelsGui5[4].setSize(223,35);
    imageLabelsGui5[5].setSize(223,35);
    imageLabelsGui5[6].setSize(98,32);
    imageLabelsGui5[7].setSize(98,32);
    imageLabelsGui5[8].setSize(123,45);
    imageLabelsGui5[9].setSize(123,45);
    imageLabelsGui5[10].setSize(223,6);  imageLabelsGui5[11].setSize(223,6);
    imageLabelsGui5[12].setSize(223,8);  imageLabelsGui5[13].setSize(223,8);
    imageLabelsGui5[14].setSize(223,63); imageLabelsGui5[15].setSize(223,63);

//Sets JLabels location
    imageLabelsGui1[0].setLocation(84,70);
    imageLabelsGui1[1].setLocation(84,70);
    imageLabelsGui1[2].setLocation(10,94);
    imageLabelsGui1[3].setLocation(10,94);
    imageLabelsGui1[4].setLocation(10,122);
    imageLabelsGui1[5].setLocation(10,122);
    imageLabelsGui1[6].setLocation(10,173);
    imageLabelsGui1[7].setLocation(10,173);
    imageLabelsGui1[8].setLocation(110,160);
    imageLabelsGui1[9].setLocation(110,160);
    imageLabelsGui1[10].setLocation(10,205);
    imageLabelsGui1[11].setLocation(10,205);
    imageLabelsGui1[12].setLocation(10,211);
    imageLabelsGui1[13].setLocation(10,211);
    imageLabelsGui1[14].setLocation(10,219);
    imageLabelsGui1[15].setLocation(10,219);

    imageLabelsGui2[0].setLocation(84,70);
    imageLabelsGui2[1].setLocation(84,70);
    imageLabelsGui2[2].setLocation(10,94);
    imageLabelsGui2[3].setLocation(10,94);
    imageLabelsGui2[4].setLocation(10,122);
    imageLabelsGui2[5].setLocation(10,122);
    imageLabelsGui2[6].setLocation(10,173);
    imageLabelsGui2[7].setLocation(10,173);
    imageLabelsGui2[8].setLocation(110,160);
    imageLabelsGui2[9].setLocation(110,160);
    imageLabelsGui2[10].setLocation(10,205);
    imageLabelsGui2[11].setLocation(10,205);
    imageLabelsGui2[12].setLocation(10,211);
    imageLabelsGui2[13].setLocation(10,211);
    imageLabelsGui2[14].setLocation(10,219);
    imageLabelsGui2[15].setLocation(10,219);

    imageLabelsGui3[0].setLocation(84,70);
    imageLabelsGui3[1].setLocation(84,70);
    imageLabelsGui3[2].setLocation(10,94);
    imageLabelsGui3[3].setLocation(10,94);
    imageLabelsGui3[4].setLocation(10,122);
    imageLabelsGui3[5].setLocation(10,122);
    imageLabelsGui3[6].setLocation(10,173);
    imageLabelsGui3[7].setLocation(10,173);
    imageLabelsGui3[8].setLocation(110,160);
    imageLabelsGui3[9].setLocation(110,160);
    imageLabelsGui3[10].setLocation(10,205);
    imageLabelsGui3[11].setLocation(10,205);
    imageLabelsGui3[12].setLocation(10,211);
    imageLabelsGui3[13].setLocation(10,211);
    imageLabelsGui3[14].setLocation(10,219);
    imageLabelsGui3[15].setLocation(10,219);

    imageLabelsGui4[0].setLocation(84,70);
    imageLabelsGui4[1].setLocation(84,70);
    imageLabelsGui4[2].setLocation(10,94);
    imageLabelsGui4[3].setLocation(10,94);
    imageLabelsGui4[4].setLocation(10,122);
    imageLabelsGui4[5].setLocation(10,122);
    imageLabelsGui4[6].setLocation(10,173);
    imageLabelsGui4[7].setLocation(10,173);
    imageLabelsGui4[8].setLocation(110,160);
    imageLabelsGui4[9].setLocation(110,160);
    imageLabelsGui4[10].setLocation(10,205);
    imageLabelsGui4[11].setLocation(10,205);
    imageLabelsGui4[12].setLocation(10,211);
    imageLabelsGui4[13].setLocation(10,211);
    imageLabelsGui4[14].setLocation(10,219);
    imageLabelsGui4[15].setLocation(10,219);

    imageLabelsGui5[0].setLocation(84,70);
    imageLabelsGui5[1].setLocation(84,70);
    imageLabelsGui5[2].setLocation(10,94);
    imageLabelsGui5[3].setLocation(10,94);
    imageLabelsGui5[4].setLocation(10,122);
    imageLabelsGui5[5].setLocation(10,122);
    imageLabelsGui5[6].setLocation(10,173);
    imageLabelsGui5[7].setLocation(10,173);
    imageLabelsGui5[8].setLocation(110,160);
    imageLabelsGui5[9].setLocation(110,160);
    imageLabelsGui5[10].setLocation(10,205);
    imageLabelsGui5[11].setLocation(10,205);
    imageLabelsGui5[12].setLocation(10,211);
    imageLabelsGui5[13].setLocation(10,211);
    imageLabelsGui5[14].setLocation(10,219);
    imageLabelsGui5[15].setLocation(10,219);

//Set images for each JLabel
    int l = 0;
    // Icon k goes to label k in all five arrays, so a list longer than 16 would overrun the
    // arrays. The five labels at each index share the same ImageIcon instance.
    for( ImageIcon ii: ListofImages )
    {
      imageLabelsGui1[l].setIcon( ii );
      imageLabelsGui2[l].setIcon( ii );
      imageLabelsGui3[l].setIcon( ii );
      imageLabelsGui4[l].setIcon( ii );
      imageLabelsGui5[l].setIcon( ii );
      l++;
    }

//  Adds JLabels to JPanels 1 to 5
    for( int i=0; i<16; i++ )
    {
      // Overlays start hidden until the first non-empty status list arrives. They are added before
      // jLabels[0] so they sit above the base image, because Swing paints children with a lower
      // index on top.
      jPanels[0].add( imageLabelsGui1[i] );
      imageLabelsGui1[i].setVisible( false );
    }

    for( int i=0; i<16; i++ )
    {
      jPanels[1].add( imageLabelsGui2[i] );
      imageLabelsGui2[i].setVisible( false );
    }

    for( int i=0; i<16; i++ )
    {
      jPanels[2].add( imageLabelsGui3[i] );
      imageLabelsGui3[i].setVisible( false );
    }

    for( int i=0; i<16; i++ )
    {
      jPanels[3].add( imageLabelsGui4[i] );
      imageLabelsGui4[i].setVisible( false );
    }

    for( int i=0; i<16; i++ )
    {
      jPanels[4].add( imageLabelsGui5[i] );
      imageLabelsGui5[i].setVisible( false );
    }


    // For each unit, upper pane 2i goes at y 285 and lower pane 2i+1 at y 470; with a height of
    // 180, both stay inside the 660-high panel. For example, unit 2 (i = 1) gets panes 2 and 3,
    // the same panes its timer writes.
    for( int i=0; i<5; i++ )
    {
      jScrollPanes[i*2].setLocation(10,285);
      jScrollPanes[(i*2)+1].setLocation(10,470);
      jPanels[i].add(jLabels[i]);
      jPanels[i].add(jScrollPanes[i*2]);
      jPanels[i].add(jScrollPanes[(i*2)+1]);
    }

    jPanelSouth.setSize(1220,210);
    jPanelSouth.setLocation(5,765);

    // History panes 10 to 14 line up under the five unit columns, with j counting 0 to 4; for
    // example, pane 12 sits at x = 10 + 2*244 = 498.
    for( int i=10, j=0; i<15; i++ )
    {
      jScrollPanes[i].setLocation(10+(j*244),20);
      jPanelSouth.add(jScrollPanes[i]);
      j++;
    }


    // Buttons sit left to right at x 0, 35, 70 and 105: logoff, inspection, shutdown, help.
    jButton1.setSize(30, 30);
    jButton1.setLocation(0,0);
    jButton1.setIcon(logoffIcon);
    jButton1.setToolTipText("Sair");
    jButton1.addMouseListener(
      new java.awt.event.MouseAdapter()
    {
      public void mouseClicked( MouseEvent evt )
      {
        jButton1MouseClicked( evt );
      }
    });

    jButton8.setLocation(35,0);
    jButton4.setLocation(70,0);
    jButton4.setSize(30, 30);
    jButton6.setLocation(105,0);

    jButton4.setIcon(shutdownIcon);
    jButton4.setToolTipText("Shutdown");
    jButton4.addMouseListener(
      new java.awt.event.MouseAdapter()
    {
      public void mouseClicked( MouseEvent evt )
      {
        jButton4MouseClicked( evt );
      }
    });

    // The inspection button's click goes to jButton5MouseClicked, which opens the variable
    // inspection window.
    jButton8.addMouseListener(
      new java.awt.event.MouseAdapter()
    {
      public void mouseClicked( MouseEvent evt )
      {
        jButton5MouseClicked( evt );
      }
    });
    jButton6.setSize(30, 30);

    jButton6.setIcon(helpIcon);
    jButton6.setToolTipText("Ajuda");
    jButton6.addMouseListener(
      new java.awt.event.MouseAdapter()
    {
      public void mouseClicked( MouseEvent evt )
      {
        jButton6MouseClicked( evt );
      }
    });
    jButton8.setSize(30, 30);

    jButton8.setIcon(chartIcon);
    jButton8.setToolTipText("Inspeção de variáveis");

 // Logo
    jLabelLogo.setSize(315,100);
    // Right-aligned, since 905 + 315 = 1220, the width of the north panel.
    jLabelLogo.setLocation(905,0);
    jLabelLogo.setIcon(logoIcon);
//  Init navigation JPanel
    jPanelNorth.setSize(1220,100);
    jPanelNorth.setLocation(5,5);

    jPanelNorth.add(jLabelLogo);

    jPanelNorth.add(jButton1);

    jPanelNorth.add(jButton4);
    jPanelNorth.add(jButton6);
    jPanelNorth.add(jButton8);

    // Covers the content: the widest child ends at x 1225 and the south strip ends at 765 + 210 =
    // 975.
    jPanelGeral.setPreferredSize(new Dimension(1260,1000));
    jPanelGeral.add(jPanelNorth);

    for( int i=0; i<5; i++ )
    {
      jPanelGeral.add(jPanels[i]);
    }

    jPanelGeral.add(jPanelSouth);

    arquivo.setText("Arquivo");

    exit.setText("Sair");
    exit.addActionListener(
      new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        exitActionPerformed( evt );
      }
    });

    arquivo.add( exit );
    MainMenuBar.add( arquivo );

    ikernel.setText("iKernel");
    shutdown.setText("Desligar servidor");
    shutdown.addActionListener(
      new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        KernelShutdown( evt );
      }
    });
    ikernel.add( shutdown );
    // These inline items are reachable only through their listeners. Restart asks for the
    // password, stop sends its command at once, save shows the server's reply, and restore opens
    // ConfigChooser.
    ikernel.add( new JMenuItem("Reiniciar servidor") ).addActionListener( this::restartActionPerformed );
    ikernel.add( new JMenuItem("Parar aplicação") ).addActionListener( this::stopIAppActionPerformed );
    ikernel.add( new JMenuItem("Salvar configuração") ).addActionListener( this::configActionPerformed );
    ikernel.add( new JMenuItem("Restaurar configuração") ).addActionListener( evt -> changeConfig() );
    MainMenuBar.add( ikernel );

    inspecao.setText("Inspeção");
    item.setText("Item");
    item.addActionListener(
      new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        InspView( evt );
      }
    });
    inspecao.add( item );
    MainMenuBar.add( inspecao );

    ajuda.setText("Ajuda");
    sobre.setText("Sobre");
    sobre.addActionListener(
      new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        sobreActionPerformed( evt );
      }
    });
    content.setText("Conteúdo");
    content.addActionListener(
      new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        contentActionPerformed( evt );
      }
    });
    ajuda.add( sobre );
    ajuda.add( content );
    MainMenuBar.add( ajuda );

// End of JMenuBar

    setJMenuBar( MainMenuBar );
    // container is the content pane captured by a field initializer, which ran before the
    // constructor body, so it is ready here.
    container.add( jScrollPaneGeral );
    Dimension panelSize = jPanelGeral.getPreferredSize();
    // Fits the frame to the screen when the 1260 by 1000 content is larger in either direction, so
    // jScrollPaneGeral scrolls; for example, on a 1024 by 768 screen the frame becomes 1024 by
    // 768. The frame size includes borders and the menu bar, so content just under the screen size
    // may still scroll slightly.
    if( (panelSize.height > screenSize.height) || (panelSize.width > screenSize.width) )
    {
      setSize( screenSize );
    }
    else
    {
      setSize( panelSize );
    }
    // The frame becomes visible here, inside the constructor, before the proxy and timers exist.
    setVisible(true);

  }

  private void jButton8MouseClicked( MouseEvent evt )    {
    JOptionPane.showInputDialog( "Ditige o nome da tag:" );
  }

  private void jButton7MouseClicked( MouseEvent evt )    {
    // Requires browser, which is set only when running as an applet.
    browser.showDocument( cameraURL, "_blank" );
  }

  private void jButton6MouseClicked( MouseEvent evt )    {
    // Does nothing in a standalone run, where browser is null.
    if( browser != null ) browser.showDocument( helpURL, "_blank" );
  }

  private void jButton5MouseClicked( MouseEvent evt )    {
    viw.setVisible( true );
  }

  /**
   * Two-step shutdown: a yes/no prompt whose default button is Não, then a password dialog. n == 0
   * means Sim was chosen, and closing the dialog returns -1, which counts as no. A wrong or
   * cancelled password ends the handler without any message.
   */
  private void jButton4MouseClicked( MouseEvent evt )    {
    Object[] options =
    {
      "Sim", "Não"
    };
    int n = JOptionPane.showOptionDialog(null,
                                         "\nTem certeza que deseja parar o servidor?\n\n",
                                         "Desligar",
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.QUESTION_MESSAGE,
                                         null,
                                         options, options[1]);
    if( n==0 )
    {
      JPasswordField pass = new JPasswordField();
      int action = JOptionPane.showConfirmDialog(null, pass, "Entre com a senha", JOptionPane.OK_CANCEL_OPTION);
      if( action == JOptionPane.OK_OPTION )
      {
        String pss = new String(pass.getPassword());
        if( pss.equals( Conf.ShutdownPassword ) )
        {
          // The command goes out before the socket is released. close then stops the timers so no
          // tick uses the released socket, and the browser replaces this page with the exit page.
          np.ReceiveMessage( "shutdown" );
          Logger.Log1("Released SIMPO socket ...");
          np.ReleaseSocket();
          viw.close();
          this.close();
          if( browser != null ) browser.showDocument( sairURL, "_self" );
        }
      }
    }
  }

  private void jButton3MouseClicked( MouseEvent evt )    {
  }

  private void jButton2MouseClicked( MouseEvent evt )    {
  }

  /**
   * Leaves after one confirmation and no password: it sends quit, releases the socket, closes both
   * windows and sends the browser to the exit page.
   */
  private void jButton1MouseClicked( MouseEvent evt )    {
    Object[] options =
    {
      "Sim", "Não"
    };
    int n = JOptionPane.showOptionDialog(null,
                                         "\nTem certeza que deseja sair do sinótico?\n\n",
                                         "Sair",
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.QUESTION_MESSAGE,
                                         null,
                                         options, options[1]);
    if( n==0 )
    {
      np.ReceiveMessage( "quit" );
      Logger.Log1("Released SIMPO socket ...");
      np.ReleaseSocket();
      viw.close();
      close();
      if( browser != null ) browser.showDocument( sairURL, "_self" );
    }
  }

  private void hyperlinkClicked( javax.swing.event.HyperlinkEvent evt )
  {
    // Only ACTIVATED events, that is clicks, open the link; hover events are ignored, and
    // standalone runs ignore clicks too.
    if( evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
    {
      if( browser != null ) browser.showDocument( evt.getURL(), "_blank" );
    }
  }

  /**
   * Restart asks only for the password, with no yes/no prompt. The window and socket stay open
   * afterwards.
   */
  private void restartActionPerformed( ActionEvent evt )
  {
    JPasswordField pass = new JPasswordField();
    int action = JOptionPane.showConfirmDialog( null, pass, "Entre com a senha", JOptionPane.OK_CANCEL_OPTION );
    if( action == JOptionPane.OK_OPTION )
    {
      String pss = new String( pass.getPassword() );
      if( pss.equals( Conf.ShutdownPassword ) )
      {
        np.ReceiveMessage("restart");
      }
    }
  }

  private void stopIAppActionPerformed( ActionEvent evt )
  {
    // Sends off at once, without any confirmation.
    np.ReceiveMessage( "off" );
  }

  private void configActionPerformed( ActionEvent evt )
  {
    // The dialog shows whatever text the server returns for SaveConfig.
    JOptionPane.showMessageDialog( null, np.ReceiveMessage( "SaveConfig" ) );
  }

  private void sobreActionPerformed( ActionEvent evt )
  {
    String txt = "SIMPO:\n Sistema Inteligente de Manutenção Preditiva de Balbina\n\n Projeto P&D Aneel/Empresa Cliente/Universidade A/Universidade B:\n"
        + "Modernização da Área de Automação de Processos das Usinas Hidrelétricas de Balbina e Samuel\n\n"
        + " Equipe:\nProf. Autor Um, Dr. Eng., Universidade A\nProf. Autor Dois, Dr. Eng., Universidade B\n"
        + "Eng. Autor Tres, Mestre, Universidade A\nEng. Autor Quatro, Mestre, Universidade A\nBach. Autora Cinco, Mestre, Universidade A\nAutor Seis, Estagiário, Universidade B\n\n"
        + " Contato:\n Prof. Autor Um\ncontato@simpo.example\n\nGerente Empresa Cliente: Eng. Gerente Exemplo";
    JOptionPane jop = new JOptionPane( txt );
    // createDialog returns a modal dialog, so setVisible blocks until the user dismisses it.
    JDialog dialog = jop.createDialog( null, "Sobre SIMPO" );
    dialog.setVisible( true );
  }

  private void contentActionPerformed( ActionEvent evt )    {
    if( browser != null ) browser.showDocument( helpURL, "_blank" );
  }

  /**
   * Menu counterpart of jButton4MouseClicked, with the same confirmation, password check and
   * teardown order.
   */
  private void KernelShutdown( ActionEvent evt )    {
    Object[] options =
    {
      "Sim", "Não"
    };
    int n = JOptionPane.showOptionDialog(null,
                                         "\nTem certeza que deseja parar o servidor?\n\n",
                                         "Desligar",
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.QUESTION_MESSAGE,
                                         null,
                                         options, options[1]);
    if( n==0 )
    {
      JPasswordField pass = new JPasswordField();
      int action = JOptionPane.showConfirmDialog(null, pass, "Entre com a senha", JOptionPane.OK_CANCEL_OPTION);
      if( action == JOptionPane.OK_OPTION )
      {
        String pss = new String(pass.getPassword());
        if( pss.equals( Conf.ShutdownPassword ) )
        {
          np.ReceiveMessage( "shutdown" );
          Logger.Log1("Released SIMPO socket ...");
          np.ReleaseSocket();
          viw.close();
          this.close();
          if( browser != null ) browser.showDocument( sairURL, "_self" );
        }
      }
    }
  }

  private void InspView( ActionEvent evt )
  {
    viw.setVisible( true );
  }

  private void editActionPerformed( ActionEvent evt )
  {
  }

  /**
   * Menu counterpart of jButton1MouseClicked: one confirmation, then quit and the same teardown.
   */
  private void exitActionPerformed( ActionEvent evt )
  {
    Object[] options =
    {
      "Sim", "Não"
    };
    int n = JOptionPane.showOptionDialog(null,
                                         "\nTem certeza que deseja sair do sinótico?\n\n",
                                         "Sair do sinótico",
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.QUESTION_MESSAGE,
                                         null,
                                         options, options[1]);
    if( n==0 )
    {
      np.ReceiveMessage( "quit" );
      Logger.Log1("Released SIMPO socket ...");
      np.ReleaseSocket();
      viw.close();
      close();
      if( browser != null ) browser.showDocument( sairURL, "_self" );
    }
  }

// Auxiliar functions to retrieve data
  public String getDBValue( String key )
  {
    // The key follows one space after the command word; for example, key clock sends getdbvalue
    // clock. The reply string is returned unchanged.
    return np.ReceiveMessage( "getdbvalue " + key );
  }

  private void changeConfig()
  {
    // ReceiveMessages supplies the list of configurations that ConfigChooser shows, and the
    // chooser also receives the proxy.
    new ConfigChooser( np.ReceiveMessages( "getConfigs" ), np );

  }

  public String getOPCValue( String key )
  {
    // Same request shape as getDBValue, with the getopcvalue command word.
    return np.ReceiveMessage( "getopcvalue " + key );
  }

  public String getValue( String key )
  {
    // Same request shape as getDBValue, with the gettagvalue command word.
    return np.ReceiveMessage( "gettagvalue " + key );
  }

// Management Functions

  public void SelectShutdown()
  {
  }

  public void Shutdown()
  {
  }

  public void SelectIKernelShutdown()
  {
  }

  public void Warn( String m )
  {
  }

  public void SelectEditSinotico()
  {
  }

  public void SelectSinMonitoring()
  {
  }

  public void OpenSinWindow()
  {
  }

  public void CloseSinWindow()
  {
  }

  public void SelectVarInsp()
  {
  }

  public void SelectIKernelConf()
  {
  }

  public void DisplayPopup( String message )
  {
  }


//  Methods to close window; the units' polling stops with it.
  public void close()
  {
    // Timers stop first so no tick fires against a disposed frame. The quit and shutdown paths
    // call this after releasing the socket.
    for( Timer t : timers ) t.stop();
    setVisible(false);
    dispose();
  }

  public static void main( String args[] )
  {
    // A null applet takes the constructor's standalone branch. The constructor already shows and
    // centres the window, so these calls only replace the title and re-apply placement.
    CMAppWindow_old app = new CMAppWindow_old( null );
    app.setTitle("SIMPO V1.2 - Ferramenta de Configuração e Monitoramento");
    app.setLocationRelativeTo(null );
    app.setVisible( true );
  }

// Variables declaration - do not modify
  private CMApplet cMApp;
  private AboutWindow aboutw;
  private NetworkProxy np;
  private FromJess fromJess;
  private EditSinWindow esw;
  private SinWindow sw;
  private SinTimer st;

  private VarInspWindow viw;
  private IKernelConfWindow ikcw;
  private PopupWindow pw;
  private ConfigWindow cw;
  private ConfirmWindow cfw;
  private SelectFileWindow sfw;
  static String version = "4.0";

  /**
   * Exit page, opened in the current browser frame after quit or shutdown.
   */
  public URL sairURL;

  private URL helpURL;

  /**
   * Previous tick's status strings, with the first digit naming the unit and the second the
   * request suffix. They start empty, so the first non-empty reply counts as a change.
   */
  String test11=""; String test12=""; String test13=""; String test14="";
  String test21=""; String test22=""; String test23=""; String test24="";
  String test31=""; String test32=""; String test33=""; String test34="";
  String test41=""; String test42=""; String test43=""; String test44="";
  String test51=""; String test52=""; String test53=""; String test54="";

  /**
   * Blink phase per unit: true means the next pisca call shows the alarm colour.
   */
  boolean pis1 = true;
  boolean pis2 = true;
  boolean pis3 = true;
  boolean pis4 = true;
  boolean pis5 = true;

  private List<ImageIcon> ListofImages;
  /**
   * Filled by the constructor with one timer per unit and stopped together by close.
   */
  private List<Timer> timers = new ArrayList<Timer>();

  /**
   * Applet context used to open documents; null when started from main.
   */
  AppletContext browser;
  URL cameraURL;

  public List<String> failures;

  String host;
  int port;
  URL url;


// Images loaded from file
  ImageIcon baugh_cinza = createImageIcon( "Images/baugh-cinza.gif", "");
  /**
   * Base unit image used at startup and whenever a unit reports no overlays.
   */
  ImageIcon baugh_verde = createImageIcon( "Images/baugh-verde.gif", "");
  ImageIcon logoffIcon = createImageIcon( "Images/logoff.gif", "");

  ImageIcon editIcon = createImageIcon( "Images/edit.gif", "");
  ImageIcon configIcon = createImageIcon( "Images/ferramentas.gif", "");
  ImageIcon shutdownIcon = createImageIcon( "Images/shutdown.gif", "");
  ImageIcon inspectionIcon = createImageIcon( "Images/inspecao.gif", "");
  ImageIcon helpIcon = createImageIcon( "Images/ajuda.gif", "");
  ImageIcon cameraIcon = createImageIcon( "Images/camera.gif", "");
  ImageIcon chartIcon = createImageIcon( "Images/chart.gif", "");

  ImageIcon logoIcon = createImageIcon("Images/logoSIMPO.gif","");

  /**
   * These descriptions are the tokens selectImages expects in a unit's status list, and their
   * order in the constructor's list fixes each one's label index.
   */
  ImageIcon mgg_vermelho = createImageIcon("Images/mgg-vermelho.gif","mgg-vermelho");
  ImageIcon mgg_amarelo = createImageIcon("Images/mgg-amarelo.gif","mgg-amarelo");
  ImageIcon gep_vermelho = createImageIcon("Images/gep-vermelho.gif","gep-vermelho");
  ImageIcon gep_amarelo = createImageIcon("Images/gep-amarelo.gif","gep-amarelo");
  ImageIcon mcb_vermelho = createImageIcon("Images/mcb-vermelho.gif","mcb-vermelho");
  ImageIcon mcb_amarelo = createImageIcon("Images/mcb-amarelo.gif","mcb-amarelo");
  ImageIcon srv_vermelho = createImageIcon("Images/srv-vermelho.gif","srv-vermelho");
  ImageIcon srv_amarelo = createImageIcon("Images/srv-amarelo.gif","srv-amarelo");
  ImageIcon sdt_vermelho = createImageIcon("Images/sdt-vermelho.gif","sdt-vermelho");
  ImageIcon sdt_amarelo = createImageIcon("Images/sdt-amarelo.gif","sdt-amarelo");
  ImageIcon mgt_vermelho = createImageIcon("Images/mgt-vermelho.gif","mgt-vermelho");
  ImageIcon mgt_amarelo = createImageIcon("Images/mgt-amarelo.gif","mgt-amarelo");
  ImageIcon sve_vermelho = createImageIcon("Images/sve-vermelho.gif","sve-vermelho");
  ImageIcon sve_amarelo = createImageIcon("Images/sve-amarelo.gif","sve-amarelo");
  ImageIcon sad_vermelho = createImageIcon("Images/sad-vermelho.gif","sad-vermelho");
  ImageIcon sad_amarelo = createImageIcon("Images/sad-amarelo.gif","sad-amarelo");
  MessageStore ms;

  private javax.swing.JMenuBar MainMenuBar;
  private javax.swing.JMenu arquivo;
  private javax.swing.JMenu sin;
  private javax.swing.JMenu ikernel;
  private javax.swing.JMenu inspecao;
  private javax.swing.JMenu ajuda;
  private javax.swing.JMenuItem exit;
  private javax.swing.JMenuItem shutdown;
  private javax.swing.JMenuItem item;
  private javax.swing.JMenuItem sobre;
  private javax.swing.JMenuItem content;
  private javax.swing.JButton jButton1;

  private javax.swing.JButton jButton4;
  private javax.swing.JButton jButton6;
  private javax.swing.JButton jButton8;


  private javax.swing.JLabel jLabelLogo;
  /**
   * Indexed like the icon list, one array per unit panel.
   */
  private javax.swing.JLabel[] imageLabelsGui1;
  private javax.swing.JLabel[] imageLabelsGui2;
  private javax.swing.JLabel[] imageLabelsGui3;
  private javax.swing.JLabel[] imageLabelsGui4;
  private javax.swing.JLabel[] imageLabelsGui5;

  private javax.swing.JLabel[] jLabels;
  private javax.swing.JPanel[] jPanels;
  private javax.swing.JPanel jPanelNorth;
  private javax.swing.JPanel jPanelSouth;
  private javax.swing.JPanel jPanelGeral;
  /**
   * Indices 0 to 9 are the unit panes, two per unit; 10 to 14 are the history panes in
   * jPanelSouth.
   */
  private javax.swing.JEditorPane[] jEditorPanes;
  private JScrollPane[] jScrollPanes;
  private JScrollPane jScrollPaneGeral;
// End of variables declaration

  private Container container = getContentPane();
}
