/*
 * Holds six user strings, each null until set, with one getter and setter per field and no checks
 * or conversions; HelpersTest fills it from JSON through Config and maps it back.
 */
package SimpleClass;

public class User {
    /**
     * Package access lets code in SimpleClass read or write these fields without going through the
     * accessors.
     */
    String email;
    String password;
    String confirmPassword;
    String ville;
    String telSos;
    String imei;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getTelSos() {
        return telSos;
    }

    public void setTelSos(String telSos) {
        this.telSos = telSos;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
