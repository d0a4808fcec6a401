/*
 * Plots tag values as JFreeChart time series in a hidden frame, one series per tag name, either
 * live through add or from database replies fetched through NetworkProxy. For database charts the
 * caller runs setDados and setInicialFinalPoints first, because later steps read hourBox, vc, lpd
 * and lud. addDBdata then sends a request of the form "command tag startDate startTime endDate
 * endTime" and averages the reply records ("value,yyyy-MM-dd HH:mm:ss.f") into fixed-width time
 * blocks with pegaPontos. It plots each average through adicionaItem, while specialCases stretches
 * the line to the window edges and testaMarcador adds a dated marker whenever the plotted day
 * changes.
 */
package DraviLin;

import java.awt.Color;
import java.awt.Dimension;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Day;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.ApplicationFrame;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RefineryUtilities;
import org.jfree.ui.TextAnchor;

public class Chart {

    public String title = "SIMPO Chart";  //the chart title
    public String XAxis = "Time";  //the x-axis title
    public String YAxis = "Value";  //the y-axis title
    /**
     * 0 builds a real-time chart and 1 a database chart; the type constructors build no frame or
     * chart for any other value.
     */
    public int type = 0;  //The Chart type

    public String[] tagNames = new String[0];  // The array of tag names, none until a constructor gives them
    public ApplicationFrame af;  // The one and only frame
    public JFreeChart chart;  // The one and only chart
    /**
     * One series per entry of tagNames, in the same order; add and adicionaItem index into it by
     * that order.
     */
    public TimeSeries[] series; // The series for a given tag
    public boolean once = true;
    /**
     * Day of the previous and of the latest add call; add marks the chart when the latest one is
     * later.
     */
    public Day[] days;
    /**
     * Day, month and year of the previous and latest plotted database point, kept in slots 0 and
     * 1; a 0 in dbdia[0] means no point yet.
     */
    public int []dbdia;
    public int []dbmes;
    public int []dbano;
    public int index = 0;
    /**
     * Series index used by adicionaItem; it moves one past the series just written, so calls with
     * an empty tag name fill the series in turn.
     */
    public int i = 0;
    public NetworkProxy np;

    public String name;
    public String di;
    public String hi;
    public String df;
    public String hf;
    public double total = 0, ptoInicial = 0, ptoSegundo=0, ptoDiferenca=0;
    public int ptoRelInicial = 0, ptoVem=0;
    /**
     * lpd and lud hold the tag's first and last stored times in milliseconds, as set by
     * setInicialFinalPoints.
     */
    public long lpd = 0, lud=0, lptoBar=0;
    public int iptoBar = -1; //position of the first point within the tag's time range, scaled to 0..65535
    public String ano,  mes,  dia,  h,  m, seg;
    /**
     * lista holds the current block's points as "millis,value" strings for pegaPontos.
     */
    public List<String> lista, lista2;
    /**
     * Set by pegaPontos when a point falls outside the current block, and cleared by addDBdata
     * once that block's average is plotted.
     */
    public boolean check = false;
    /**
     * Value that adicionaItem plots; pegaPontos leaves 1 here while a block is still filling.
     */
    public double media;
    /**
     * Number of block widths the closed block spanned; above 1, addDBdata fills the gap with
     * repeated points.
     */
    public int qtas = 0;
    public boolean finish = false;
    /**
     * ptoForaBloco is the point that closed a block and starts the next one; ultDoBloco is the
     * last point still inside it, both as "millis,value".
     */
    public String ptoForaBloco = "";
    public String ultDoBloco = "";
    public long dif;
    /**
     * Set by setInicialFinalPoints; adicionaItem and testaMarcador read this field, not the
     * parameter that addDBdata takes.
     */
    public ValueChooser vc;
    public JTextField dateBox;
    public JTextField hourBox;
    public int ii = 0;
    public String limInicial, limFinal;
    /**
     * True while specialCases handles the start of the window and false for its end, so achaDado
     * takes the first or the last reply record.
     */
    public boolean altern = true;

    /**
     * With no tag names the chart is built with no series.
     */
    public Chart() {
         initializeChart();
    }

