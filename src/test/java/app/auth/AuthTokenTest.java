/*
 * Checks AuthToken.parse on three kinds of input. A gauth-prefixed JSON payload yields its token
 * and its auth map. Another prefix yields null. Truncated JSON, or nothing after the bar, throws a
 * RuntimeException whose cause is an IOException.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class AuthTokenTest {
  @Test
  public void parsesGauthTokens() {
    AuthToken token = AuthToken.parse("gauth|{\"token\":\"abc\",\"auth\":{\"user\":\"u1\"}}");
    assertEquals("abc", token.getToken());
    assertEquals("u1", token.getAuth().get("user"));

    assertNull(AuthToken.parse("bearer|{\"token\":\"abc\"}"));

    for (String malformed : new String[]{"gauth|{\"token\":", "gauth|"}) {
      try {
        AuthToken.parse(malformed);
        fail("parsed " + malformed);
      } catch (RuntimeException expected) {
        assertTrue(expected.getCause() instanceof IOException);
      }
    }
  }
}
