// Stand-in for the UMP form manager: c holds the form config, which is never set here; a the component provider.
package z5;

import java.util.concurrent.atomic.AtomicReference;

public final class n_2 {
    public final AtomicReference<p_2> c = new AtomicReference<>();

    public e1_2 a;
}
