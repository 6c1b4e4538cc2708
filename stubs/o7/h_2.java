// Stand-in for the UMP OnConsentFormLoadSuccessListener: f(form).
package o7;

public interface h_2 {
    void f(z5.l_2 consentForm);
}
