package edu.ou.hdl.loquacity.xml;

import edu.ou.hdl.loquacity.model.Apparatus;
import edu.ou.hdl.loquacity.model.BaseText;
import edu.ou.hdl.loquacity.model.Conspectus;
import edu.ou.hdl.loquacity.model.Entry;
import edu.ou.hdl.loquacity.model.SubEntry;
import edu.ou.hdl.loquacity.model.Token;
import edu.ou.hdl.loquacity.model.Witness;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * This class will parse the XML file and store all its contents. This class
 * has a single method that will set up all its models at once.
 *
 */
public final class DLLReader {

    /**
     *
     * This method will abstract over the given DOM node and read in the data
     * therein. In essence, this is method will parse the XML file's contents.
     *
     * @param d DOM Document node
     * @param con Reference to the Conspectus model
     * @param doc Reference to the BaseText model
     * @param app Reference to the Apparatus model
     */
    public static void read(Document d, Conspectus con, BaseText doc, Apparatus app) {

        //Get and loop through all witness elements
        NodeList nList = d.getElementsByTagName("witness");
        // The tag name lookup searches the whole document, so every witness element at any depth
        // is read, in document order.
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node node = nList.item(temp);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) node;

                //Create a new Witness instance and set its data members
                int iWid = Integer.parseInt(e.getAttribute("wid"));
                Witness sWitness = new Witness(iWid, "", "", "", 0, "");

                // Each child is expected; if one is missing, item(0) returns null and the
                // following call throws NullPointerException.
                String sUri = e.getElementsByTagName("uri").item(0).getTextContent();
                sWitness.setUri(sUri);

                String sSiglum = e.getElementsByTagName("siglum").item(0).getTextContent();
                sWitness.setSiglum(sSiglum);

                String sDescription = e.getElementsByTagName("description").item(0).getTextContent();
                sWitness.setDescription(sDescription);

                // The century text has to be a plain integer; surrounding whitespace makes
                // parseInt throw.
                int iCentury = Integer.parseInt(e.getElementsByTagName("century").item(0).getTextContent());
                sWitness.setCentury(iCentury);

                String sPlaceName = e.getElementsByTagName("placename").item(0).getTextContent();
                sWitness.setPlaceName(sPlaceName);

                con.addWitness(sWitness);
            }
        }

        //Get and loop through all document token elements
        nList = d.getElementsByTagName("token");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node node = nList.item(temp);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) node;

                // getTextContent joins the text of every descendant, so markup inside a token is
                // flattened into one string.
                String sText = e.getTextContent();


                int iLine = Integer.parseInt(e.getAttribute("line"));
                int iTid = Integer.parseInt(e.getAttribute("tid"));
                Token sToken = new Token(iTid, iLine, "");
                sToken.setTokenText(sText);
                doc.addToken(sToken);
            }
        }

        //Get and loop through all entry elements
        nList = d.getElementsByTagName("entry");
        for (int temp = 0; temp < nList.getLength(); temp++) {
            Node node = nList.item(temp);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) node;

                //Create a new Entry instance and set its data members
                int iEid = Integer.parseInt(e.getAttribute("eid"));
                Entry sEntry = new Entry(iEid);

                //Get and loop through all subentry elements
                NodeList subEntryList = e.getElementsByTagName("subentry");
                for (int i = 0; i < subEntryList.getLength(); i++) {
                    Node node1 = subEntryList.item(i);
                    if (node1.getNodeType() == Node.ELEMENT_NODE) {
                        Element e1 = (Element) node1;

                        //Create a new SubEntry and get its Sid attribute
                        int iSid = Integer.parseInt(e1.getAttribute("sid"));
                        //pass sid to SubEntry constructor
                        SubEntry sSubEntry = new SubEntry(iSid, "", -1);

                        //Get and loop through all token id elements
                        NodeList tidList = e1.getElementsByTagName("tid");
                        for (int k = 0; k < tidList.getLength(); k++) {
                            int iTid = Integer.parseInt(tidList.item(k).getTextContent());
                            sSubEntry.addToken(iTid);
                        }

                        //Get and loop through all witness id elements
                        NodeList widList = e1.getElementsByTagName("wid");
                        for (int j = 0; j < widList.getLength(); j++) {
                            int iWid = Integer.parseInt(widList.item(j).getTextContent());
                            sSubEntry.addWitnessId(iWid);
                        }
                        

                        //Get the criticule element node of this subentry
                        NodeList criticuleList = e1.getElementsByTagName("criticule");
                        // Only the first criticule is read; when there is none, e2 is null and
                        // reading its attribute throws NullPointerException.
                        Element e2 = (Element) criticuleList.item(0);

                        //Get the category and set it to the subentry
                        int iCategory = Integer.parseInt(e2.getAttribute("category"));
                        sSubEntry.setCategory(iCategory);

                        //Get the description of the criticule
                        String sCriticule = e2.getTextContent();
                        sSubEntry.setDescription(sCriticule);

                        sEntry.addSubEntry(sSubEntry);
                    }
                }
                app.addEntry(sEntry);
            }
        }
    }

    /**
     *
     * This is the main method of the class. It is used for test purposes.
     *
     * @param argv String array
     */
    public static void main(String argv[]) {
        //Create all three main models
        Conspectus con = new Conspectus();
        BaseText doc = new BaseText();
        Apparatus app = new Apparatus();

        //All actions are performed in the try/catch block
        String filename = "example.xml";
        try {
            //Create a Document Builder Factory
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            //Do not resolve external entities
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setExpandEntityReferences(false);
            //Create a Document Builder
            DocumentBuilder b = f.newDocumentBuilder();
            //Create a DOM tree
            Document d = b.parse(new File(filename));
            //Normalization
            d.getDocumentElement().normalize();

            //Let class' read method parse the DOM object
            read(d, con, doc, app);
        } catch (Exception ex) {
            // Any parse or read error is only printed, so the models may end up partly filled.
            ex.printStackTrace();
        }
    }
}
