package app.nps.popup;

import android.text.Layout;

import app.core.Preconditions;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.view.component.CardType;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.a_2;
import com.facebook.litho.c_2;
import com.facebook.litho.d_2;
import com.facebook.litho.e_2;
import com.facebook.litho.widget.TextAlignment;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaWrap;

import footer.FooterButton;

import image.PopupImage;

import imaging.ImageRequestManager;

import java.util.BitSet;

import nps.NpsCard;

import props.PropInfo;

import text.NotoBoldTextComponent;
import text.NotoTextComponent;

import onboarding.DispatcherOwner;
import onboarding.EventCallback;
import onboarding.FailureEvent;
import onboarding.ResourceHolder;
import onboarding.TapEvent;

import widgets.PopupCard;
import widgets.ScrollBox;

/**
 * Popup card for the NPS flow: a scrollable column of title, image, description, footer button and
 * link text.
 */
public final class NpsPopupComponent extends d_2 {

    public static final int DEFAULT_KEY = 0;

    public NpsPopupComponent() {
        super("Popup");
    }

    @PropInfo(type = 13)
    public NpsViewModel viewModel;

    @PropInfo(type = 13)
    public ImageRequestManager glideManager;

    @PropInfo(type = 13)
    public NpsCard popupModel;

    /**
     * Builds the layout from the current props; popupModel and glideManager must be set or the
     * checks throw.
     */
    @Override
    public d_2 K(e_2 c) {
        NpsCard npsCard = popupModel;
        ImageRequestManager glide = glideManager;

        Preconditions.checkNotNullParameter(c, "c");
        Preconditions.checkNotNullParameter(npsCard, "popup");
        Preconditions.checkNotNullParameter(glide, "glide");

        String[] requiredNames = {"content"};
        // One bit per entry in requiredNames; the root's "content" bit is set only once the scroll
        // container is attached.
        BitSet required = new BitSet(1);
        PopupCard rootComponent = new PopupCard();
        ResourceHolder resources = c.h;
        required.clear();
        rootComponent.cornerRadius = resources.dimenSize(R.dimen.mp_standard);
        rootComponent.elevation = resources.dimenSize(R.dimen.mp_half);

        ScrollBox.Builder containerBuilder = new ScrollBox.Builder();
        ScrollBox container = new ScrollBox();
        containerBuilder.r(c, 0, 0, container);
        containerBuilder.component = container;
        containerBuilder.required.clear();
        // fillViewport lets short content stretch to the card height so SPACE_BETWEEN can spread
        // the children.
        containerBuilder.component.fillViewport = true;
        // Flex grow 1 makes the scroll box take the spare height of the card.
        ScrollBox.Builder grownContainerBuilder = (ScrollBox.Builder) containerBuilder.n(1.0F);

        a_2.a_3 paddedColumnBuilder = (a_2.a_3) a_2.o1(c).A(YogaEdge.ALL, R.dimen.mp_double);
        a_2 column = paddedColumnBuilder.k;
        column.B = YogaJustify.SPACE_BETWEEN;
        column.z = YogaAlign.CENTER;
        a_2.a_3 titleBuilder = (a_2.a_3) paddedColumnBuilder.n(1.0F);
        titleBuilder.k.C = YogaWrap.WRAP;

        // Title
        NotoBoldTextComponent.NotoBoldTextBuilder titleComponentBuilder = NotoBoldTextComponent.create3(c);
        Float titleSize = 20.0F;
        NotoBoldTextComponent titleComponent = titleComponentBuilder.component;
        titleComponent.textSize = titleSize;
        titleComponent.alignment = Layout.Alignment.ALIGN_CENTER;
        titleComponent.text = npsCard.title;
        titleBuilder.I(titleComponent);

        // Image
        PopupImage.Builder imageBuilder = new PopupImage.Builder();
        PopupImage image = new PopupImage();
        imageBuilder.r(c, 0, 0, image);
        imageBuilder.component = image;
        imageBuilder.required.clear();
        YogaEdge top = YogaEdge.TOP;
        PopupImage.Builder imageComponentBuilder = (PopupImage.Builder) ((PopupImage.Builder) imageBuilder.v(top, R.dimen.mp_double))
                .v(YogaEdge.BOTTOM, R.dimen.mp_double);
        // Width and height both use increment_2, so the image is always square.
        int widthPx = imageComponentBuilder.h.dimenSize(R.dimen.increment_2);
        ((c_2) d_2.w0(imageComponentBuilder.j)).G(widthPx);
        int heightPx = imageComponentBuilder.h.dimenSize(R.dimen.increment_2);
        ((c_2) d_2.w0(imageComponentBuilder.j)).m(heightPx);
        imageComponentBuilder.component.glide = glide;
        // Bits 0 and 1 mark glide and media as set; the check below throws if either bit is
        // missing.
        imageComponentBuilder.required.set(0);
        NpsCard.Media media = npsCard.media;
        imageComponentBuilder.component.media = media;
        imageComponentBuilder.required.set(1);
        d_2.a_2.g(2, imageComponentBuilder.required, imageComponentBuilder.requiredNames);
        titleBuilder.I(imageComponentBuilder.component);

        NotoTextComponent.NotoTextBuilder descriptionText = NotoTextComponent.create2(c);
        Float descriptionSize = 14.0F;
        NotoTextComponent description = descriptionText.component;
        description.textSize = descriptionSize;
        description.text = npsCard.description;
        TextAlignment alignment = description.textAlignment = TextAlignment.CENTER;
        description.alignment = Layout.Alignment.ALIGN_CENTER;
        // Reuses the builder's top edge margin; the description shares the center alignment later
        // copied to the link text.
        titleBuilder.I(((NotoTextComponent.NotoTextBuilder) descriptionText.v(top, R.dimen.mp_double)).component);

        // Footer
        FooterButton.Builder footerBuilder = new FooterButton.Builder();
        FooterButton footer = new FooterButton();
        footerBuilder.r(c, 0, 0, footer);
        footerBuilder.component = footer;
        footerBuilder.required.clear();
        FooterButton.Builder labelledFooterBuilder = (FooterButton.Builder) footerBuilder.v(top, R.dimen.mp_double);
        // The footer must have a button and a link, or reading their text throws.
        String label = npsCard.footer.button.text;
        labelledFooterBuilder.component.label = label;
        labelledFooterBuilder.required.set(0);
        // This id must match the case in d(); tapping the footer button routes to onPopUpShown.
        titleBuilder.I(((FooterButton.Builder) labelledFooterBuilder.m(ComponentLifecycle.F(NpsPopupComponent.class, c,
                -1931014496, new Object[]{c}))).e());

        NotoTextComponent.NotoTextBuilder confirmationTextComponent =
                (NotoTextComponent.NotoTextBuilder) NotoTextComponent.create2(c).v(top, R.dimen.mp_half);
        NotoTextComponent confirmation = confirmationTextComponent.component;
        confirmation.textAlignment = alignment;
        confirmation.alignment = Layout.Alignment.ALIGN_CENTER;
        Float confirmationSize = 14.0F;
        confirmation.textSize = confirmationSize;
        confirmation.text = npsCard.footer.link.text;
        NotoTextComponent.NotoTextBuilder clickableConfirmation =
                (NotoTextComponent.NotoTextBuilder) confirmationTextComponent.m(ComponentLifecycle.F(NpsPopupComponent.class, c,
                        -2033852984, new Object[]{c}));
        Integer color = R.color.circlesPrimary;
        NotoTextComponent confirmationComponent = clickableConfirmation.component;
        confirmationComponent.color = color;
        titleBuilder.I(confirmationComponent);

        d_2 columnComponent = titleBuilder.k;
        // A null column yields null content instead of a crash, but the required bit is set
        // regardless.
        grownContainerBuilder.component.childComponent = columnComponent == null ? null : columnComponent.g1();
        grownContainerBuilder.required.set(0);
        d_2.a_2.g(1, grownContainerBuilder.required, grownContainerBuilder.requiredNames);

        ScrollBox containerComponent = grownContainerBuilder.component;
        rootComponent.content = containerComponent != null ? containerComponent.g1() : null;
        required.set(0);
        d_2.a_2.g(1, required, requiredNames);
        return rootComponent;
    }

