/*
 * Reads an XML edition and flattens it into five in-memory tables: witnesses, base-text segments,
 * lemmas, variant readings, and collation links between lemmas and witnesses. The constructor
 * parses the document once and keeps every element, in document order, in allNodes. It then makes
 * two passes over that list. The first pass assigns witness ids and fills wmap, which the second
 * pass needs in order to turn the wit and source attributes of lem and rdg elements into witness
 * ids. The second pass tracks the current part, page and line as it walks, so each row records
 * where in the text it came from.
 */
package edu.ou.hdl.dll.core.converter;

import java.io.IOException;
import java.io.Reader;

import oblivion.db.Attribute;
import oblivion.db.MemoryTable;
import oblivion.db.Record;
import oblivion.db.RecordManager;
import oblivion.db.Schema;
import oblivion.io.Source;
import oblivion.util.Hash;
import oblivion.util.SearchUtilities;
import oblivion.xml.XMLFileUtilities;

import org.apache.commons.lang3.ArrayUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All work happens in the constructor; the getters only hand out tables that are already filled.
 */
public final class EditionConverter4
{
    /**
     * Column order here fixes the indices used by the setInt and setString calls in addBaseTable:
     * 0 BID, 1 LineText, 2 LID, 3 PageNumber, 4 LineNumber, 5 Type.
     */
    public static final Attribute[] A_BASETEXT = {
        new Attribute(Integer.TYPE, "BID"),
        new Attribute(String.class, "LineText"),
        new Attribute(Integer.TYPE, "LID"),
        new Attribute(Integer.TYPE, "PageNumber"),
        new Attribute(Integer.TYPE, "LineNumber"),
        new Attribute(Integer.TYPE, "Type")
    };

    /**
     * Each collation row links one lemma id to one witness id; Location is the
     * "C<part>.<page>.<line>" string built in buildOtherTables.
     */
    public static final Attribute[] A_COLLATION = {
        new Attribute(Integer.TYPE, "CID"),
        new Attribute(String.class, "Location"),
        new Attribute(Integer.TYPE, "LID"),
        new Attribute(Integer.TYPE, "WID")
    };

    public static final Attribute[] A_LEMMA = {
        new Attribute(Integer.TYPE, "LID"),
        new Attribute(String.class, "Lemma"),
        new Attribute(Integer.TYPE, "PartNumber"),
        new Attribute(Integer.TYPE, "PageNumber"),
        new Attribute(Integer.TYPE, "LineNumber")
    };

    /**
     * populateVariantTable writes these rows by column index 0 to 4; Type holds "3" for rdg
     * readings and "4" for the lem text itself.
     */
    public static final Attribute[] A_VARIANT = {
        new Attribute(Integer.TYPE, "VID"),
        new Attribute(String.class, "Name"),
        new Attribute(Integer.TYPE, "LID"),
        new Attribute(Integer.TYPE, "WID"),
        new Attribute(String.class, "Type"),
        new Attribute(Double.TYPE, "Distance")
    };

    /**
     * WID values start at 1 and follow the document order of witness-type elements that carry a
     * non-blank xml:id.
     */
    public static final Attribute[] A_WITNESS = {
        new Attribute(Integer.TYPE, "WID"),
        new Attribute(String.class, "Witness")
    };

    public static final Schema S_BASETEXT = new Schema(A_BASETEXT);
    public static final Schema S_COLLATION = new Schema(A_COLLATION);
    public static final Schema S_LEMMA = new Schema(A_LEMMA);
    public static final Schema S_VARIANT = new Schema(A_VARIANT);
    public static final Schema S_WITNESS = new Schema(A_WITNESS);

    /**
     * Matched exactly against getNodeName, so an element name written with a namespace prefix
     * would not match.
     */
    private static final String WITNESS_TAGS[] = {
        "bibl", "handNote", "listBibl", "person", "witness"
    };

