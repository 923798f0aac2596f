/*
 * Keys of the hints map that Writer.encode takes as its last argument.
 */
package barcode;

/**
 * Hints a writer reads; PDF417Writer says what value each takes.
 */
public enum EncodeHintType {
  ERROR_CORRECTION,
  CHARACTER_SET,
  MARGIN,
  PDF417_COMPACT,
  PDF417_COMPACTION,
  PDF417_DIMENSIONS
}
