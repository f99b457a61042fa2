/*
 * Shows one transaction in a card: the merchant image, the merchant name, the location, the status
 * key and a relative time such as minutes or days ago. setTransaction stores the value, sets dirty
 * bit 1 and requests a rebind, while invalidateAll sets bit 2 instead. executeBindings takes and
 * clears the flags under the lock; if either bit is set, it reads the transaction and its merchant
 * with null checks and writes the views. Views with fixed ids come from transactionViewIds, and
 * mapBindings fills the other slots from the layout's binding tags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.animation.ViewUtilsKt;
import app.core.Preconditions;
import app.model2.PostalAddress;
import app.model2.Merchant;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.service.model.Transaction;
import java.time.Duration;
import java.time.ZonedDateTime;
import model.ImageItem;

public class TransactionItemBinding extends TransactionBinding {

    /**
     * Only slots 6 to 8 come from view ids, namely the details image, the card currency text and
     * the barrier; slots 0 to 5 are tagged views, which makes 9 in all.
     */
    public static final SparseIntArray transactionViewIds;
    /**
     * Bit 1 means the transaction changed and bit 2 means a full invalidate; executeBindings acts
     * when either bit is set.
     */
    public long mDirtyFlags = -1L;

    static {
        transactionViewIds = new SparseIntArray();
        transactionViewIds.put(R.id.ivDetails, 6);
        transactionViewIds.put(R.id.tvCardCurrency, 7);
        transactionViewIds.put(R.id.sphereTransactionBarrier, 8);
    }

    public TransactionItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, transactionViewIds));
    }

    private TransactionItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slots map to the parent's parameters as details image 6, icon 1, barrier 8 and
        // currency 7, then the texts 3, 2, 4 and 5.
        super(dataBindingComponent, view, 0, (ImageView) bindings[6], (ImageView) bindings[1], (Barrier) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
        // Each bound view has its tag cleared after mapping; the details image, the currency text
        // and the barrier have no tags cleared here.
        this.icon.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.descriptionText.setTag(null);
        this.referenceText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 8 is the id of the transaction variable
        if (8 == variableId) {
            // A value that is not a Transaction throws ClassCastException here, while null is
            // accepted and stored.
            setTransaction((Transaction) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTransaction(Transaction transaction) {
        // The new value is stored first, then bit 1 marks it dirty, listeners of property 8 are
        // notified and a rebind is requested.
        this.transaction = transaction;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and then clearing the flags under the lock means a setTransaction that
            // arrives during this pass leaves its own bit for the next pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Transaction transaction = this.transaction;
        String imageUrl = null;
        // The mask 3 keeps bits 1 and 2, so either a new transaction (1) or invalidateAll (2)
        // makes this nonzero.
        long flags2 = flags & 3;
        ZonedDateTime zonedDateTime;
        String str;
        String str2;
        String cityCountry;
        String buildTimeText;
        if (flags2 != 0) {
            Merchant merchant;
            Transaction.Status status2;
            // A null transaction leaves every derived value null, so the name, location and status
            // texts are set to null, and the reference text keeps its previous value because it is
            // only written when a time exists.
            if (transaction != null) {
                zonedDateTime = transaction.getTimeUTCZoned();
                merchant = transaction.getMerchant();
                status2 = transaction.getStatus();
            } else {
                zonedDateTime = null;
                merchant = null;
                status2 = null;
            }
            PostalAddress address;
            ImageItem image3;
            if (merchant != null) {
                address = merchant.getAddress();
                str = merchant.getName();
                image3 = merchant.getImage();
            } else {
                image3 = null;
                address = null;
                str = null;
            }
            // A null status gives a null key; in the same way, a missing address gives a null city
            // and country and a missing image gives a null URL.
            str2 = status2 != null ? status2.getKey() : null;
            cityCountry = address != null ? address.getCityCountry() : null;
            if (image3 != null) {
                imageUrl = image3.getUrl();
            }
        } else {
            zonedDateTime = null;
            str2 = null;
            cityCountry = null;
            str = null;
        }
        if (flags2 != 0) {
            ImageView icon2 = this.icon;
            // ic_no_transactions is passed along with the URL, which is null whenever the merchant
            // or its image is missing.
            ViewUtilsKt.loadImage(icon2, imageUrl, R.drawable.ic_no_transactions);
            // The view fields do not match the values they get: dateText shows the city and
            // country, statusText the merchant name, and descriptionText the status key.
            TextViewBindingAdapter.setText(this.dateText, cityCountry);
            TextViewBindingAdapter.setText(this.statusText, str);
            TextViewBindingAdapter.setText(this.descriptionText, str2);
            TextView textview = this.referenceText;
            Preconditions.checkNotNullParameter(textview, "textView");
            if (zonedDateTime != null) {
                // The age is measured against the current clock, so the text only updates on a
                // rebind; a time in the future gives a negative duration and falls through to the
                // now string.
                Duration duration = Duration.between(zonedDateTime, ZonedDateTime.now());
                // The largest unit wins: 26 hours gives toDays() 1 and the day string with 1,
                // while 90 minutes gives toDays() 0, toHours() 1 and the hour string with 1.
                if (duration.toDays() > 0) {
                    buildTimeText = textview.getResources().getString(R.string.sphere_transaction_time_day, new Object[]{Long.valueOf(duration.toDays())});
                } else if (duration.toHours() > 0) {
                    buildTimeText = textview.getResources().getString(R.string.sphere_transaction_time_hour, new Object[]{Long.valueOf(duration.toHours())});
                } else if (duration.toMinutes() > 0) {
                    buildTimeText = textview.getResources().getString(R.string.sphere_transaction_time_minute, new Object[]{Long.valueOf(duration.toMinutes())});
                } else {
                    // Under one minute, for example 45 seconds, every count is 0 and the plain now
                    // string is used.
                    buildTimeText = textview.getResources().getString(R.string.sphere_transaction_time_now);
                }
                textview.setText(buildTimeText);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2, distinct from setTransaction's bit 1; assigning rather than OR-ing drops
            // bit 1, but the mask of 3 in executeBindings accepts either bit.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }
}
