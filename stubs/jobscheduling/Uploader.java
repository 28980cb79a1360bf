// Stand-in for a library type that can't be had as named: the uploader the transport runtime holds.
package jobscheduling;

public class Uploader {
}
