/*
 * Checked exception for encoding failures that keeps the underlying cause for callers.
 */
package barcode;

public final class WriterException extends Exception {
  public WriterException(String message, Throwable cause) {
    super(message, cause);
  }
}
