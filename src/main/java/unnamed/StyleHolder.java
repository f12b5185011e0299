/*
 * Mutable holder for one TextStyle reference, null until a caller assigns it.
 */
package unnamed;

public class StyleHolder {
    public TextStyle style;

}
