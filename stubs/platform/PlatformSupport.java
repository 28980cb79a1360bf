// Stand-in for a library type that can't be had as named: the platform's implementations; its
// default Option draws from java.util.Random.
package platform;

import java.util.Random;

import app.wallpaper.option.Option;

public final class PlatformSupport {
    public static final PlatformSupport implementations = new PlatformSupport();

    public Option defaultOption() {
        Random random = new Random();
        return new Option() {
            @Override
            public int nextValue() {
                return random.nextInt();
            }
        };
    }
}
