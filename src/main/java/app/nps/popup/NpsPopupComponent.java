/*
 * Builds a Litho layout for an NPS popup card and routes its two taps to the NPS view model. The
 * builder sets the view model, the Glide request manager and the card model. onCreateLayout reads
 * the card and the Glide manager to lay out a rounded Card holding a vertical scroll, inside which
 * a padded column stacks the title, image, description, an action button and a dismiss text. The
 * button and the dismiss text each get an event handler whose integer id is matched in
 * dispatchOnEventImpl, which reads the view model from the dispatching component and calls it.
 */
package app.nps.popup;

import android.text.Layout;

import app.core.Preconditions;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.view.component.CardType;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ClickEvent;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.ResourceResolver;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;

import app.button.CirclesButtonComponent;

import image.PopupImage;

import com.bumptech.glide.RequestManager;

import java.util.BitSet;

import nps.NpsCard;

import com.facebook.litho.annotations.Comparable;

import text.NotoBoldTextComponent;
import text.NotoTextComponent;


import com.facebook.litho.widget.Card;
import com.facebook.litho.widget.VerticalScroll;

public final class NpsPopupComponent extends SpecGeneratedComponent {

    public static final int DEFAULT_KEY = 0;

    public NpsPopupComponent() {
        // The name given to the superclass is the simple name Litho uses to identify this
        // component.
        super("Popup");
    }

    public static Builder create(ComponentContext c) {
        return new Builder(c, new NpsPopupComponent());
    }

    /**
     * Each setter writes straight into the single instance made by create, and build returns that
     * same instance, so reusing a builder changes a popup already built.
     */
    public static final class Builder extends Component.Builder<Builder> {
        NpsPopupComponent component;

        Builder(ComponentContext c, NpsPopupComponent component) {
            // The two zeros are the default style attribute and style resource, so no theme style
            // is applied.
            super(c, 0, 0, component);
            this.component = component;
        }

        public Builder glide(RequestManager glide) {
            this.component.glideManager = glide;
            return this;
        }

        public Builder viewModel(NpsViewModel viewModel) {
            this.component.viewModel = viewModel;
            return this;
        }

        public Builder popup(NpsCard popup) {
            this.component.popupModel = popup;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            // Keeps the setters' target in step when the base builder swaps in another component
            // instance.
            this.component = (NpsPopupComponent) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public NpsPopupComponent build() {
            return this.component;
        }
    }

    @Comparable(type = 13)
    public NpsViewModel viewModel;

    @Comparable(type = 13)
    public RequestManager glideManager;

    @Comparable(type = 13)
    public NpsCard popupModel;

