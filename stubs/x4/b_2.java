// Stand-in for the Mobile Ads InterstitialAdLoadCallback: h(error) on failure, k(ad) on success.
package x4;

public abstract class b_2 {
    public void h(n4.j_2 error) {
    }

    public void k(Object ad) {
    }
}
