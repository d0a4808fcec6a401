/*
 * A Swing window collects a start date, start time, end date and end time as text, in the
 * dd/mm/yyyy and hh:mm forms shown on its hint labels. Key-release handlers check each field once
 * it is long enough and show a dialog for a bad value. They also fill the matching empty field: a
 * date is copied to the other date field, and a time on a shared day sets the other time one hour
 * later or earlier. testOkOption runs the full check and also requires the start to be strictly
 * before the end; the getters then return the raw text.
 */
package DraviLin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class DateChooser extends JFrame {
    
     /** Creates new form DateChooser */
    public DateChooser() {
          // The text fields must exist before listeners are attached, so initComponents has to run
          // first; in the other order addListeners would dereference null fields.
          initComponents();
          addListeners();
    }
    
    public void addListeners(){
         
       // Each handler waits until its field holds at least a full value (10 characters for a date,
       // 5 for a time), so partial typing raises no dialog. After checking, it stores the text in
       // that field's old-value slot, which keeps testDateFormat silent while the same bad text
       // remains.
       KeyAdapter k1= new KeyAdapter()
            {
              public void keyReleased(KeyEvent e){ 
                   if(tdi.getText().toCharArray().length >= 10)
                   {
                    // A valid start date is copied to an empty end date; the empty second argument
                    // selects the date branch of changeTime.
                    if(testDateFormat(tdi.getText(),0,0,odi))
                      changeTime(tdi.getText(),"");
                    odi = tdi.getText();
                   }  
              }  
            };
            
       KeyAdapter k2= new KeyAdapter()
          {
              public void keyReleased(KeyEvent e){ 
                   if(thi.getText().toCharArray().length >= 5)
                   {
                     // Passing the start time as the second argument selects the time branch,
                     // which may fill an empty end time one hour later.
                     if(testDateFormat(thi.getText(),1,1,ohi))
                       changeTime(tdi.getText(),thi.getText());
                     ohi = thi.getText();
                   }  
              }  
            };
            
        KeyAdapter k3= new KeyAdapter()
            {
              public void keyReleased(KeyEvent e){ 
                  
                   if(tdf.getText().toCharArray().length >= 10)
                   {
                    if(testDateFormat(tdf.getText(),0,2,odf))
                        changeTime(tdf.getText(),"");
                    odf = tdf.getText();
                   }
              }  
            };
           
        KeyAdapter k4= new KeyAdapter()
          {
              public void keyReleased(KeyEvent e){ 
                   if(thf.getText().toCharArray().length >= 5)
                   {
                    // For the end time the time branch works backwards and sets an empty start
                    // time one hour earlier.
                    if(testDateFormat(thf.getText(),1,3,ohf))   
                        changeTime(tdf.getText(),thf.getText());
                    ohf = thf.getText();
                   }  
              }  
            };
            
            tdi.addKeyListener(k1);
            thi.addKeyListener(k2);    
            tdf.addKeyListener(k3);
            thf.addKeyListener(k4);
           
               
    }
    
     private class DataThread extends Thread {
                          
           public DataThread() {  
                start();   
               } 
     } 
     
    private boolean once = true;
    /**
     * These hold the last text each key handler saw in its field (start date, start time, end
     * date, end time). An error dialog appears only when the checked text differs from the stored
     * value.
     */
    private String odi="";
    private String ohi="";
    private String odf=""; 
    private String ohf="";
    
    private void initComponents() {//GEN-BEGIN:initComponents
        tdi = new JTextField();
        thi = new JTextField();
        tdf = new JTextField();
        thf = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();

        setTitle("Date Chooser");
        thi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                thiActionPerformed(evt);
            }
        });

        thf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                thfActionPerformed(evt);
            }
        });

        jLabel1.setText("Data Inicial: ");

        jLabel2.setText("Hor\u00e1rio Inicial: ");

        jLabel3.setText("Data Final: ");

        jLabel4.setText("Hor\u00e1rio Final: ");

        jLabel5.setText("Coloque as datas no formato dd/mm/aaaa");

        jLabel6.setText(" e os hor\u00e1rios no formato hh:mm");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels sit in one leading column and the four fields in a second column sized from the
        // start date field (default 71 pixels, growable). The two hint labels span the full width
        // above them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(thf)                                
                            .addComponent(tdf)                                
                            .addComponent(thi)                                
                            .addComponent(tdi, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE)))
                    .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows run top to bottom: the two hints, then each label aligned on its baseline with its
        // field, in the order start date, start time, end date, end time.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(tdi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(thi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(tdf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(thf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        pack();
    }//GEN-END:initComponents

    private void thfActionPerformed(ActionEvent evt) {//GEN-FIRST:event_thfActionPerformed
    }//GEN-LAST:event_thfActionPerformed

    private void thiActionPerformed(ActionEvent evt) {//GEN-FIRST:event_thiActionPerformed
          
    }//GEN-LAST:event_thiActionPerformed

    public boolean testOkOption()
    {
       // Empty fields are reported first with a single dialog, so the format checks below run only
       // once all four fields hold text.
       if(tdi.getText().equals("") || thi.getText().equals("") ||
                tdf.getText().equals("")|| thf.getText().equals(""))
        {JOptionPane.showMessageDialog(null,"Preencha os campo(s) vazios"); return false;}
                   
      // The checks short-circuit, so only the first bad field gets its own message, and only if
      // its text differs from its stored old value. The general format dialog follows.
      if(!testDateFormat(tdi.getText(),0,0,odi) || !testDateFormat(thi.getText(),1,1,ohi) ||
                  !testDateFormat(tdf.getText(),0,2,odf) || !testDateFormat(thf.getText(),1,3,ohf))
      {JOptionPane.showMessageDialog(null,"Formato incorreto de dados"); return false;}
      else{
        return compareDates(tdi.getText(),thi.getText(),tdf.getText(),thf.getText());
          }
    }  
    
    public boolean compareDates(String di, String hi, String df, String hf){
     
     try
      { 
       // Date and time are joined and parsed together so that start and end compare as full
       // instants. Equal instants fail below, so the end must be strictly later.
       java.util.Date da=new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(di+" "+hi);               
       java.util.Date db=new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(df+" "+hf); 
 
       if(da.compareTo(db) < 0)
         return true;
       else
       {JOptionPane.showMessageDialog(null,"Data Inicial Superior ou Igual \u00e0 Data Final"); return false;}   
      }
      catch(Exception e)
      {JOptionPane.showMessageDialog(null,e.toString()); return true;}  
    }
        
    public void changeTime(String d, String h){
      // An empty h means a date field changed. Whichever date field is filled is copied into the
      // other only when that one is empty, so a typed date is never overwritten.
      if(h.equalsIgnoreCase(""))
       {
          if(!tdi.getText().equalsIgnoreCase("") && tdf.getText().equalsIgnoreCase(""))
              tdf.setText(tdi.getText());
        else  if(!tdf.getText().equalsIgnoreCase("") && tdi.getText().equalsIgnoreCase(""))
              tdi.setText(tdf.getText());
       }  
      else{ 
            // A time is filled in only when both date fields hold the same text and the target
            // time is empty, so a user-entered time is never replaced.
            if(!tdi.getText().equalsIgnoreCase("") && thf.getText().equalsIgnoreCase("") &&
            tdi.getText().equalsIgnoreCase(tdf.getText())) 
           {
              setHourTextField(thi,thf,tdf,1);
            } 
           else   
            if(!tdf.getText().equalsIgnoreCase("") && thi.getText().equalsIgnoreCase("") &&
            tdi.getText().equalsIgnoreCase(tdf.getText())){ 
             setHourTextField(thf,thi,tdi,-1);
            } 
          
          }    
    }
    
    /**
     * Parses the start date with the time from j, shifts it by signal hours, and splits the
     * formatted result at the space, writing the date to jday and the time to jempty. The date
     * always comes from tdi; that works in both directions because changeTime calls here only when
     * both date fields match. Example: start time 23:30 with signal 1 gives 00:30 and the next
     * day's date in the end date field.
     */
    public void setHourTextField(JTextField j, JTextField jempty, JTextField jday, int signal){
     
       Calendar cal = Calendar.getInstance();
       StringTokenizer  st;
     try{   
      Date dt = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(tdi.getText()+" "+j.getText());
      cal.setTime(dt);  
      cal.add(Calendar.HOUR_OF_DAY,signal);
       
      st = new StringTokenizer((new SimpleDateFormat("dd/MM/yyyy HH:mm")).format(cal.getTime()), " ");
      jday . setText(st.nextToken());
      jempty.setText(st.nextToken());
     }catch(Exception e){JOptionPane.showMessageDialog(null,e.toString());}
    }
    
    /**
     * type picks the pattern (0 date, 1 time, 2 both), and index picks which field the error
     * dialog names. Parsing is lenient and accepts a valid prefix, so testCreatedDates formats the
     * result back and compares it with the input. A parse failure and a mismatch are both reported
     * unless d equals old, the text already reported.
     */
    public boolean testDateFormat(String d, int type, int index, String old){
      try{
        java.util.Date dt = null;
       
        if(type==0){
           dt = new SimpleDateFormat("dd/MM/yyyy").parse(d);
        }
        else
          if(type == 1){
              dt = new SimpleDateFormat("HH:mm").parse(d);
          }  
          else
            if(type == 2){
               dt = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(d);
            }
             
          boolean answer = testCreatedDates(dt,d,type);  // falso para datas inexistentes,
          
          if(!answer && !d.equalsIgnoreCase(old))     //  como 30 de fev, por
            ErrorMessage(index);                      //  exemplo
          
          return answer;
       }
       catch(Exception e)
       {if(!d.equalsIgnoreCase(old))ErrorMessage(index);return false;}
    }
        
    /**
     * Returns true only if formatting dt reproduces d exactly. Example: "12:300" parses leniently
     * as 17:00, formats to "17:00" and fails. "9:05" formats to "09:05" and fails too, so leading
     * zeros are required.
     */
    public boolean testCreatedDates(Date dt, String d, int type){
      String news="";
      if(type == 0){
         news = (new SimpleDateFormat("dd/MM/yyyy")).format(dt);
         if(news.equalsIgnoreCase(d))  
            return true;
         else
            return false;
        }
        else
          {
            news = (new SimpleDateFormat("HH:mm")).format(dt);
            if(news.equalsIgnoreCase(d))
              return true;
            else
              return false;
          }
    }
        
     /**
      * Indexes 0 to 3 name start date, start time, end date and end time in turn; any other index
      * shows nothing.
      */
     public void ErrorMessage(int index){
      if(index==0)   
      JOptionPane.showMessageDialog(null,"Data Inicial com formato incorreto");
      if(index==1)
      JOptionPane.showMessageDialog(null,"Hor\u00e1rio Inicial com formato incorreto");
      if(index==2)
      JOptionPane.showMessageDialog(null,"Data Final com formato incorreto");
      if(index==3)
      JOptionPane.showMessageDialog(null,"Hor\u00e1rio Final com formato incorreto");
    }
     
    /**
     * The getters return raw text, which is known to be valid and correctly ordered only after
     * testOkOption has returned true.
     */
    public String getInicialDate(){
        return tdi.getText();
    }  
      
    public String getInicialTime(){
        return thi.getText();
    } 
      
    public String getFinalDate(){
      return tdf.getText();
    }
      
    public String getFinalTime(){
        return thf.getText();
    }
        
        
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    /**
     * tdi and thi hold the start date and time, and tdf and thf the end date and time, as the
     * labels and the checks pair them.
     */
    private JTextField tdf;
    private JTextField tdi;
    private JTextField thf;
    private JTextField thi;
  
}