    private static final String BASETEXT_TYPES[] = {
        "text", "lemma", "speaker",	"title", "line break", "page break", "part break"
    };

    private final MemoryTable tbasetext;
    private final MemoryTable tcollation;
    private final MemoryTable tlemma;
    private final MemoryTable tvariant;
    private final MemoryTable twitness;
    
    /**
     * Maps "#" plus a witness xml:id to its Integer WID, so the "#id" tokens in wit and source
     * attributes can be looked up directly.
     */
    private final Hash wmap = new Hash();
    /**
     * Filled with lemma locations mapped to lemma ids as lemmas are added.
     */
    private final Hash lmap = new Hash();
    
    /**
     * Next LID given to a base-text row flagged as a lemma; this counter runs separately from the
     * kl counter used for the lemma table.
     */
    private transient int lemmaBase;
    /**
     * Holds every element in document order, since "*" matches all elements; this is why both
     * passes can cast each item to Element.
     */
    private transient NodeList allNodes;
        
    public EditionConverter4(Source esource) throws IOException
    {
        try
        {
            Reader ereader = esource.createBufferedReader();
            Document ed = XMLFileUtilities.readDocument(ereader);
            // normalize merges adjacent text nodes, so each run of text between elements reaches
            // the child-node loops as a single text node.
            ed.getDocumentElement().normalize();

            lemmaBase = 1;
            allNodes = ed.getElementsByTagName("*");

            // The tables must exist before either pass writes to them. The witness pass must then
            // run first: the collation and variant helpers skip any token that is not yet in wmap,
            // so running the passes in the other order would leave those tables empty.
            tbasetext = new MemoryTable(S_BASETEXT);
            tcollation = new MemoryTable(S_COLLATION);
            tlemma = new MemoryTable(S_LEMMA);
            tvariant = new MemoryTable(S_VARIANT);
            twitness = new MemoryTable(S_WITNESS);

            // Build witness table
            buildWitnessTable();

            // Build other tables
            buildOtherTables();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // Any failure, such as a non-numeric n attribute or a textpart div without a head,
            // surfaces as an IOException that carries only the original message; the stack trace
            // is printed first.
            throw new IOException(ex.getMessage());
        }
    }

    public MemoryTable getBaseTextTable()
    {
        return tbasetext;
    }

    public MemoryTable getCollationTable()
    {
        return tcollation;
    }

    public MemoryTable getLemmaTable()
    {
        return tlemma;
    }

    public MemoryTable getVariantTable()
    {
        return tvariant;
    }

    public MemoryTable getWitnessTable()
    {
        return twitness;
    }
    
    /**
     * Ids go only to matching elements with a non-blank xml:id; the others use up no id. For
     * example, three witness elements where the middle one lacks xml:id get WIDs 1 and 2.
     */
    private void buildWitnessTable()
    {   
        int count = 1;
        
        for( int i = 0; i < allNodes.getLength(); i++ )
        {
            Element e = (Element) allNodes.item(i);
            String name = e.getNodeName();

            if( SearchUtilities.linearIndexOf(
                WITNESS_TAGS, name) != -1)
            {
                Record r = RecordManager.DEFAULT.get(S_WITNESS);
                String wit = e.getAttribute("xml:id");

                if( wit != null && !wit.trim().isEmpty() )
                {
                    int wid = count++;

                    r.setInt(0, wid);
                    r.setString(1, wit);
                    wmap.add("#" + wit, wid);

                    twitness.addWithID(r);
                }
            }
        }
    }

