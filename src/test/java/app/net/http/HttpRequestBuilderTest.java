/*
 * Starts a JDK HttpServer on a free loopback port for each test and sends requests to its /items
 * context through HttpRequestBuilderFactory. The handler records the method, raw query, X-Token,
 * Content-Type and body into seen. It then answers 201 with the body hello and the header X-Reply.
 * Each test can therefore check both what the builder sent and how the response was read.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestBuilderTest {
  private HttpServer server;
  private String url;
  /**
   * Filled by the handler before it replies, so it holds the request by the time execute2 returns.
   */
  private final Map<String, String> seen = new LinkedHashMap<>();

  @Before
  public void startServer() throws IOException {
    // Port 0 lets the OS pick a free port, and url is built below from the port actually bound.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/items", exchange -> {
      seen.put("method", exchange.getRequestMethod());
      seen.put("query", exchange.getRequestURI().getRawQuery());
      seen.put("token", exchange.getRequestHeaders().getFirst("X-Token"));
      seen.put("contentType", exchange.getRequestHeaders().getFirst("Content-Type"));
      // The whole body is read before replying, which gives the POST test the full multipart
      // content.
      seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      byte[] reply = "hello".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("X-Reply", "yes");
      // Declaring the exact length of 5 bytes lets the client read the body without chunked
      // encoding.
      exchange.sendResponseHeaders(201, reply.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(reply);
      }
    });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/items";
  }

  @After
  public void stopServer() {
    // A delay of 0 stops the server at once, without waiting for exchanges in flight.
    server.stop(0);
  }

  @Test
  public void getSendsQueryAndHeadersAndReadsTheResponse() throws IOException {
    // The value is passed already percent-encoded. The raw query seen by the server must show it
    // unchanged, not encoded a second time.
    HttpResponse response = new HttpRequestBuilderFactory()
      .create(HttpMethod.GET, url, Collections.singletonMap("q", "a%20b"))
      .addHeader("X-Token", "t1")
      .execute2();

    assertEquals(201, response.getStatusCode());
    assertEquals("hello", response.getBody());
    // Asking for x-reply when the server sent X-Reply requires getHeader to match names
    // case-insensitively.
    assertEquals("yes", response.getHeader("x-reply"));
    assertEquals("GET", seen.get("method"));
    assertEquals("q=a%20b", seen.get("query"));
    assertEquals("t1", seen.get("token"));
  }

  @Test
  public void postSendsFormFieldsAndFilesAsMultipart() throws IOException {
    // A real temp file with known content, deleted when the JVM exits.
    File file = File.createTempFile("upload", ".txt");
    file.deleteOnExit();
    Files.write(file.toPath(), "file body".getBytes(StandardCharsets.UTF_8));

    HttpResponse response = new HttpRequestBuilderFactory()
      .create(HttpMethod.POST, url, Collections.emptyMap())
      .addFormField("title", "Moomin")
      .addFile("page", "page.txt", "text/plain", file)
      .execute2();

    assertEquals(201, response.getStatusCode());
    assertEquals("POST", seen.get("method"));
    // startsWith, because the header also carries the multipart boundary parameter.
    assertTrue(seen.get("contentType").startsWith("multipart/form-data"));
    String body = seen.get("body");
    assertTrue(body.contains("name=\"title\"") && body.contains("Moomin"));
    assertTrue(body.contains("filename=\"page.txt\"") && body.contains("file body"));
  }
}
