// Stand-in for the app's API server (http://203.0.113.10:9991) and ad configuration server
// (http://203.0.113.10:233), which can't be had.
// One request as the endpoints see it: method, path, query, url-encoded form, multipart or JSON body, cookies,
// and the cookies to set on the reply.
package standin;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one HttpExchange fully in the constructor: the upper-cased method, the path, the decoded
 * query, the Cookie header's pairs, and a body chosen by Content-Type. That body becomes form
 * values (url-encoded fields, JSON top-level values as strings, multipart parts without a
 * filename) or files (multipart parts with one). A later duplicate key replaces an earlier one,
 * and param prefers the form over the query. Endpoints add reply cookies to setCookies and may
 * change msg for the reply envelope.
 */
final class Request {

    /** One file part of a multipart body. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    final String method;
    final String path;
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    final Map<String, String> cookies = new HashMap<>();
    final List<String> setCookies = new ArrayList<>();
    /** The reply envelope's msg; an endpoint may set its own. */
    String msg = "ok";

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        path = exchange.getRequestURI().getPath();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), query);

        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }

        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        } else if (lower.startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type));
        } else if (lower.startsWith("application/json")) {
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> form.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    /** A form field, else a query value, else "" (values are not trimmed). */
    String param(String key) {
        String value = form.containsKey(key) ? form.get(key) : query.get(key);
        return value == null ? "" : value;
    }

    /** Whether the form or the query carries this key. */
    boolean has(String key) {
        return form.containsKey(key) || query.containsKey(key);
    }

    /** Adds a Set-Cookie header to the reply, e.g. "sid=abc; Path=/". */
    void setCookie(String cookie) {
        setCookies.add(cookie);
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                String value = param.substring("boundary=".length());
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    /** Splits the body at the boundary; works on bytes so file content stays exact. */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return;
        }
        pos += first.length;
        // Stops at the "--" that closes the body; a part that lacks its header end or the next
        // boundary ends parsing, and the parts already read are kept.
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersStart = pos + 2; // skip the CRLF after the boundary line
            int headersEnd = indexOf(body, headerEnd, headersStart);
            if (headersEnd < 0) {
                return;
            }
            int dataStart = headersEnd + headerEnd.length;
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                return;
            }
            addPart(new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8),
                    Arrays.copyOfRange(body, dataStart, dataEnd));
            pos = dataEnd + next.length;
        }
    }

    private void addPart(String headers, byte[] data) {
        String name = null;
        String fileName = null;
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-disposition")) {
                Matcher m = NAME.matcher(value);
                name = m.find() ? m.group(1) : null;
                m = FILE_NAME.matcher(value);
                fileName = m.find() ? m.group(1) : null;
            } else if (header.equals("content-type")) {
                contentType = value;
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.put(name, new Part(fileName, contentType, data));
        } else {
            form.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
