package support.compare;

/**
 * Orders file sizes, smallest first.
 */
public class SizeComparator {

    public static int compare(Long a, Long b) {
        return Long.compare(a, b);
    }
}
