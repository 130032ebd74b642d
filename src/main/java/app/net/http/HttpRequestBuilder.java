/*
 * Collects a method, URL, encoded query parameters, headers and optional multipart form parts,
 * then turns them into one OkHttp call on a shared client. Form fields and files go into a single
 * lazily created multipart body. execute2() builds the request, runs it synchronously and wraps
 * the result.
 */
package app.net.http;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestBuilder {
  /**
   * Shared by all builders; the 10-second call timeout bounds the whole call, not just connecting.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient().newBuilder()
    .callTimeout(10000, TimeUnit.MILLISECONDS)
    .build();
  private final String url;
  private final HttpMethod method;
  private final Map<String, String> queryParams;
  private final Map<String, String> headers;
  private MultipartBody.Builder multipartBuilder = null;

  public HttpRequestBuilder(HttpMethod method, String url, Map<String, String> queryParams) {
    this.method = method;
    this.url = url;
    this.queryParams = queryParams;
    this.headers = new HashMap<>();
  }

  private Request buildRequest() {
    Request.Builder requestBuilder = new Request.Builder()
      .cacheControl(new CacheControl.Builder().noCache().build());

    // url must be an absolute http or https URL, since HttpUrl.parse returns null otherwise.
    // Values are added as already encoded, so pass "a%20b", not "a b".
    HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
    for (Map.Entry<String, String> entry : queryParams.entrySet()) {
      builder = builder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
    }
    requestBuilder = requestBuilder.url(builder.build());

    for (Map.Entry<String, String> entry : headers.entrySet()) {
      requestBuilder = requestBuilder.header(entry.getKey(), entry.getValue());
    }

    // Without any form field or file the body is null. OkHttp accepts that only for methods that
    // need no body, so POST or PUT then fails here, as does a GET that was given a body.
    RequestBody requestBody = multipartBuilder == null ? null : multipartBuilder.build();

    return requestBuilder.method(method.name(), requestBody).build();
  }

  private MultipartBody.Builder getOrCreateMultipart() {
    if (multipartBuilder == null) {
      multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    }
    return multipartBuilder;
  }

  /**
   * Blocks the calling thread until the response arrives, so it must not run on the main thread.
   * Each call builds and sends a new request.
   */
  public HttpResponse execute2() throws IOException {
    Request request = buildRequest();
    Response response = CLIENT.newCall(request).execute();
    return HttpResponse.fromOkHttp(response);
  }

  public HttpRequestBuilder addFile(String name, String filename, String mimeType, File file) {
    RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), file);

    multipartBuilder = getOrCreateMultipart().addFormDataPart(name, filename, fileBody);
    return this;
  }

  public HttpRequestBuilder addHeader(String key, String value) {
    this.headers.put(key, value);
    return this;
  }

  public HttpRequestBuilder addHeaderEntry(Map.Entry<String, String> entry) {
    return this.addHeader(entry.getKey(), entry.getValue());
  }

  public String getMethodName() {
    return method.name();
  }

  public HttpRequestBuilder addFormField(String name, String value) {
    multipartBuilder = getOrCreateMultipart().addFormDataPart(name, value);
    return this;
  }
}
