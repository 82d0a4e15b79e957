/*
 * Coefficients are stored from the highest degree down to the constant term. The constructor trims
 * leading zeros, so a nonzero polynomial has a nonzero first entry and zero is the single entry 0;
 * isZero and getCoefficient rely on that form. Arithmetic builds new instances through the same
 * constructor.
 */
package app.reedsolomon;

/**
 * <p>Represents a polynomial whose coefficients are elements of a GF.
 * Instances of this class are immutable.</p>
 *
 * @see GenericGF
 */
public final class GenericGFPoly {

  public final GenericGF field;
  /**
   * Highest degree first: {3, 0, 1} is 3x^2 + 1.
   */
  public final int[] coefficients;

  /**
   * An empty array is rejected. Trimming turns {0, 0, 5, 1} into {5, 1} and {0, 0} into {0}; when
   * no trimming is needed, the given array is stored as is, not copied.
   */
  public GenericGFPoly(GenericGF field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[]{0};
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(coefficients,
                firstNonZero,
                this.coefficients,
                0,
                this.coefficients.length);
      }
    } else {
      this.coefficients = coefficients;
    }
  }

  /**
   * @return multiplication of this polynomial by a monomial
   */
  public final GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
    // Scales every term by coefficient and appends degree zeros at the low end: {3, 1} times 2x^2
    // gives {multiply(3,2), multiply(1,2), 0, 0}. A zero coefficient returns the field's shared
    // zero polynomial.
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return field.zero;
    }
    int size = coefficients.length;
    // Java zero-fills new arrays, so the last degree entries stay 0 as the added lower-order
    // terms.
    int[] product = new int[size + degree];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], coefficient);
    }
    return new GenericGFPoly(field, product);
  }

  /**
   * @return sum of this polynomial and other
   */
  public final GenericGFPoly add(GenericGFPoly other) {
    // GenericGF does not override equals, so both operands need the very same field object.
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    // Adding zero returns the other operand itself rather than a copy.
    if (isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }

    int[] smallerCoefficients = this.coefficients;
    int[] largerCoefficients = other.coefficients;
    if (smallerCoefficients.length > largerCoefficients.length) {
      int[] temp = smallerCoefficients;
      smallerCoefficients = largerCoefficients;
      largerCoefficients = temp;
    }
    int[] sumDiff = new int[largerCoefficients.length];
    // Arrays are aligned at the constant term: the longer one's extra high-degree entries are
    // copied and the rest combined with XOR, which is addition in characteristic 2. Example: {1,
    // 2, 3} + {5, 6} gives lengthDiff 1 and {1, 2^5, 3^6} = {1, 7, 5}.
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
    }
    // The constructor trims zeros that cancellation leaves at the front: {4, 1} + {4, 2} gives {0,
    // 3}, stored as {3}.
    return new GenericGFPoly(field, sumDiff);
  }

  /**
   * Degree counts from the array's end: for {3, 0, 1}, getCoefficient(0) is 1 and
   * getCoefficient(2) is 3. A degree above the polynomial's degree indexes out of range.
   */
  public final int getCoefficient(int degree) {
    return coefficients[coefficients.length - 1 - degree];
  }

  /**
   * Checking one entry is enough only because the constructor leaves a leading zero solely in the
   * constant polynomial 0.
   */
  public final boolean isZero() {
    return coefficients[0] == 0;
  }

  @Override
  public final String toString() {
    if (isZero()) {
      return "0";
    }
    StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
    for (int degree = coefficients.length - 1; degree >= 0; degree--) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        if (coefficient < 0) {
          result.append(degree == coefficients.length - 1 ? "-" : " - ");
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        // A coefficient of 1 is left implicit except in the constant term.
        if (degree == 0 || coefficient != 1) {
          if (coefficient == 0) {
            throw new IllegalArgumentException();
          }
          // Coefficients are printed as powers of the generator a through the log table; in
          // FIELD_16, 2 has log 1 and prints as a.
          int alphaPower = field.logTable[coefficient];
          if (alphaPower == 0) {
            result.append('1');
          } else if (alphaPower == 1) {
            result.append('a');
          } else {
            result.append("a^");
            result.append(alphaPower);
          }
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }

}
