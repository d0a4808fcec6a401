/*
 * Holds the fifteen fields of one tag and converts them to and from a single comma-separated line:
 * toString writes them in a fixed order and the one-argument constructor reads that same order
 * back. The other constructors and the setters fill fields one at a time. Print and
 * PrintCollection write the line form to standard output.
 */
package DraviLin;

import java.util.Collection;

public final class Tag{
    
    private String label;
    private int type;
    private boolean monitored;
    private long time;
    private String value;
    private String id;
    private String quality;
    private String subQuality;
    private String status;
    private String subStatus;
    private String server;
    private String group;
    private String date;
    private String dfi;
    
    /**
     * Last of the fifteen serialized fields, written as Java's double text such as "0.0".
     */
    private double oldvalue;
    
    /**
     * Sets every field to empty or zero. toString then gives ",0,false,0,,,,,,,,,,,0.0", which has
     * fifteen fields and which the line constructor reads back into an equal tag.
     */
    public Tag(){
        label = "";
        type = 0;
        monitored = false;
        time = 0;
        value = "";
        id = "";
        quality = "";
        subQuality = "";
        status = "";
        subStatus = "";
        server = "";
        group = "";
        date = "";
        dfi="";
        oldvalue = 0;
    }
    
    /**
     * Parses a line in toString order. A line that splits into fewer than fifteen parts returns at
     * once, leaving strings null, numbers zero and monitored false. Because of the limit of 15,
     * any extra commas stay in the last part, which then fails to parse as a double. Type, time
     * and oldvalue must be valid numbers, or a NumberFormatException is thrown. Only "true", in
     * any case, sets monitored. No field may hold a comma, since toString does not escape them.
     */
    public Tag(String allfields){
        String[] st = allfields.split(",",15);
        if (st.length!=15) return;
        
        setLabel(st[0]);
        setType(Integer.parseInt(st[1]));
        setMonitored(Boolean.parseBoolean(st[2]));
        setTime(Long.parseLong(st[3]));
        setValue(st[4]);
        setId(st[5]);
        setQuality(st[6]);
        setSubQuality(st[7]);
        setStatus(st[8]);
        setSubStatus(st[9]);
        setServer(st[10]);
        setGroup(st[11]);
        setDate(st[12]);
        setDfi(st[13]);
        setOldValue(Double.parseDouble(st[14]));
    }

    /**
     * Leaves subQuality, status, subStatus, group, date and dfi null, so toString prints them as
     * "null"; oldvalue stays 0.
     */
    public Tag(String newlabel, String newvalue){
        label = newlabel;
        value = newvalue;
        monitored = false;
        type = 0;
        time = 0;
        id = "";
        quality = "";
        server = "";
    }
    
    /**
     * Same as the two-argument form but also sets the type; the same six fields stay null.
     */
    public Tag(String newlabel, String newvalue, int newtype){
        label = newlabel;
        value = newvalue;
        monitored = false;
        type = newtype;
        time = 0;
        id = "";
        quality = "";
        server = "";
    }
    
    /**
     * Same as the two-argument form but also sets the time; the same six fields stay null.
     */
    public Tag(String newlabel, String newvalue, long newtime){
        label = newlabel;
        value = newvalue;
        monitored = false;
        type = 0;
        time = newtime;
        id = "";
        quality = "";
        server = "";
    }
    
    public void setServer(String st){
        server = st;
    }
    
    public String getServer(){
        return server;
    }
//------------------------Label---------------------------------
    
    public void setLabel(String label2) {
        label = label2;
    }
    public String getLabel() {
        return label;
    }

//------------------------Id---------------------------------
    
    public void setId(String i){
        id = i;
    }
    
    public String getId(){
        return id;
    }
    
//------------------------Value---------------------------------
    public void setValue(String v){
        value = v;
    }
    
    public String getValue(){
        return value;
    }

 //------------------------Status---------------------------------
    
    public void setStatus(String st){
        status = st;
    }
    
    public String getStatus(){
        return status;
    }

//------------------------SubStatus---------------------------------
    
    public void setSubStatus(String sbst){
        subStatus = sbst;
    }
    
    public String getSubStatus(){
        return subStatus;
    }

 //------------------------Time---------------------------------
    
    public void setTime(long t){
        time=t;
    }

    public long getTime(){
        return time;
    }

    
 //------------------------Quality---------------------------------

    public void setQuality(String q){
        quality = q;
    }
    
    public String getQuality(){
        return quality;
    }
    
 //------------------------SubQuality---------------------------------
   
    public void setSubQuality(String sq){
        subQuality = sq;
    }
    
    public String getSubQuality(){
        return subQuality;
    }
    
 //------------------------Monitored---------------------------------   
    
    public void setMonitored(boolean bb){
        monitored = bb;
    }
    
    public boolean getMonitored(){
        return monitored;
    }
    
 //------------------------Type---------------------------------   
    
    public void setType(int st){
        type = st;
    }

    public int getType(){
        return type;
    }

 //------------------------Group---------------------------------   
    public void setGroup(String grp)
    {
        group = grp;
    }
    
    public String getGroup()
    {
        return group;
    }
    
 //------------------------Date---------------------------------   
    public void setDate(String dte)
    {
        date = dte;
    }
    
    public String getDate()
    {
        return date;
    }
    
//------------------------Dfi---------------------------------   

    public void setDfi(String ndfi)
    {
        dfi =ndfi;
    }
    
    public String getDfi()
    {
        return dfi;
    }
    
//------------------------OldValue---------------------------------   
    public void setOldValue(double v)
    {
        oldvalue = v;
    }
    
    public double getOldValue()
    {
        return oldvalue;
    }
        
    public void Print(){
        System.out.println(toString());
    }
    
    public int CheckKindofAlarm(){
        int kindofAlarm = 0;
        
        
        return kindofAlarm;
    }
    
    /**
     * Writes the fields in the order the line constructor reads them; null strings print as "null"
     * and oldvalue as Java's double text, so 2.5 gives "2.5".
     */
    @Override
    public String toString(){
        return getLabel()+","+getType()+","+getMonitored()+","+
                getTime()+","+getValue()+","+getId()+","+getQuality()+","+
                getSubQuality()+","+getStatus()+","+getSubStatus()+","+getServer()
                +","+getGroup()+","+getDate()
                +","+getDfi()+","+getOldValue();
    }
    
    /**
     * Prints one line per tag, in the collection's iteration order.
     */
    public static void PrintCollection(Collection<Tag> c){
        for(Tag t : c)
            System.out.println(t.toString());
    }
}
