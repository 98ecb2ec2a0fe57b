package util.Exception;

/**
 * Checked exception carrying only a detail message; callers must catch or declare it.
 */
public class InternalErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs an instance of <code>InternalErrorException</code> with the specified detail message.
     *
     * @param msg the detail message.
     */
    public InternalErrorException(String msg) {
        super(msg);
    }
}