    /**
     * Walks all elements and keeps the current part, page and line as state. A textpart div sets
     * the part and adds a title row, a milestone sets the page, and each l element adds lemma,
     * variant, collation and base-text rows. kb, kc, kl and kv are the next ids for the base-text,
     * collation, lemma and variant tables; each starts at 1 and is updated from the helpers'
     * return values.
     */
    private void buildOtherTables()
    {        
        // Build BaseText, Variant, Lemma, and Collation tables
        int npart = 0;
        int npage = 0;
        int nline = 0;
        // nprev is the last line number that got a "line break" row, so l elements that repeat the
        // same n get only one break. Because it starts at 0, a first line numbered 0 gets no break
        // row.
        int nprev = 0;  // used in line change detection
        int kb = 1, kc = 1, kl = 1, kv = 1;
        
        for( int i = 0; i < allNodes.getLength(); i++ )
        {
            Element e = (Element) allNodes.item(i);
            String name = e.getNodeName();

            if(name.equals("div"))
            {
                if(e.getAttribute("type").equals("textpart"))
                {
                    // Uses the first head descendant of the div; if there is none, item(0) is null
                    // and the call throws.
                    String title = e.getElementsByTagName("head").item(0).getTextContent();
                    npart = Integer.parseInt(e.getAttribute("n"));
                    // The title row is stored with type 5 and with the page and line in force when
                    // the div is reached.
                    kb = addBaseTable(kb, title, false, npage, nline, 5);
                }
            }
            else if(name.equals("milestone"))
            {
                npage = Integer.parseInt(e.getAttribute("n"));
            }
            else if(name.equals("l"))
            {
                // Only integer n values such as "12" or "-3" update the line and produce lemma
                // rows. Other l elements still reach populateBaseTable and are tagged with the
                // previous line number.
                if( e.getAttribute("n").matches("^-?\\d+$") )
                {
                    nline = Integer.parseInt(e.getAttribute("n"));
                    // getElementsByTagName returns descendants at any depth, so apps nested inside
                    // a lem are visited here as well as top-level ones.
                    NodeList appNodes = e.getElementsByTagName("app");

                    if(nline != nprev)
                    {
                        kb = addBaseTable(kb, "line break", false, npage, nline, 4);
                        nprev = nline;
                    }
                    
                    for(int j = 0; j < appNodes.getLength(); j++)
                    {                        
                        Element app = (Element) appNodes.item(j);
                        // If an app has no lem, nothing from it, including its rdg readings, is
                        // recorded here.
                        NodeList lnodes = app.getElementsByTagName("lem");
                        Element lem = (Element) lnodes.item(0);
                        
                        if(lem != null)
                        {
                            // Add variants from the rdg elements within app
                            NodeList rnodes = app.getElementsByTagName("rdg");
                            
                            // rdg readings are recorded before the lemma and tagged with kl, which
                            // is the id the next lemma row will receive.
                            for(int k = 0; k < rnodes.getLength(); k++)
                            {
                                Element rdg = (Element) rnodes.item(k);
                                
                                if(rdg != null)
                                {
                                    // Add to Variant Table
                                    kv = populateVariantTable(rdg, kl, "3", kv);
                                }
                            }
                            
                            // Only direct text children of lem become lemmas. A lem with several
                            // non-blank text children yields one lemma row per child.
                            NodeList lemmas = lem.getChildNodes();

                            // Populate the lemma here
                            for(int m = 0; m < lemmas.getLength(); m++)
                            {
                                 Node ee = lemmas.item(m);
                                 
                                 if (ee.getNodeType() == Node.TEXT_NODE)
                                 {
                                    String ltext = ee.getTextContent();
                                    if(ltext != null)
                                    {
                                        ltext = sift(ltext).trim();
                                        
                                        if(!ltext.isEmpty())
                                        {
                                            // Add to Lemma Table
                                            int lid = kl;
                                            // lid holds the id taken before kl advances; the
                                            // collation and variant calls below reuse it, and they
                                            // read the whole lem element rather than this one text
                                            // node.
                                            addLemmaTable(kl++, ltext, npart, npage, nline);
                                            
                                            // Record the location in the lemma map
                                            String location = "C" + npart + "." + npage + "." + nline;
                                            lmap.add(location, lid);
                                            
                                            // Add to Collation Table
                                            kc = populateCollationTable(lem, location, lid, kc);
                                            
                                            // Add to Variant Table
                                            kv = populateVariantTable(lem, lid, "4", kv);
                                        }
                                    }
                                 }
                            }
                        }
                    }
                }

                // Populate Base Text Table
                kb = populateBaseTable(e, kb, nline, npage);
            }
        }
    }

