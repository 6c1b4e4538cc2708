// Stand-in for the UMP OnConsentInfoUpdateSuccessListener: a() once the consent info is updated (main thread).
package o7;

public interface c_2 {
    void a();
}