    @Override
    public Component onCreateLayout(ComponentContext c) {
        NpsCard npsCard = popupModel;
        RequestManager glide = glideManager;

        Preconditions.checkNotNullParameter(c, "c");
        // The card and the Glide manager must both be set through the builder before layout. The
        // view model is checked only when a tap arrives.
        Preconditions.checkNotNullParameter(npsCard, "popup");
        Preconditions.checkNotNullParameter(glide, "glide");

        // Tracks the Card's one required prop, content. The bit is cleared here and set once
        // content is supplied, and checkArgs then verifies it before the card is built.
        String[] requiredNames = {"content"};
        BitSet required = new BitSet(1);
        Card.Builder rootComponent = Card.create(c);
        ResourceResolver resources = c.getResourceResolver();
        required.clear();
        rootComponent.cornerRadiusPx(resources.resolveDimenSizeRes(R.dimen.mp_standard));
        rootComponent.elevationPx(resources.resolveDimenSizeRes(R.dimen.mp_half));

        VerticalScroll.Builder containerBuilder = VerticalScroll.create(c);
        // fillViewport together with flexGrow lets the scroll fill the card. When content is
        // short, the column's SPACE_BETWEEN spacing then spreads over the whole card height.
        containerBuilder.fillViewport(true);
        VerticalScroll.Builder grownContainerBuilder = containerBuilder.flexGrow(1.0F);

        Column.Builder paddedColumnBuilder = Column.create(c).paddingRes(YogaEdge.ALL, R.dimen.mp_double);
        paddedColumnBuilder.justifyContent(YogaJustify.SPACE_BETWEEN);
        paddedColumnBuilder.alignContent(YogaAlign.CENTER);
        // titleBuilder is the same padded column builder, not a separate title element. Every
        // child below is appended to it in display order: title, image, description, button,
        // dismiss text.
        Column.Builder titleBuilder = paddedColumnBuilder.flexGrow(1.0F);
        titleBuilder.wrap(YogaWrap.WRAP);

        // Title
        NotoBoldTextComponent.NotoBoldTextBuilder titleComponentBuilder = NotoBoldTextComponent.create3(c);
        Float titleSize = 20.0F;
        // Props are set directly on the builder's component rather than through builder methods,
        // and that component itself is added as the child.
        NotoBoldTextComponent titleComponent = titleComponentBuilder.component;
        titleComponent.textSize = titleSize;
        titleComponent.alignment = Layout.Alignment.ALIGN_CENTER;
        titleComponent.text = npsCard.getTitle();
        titleBuilder.child(titleComponent);

        // Image
        PopupImage.Builder imageBuilder = PopupImage.create(c);
        YogaEdge top = YogaEdge.TOP;
        PopupImage.Builder imageComponentBuilder = imageBuilder.marginRes(top, R.dimen.mp_double)
                .marginRes(YogaEdge.BOTTOM, R.dimen.mp_double);
        int widthPx = resources.resolveDimenSizeRes(R.dimen.increment_2);
        imageComponentBuilder.widthPx(widthPx);
        // Width and height resolve the same dimension, so the image area is square.
        int heightPx = resources.resolveDimenSizeRes(R.dimen.increment_2);
        imageComponentBuilder.heightPx(heightPx);
        imageComponentBuilder.glide(glide);
        NpsCard.ImageDataHolder media = npsCard.getMedia();
        imageComponentBuilder.media(media);
        titleBuilder.child(imageComponentBuilder.build());

        NotoTextComponent.NotoTextBuilder descriptionText = NotoTextComponent.create2(c);
        Float descriptionSize = 14.0F;
        NotoTextComponent description = descriptionText.component;
        description.textSize = descriptionSize;
        description.text = npsCard.getDescription();
        // The chained assignment also keeps CENTER in a local, which is reused below so the
        // dismiss text is centred the same way.
        TextAlignment alignment = description.textAlignment = TextAlignment.CENTER;
        description.alignment = Layout.Alignment.ALIGN_CENTER;
        titleBuilder.child(((NotoTextComponent.NotoTextBuilder) descriptionText.marginRes(top, R.dimen.mp_double)).component);

        // Footer
        CirclesButtonComponent.Builder footerBuilder = CirclesButtonComponent.create(c);
        CirclesButtonComponent.Builder labelledFooterBuilder = footerBuilder.marginRes(top, R.dimen.mp_double);
        // The footer and its action and dismiss buttons are read here without null checks.
        String label = npsCard.getFooter().getActionButton().getTitle();
        labelledFooterBuilder.title(label);
        // This handler id must equal its case in dispatchOnEventImpl, where the context passed in
        // the array is read back as params[0].
        titleBuilder.child(labelledFooterBuilder.clickHandler(c.newEventHandler(
                -1931014496, new Object[]{c})).build());

        NotoTextComponent.NotoTextBuilder confirmationTextComponent =
                (NotoTextComponent.NotoTextBuilder) NotoTextComponent.create2(c).marginRes(top, R.dimen.mp_half);
        NotoTextComponent confirmation = confirmationTextComponent.component;
        confirmation.textAlignment = alignment;
        confirmation.alignment = Layout.Alignment.ALIGN_CENTER;
        Float confirmationSize = 14.0F;
        confirmation.textSize = confirmationSize;
        confirmation.text = npsCard.getFooter().getDismissButton().getTitle();
        NotoTextComponent.NotoTextBuilder clickableConfirmation =
                (NotoTextComponent.NotoTextBuilder) confirmationTextComponent.clickHandler(c.newEventHandler(
                        -2033852984, new Object[]{c}));
        // textColor receives a colour resource id here, not a resolved colour value. Only the
        // dismiss text gets it.
        Integer color = R.color.circlesPrimary;
        NotoTextComponent confirmationComponent = clickableConfirmation.component;
        confirmationComponent.textColor = color;
        titleBuilder.child(confirmationComponent);

        Component columnComponent = titleBuilder.build();
        // A null build result is passed on as null; otherwise a shallow copy of the column is
        // attached, and the scroll is handled the same way below.
        grownContainerBuilder.childComponent(columnComponent == null ? null : columnComponent.makeShallowCopy());

        VerticalScroll containerComponent = grownContainerBuilder.build();
        rootComponent.content(containerComponent != null ? containerComponent.makeShallowCopy() : null);
        required.set(0);
        // Confirms that the required content bit was set before the card is built.
        ComponentLifecycle.checkArgs(1, required, requiredNames);
        return rootComponent.build();
    }

    @Override
    public Object dispatchOnEventImpl(EventHandler eventHandler, Object event) {
        // The handler id selects which tap fired. The view model is taken from the component that
        // dispatched the event.
        switch (eventHandler.id) {
            case -2033852984:
                ClickEvent confirmPopUpEvent = (ClickEvent) event;
                HasEventDispatcher closeSender = eventHandler.mHasEventDispatcher;
                ComponentContext closeContext = (ComponentContext) eventHandler.params[0];

                NpsViewModel viewModel = ((NpsPopupComponent) closeSender).viewModel;
                Preconditions.checkNotNullParameter(closeContext, "c");
                Preconditions.checkNotNullParameter(viewModel, "viewModel");

                // The dismiss text reports the popup as closed, with the POP_UP_UNFINISHED card
                // type.
                viewModel.onPopUpClosed(CardType.POP_UP_UNFINISHED);
                return null;
            case -1931014496:
                ClickEvent unsureEvent = (ClickEvent) event;

                HasEventDispatcher sender = eventHandler.mHasEventDispatcher;
                ComponentContext unsureContext = (ComponentContext) eventHandler.params[0];

                NpsViewModel npsViewModel = ((NpsPopupComponent) sender).viewModel;
                Preconditions.checkNotNullParameter(unsureContext, "c");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");

                // The action button reports onPopUpShown with the same POP_UP_UNFINISHED card
                // type.
                npsViewModel.onPopUpShown(CardType.POP_UP_UNFINISHED);
                return null;
            case -1048037474:
                // An error event is passed to Component.dispatchErrorEvent together with the
                // context from params[0].
                Component.dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) event);
                return null;
        }
        // Unknown ids are ignored. Every path returns null, handled or not.
        return null;
    }

}
