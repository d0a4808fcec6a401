/*
 * Builds a panel for one unit, whose number goes into the titled border: a background picture,
 * sixteen overlay images stacked on it and three read-only HTML panes below it. The overlays come
 * in red/yellow pairs that share one position, and each stays hidden until setCondition finds its
 * icon description in a '#'-separated string. WriteinArea fills the panes. Links activated in the
 * panes open through the applet context when one was handed in. Every child is placed absolutely,
 * so the sizes and locations set in the constructor make up the whole layout.
 */
package DraviLin;

import java.applet.AppletContext;
import java.awt.Dimension;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class Sinotico extends JPanel{

    /**
     * Holds the sixteen overlay icons in a fixed order; entry i of this list is drawn by
     * imageLabelsGui1[i], and setCondition relies on that pairing.
     */
    private List<ImageIcon> ListofImages;
    /**
     * Overlay labels: each even index takes a red icon and the next odd index the yellow one, at
     * the same size and location, so showing one of the two picks the colour.
     */
    private JLabel[] imageLabelsGui1;
    private JLabel jLabel;
    int ugh;
    private JScrollPane[] jScrollPanes;
    private JEditorPane[] jEditorPanes;
    // Handed on by CMApplet; started by main there is none.
    AppletContext browser;
    
    /**
     * Builds the panel for unit 1.
     */
    public Sinotico() {
        this(1);
    }

    public Sinotico(int ughn) {
        ugh = ughn;
        createImageIcon("Images/baugh-cinza.gif","");
        // Only icons that are in the list can be switched by setCondition; this background icon
        // gets an empty description and is never added.
        ImageIcon baugh_verde = createImageIcon("Images/baugh-verde.gif","");
        ImageIcon mgg_vermelho = createImageIcon("Images/mgg-vermelho.gif", "mgg-vermelho");
        ImageIcon mgg_amarelo = createImageIcon("Images/mgg-amarelo.gif", "mgg-amarelo");
        ImageIcon gep_vermelho = createImageIcon("Images/gep-vermelho.gif", "gep-vermelho");
        ImageIcon gep_amarelo = createImageIcon("Images/gep-amarelo.gif", "gep-amarelo");
        ImageIcon mcb_vermelho = createImageIcon("Images/mcb-vermelho.gif", "mcb-vermelho");
        ImageIcon mcb_amarelo = createImageIcon("Images/mcb-amarelo.gif", "mcb-amarelo");
        ImageIcon srv_vermelho = createImageIcon("Images/srv-vermelho.gif", "srv-vermelho");
        ImageIcon srv_amarelo = createImageIcon("Images/srv-amarelo.gif", "srv-amarelo");
        ImageIcon sdt_vermelho = createImageIcon("Images/sdt-vermelho.gif", "sdt-vermelho");
        ImageIcon sdt_amarelo = createImageIcon("Images/sdt-amarelo.gif", "sdt-amarelo");
        ImageIcon mgt_vermelho = createImageIcon("Images/mgt-vermelho.gif", "mgt-vermelho");
        ImageIcon mgt_amarelo = createImageIcon("Images/mgt-amarelo.gif", "mgt-amarelo");
        ImageIcon sve_vermelho = createImageIcon("Images/sve-vermelho.gif", "sve-vermelho");
        ImageIcon sve_amarelo = createImageIcon("Images/sve-amarelo.gif", "sve-amarelo");
        ImageIcon sad_vermelho = createImageIcon("Images/sad-vermelho.gif", "sad-vermelho");
        ImageIcon sad_amarelo = createImageIcon("Images/sad-amarelo.gif", "sad-amarelo");
        
        // The add order below fixes each icon's label index: for example sdt-amarelo is added
        // tenth, so it lands in imageLabelsGui1[9] at 110,160 with size 123x45.
        ListofImages = new ArrayList<ImageIcon>();
        
        ListofImages.add(mgg_vermelho);
        ListofImages.add(mgg_amarelo);
        ListofImages.add(gep_vermelho);
        ListofImages.add(gep_amarelo);
        ListofImages.add(mcb_vermelho);
        ListofImages.add(mcb_amarelo);
        ListofImages.add(srv_vermelho);
        ListofImages.add(srv_amarelo);
        ListofImages.add(sdt_vermelho);
        ListofImages.add(sdt_amarelo);
        ListofImages.add(mgt_vermelho);
        ListofImages.add(mgt_amarelo);
        ListofImages.add(sve_vermelho);
        ListofImages.add(sve_amarelo);
        ListofImages.add(sad_vermelho);
        ListofImages.add(sad_amarelo);
        
        imageLabelsGui1 = new JLabel[16];
        for( int i=0; i < 16 ; i++){
            imageLabelsGui1[i]=new JLabel();
        }
        imageLabelsGui1[0].setSize(49, 24);
        imageLabelsGui1[1].setSize(49, 24);
        imageLabelsGui1[2].setSize(223, 28);
        imageLabelsGui1[3].setSize(223, 28);
        imageLabelsGui1[4].setSize(223, 35);
        imageLabelsGui1[5].setSize(223, 35);
        imageLabelsGui1[6].setSize(98, 32);
        imageLabelsGui1[7].setSize(98, 32);
        imageLabelsGui1[8].setSize(123, 45);
        imageLabelsGui1[9].setSize(123, 45);
        imageLabelsGui1[10].setSize(223, 6);
        imageLabelsGui1[11].setSize(223, 6);
        imageLabelsGui1[12].setSize(223, 8);
        imageLabelsGui1[13].setSize(223, 8);
        imageLabelsGui1[14].setSize(223, 63);
        imageLabelsGui1[15].setSize(223, 63);
        
        imageLabelsGui1[0].setLocation(84,70);
        imageLabelsGui1[1].setLocation(84,70);
        imageLabelsGui1[2].setLocation( 10, 94);
        imageLabelsGui1[3].setLocation( 10, 94);
        imageLabelsGui1[4].setLocation( 10,122);
        imageLabelsGui1[5].setLocation( 10,122);
        imageLabelsGui1[6].setLocation( 10,173);
        imageLabelsGui1[7].setLocation( 10,173);
        imageLabelsGui1[8].setLocation(110,160);
        imageLabelsGui1[9].setLocation(110,160);
        imageLabelsGui1[10].setLocation(10,205);
        imageLabelsGui1[11].setLocation(10,205);
        imageLabelsGui1[12].setLocation(10,211);
        imageLabelsGui1[13].setLocation(10,211);
        imageLabelsGui1[14].setLocation(10,219);
        imageLabelsGui1[15].setLocation(10,219);
        
        // Relies on the list holding exactly sixteen icons, one for each label.
        int l = 0;
        for (ImageIcon ii : ListofImages) {
            imageLabelsGui1[l].setIcon(ii);
            l++;
        }
        
        // With a null layout Swing paints lower child indexes on top, so these overlays, added
        // before the background label, are drawn over it.
        for (int j=0;j<16;j++)
        {
            this.add( imageLabelsGui1[j]);
            imageLabelsGui1[j].setVisible(true);
        }
        
        
        
        setBorder(BorderFactory.createTitledBorder("Unidade Geradora Hidráulica "+ugh));
        // Each child keeps the bounds set with setSize and setLocation, and nothing is rearranged
        // when the panel is resized.
        setLayout(null);
        setSize(244,660);
        // Parents that ask for the preferred size get 840 pixels of height, enough for the third
        // pane, which ends at 656 + 180 = 836.
        setPreferredSize(new Dimension(244,840));
        setMinimumSize(new Dimension(244,840));
        setMaximumSize(new Dimension(244,840));
        
        jLabel = new JLabel();
        jLabel.setIcon(baugh_verde);
        jLabel.setSize(224,265);
        jLabel.setLocation(10,20);
        jLabel.setVisible(true);
        
        
        jEditorPanes = new JEditorPane[3];

        
        // Editor Pane Start
        
        jScrollPanes = new JScrollPane[3];

        for(int i=0;i<3;i++){
            jEditorPanes[i] = new JEditorPane();
            jEditorPanes[i].setEditable(false);
            jEditorPanes[i].setContentType("text/html");
            jEditorPanes[i].setSize(400,400);
            jScrollPanes[i] = new JScrollPane(jEditorPanes[i]);
            jScrollPanes[i].setSize(224, 180);
            
            
            jEditorPanes[i].setCaretPosition(0);
            // Each pane forwards its link events to hyperlinkClicked; Swing fires these only while
            // the pane is not editable, as set above.
            jEditorPanes[i].addHyperlinkListener(new HyperlinkListener()
            {
                @Override
                public void hyperlinkUpdate(HyperlinkEvent evt)
                {
                    hyperlinkClicked(evt);
                }
            });
        }
        // The panes stack below the background label, which ends at 20 + 265 = 285.
        jScrollPanes[0].setLocation(10,285);
        jScrollPanes[1].setLocation(10,470);
        jScrollPanes[2].setLocation(10,656);
        
        add(jScrollPanes[0]);
        add(jScrollPanes[1]);
        add(jScrollPanes[2]);
        
        // Editor Pane end
        
        this.add(jLabel);
        this.setVisible(true);
    }
    
    /**
     * Resolves path relative to the package of CMAppWindow_old, so "Images/x.gif" must sit in an
     * Images folder beside that class. A missing file is reported on standard error and gives null
     * instead of an icon.
     */
    protected static ImageIcon createImageIcon(String path,
        String description) {
        URL imgURL = CMAppWindow_old.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
    
    /**
     * Shows exactly the overlays named in s by matching each token against the icon descriptions.
     * For example "mgg-vermelho#sdt-amarelo" leaves labels 0 and 9 visible, an unknown token
     * matches nothing, and an empty string hides all sixteen. Every icon must have loaded, since a
     * null entry has no description to compare.
     */
    public void setCondition(String s)
    {
        int i1 = 0;
        // Hides everything first, so a condition missing from s is switched off rather than left
        // over from the previous call.
        for (ImageIcon ii : ListofImages)
        {
            imageLabelsGui1[i1].setVisible(false);
            i1++;
        }
    
        // StringTokenizer drops empty tokens, so leading, trailing or doubled '#' characters have
        // no effect.
        StringTokenizer st1 = new StringTokenizer(s,"#");
        while(st1.hasMoreTokens())
        {
            String t = st1.nextToken();
            i1=0;
            for (ImageIcon ii : ListofImages)
            {
                if (t.equals(ii.getDescription()))
                    imageLabelsGui1[i1].setVisible(true);
                i1++;
            }
        }
        this.repaint();
    }
    
    /**
     * Acts only on ACTIVATED events (clicks) and ignores hover enter and exit. With no applet
     * context, as when the program runs outside an applet, a click does nothing; otherwise the
     * "_blank" target opens the link in a new browser window.
     */
    private void hyperlinkClicked(HyperlinkEvent evt){
        if(evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
            if (browser != null) browser.showDocument(evt.getURL(), "_blank");
        }
    }

    /**
     * Replaces the HTML of pane i, where i is 0, 1 or 2; any other index falls through the switch
     * and is ignored.
     */
    public void WriteinArea(int i, String s){
        switch (i){
            case 0:
            case 1:
            case 2: {
                jEditorPanes[i].setText(s);
                // Moves the caret to the start so the scroll pane shows the top of the new text,
                // not the old caret position.
                jEditorPanes[i].setCaretPosition(0);
            }
        }
    }
    
}
