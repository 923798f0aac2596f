/*
 * Mode choices that Pdf417Encoder maps onto zxing's enum by name, so each constant must keep that
 * exact spelling.
 */
package barcode.pdf417.encoder;

/**
 * Compaction modes; the names are zxing's.
 */
public enum Compaction {
  AUTO,
  TEXT,
  BYTE,
  NUMERIC
}
