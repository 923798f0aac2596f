/*
 * Wraps a single zxing PDF417 instance. The setters configure it, encodeText builds the symbol
 * inside it, and getBarcodeMatrix reads the result back. Setters must therefore run before
 * encodeText, and the matrix is read after it. Settings stay on the wrapped object, so they carry
 * over from one encode to the next on the same instance.
 */
package barcode.pdf417.encoder;

import barcode.WriterException;

import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;

/**
 * Hands the encoding on to zxing's PDF417 encoder.
 */
public final class Pdf417Encoder {
  private final PDF417 pdf417 = new PDF417();

  public void setCompact(boolean compact) {
    pdf417.setCompact(compact);
  }

  public void setCompaction(Compaction compaction) {
    pdf417.setCompaction(com.google.zxing.pdf417.encoder.Compaction.valueOf(compaction.name()));
  }

  /**
   * Columns, then rows, each smallest first; zxing takes each largest first.
   */
  public void setDimensions(int minCols, int maxCols, int minRows, int maxRows) {
    pdf417.setDimensions(maxCols, minCols, maxRows, minRows);
  }

  public void setCharset(Charset charset) {
    pdf417.setEncoding(charset);
  }

  public void encodeText(String msg, int errorCorrectionLevel) throws WriterException {
    try {
      pdf417.generateBarcodeLogic(msg, errorCorrectionLevel);
    } catch (com.google.zxing.WriterException e) {
      // zxing's checked exception is rewrapped so callers only ever see this package's
      // WriterException, with the message and cause kept.
      throw new WriterException(e.getMessage(), e);
    }
  }

  public BarcodeMatrix getBarcodeMatrix() {
    return pdf417.getBarcodeMatrix();
  }
}
