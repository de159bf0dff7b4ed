package com.chaquo.python;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Chaquopy's PyObject: a Python object as Java sees it. Members: get(key), the
 * attribute of that name or null when there is none; callAttr(name, args...), which calls a
 * function attribute (Kwarg arguments are keyword arguments, a PyObject argument passes its
 * value); toString(), what Python's str() prints, e.g. [['zhōng'], ['guó']] or {'字': ['zì']}.
 */
public class PyObject {
    /** A Python function: positional and keyword arguments in, a Java value out. */
    interface Function {
        Object call(List<Object> args, Map<String, Object> kwargs);
    }

    /** String, Boolean, List, Map, an enum member, a Function or null (None). */
    private final Object value;
    private final Map<String, PyObject> attrs;

    PyObject(Object value, Map<String, PyObject> attrs) {
        this.value = value;
        this.attrs = attrs;
    }

    public PyObject get(Object key) {
        return attrs.get(String.valueOf(key));
    }

    public PyObject callAttr(String name, Object... args) {
        PyObject attr = get(name);
        if (attr == null || !(attr.value instanceof Function)) {
            // Chaquopy raises PyException here; this stub throws a plain RuntimeException.
            throw new RuntimeException("AttributeError: no function '" + name + "'");
        }
        List<Object> positional = new ArrayList<>();
        Map<String, Object> kwargs = new HashMap<>();
        for (Object arg : args) {
            if (arg instanceof Kwarg) {
                kwargs.put(((Kwarg) arg).name, unwrap(((Kwarg) arg).value));
            } else {
                positional.add(unwrap(arg));
            }
        }
        Object result = ((Function) attr.value).call(positional, kwargs);
        // The result has no attributes, so get on it gives null, unlike a Chaquopy result.
        return new PyObject(result, Collections.<String, PyObject>emptyMap());
    }

    private static Object unwrap(Object arg) {
        return arg instanceof PyObject ? ((PyObject) arg).value : arg;
    }

    @Override
    public String toString() {
        return value instanceof String ? (String) value : repr(value);
    }

    /** Python's repr() of a value, which str() uses for the items of a list or dict. */
    private static String repr(Object value) {
        if (value == null) {
            return "None";
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "True" : "False";
        }
        if (value instanceof String) {
            String s = (String) value;
            char quote = s.indexOf('\'') >= 0 && s.indexOf('"') < 0 ? '"' : '\'';
            StringBuilder sb = new StringBuilder().append(quote);
            for (char c : s.toCharArray()) {
                if (c == '\\' || c == quote) {
                    sb.append('\\').append(c);
                } else if (c == '\n') {
                    sb.append("\\n");
                } else if (c == '\t') {
                    sb.append("\\t");
                } else if (c == '\r') {
                    sb.append("\\r");
                } else {
                    // Python's repr also escapes other control characters; these pass unchanged.
                    sb.append(c);
                }
            }
            return sb.append(quote).toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext(); ) {
                sb.append(repr(it.next())).append(it.hasNext() ? ", " : "");
            }
            return sb.append(']').toString();
        }
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<?, ?> e = it.next();
                sb.append(repr(e.getKey())).append(": ").append(repr(e.getValue())).append(it.hasNext() ? ", " : "");
            }
            return sb.append('}').toString();
        }
        return String.valueOf(value);
    }
}
