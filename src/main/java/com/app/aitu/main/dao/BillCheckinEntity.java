/*
 * Holds check-in figures from the bill reply: the day count, today's count, the today value and a
 * list of check-in time strings. BillInfoEntity.parse passes the checkin section of the data
 * object to parse.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillCheckinEntity {

    private String checkinDays;

    private String checkinTimesToday;

    private String today;

    private List<String> checkinTimes;

    public String getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(String checkinDays) {
        this.checkinDays = checkinDays;
    }

    public String getCheckinTimesToday() {
        return checkinTimesToday;
    }

    public void setCheckinTimesToday(String checkinTimesToday) {
        this.checkinTimesToday = checkinTimesToday;
    }

    public List<String> getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(List<String> checkinTimes) {
        this.checkinTimes = checkinTimes;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    @Override
    public String toString() {
        return "BillCheckinEntity [checkinDays=" + checkinDays
                + ", checkinTimesToday=" + checkinTimesToday + ", today="
                + today + ", checkinTimes=" + checkinTimes + "]";
    }

    /**
     * Expects a non-null object that carries a "list" array, because the array's length is read
     * without a null check.
     */
    public static BillCheckinEntity parse(JSONObject json) {
        BillCheckinEntity entity = new BillCheckinEntity();
        entity.checkinDays = json.optString("checkinDays") == null ? "" : json.optString("checkinDays");
        entity.checkinTimesToday = json.optString("checkinTimesToday") == null ? "" : json.optString("checkinTimesToday");
        entity.today = json.optString("today") == null ? "" : json.optString("today");
        // The list is created before reading, so checkinTimes is never null, and it is empty when
        // the array has no elements.
        List<String> times = new ArrayList<String>();
        JSONArray array = json.optJSONArray("list");
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                // Only each element's checkinTime value is kept, as text; an element that lacks it
                // adds an empty string.
                times.add(array.optJSONObject(i).optString("checkinTime"));
            }
        }
        entity.checkinTimes = times;
        return entity;
    }
}
