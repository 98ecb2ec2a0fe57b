/*
 * Integer ids that ActivityServerCommunication compares to pick its dialog message and passes back
 * to the delegate.
 */
package util.util;

public class ServiceIdentification {
    public static final int userRegistration = 0;
    public static final int userLogin = 1;
    public static final int userLoginService = 2;
    public static final int imageList = 3;
}
