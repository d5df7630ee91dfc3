/*
 * Turns timestamps into relative labels and provides a few date helpers. formatRelativeString
 * parses yyyy-MM-dd HH:mm:ss text and hands it to formatRelativeTime, which compares formatted day
 * and year strings with the present. formatTimeAgo instead checks millisecond ranges for today and
 * yesterday, then divides the elapsed time into truncated minutes, hours, days, 30-day months or
 * 365-day years. Every calculation reads the current clock and the default time zone, so the same
 * input can give different labels at different times.
 */
package com.telnelio.pro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 
 * 相对时间工具类 
 */  
public class RelativeTimeUtils {  
	/**
	 * 将 yyyy-MM-dd HH:mm:ss 格式的时间字符串转换成相对时间
	 * @param text
	 * @return
	 */
	public static String formatRelativeString(String text){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = "";
		Date date;
		try {
			// Text that cannot be parsed is logged, and the method returns the empty string.
			date = sdf.parse(text);
			time = RelativeTimeUtils.formatRelativeTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

    /** 
     * @param date 
     * @return 今天内为相对时间，昨天为 昨天 HH:mm，今年内为 MM-dd HH:mm，否则为 yyyy-MM-dd HH:mm
     */  
    public static String formatRelativeTime(Date date) {  
        String partten;  
        // Yesterday gets its own pattern only inside the same-year branch. On the first day of a
        // year, therefore, yesterday is printed as yyyy-MM-dd HH:mm.
        if (isSameYear(date)) {  
            partten = isYesterday(date) ? "昨天 HH:mm" : "MM-dd HH:mm";
            if(isToday(date)){
            	Date nowData = new Date(); 
                long diff = nowData.getTime() - date.getTime();// 得到两者的毫秒数  
                // Within today the gap is under 24 hours. A gap of 2 h 15 min gives hour 2, which
                // returns "2小时前". A gap of 45 min gives hour 0 and minute 45. A gap under 3
                // minutes, or a time later than now (negative values), returns 刚刚.
                long hour = (diff / (60 * 60 * 1000) % 24);
                long minute = (diff / (60 * 1000) % 60);
                if(hour >=1){
                	return hour+"小时前";
                }else if(minute >=3){
                	return minute+"分钟前";
                }else{
                	return "刚刚";
                }
            }
        } else {  
            partten = "yyyy-MM-dd HH:mm";  
        }  
  
        SimpleDateFormat mFormat = new SimpleDateFormat(partten);  
        
        return mFormat.format(date);  
    }  
  
    /** 
     * @param date 
     * @return 时间戳是否为今天 
     */  
    public static boolean isToday(Date date) {  
        String partten = "yyyy-MM-dd";  
        SimpleDateFormat mFormat = new SimpleDateFormat(partten);  
  
        Date nowData = new Date();  
  
        String dateNowStr = mFormat.format(nowData);  
        String dateStr = mFormat.format(date);  
  
        // Compares day strings rather than milliseconds, so any moment in the current calendar day
        // matches.
        boolean isSameDay = dateNowStr.equals(dateStr);  
        return isSameDay;  
    }  
  
    /** 
     * @param date 
     * @return 时间戳是否为昨天 
     */  
    public static boolean isYesterday(Date date) {  
        Calendar calendar = Calendar.getInstance();  
        calendar.setTime(date);  
        // Moving the date one day forward and asking isToday tests whether the date falls on the
        // previous calendar day.
        calendar.add(Calendar.DAY_OF_MONTH, 1);  
        Date d = calendar.getTime();  
        return isToday(d);  
    }  
  
    /** 
     * @param date 
     * @return 时间戳是否为今年 
     */  
    public static boolean isSameYear(Date date) {  
        String partten = "yyyy";  
        SimpleDateFormat mFormat = new SimpleDateFormat(partten);  
  
        Date nowData = new Date();  
  
        String dateNowStr = mFormat.format(nowData);  
        String dateStr = mFormat.format(date);  
  
        boolean isSameDay = dateNowStr.equals(dateStr);  
  
        return isSameDay;  
    }
	/**
	 * This constant and MINUTE_IN_MILLIS both hold 60000 ms.
	 */
	private static final long MINUTE_LENGTH_MILLIS = 60 * 1000;
    static private final String MINUTES_AGO_SUFFIX =  "分钟前";
    static private final String HOURS_AGO_SUFFIX =  "小时前";
    static private final String DAYS_AGO_SUFFIX = "天前";
    static private final String YESTERDAY_TEXT =  "昨天";
    static private final String MONTHS_AGO_SUFFIX = "月前";
    static private final String YEARS_AGO_SUFFIX =  "年前";
    
	private static final long DAY_MILLIS = 1000 * 60 * 60 * 24L;
	private static final long WEEK_MILLIS = 7 * DAY_MILLIS;
	private static final long MINUTE_IN_MILLIS =  60 * 1000L;
	/**
	 * 计算相对于现在的时间描述
	 * @param date
	 * @return
	 */
	public static String formatTimeAgo(Date date) {
		// Checks the cases in order. Today gives minutes below an hour, otherwise whole hours.
		// Yesterday gives 昨天. Up to 30 days gives days, with 0 or 1 shown as 1. Below 336 days
		// gives months of 30 days. Anything older gives years of 365 days, shown as at least 1, so
		// 340 days becomes 1年前.
		Date now = new Date();
		long difference = now.getTime() - date.getTime();
		String timeAgo;
		if (isInToday(date.getTime())) {
			// A gap of 60 s or less, including a later time today (negative difference), shows
			// 1分钟前.
			if (difference <= MINUTE_IN_MILLIS) {
				timeAgo = "1" +  MINUTES_AGO_SUFFIX;
			} else if (difference > MINUTE_LENGTH_MILLIS && difference <= MINUTE_LENGTH_MILLIS) {
				timeAgo = "1" +  MINUTES_AGO_SUFFIX;
			} else if (difference < 60 *  MINUTE_IN_MILLIS) {
				long minutes = toMinutes(difference);
				timeAgo = minutes + MINUTES_AGO_SUFFIX;
			} else {
				timeAgo = toHours(difference) + HOURS_AGO_SUFFIX;
			}
		} else if (isInYesterday(date.getTime())) {
			timeAgo = YESTERDAY_TEXT;
		} else if (difference <= DAY_MILLIS * 30) {// 不超过30天，显示具体天数
			long days = toDays(difference);
			timeAgo = (days < 2 ? "1" : days) + DAYS_AGO_SUFFIX;
		} else if (difference < DAY_MILLIS * 336) {// 不足336天，显示月数
			// Example: a gap of 100 days gives 100/30 = 3 months.
			long months = toMonths(difference);
			timeAgo = (months > 0 ? months : "1") + MONTHS_AGO_SUFFIX;
		} else {// 显示年数
			long years = toYears(difference);
			timeAgo = (years > 0 ? years : "1") + YEARS_AGO_SUFFIX;
		}
		return timeAgo;
	}
	/**
	 * Each conversion truncates. For example, 90,000,000 ms is 25 hours, so toDays returns 1.
	 */
	private static long toSeconds(long date) {
		return date / 1000L;
	}
	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}
	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}
	private static long toDays(long date) {
		return toHours(date) / 24L;
	}
	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}
	private static long toYears(long date) {
		return toDays(date) / 365L;
	}
	/**
	 * Both bounds are exclusive, so a time exactly on a range's first or last millisecond does not
	 * count as inside it.
	 */
	private static boolean isInToday(long time) {
		TimeRange range = getTodayRange();
		return time > range.getStart() && time < range.getEnd();
	}
	private static boolean isInYesterday(long time) {
		TimeRange range = getYesterdayRange();
		return time > range.getStart() && time < range.getEnd();
	}
	/**
	 * Uses two fresh calendars in the default time zone: one for today's 00:00:00.000 and one for
	 * 23:59:59.999.
	 */
	public static TimeRange getTodayRange() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start = calendar.getTime().getTime();
		calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		long end = calendar.getTime().getTime();
		TimeRange range = new TimeRange();
		range.setStart(start);
		range.setEnd(end);
		return range;
	}
	public static TimeRange getYesterdayRange() {
		Calendar calendar = Calendar.getInstance();
		// Steps back one day before setting the time; add handles month and year rollover.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start = calendar.getTime().getTime();
		calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		long end = calendar.getTime().getTime();
		TimeRange range = new TimeRange();
		range.setStart(start);
		range.setEnd(end);
		return range;
	}
	public static  String getTodayDateString() {
		Calendar mCalendar = Calendar.getInstance();
		int mYear = mCalendar.get(Calendar.YEAR); // 获取当前年份
		int mMonth = mCalendar.get(Calendar.MONTH) + 1;// 获取当前月份
		int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		// The month is the one-based calendar month, unpadded.
		String todayDate = mYear + "-" + mMonth + "-" + mDay;
		return todayDate;
	}
	/**
	 * Reads the argument as milliseconds since the epoch and formats it in the default time zone.
	 */
	public static String formatTimestamp(long timestamp) {
		Date date = new Date();
		date.setTime(timestamp);
		return  new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
	/**
	 * 获取两个日期之间的天数
	 * @param start
	 * @param end
	 * @return
	 */
	public static long daysBetween(String start,String end) {
		// Returns 0 when DataUtils.isNullOrEmpty reports either argument. A parse failure also
		// ends with 0.
		if (DataUtils.isNullOrEmpty(end) ||DataUtils.isNullOrEmpty(start))
			return 0;
		long days = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date startDate = sdf.parse(start);
			Date endDate = sdf.parse(end);
			// Whole days from integer division of the millisecond gap. Same-day input gives 0,
			// which is reported as 1, and an end date before the start date gives a negative
			// count.
			days = (endDate.getTime() - startDate.getTime()) / 86400000;
			if(0 == days){
				return 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}
}
