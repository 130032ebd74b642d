/*
 * Pairs a token string with an auth map, both read from text that carries a "gauth|" prefix.
 */
package app.auth;

import java.io.IOException;
import java.util.Map;

public class AuthToken {
  private final String token;
  private final Map<String, Object> auth;

  public AuthToken(String token, Map<String, Object> auth) {
    this.token = token;
    this.auth = auth;
  }

  /**
   * Input without the prefix gives null, not an error, and parse failures surface as
   * RuntimeException. The six-character prefix is cut first, so "gauth|X" passes "X" to the
   * parser.
   */
  public static AuthToken parse(String str) {
    if (!str.startsWith("gauth|")) {
      return null;
    }
    str = str.substring(6);
    try {
      Map<String, Object> map = TokenParser.parseMap(str);

      String token = (String) map.get("token");
      Map<String, Object> auth = (Map<String, Object>) map.get("auth");

      return new AuthToken(token, auth);
    } catch (IOException ex) {
      throw new RuntimeException("Failed to parse gauth token", ex);
    }
  }

  public Map<String, Object> getAuth() {
    return auth;
  }

  public String getToken() {
    return this.token;
  }
}
