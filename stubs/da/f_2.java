// Stand-in for the Kotlin Intrinsics: d(value, expr) throws NullPointerException when value is null.
package da;

public final class f_2 {
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
