// Stand-in for a library type that can't be had as named: the JSON encoder of crash reports.
package serialization;

public final class ReportSerializer {
    public static final encoders.JsonEncoder ENCODER = new encoders.JsonEncoder();
}
