// Stand-in for the UMP ConsentForm (+ dismissed listener a_3).
package o7;

public interface a_2 {
    interface a_3 {
        void a(f_2 formError);
    }
}
