/*
 * Stand-in for the image compressor's filter (the library is not served): false leaves an image
 * as it is.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
