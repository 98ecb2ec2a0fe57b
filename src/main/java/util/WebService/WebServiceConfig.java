package util.WebService;

/**
 * Config
 *         This class contain all elements used for webservices communications.
 *
 */

public class WebServiceConfig {

/************ Web Service server address configuration ************/
    public static String server_adr = "192.168.0.110";

    /**
     * soap_action below is built once from these defaults; changing a field directly does not
     * update it.
     */
    private String namespace = "http://serviceEssay/";
    /**
     * Reads the static address at construction, so later calls to setServer_adr do not change an
     * existing url.
     */
    private String url = "http://" + getServer_adr() + ":8080/Webservices/WebServiceEssay?wsdl";
    private String method_name = "fois";
    private String soap_action = namespace + method_name;

    /**
     * @return the server_adr
     */
    public String getServer_adr() {
        return server_adr;
    }

    /**
     * @param serve_adr the serve_adr to set
     */
    public void setServer_adr(String serve_adr) {
        // Writes the static field, so every instance and every later url sees the new address.
        server_adr = serve_adr;
    }

    /**
     * @return the namespace
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * @param namespace the namespace to set
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
        // This setter wraps the action in quotes, while setMethod_name does not, so the result
        // depends on which setter ran last.
        this.soap_action =
                new StringBuilder("\"").append(namespace).append(method_name).append("\"").toString();
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param local_wsdl_url the url to set
     */
    public void setUrl(String local_wsdl_url) {
        // The port is fixed at 8080; the argument is the path after it, for example
        // "Webservices/WebServiceEssay?wsdl".
        this.url = new StringBuilder("http://").append(getServer_adr()).append(":8080/").append(local_wsdl_url).toString();
    }

    /**
     * @return the method_name
     */
    public String getMethod_name() {
        return method_name;
    }

    /**
     * @param method_name the method_name to set
     */
    public void setMethod_name(String method_name) {
        this.method_name = method_name;
        soap_action = new StringBuilder(namespace).append(method_name).toString();
    }

    /**
     * @return the soap_action
     */
    public String getSoap_action() {
        return soap_action;
    }
}
