/*
 * Each thread that calls get() first receives its own new Random.
 */
package random.impl;

import java.util.Random;

/**
 * One Random per thread.
 */
public final class ThreadLocalRandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