    /**
     * Turns the direct children of one l element into base-text rows, in order. Text nodes become
     * type 1 rows, the lem text of an app becomes type 2 lemma rows, persName becomes type 2, and
     * label becomes a line break followed by type 3. Returns the next BID.
     */
    private int populateBaseTable(Element line, int count, int nline, int npage)
    {
        // An empty l adds nothing and returns count unchanged.
        if( !line.hasChildNodes() )
        {
            return count;
        }

        NodeList list = line.getChildNodes();

        for(int i = 0; i < list.getLength(); i++)
        {
            Node subnode = list.item(i);

            if(subnode.getNodeType() == Node.TEXT_NODE)
            {
                // A trailing space is appended so consecutive segments read as running text. A
                // whitespace-only node becomes " ", which addBaseTable drops as blank.
                count = addBaseTable(count, sift(subnode.getNodeValue().trim()) + " ", false, npage, nline, 1);
            }
            else if(subnode.getNodeName().equals("app"))
            {
                Element app = (Element) subnode;
                Element lemma = getFirst(app, "lem");

                if(lemma != null)
                {
                    Element lemmaApp = getFirst(lemma, "app");
                    String ltext = lemma.getTextContent();
                    ltext = sift(ltext.trim()) + " ";

                    // A lem without nested apps becomes one lemma row holding all its text. A lem
                    // that holds apps is split instead, so each nested app contributes only its
                    // lem text and its rdg readings are left out.
                    if(lemmaApp == null && !ltext.trim().isEmpty())
                    {
                        // If there are no further branches
                        count = addBaseTable(count, ltext, true, npage, nline, 2);
                    }
                    else if(lemmaApp != null)
                    {
                        // Walk the children of the lemma that holds nested apps
                        NodeList appNodes = lemma.getChildNodes();

                        for(int j = 0; j < appNodes.getLength(); j++)
                        {
                            Node ee = appNodes.item(j);
                            String s = ee.getNodeName();

                            if(s.equals("app"))
                            {
                                // Ignore RDG, Continue from LEM
                                Element rlem = getFirst((Element) ee, "lem");

                                // Remove spaces before adding
                                String newText = rlem == null ? "" : sift(rlem.getTextContent().trim());

                                if(!newText.trim().isEmpty())
                                {
                                    count = addBaseTable(count, newText, true, npage, nline, 2);
                                }
                            }
                            else if(ee.getNodeType() == Node.TEXT_NODE)
                            {
                                // Text between nested apps is kept untrimmed and unsifted, and is
                                // still stored as a lemma row, with type 3.
                                count = addBaseTable(count, ee.getTextContent(), true, npage, nline, 3);
                            }
                        }
                    }
                }
            }
            else if(subnode.getNodeName().equals("label") || subnode.getNodeName().equals("persName"))
            {
                // persName rows use type 2 and label rows use type 3.
                int type = subnode.getNodeName().equals("persName") ? 2 : 3;
                
                Element label = (Element) subnode;
                Element app = getFirst(label, "app");
                
                // Each label gets its own "line break" row, separate from the nprev check in
                // buildOtherTables.
                if(type == 3)
                {
                    count = addBaseTable(count, "line break", false, npage, nline, 4);
                }
                
                if(app != null)
                {
                    Element lemma = getFirst(app, "lem");

                    if(lemma != null)
                    {          
                        // The " +" pattern collapses only runs of spaces, unlike sift, so tabs and
                        // newlines stay in the text.
                        count = addBaseTable(count, lemma.getTextContent().trim().replaceAll(" +", " "), true, npage, nline, type);
                    }
                }
                else
                {
                    // Add directly as text to the main text
                    count = addBaseTable(count, label.getTextContent().trim().replaceAll(" +", " "), false, npage, nline, type);
                }
            }
        }

        return count;
    }