    public Chart(String[] n, int t, NetworkProxy npp) {
        np = npp;
        type = t;
        tagNames = n;
        if (type == 0) {
            initializeChart();
        }
        if(type == 1){
            initializeDBChart();
        }
    }

    public Chart(String[] n, int t, int ind, NetworkProxy npp) {
        np = npp;
        type = t;
        tagNames = n;
        index = ind;
        if (type == 0) {
            initializeChart();
        }
        if(type == 1){
            initializeDBChart();
        }
    }

    /**
     * Opens its own NetworkProxy to host instead of sharing an existing one.
     */
    public Chart(String[] n, int t, int ind, String host){
        np = new NetworkProxy(host);
        type = t;
        tagNames = n;
        index = ind;
        if (type == 0) {
            initializeChart();
        }
        if(type == 1){
            initializeDBChart();
        }
    }
    
    /**
     * Labels have to be set before initializeChart, since the chart takes them when it is built;
     * setTitle and the other setters later change only the fields. No tag names are given, so the
     * chart has no series.
     */
    public Chart(String tit, String x, String y) {
        title = tit;
        XAxis = x;
        YAxis = y;
        initializeChart();
    }

    public Chart(String tit, String y) {
        title = tit;
        YAxis = y;
        initializeChart();
    }

    public void setTitle(String titl) {
        title = titl;
    }

    public void setXAxis(String x) {
        XAxis = x;
    }

