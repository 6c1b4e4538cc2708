// Stand-in for the Kotlin PlatformImplementations holder: IMPLEMENTATIONS.defaultPlatformRandom() gives the default random source.
package random.impl;

public final class PlatformRandomProvider {
    public static final PlatformRandomProvider IMPLEMENTATIONS = new PlatformRandomProvider();

    public RandomSource defaultPlatformRandom() {
        return new ThreadLocalRandomSource();
    }
}
