// Stand-in for the Mobile Ads FullScreenContentCallback (moved here by R8): q() when the ad is dismissed.
package androidx.activity.result;

public abstract class c_2 {
    public void q() {
    }
}
