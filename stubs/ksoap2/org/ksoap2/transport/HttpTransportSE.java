/*
 * Stand-in for the ksoap2 library, which no registry serves: posts a SOAP 1.1 envelope to a url
 * and parses the reply into it.
 */
package org.ksoap2.transport;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            OutputStream out = connection.getOutputStream();
            out.write(envelope.toXml().getBytes("UTF-8"));
            out.close();
            // a SOAP fault comes with an HTTP error status
            envelope.parse(connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }
}
