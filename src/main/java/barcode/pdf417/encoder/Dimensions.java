/*
 * Immutable size limits passed as the PDF417_DIMENSIONS hint. The writer test passes new
 * Dimensions(4, 4, 3, 90) and then expects exactly four data columns.
 */
package barcode.pdf417.encoder;

/**
 * The smallest and largest numbers of columns and rows a symbol may have.
 */
public final class Dimensions {
  private final int minCols;
  private final int maxCols;
  private final int minRows;
  private final int maxRows;

  public Dimensions(int minCols, int maxCols, int minRows, int maxRows) {
    this.minCols = minCols;
    this.maxCols = maxCols;
    this.minRows = minRows;
    this.maxRows = maxRows;
  }

  public int getMinCols() {
    return minCols;
  }

  public int getMaxCols() {
    return maxCols;
  }

  public int getMinRows() {
    return minRows;
  }

  public int getMaxRows() {
    return maxRows;
  }
}
