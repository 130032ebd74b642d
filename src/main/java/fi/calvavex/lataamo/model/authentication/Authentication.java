package fi.calvavex.lataamo.model.authentication;

/**
 * Reply of the authenticate call. The code is "logged_in" when the session holds a user; the
 * logout reason (e.g. "too_many_sessions") and time tell why a session ended.
 */
public class Authentication {
    private String code;

    private User user;

    private String logoutReason;

    private String logoutTime;

    public String getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }

    public String getLogoutReason() {
        return logoutReason;
    }

    public String getLogoutTime() {
        return logoutTime;
    }
}
