/*
 * Shows a table of tags with their value, quality and time, refreshed once a second by sending one
 * request per column to the NetworkProxy for every row's tag. Rows are added through InsertTag and
 * removed from the popup menu or by takeOffTag. A right-click on a selected row opens a menu that
 * removes the row or opens a SIMPOChart for the selected tags, either live or between two dates.
 * For the dated chart, haveElement and checkLimits ask the server about stored data, and
 * checkLimits keeps its start in lastDataDate so that createSIMPOChartWrongDate can chart the
 * first stored hour instead. The Swing timer keeps running until close stops it.
 */
package DraviLin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

public class VarInspWindow extends JFrame {

	public DefaultTableModel modelo;
	public JTable jtable;
	public NetworkProxy np;
	public TagChooser tch;
	public int checkTime = 0;
	/**
	 * Start of the stored data for the tag last checked by checkLimits, in the server's yyyy-MM-dd
	 * HH:mm:ss.0 form; createSIMPOChartWrongDate parses it and then overwrites it with the
	 * dd/MM/yyyy HH:mm form.
	 */
	public String lastDataDate;
	Timer timer;

	public VarInspWindow(NetworkProxy nep) {

		setLocation(1000, 500); //location frame
		setLocationRelativeTo(this.getParent()); // center frame or not
		setSize(400, 300); //tamanho frame 
		setTitle("Inspeção de Variáveis"); //Title frame
		np = nep;

		/* Tag Chooser*/
		tch = new TagChooser(np, this);
		tch.setLocation(100, 100);
		tch.setSize(400, 600);
		tch.setTitle("Escolha uma Tag");

		/* Tabela das variáveis*/
		modelo = new DefaultTableModel();
		modelo.addColumn("Tag");
		modelo.addColumn("Valor");
		modelo.addColumn("Qualidade");
		modelo.addColumn("Horario");
		jtable = new JTable(modelo);
		JScrollPane scrollPane = new JScrollPane(jtable);
		jtable.setFillsViewportHeight(true);
		jtable.setCellEditor(null);

		setContentPane(scrollPane);

		
		final JPopupMenu menu = new JPopupMenu("Menu"); //Opções de edição da tabela

		JMenuItem mi1 = new JMenuItem("Remover Tag da Tabela");
		mi1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (jtable.getSelectedRow() != -1) {
					modelo.removeRow(jtable.getSelectedRow());
				} else {
					JOptionPane.showMessageDialog(null, "Selecione uma Tag para se remover");

				}
			}
		});
		menu.add(mi1);

		JMenuItem mi2 = new JMenuItem("Visualizar Gráfico da Tag em Tempo Real");
		mi2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The first argument 0 goes with the real-time entry, so all four date and time
				// strings are left empty; the names are the tag column of every selected row.
				new SIMPOChart(0, np, ListofNames(jtable), "", "", "", "");

			}
		});
		menu.add(mi2);

		JMenuItem mi4 = new JMenuItem("Visualizar Gráfico da Tag Entre Datas");
		mi4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DateChooser dch = new DateChooser();
				// noOk marks a dialog closed without OK; can holds the DateChooser's own check and
				// starts true, so a cancel on the first pass ends the loop; he and b carry the
				// stored-data and out-of-range answers past the loop.
				boolean noOk = false, can = true, he = false;
				boolean b = false;
				// ask again until the user cancels or enters a valid interval
				do {

					int answ = JOptionPane.showConfirmDialog(null, dch.getContentPane(), "Date Chooser", JOptionPane.OK_CANCEL_OPTION);

					if (answ != JOptionPane.OK_OPTION) {
						noOk = true;
					} else {
						can = dch.testOkOption();
					}
					if (!(noOk) && (can)) {
						he = haveElement(jtable);
						if (!he) {
							JOptionPane.showMessageDialog(null, "Não há valores desta tag gravada no banco de dados");
							// break leaves the loop with he false, so the code after the loop
							// draws nothing.
							break;
						}
						// b is true when the chosen interval reaches outside the stored data.
						b = checkLimits(jtable, dch.getInicialDate(), dch.getInicialTime(), dch.getFinalDate(), dch.getFinalTime());
					}
				} while (!noOk && !can);

				if (he) {
					if (!dch.getInicialTime().equalsIgnoreCase("") && !dch.getFinalDate().equalsIgnoreCase("")
							&& !dch.getFinalDate().equalsIgnoreCase("") && !dch.getFinalTime().equalsIgnoreCase("")) {
						if (!(noOk)) {
							if (!b) {
								// An interval inside the stored range is charted as chosen;
								// otherwise the first stored hour is charted.
								new SIMPOChart(1, np, ListofNames(jtable), dch.getInicialDate(), dch.getInicialTime(), 
									dch.getFinalDate(), dch.getFinalTime());
							} else {

								createSIMPOChartWrongDate();
							}
						}
					}
				}
			}
		});
		menu.add(mi4);
		MouseListener ml = new MouseAdapter(){
			public void mousePressed(MouseEvent e){
				if (e.getButton() == MouseEvent.BUTTON3) { // BUTTON3 is the right button
					int Row = jtable.getSelectedRow();
					if (Row != -1) {
						menu.show(jtable, e.getX(), e.getY());
					} else {
						JOptionPane.showMessageDialog(null, "Selecione uma linha da tabela");
					
					}
				}
			
				// This test is separate from the button check, so a double-click with any button
				// opens the TagChooser, and a right double-click on a selected row also shows the
				// menu.
				if (e.getClickCount() == 2) {
					GetNewTags();
				}
			}
		};
		jtable.addMouseListener(ml);
		

		// javax.swing.Timer fires on the event thread, so each tick refreshes every row there,
		// with at least three proxy requests per row.
		int delay = 1000; // milliseconds
		ActionListener taskPerformer = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				RefreshTable();
				repaint();
			}
		};
		timer = new Timer(delay, taskPerformer);
		timer.start();

	}

	/**
	 * Builds a one-hour window from the stored start: a start at 14:20 gives 14:20 to 15:20 of the
	 * same day, and a start at 23:30 ends at 00:30 of the next day because Calendar.add carries
	 * into the date. Any failure, such as lastDataDate still being null, is shown in a dialog and
	 * null is returned.
	 */
	public SIMPOChart createSIMPOChartWrongDate() {
		try {
			Calendar cal = Calendar.getInstance();

			Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0").parse(lastDataDate);
			cal.setTime(dt);

			lastDataDate = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(cal.getTime());

			cal.add(Calendar.HOUR_OF_DAY, 1);

			String s = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(cal.getTime());

			StringTokenizer st = new StringTokenizer(lastDataDate, " ");
			String datai = st.nextToken();
			String horai = st.nextToken();

			st = new StringTokenizer(s, " ");

			return new SIMPOChart(1, np, ListofNames(jtable), datai, horai, st.nextToken(), st.nextToken());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString());
			return null;
		}
	}

	/**
	 * Collects column 0 of the selected rows in selection order; with no selection the list is
	 * empty.
	 */
	public List ListofNames(JTable jtable) {
		List<String> ListofNames = new ArrayList<>();
		for (int i = 0; i < jtable.getSelectedRows().length; i++) {
			int[] sr = jtable.getSelectedRows();
			ListofNames.add((String) jtable.getValueAt(sr[i], 0));
		}
		return ListofNames;
	}

	/**
	 * Quality code "3" shows as Good, "0" or an empty reply as Bad, and any other reply as
	 * Uncertain.
	 */
	public void RefreshTable() {
		for (int i = 0; i < jtable.getRowCount(); i++) {
			String tag = (String) jtable.getValueAt(i, 0);
			jtable.setValueAt(getValue(tag), i, 1);
			String s = "";
			if (getQuality(tag).equals("3")) {
				s = "Good";
			} else if (!getQuality(tag).equals("0") && !getQuality(tag).equals("")) {
				if (!getQuality(tag).equals("3") || !getQuality(tag).equals("0") || !getQuality(tag).equals("")) {
					s = "Uncertain";
				}
			} else {
				s = "Bad";
			}
			jtable.setValueAt(s, i, 2);
			jtable.setValueAt(getTime(tag), i, 3);
		}
	}

	// with an empty second date only checks that the first one parses; otherwise checks that s is before ss
	public boolean checkData(String s, String ss) {
		if (ss.equalsIgnoreCase("")) {
			try {
				new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(s);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		Date a = null, b = null;
		try {
			a = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(s);
			b = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(ss);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString());
			return false;
		}
		int g = a.compareTo(b);
		if (g >= 0) {
			return false;
		}
		return true;
	}

	/**
	 * The answer rests on the first selected tag: true only when the server replies "yes" in any
	 * letter case, and false when nothing is selected.
	 */
	public boolean haveElement(JTable jtable) {
		int[] Rows = jtable.getSelectedRows();
		String[] c = new String[Rows.length];
		int k = 0, ii;
		for (int Row : Rows) {
			c[k++] = jtable.getValueAt(Row, 0).toString();
		}
		

		for (ii = 0; ii < c.length; ii++) {
			if (np.ReceiveMessage("haveelements " + c[ii]).equalsIgnoreCase("yes")) { // Banco de dados tem
				// elementos da tag
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns true, after a warning, when the chosen start is before the first stored time or the
	 * chosen end is after the last one; stored 10:00 to 18:00 and chosen 09:00 to 12:00 gives
	 * true. The first selected tag decides, and an empty selection gives false.
	 */
	public boolean checkLimits(JTable jtable, String di, String hi, String df, String hf) {

		int[] Rows = jtable.getSelectedRows();
		String[] c = new String[Rows.length];
		int k = 0, ii;

		for (int Row : Rows) {
			c[k++] = jtable.getValueAt(Row, 0).toString();
		}

		for (ii = 0; ii < c.length; ii++) {
			List<String> list = (List<String>) np.ReceiveMessages("inicialfinal " + c[ii]);
			DateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dff.setLenient(false);
			Date dt1 = null, dt1a = null, dt2 = null, dt2a = null;
			try {
				// The reply's first two entries are the stored first and last timestamps; the part
				// after the dot is cut off before the strict parse.
				dt1 = dff.parse((new StringTokenizer(list.get(0), ".").nextToken()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				dt2 = dff.parse((new StringTokenizer(list.get(1), ".").nextToken()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				dt1a = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(di + " " + hi);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				dt2a = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(df + " " + hf);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			lastDataDate = list.get(0);

			boolean b = (dt1.compareTo(dt1a) > 0) || (dt2.compareTo(dt2a) < 0);
			if (b) {
				JOptionPane.showMessageDialog(null, "Valor fora do limite do banco de dados");

			}
			return b;
		}

		return false;
	}

	public void GetNewTags() {

		tch.setVisible(true);

	}

	// Closed with the main window, so the refresh stops for good.
	public void close() {
		timer.stop();
		tch.setVisible(false);
		setVisible(false);
	}

	public void SelectVar() {

	}

	public void redraw() {

	}

	/**
	 * Only the tag and value cells are filled; quality and time stay empty until the next timer
	 * tick.
	 */
	public void InsertTag(String tag) {
		String[] row = new String[2];
		row[0] = tag;
		row[1] = getValue(tag);
		modelo.addRow(row);
	}

	public void takeOffTag(String tag) {
		for (int i = 0; i < modelo.getRowCount(); i++) {
			if (modelo.getValueAt(i, 0).equals(tag)) {
				// Stepping i back rechecks the row that slid into place, so every row holding the
				// tag is removed.
				modelo.removeRow(i--);
			}
		}
	}

	/**
	 * Each getter sends its command word and the key in one request and returns the reply
	 * unchanged.
	 */
	public String getValue(String key) {
		return np.ReceiveMessage("gettagvalue " + key);
	}

	public String getQuality(String key) {
		return np.ReceiveMessage("gettagquality " + key);
	}

	public String getTime(String key) {
		return np.ReceiveMessage("gettagtime " + key);
	}

	public boolean checkFormat(String what, String dado)
	{
		if (dado != null) {
			if (what.equalsIgnoreCase("data")) {
				// StringTokenizer treats "//" as a set of delimiter characters, so it splits on
				// each slash and skips empty pieces; "05//03/2024" still gives three parts.
				StringTokenizer st = new StringTokenizer(dado, "//");
				if (st.countTokens() != 3) {
					return false;
				}
				String dia = st.nextToken();
				String mes = st.nextToken();
				String ano = st.nextToken();
				int diaa = 0;
				int mess = 0;
				int anoo = 0;
				try {
					diaa = new Integer(dia);
					mess = new Integer(mes);
					anoo = new Integer(ano);
				} catch (Exception e) {
					return false;
				}

				// Years are limited to 1980 through 2050, and only upper limits are placed on day
				// and month here.
				if (diaa > 31 || mess > 12 || anoo > 2050 || anoo < 1980) {
					return false;
				}

				// A day past the last of its month is refused, leap years counted: 31/08 and
				// 29/02/2024 pass, 31/09 and 29/02/2023 don't.
				Calendar cal = Calendar.getInstance();
				cal.clear();
				cal.set(anoo, mess - 1, 1);
				if (diaa > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
					return false;
				}
			} else {
				// Any value of what other than "data" is checked as an H:MM time with hours 0 to
				// 23 and minutes 0 to 59.
				StringTokenizer st = new StringTokenizer(dado, ":");
				if (st.countTokens() != 2) {
					return false;
				}
				String h = st.nextToken();
				String m = st.nextToken();
				int hh = 0;
				int mm = 0;

				try {
					hh = new Integer(h);
					mm = new Integer(m);
				} catch (Exception e) {
					return false;
				}

				if (hh < 0 || hh > 23) {
					return false;
				}
				if (mm < 0 || mm > 59) {
					return false;
				}

			}
		}
		// A null dado passes without any check.
		return true;
	}

	public void SelectCancel() {
		return;
	}
}
