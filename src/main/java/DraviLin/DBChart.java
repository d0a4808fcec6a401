/*
 * Shows a database-backed time chart in a frame and moves its time window with a horizontal scroll
 * bar and zoom buttons. The window is held as four strings on the shared Chart: chart.di/hi for
 * the start and chart.df/hf for the end, as dd/MM/yyyy and HH:mm. Every move rewrites these
 * strings and calls reloadTags, which clears the series and asks addDBdata for each tag again. Bar
 * positions map onto chart.lpd..chart.lpd+chart.dif on a 0..65535 scale. setOtherDatas creates the
 * ValueChooser, so it must run before addListeners, and the asc flag mutes the bar listener while
 * the code moves the bar itself.
 */
package DraviLin;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jfree.data.time.TimeSeries;

public class DBChart extends JFrame {

  private JTextField hb;
  private JButton jButton1;
  private JButton jButton2;
  private JButton jButton3;
  private JPanel jPanel1;
  private JTextField jtf;
  private JScrollBar sb;
  /**
   * Holds the step count and unit, the window width in milliseconds (xrange) and the zoom percent;
   * null until setOtherDatas runs.
   */
  ValueChooser vc;
  Calendar cal;
  /**
   * Shared chart whose window strings, series, tag names and message client every handler reads
   * and writes.
   */
  Chart chart;
   
    /**
     * Builds the widgets first, so that pi can read the bar's starting value and dateBox/hourBox
     * can point at the two read-only fields.
     */
    public DBChart(Chart chartt) {
        initComponents();
        chart = chartt;
        // -1 in pto[0] marks that findSide has not run yet, so its first call compares against pi
        // instead of a previous value.
        pto[0] = -1;
        pto[1] = -1;
        bpto[0] = false;
        bpto[1] = false;
        pi = sb.getValue();
        dateBox = jtf;
        hourBox = hb;
    }
    /**
     * Tells the bar's direction from the last two positions seen, shifting pto on each call so
     * that pto[0] is the previous value and pto[1] the current one. Returns DIREITA when the value
     * rose and ESQUERDA when it fell. When it is unchanged it returns a blank string, which
     * matches neither listener branch. Example: pto[1]=500 and event value 510 give pto[0]=500,
     * pto[1]=510 and DIREITA.
     */
    public String findSide(AdjustmentEvent e){
        
        if(pto[0] == -1){
            pto[1] = e.getValue();
            pto[0] = pto[1];
            if (pto[1] > pi){
                return "DIREITA";
            }else{
                if(pto[1] < pi){
                    return "ESQUERDA";
                }else{
                    return "";
                }
            }
        }else{
            pto[0] = pto[1];
            pto[1] = e.getValue();
            if(pto[1] > pto[0]){
                return "DIREITA";
            }else{
                if(pto[1] < pto[0]){
                    return "ESQUERDA";
                }else{
                    return " ";
                }
            }    
        }
    }
    /**
     * Steps the window back: the end moves by -vc.value units of vc.what, then the start is set to
     * the new end minus vc.xrange, so the width is kept. Example: end 12:00, two Hora(s) and an
     * xrange of one hour give an end of 10:00 and a start of 09:00.
     */
    public void esquerda(AdjustmentEvent e){
        
            cal = Calendar.getInstance();
            Date dt = null;
            DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            dff.setLenient(false);

            // chart.df and chart.hf must parse in this strict format; any exception is caught here
            // with dt left null.
            try{dt = dff.parse(chart.df + " " + chart.hf);
            }catch (Exception ex){}
            
            cal.setTime(dt);
            cal = whatToAdd(vc.once,vc.what,-1,cal,vc.value);
        
            // Splitting the formatted text on its space yields the date token, then the hour
            // token, matching chart's window fields.
            StringTokenizer st = new StringTokenizer(dff.format(cal.getTime()), " ");
            
            chart.df = st.nextToken();
            chart.hf = st.nextToken();
            
         try{dt = dff.parse(chart.df + " " + chart.hf);
            }catch (Exception ex){}
            
            dt.setTime(dt.getTime() - vc.xrange);
            cal.setTime(dt);
        
            st = new StringTokenizer(dff.format(cal.getTime()), " ");
            chart.di = st.nextToken();
            chart.hi = st.nextToken();
                
            reloadTags();
    }
    /**
     * Mirror of esquerda: the start moves forward by vc.value units and the end becomes start plus
     * vc.xrange. The bar is then put back at the event's value, with the listener muted through
     * setSb.
     */
    public void direita(AdjustmentEvent e){
        
            cal = Calendar.getInstance();
            Date dt = null;
            DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            dff.setLenient(false);

            try{dt = dff.parse(chart.di + " " + chart.hi);
            }catch (Exception ex){}
            
            cal.setTime(dt);    
            cal = whatToAdd(vc.once,vc.what,1, cal, vc.value);                           
            StringTokenizer st = new StringTokenizer(dff.format(cal.getTime()), " ");
        
            chart.di = st.nextToken();
            chart.hi = st.nextToken();
        
            try{dt = dff.parse(chart.di + " " + chart.hi);
            }catch (Exception ex){}
            dt.setTime(dt.getTime() + vc.xrange);
            cal.setTime(dt);
        
            st = new StringTokenizer(dff.format(cal.getTime()), " ");
        
            chart.df = st.nextToken();
            chart.hf = st.nextToken();         
            reloadTags();
        setSb(e.getValue());
    }
    
