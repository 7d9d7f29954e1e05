/*
 * Reads the XML document named by the first argument and passes it to DLLReader.read with a new
 * Conspectus, BaseText and Apparatus, then opens a window showing the Conspectus's witnesses.
 */
package edu.ou.hdl.loquacity;

import edu.ou.hdl.loquacity.controller.ConspectusController;
import edu.ou.hdl.loquacity.model.Apparatus;
import edu.ou.hdl.loquacity.model.BaseText;
import edu.ou.hdl.loquacity.model.Conspectus;
import edu.ou.hdl.loquacity.view.WitnessView;
import edu.ou.hdl.loquacity.xml.DLLReader;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oblivion.xml.XMLFileUtilities;

/**
 * Reads the DLL file named by the first argument and shows its witnesses in a WitnessView.
 */
public class Main {

    /**
     * Starts the program.
     */
    public static void main(String[] args) throws Exception {
        Conspectus con = new Conspectus();
        DLLReader.read(XMLFileUtilities.readDocument(Files.newBufferedReader(Path.of(args[0]))), con, new BaseText(),
                new Apparatus());
        // The window is built on the Swing event thread, after reading has finished on the main
        // thread.
        SwingUtilities.invokeLater(() -> {
            ConspectusController cc = new ConspectusController(con);
            WitnessView view = new WitnessView(con, cc, cc);
            // The controller reads the selection through its view on every event, so the view must
            // be set before the frame becomes visible.
            cc.setView(view);
            JFrame frame = new JFrame("Witnesses");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(view);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
