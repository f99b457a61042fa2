/*
 * Handles a tap on a help section row. It reads the section's id, name and article list and, only
 * when the list has items, publishes the section to the support view model's items subject, stores
 * the name and id in SessionHolder's static fields, and tracks the click. A section with no
 * articles does nothing.
 */
package app.faq.ticket;

import android.view.View;

import app.content.mapping.SupportViewModel;
import app.core.Preconditions;
import help.center.SectionsListDataHolder;
import help.center.SessionHolder;

import java.util.Collection;
import java.util.Objects;

import kotlin.Pair;

public final class ArtSectionClickListener implements View.OnClickListener {
    public final SectionsAdapter host;
    public final SectionsListDataHolder item;
    public final int position;

    public ArtSectionClickListener(SectionsAdapter sectionsAdapter, int position, SectionsListDataHolder sectionsListDataHolder) {
        this.host = sectionsAdapter;
        this.position = position;
        this.item = sectionsListDataHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SectionsAdapter sectionsAdapter = this.host;
        int position = this.position;
        SectionsListDataHolder item = this.item;
        Preconditions.checkNotNullParameter(sectionsAdapter, "this$0");
        Preconditions.checkNotNullParameter(item, "$item");
        SupportViewModel supportViewModel = sectionsAdapter.getViewModel();
        long sectionId = item.getSectionId();
        Collection collection = item.getArticleList();
        String sectionName = item.getText();
        // If the adapter returns no view model, requireNonNull throws NullPointerException before
        // any state changes.
        Objects.requireNonNull(supportViewModel);
        Preconditions.checkNotNullParameter(collection, "artList");
        Preconditions.checkNotNullParameter(sectionName, "sectionName");
        if (!collection.isEmpty()) {
            supportViewModel.getItemsSubject().onNext(item);
            // These SessionHolder fields are static, so each qualifying tap overwrites the values
            // left by the previous one.
            SessionHolder.region = sectionName;
            SessionHolder.userId = sectionId;
            supportViewModel.getInstrumentation().trackSectionClick(sectionId, sectionName, true);
        }
    }
}
