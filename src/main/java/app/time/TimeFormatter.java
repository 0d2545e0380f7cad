/*
 * Formats the time captured when the object was built as hour:minute:second plus AM or PM, and
 * logs it. The Calendar is read only in the constructor, so repeated calls return the same time.
 */
package app.time;

import android.util.Log;

import java.util.Calendar;

public class TimeFormatter  {

    public Calendar calendar;

    public TimeFormatter() {
        calendar = Calendar.getInstance();
    }

    public String formatTime() {
        int hour;
        int minutes;
        int seconds;
        String dateToDisplay;

        String AMorPM="";
        seconds = calendar.get(Calendar.SECOND);
        minutes = calendar.get(Calendar.MINUTE);
        // HOUR is the 12-hour field, running 0–11, so noon prints as 0 PM.
        hour = calendar.get(Calendar.HOUR);
        if (calendar.get(Calendar.AM_PM)==Calendar.PM){
            AMorPM = "PM";
        } else if (calendar.get(Calendar.AM_PM)==Calendar.AM){
            AMorPM = "AM";
        } else {
            AMorPM = "";
        }

        // No zero padding: 9 h 5 min 3 s in the evening gives "9:5:3 PM".
        dateToDisplay = String.valueOf(hour)+":"+String.valueOf(minutes)+":"+
                String.valueOf(seconds)+ " "+AMorPM;
        Log.d("Inside Service","Date "+dateToDisplay);
        return dateToDisplay;
    }

}
