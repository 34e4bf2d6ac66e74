/*
 * Gives Gson a ParameterizedType made from a raw class and type arguments: raw ResultJson with
 * arguments {Foo} reads as ResultJson<Foo>. It has no owner type.
 */
package com.iot.cloud.sdk.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/** A generic type such as ResultJson&lt;T&gt;, built at run time so Gson can read the data as T. */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type... args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any ParameterizedType with the same raw type, equal arguments and no owner, so
        // it can equal other implementations of the interface.
        return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments())
                && ((ParameterizedType) o).getOwnerType() == null;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args) ^ raw.hashCode();
    }
}
