/*
 * Drives a WitnessView wired to a ConspectusController over a three-witness Conspectus by clicking
 * its buttons, selecting list rows and typing into its text field, then checks the model order and
 * the view's selection. setUp walks the view's Swing tree once to find these components. Message
 * boxes are captured instead of shown, so rejected input and actions without a selection can be
 * counted.
 */
package edu.ou.hdl.loquacity.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.ou.hdl.loquacity.controller.ConspectusController;
import edu.ou.hdl.loquacity.model.Conspectus;
import edu.ou.hdl.loquacity.model.Witness;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConspectusControllerTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts from a fresh model and
     * empty popup list.
     */
    private final Conspectus con = new Conspectus();
    private final List<String> popups = new ArrayList<>();
    private final List<Component> parts = new ArrayList<>();
    private WitnessView view;
    private JList<?> wits;
    private JList<?> attrs;
    private JTextField field;

    /**
     * Collects every component below c in depth-first order, each parent before its children.
     */
    private void walk(Container c) {
        for (Component k : c.getComponents()) {
            parts.add(k);
            walk((Container) k);
        }
    }

    @BeforeEach
    void setUp() {
        // The ids 1, 5, 2 are out of order. The add test expects the new witness to get id 6, one
        // above the highest id, not the count plus one.
        con.addWitness(new Witness(1, "a", "A", "", 9, ""));
        con.addWitness(new Witness(5, "b", "B", "", 10, ""));
        con.addWitness(new Witness(2, "c", "C", "", 11, ""));
        ConspectusController cc = new ConspectusController(con);
        // The override records only each popup's title and keeps dialogs from opening during the
        // test.
        view = new WitnessView(con, cc, cc) {
            @Override
            public void popupMessageBox(String message, String title) {
                popups.add(title);
            }
        };
        // The view is handed to the controller after construction because the view's constructor
        // takes the controller.
        cc.setView(view);
        walk(view);
        List<JList<?>> lists = new ArrayList<>();
        for (Component k : parts) {
            if (k instanceof JList) {
                lists.add((JList<?>) k);
            } else if (k instanceof JTextField) {
                field = (JTextField) k;
            }
        }
        // Depends on walk order: the first JList found is taken as the witness list and the second
        // as the attribute list. The last JTextField found is kept.
        wits = lists.get(0);
        attrs = lists.get(1);
    }

    private void click(String text) {
        for (Component k : parts) {
            if (k instanceof AbstractButton && ((AbstractButton) k).getText().equals(text)) {
                ((AbstractButton) k).doClick();
            }
        }
    }

    private void enter(String text) {
        field.setText(text);
        field.postActionEvent();
    }

    /**
     * Each witness's string form in model order, followed by the selected index. For example,
     * "ABC0" means order A, B, C with the first selected, and "-1" means no selection.
     */
    private String order() {
        String s = "";
        for (int i = 0; i < con.getSize(); i++) {
            s += con.getWitness(i);
        }
        return s + view.getSelectedWitness();
    }

    @Test
    void addSelectsNewWitnessAndEnterStoresSelectedAttribute() {
        click("+");
        // The new witness prints as empty, so "ABC3" means it was appended at index 3 and
        // selected; the field stays read-only until an attribute is chosen.
        assertEquals("ABC3", order());
        assertEquals(6, con.getWitness(3).getWid());
        assertFalse(field.isEditable());
        attrs.setSelectedIndex(1);
        assertTrue(field.isEditable());
        int width = wits.getPreferredSize().width;
        enter("Codex Vaticanus Latinus");
        assertEquals("Codex Vaticanus Latinus", con.getWitness(3).getSiglum());
        // The preferred width can only grow if the list is told that the model changed.
        assertTrue(wits.getPreferredSize().width > width, "list not told of the change");

        attrs.setSelectedIndex(3);
        // Attribute 3 holds the century. The new witness starts at 0; "ten" is rejected with a
        // single "Invalid century" popup and leaves the value unchanged.
        assertEquals("0", field.getText());
        enter("ten");
        assertEquals(List.of("Invalid century"), popups);
        enter("12");
        assertEquals(12, con.getWitness(3).getCentury());
        wits.setSelectedIndex(1);
        // Selecting witness B (century 10) refreshes the field with B's value for the attribute
        // still selected.
        assertEquals("10", field.getText());
        wits.clearSelection();
        assertFalse(field.isEditable());
    }

    @Test
    void arrowsMoveSelectedWitnessAndSelectionFollows() {
        wits.setSelectedIndex(0);
        click(">");
        // > swaps with the next witness, >> moves to the end, < moves back one and << moves to the
        // front. The selection follows the moved witness, and < at index 0 changes nothing.
        assertEquals("BAC1", order());
        click(">>");
        assertEquals("BCA2", order());
        click("<");
        assertEquals("BAC1", order());
        click("<<");
        assertEquals("ABC0", order());
        click("<");
        assertEquals("ABC0", order());
    }

    @Test
    void removeDropsSelectedWitnessAndButtonsNeedSelection() {
        wits.setSelectedIndex(1);
        attrs.setSelectedIndex(0);
        // Attribute 0 shows "b", the second constructor argument of witness B.
        assertEquals("b", field.getText());
        click("-");
        assertEquals("AC-1", order());
        assertFalse(field.isEditable());
        for (String b : new String[] {"-", "<", ">", "<<", ">>"}) {
            click(b);
        }
        assertEquals("AC-1", order());
        // After the removal nothing is selected, so each of the five clicks is rejected with one
        // popup and the order is untouched.
        assertEquals(5, popups.size());
    }
}
