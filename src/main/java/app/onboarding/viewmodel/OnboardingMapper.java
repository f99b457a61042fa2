/*
 * Maps a WidgetList into OnboardingData. Tutorial cards from the first carousel widget and from
 * the first page widget are turned into slides by the view model's transformer. The page slides
 * are flagged as coming from a page widget, and the enabled flag is passed through unchanged.
 */
package app.onboarding.viewmodel;

import kotlin.jvm.functions.Function1;

import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;

import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel;

import app.component.CarouselComponent;
import app.component.ComponentBase;
import app.component.PageComponent;

import app.core.Preconditions;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.EmptyList;

import app.tile2.TutorialCard;

import app.tutorial.TutorialSlide;

import app.widget2.WidgetList;

public final class OnboardingMapper implements Function {
    public final OnboardingViewModel viewModel;

    public final boolean enabled;


    @Override
    public final Object apply(Object obj) {
        OnboardingViewModel onboardingViewModel = this.viewModel;
        boolean enabled = this.enabled;
        WidgetList widgetList = (WidgetList) obj;
        Preconditions.checkNotNullParameter(onboardingViewModel, "this$0");
        Preconditions.checkNotNullParameter(widgetList, "it");
        // The carousel lookup takes the first carousel and null-checks its components. The page
        // lookup below uses firstOrNull with an empty fallback, so only the page widget may be
        // missing.
        Iterable components = CollectionUtils.first(CollectionUtils.filterIsInstance(widgetList.getWidgets(), CarouselComponent.class)).getComponents();
        Preconditions.checkNotNull(components);
        ArrayList arrayList = new ArrayList<>();
        for (Object obj2 : components) {
            if (obj2 instanceof TutorialCard) {
                arrayList.add(obj2);
            }
        }
        // Cards of other types are dropped before the transformer runs; the output keeps the input
        // order, with one slide per tutorial card.
        Function1 actionCallback = onboardingViewModel.transformer;
        ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object obj2 : arrayList) {
            arrayList2.add(actionCallback.invoke(obj2));
        }
        ComponentBase pageComponent = CollectionUtils.firstOrNull(CollectionUtils.filterIsInstance(widgetList.getWidgets(), PageComponent.class));
        Iterable components2;
        Iterable pageCards;
        if (pageComponent != null && (components2 = pageComponent.getComponents()) != null) {
            ArrayList arrayList3 = new ArrayList<>();
            pageCards = arrayList3;
            for (Object obj3 : components2) {
                if (obj3 instanceof TutorialCard) {
                    arrayList3.add(obj3);
                }
            }
        } else {
            pageCards = EmptyList.INSTANCE;
        }
        Function1 actionCallback2 = onboardingViewModel.transformer;
        ArrayList arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pageCards, 10));
        for (Object obj3 : pageCards) {
            arrayList4.add(actionCallback2.invoke(obj3));
        }
        // Every transformed page card is cast to TutorialSlide and marked as coming from a page
        // widget; carousel slides are left untouched.
        Iterator it3 = arrayList4.iterator();
        while (it3.hasNext()) {
            ((TutorialSlide) it3.next()).setParentIsPageWidget(true);
        }
        // Carousel slides come first and page slides second.
        return new OnboardingViewModel.OnboardingData(arrayList2, arrayList4, enabled);
    }

    public OnboardingMapper(OnboardingViewModel onboardingViewModel, boolean enabled) {
        this.viewModel = onboardingViewModel;
        this.enabled = enabled;
    }
}
