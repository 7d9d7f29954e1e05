/*
 * Stand-in for the outside library oblivion, which is not available to this project: only the
 * members that the project's code calls, with the JDK's javax.xml doing the work.
 */
package oblivion.xml;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads XML documents.
 */
public final class XMLFileUtilities {

    /**
     * The factory that builds the document builders.
     */
    public static final DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();

    private XMLFileUtilities() {
    }

    /**
     * Parses the whole text of the reader into a DOM document.
     */
    public static Document readDocument(Reader reader) throws IOException, SAXException, ParserConfigurationException {
        return FACTORY.newDocumentBuilder().parse(new InputSource(reader));
    }
}
