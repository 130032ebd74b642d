package fi.calvavex.lataamo.model.authentication;

/**
 * The signed-in user as the authenticate call returns it. The username is the id used in the
 * user paths of the API, and roles are the role ids that content's requiredRole is checked against.
 */
public class User {
    private String username;

    private String firstName;

    private String lastName;

    private String analyticsId;

    private int[] roles;

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public int[] getRoles() {
        return roles;
    }
}
