/*
 * Round-trips a Conspectus, BaseText and Apparatus through DLLWriter's XML and back through
 * DLLReader, then compares a flat string dump of what was read. A sample file from the working
 * directory is read the same way. Any lost field, reordering or escaping error shows up as a
 * difference in one string.
 */
package edu.ou.hdl.loquacity.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.ou.hdl.loquacity.model.Apparatus;
import edu.ou.hdl.loquacity.model.BaseText;
import edu.ou.hdl.loquacity.model.Conspectus;
import edu.ou.hdl.loquacity.model.Entry;
import edu.ou.hdl.loquacity.model.SubEntry;
import edu.ou.hdl.loquacity.model.Token;
import edu.ou.hdl.loquacity.model.Witness;

import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import oblivion.xml.XMLFileUtilities;

import org.junit.jupiter.api.Test;

class DLLWriterTest {

    private final Conspectus con = new Conspectus();
    private final BaseText doc = new BaseText();
    private final Apparatus app = new Apparatus();

    /**
     * Dump format: per witness wid|uri|string|description|century|place;, per token id@line
     * followed by the text and ';', per entry E and its id, then for each sub-entry " S" with id,
     * token ids, witness ids, category and description, and ';' after each entry.
     */
    private String read(Reader r) throws Exception {
        Conspectus c = new Conspectus();
        BaseText d = new BaseText();
        Apparatus a = new Apparatus();
        DLLReader.read(XMLFileUtilities.readDocument(r), c, d, a);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < c.getSize(); i++) {
            Witness w = c.getWitness(i);
            sb.append(w.getWid()).append('|').append(w.getUri()).append('|').append(w).append('|')
                    .append(w.getDescription()).append('|').append(w.getCentury()).append('|')
                    .append(w.getPlaceName()).append(';');
        }
        for (int i = 0; i < d.getSize(); i++) {
            Token t = d.getTokenAt(i);
            sb.append(t.getTokenId()).append('@').append(t.getTokenLine()).append(t.getTokenText()).append(';');
        }
        for (int i = 0; i < a.getSize(); i++) {
            Entry e = a.getEntry(i);
            sb.append('E').append(e.getEntryId());
            for (int j = 0; j < e.getSize(); j++) {
                SubEntry s = e.getSubEntryAt(j);
                sb.append(" S").append(s.getSubEntryId()).append(Arrays.toString(s.getTokenIds()))
                        .append(Arrays.toString(s.getWitnessIds())).append(s.getCategory())
                        .append(s.getDescription());
            }
            sb.append(';');
        }
        return sb.toString();
    }

    @Test
    void writtenModelsReadBackTheSame() throws Exception {
        // The uri holds &, < and >, and the description holds a comma and quotes, so the writer
        // must escape them for the text to read back unchanged. Century -2 checks a negative
        // number.
        con.addWitness(new Witness(7, "a.xml?x=1&y=<2>", "A", "codex, \"old\"", -2, "Tours"));
        // Empty strings must come back empty; a null would print as "null" in the dump and fail
        // the comparison.
        con.addWitness(new Witness(3, "", "", "", 0, ""));
        doc.addToken(new Token(1, 1, "In"));
        doc.addToken(new Token(2, 2, "Deum"));
        Entry e = new Entry(5);
        SubEntry s = new SubEntry(1, "apud", 0);
        // Tokens are added as 2, 1 and witnesses as 7, 3, and the dump expects that order back,
        // not a sorted one.
        s.addToken(2);
        s.addToken(1);
        s.addWitnessId(7);
        s.addWitnessId(3);
        e.addSubEntry(s);
        // The dump "S2[][]3" shows the second constructor argument read back as the description
        // and the third as the category. This sub-entry without tokens or witnesses, like entry 6
        // without sub-entries, must survive as empty lists.
        e.addSubEntry(new SubEntry(2, "", 3));
        app.addEntry(e);
        app.addEntry(new Entry(6));
        String xml = new DLLWriter(con, doc, app).getXMLString();
        assertEquals("7|a.xml?x=1&y=<2>|A|codex, \"old\"|-2|Tours;3||||0|;1@1In;2@2Deum;"
                + "E5 S1[2, 1][7, 3]0apud S2[][]3;E6;", read(new StringReader(xml)));
    }

    @Test
    void exampleFileReads() throws Exception {
        // Path.of with a bare name resolves against the working directory, so example.xml must be
        // there. Only the start and end of the dump are checked, and the whole dump is the failure
        // message.
        String all = read(Files.newBufferedReader(Path.of("example.xml")));
        assertTrue(all.startsWith("1|witnesses/a.xml|A|Parchment codex, complete|10|Tours;2|"), all);
        assertTrue(all.endsWith(";9@2Deum;E1 S1[8, 9][1, 3]0apud Deum S2[8, 9][2]1ad Deum;"), all);
    }
}