    /**
     * Adds s times val units to cal and returns the same, mutated Calendar. When b is true, the
     * label stg picks the unit (Minuto(s), Hora(s), Dia(s), Mês(s), Ano, case ignored), and any
     * other label falls back to minutes; when b is false, minutes are always used. Example: b
     * true, Dia(s), s -1 and val 3 move cal three days back; with b false the same call moves it
     * three minutes back.
     */
    public static Calendar whatToAdd(boolean b, String stg, int s, Calendar cal, int val){
        if(b){
        if(stg.equalsIgnoreCase("Minuto(s)")){
            cal.add(Calendar.MINUTE, s * val);
        }else{
            if (stg.equalsIgnoreCase("Hora(s)")){
                cal.add(Calendar.HOUR_OF_DAY, s * val);
               }else{
                if (stg.equalsIgnoreCase("Dia(s)")){
                    cal.add(Calendar.DATE, s * val);
                   }else{
                    if (stg.equalsIgnoreCase("Mês(s)")){
                        cal.add(Calendar.MONTH, s * val);
                    }else{
                        if (stg.equalsIgnoreCase("Ano")){
                            cal.add(Calendar.YEAR, s * val);
                        }else{
                            cal.add(Calendar.MINUTE, s * val);
                        }
                    }
                }
            }
        }
        }else{
        cal.add(Calendar.MINUTE, s * val);
        }
        return cal;
    }
    
    
    /**
     * Creates vc, puts the chart's content pane into jPanel1 and sets vc.xrange to the span from
     * di/hi to df/hf in milliseconds. It then asks chart.np for the first tag's row count, first
     * in total and then between chart.di/hi and chart.df/hf, reformatted as yyyy-MM-dd HH:mm:00.
     */
    public void setOtherDatas(String di, String hi, String df, String hf){

        vc = new ValueChooser();
        jPanel1.add(chart.af.getContentPane());

        // chart.tagNames needs at least one entry, and the reply must be a decimal number or
        // parseLong throws.
        Long a = Long.parseLong(chart.np.ReceiveMessage("NumberofValues " + chart.tagNames[0]));
        long ms = 0;
        long msf = 0;
            // A parse failure only shows a dialog; any end not yet parsed is still 0 when xrange
            // is computed.
            try{ms = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(di + " " + hi).getTime();
                msf = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(df + " " + hf).getTime();
            }catch (Exception e){JOptionPane.showMessageDialog(null, e.toString());}
        vc.xrange = msf - ms;
       
       
        String t1;
        String t2;
        try{
            t1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(chart.di + " " + chart.hi));
            t2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(chart.df + " " + chart.hf));
            a = Long.parseLong(chart.np.ReceiveMessage("NumberofValues " + chart.tagNames[0] + " " + t1 + " " + t2));
        }catch(Exception ex){JOptionPane.showMessageDialog(null, ex.toString());}  
}

    /**
     * Wires the scroll bar, the three buttons and vc's apply button. vc.botaoUm is dereferenced
     * here, so setOtherDatas must already have created vc.
     */
    public void addListeners(){
        hListener = new AdjustmentListener(){

            // Every branch needs asc true. During a drag, the date and hour boxes follow the
            // thumb. On the first event after a drag ends, the window jumps to the thumb's
            // position. Any other event, such as an arrow or track click, steps the window one vc
            // unit in the direction findSide reports.
            public void adjustmentValueChanged(AdjustmentEvent e) {
               // testaBoolean shifts bpto on every call, so it runs once per event before any
               // branch is chosen.
               boolean bl = testaBoolean(); 
                if(asc && !sb.getValueIsAdjusting() && !bl){
                    String lado = findSide(e);
                    sb.setValue(sb.getValue());
                    if(lado.equalsIgnoreCase("Esquerda")){
                        esquerda(e);
                        // esquerda does not reset the bar itself, so the listener does it here;
                        // direita does it internally.
                        setSb(e.getValue());
                    }
                    if(lado.equalsIgnoreCase("Direita")){
                        direita(e);
                    }
                }else{
                 if(asc && !sb.getValueIsAdjusting() && bl){
                    atualizaGrafico(e);
                 }
                }
                if(asc && sb.getValueIsAdjusting()){
                    atualizaBoxes(e);
                }
            }
        };
        sb.addAdjustmentListener(hListener);
        jButton3.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {   vc.setTexts();
                vc.setVisible(true);
            }
        });
        
        // The + button widens the window by vc.zoom percent from the same start, but only while
        // the new end stays before chart.lud. Example: a 60-minute window at zoom 50 becomes 90
        // minutes. vc.xrange grows by the same factor, and the thumb's visible amount becomes the
        // window's share of lud - lpd on the 65535 scale.
        jButton2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
               long ini = longFromDate(chart.di, chart.hi);
               long fin = longFromDate(chart.df, chart.hf);
               long delta = fin - ini;               

               delta = (long)(delta * (1 + ((double)vc.zoom/100)));
                if(ini + delta < chart.lud){
               
               StringTokenizer st = new StringTokenizer(dateFromLong(ini, delta), " ");
               chart.df = st.nextToken();
               chart.hf = st.nextToken();
               // asc is off while the series reload and the thumb resizes, so the bar listener
               // ignores any events these cause.
               asc = false;
               reloadTags();
               vc.xrange = (long) (vc.xrange * (1 + ((double)vc.zoom/100)));
               sb.setVisibleAmount((int)((65535 * delta) / (chart.lud - chart.lpd)));
               asc = true;
              }else{
                    JOptionPane.showMessageDialog(null,"Data superior à maior data no banco de dados");      
                    }
            }
        });
        
        // The -- button narrows the window by vc.zoom percent, keeping its start, so zoom 25 turns
        // 60 minutes into 45. A zoom of 100 or more gives a width of 0 or less and is refused with
        // a dialog.
        jButton1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
               long ini = longFromDate(chart.di, chart.hi);
               long fin = longFromDate(chart.df, chart.hf);
               long delta = fin - ini;               

               delta = (long)(delta * (1 - ((double)vc.zoom/100)));
                if(delta > 0){    
               StringTokenizer st = new StringTokenizer(dateFromLong(ini, delta), " ");
               chart.df = st.nextToken();
               chart.hf = st.nextToken();
               
               // The window is reloaded only when the narrowed range still returns more than one
               // row; otherwise its end goes back to fin.
               if (sizeTest()>1){
                    asc = false;
                    reloadTags();
                    vc.xrange = (long) (vc.xrange * (1 - ((double)vc.zoom/100)));
                    sb.setVisibleAmount((int)((65535 * delta) / (chart.lud - chart.lpd)));
                    asc = true;
               }else{
                   st = new StringTokenizer(dateFromLong(fin, 0), " ");
                   chart.df = st.nextToken();
                   chart.hf = st.nextToken();
                   JOptionPane.showMessageDialog(null,"Zoom máximo");
               }
              }else{
                    JOptionPane.showMessageDialog(null,"Zoom maior que 100%");      
                    }
            }
        });
        // Applies a start typed into vc, with the end at that start plus outroAlc units of the
        // unit chosen in outroCB2. Nothing happens when either start box is empty, and a bad date
        // or number ends in the catch below with a dialog.
        vc.botaoUm.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                        String b = vc.outroNdi.getText();
                        String c = vc.outroNhi.getText();
                
                if ((vc.outroNdi.getText().equals("")) || (vc.outroNhi.getText().equals(""))){
                }else{
                      Calendar cal = Calendar.getInstance();  
                      try {
                          cal.setTime(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(vc.outroNdi.getText() + " " + vc.outroNhi.getText()));
                          
                           if((vc.outroAlc.getText().equals(""))){
                           JOptionPane.showMessageDialog(null, "Defina o parâmetro Range adequadamente");
                           }else{
                            
                            String what = (String)vc.outroCB2.getSelectedItem();
                            
                            // once is forced true only for this call so that whatToAdd honours the
                            // chosen unit; the old value is restored right after.
                            boolean guarda = vc.once;
                            vc.once = true;
                            cal = whatToAdd(vc.once, what, 1, cal, Integer.parseInt(vc.outroAlc.getText()));
                            vc.once = guarda;
                           
                            // Each tag loads from b and c, the start as typed: loading a tag
                            // rewrites vc's boxes.
                            for(int i = 0; i < chart.tagNames.length ; i ++){
                            // Only series i is cleared here, right before its own load.
                            chart.series[i].clear();


                            // g holds the date and hour separated by a space, so the request gets
                            // the end as two tokens, like the start b and c.
                            String g = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(cal.getTime()); 
                            chart.di = b;
                            chart.hi = c;
                            StringTokenizer st = new StringTokenizer(g, " ");
                            chart.df = st.nextToken();
                            chart.hf = st.nextToken();
                            // Setting both slots off -1 makes findSide skip its first-call branch
                            // and compare with the previous value instead of pi; pto[1] takes the
                            // bar's new position below.
                            pto[0] = 1;
                            pto[1] = 1;
                       
                            // Request text: chartdatas, then the tag name, start date, start hour,
                            // end date and end hour, separated by spaces.
                            chart.addDBdata("chartdatas " + chart.tagNames[i] + " " + b + " " + c + " " + g ,
                            chart.tagNames[i], vc );                  
                      
                            vc.sndi = b;
                            vc.snhi = c;
                     
                            DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            dff.setLenient(false);
                            
                            Date dt = null;
                            // Seconds are appended because this formatter expects HH:mm:ss.
                            String novaData = b + " " + c + ":00";
                            try{dt = dff.parse(novaData);
                            }catch (Exception ex){ex.printStackTrace();}
                            
                            long lptoBar = dt.getTime();
                            // scroll bar position on a 0..65535 scale over the database time span
                            setSb((int) (65535L * (lptoBar - chart.lpd)/ chart.dif));
                            pto[1] = sb.getValue();
                            }
                    // After all tags load, the value axis gets a 5% margin below vc.low and above
                    // vc.high; for example, low 100 and high 200 give 95 to 210.
                    chart.chart.getXYPlot().getRangeAxis().setRange(0.95*vc.low, vc.high*1.05);
                    
                    }
                }catch(Exception eee){eee.printStackTrace(); 
                JOptionPane.showMessageDialog(null, "Defina a nova data e o novo horário adequadamente");}
                }
                
            }
        });

    }

    /**
     * Shifts the drag history and returns whether the bar was adjusting on the previous event.
     * Example: adjusting flags true, true, false return false, true, true, and only the last
     * event, no longer adjusting, reaches atualizaGrafico.
     */
    public boolean testaBoolean(){
        bpto[0] = bpto[1];
        bpto[1] = sb.getValueIsAdjusting();
            return bpto[0];
       }
    public Chart getChart(){
        return chart;
    }
    /**
     * Counts the rows the current window returns for chart.name without loading them; the --
     * button refuses a window with one row or fewer.
     */
    public int sizeTest(){
        return chart.np.ReceiveMessages("chartdatas " + chart.name + " " + chart.di + " " + chart.hi + " " + chart.df + " " + chart.hf ).size();
    }
    /**
     * Maps the bar value to a time as value * dif / 65535 + lpd, so 0 is chart.lpd and 65535 is
     * lpd + dif. Example: dif 65535000 ms and value 100 give lpd plus 100000 ms. Only the text
     * boxes change, and the chart is not reloaded during a drag.
     */
    public void atualizaBoxes(AdjustmentEvent e){
        long lptoBar = e.getValue() * chart.dif/65535 + chart.lpd;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lptoBar);   
        StringTokenizer st = new StringTokenizer(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(cal.getTime()), " ");
        chart.dateBox.setText(st.nextToken());
        chart.hourBox.setText(st.nextToken());   
    }
    
    /**
     * Puts the window start at the bar's time, using the same mapping as atualizaBoxes, and the
     * end vc.xrange later, then reloads every tag.
     */
    public void atualizaGrafico(AdjustmentEvent e){
        
                        long lptoBar = e.getValue() * chart.dif/65535 + chart.lpd;
                        Date dt1 = new Date(lptoBar);
                                                
                        Date dt2 = new Date(lptoBar + vc.xrange);
                        
                        Calendar call = Calendar.getInstance();

                        DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        dff.setLenient(false);
                       
                        call.setTime(dt1);
        
                        StringTokenizer st = new StringTokenizer(dff.format(call.getTime()), " ");
                       
                        chart.di = st.nextToken();
                        chart.hi = st.nextToken();
        
         
                        call.setTime(dt2);
        
                        st = new StringTokenizer(dff.format(call.getTime()), " ");
        
                        chart.df = st.nextToken();
                        chart.hf = st.nextToken();                  
        reloadTags();
    }

    /**
     * Clears every series and loads each tag again over the window chart.di/hi to chart.df/hf.
     */
    void reloadTags(){
        for ( TimeSeries s : chart.series ){
            s.clear();
        }
        for(int i = 0; i < chart.tagNames.length ; i ++){
            chart.addDBdata("chartdatas " + chart.tagNames[i] + " " + chart.di + " " + chart.hi + " " + chart.df + " " + chart.hf,
                    chart.tagNames[i], vc);
        }
    }
    /**
     * Moves the bar with asc off so that the listener, whose branches all test asc, ignores the
     * resulting event.
     */
    public void setSb(int a){
        asc = false;
        sb.setValue(a);
        asc = true;
    }
    /**
     * The only shown way to change the bar's maximum; the listeners read positions on a 0..65535
     * scale.
     */
    public void setMaximumSb(int a){
        sb.setMaximum(a);
    }

    /**
     * Parses a dd/MM/yyyy date and an HH:mm hour into epoch milliseconds in the default time zone;
     * on failure a dialog shows the error and 0 is returned.
     */
    public static long longFromDate(String d, String h){
        long time=0;
        try {
            time = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(d + " " + h).getTime();
            }catch (Exception e){JOptionPane.showMessageDialog(null, e.toString());}
        return time;
    }

    /**
     * Inverse of longFromDate for a start plus an offset: gives the date and hour of di + delta
     * separated by one space, which callers split with a StringTokenizer.
     */
    public static String dateFromLong(long di, long delta){
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(di + delta));
    }
    
    /**
     * Lays out jPanel1 with the chart pane and the bar along its bottom, and below it a row with
     * the read-only date and hour fields, the settings button, -- and +.
     */
    private void initComponents() {

        jButton1 = new JButton();
        jButton2 = new JButton();
        jPanel1 = new JPanel();
        sb = new JScrollBar();
        jButton3 = new JButton();
        jtf = new JTextField();
        hb = new JTextField();

        setTitle("Simprebal Chart for DBTag Visualization");

        jButton1.setText("--");
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);

        jButton2.setText("+");

        jPanel1.setMaximumSize(new Dimension(10000, 10000));

        sb.setOrientation(JScrollBar.HORIZONTAL);
        sb.setVisibleAmount(1000);
        sb.setValueIsAdjusting(true);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(sb, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(272, Short.MAX_VALUE)
                .addComponent(sb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        jButton3.setText("Configurar Parâmetros de Espaçamento");

        jtf.setEditable(false);

        hb.setEditable(false);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jtf, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hb, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2))
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1)
                    .addComponent(jButton2)
                    .addComponent(jButton3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }
    /**
     * Last two bar values seen by findSide: pto[0] is the previous and pto[1] the current, and -1
     * in pto[0] means none yet.
     */
    int[] pto = new int[2];
    /**
     * Adjusting flags of the previous and current bar events, shifted by testaBoolean.
     */
    boolean[] bpto = new boolean[2];
    /**
     * Bar value at construction, used only by findSide's first call.
     */
    final int pi;
    public boolean visible = false;
    /**
     * While false, the bar listener does nothing; setSb and the zoom buttons clear it around bar
     * changes made by the code.
     */
    public boolean asc = true;
    public boolean just = true;
    AdjustmentListener hListener;
    /**
     * Alias this frame's read-only date and hour fields; atualizaBoxes writes to chart's dateBox
     * and hourBox instead.
     */
    public JTextField dateBox;
    public JTextField hourBox;
}
