/*
 * Stand-in for the ksoap2 library, which no registry serves; only SOAP 1.1 (SoapEnvelope.VER11) is written.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * The version is ignored here; ksoap2 uses it to pick the envelope namespace.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public Object getResponse() {
        return bodyIn;
    }
}
