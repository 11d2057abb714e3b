package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small JSON writer for the shop server stand-in's replies: Json.obj().put(key, value) or
 * Json.arr().add(value); values are String, Number, Boolean, Json, List, Map or null.
 */
public final class Json {
    private final Map<String, Object> fields;
    private final List<Object> items;

    private Json(boolean array) {
        this.fields = array ? null : new LinkedHashMap<String, Object>();
        this.items = array ? new ArrayList<Object>() : null;
    }

    public static Json obj() {
        return new Json(false);
    }

    public static Json arr() {
        return new Json(true);
    }

    public Json put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /** Copies the fields of another object into this one. */
    public Json putAll(Json other) {
        fields.putAll(other.fields);
        return this;
    }

    public Json add(Object value) {
        items.add(value);
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        write(sb, this);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Json && ((Json) v).fields != null) {
            write(sb, ((Json) v).fields);
        } else if (v instanceof Json) {
            write(sb, ((Json) v).items);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(quote(String.valueOf(e.getKey()))).append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) v) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v.toString());
        } else {
            sb.append(quote(v.toString()));
        }
    }

    public static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }
}
