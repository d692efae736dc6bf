/*
 * A KeyMaterial implementation with no fields or behavior of its own.
 */
package keymodel;

public class EmptyKeyMaterial implements KeyMaterial {
    public EmptyKeyMaterial() {
    }
}
