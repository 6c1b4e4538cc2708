package text;

public final class TextUtil {
    public static String join(String a, String b) {
        return a + b;
    }
}
