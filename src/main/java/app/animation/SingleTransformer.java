/*
 * Maps every emitted value of a Single through ResponseMapper2.BOOLEAN_RESPONSE, shared as a
 * single instance for use with compose().
 */
package app.animation;

import app.mapping2.ResponseMapper2;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public final class SingleTransformer implements io.reactivex.SingleTransformer {
    public static final SingleTransformer INSTANCE = new SingleTransformer();

    @Override
    public SingleSource apply(Single single) {
        ResponseMapper2 mapper = ResponseMapper2.BOOLEAN_RESPONSE;
        return new io.reactivex.internal.operators.single.SingleMap<>(single, mapper);
    }

    /**
     * Uses string concatenation, so a null value appends "null".
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
