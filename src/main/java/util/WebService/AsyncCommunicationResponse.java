package util.WebService;

/**
 * It is a interface delegate to receive response at server in method processFinish().
 */
public interface AsyncCommunicationResponse {
    /**
     * successParameter is the parsed server code, or -1 after a network error, when result holds
     * the message String.
     */
    void processFinish(int successParameter, Object result, int serviceId);
}