    /**
     * Adds one row unless text is null or blank, and returns count + 1 if it added a row, or count
     * if not. Example: count 10, isLemma true and lemmaBase 3 give a row with BID 10 and LID 3;
     * the method returns 11 and lemmaBase becomes 4.
     */
    private int addBaseTable(int count, String text, boolean isLemma, int npage, int nline, int type)
    {
        if( text == null || text.trim().isEmpty() )
            return count;

        Record r = RecordManager.DEFAULT.get(S_BASETEXT);

        r.setInt(0, count++);
        r.setString(1, text);
        r.setInt(2, isLemma ? lemmaBase : -1);  // LID is set to -1 by default
        r.setInt(3, npage);
        r.setInt(4, nline);
        r.setInt(5, type);

        if( isLemma )
            lemmaBase++;

        tbasetext.addWithID(r);

        return count;
    }

    /**
     * Adds one collation row for each token in wit and source that names a known witness,
     * numbering them from count, and returns the next free id. Example: wit "#A #B" with both
     * witnesses known and no source gives two rows and returns count + 2. A witness listed in both
     * attributes gets two rows.
     */
    private int populateCollationTable(Element e, String location, int lid, int count)
    {
        String[] wwit = e.getAttribute("wit").split("\\s");
        String[] wsrc = e.getAttribute("source").split("\\s");
        String[] wall = ArrayUtils.addAll(wwit, wsrc);

        for(String w : wall)
        {
            if(wmap.get(w) == null)
                continue;

            Record r = RecordManager.DEFAULT.get(S_COLLATION);

            r.setInt(0, count++);
            r.setString(1, location);
            r.setInt(2, lid);
            r.setInt(3, ((Integer) wmap.get(w)).intValue());

            tcollation.addWithID(r);
        }

        return count;
    }

    /**
     * The lemma id comes from the caller's kl, so this method advances no counter.
     */
    private void addLemmaTable(int count, String ltext, int npart, int npage, int nline)
    {
        Record r = RecordManager.DEFAULT.get(S_LEMMA);

        r.setInt(0, count);
        r.setString(1, ltext);
        r.setInt(2, npart);
        r.setInt(3, npage);
        r.setInt(4, nline);

        tlemma.addWithID(r);
    }

    /**
     * Expands witnesses the same way as populateCollationTable, but stores the element's full
     * trimmed text once per witness. An element with blank text adds nothing, even if it names
     * witnesses.
     */
    private int populateVariantTable(Element e, int lid, String type, int count)
    {
        String var = e.getTextContent().trim();

        if( var.isEmpty() )
            return count;

        String[] wwit = e.getAttribute("wit").split("\\s");
        String[] wsrc = e.getAttribute("source").split("\\s");
        String[] wall = ArrayUtils.addAll(wwit, wsrc);

        for(String w : wall)
        {
            if(wmap.get(w) == null)
                continue;

            Record r = RecordManager.DEFAULT.get(S_VARIANT);

            r.setInt(0, count++);
            r.setString(1, var);
            r.setInt(2, lid);
            r.setInt(3, ((Integer) wmap.get(w)).intValue());
            r.setString(4, type);

            tvariant.addWithID(r);
        }

        return count;
    }

    /**
     * Returns the first matching descendant at any depth, in document order, or null when there is
     * none.
     */
    private Element getFirst(Element element, String tag)
    {
        return (Element) element.getElementsByTagName(tag).item(0);
    }

    /**
     * Collapses each run of two or more whitespace characters into one space; a single tab or
     * newline is left alone. Example: "a \n  b" becomes "a b".
     */
    private String sift(String s)
    {
        return s.replaceAll("\\s{2,}", " ");
    }
}
