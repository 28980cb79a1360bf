// Stand-in for a library type that can't be had as named: a clock giving the time in milliseconds.
package time;

public interface Clock {
    long getTime();
}
