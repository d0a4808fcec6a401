package DraviLin;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The spacing parameters of a DBChart: points a window (ptosTotais), zoom step in percent, the
 * scroll bar step, and a new start with its range (botaoUm, handled by DBChart). Aplicar takes
 * what was typed; the chart reads the public fields.
 */
public class ValueChooser extends JFrame {

    static final String[] units = { "Minuto(s)", "Hora(s)", "Dia(s)", "Mês(s)", "Ano" };

    public double low = 0;
    public double high = 0;
    public int ptosTotais = 1000;
    public long xrange = 0;
    public int zoom = 50;
    /** Scroll bar step: value units of what, or minutes while once is false. */
    public int value = 10;
    public String what = units[0];
    public boolean once = false;
    public String sndi = "";
    public String snhi = "";

    public JTextField outroNdi = new JTextField(8);
    public JTextField outroNhi = new JTextField(5);
    public JTextField outroAlc = new JTextField(5);
    public JComboBox<String> outroCB2 = new JComboBox<>(units);
    public JButton botaoUm = new JButton("Novo Início");

    JTextField tPtos = new JTextField(5);
    JTextField tZoom = new JTextField(5);
    JTextField tValue = new JTextField(5);
    JComboBox<String> cWhat = new JComboBox<>(units);
    JButton bAplicar = new JButton("Aplicar");

    public ValueChooser() {
        setTitle("Configurar Parâmetros de Espaçamento");
        JPanel p = new JPanel(new GridLayout(0, 3, 4, 4));
        p.add(new JLabel("Pontos por janela:"));
        p.add(tPtos);
        p.add(new JLabel());
        p.add(new JLabel("Zoom (%):"));
        p.add(tZoom);
        p.add(new JLabel());
        p.add(new JLabel("Passo da barra:"));
        p.add(tValue);
        p.add(cWhat);
        p.add(new JLabel());
        p.add(new JLabel());
        p.add(bAplicar);
        p.add(new JLabel("Novo início (data, hora):"));
        p.add(outroNdi);
        p.add(outroNhi);
        p.add(new JLabel("Alcance:"));
        p.add(outroAlc);
        p.add(outroCB2);
        p.add(new JLabel());
        p.add(new JLabel());
        p.add(botaoUm);
        setContentPane(p);
        bAplicar.addActionListener(this::aplicar);
        setTexts();
        pack();
    }

    /** Shows the values in force. */
    public void setTexts() {
        tPtos.setText("" + ptosTotais);
        tZoom.setText("" + zoom);
        tValue.setText("" + value);
        cWhat.setSelectedItem(what);
    }

    /**
     * Takes the typed values; ptosTotais stays at least 1, since Chart divides by it.
     */
    void aplicar(ActionEvent e) {
        try {
            int p = Integer.parseInt(tPtos.getText().trim());
            int z = Integer.parseInt(tZoom.getText().trim());
            int v = Integer.parseInt(tValue.getText().trim());
            if (p < 1) {
                throw new NumberFormatException();
            }
            ptosTotais = p;
            zoom = z;
            value = v;
            what = (String) cWhat.getSelectedItem();
            once = true;
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Valores inválidos");
            setTexts();
        }
    }
}
