/*
 * Stores start and end as int behind Integer accessors; passing null to either setter throws
 * NullPointerException on unboxing.
 */
package com.app.aitu.main.dao;

public class RangeEntity {

    private int start;

    private int end;

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }
}
