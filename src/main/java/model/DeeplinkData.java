/*
 * Carries the parameters of one deep link in public mutable fields, so screens can hand them to
 * each other as a Parcelable. The long constructor fills every link parameter and sets isValid
 * from clickedBranchLink, leaving type and campaignId null. The Parcel constructor and
 * writeToParcel move all fields, those three included, in one fixed order. Several getters expose
 * a field under another name, so callers must go by the field each one returns. Boolean fields
 * travel through the parcel as ints, 1 for true and 0 for false.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data a deep link carries: the Branch link parameters (see DeeplinkUtils.parseBranchData, each
 * field named after its key) or those of an app link, and for push links the campaign id and link
 * type. Passed between screens under "deeplink_data_key".
 */
public class DeeplinkData implements Parcelable {
    /** "~id" */
    public long branchId;
    /** "id" */
    public String id;
    /** "~referring_link" */
    public String link;
    /** "~marketing" */
    public boolean marketing;
    /** "$marketing_title" */
    public String title;
    /** "~feature" */
    public String feature;
    /** "category" */
    public String category;
    /** "section" */
    public String section;
    /** "article" */
    public String article;
    /** "addon" */
    public String addon;
    /** "path" */
    public String path;
    /** "full_path" */
    public String fullPath;
    /** "code" */
    public String code;
    /** "promo_id" */
    public String promoId;
    /** "feed_article_id" */
    public String feedArticleId;
    /** "feed_filter_category" */
    public String feedFilterCategory;
    /** "feed_filter_id" */
    public String feedFilterId;
    /** "+clicked_branch_link" */
    public boolean clickedBranchLink;
    /** "deals_id" */
    public String dealsId;
    /** "movie_id" */
    public String movieId;
    /** "query" */
    public String query;
    /** "utm_source" */
    public String utmSource;
    /** "campaign_source" */
    public String campaignSource;
    /** "product_code" */
    public String productCode;
    /** "product_id" */
    public String productId;
    /** "source" */
    public String source;
    /** "combo_id" */
    public String comboId;
    /** "premium_product_id" */
    public String premiumProductId;
    /** "url" */
    public String url;
    /** "auth" */
    public boolean auth;
    /** "show" */
    public String show;
    /** "tab" */
    public String tab;
    /** "link_type" */
    public String linkType;
    /** "tags_filter" */
    public String tagsFilter;
    /** "items" */
    public String items;
    /** "customer_plan" */
    public String customerPlan;
    /** "product_purchase" */
    public boolean productPurchase;
    /** "secondary_sim_sin" */
    public String secondarySimSin;
    /** "sin" */
    public String sin;
    /** "plan_id" */
    public String planId;
    /** "promotion_id" */
    public String promotionId;
    /** "sku" */
    public String sku;
    /** "parent" */
    public String parent;
    /** "child" */
    public String child;
    /** "item" */
    public String item;
    /** "product_name" */
    public String productName;
    /** "amt" */
    public String amount;
    /** "segmentation_id" */
    public String segmentationId;
    /** Kind of push payload ("article" for a feed article); null for a Branch link. */
    public String type;
    /** Campaign of a push payload; null for a Branch link. */
    public String campaignId;
    /** True when the parameters come from a clicked Branch link. */
    public boolean isValid;

