/*
 * Instance wrapper around the HttpRequestBuilder constructor, passing the arguments through
 * unchanged.
 */
package app.net.http;

import java.util.Map;

public class HttpRequestBuilderFactory {
  public HttpRequestBuilder create(HttpMethod method, String url, Map<String, String> queryParams) {
    return new HttpRequestBuilder(method, url, queryParams);
  }
}
