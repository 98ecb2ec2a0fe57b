/*
 * Stand-in for the ksoap2 library, which no registry serves: a SOAP 1.1 envelope that writes the
 * request object as XML and reads the first value of the reply's body.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ENV + "\"><v:Body><n0:"
                + request.getName() + " xmlns:n0=\"" + request.getNamespace() + "\"/></v:Body></v:Envelope>";
    }

    /**
     * Sets bodyIn to the first value of the reply, for example the return of a method response;
     * a SOAP fault is thrown as an IOException with its fault string.
     */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
        Element reply = firstElement(body);
        if ("Fault".equals(reply.getLocalName())) {
            throw new IOException(reply.getElementsByTagName("faultstring").item(0).getTextContent());
        }
        Element value = firstElement(reply);
        bodyIn = value == null ? null : new SoapPrimitive(value.getTextContent());
    }

    private static Element firstElement(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }
}