    /**
     * Takes the link parameters in field declaration order. Since almost all of them are Strings,
     * swapping two arguments still compiles and stores each value under the other field.
     */
    public DeeplinkData(long branchId, String id, String link, boolean marketing, String title, String feature, String category, String section, String article, String addon, String path, String fullPath, String code, String promoId, String feedArticleId, String feedFilterCategory, String feedFilterId, boolean clickedBranchLink, String dealsId, String movieId, String query, String utmSource, String campaignSource, String productCode, String productId, String source, String comboId, String premiumProductId, String url, boolean auth, String show, String tab, String linkType, String tagsFilter, String items, String customerPlan, boolean productPurchase, String secondarySimSin, String sin, String planId, String promotionId, String sku, String parent, String child, String item, String productName, String amount, String segmentationId) {
        this.branchId = branchId;
        this.id = id;
        this.link = link;
        this.marketing = marketing;
        this.title = title;
        this.feature = feature;
        this.category = category;
        this.section = section;
        this.article = article;
        this.addon = addon;
        this.path = path;
        this.fullPath = fullPath;
        this.code = code;
        this.promoId = promoId;
        this.feedArticleId = feedArticleId;
        this.feedFilterCategory = feedFilterCategory;
        this.feedFilterId = feedFilterId;
        this.clickedBranchLink = clickedBranchLink;
        this.dealsId = dealsId;
        this.movieId = movieId;
        this.query = query;
        this.utmSource = utmSource;
        this.campaignSource = campaignSource;
        this.productCode = productCode;
        this.productId = productId;
        this.source = source;
        this.comboId = comboId;
        this.premiumProductId = premiumProductId;
        this.url = url;
        this.auth = auth;
        this.show = show;
        this.tab = tab;
        this.linkType = linkType;
        this.tagsFilter = tagsFilter;
        this.items = items;
        this.customerPlan = customerPlan;
        this.productPurchase = productPurchase;
        this.secondarySimSin = secondarySimSin;
        this.sin = sin;
        this.planId = planId;
        this.promotionId = promotionId;
        this.sku = sku;
        this.parent = parent;
        this.child = child;
        this.item = item;
        this.productName = productName;
        this.amount = amount;
        this.segmentationId = segmentationId;
        // isValid starts as a copy of clickedBranchLink. It is a separate public field, so a later
        // change to either one does not carry over to the other.
        this.isValid = clickedBranchLink;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later read onto the wrong value, or onto the wrong type.
     */
    protected DeeplinkData(Parcel in) {
        branchId = in.readLong();
        id = in.readString();
        link = in.readString();
        // Any non-zero int reads back as true, the same rule for all four booleans read here.
        marketing = in.readInt() != 0;
        title = in.readString();
        feature = in.readString();
        category = in.readString();
        section = in.readString();
        article = in.readString();
        addon = in.readString();
        path = in.readString();
        fullPath = in.readString();
        code = in.readString();
        promoId = in.readString();
        feedArticleId = in.readString();
        feedFilterCategory = in.readString();
        feedFilterId = in.readString();
        clickedBranchLink = in.readInt() != 0;
        dealsId = in.readString();
        movieId = in.readString();
        query = in.readString();
        utmSource = in.readString();
        campaignSource = in.readString();
        productCode = in.readString();
        productId = in.readString();
        source = in.readString();
        comboId = in.readString();
        premiumProductId = in.readString();
        url = in.readString();
        auth = in.readInt() != 0;
        show = in.readString();
        tab = in.readString();
        linkType = in.readString();
        tagsFilter = in.readString();
        items = in.readString();
        customerPlan = in.readString();
        productPurchase = in.readInt() != 0;
        secondarySimSin = in.readString();
        sin = in.readString();
        planId = in.readString();
        promotionId = in.readString();
        sku = in.readString();
        parent = in.readString();
        child = in.readString();
        item = in.readString();
        productName = in.readString();
        amount = in.readString();
        segmentationId = in.readString();
        // type, campaignId and isValid are read last, after segmentationId, to match the tail of
        // writeToParcel.
        type = in.readString();
        campaignId = in.readString();
        isValid = in.readInt() != 0;
    }

    /**
     * The getter name differs from the field: this gives addon, the "addon" key.
     */
    public String getAddonId() {
        return addon;
    }

    public String getAmount() {
        return amount;
    }

    public String getArticle() {
        return article;
    }

    /**
     * Gives feedArticleId, the "feed_article_id" key, while getArticle gives the "article" key.
     */
    public String getArticleId() {
        return feedArticleId;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Gives child; getParentSin gives parent.
     */
    public String getChildSin() {
        return child;
    }

    public String getCode() {
        return code;
    }

    public String getComboId() {
        return comboId;
    }

    public String getCustomerPlan() {
        return customerPlan;
    }

    /**
     * Gives fullPath, the "full_path" key; getPath gives the shorter "path" key.
     */
    public String getData() {
        return fullPath;
    }

    public String getDealId() {
        return dealsId;
    }

    /**
     * Gives link, the "~referring_link" key.
     */
    public String getDeeplinkUrl() {
        return link;
    }

    /**
     * getFilterCategory and getFilterId give the two "feed_filter_" keys.
     */
    public String getFilterCategory() {
        return feedFilterCategory;
    }

    public String getFilterId() {
        return feedFilterId;
    }

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getItems() {
        return items;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getParentSin() {
        return parent;
    }

    public String getPath() {
        return path;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPremiumProductId() {
        return premiumProductId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    /**
     * Gives feature, the "~feature" key.
     */
    public String getProvider() {
        return feature;
    }

    /**
     * Gives the "sin" key; getSin below gives "secondary_sim_sin" instead.
     */
    public String getRalneNorSin() {
        return sin;
    }

    public String getSection() {
        return section;
    }

    public String getSegmentationId() {
        return segmentationId;
    }

    public String getShow() {
        return show;
    }

    /**
     * Gives secondarySimSin, the "secondary_sim_sin" key, not the sin field.
     */
    public String getSin() {
        return secondarySimSin;
    }

    public String getSource() {
        return source;
    }

    /**
     * Gives query, the "query" key.
     */
    public String getSubPath() {
        return query;
    }

    public String getTab() {
        return tab;
    }

    public String getUrl() {
        return url;
    }

    public String getUtmSource() {
        return utmSource;
    }

    /**
     * Gives productCode, the "product_code" key; getXSku gives "sku".
     */
    public String getXCode() {
        return productCode;
    }

    public String getXSku() {
        return sku;
    }

    /**
     * Gives auth, the "auth" key.
     */
    public boolean isAddAuth() {
        return auth;
    }

    public boolean isProductPurchase() {
        return productPurchase;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order of the Parcel constructor; change both together
        // whenever a field is added or moved.
        dest.writeLong(branchId);
        dest.writeString(id);
        dest.writeString(link);
        // Booleans go out as 1 or 0, so the reader's non-zero test gets back the same value.
        dest.writeInt(marketing ? 1 : 0);
        dest.writeString(title);
        dest.writeString(feature);
        dest.writeString(category);
        dest.writeString(section);
        dest.writeString(article);
        dest.writeString(addon);
        dest.writeString(path);
        dest.writeString(fullPath);
        dest.writeString(code);
        dest.writeString(promoId);
        dest.writeString(feedArticleId);
        dest.writeString(feedFilterCategory);
        dest.writeString(feedFilterId);
        dest.writeInt(clickedBranchLink ? 1 : 0);
        dest.writeString(dealsId);
        dest.writeString(movieId);
        dest.writeString(query);
        dest.writeString(utmSource);
        dest.writeString(campaignSource);
        dest.writeString(productCode);
        dest.writeString(productId);
        dest.writeString(source);
        dest.writeString(comboId);
        dest.writeString(premiumProductId);
        dest.writeString(url);
        dest.writeInt(auth ? 1 : 0);
        dest.writeString(show);
        dest.writeString(tab);
        dest.writeString(linkType);
        dest.writeString(tagsFilter);
        dest.writeString(items);
        dest.writeString(customerPlan);
        dest.writeInt(productPurchase ? 1 : 0);
        dest.writeString(secondarySimSin);
        dest.writeString(sin);
        dest.writeString(planId);
        dest.writeString(promotionId);
        dest.writeString(sku);
        dest.writeString(parent);
        dest.writeString(child);
        dest.writeString(item);
        dest.writeString(productName);
        dest.writeString(amount);
        dest.writeString(segmentationId);
        // The three fields that the long constructor does not take as arguments are written last.
        dest.writeString(type);
        dest.writeString(campaignId);
        dest.writeInt(isValid ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are reported.
        return 0;
    }

    /**
     * The Creator the platform uses to rebuild an instance from a parcel, through the Parcel
     * constructor.
     */
    public static final Creator<DeeplinkData> CREATOR = new Creator<DeeplinkData>() {
        @Override
        public DeeplinkData createFromParcel(Parcel in) {
            return new DeeplinkData(in);
        }

        @Override
        public DeeplinkData[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new DeeplinkData[size];
        }
    };
}
