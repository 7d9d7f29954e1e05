/*
 * Turns the three loaded models, Conspectus witnesses, BaseText tokens and Apparatus entries, into
 * one XML string. The constructor records each model's size, builds a DOM tree under a DLL root
 * with witnesses, document and apparatus children, and then serializes that tree into a string
 * that getXMLString returns from then on. Element and attribute names match the ones
 * DLLReader.read looks up, so the output can be read back into the same models. All work happens
 * in the constructor, so later model changes need a new DLLWriter.
 */
package edu.ou.hdl.loquacity.xml;

import edu.ou.hdl.loquacity.model.Apparatus;
import edu.ou.hdl.loquacity.model.BaseText;
import edu.ou.hdl.loquacity.model.Conspectus;
import edu.ou.hdl.loquacity.model.Entry;
import edu.ou.hdl.loquacity.model.SubEntry;
import edu.ou.hdl.loquacity.model.Token;
import edu.ou.hdl.loquacity.model.Witness;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;

import oblivion.xml.XMLFileUtilities;
import oblivion.xml.XMLUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DLLWriter {

    // XML data tags 
    private static final String TAG_WITNESSES = "witnesses";
    /**
     * Shared with DLLReader's lookups; TAG_TID and TAG_WID each serve both as an attribute on
     * token and witness elements and as child element names inside subentry.
     */
    private static final String TAG_WITNESS = "witness";
    private static final String TAG_URI = "uri";
    private static final String TAG_SIGLUM = "siglum";
    private static final String TAG_WITNESS_DESC = "description";
    private static final String TAG_CENTURY = "century";
    private static final String TAG_PLACENAME = "placename";
    private static final String TAG_DOCUMENT = "document";
    private static final String TAG_TOKEN = "token";
    private static final String TAG_TID = "tid";
    private static final String TAG_LINENO = "line";
    private static final String TAG_TEXT = "text";
    private static final String TAG_APPARATUS = "apparatus";
    private static final String TAG_ENTRY = "entry";
    private static final String TAG_SUBENTRY = "subentry";
    private static final String TAG_SID = "sid";
    private static final String TAG_WID = "wid";
    private static final String TAG_CRITICULE = "criticule";
    private static final String XML_VERSION = "1.0";
    private static final String XML_ENCODING = "UTF-8";
    //XML data containers
    private Conspectus con;
    private BaseText doc;
    private Apparatus app;
    /**
     * Sizes read once in the constructor; the loops in generateXMLDocument visit indexes 0 to
     * count-1 of each model using these values.
     */
    int iWitCount;
    int iDocCount;
    int iAppCount;
    /**
     * Tree built by generateXMLDocument and then read by generateXMLString.
     */
    private Document dXmlDoc;
    /**
     * Serialized result; stays null if serialization fails.
     */
    private String sXmlStr;

    /**
     *
     * Constructs a new DLLWriter object.
     *
     * @param con references a Conspectus model
     * @param doc references a BaseText model
     * @param app references an Apparatus model
     */
    public DLLWriter(Conspectus con, BaseText doc, Apparatus app) {
        this.con = con;
        this.app = app;
        this.doc = doc;
        this.iWitCount = con.getSize();
        this.iDocCount = doc.getSize();
        this.iAppCount = app.getSize();
        System.out.println("x"+iWitCount);
        // The string is serialized from dXmlDoc, so the document must be built first.
        generateXMLDocument();
        generateXMLString();
    }

    /**
     *
     * This method returns the generated XML String.
     *
     * @return Returns a String that references a generated XMLString
     */
    public String getXMLString() {
        // Returns the string made at construction, not a new rendering of the models.
        return sXmlStr;
    }

    /**
     * 
     * Method builds the DOM document from the data loaded in the DLL Models
     */
    private void generateXMLDocument() {
        try {
            //Get Document Builder
            DocumentBuilder db = XMLFileUtilities.FACTORY.newDocumentBuilder();
            //Create a new XML Document
            dXmlDoc = db.newDocument();
        } catch (Exception ex) {
            System.out.println("Error " + ex);
        }
        //Create Witnesses XML Item
        Element root = dXmlDoc.createElement("DLL");
        Element itemws = dXmlDoc.createElement(TAG_WITNESSES);
        // Each witness becomes a witness element with a wid attribute and uri, siglum,
        // description, century and placename children, which DLLReader reads back by tag name,
        // taking the first of each.
        for (int i = 0; i < iWitCount; i++) {
            Witness w = con.getWitness(i);
            //Create subitemws
            Element itemw;
            Element temp;
            itemw = dXmlDoc.createElement(TAG_WITNESS);
            itemw.setAttribute(TAG_WID, Integer.toString(w.getWid()));
            // The witness element is attached before its children are added; DOM nodes are live,
            // so the children still appear in the output.
            itemws.appendChild(itemw);

            temp = dXmlDoc.createElement(TAG_URI);
            temp.appendChild(dXmlDoc.createTextNode(w.getUri()));
            itemw.appendChild(temp);

            temp = dXmlDoc.createElement(TAG_SIGLUM);
            temp.appendChild(dXmlDoc.createTextNode(w.getSiglum()));
            itemw.appendChild(temp);

            temp = dXmlDoc.createElement(TAG_WITNESS_DESC);
            temp.appendChild(dXmlDoc.createTextNode(w.getDescription()));
            itemw.appendChild(temp);

            temp = dXmlDoc.createElement(TAG_CENTURY);
            // Century is written as decimal text so DLLReader can restore it with
            // Integer.parseInt; century 12 becomes the text 12.
            temp.appendChild(dXmlDoc.createTextNode(Integer.toString(w.getCentury())));
            itemw.appendChild(temp);

            temp = dXmlDoc.createElement(TAG_PLACENAME);
            temp.appendChild(dXmlDoc.createTextNode(w.getPlaceName()));
            itemw.appendChild(temp);
        }
        //Add witness to root
        root.appendChild(itemws);

        //Document
        itemws = dXmlDoc.createElement(TAG_DOCUMENT);
        for (int j = 0; j < iDocCount; j++) {
            Token t = doc.getTokenAt(j);
            Element item_token = dXmlDoc.createElement(TAG_TOKEN);
            // Token id and line number go into attributes and the token text into the element
            // body, which DLLReader reads back with getTextContent.
            item_token.setAttribute(TAG_TID, Integer.toString(t.getTokenId()));
            item_token.setAttribute(TAG_LINENO, Integer.toString(t.getTokenLine()));
            item_token.appendChild(dXmlDoc.createTextNode(t.getTokenText()));
            itemws.appendChild(item_token);
        }
        //Add document to root
        root.appendChild(itemws);

        //Apparatus
        itemws = dXmlDoc.createElement(TAG_APPARATUS);
        for (int k = 0; k < iAppCount; k++) {
            //Entry
            Element item_entry = dXmlDoc.createElement(TAG_ENTRY);
            Entry e = app.getEntry(k);
            // The literal attribute name eid matches the one DLLReader parses for entries.
            item_entry.setAttribute("eid", Integer.toString(e.getEntryId()));
            itemws.appendChild(item_entry);


            for (int a = 0; a < e.getSize(); a++) {

                //Subentry 
                Element item_subentry = dXmlDoc.createElement(TAG_SUBENTRY);
                SubEntry s = e.getSubEntryAt(a);
                item_subentry.setAttribute(TAG_SID, Integer.toString(s.getSubEntryId()));
                item_entry.appendChild(item_subentry);

                // Ids arrive as Object arrays and are written through toString; DLLReader parses
                // each with Integer.parseInt, so reading them back needs plain decimal integers.
                Object[] tokenIds = s.getTokenIds();
                for (int t = 0; t < tokenIds.length; t++) {
                    //Token Id
                    Element item_tid = dXmlDoc.createElement(TAG_TID);
                    item_tid.appendChild(dXmlDoc.createTextNode(tokenIds[t].toString()));
                    item_subentry.appendChild(item_tid);
                }

                //Witness Id
                Object[] witnessIds = s.getWitnessIds();
                for (int j = 0; j < witnessIds.length; j++) {
                    Element item_wid = dXmlDoc.createElement(TAG_WID);
                    item_wid.appendChild(dXmlDoc.createTextNode(witnessIds[j].toString()));
                    item_subentry.appendChild(item_wid);
                }

                //Criticule
                Element item_criticule = dXmlDoc.createElement(TAG_CRITICULE);
                item_criticule.setAttribute("category", Integer.toString(s.getCategory()));
                item_criticule.appendChild(dXmlDoc.createTextNode(s.getDescription()));
                item_subentry.appendChild(item_criticule);
            }
        }
        //Add apparatus to root
        root.appendChild(itemws);

        //Append all nodes to DOM Document
        dXmlDoc.appendChild(root);
    }

    /**
     *
     * Method will generate an XMLString by loaded data from the DLL Models
     */
    private void generateXMLString() {
        try {
            StringWriter strWriter = new StringWriter();
            // The tree is written into an in-memory writer, whose contents become the string.
            XMLUtilities.serialize(strWriter, dXmlDoc);
            //Set generated XML String to sXmlStr
            sXmlStr = strWriter.toString();
            //Close string writer
            strWriter.close();
        } catch (IOException ex) {
            // On IOException only a message is printed, and sXmlStr stays null, which getXMLString
            // then returns.
            System.out.println("Error " + ex);
        }
    }
}
