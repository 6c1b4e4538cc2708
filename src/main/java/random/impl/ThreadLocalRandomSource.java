package random.impl;

import da.f_2;

import java.util.Random;

public final class ThreadLocalRandomSource extends JavaRandomSource {
    public final ThreadLocalRandomStorage implStorage;

    public ThreadLocalRandomSource() {
        implStorage = new ThreadLocalRandomStorage();
    }

    @Override
    public final Random getJavaRandom() {
        Object value = implStorage.get();
        f_2.d(value, "implStorage.get()");
        // The cast throws ClassCastException if the storage yields anything other than a Random.
        return (Random) value;
    }
}
