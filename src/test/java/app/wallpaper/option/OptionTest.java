package app.wallpaper.option;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class OptionTest {

    @Test
    public void nextValueDrawsFromThePlatformSource() {
        Set<Integer> values = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            values.add(Option.DefaultOption.nextValue());
        }
        assertTrue(values.size() > 1);
    }
}
