/*
 * HTTP verbs a request may use; name() is sent as the method verbatim.
 */
package app.net.http;

public enum HttpMethod {
  GET, POST, PUT, DELETE
}
