package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds six nested item bindings, one for each item slot of the layout.
 */
public abstract class MultiItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final FifthItemBinding itemFive;

    public final FourthItemBinding itemFour;

    public final FirstItemBinding itemOne;

    public final SixthItemBinding itemSix;

    public final ThirdItemBinding itemThree;

    public final SecondItemBinding itemTwo;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Nested bindings are stored under their matching one to six names; the field declaration
     * order differs from this order.
     */
    public MultiItemBinding(Object obj, View view, int i, FirstItemBinding firstItemBinding, SecondItemBinding secondItemBinding, ThirdItemBinding thirdItemBinding, FourthItemBinding fourthItemBinding, FifthItemBinding fifthItemBinding, SixthItemBinding sixthItemBinding) {
        super(obj, view, i);
        this.itemOne = firstItemBinding;
        this.itemTwo = secondItemBinding;
        this.itemThree = thirdItemBinding;
        this.itemFour = fourthItemBinding;
        this.itemFive = fifthItemBinding;
        this.itemSix = sixthItemBinding;
    }
}
