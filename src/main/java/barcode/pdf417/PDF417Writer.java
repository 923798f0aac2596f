/*
 * Turns a text message into a PDF417 bitmap. encode reads any hints into the encoder, margin and
 * error-correction level, then encodeBarcode runs the encoder and turns and scales its module
 * matrix to fit the requested size. toBitMatrix then copies the result into a BitMatrix with a
 * blank border. The second scale factor passed to getScaledMatrix is always four times the first.
 */
package barcode.pdf417;

import barcode.BarcodeFormat;
import barcode.EncodeHintType;
import barcode.Writer;
import barcode.WriterException;
import barcode.common.BitMatrix;
import barcode.pdf417.encoder.Compaction;
import barcode.pdf417.encoder.Dimensions;
import barcode.pdf417.encoder.Pdf417Encoder;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This class renders PDF417 as {@link BitMatrix}.
 *
 */
public final class PDF417Writer implements Writer {
  /**
   * Row y of the input lands at yOut = height - margin - 1 - y, so the first row ends up at the
   * bottom. For h = 3 and margin = 1 the output is 5 high, and rows 0..2 go to yOut 3..1. Only
   * cells equal to 1 are set, and the input must have at least one row.
   */
  private static BitMatrix toBitMatrix(byte[][] pdf417Matrix, int margin) {
    int h = pdf417Matrix.length;
    int w = pdf417Matrix[0].length;
    BitMatrix bitMatrix = new BitMatrix(w + 2 * margin, h + 2 * margin);
    bitMatrix.clear();
    for (int y = 0, yOut = bitMatrix.getHeight() - margin - 1; y < h; y++, yOut--) {
      byte[] pdf417MatrixY = pdf417Matrix[y];
      for (int x = 0; x < w; x++) {
        if (pdf417MatrixY[x] == 1) {
          bitMatrix.set(x + margin, yOut);
        }
      }
    }
    return bitMatrix;
  }

  private static BitMatrix encodeBarcode(Pdf417Encoder encoder, String msg, int errorCorrectionLevel, int width,
                                         int height, int margin) throws WriterException {
    encoder.encodeText(msg, errorCorrectionLevel);

    byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotates when the requested shape (taller than wide) disagrees with the matrix shape. For
    // example, a matrix of 40 rows by 100 columns with a target 200 wide and 300 high is turned
    // upright.
    if ((height > width) != (scaledMatrix[0].length < scaledMatrix.length)) {
        scaledMatrix = rotateMatrix(scaledMatrix);
        rotated = true;
    }

    int scaleX = width / scaledMatrix[0].length;
    int scaleY = height / scaledMatrix.length;

    // The smaller integer ratio keeps both axes within the target: a 100x40 matrix into 300x200
    // gives scaleX 3 and scaleY 5, so scale is 3.
    int scale = scaleX < scaleY ? scaleX : scaleY;

    // A scale of 0 or 1 keeps the base matrix, so a target smaller than the barcode is not shrunk.
    // Larger scales re-render from the encoder rather than enlarging the rotated copy, so the
    // rotation has to be repeated.
    if (scale > 1) {
      scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
          scaledMatrix = rotateMatrix(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }
    return toBitMatrix(scaledMatrix, margin);
  }


  /**
   * Turns the matrix a quarter turn: cell [x][y] moves to [y][rows - 1 - x], so the first row
   * becomes the last column and the dimensions swap.
   */
  private static byte[][] rotateMatrix(byte[][] matrix) {
    byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
    for (int x = 0; x < matrix.length; x++) {
      int rotatedX = matrix.length - x - 1;
      for (int y = 0; y < matrix[0].length; y++) {
        rotatedMatrix[y][rotatedX] = matrix[x][y];
      }
    }
    return rotatedMatrix;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
      Map<EncodeHintType,?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    Pdf417Encoder encoder = new Pdf417Encoder();
    // Defaults used when no hints override them
    int margin = 30;
    int errorCorrectionLevel = 2;

    // Each hint value is read through toString, so both strings and boxed values work. Bad text
    // makes parseInt, Compaction.valueOf or Charset.forName throw, and the dimensions hint must be
    // a Dimensions instance or the cast fails.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) { 
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMinCols(), dimensions.getMaxCols(),
                              dimensions.getMinRows(), dimensions.getMaxRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setCharset(encoding);
      }
    }

    return encodeBarcode(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

}
