package app.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads the JSON object of a token. Nested objects come back as maps, numbers as Double.
 */
class TokenParser {
  private static final Gson GSON = new Gson();
  private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();

  /**
   * Throws IOException when str is not a JSON object; the message does not repeat the token.
   */
  static Map<String, Object> parseMap(String str) throws IOException {
    Map<String, Object> map;
    try {
      map = GSON.fromJson(str, MAP_TYPE);
    } catch (JsonParseException ex) {
      throw new IOException("Token is not a JSON object", ex);
    }
    if (map == null) {
      throw new IOException("Token is empty");
    }
    return map;
  }
}
