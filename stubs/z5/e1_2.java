// Stand-in for the UMP provider interface: c() gives the provided object.
package z5;

public interface e1_2 {
    Object c();
}
