/*
 * Exercises EditionConverter4, which is built from a Source holding an XML edition and exposes
 * witness, base text, lemma, variant and collation tables as MemoryTables. Each test writes its
 * XML to a temporary file, builds a converter on it, and checks table sizes and the leading values
 * of chosen rows. The last test expects a document that is not well formed to make the constructor
 * throw IOException.
 */
package edu.ou.hdl.dll.core.converter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import oblivion.db.MemoryTable;
import oblivion.io.Source;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class EditionConverter4Test
{
    /**
     * Four candidate entries (three witnesses, one of them without xml:id, plus the bibl E) feed a
     * witness table that is expected to hold three rows, with A first and E last. Both lines hold
     * an app with a lem and a rdg, and the second wraps its app in persName.
     */
    private static final String EDITION = "<TEI><teiHeader><listWit>"
        + "<witness xml:id=\"A\">Codex A</witness><witness>no id</witness><witness xml:id=\"B\">Codex B</witness>"
        + "</listWit><listBibl><bibl xml:id=\"E\">Edition E</bibl></listBibl></teiHeader><text><body>"
        + "<div type=\"textpart\" n=\"1\"><head>Prologue</head><milestone unit=\"page\" n=\"12\"/>"
        + "<l n=\"1\">Sing, <app><lem wit=\"#A\" source=\"#E\">goddess</lem><rdg wit=\"#B\">muse</rdg></app> the wrath</l>"
        + "<l n=\"2\"><label>Chorus</label> of <persName><app><lem wit=\"#A\">Achilles</lem>"
        + "<rdg wit=\"#B\">Achilleus</rdg></app></persName></l></div></body></text></TEI>";

    /**
     * JUnit creates this directory for each test and deletes it afterwards, so files from
     * different tests never meet.
     */
    @TempDir
    Path dir;

    private Source source(String text) throws IOException
    {
        // Every call writes the same file name, so a second call within one test would overwrite
        // the first text.
        File file = dir.resolve("edition.xml").toFile();
        Files.writeString(file.toPath(), text);
        return new Source(file);
    }

    private static void assertRow(MemoryTable table, int row, Object... values)
    {
        // Only the first values.length values of the row are compared; copyOf pads a shorter row
        // with nulls, so a short row fails the assertion instead of throwing.
        Object[] actual = table.get(row).getValues();
        assertArrayEquals(values, java.util.Arrays.copyOf(actual, values.length));
    }

    @Test
    public void convertsAnEditionIntoFiveTables() throws IOException
    {
        EditionConverter4 converter = new EditionConverter4(source(EDITION));

        MemoryTable witness = converter.getWitnessTable();
        assertEquals(3, witness.size());
        // Ids count from 1 in row order: row 0 has id 1 and row 2 has id 3.
        assertRow(witness, 0, 1, "A");
        assertRow(witness, 2, 3, "E");

        MemoryTable basetext = converter.getBaseTextTable();
        // The expected third value is -1 outside any app and the app's running number inside one.
        // The fourth is 0 before the milestone and 12 after it, the fifth is the line's n (0 for
        // the head), and the last differs by kind: 5 head, 4 line break, 1 plain text, 2 lemma, 3
        // label.
        assertEquals(10, basetext.size());
        assertRow(basetext, 0, 1, "Prologue", -1, 0, 0, 5);
        assertRow(basetext, 1, 2, "line break", -1, 12, 1, 4);
        assertRow(basetext, 2, 3, "Sing, ", -1, 12, 1, 1);
        assertRow(basetext, 3, 4, "goddess ", 1, 12, 1, 2);
        assertRow(basetext, 7, 8, "Chorus", -1, 12, 2, 3);
        assertRow(basetext, 9, 10, "Achilles", 2, 12, 2, 2);

        MemoryTable lemma = converter.getLemmaTable();
        assertEquals(2, lemma.size());
        assertRow(lemma, 1, 2, "Achilles", 1, 12, 2);

        MemoryTable variant = converter.getVariantTable();
        assertEquals(5, variant.size());
        // Two apps give five variant rows: the lemma reading goddess is expected here as well (row
        // 2). The last value is compared as a String, not an Integer.
        assertRow(variant, 0, 1, "muse", 1, 2, "3");
        assertRow(variant, 2, 3, "goddess", 1, 3, "4");
        assertRow(variant, 3, 4, "Achilleus", 2, 2, "3");

        MemoryTable collation = converter.getCollationTable();
        assertEquals(3, collation.size());
        assertRow(collation, 0, 1, "C1.12.1", 1, 1);
        assertRow(collation, 1, 2, "C1.12.1", 1, 3);
        assertRow(collation, 2, 3, "C1.12.2", 2, 1);
    }

    @Test
    public void nestedAppWithoutLemIsSkipped() throws IOException
    {
        // The inner app holding only a rdg is expected to add no base-text row, while the inner
        // app with a lem adds its own row, numbered as app 2.
        EditionConverter4 converter = new EditionConverter4(source("<TEI><l n=\"1\"><app><lem>a "
            + "<app><rdg>x</rdg></app><app><lem>b</lem></app></lem></app></l></TEI>"));

        MemoryTable basetext = converter.getBaseTextTable();
        assertEquals(3, basetext.size());
        assertRow(basetext, 1, 2, "a ", 1, 0, 1, 3);
        assertRow(basetext, 2, 3, "b", 2, 0, 1, 2);
    }

    @Test
    public void malformedEditionEndsInIOException() throws IOException
    {
        // The l element is still open when text closes; the test expects the constructor, not a
        // later getter, to throw.
        Source broken = source("<TEI><text><l n=\"1\">unclosed</text></TEI>");
        assertThrows(IOException.class, () -> new EditionConverter4(broken));
    }
}
