/*
 * Stores a fixed-size grid of bits in one row-major boolean array, with every bit clear at first.
 */
package barcode.common;

/**
 * A grid of bits, x across and y down; a set bit is a dark module.
 */
public final class BitMatrix {
  private final int width;
  private final int height;
  private final boolean[] bits;

  public BitMatrix(int width, int height) {
    this.width = width;
    this.height = height;
    bits = new boolean[width * height];
  }

  public boolean get(int x, int y) {
    // Cell (x, y) sits at index y * width + x, so in a matrix 10 wide, (3, 2) is index 23.
    return bits[y * width + x];
  }

  public void set(int x, int y) {
    bits[y * width + x] = true;
  }

  public void clear() {
    java.util.Arrays.fill(bits, false);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
