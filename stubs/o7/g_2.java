// Stand-in for the UMP failure listener: c(error).
package o7;

public interface g_2 {
    void c(f_2 formError);
}
