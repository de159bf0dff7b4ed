package com.chaquo.python;

/**
 * Stand-in for Chaquopy's Kwarg (the runtime is not served by any reachable registry): a keyword
 * argument for PyObject.callAttr, e.g. new Kwarg("v_to_u", true) for v_to_u=True.
 */
public class Kwarg {
    final String name;
    final Object value;

    public Kwarg(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
