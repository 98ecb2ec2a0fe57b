/*
 * Pairs a BaseUrl holding service paths with a ServerAddress, as two plain properties with getters
 * and setters and no logic.
 */
package util.util;

public class UrlAddress {
    BaseUrl url;
    ServerAddress serverAddress;

    public BaseUrl getUrl() {
        return url;
    }

    public void setUrl(BaseUrl url) {
        this.url = url;
    }

    public ServerAddress getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(ServerAddress serverAddress) {
        this.serverAddress = serverAddress;
    }
}
