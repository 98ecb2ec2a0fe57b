/*
 * Makes SOAP 1.1 calls with ksoap2, taking the endpoint URL, namespace and SOAP action from a
 * WebServiceConfig created for each instance. renewRequest sets the method name on that config,
 * which recomputes the action, and builds a fresh SoapObject. Callers add parameters through
 * getRequest, then execute sends the request and returns the response's primitive value as text.
 */
package util.WebService;

import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AppelService {

    private WebServiceConfig wsConf;

    SoapObject request;

    {
        wsConf = new WebServiceConfig();
    }

    /**
     * @return the wsConf
     */
    public WebServiceConfig getWsConf() {
        return wsConf;
    }

    /**
     * @return the request
     */

    public SoapObject getRequest() {
        return request;
    }

    /**
     * Must be called before execute, otherwise request is still null. Each call discards any
     * parameters added to the previous request.
     */
    public void renewRequest(String method_name) {
        wsConf.setMethod_name(method_name);
        request = new SoapObject(wsConf.getNamespace(), wsConf.getMethod_name());
    }
    
    /**
     * The three flags are not read. Every failure is logged and yields null, so callers can tell
     * an error from an empty reply.
     */
    public String execute(boolean timeoutexcep, boolean httpexcep, boolean genexcep) {
        String result = null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(wsConf.getUrl());
            Log.e("wsConf.getSoap_action()", wsConf.getSoap_action());
            Log.e("url", wsConf.getUrl());
            Log.e("getNamespace", wsConf.getNamespace());
            androidHttpTransport.call(wsConf.getSoap_action(), envelope);
            // A response that is not a SoapPrimitive fails this cast; the generic catch below then
            // logs it and the method returns null.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result = response.toString();

        } catch (SocketTimeoutException exception) {
            Log.e("exeption", "", exception);

        } catch (UnknownHostException u) {
            Log.e("exeption", "", u);
            u.printStackTrace();
        } catch (Exception exception) {
            Log.e("exeption", "", exception);
            exception.printStackTrace();
        }
        return result;
    }
}
