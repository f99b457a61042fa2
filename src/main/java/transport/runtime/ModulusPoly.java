/*
 * Serves two unrelated roles, selected by kind. With kind 0 it pairs an Uploader with a transport
 * context, and execute fetches that context's events from the uploader's event store through s2.
 * With kind 1 it is a polynomial whose int coefficients are stored highest degree first, with
 * arithmetic delegated to the field object's a, d and e methods. add, multiply, negate, subtract
 * and multiplyByScalar return either a new instance or an existing one and never change this one.
 * The polynomial methods cast coefficients to int[], so they work only for kind 1.
 */
package transport.runtime;

public final class ModulusPoly implements tq.a_2.a_3 {

    public final Object coefficients;
    public final Object field;
    public final int kind;


    public ModulusPoly(Uploader uploader, nq.i_2 transportContext) {
        this.kind = 0;
        field = uploader;
        coefficients = transportContext;
    }


    /**
     * Drops leading zeros: {0, 0, 3, 5} becomes {3, 5} and {0, 0} becomes {0}. {0} and {7, 0} are
     * stored as the caller's own array without copying. An empty array throws
     * IllegalArgumentException.
     */
    public ModulusPoly(kx.b_2 field, int[] coefficients) {

        this.kind = 1;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length <= 1 || coefficients[0] != 0) {

            this.coefficients = coefficients;
        } else {
            int index = 1;
            while (index < length && coefficients[index] == 0) {
                index++;
            }
            if (index == length) {
                this.coefficients = new int[1];
            } else {
                int[] trimmed = new int[(length - index)];
                System.arraycopy(coefficients, index, trimmed, 0, trimmed.length);
                this.coefficients = trimmed;
            }
        }
    }

    /**
     * Aligns the shorter array with the low-degree end. For lengths 2 and 4, entries 0 and 1 of
     * the longer array are copied, and entries 2 and 3 are combined with the shorter array's
     * entries 0 and 1 through field.a. A zero operand returns the other instance itself.
     */
    public ModulusPoly add(ModulusPoly modulusPoly) {
        if (!((kx.b_2) field).equals((kx.b_2) modulusPoly.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero()) {
            return modulusPoly;
        } else {
            if (modulusPoly.isZero()) {
                return this;
            }
            int[] data = (int[]) coefficients;
            int[] data2 = (int[]) modulusPoly.coefficients;
            if (data.length > data2.length) {
                int[] data3 = data;
                data = data2;
                data2 = data3;
            }
            int[] sumDiff = new int[data2.length];
            int lengthDiff = data2.length - data.length;
            System.arraycopy(data2, 0, sumDiff, 0, lengthDiff);
            for (int i2 = lengthDiff; i2 < data2.length; i2++) {
                sumDiff[i2] = ((kx.b_2) field).a(data[i2 - lengthDiff], data2[i2]);
            }
            return new ModulusPoly((kx.b_2) field, sumDiff);
        }
    }

    /**
     * x = 0 returns the constant term, and x = 1 folds every coefficient with field.a. Any other x
     * uses Horner form, result = a(d(x, result), next), starting from the highest-degree
     * coefficient.
     */
    public int evaluate(int a2) {
        if (a2 == 0) {
            return getCoefficient(0);
        }
        if (a2 == 1) {
            int sum = 0;
            for (int data : (int[]) coefficients) {
                sum = ((kx.b_2) field).a(sum, data);
            }
            return sum;
        }
        int result = ((int[]) coefficients)[0];
        int size = ((int[]) coefficients).length;
        for (int i2 = 1; i2 < size; i2++) {
            result = ((kx.b_2) field).a(((kx.b_2) field).d(a2, result), ((int[]) coefficients)[i2]);
        }
        return result;
    }

    /**
     * Degree 0 is the last element: for {3, 5}, degree 0 gives 5 and degree 1 gives 3. A degree
     * above getDegree() gives a negative index and throws.
     */
    public int getCoefficient(int degree) {
        return ((int[]) coefficients)[(((int[]) coefficients).length - 1) - degree];
    }

    public int getDegree() {
        return ((int[]) coefficients).length - 1;
    }

    /**
     * Valid because the constructor leaves a leading zero only in the one-element array {0}.
     */
    public boolean isZero() {
        return ((int[]) coefficients)[0] == 0;
    }

    @Override
    public Object execute() {
        return ((Uploader) this.field).eventStore.s2((nq.i_2) coefficients);
    }

    /**
     * Scalar 0 returns the field's c and scalar 1 returns this; any other scalar goes through
     * field.d for each coefficient.
     */
    public ModulusPoly multiplyByScalar(int scalar) {
        if (scalar == 0) {
            return ((kx.b_2) field).c;
        }
        if (scalar == 1) {
            return this;
        }
        int size = ((int[]) coefficients).length;
        int[] product = new int[size];
        for (int i2 = 0; i2 < size; i2++) {
            product[i2] = ((kx.b_2) field).d(((int[]) coefficients)[i2], scalar);
        }
        return new ModulusPoly((kx.b_2) field, product);
    }

    /**
     * Each term from i and j is accumulated at index i + j, so lengths 2 and 3 give a 4-element
     * result; a zero operand returns the field's c.
     */
    public ModulusPoly multiply(ModulusPoly modulusPoly) {
        if (!((kx.b_2) field).equals((kx.b_2) modulusPoly.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero() || modulusPoly.isZero()) {
            return ((kx.b_2) field).c;
        } else {
            int[] aCoefficients = (int[]) coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = (int[]) modulusPoly.coefficients;
            int bLength = bCoefficients.length;
            int[] productCoefficients = new int[((aLength + bLength) - 1)];
            for (int i2 = 0; i2 < aLength; i2++) {
                int aCoeff = aCoefficients[i2];
                for (int j2 = 0; j2 < bLength; j2++) {
                    int resultIndex = i2 + j2;
                    productCoefficients[resultIndex] = ((kx.b_2) field).a(productCoefficients[resultIndex], ((kx.b_2) field).d(aCoeff, bCoefficients[j2]));
                }
            }
            return new ModulusPoly((kx.b_2) field, productCoefficients);
        }
    }

    public ModulusPoly negate() {
        int size = ((int[]) coefficients).length;
        int[] result = new int[size];
        for (int i2 = 0; i2 < size; i2++) {
            result[i2] = ((kx.b_2) field).e(0, ((int[]) coefficients)[i2]);
        }
        return new ModulusPoly((kx.b_2) field, result);
    }

    /**
     * A zero operand returns this unchanged; otherwise the result is this added to the operand's
     * negation.
     */
    public ModulusPoly subtract(ModulusPoly modulusPoly) {
        if (!((kx.b_2) field).equals((kx.b_2) modulusPoly.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (modulusPoly.isZero()) {
            return this;
        } else {
            return add(modulusPoly.negate());
        }
    }

    @Override
    public String toString() {
        // Only kind 1 renders terms; kind 0 and any other kind fall back to Object.toString.
        switch(kind) {
            case 0:
                return super.toString();
            case 1:
                break;
            default:
                return super.toString();
           }

        // Terms run from the highest degree down and zeros are skipped: {3, 5} prints "3x + 5",
        // {1, 0, 2} prints "x^2 + 2", and {0} prints an empty string. A negative coefficient
        // prints as " - " followed by its magnitude.
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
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
