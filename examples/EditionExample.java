/*
 * Runs an EditionConverter4 over the file named by the first argument and prints the five tables
 * it yields in a fixed order, each as a heading with its row count followed by one line per row.
 */
import java.io.File;
import java.util.Arrays;

import edu.ou.hdl.dll.core.converter.EditionConverter4;
import oblivion.db.MemoryTable;
import oblivion.io.Source;

/**
 * Converts the edition file given as argument and prints the rows of its five tables.
 */
public class EditionExample {

    public static void main(String[] args) throws Exception {
        EditionConverter4 converter = new EditionConverter4(new Source(new File(args[0])));
        print("Witness", converter.getWitnessTable());
        print("BaseText", converter.getBaseTextTable());
        print("Lemma", converter.getLemmaTable());
        print("Variant", converter.getVariantTable());
        print("Collation", converter.getCollationTable());
    }

    /**
     * An empty table prints only its heading, and each row's values go through Arrays.toString.
     */
    private static void print(String name, MemoryTable table) {
        System.out.println(name + " (" + table.size() + " rows)");
        for (int i = 0; i < table.size(); i++) {
            System.out.println("  " + Arrays.toString(table.get(i).getValues()));
        }
    }
}
