package random.impl;

import java.util.Random;

/**
 * A random source backed by a java.util.Random.
 */
public abstract class JavaRandomSource extends RandomSource {
    public abstract Random getJavaRandom();

    @Override
    public int nextInt() {
        return getJavaRandom().nextInt();
    }
}
