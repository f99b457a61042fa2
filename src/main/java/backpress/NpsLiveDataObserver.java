/*
 * Rebuilds the NPS survey screen each time the observed data emits a SurveyHolder. A Litho column
 * gets a header section and a group section, filled from the holder, the fragment's toolbar title
 * and the view model, and is handed to the fragment's LithoView. A null holder, a fragment with no
 * context, or a missing LithoView leaves the screen as it was.
 */
package backpress;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.core.Preconditions;
import app.nps.cards.NpsCard;
import app.nps.header.NpsHeaderSection;
import app.nps.section.NpsGroupSection;
import app.survey2.SurveyHolder;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLithoFragment;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.LithoView;
import com.facebook.litho.Column;
import com.facebook.litho.ComponentLifecycle;

import java.util.BitSet;

public final class NpsLiveDataObserver implements Observer {
  public final NpsLithoFragment fragment;
  public final NpsViewModel viewModel;

  public NpsLiveDataObserver(NpsLithoFragment npsLithoFragment, NpsViewModel npsViewModel) {
    this.fragment = npsLithoFragment;
    this.viewModel = npsViewModel;
  }

  @Override
  public final void onChanged(Object obj) {
    NpsLithoFragment npsLithoFragment = fragment;
    NpsViewModel npsViewModel = viewModel;
    SurveyHolder surveyHolder = (SurveyHolder) obj;
    int defaultValue = NpsLithoFragment.DEFAULT_VALUE;
    Preconditions.checkNotNullParameter(npsLithoFragment, "this$0");
    Preconditions.checkNotNullParameter(npsViewModel, "$this_apply");
    if (surveyHolder != null) {
      Context context = npsLithoFragment.getContext();
      if (context != null) {
        ComponentContext componentContext = new ComponentContext(context, null, null, null);
        LithoView lithoView = npsLithoFragment.getLithoView();
        if (lithoView != null) {
          Column.Builder builder = Column.create(componentContext);

          // header: required props are "title" (bit 0) and "viewModel" (bit 1)
          int headerDefault = NpsHeaderSection.DEFAULT_VALUE;
          String[] headerProps = {"title", "viewModel"};
          // Each bit records that a required prop was assigned, and checkArgs throws if either bit
          // is unset. A new required prop therefore needs its own set() call; exitPopup is
          // optional and has no bit.
          BitSet headerPropsSet = new BitSet(2);
          NpsHeaderSection header = new NpsHeaderSection();
          headerPropsSet.clear();
          header.title = npsLithoFragment.getToolbarTitle();
          headerPropsSet.set(0);
          header.viewModel = npsViewModel;
          headerPropsSet.set(1);
          header.exitPopup = surveyHolder.getExitPopup();
          ComponentLifecycle.checkArgs(2, headerPropsSet, headerProps);
          builder.child(header);

          // group: required props are "model" (bit 0) and "viewModel" (bit 1)
          int groupDefault = NpsGroupSection.DEFAULT_VALUE;
          String[] groupProps = {"model", "viewModel"};
          BitSet groupPropsSet = new BitSet(2);
          NpsGroupSection group = new NpsGroupSection();
          groupPropsSet.clear();
          group.viewModel = npsViewModel;
          groupPropsSet.set(1);
          // The group gets the exit popup as submittedItem and the finish popup as surveyDraft.
          group.submittedItem = surveyHolder.getExitPopup();
          group.surveyDraft = surveyHolder.getFinishPopup();
          group.model = surveyHolder.getSurveyList();
          groupPropsSet.set(0);
          ComponentLifecycle.checkArgs(2, groupPropsSet, groupProps);
          builder.child(group);

          // setComponentAsync computes layout off the main thread and replaces whatever component
          // the view showed before.
          lithoView.setComponentAsync(builder.build());
        }
      }
    }
  }
}
