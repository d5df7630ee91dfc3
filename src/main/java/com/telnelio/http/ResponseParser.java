/*
 * Converts decoded response text into the result type T.
 */
package com.telnelio.http;

public interface ResponseParser<T> {
    public T parse(String data);
}
