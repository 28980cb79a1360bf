// Stand-in for a library type that can't be had as named: the picker screen's flags.
package pickerui;

public final class PickerHost {
    public static final int FLAGS = 0;
}
