/*
 * Plain mutable holder of a count and three string fields.
 */
package app.time;

public class Record {
    public int count;
    public String name;
    public String text;
    public String value;
}
