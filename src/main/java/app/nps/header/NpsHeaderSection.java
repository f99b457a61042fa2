/*
 * A hand-built Litho component: create returns a Builder that writes title, viewModel and
 * exitPopup straight onto one component instance. onCreateLayout lays out the row and gives the
 * close icon an event handler tagged CLOSE_CLICK. Litho then routes the icon's click to
 * dispatchOnEventImpl, which matches that id and signals the view model.
 */
package app.nps.header;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Row;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.widget.Image;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import nps.NpsCard;
import text.NotoBoldTextComponent;

/**
 * The NPS survey's toolbar: the title and a close icon. Closing asks first (the exit popup goes to
 * the view model's event subject) when the survey has an exit popup, and otherwise closes at once.
 */
public final class NpsHeaderSection extends SpecGeneratedComponent {
    public static final int DEFAULT_VALUE = 0;
    /**
     * This id links the handler made in onCreateLayout to the branch in dispatchOnEventImpl;
     * changing only one of them means clicks are ignored.
     */
    private static final int CLOSE_CLICK = 1;

    @Comparable(type = 13)
    public String title;
    @Comparable(type = 13)
    public NpsViewModel viewModel;
    @Comparable(type = 13)
    public NpsCard exitPopup;

    public NpsHeaderSection() {
        super("NpsHeaderSection");
    }

    public static Builder create(ComponentContext c) {
        return new Builder(c, new NpsHeaderSection());
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // The title grows to fill the free width, which pushes the close icon to the end of the
        // row; a null title is drawn as empty text.
        return Row.create(c)
                .alignItems(YogaAlign.CENTER)
                .paddingRes(YogaEdge.ALL, R.dimen.mp_standard)
                .child(NotoBoldTextComponent.create(c).text(title != null ? title : "").textSize(18f).flexGrow(1f))
                .child(Image.create(c).drawableRes(R.drawable.ic_close_black_24dp)
                        .clickHandler(c.newEventHandler(CLOSE_CLICK, new Object[]{c})))
                .build();
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object event) {
        if (eventHandler.id == CLOSE_CLICK && event instanceof ClickEvent) {
            // Fields are read from the component the handler was made for. viewModel must be set
            // before a click, or the call throws NullPointerException.
            NpsHeaderSection header = (NpsHeaderSection) eventHandler.mHasEventDispatcher;
            if (header.exitPopup != null) {
                header.viewModel.getEventSubject().onNext(header.exitPopup);
            } else {
                header.viewModel.getCloseSubject().onNext(true);
            }
        }
        // A click needs no result, so every event returns null.
        return null;
    }

    /**
     * Each setter writes onto the component held by this Builder, and build returns that same
     * instance rather than a copy.
     */
    public static final class Builder extends Component.Builder<Builder> {
        NpsHeaderSection component;

        Builder(ComponentContext c, NpsHeaderSection component) {
            super(c, 0, 0, component);
            this.component = component;
        }

        public Builder title(String title) {
            this.component.title = title;
            return this;
        }

        public Builder viewModel(NpsViewModel viewModel) {
            this.component.viewModel = viewModel;
            return this;
        }

        public Builder exitPopup(NpsCard exitPopup) {
            this.component.exitPopup = exitPopup;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            // Later setter calls go to whichever component was passed in here.
            this.component = (NpsHeaderSection) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public NpsHeaderSection build() {
            return this.component;
        }
    }
}
