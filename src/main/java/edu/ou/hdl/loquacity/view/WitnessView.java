/*
 * Builds a Swing panel that shows the witnesses of a Conspectus in one list, its column names in a
 * second list, and a text field for a value, placed left to right with arrow images between them.
 * Every button and the text field report to one ConspectusController, and both lists report to one
 * shared ListSelectionListener, so all reactions happen outside this class. Callers read the
 * chosen witness and column through the index getters, set or read the value field, switch its
 * editability, and call initWitnessColumn to show the current column names.
 */
package edu.ou.hdl.loquacity.view;

import edu.ou.hdl.loquacity.controller.ConspectusController;
import edu.ou.hdl.loquacity.model.Conspectus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class WitnessView extends JPanel {

    /**
     * Model behind the witness list and source of the column names; kept so initWitnessColumn can
     * rebuild the column list later.
     */
    private Conspectus con;

    private JButton add;
    private JButton remove;
    private JButton up;
    private JButton down;
    private JButton allup;
    private JButton alldown;
    private JList witList;
    private JList witAttributeList;
    private JScrollPane witListScrollPane;
    private JScrollPane witAttrListScrollPane;
    private JScrollPane witAttrValScrollPane;
    private JTextField witnessTextField;
    /**
     * Kept so that initWitnessColumn can register the same listener on the replacement column
     * list.
     */
    ListSelectionListener lsl;

    public WitnessView(Conspectus con, ConspectusController cc, ListSelectionListener lsl) {
        super();
        this.con = con;
        this.lsl = lsl;
        // initGraphics places components into panels, so initComponents must create them first.
        initComponents(cc);
        initGraphics();
    }

    private void initComponents(ConspectusController cc) {
        witListScrollPane = new JScrollPane();
        witAttrListScrollPane = new JScrollPane();
        witAttrValScrollPane = new JScrollPane();
        witnessTextField = new JTextField(100);
        witnessTextField.setName("Input");
        // Pressing Enter in the field sends an ActionEvent to the controller.
        witnessTextField.addActionListener(cc);
        // The field starts read-only; unlockWitnessTextField must run before the user can type
        // into it.
        lockWitnessTextField();

        // All six buttons share the controller as listener; with no action command set, each event
        // carries the button label (+, -, <<, <, >, >>) as its command.
        add = new JButton("+");
        add.addActionListener(cc);
        remove = new JButton("-");
        remove.addActionListener(cc);
        allup = new JButton("<<");
        allup.addActionListener(cc);
        up = new JButton("<");
        up.addActionListener(cc);
        down = new JButton(">");
        down.addActionListener(cc);
        alldown = new JButton(">>");
        alldown.addActionListener(cc);

        // The Conspectus itself is the list's data, so the witness list shows whatever con holds.
        witList = new JList(con);
        // Single-interval mode allows one contiguous run of rows; getSelectedIndex then gives its
        // smallest index, or -1 when nothing is selected.
        witList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        witList.setVisibleRowCount(-1);
        witList.addListSelectionListener(lsl);

        // Built from the column names as they are now; later name changes only appear after
        // initWitnessColumn.
        witAttributeList = new JList(con.getColumnNames());
        witAttributeList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        witAttributeList.setVisibleRowCount(-1);
        witAttributeList.addListSelectionListener(lsl);

    }

    private void initGraphics() {
        JPanel mainPanel = new JPanel();
        JPanel witnessPanel = new JPanel();
        JPanel attributePanel = new JPanel();
        JPanel attrValuePanel = new JPanel();
        JPanel arrow1Panel = new JPanel();
        JPanel arrow2Panel = new JPanel();
        JLabel arrow1Label = new JLabel();
        JLabel arrow2Label = new JLabel();

        //Panel Resize
        mainPanel.setPreferredSize(new Dimension(1180, 740));
        witnessPanel.setPreferredSize(new Dimension(295, 720));
        attributePanel.setPreferredSize(new Dimension(223, 240));
        attrValuePanel.setPreferredSize(new Dimension(361, 240));
        mainPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        witnessPanel.setBorder(BorderFactory.createTitledBorder("Witness"));
        attributePanel.setBorder(BorderFactory.createTitledBorder("Attribute"));
        attrValuePanel.setBorder(BorderFactory.createTitledBorder("Attribute Value"));
        // The image path is resolved relative to this class's package on the classpath.
        arrow1Label.setIcon(new ImageIcon(this.getClass().getResource("images/right_grey.png")));
        arrow1Panel.add(arrow1Label);
        arrow2Label.setIcon(new ImageIcon(this.getClass().getResource("images/right_grey.png")));
        arrow2Panel.add(arrow2Label);
        //Flowlayout Vertical Gap
        FlowLayout buttonslayout = (FlowLayout) witnessPanel.getLayout();
        buttonslayout.setVgap(0);

        // Each scroll pane is a little smaller than its titled panel (284 in 295, 213 in 223, 350
        // in 361) so it fits inside the border.
        witListScrollPane.setPreferredSize(new Dimension(284, 670));
        witAttrListScrollPane.setPreferredSize(new Dimension(213, 210));
        witAttrValScrollPane.setPreferredSize(new Dimension(350, 210));

        witAttrValScrollPane.setViewportView(witnessTextField);
        witListScrollPane.setViewportView(witList);
        witAttrListScrollPane.setViewportView(witAttributeList);
        //Horizontal box holding the witness buttons
        Box southBox = new Box(BoxLayout.LINE_AXIS);
        southBox.add(add);
        southBox.add(remove);
        southBox.add(up);
        southBox.add(down);
        southBox.add(allup);
        southBox.add(alldown);

        //Add all windows manually through panels
        witnessPanel.add(witListScrollPane);
        witnessPanel.add(southBox);
        attributePanel.add(witAttrListScrollPane);
        attrValuePanel.add(witAttrValScrollPane);

        //Add all main panels to parent panel
        mainPanel.add(witnessPanel);
        mainPanel.add(arrow1Panel);
        mainPanel.add(attributePanel);
        mainPanel.add(arrow2Panel);
        mainPanel.add(attrValuePanel);
        //Add the main Panel to this
        add(mainPanel);

        this.setSize(1200, 800);

    }

    public int getSelectedWitness() {
        return witList.getSelectedIndex();
    }

    public int getSelectedWitnessColumn() {
        return witAttributeList.getSelectedIndex();
    }
    
    /**
     * Builds a new column list from con's current names with the same selection mode and listener
     * and swaps it into the existing scroll pane; any selection on the old list is lost.
     */
    public void initWitnessColumn(){
        witAttributeList = new JList(con.getColumnNames());
        witAttributeList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        witAttributeList.setVisibleRowCount(-1);
        witAttributeList.addListSelectionListener(lsl);
        witAttrListScrollPane.setViewportView(witAttributeList);
        System.out.println("test0"+con.getColumnNames()[0]);
    }

    /**
     * Selects row only when 0 <= row < lastRow; with lastRow 5, row 4 is selected while 5 or -1
     * leave the selection unchanged.
     */
    public void setSelection(int row, int lastRow) {
        if (row >= 0 && row < lastRow) {
            witList.setSelectedIndex(row);
        }
    }

    public String getWitnessTextField() {
        return witnessTextField.getText();
    }

    public void setWitnessTextField(String val) {
        witnessTextField.setText(val);
    }

    public void lockWitnessTextField() {
        witnessTextField.setEditable(false);
    }

    public void unlockWitnessTextField() {
        witnessTextField.setEditable(true);
    }

    /**
     * Shows a modal information dialog with no parent component, so the call blocks until the user
     * closes it.
     */
    public void popupMessageBox(String message, String title) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
    }
}
