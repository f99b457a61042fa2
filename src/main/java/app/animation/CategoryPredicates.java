/*
 * Two identical shared instances of a class that does two unrelated jobs. As a BiFunction it
 * returns its first argument and drops the second. As a Predicate it passes only a Category whose
 * sections collection is non-null and non-empty.
 */
package app.animation;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;
import help.faq.Category;

import java.util.Collection;

public final class CategoryPredicates implements BiFunction, Predicate {
    public static final CategoryPredicates keepFirst = new CategoryPredicates();
    public static final CategoryPredicates nonEmptyCategory = new CategoryPredicates();

    @Override
    public final Object apply(Object value, Object index) {
        return value;
    }

    @Override
    public final boolean test(Object item) {
        Category category = (Category) item;
        Collection sections = category.getSections();
        return !(sections == null || sections.isEmpty());
    }
}
