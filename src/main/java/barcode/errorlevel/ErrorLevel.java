package barcode.errorlevel;

/**
 * Error levels, each with the bits that encode it.
 */
public enum ErrorLevel {

  /**
   * The bit values don't follow declaration order, so encode with getBits(), not ordinal().
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  private final int bits;

  ErrorLevel(int bits) {
    this.bits = bits;
  }

  public int getBits() {
    return bits;
  }
}
