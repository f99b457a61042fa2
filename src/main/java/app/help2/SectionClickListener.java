/*
 * Click listener for rows of two adapters: kind 0 is a help-section contact-us row, and any other
 * kind is a country row. Each branch casts owner, item and holder to its own types, then reports
 * the item and the holder's current position to that adapter's click callback.
 */
package app.help2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.model.HelpSectionItems;
import com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect.SphereCountriesAdapter;

import app.core.Preconditions;
import app.model2.Country;
import app.model2.Forex;
import app.ui.BaseViewHolder;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class SectionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object holder;

    /**
     * The adapter, item and holder are stored untyped. Their types must agree with kind, and this
     * is checked only by the casts in onClick.
     */
    public SectionClickListener(RecyclerView.Adapter holderAdapter, Object item, BaseViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = holderAdapter;
        this.item = item;
        this.holder = holder;

    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HelpSectionAdapter adapter = (HelpSectionAdapter) owner;
                HelpSectionItems sectionItem = (HelpSectionItems) item;
                RecyclerView.ViewHolder viewHolder = (HelpSectionAdapter.ContactUsViewHolder) holder;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(sectionItem, "$item");
                Preconditions.checkNotNullParameter(viewHolder, "this$1");
                // The position is read at click time, so it reflects any moves made since the row
                // was bound.
                adapter.onItemClick.invoke(sectionItem, viewHolder.getBindingAdapterPosition());
            }
            break;
            default: {
                SphereCountriesAdapter adapter = (SphereCountriesAdapter) owner;
                SphereCountriesAdapter.CountryViewHolderData data = (SphereCountriesAdapter.CountryViewHolderData) item;
                RecyclerView.ViewHolder viewHolder = (SphereCountriesAdapter.CountryViewHolder) holder;
                Preconditions.checkNotNullParameter(adapter, "this$0");
                Preconditions.checkNotNullParameter(data, "$item");
                Preconditions.checkNotNullParameter(viewHolder, "this$1");
                // When no country callback is set, the click does nothing.
                Function2 onItemClick = adapter.getOnCountrySelected();
                if (onItemClick != null) {
                    Country country = data.getCountry();
                    Forex forex = data.getForex();
                    // Country and forex travel together as one Pair argument. In this branch the
                    // position comes from getAdapterPosition.
                    onItemClick.invoke(new Pair<>(country, forex), viewHolder.getAdapterPosition());
                }
            }
            break;
        }
    }


}
