/* Stub: an R8 string-concatenation outline of the first commit. */
package g;

public final class d_2 {
    public static String b(String first, String second) {
        return first + second;
    }
}
