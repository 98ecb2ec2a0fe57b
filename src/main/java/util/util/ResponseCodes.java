/*
 * Declares no members; it is an empty class.
 */
package util.util;

public class ResponseCodes {
}
