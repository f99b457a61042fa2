/*
 * Combines one emission from each of three sources into a single holder of categories, sections
 * and articles, for use as the combiner of an RxJava zip.
 */
package app.actions2;

import content.HelpArticle;
import help.center.ResponseZipHolder;
import help.faq.GetCategoriesResponse;
import help.faq.GetSectionsResponse;
import io.reactivex.functions.Function3;
import java.util.List;

/**
 * Zips the categories, sections and articles responses into one ResponseZipHolder.
 */
public final class CategoryZipper implements Function3<GetCategoriesResponse, GetSectionsResponse, List<HelpArticle>, ResponseZipHolder> {
    /**
     * It keeps no state, so one shared instance serves every zip.
     */
    public static final CategoryZipper INSTANCE = new CategoryZipper();

    @Override
    public final ResponseZipHolder apply(GetCategoriesResponse categories, GetSectionsResponse sections, List<HelpArticle> articles) {
        // Only the lists are taken out of the two responses; the articles list is passed on as
        // received.
        return new ResponseZipHolder(categories.getCategories(), sections.getSections(), articles);
    }
}
