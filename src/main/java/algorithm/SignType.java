package algorithm;

/**
 * Represents the type of a sign.
 *
 */
enum SignType {
    /**
     * any kind of sign, basic type
     */
    NORMAL,
    /**
     * a sign that has a reference to another sign.
     */
    META
}
