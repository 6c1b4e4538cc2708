// Stand-in for the Mobile Ads AdListener: b(error) when a load fails, d() when an ad loads.
package n4;

public abstract class c_2 {
    public void b(j_2 error) {
    }

    public void d() {
    }
}
