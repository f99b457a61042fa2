package app.animation;

import app.mapping2.ResponseMapper2;
import reactive.Single;
import reactive.SingleOperator;
import reactive.SingleSource;

/**
 * Maps a Single's result through the boolean response mapper; the single shared INSTANCE holds no
 * state.
 */
public final class SingleTransformer implements SingleOperator {
    public static final SingleTransformer INSTANCE = new SingleTransformer();

    @Override
    public SingleSource apply(Single single) {
        ResponseMapper2 mapper = ResponseMapper2.BOOLEAN_RESPONSE;
        return new io.reactivex.internal.operators.single.a_2<>(single, mapper);
    }

    /**
     * A null value is appended as the text "null".
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