    /**
     * Dispatches tap events by the ids registered in K; params[0] is always the context stored at
     * registration.
     */
    @Override
    public Object d(EventCallback eventHandler, Object event) {
        switch (eventHandler.id) {
            case -2033852984:
                TapEvent confirmPopUpEvent = (TapEvent) event;
                DispatcherOwner closeSender = eventHandler.dispatcher;
                e_2 closeContext = (e_2) eventHandler.params[0];

                NpsViewModel viewModel = ((NpsPopupComponent) closeSender).viewModel;
                Preconditions.checkNotNullParameter(closeContext, "c");
                Preconditions.checkNotNullParameter(viewModel, "viewModel");

                // Both taps report POP_UP_UNFINISHED; they differ only in which view model method
                // receives it.
                viewModel.onPopUpClosed(CardType.POP_UP_UNFINISHED);
                return null;
            case -1931014496:
                TapEvent unsureEvent = (TapEvent) event;

                DispatcherOwner sender = eventHandler.dispatcher;
                e_2 unsureContext = (e_2) eventHandler.params[0];

                NpsViewModel npsViewModel = ((NpsPopupComponent) sender).viewModel;
                Preconditions.checkNotNullParameter(unsureContext, "c");
                Preconditions.checkNotNullParameter(npsViewModel, "viewModel");

                npsViewModel.onPopUpShown(CardType.POP_UP_UNFINISHED);
                return null;
            case -1048037474:
                // Failure events go to the shared lifecycle handler; unknown ids fall through and
                // return null.
                ComponentLifecycle.o((e_2) eventHandler.params[0], (FailureEvent) event);
                return null;
        }
        return null;
    }

}
