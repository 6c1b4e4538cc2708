// Stand-in for the Kotlin PlatformImplementations holder: a.b() gives the default random source.
package z9;

import random.impl.RandomSource;
import random.impl.ThreadLocalRandomSource;

public final class b_2 {
    public static final b_2 a = new b_2();

    public RandomSource b() {
        return new ThreadLocalRandomSource();
    }
}
