// Stand-in for the UMP form config (none exists here).
package z5;

public final class p_2 {
}
