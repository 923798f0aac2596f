/*
 * Names the barcode formats a Writer can be asked to produce.
 */
package barcode;

/**
 * Barcode formats; PDF417Writer encodes only PDF_417.
 */
public enum BarcodeFormat {
  PDF_417,
  QR_CODE
}