    public void SetYAxis(String y) {
        YAxis = y;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds the series and chart for live data and leaves the frame hidden for the caller to
     * show. Both day slots start null, so the first add marks the chart.
     */
    public void initializeChart() {
        days = new Day[2];
        days[0] = null;
        days[1] = null;
        af = new ApplicationFrame("SIMPO Chart for Real Time Tag Visualization");
        // ApplicationFrame listens to itself and exits the program on close.
        af.removeWindowListener(af);
        // The array starts with null slots, so each new series has to be written back into it; the
        // loop variable only steps through the slots.
        series = new TimeSeries[tagNames.length];
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        int k = 0;
        for (TimeSeries s : series) {
            s = new TimeSeries(tagNames[k], Second.class);
            series[k] = s;
            k++;
            dataset.addSeries(s);
        }
        chart = ChartFactory.createTimeSeriesChart(title, XAxis, YAxis, dataset, true, true, false);
        final ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPreferredSize(new java.awt.Dimension(500, 270));
        af.setContentPane(chartPanel);
        af.setDefaultCloseOperation(ApplicationFrame.HIDE_ON_CLOSE);
        af.pack();
        RefineryUtilities.centerFrameOnScreen(af);
        af.setVisible(false);
    }
    
    /**
     * Same as initializeChart but for database data: the day fields start at 0 for testaMarcador,
     * and the frame keeps its own window listener.
     */
    public void initializeDBChart() {
        dbdia = new int[2];
        dbmes = new int[2];
        dbano = new int[2];
        dbdia[0] = 0;
        dbmes[0] = 0;
        dbano[0] = 0;
        dbdia[1] = 0;
        dbmes[1] = 0;
        dbano[1] = 0;
        af = new ApplicationFrame("SIMPO Chart for DataBase Tag Visualization");
        series = new TimeSeries[tagNames.length];
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        int k = 0;
        for (TimeSeries s : series) {
            s = new TimeSeries(tagNames[k], Second.class);
            series[k] = s;
            k++;
            dataset.addSeries(s);
        }
        chart = ChartFactory.createTimeSeriesChart(title, XAxis, YAxis, dataset, true, true, false);
        final ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPreferredSize(new java.awt.Dimension(500, 270));
        af.setContentPane(chartPanel);
        af.setDefaultCloseOperation(ApplicationFrame.HIDE_ON_CLOSE);
        af.pack();
        RefineryUtilities.centerFrameOnScreen(af);
        af.setVisible(false);
    }

    /**
     * Adds one value per series, all stamped with the current second, so val needs at least as
     * many entries as tagNames; addOrUpdate replaces any value already at that second. A marker is
     * added on the first call and whenever the day is later than at the previous call.
     */
    public void add(double[] val) {
        int k = 0;
        Second sec = new Second(new Date());
        for (TimeSeries s : series) {
            s.addOrUpdate(sec, val[k]);
            k++;
        }
        if (days[0] == null) {
            days[0] = new Day();
            days[1] = days[0];
            mark();
        } else {
            days[0] = days[1];
            days[1] = new Day();
            if (days[1].compareTo(days[0]) > 0) {
                mark();
            }
        }
    }

    /**
     * Removes items by index from every series, from inicio to fim with both ends included.
     */
    public void deletePtos(int inicio, int fim) {
        for (TimeSeries s : series) {
            s.delete(inicio, fim);
        }
    }

    /**
     * Asks the server for the tag's first stored time, last stored time, low bound and high bound,
     * in that order. The times fill lpd and lud, with any fraction after the dot cut off, and the
     * bounds set vc.low and vc.high for the range axis.
     */
    public void setInicialFinalPoints(String tag, ValueChooser vcc) {
        vc = vcc;
        List<String> list = (List<String>) np.ReceiveMessages("inicialfinal" + " " + tag);
        DateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dff.setLenient(false);
        Date dt = null;
        try {
            dt = dff.parse(new StringTokenizer(list.get(0), ".").nextToken());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        lpd = dt.getTime();
        try {
            dt = dff.parse(new StringTokenizer(list.get(1), ".").nextToken());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        lud = dt.getTime();
        vc.low = Double.parseDouble(list.get(2));
        vc.high = Double.parseDouble(list.get(3));

    }

    /**
     * Returns the second space-separated token of a request, where the tag sits.
     */
    public String getTagName(String toSend) {
        StringTokenizer g = new StringTokenizer(toSend, " ");
        g.nextToken();
        return g.nextToken();
    }

    /**
     * Fills series n from the reply to toSend, with result as the block width in ms. Each record
     * goes through setVariables, testaMarcador and pegaPontos, and a closed block's average is
     * plotted at the time of the point that closed it. specialCases runs once before the loop for
     * the window start and once after it, with the last record, for the window end.
     */
    public void addDBdata(String toSend, String n, ValueChooser vc) {
        double pdado=0;
        boolean boo = false;
        lista = new ArrayList();
        long result = achaResult(toSend, vc);
        List<String> list = (List<String>) np.ReceiveMessages(toSend);
        ptoVem = list.size();
        int contador = 1;
        altern = true;
        specialCases(toSend, list, pdado, n, null);
        String guardaS = "";
        for (String s : list) {
            boo = true;
            setVariables(s,contador);//bota dia , mes, ano, etc em suas respectivas variaveis

            testaMarcador();
                media = pegaPontos(s, result);//se media = 1 ainda devo pegar os pontos, se não adiciona media
            if (check) {//check eh verdadeiro se atingiu um novo bloco, adicionando a média do bloco anterior
                adicionaItem(n);                
                check = false;
                if (qtas > 1) {
                    // Example: with 36,000 ms blocks and qtas 3, two gap points are added, at
                    // ultDoBloco's time plus 36,000 and plus 72,000 ms.
                    for (int i = 0; i < qtas - 1; i++) {
                        // ultDoBloco is "millis,value": each gap point repeats its value, one
                        // block width after the one before.
                        StringTokenizer ksk = new StringTokenizer(ultDoBloco, ",");
                        long ult = Long.parseLong(ksk.nextToken());
                        String pmedia = ksk.nextToken();
                        media = Double.parseDouble(pmedia);
                        // The leading value only fills the slot that setVariables expects; media
                        // already holds the value to plot.
                        setVariables(pmedia + "," + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0").format(new Date(ult + (i + 1) * result)), 2);
                        adicionaItem(n);
                    }
                }
                // The new block starts with only the point that closed the old one, replacing the
                // list that pegaPontos left.
                lista = new ArrayList();
                lista.add(ptoForaBloco);
            }
            guardaS = s;
        }
        if (boo) {
            altern = false;
            specialCases(toSend, list, pdado, n, guardaS);
            boo = false;
        }
    }

    /**
     * Adds edge points so the line reaches the ends of the window. With an empty reply it looks
     * for an earlier value and plots it at the start time, then plots media again at the end time.
     * Otherwise, with guardaS null it handles the start from the first record, and with guardaS
     * set it handles the end from that last record.
     */
    public void specialCases(String toSend, List<String> list, double pdado, String n, String guardaS) {
        if (list.isEmpty()) { //se esta lista estiver vazia ele ainda exibe uma linha no gráfico    
            Calendar cal = Calendar.getInstance();
            StringTokenizer st = new StringTokenizer(toSend, " ");
            String a = st.nextToken();
            a = st.nextToken();
            try {
                Date toSendDate = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(st.nextToken() + " " + st.nextToken());
                cal.setTime(toSendDate);  //o  time agora vira o time do dbdata
                cal.add(Calendar.SECOND, 1);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
            // The value 2 only fills the slot that the record format needs; getFirstData compares
            // only the time, one second after the start.
            String s = "2," + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0").format(cal.getTime());
            pdado = getFirstData(s,toSend,false);
            if (pdado != -1000) {
                media = pdado;
                adicionaItem(n);
                testaMarcador();
            }
            try { //essa parte adiciona um ponto no horário final
                Date toSendDate2 = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(st.nextToken() + " " + st.nextToken());
                s = "2," + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0").format(toSendDate2);
                // media still holds the value found for the start, or whatever it held before when
                // none was found, so the end point repeats it.
                setVariables(s, 2);
                adicionaItem(n);
                testaMarcador();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
            // With no records the loop never calls setVariables with contador 1, so iptoBar is set
            // here from the last time written to the fields.
            if (iptoBar == -1) {
                setIptoBar();
            }//set IptoBar
        } else if (guardaS == null) {
            pdado = getFirstData(list.get(0), toSend, false);
            if (pdado != -1000) {
                media =pdado;
                adicionaItem(n);
                testaMarcador();
            }
        } else if (guardaS != null) {
            pdado = getFirstData(guardaS, toSend,true);
            if (pdado != -1000) {
                media = pdado;
                adicionaItem(n);
                testaMarcador();
            }
        }
    }
    
    /**
     * Returns -1000 when record s already sits exactly at the requested start (or at the end when
     * gs), since no edge point is needed there; otherwise achaDado finds the value to plot.
     */
    public double getFirstData(String s, String toSend, boolean gs){
        Date veio = fazData(s,0,false);
        Date queria = fazData(toSend,1,gs);    
        int teste = veio.compareTo(queria);    
        if(teste != 0){
            return achaDado(queria,toSend, gs);
        }
        return -1000;
    }
    
    /**
     * Asks for toSend again. If that is empty it asks for the hour ending at queria, and each
     * further empty reply moves the window back one more hour through recursion, until the window
     * starts at or before the first stored time lpd: then -1000, as there is no value to draw.
     */
    public double achaDado(Date queria, String toSend, boolean gs){
        Date novoQueria = null;
        List<String> list = (List<String>) np.ReceiveMessages(toSend);
        if (list.isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(queria);
            cal.add(Calendar.HOUR_OF_DAY, -1);
            novoQueria = cal.getTime();
            DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            dff.setLenient(false);
            String novaDatai = dff.format(cal.getTime());
            String novaDataf = dff.format(queria);
            StringTokenizer st = new StringTokenizer(toSend, " ");
            list = (List<String>) np.ReceiveMessages(st.nextToken() + " " + st.nextToken() + " " + novaDatai + " " + novaDataf);
        }
        if (!list.isEmpty()) {
            // Moves the time fields to the window start, or to the end when gs, with seconds 00,
            // so the found value is plotted at that edge.
            setVariables(fazModelo(list.get(list.size()-1), toSend,gs), 2);
            String ss = "";
            if (altern) {
                ss = list.get(0);
            } else {
                ss = list.get(list.size()-1);
            }
            StringTokenizer sta = new StringTokenizer(ss, ",");
            return Double.parseDouble(sta.nextToken());
        }
        if (novoQueria.getTime() <= lpd) {
            return -1000;
        }
        return achaDado(novoQueria, toSend, gs);
    }
    
    /**
     * Keeps the record's value and replaces its time with the start of toSend, or the end when gs,
     * in the record format that setVariables reads. Example: "7.5,..." with a start time of 08:30
     * becomes "7.5,<start day> 08:30:00.0".
     */
    public String fazModelo(String vemlista,String toSend,boolean gs){
        StringTokenizer st = new StringTokenizer(vemlista, ",");
        String valor = st.nextToken();
        StringTokenizer sc = new StringTokenizer(toSend, " ");
        String a = sc.nextToken();
        a = sc.nextToken();
        if (gs) {
            a = sc.nextToken();
            a = sc.nextToken();
        }
        try {
            a = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.0").format(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(sc.nextToken() + " " + sc.nextToken()));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return valor+","+a;
    }
    
    /**
     * With ind 0 it parses a record "value,yyyy-MM-dd HH:mm:ss.f" to its time, dropping the
     * fraction; with ind 1 it parses a request's start date and time, or its end when gs. A parse
     * failure shows a dialog and returns null, and so does any other ind.
     */
    public Date fazData(String s, int ind,boolean gs){
        Date dt = null;
        try{
            if(ind == 0){ 
                StringTokenizer st = new StringTokenizer(s, ",");
                double vemDado = Double.parseDouble(st.nextToken());
                StringTokenizer stt = new StringTokenizer(st.nextToken(), " ");
                StringTokenizer date = new StringTokenizer(stt.nextToken(), "-");
                String anoo = date.nextToken();
                String mess = date.nextToken();
                String diaa = date.nextToken();
                StringTokenizer t = new StringTokenizer(stt.nextToken(), ":");
                String hh = t.nextToken();
                String mm = t.nextToken();
                String segg = t.nextToken();
                segg = new StringTokenizer(segg, ".").nextToken();
                DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                dff.setLenient(false);
                try {
                    dt = dff.parse(diaa + "/" + mess + "/" + anoo + " " + hh + ":" + mm + ":" + segg);
                } catch (Exception ex) {
                   JOptionPane.showMessageDialog(null, ex.toString());
                }
            }
            if(ind == 1){ //quer dizer que fará pro horário de início
                StringTokenizer st = new StringTokenizer(s, " ");
                String a = st.nextToken();
                a = st.nextToken();
                if(gs){
                    a = st.nextToken();
                    a = st.nextToken();
                }
                DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                dff.setLenient(false);                
                try {
                    dt = dff.parse(st.nextToken()+" "+st.nextToken());
                } catch (Exception ex) {
                   JOptionPane.showMessageDialog(null, ex.toString());
                }
            }            
        }catch(Exception e){
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Adds the point built from the current time fields to lista and returns 1 while the block is
     * still filling. Once the new point is result ms or more after the block's first point, it is
     * taken out, the remaining values are averaged and returned, and qtas gets the number of block
     * widths between the two. Example: first point at 0, new one at 100,000 and result 36,000 give
     * qtas 2.
     */
    public double pegaPontos(String s, long result) {
        // Only the value part of the record is kept here; the time comes from the fields that
        // setVariables filled.
        s = new StringTokenizer(s, ",").nextToken();
        DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        dff.setLenient(false);
        Date dt = null;
        try {
            dt = dff.parse(dia + "/" + mes + "/" + ano + " " + h + ":" + m + ":" + seg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long ponto = dt.getTime();
        if (lista.isEmpty()) {
            lista.add(ponto + "," + s);
            return 1;
        } else {
            lista.add(ponto + "," + s);
            long a = Long.parseLong(new StringTokenizer(lista.get(lista.size() - 1), ",").nextToken());
            long b = Long.parseLong(new StringTokenizer(lista.get(0), ",").nextToken());
            if (a - b >= result) {
                lista.remove(lista.size() - 1);
                check = true;
                ptoForaBloco = ponto + "," + s;
                double media = 0;
                for (String ss : lista) {
                    StringTokenizer g = new StringTokenizer(ss, ",");
                    String gi = g.nextToken();
                    gi = g.nextToken();
                    media += Double.parseDouble(gi);
                }
                media = media / lista.size();
                if (lista.size() != 1) {
                    qtas = (int) ((a - b) / result);
                } else {
                    qtas = 1;
                }
                lista.clear();
                lista = new ArrayList();
                // ultDoBloco still holds the last point inside the closed block; addDBdata
                // replaces this list again once check is set.
                lista.add(ultDoBloco);
                lista.add(ptoForaBloco);
                return media;
            } else {
                ultDoBloco = ponto + "," + s;
                return 1;
            }
        }
    }

    /**
     * Plots media at the current time fields. A tag name n picks the matching series, ignoring
     * case, with the last match winning; an empty n keeps the running index i. The range axis then
     * spans 95% of vc.low to 105% of vc.high, e.g. 19 to 52.5 for bounds 20 and 50.
     */
    public void adicionaItem(String n) {
        Second sec = new Second(Integer.parseInt(seg), Integer.parseInt(m), Integer.parseInt(h), Integer.parseInt(dia), Integer.parseInt(mes), Integer.parseInt(ano));
        if (!n.isEmpty()) {
            for (int k = 0; k < tagNames.length; k++) {
                if (tagNames[k].equalsIgnoreCase(n)) {
                    i = k;
                }
            }
        }
        series[i].addOrUpdate(sec, media);
        i++;
        chart.getXYPlot().getRangeAxis().setRange((.95) * vc.low, (vc.high) * 1.05);
    }

    /**
     * Splits a record "value,yyyy-MM-dd HH:mm:ss.f" into the string fields ano to seg, dropping
     * the fraction; the value itself is parsed but not kept. With contador 1 and iptoBar still -1,
     * it also sets iptoBar from this time.
     */
    public void setVariables(String s, int contador) {
        double vemDado;
        StringTokenizer st = new StringTokenizer(s, ",");
        vemDado = Double.parseDouble(st.nextToken());
        StringTokenizer stt = new StringTokenizer(st.nextToken(), " ");
        StringTokenizer date = new StringTokenizer(stt.nextToken(), "-");
        ano = date.nextToken();
        mes = date.nextToken();
        dia = date.nextToken();
        StringTokenizer t = new StringTokenizer(stt.nextToken(), ":");
        h = t.nextToken();
        m = t.nextToken();
        seg = t.nextToken();
        seg = new StringTokenizer(seg, ".").nextToken();
        if(contador == 1){
            if (iptoBar == -1) {
                setIptoBar();
                contador++;
            }
        }
    }

    public void setIptoBar() {
        DateFormat dff = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        dff.setLenient(false);
        Date dt = null;
        try {
            dt = dff.parse(dia + "/" + mes + "/" + ano + " " + h + ":" + m + ":" + seg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        lptoBar = dt.getTime();
        dif = lud - lpd;
        // Example: lpd 0, lud 10,000 and a first point at 2,500 give 65535 * 2,500 / 10,000 =
        // 16383.
        iptoBar = (int) ((65535 * (lptoBar - lpd)) / dif); //set iptoBar
    }

    /**
     * Returns the block width in ms: the request's span divided by vc.ptosTotais with integer
     * division, or 0 when the span is not longer than ptosTotais ms. Example: 08:00 to 09:00 is
     * 3,600,000 ms, so 600 points give 6,000 ms blocks.
     */
    public long achaResult(String toSend, ValueChooser vc){
        long pi = 0;
        long pf = 0;
        StringTokenizer sttt = new StringTokenizer(toSend, " ");
        String a = sttt.nextToken();
        a = sttt.nextToken();
        DateFormat dfft = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        dfft.setLenient(false);
        Date dta = null;
        try {
            dta = dfft.parse(sttt.nextToken()+" "+sttt.nextToken());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        pi = dta.getTime();
        try {
            dta = dfft.parse(sttt.nextToken()+" "+sttt.nextToken());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        pf = dta.getTime();
        if ((pf - pi) > vc.ptosTotais) {
            return (pf - pi) / vc.ptosTotais;
        } else {
            return 0;
        }
    }
    
    /**
     * The first call only records the current day in both slots. Each later call shifts the latest
     * day into slot 0 and adds a marker at midnight of the new day when the day changed. It then
     * sets the date and hour boxes to the current time minus vc.xrange.
     */
    public void testaMarcador(){
        if (dbdia[0] == 0) {
                dbdia[0] = Integer.parseInt(dia);
                dbmes[0] = Integer.parseInt(mes);
                dbano[0] = Integer.parseInt(ano);
                dbdia[1] = dbdia[0];
                dbmes[1] = dbmes[0];
                dbano[1] = dbano[0];
            } else {
                dbdia[0] = dbdia[1];
                dbdia[1] = Integer.parseInt(dia);
                dbmes[0] = dbmes[1];
                dbmes[1] = Integer.parseInt(mes);
                dbano[0] = dbano[1];
                dbano[1] = Integer.parseInt(ano);
                int ih = Integer.parseInt(h);
                int im = Integer.parseInt(m);
                int is = Integer.parseInt(seg);
                if (!(dbano[0] == dbano[1]) || !(dbmes[0] == dbmes[1]) || !(dbdia[0] == dbdia[1])) {
                   dbmark("0", "0", "0", dia, mes, ano);
                }
            String s;
            // Builds "H:mm" with a zero-padded minute and then pads the hour: hour 8 and minute 5
            // give "8:05" and then "08:05".
            if(im<10){
                s = ih+":"+"0"+im;
            }
            else{
                s =ih+":"+im;
            }
            if(ih<9)
                s = "0"+s;
            String s1,s2;
            Calendar cal = Calendar.getInstance();
            // Example: if this instant is 10:15 and vc.xrange is 3,600,000 ms, the boxes show
            // 09:15 on the same day.
            long fin = DBChart.longFromDate(dbdia[1]+"/"+dbmes[1]+"/"+dbano[1],s);
            cal.setTimeInMillis(fin);
            cal.setTimeInMillis(fin-vc.xrange);
            StringTokenizer st = new StringTokenizer(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(cal.getTime())," ");
            s1 = st.nextToken();
            s2 = st.nextToken();
            hourBox.setText(s2);
            vc.outroNdi.setText(s1);
            vc.outroNhi.setText(s2);
        }
    }
    /**
     * Arguments come in the order seconds, minutes, hours, day, month, year; the black marker is
     * labelled d/m/a.
     */
    public void dbmark(String s, String min, String h, String d, String m, String a) {
        XYPlot plot = chart.getXYPlot();
        Second sec = new Second(Integer.parseInt(s), Integer.parseInt(min), Integer.parseInt(h), Integer.parseInt(d), Integer.parseInt(m), Integer.parseInt(a));
        Marker mark = new ValueMarker(sec.getFirstMillisecond());
        mark.setPaint(Color.black);
        mark.setLabel(d + "/" + m + "/" + a);
        mark.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
        mark.setLabelTextAnchor(TextAnchor.TOP_LEFT);
        plot.addDomainMarker(mark);
    }

    /*Adds a domain marker labelled with today's date at the current time
     *
     */
    public void mark() {
        XYPlot plot = chart.getXYPlot();
        Second sec = new Second(new Date());
        Marker mark = new ValueMarker(sec.getFirstMillisecond());
        mark.setPaint(Color.black);
        mark.setLabel(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        mark.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
        mark.setLabelTextAnchor(TextAnchor.TOP_LEFT);

        plot.addDomainMarker(mark);
    }

    /**
     * Stores the request bounds and the boxes that testaMarcador writes, so it has to run before
     * addDBdata; dateBox shows di at once.
     */
    public void setDados(String n, String dii, String hii, String dff, String hff, JTextField jtf,JTextField hb){
        name = n;
        di = dii;
        hi = hii;
        df=dff;
        hf=hff;
        dateBox = jtf;
        dateBox.setText(di);
        hourBox = hb;
    }
}
