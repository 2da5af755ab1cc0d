/* Stub: an R8 string-concatenation outline of the first commit. */
package a0;

public final class e_2 {
    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
