package edu.ou.hdl.loquacity.controller;

import edu.ou.hdl.loquacity.model.Conspectus;
import edu.ou.hdl.loquacity.model.Witness;
import edu.ou.hdl.loquacity.view.WitnessView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Carries out the witness panel's buttons and its value field on the Conspectus, and keeps the
 * value field in step with the selections of the two lists.
 */
public class ConspectusController implements ActionListener, ListSelectionListener {

    private Conspectus con;
    private WitnessView view;

    /**
     * Creates the controller of the given Conspectus; the view is handed over with setView.
     */
    public ConspectusController(Conspectus con) {
        this.con = con;
    }

    /**
     * Sets the view whose events this controller receives.
     */
    public void setView(WitnessView view) {
        this.view = view;
    }

    /**
     * Stores the value field's text in the selected attribute, or carries out the button named by
     * the action command.
     */
    public void actionPerformed(ActionEvent e) {
        // A negative row or column means nothing is selected. All checks below rely on that.
        int row = view.getSelectedWitness();
        // The value field's event is handled and returned from first, so it never reaches the
        // button commands.
        if (e.getSource() instanceof JTextField) {
            int col = view.getSelectedWitnessColumn();
            if (row >= 0 && col >= 0) {
                setValue(row, col, view.getWitnessTextField());
            }
            return;
        }
        String cmd = e.getActionCommand();
        if (cmd.equals("+")) {
            // The new id is one above the largest id: ids 3, 7, 5 give 8, and an empty list gives
            // 1. List order does not matter.
            int wid = 0;
            for (int i = 0; i < con.getSize(); i++) {
                wid = Math.max(wid, con.getWitness(i).getWid());
            }
            con.addWitness(new Witness(wid + 1, "", "", "", 0, ""));
            view.setSelection(con.getSize() - 1, con.getSize());
        } else if (row < 0) {
            view.popupMessageBox("Please select a witness first.", "No witness selected");
        } else if (cmd.equals("-")) {
            con.remove(row);
        } else if (cmd.equals("<")) {
            // move ignores targets outside the list, so "<" on the first witness and ">" on the
            // last do nothing.
            move(row, row - 1);
        } else if (cmd.equals(">")) {
            move(row, row + 1);
        } else if (cmd.equals("<<")) {
            move(row, 0);
        } else if (cmd.equals(">>")) {
            move(row, con.getSize() - 1);
        }
    }

    /**
     * Shows the selected attribute of the selected witness in the value field and unlocks it, or
     * empties and locks the field when either is not selected.
     */
    public void valueChanged(ListSelectionEvent e) {
        int row = view.getSelectedWitness();
        int col = view.getSelectedWitnessColumn();
        if (row >= 0 && col >= 0) {
            view.setWitnessTextField(getValue(con.getWitness(row), col));
            view.unlockWitnessTextField();
        } else {
            view.setWitnessTextField("");
            view.lockWitnessTextField();
        }
    }

    private void move(int from, int to) {
        if (to >= 0 && to < con.getSize() && to != from) {
            // After the remove the list is one shorter, yet to is at most the new size. With 3
            // witnesses, ">>" on row 0 removes it and inserts it at 2, the end.
            con.add(to, con.remove(from));
            view.setSelection(to, con.getSize());
        }
    }

    private String getValue(Witness w, int col) {
        // Columns 0 to 3 are URI, siglum, description and century, as in Conspectus's column
        // names. Any other column means the place name.
        switch (col) {
            case 0: return w.getUri();
            case 1: return w.getSiglum();
            case 2: return w.getDescription();
            case 3: return Integer.toString(w.getCentury());
            default: return w.getPlaceName();
        }
    }

    private void setValue(int row, int col, String val) {
        Witness w = con.getWitness(row);
        switch (col) {
            case 0: w.setUri(val); break;
            case 1: w.setSiglum(val); break;
            case 2: w.setDescription(val); break;
            case 3:
                try {
                    // A century that is not a whole number only shows a message. The witness stays
                    // unchanged and is not set again.
                    w.setCentury(Integer.parseInt(val));
                } catch (NumberFormatException ex) {
                    view.popupMessageBox("The century must be a whole number.", "Invalid century");
                    return;
                }
                break;
            default: w.setPlaceName(val);
        }
        // Setting the same witness again makes the list repaint it.
        con.set(row, w);
    }
}
