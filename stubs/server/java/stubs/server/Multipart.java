package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads a multipart/form-data body into the request's parameters: a field under its name; the
 * file part (one an upload) as FileField (its part name), FileName and FileData (its bytes, one
 * char each, ISO-8859-1).
 */
final class Multipart {

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Map<String, String> params) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String data = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = value(head, "name");
            String fileName = value(head, "filename");
            if (fileName != null) {
                params.put("FileField", name);
                params.put("FileName", fileName);
                params.put("FileData", data);
            } else if (name != null) {
                params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The quoted value of key="..." in the part's headers, or null. */
    private static String value(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
