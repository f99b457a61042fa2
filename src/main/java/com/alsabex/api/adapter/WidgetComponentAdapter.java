/*
 * Tells Gson which concrete class to build for polymorphic Quilt JSON. When Gson asks for
 * ComponentBlock or CardBase, create builds a runtime type adapter that reads the "type" string of
 * each JSON object and maps it to a registered subclass. For any other type it declines, so Gson
 * falls back to its other factories. The factory must be registered on the Gson builder before
 * block and card lists will deserialize into their subclasses.
 */
package com.alsabex.api.adapter;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.AddonTile;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.ManageTile;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.PlanSeparator;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TelcoDetail;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileHorizontalButtons;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileProgressTracker;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileRewardTracker;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileStatusCard;
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileUserGrid;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.tile.BannerCard;
import app.tile.BadgeCard;
import app.tile.CardBase;
import app.tile.ColourCard;
import app.tile.DescriptionCard;
import app.tile.DualButtonCard;
import app.tile.ExpandableCard;
import app.tile.GaugeCard;
import app.tile.GaugeTextCard;
import app.tile.HelpCard;
import app.tile.HelpToggleCard;
import app.tile.IconCard;
import app.tile.ImageCard;
import app.tile.ImageIdCard;
import app.tile.LegendCard;
import app.tile.LinkCard;
import app.tile.LocalToggleCard;
import app.tile.NotificationCard;
import app.tile.ProfileCard;
import app.tile.SectionCard;
import app.tile.SubtitleCard;
import app.tile.TelcoAlertCard;
import app.tile.TileActionPanelComponent;
import app.tile.TileDataActionComponent;
import app.tile.TileDataTitleComponent;
import app.tile.TileDetailsComponent;
import app.tile.TileElevatedCardImageComponent;
import app.tile.TileElevatedCardListComponent;
import app.tile.TileImageActionComponent;
import app.tile.TileImageComponent;
import app.tile.TileSubtitleComponent;
import app.tile.TileTextIconComponent;
import app.tile.TileTitleActionComponent;
import app.tile.TileTitleComponent;
import app.tile.TileTitleSubtitleComponent;
import app.tile.TitleCard;
import app.tile.ButtonCard;
import app.tile.TitledActionCard;
import app.tile2.IconGridTile;

import com.google.gson.reflect.TypeToken;

import components.AddonExpandableBlock;
import components.CarouselMediumBlock;
import ui.components.ComponentBlock;
import ui.components.ConfigurableBlock;
import components.GridMaxFourBlock;
import components.GridMaxTwoExpandableBlock;
import components.ListBlock;
import components.NotificationBannerBlock;
import components.PageNavigationBarBlock;
import components.FenroVikBaseBlock;
import ui.components.StickyBottomBlock;
import ui.components.TreasureBlock;
import ui.components.TreasureListenBlock;
import components.UserBaseCardBlock;

/**
 * Automatically handles adding deserializers for each Quilt element.
 */
