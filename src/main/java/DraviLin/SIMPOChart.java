/*
 * Opens a chart window for a list of tag names. Type 0 builds a Chart and shows it in a RealChart.
 * Type 1 stores a date and hour range, builds a DBChart, loads each tag's data into it and then
 * starts this thread. Any other type does nothing.
 */
package DraviLin;

import java.util.List;

public class SIMPOChart extends Thread{
	public List<String> ListofNames;
	public int dbIndex=0;
	public String di="";
	public String hi="";
	public String df="";
	public String hf="";
	public DBChart dbc;
	NetworkProxy np;
	String npHost;
	
	public SIMPOChart(int type, NetworkProxy npp, List ll, String dii, String hii, String dff, String hff){
		
		ListofNames=ll;
		np=npp;
		npHost=npp.getHost();
		createChartObject(type,dii,hii,dff,hff);
		
	}
	public void setDates(String dii, String hii, String dff, String hff){
		di=dii;
		hi=hii;
		df=dff;
		hf=hff;	
	}
	public void createChartObject(int type, String dii, String hii, String dff, String hff){
		String[] c=new String[ListofNames.size()];
		int k=0;
		for(String s:ListofNames){
			c[k]=s;
			k++;
		}
		if(type==0){
			Chart ch= new Chart(c,type,np);
			RealChart rc=new RealChart(ch,ListofNames,ch.np);
			rc.setVisible(true);
		}
		if(type==1){
			// dbIndex starts at 0, so a new object passes 1 to its Chart.
			dbIndex++;
			setDates(dii,hii,dff,hff);
			
			dbc=new DBChart(new Chart(c, type, dbIndex, npHost));
			
			loadTags();
			this.start();
		}
	}
	
	
	public void loadTags(){
		String[] c=new String[ListofNames.size()];
		int k=0;
		for(String s:ListofNames){
			c[k]=s;
			k++;
		}
		
		for(k=0;k<c.length;k++){
		
			dbc.getChart().setDados(c[k], di, hi, df, hf, dbc.dateBox, dbc.hourBox);
			
			dbc.setOtherDatas(di, hi, df, hf);
			
			dbc.getChart().setInicialFinalPoints(c[k], dbc.vc);
			dbc.setMaximumSb(65535);
			
			// The request is chartdatas followed by the tag and the four stored range values,
			// separated by single spaces.
			dbc.getChart().addDBdata("chartdatas "+c[k]+" "+di+" "+hi+" "+df+" "+hf, c[k], dbc.vc);
			
			dbc.setSb(dbc.getChart().iptoBar);
			dbc.addListeners();
			dbc.setVisible(true);
			dbc.visible=true;
		}
	}
	public void run(){
		while(true){
		}
	}
	
}
