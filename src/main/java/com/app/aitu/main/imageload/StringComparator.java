/*
 * Orders objects as Strings with String.compareTo; a non-String argument throws ClassCastException
 * and a null throws NullPointerException.
 */
package com.app.aitu.main.imageload;

import java.util.Comparator;

public class StringComparator implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        return compareStrings((String) arg0, (String) arg1);
    }

    public int compareStrings(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