public final class WidgetComponentAdapter implements TypeAdapterFactory {
    /**
     * Gson caches the adapter a factory returns for each type token, so these subtype tables are
     * built per Gson instance, not per parse. Each branch passes the same TypeToken it received to
     * the runtime factory, which is how the generic return type lines up.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw class is compared with ==, so only requests for exactly ComponentBlock or
        // CardBase are handled. A field declared as a concrete subclass such as TitleCard goes
        // through ordinary reflection and ignores these labels.
        final Class<? super T> klass = type.getRawType();
        // The two tables are independent. If a block's fields declare CardBase, those nested cards
        // are resolved when Gson asks for CardBase while reading the block.
        if (klass == ComponentBlock.class) {
            // Labels must be unique within one table and each subclass may be registered only
            // once, or registerSubtype throws while the table is built. When reading, a "type"
            // value that is missing or not listed makes the runtime adapter fail with a parse
            // error instead of skipping the element, so a new block kind needs a line here. For
            // example, {"type":"list"} becomes a ListBlock. When writing, an unregistered subclass
            // also fails.
            return RuntimeTypeAdapterFactory.of(ComponentBlock.class, "type")
                    .registerSubtype(AddonExpandableBlock.class, "addon-expandable")
                    .registerSubtype(StickyBottomBlock.class, "bottom-sticky")
                    .registerSubtype(TreasureBlock.class, "bottom-sticky-floating")
                    .registerSubtype(CarouselMediumBlock.class, "carousel-medium")
                    .registerSubtype(GridMaxFourBlock.class, "grid-max-four")
                    .registerSubtype(ConfigurableBlock.class, "grid-max-two")
                    .registerSubtype(GridMaxTwoExpandableBlock.class, "grid-max-two-expandable")
                    .registerSubtype(NotificationBannerBlock.class, "notification-banner")
                    .registerSubtype(PageNavigationBarBlock.class, "page-navigation-bar")
                    .registerSubtype(ListBlock.class, "list")
                    .registerSubtype(TreasureListenBlock.class, "right-bottom-floating")
                    .registerSubtype(FenroVikBaseBlock.class, "roaming-card-base")
                    .registerSubtype(UserBaseCardBlock.class, "user-base-card")
                    .create(gson, type);
        } else if (klass == CardBase.class) {
            // Cards use the same scheme: "tile-button" yields ButtonCard and "legend" yields
            // LegendCard. Labels here and in the block table are separate namespaces, because each
            // adapter only sees objects read as its own base type. IconGridTile goes through a raw
            // Class cast, so the compiler does not check how it relates to CardBase.
            return RuntimeTypeAdapterFactory.of(CardBase.class, "type")
                    .registerSubtype(TitleCard.class, "addon-disclaimer")
                    .registerSubtype(SectionCard.class, "addon-section")
                    .registerSubtype(AddonTile.class, "addon-tile")
                    .registerSubtype(NotificationCard.class, "floating-button")
                    .registerSubtype(LegendCard.class, "legend")
                    .registerSubtype(ManageTile.class, "manage-tile")
                    .registerSubtype(TelcoAlertCard.class, "plan-detail")
                    .registerSubtype(DescriptionCard.class, "plan-header")
                    .registerSubtype(PlanSeparator.class, "separator-centered-text")
                    .registerSubtype(ExpandableCard.class, "section-expander")
                    .registerSubtype(TelcoDetail.class, "telco-detail")
                    .registerSubtype(IconCard.class, "tile-action-icon-right")
                    .registerSubtype(HelpCard.class, "tile-address")
                    .registerSubtype(ImageIdCard.class, "tile-banner")
                    .registerSubtype(ButtonCard.class, "tile-button")
                    .registerSubtype(TileTitleActionComponent.class, "tile-button-secondary")
                    .registerSubtype(TileActionPanelComponent.class, "tile-button-secondary-destructive")
                    .registerSubtype(TileDataActionComponent.class, "tile-button-text")
                    .registerSubtype(TileTextIconComponent.class, "tile-credit-card")
                    .registerSubtype(TileDataTitleComponent.class, "tile-disclaimer-left")
                    .registerSubtype(TileDetailsComponent.class, "tile-elevated-card-detail-list")
                    .registerSubtype(TileElevatedCardImageComponent.class, "tile-elevated-card-image")
                    .registerSubtype(TileElevatedCardListComponent.class, "tile-elevated-card-details")
                    .registerSubtype(TileSubtitleComponent.class, "tile-elevated-card-text")
                    .registerSubtype(TileTitleComponent.class, "tile-header-center")
                    .registerSubtype(TileHorizontalButtons.class, "tile-horizontal-buttons")
                    .registerSubtype(TileTitleSubtitleComponent.class, "tile-html-text")
                    .registerSubtype((Class) IconGridTile.class, "tile-icon-grid")
                    .registerSubtype(TileImageActionComponent.class, "tile-image")
                    .registerSubtype(TileImageComponent.class, "tile-image-center")
                    .registerSubtype(BannerCard.class, "tile-image-padding")
                    .registerSubtype(TitledActionCard.class, "tile-nav-right")
                    .registerSubtype(BadgeCard.class, "tile-nav-right-elevated-card")
                    .registerSubtype(DualButtonCard.class, "tile-notification")
                    .registerSubtype(ColourCard.class, "tile-notification-banner")
                    .registerSubtype(TileProgressTracker.class, "tile-progress-tracker")
                    .registerSubtype(TileRewardTracker.class, "tile-reward-tracker")
                    .registerSubtype(TileStatusCard.class, "tile-status-card")
                    .registerSubtype(ProfileCard.class, "tile-telco-profile")
                    .registerSubtype(SubtitleCard.class, "tile-text")
                    .registerSubtype(LinkCard.class, "tile-text-center")
                    .registerSubtype(LocalToggleCard.class, "tile-toggle-right")
                    .registerSubtype(HelpToggleCard.class, "tile-toggle-right-help")
                    .registerSubtype(TileUserGrid.class, "tile-user-grid")
                    .registerSubtype(GaugeCard.class, "user-base-card-usage")
                    .registerSubtype(ImageCard.class, "user-roaming-card-default")
                    .registerSubtype(GaugeTextCard.class, "user-roaming-card-usage")
                    .create(gson, type);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson asks the next
        // registered factory; requests for the subclasses themselves take this path too.
        return null;
    }
}
