/*
 * Declares the one call that turns contents into a BitMatrix of a given format and size.
 */
package barcode;

import barcode.common.BitMatrix;

import java.util.Map;

public interface Writer {
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
      Map<EncodeHintType,?> hints) throws WriterException;
}
