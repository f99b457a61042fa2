/*
 * Maps a Category to itself after filling in its sections. From the section list given at
 * construction it keeps the sections whose category id equals the category's id. It gives each
 * kept section the articles whose section id equals that section's id, and stores on the category
 * only the sections left with a non-empty article list. Both lists are read on every call, and the
 * kept Section objects are changed in place, not copied.
 */
package app.faq;


import content.HelpArticle;

import io.reactivex.functions.Function;

import help.faq.Category;
import help.faq.Section;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CategoryMapper implements Function {
    public final List sectionsAvailable;
    public final List articlesAvailable;

    // Keeps the sections of the category, attaches their articles and drops sections without articles.
    @Override
    public final Object apply(Object obj) {
        List list = this.sectionsAvailable;
        List list2 = this.articlesAvailable;
        Category category = (Category) obj;
        Iterable<Section> questionsItems = list;
        Collection arrayList = new ArrayList();
        for (Object next : questionsItems) {
            Section section = (Section) next;
            if (section.getCategoryId() == category.getId()) {
                arrayList.add(next);
            }
        }
        Iterable<Section> iterable = (List) arrayList;
        // Sized to the filtered list, since it is a List; for example 3 matching sections give an
        // initial capacity of 3.
        Collection arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Section section2 : iterable) {
            Iterable iterable2 = list2;
            Collection arrayList4 = new ArrayList();
            for (Object next2 : iterable2) {
                HelpArticle article = (HelpArticle) next2;
                // An article belongs to a section when the article's section id equals the
                // section's id. Each kept section scans every article.
                if (article.getSectionId() == section2.getId()) {
                    arrayList4.add(next2);
                }
            }
            section2.setArticles(kotlin.collections.CollectionsKt.toList(arrayList4));
            arrayList3.add(section2);
        }
        Collection<Section> collection = (List) arrayList3;
        Collection arrayList7 = new ArrayList();
        for (Object next3 : collection) {
            boolean z;
            Collection collection2 = ((Section) next3).getArticles();
            // A section with no matching article gets an empty list above and is dropped here; for
            // example a section with id 7 and no article with section id 7 does not appear on the
            // category.
            if (collection2 == null || collection2.isEmpty()) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                arrayList7.add(next3);
            }
        }
        category.setSections(kotlin.collections.CollectionsKt.toList(arrayList7));
        return category;
    }

    public CategoryMapper(List list, List list2) {
        this.sectionsAvailable = list;
        this.articlesAvailable = list2;
    }
}
