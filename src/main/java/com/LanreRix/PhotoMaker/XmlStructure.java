/*
 * Downloads an XML settings document over HTTP and keeps its adtype and layout elements as XmlInfo
 * records. read fetches and parses the document and hands it to _buildStructures. That method
 * turns each adtype element into a record with admob and appnext, and each layout element into one
 * with forceExit and the six message and button texts. layoutTypes and adTypes return lists of
 * copies, so callers cannot change the stored records. The lists are never cleared, so a second
 * read appends to what earlier calls added.
 */
package com.LanreRix.PhotoMaker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlStructure {
    public enum XmlType {
        Layout,
        AdType
    }

    /**
     * An inner class, so each instance keeps a reference to its XmlStructure. An adtype record
     * leaves forceExit at 0 and the texts null. A layout record leaves admob and appnext at 0.
     */
    public class XmlInfo {
        public int forceExit;
        public int admob;
        public int appnext;
        public String messageEn;
        public String messageEs;
        public String buttonYesEn;
        public String buttonNoEn;
        public String buttonYesEs;
        public String buttonNoEs;

        @Override
        public XmlInfo clone() {
            XmlInfo p = new XmlInfo();
            p.forceExit = this.forceExit;
            p.admob = this.admob;
            p.appnext = this.appnext;
            p.messageEn = this.messageEn;
            p.messageEs = this.messageEs;
            p.buttonYesEn = this.buttonYesEn;
            p.buttonNoEn = this.buttonNoEn;
            p.buttonYesEs = this.buttonYesEs;
            p.buttonNoEs = this.buttonNoEs;
            return p;
        }
    }

    XmlInfo _xmlType;

    /**
     * Filled in document order by _buildStructures.
     */
    List<XmlInfo> _adtypes = new ArrayList<XmlInfo>();
    List<XmlInfo> _layouttypes = new ArrayList<XmlInfo>();

    /**
     * Returns true only when the server answers 200 and the body parses; any network, parse or
     * attribute error, or a wait of over 5 s, is logged and returns false. Entries added before a
     * failure stay in the lists.
     */
    public boolean read(Context context, String ruta) {
        // Stays false unless the status is 200 and parsing and building finish without an
        // exception.
        boolean retorno = false;
        HttpClient cliente = new DefaultHttpClient();
        // The request runs on the caller's thread, the UI thread at startup, so neither connecting
        // nor waiting for data may block for long.
        HttpConnectionParams.setConnectionTimeout(cliente.getParams(), 5000);
        // The socket timeout bounds each wait for data, not the whole download.
        HttpConnectionParams.setSoTimeout(cliente.getParams(), 5000);

        try {
            HttpGet muestraGet = new HttpGet(ruta);
            HttpResponse getResponse = cliente.execute(muestraGet);
            StatusLine statusLine = getResponse.getStatusLine();
            // Any other status, such as 404, returns false without reading the body.
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try {
                    // the downloaded document must not declare a DTD
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException pce) {
                    // When the parser lacks that feature, entity references are left unexpanded
                    // instead.
                    dbf.setExpandEntityReferences(false);
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                // The body stream is parsed directly. A malformed document throws here and is
                // caught below, so retorno stays false.
                Document docXML = db.parse(getResponse.getEntity().getContent());
                _buildStructures(context, docXML);
                retorno = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closes the connection and with it the response stream
            cliente.getConnectionManager().shutdown();
        }
        return retorno;
    }

    void _buildStructures(Context context, Document docXML) {
        // getElementsByTagName searches the whole document at any depth, in document order, so
        // each adtype element, nested or repeated, gives one record.
        NodeList listAtributos = docXML.getElementsByTagName("adtype");
        for (int i = 0; i < listAtributos.getLength(); i++) {
            Node nodo = listAtributos.item(i);
            XmlInfo infoGaleria = _buildXmlInfoAdType(context, nodo);
            _adtypes.add(infoGaleria);
        }

        // Layout elements are handled after all adtype elements. An exception while reading an
        // adtype therefore leaves the layout list unfilled.
        listAtributos = docXML.getElementsByTagName("layout");
        for (int i = 0; i < listAtributos.getLength(); i++) {
            Node nodo = listAtributos.item(i);
            XmlInfo infoGaleria = _buildXmlInfoLayout(context, nodo);
            _layouttypes.add(infoGaleria);

        }
    }

    XmlInfo _buildXmlInfoAdType(Context context, Node nodo) {
        NamedNodeMap atributos = nodo.getAttributes();
        // getNamedItem returns null for a missing attribute, so getNodeValue throws
        // NullPointerException, which read catches.
        String admob = atributos.getNamedItem("admob").getNodeValue();
        String appnext = atributos.getNamedItem("appnext").getNodeValue();

        XmlInfo p = new XmlInfo();
        // Values must be whole decimal numbers such as "1" or "-1". Anything else, including an
        // empty value, throws NumberFormatException.
        p.admob = Integer.parseInt(admob);
        p.appnext = Integer.parseInt(appnext);
        return p;
    }

    XmlInfo _buildXmlInfoLayout(Context context, Node nodo) {
        NamedNodeMap atributos = nodo.getAttributes();
        // All seven attributes are required. A missing one throws before any record is made.
        String _messageEs = atributos.getNamedItem("messageEs").getNodeValue();
        String _messageEn = atributos.getNamedItem("messageEn").getNodeValue();
        String _buttonYesEn = atributos.getNamedItem("buttonYesEn").getNodeValue();
        String _buttonNoEn = atributos.getNamedItem("buttonNoEn").getNodeValue();
        String _buttonYesEs = atributos.getNamedItem("buttonYesEs").getNodeValue();
        String _buttonNoEs = atributos.getNamedItem("buttonNoEs").getNodeValue();
        String _forceExit = atributos.getNamedItem("forceExit").getNodeValue();

        XmlInfo p = new XmlInfo();
        // The texts are stored as given. SplashScreen later turns literal backslash-n sequences
        // into line breaks.
        p.forceExit = Integer.parseInt(_forceExit);
        p.messageEn = _messageEn;
        p.messageEs = _messageEs;
        p.buttonYesEn = _buttonYesEn;
        p.buttonNoEn = _buttonNoEn;
        p.buttonYesEs = _buttonYesEs;
        p.buttonNoEs = _buttonNoEs;
        return p;
    }

    /**
     * Returns a new list of copies on each call. When nothing was read, the list is empty, never
     * null.
     */
    public List<XmlInfo> layoutTypes() {
        List<XmlInfo> xml = new ArrayList<XmlInfo>();
        for (XmlInfo gal : _layouttypes) {
            xml.add(gal.clone());
        }
        return xml;
    }

    /**
     * Copies the same way as layoutTypes. SplashScreen uses the values only when exactly one
     * record is present.
     */
    public List<XmlInfo> adTypes() {
        List<XmlInfo> xml = new ArrayList<XmlInfo>();
        for (XmlInfo gal : _adtypes) {
            xml.add(gal.clone());
        }
        return xml;
    }
}
