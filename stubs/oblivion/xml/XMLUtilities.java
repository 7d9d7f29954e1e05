/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, with the JDK's javax.xml doing the work.
 */
package oblivion.xml;

import java.io.IOException;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes XML documents.
 */
public final class XMLUtilities {

    private XMLUtilities() {
    }

    /**
     * Writes the document as indented XML text to the writer.
     */
    public static void serialize(Writer writer, Document document) throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(new DOMSource(document), new StreamResult(writer));
        } catch (TransformerException ex) {
            throw new IOException(ex);
        }
    }
}
