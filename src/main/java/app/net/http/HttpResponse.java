/*
 * Detached copy of an OkHttp response: status code, full body text and headers.
 */
package app.net.http;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpResponse {
  private int statusCode;
  private String body;
  private Headers headers;

  HttpResponse(int statusCode, String body, Headers headers) {
    this.statusCode = statusCode;
    this.body = body;
    this.headers = headers;
  }

  /**
   * string() reads the whole body into memory and closes it; a missing body gives null.
   */
  static HttpResponse fromOkHttp(Response response) throws IOException {
    return new HttpResponse(
      response.code(),
      response.body() == null ? null : response.body().string(),
      response.headers()
    );
  }

  public String getBody() {
    return this.body;
  }

  public int getStatusCode() {
    return this.statusCode;
  }

  /**
   * Lookup ignores case; for a repeated header the last value is returned, and null when it is
   * absent.
   */
  public String getHeader(String name) {
    return headers.get(name);
  }
}
