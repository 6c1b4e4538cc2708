/*
 * Supplies the java.util.Random held by its own ThreadLocalRandomStorage, fetched again on every
 * getJavaRandom call.
 */
package random.impl;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends JavaRandomSource {
    public final ThreadLocalRandomStorage implStorage;

    public ThreadLocalRandomSource() {
        implStorage = new ThreadLocalRandomStorage();
    }

    @Override
    public final Random getJavaRandom() {
        Object value = implStorage.get();
        // A null from the storage throws here instead of being returned.
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        return (Random) value;
    }
}
