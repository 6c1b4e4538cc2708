/*
 * Abstract int source whose static shared instance comes from PlatformRandomProvider;
 * DefaultSource keeps no state and forwards each nextInt call to that shared instance.
 */
package random.impl;

import java.io.Serializable;

public abstract class RandomSource {
    public static final DefaultSource fallback = new DefaultSource(0);
    public static final RandomSource shared = PlatformRandomProvider.IMPLEMENTATIONS.defaultPlatformRandom();

    public abstract int nextInt();

    public static final class DefaultSource extends RandomSource implements Serializable {

        /**
         * The int argument is ignored.
         */
        public DefaultSource(int i) {}

        @Override
        public final int nextInt() {
            return RandomSource.shared.nextInt();
        }
    }
}
