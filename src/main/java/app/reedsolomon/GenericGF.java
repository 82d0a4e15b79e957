package app.reedsolomon;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 *
 * <p>Throughout this package, elements of the GF are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 * </p>
 *
 * @see GenericGFPoly
 */
public final class GenericGF {

  public final int generatorBase;
  public final int[] expTable;
  public final int[] logTable;
  public final GenericGFPoly zero;
  public final int size;
  public final int primitive;

  public GenericGF(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    this.expTable = new int[size];
    this.logTable = new int[size];
    // expTable[i] holds 2^i in the field. Doubling past size - 1 is reduced by XOR with the
    // primitive polynomial, and the mask keeps the value below size. Example in FIELD_16 (0x13): x
    // = 8 doubles to 16, 16 ^ 0x13 = 3, so expTable[4] = 3.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x *= 2; // we're assuming the generator alpha is 2
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }
    // Stops before size - 1 because, for a primitive polynomial, expTable[size - 1] wraps back to
    // 1 and would overwrite logTable[1] = 0.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new GenericGFPoly(this, new int[]{0});
    new GenericGFPoly(this, new int[]{1});
  }

  /**
   * @param a one coefficient
   * @param b another coefficient
   * @return product of two coefficients
   */
  public final int multiply(int a, int b) {
    // Zero has no logarithm, so it is handled before the table lookup.
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents add modulo size - 1, the order of the multiplicative group. Example in GF(16):
    // logs 14 + 3 = 17, and 17 % 15 = 2.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public final String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }

  /**
   * x^12 + x^6 + x^5 + x^3 + 1
   */
  public static final GenericGF FIELD_4096 = new GenericGF(0x1069, 4096, 1);

  /**
   * x^10 + x^3 + 1
   */
  public static final GenericGF FIELD_1024 = new GenericGF(0x409, 1024, 1);

  /**
   * x^6 + x + 1
   */
  public static final GenericGF FIELD_64 = new GenericGF(0x43, 64, 1);

  /**
   * x^4 + x + 1
   */
  public static final GenericGF FIELD_16 = new GenericGF(0x13, 16, 1);

  /**
   * x^8 + x^4 + x^3 + x^2 + 1
   */
  public static final GenericGF FIELD_256_BASE0 = new GenericGF(0x11D, 256, 0);

  /**
   * x^8 + x^5 + x^3 + x^2 + 1
   */
  public static final GenericGF FIELD_256_BASE1 = new GenericGF(0x12D, 256, 1);

}
