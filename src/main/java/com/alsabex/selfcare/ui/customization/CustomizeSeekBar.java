/*
 * Snaps a seek bar to a fixed number of evenly spaced steps and keeps a value label positioned
 * above the thumb. init creates a main-thread Handler and a StepManager, then installs the
 * listener and moves the bar to its starting progress. While dragging, each progress change is
 * handled 2 ms later by StepManager.onProgressUpdated, which sets the text of the listening
 * CustomizePlanItem's label and moves it. On release, the step under the thumb is bound to that
 * item if it changed, and 5 ms later the bar animates to the step's snap point when it rests more
 * than 2 away from it.
 */
package com.alsabex.selfcare.ui.customization;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.animation.UsageFormatter;
import app.animation.ViewUtils;
import app.customize.SeekBarAnimationListener;

import com.alsabex.api.model.account.AddonType;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.selfcare.id.R;

import java.util.ArrayList;
import java.util.List;

public class CustomizeSeekBar extends AppCompatSeekBar {

    public StepManager stepManager;
    /**
     * Created in init on the main looper; both listener callbacks post through it, so init must
     * run before any progress change.
     */
    public Handler handler;

    public static final int DEFAULT_OFFSET = 0;

    public CustomizeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void setupSeekbarEventListener(int defaultPosition) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, boolean b) {
                // The label update runs as a task posted 2 ms later on the main thread, and the
                // thumb position is read when that task runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float thumbPostion = thumbPosition(seekBar, progress);
                        stepManager.onProgressUpdated(progress, thumbPostion);
                    }
                }, 2);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

                // notify the listening item if the step changed
                StepManager manager = stepManager;
                int stopProgress = seekBar.getProgress();
                Step step = manager.stepForProgress(stopProgress);
                manager.progress = stopProgress;
                ChangeListener listener = manager.listener;
                if (listener != null) {
                    Step currentStep = manager.currentStep;
                    // Only a step different from the last one released on (or the first release)
                    // rebinds the item; the add-on at the step's index in item.addons is bound by
                    // the item's type.
                    if ((currentStep == null) || (currentStep.progress != step.progress)) {
                        CustomizePlanItem item = ((CustomizePlanItem.SeekBarChangeListener) listener).item;
                        ExtraAddonModel model = item.addons.get(step.index);
                        if (item.addonType == AddonType.data) {
                            item.bindDataInfo(model, true);
                        }
                        if (item.addonType == AddonType.calls) {
                            item.bindCallsInfo(model, true);
                        }
                        if (item.addonType == AddonType.sms) {
                            item.bindSmsInfo(model, true);
                        }
                    }
                }
                // Stored even when unchanged so that the next release compares against it.
                manager.currentStep = step;
                // allow this routine to run after the regular onStopTrackingTouch event
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Step step = stepManager.stepForProgress(stepManager.progress);
                        // if we are off by more than 2, then animate, or else we allow the seek bar to
                        // naturally stop
                        if (step == null || Math.abs((stepManager.progress - step.progress)) <= 2) {
                            return;
                        }
                        int progress = getProgress();
                        // we usually animate it to the progress as we are off at an invalid progress
                        int animateProgress = stepManager.progress;
                        if (stepManager.progress != step.progress) {
                            // we animate to the step progress instead
                            animateProgress = step.progress;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(progress, animateProgress);
                        animator.setDuration(240L);
                        animator.addUpdateListener(new SeekBarAnimationListener(CustomizeSeekBar.this));
                        animator.start();
                    }
                }, 5);
            }
        });

        // The bar's max comes from StepManager, so every snap point is a whole progress value.
        setMax(stepManager.max);
        int progress = getProgress();
        // A negative position means the default step's snap point is used instead.
        if (defaultPosition < 0) {
            defaultPosition = stepManager.defaultProgress;
        }

        // setProgress with the current value would not fire onProgressChanged, so in that case the
        // label is updated directly.
        if (progress != defaultPosition) {
            setProgress(defaultPosition);
        } else {
            // manually trigger this
            float thumbPostion = thumbPosition(this, progress);
            stepManager.onProgressUpdated(progress, thumbPostion);
        }
    }

    /**
     * Maps progress to an x coordinate along the track, multiplying before dividing to keep
     * integer precision. E.g. x 0, width 500, thumb offset 20, progress 34 of 102: 460*34/102 =
     * 153, plus 10 gives 163.
     */
    public final float thumbPosition(SeekBar seekBar, int progress) {
        float postion = seekBar.getX();
        int width = (seekBar.getWidth() - seekBar.getThumbOffset() * 2) * progress
                / seekBar.getMax();
        postion += width + seekBar.getThumbOffset() / 2;
        return postion;
    }

    /**
     * steps is the number of snap points, defaultStep the step index used when progress is
     * negative, and progress the starting position.
     */
    public void init(int steps, ChangeListener listener, int defaultStep, int progress) {
        handler = new Handler(Looper.getMainLooper());
        stepManager = new StepManager(listener, steps, defaultStep);
        setupSeekbarEventListener(progress);
    }

    public interface ChangeListener {
    }

    /**
     * Divides the range 0..max into one snap point per step, each step owning the half-open range
     * [min, max) around its point.
     */
    public class StepManager {
        public List<Step> steps;
        public int max;
        public ChangeListener listener;
        public int progress;
        public Step currentStep;
        public int defaultProgress;

        public StepManager(ChangeListener listener, int numOfSteps, int defaultIndex) {
            this.listener = listener;
            int max = 100;

            // if there is more then one, calculate the difference and adjust the max
            if (numOfSteps > 1) {
                int remainder = (max % (numOfSteps - 1));
                if (remainder != 0) {
                    max = 100 + (numOfSteps - 1 - remainder);
                }
            }

            this.max = max;
            steps = new ArrayList<>();
            for (int index = 0; index < numOfSteps; index++) {
                Step step = new Step();
                step.index = index;
                int progress, min, stepWidth = max;

                if (numOfSteps > 1) {
                    stepWidth = max / (numOfSteps - 1);
                }

                int halfStep = stepWidth / 2;
                // With an odd gap the lower bound drops by one more, which keeps the ranges
                // contiguous: with 8 steps max is 105 and the gap 15, so step 1 covers [7, 22) and
                // step 2 covers [22, 37).
                int oddStep = (stepWidth % 2) != 0 ? 1 : 0;

                // With a single step its snap point is the whole max, 100, and its range is [-50,
                // 150).
                progress = stepWidth;
                if (numOfSteps > 1) {
                    progress = index * stepWidth;
                    min = progress - halfStep - oddStep;
                } else {
                    min = -halfStep;
                }


                int stepDistance = progress + halfStep;

                step.progress = progress;
                step.max = stepDistance;
                step.min = min;
                steps.add(step);
            }

            Step defaultStep = null;
            for (Step step : steps) {
                if (defaultIndex == step.index) {
                    defaultStep = step;
                    break;
                }
            }

            // An index outside the steps, or no steps at all, leaves the default at 0.
            defaultProgress = 0;
            if (defaultStep != null) {
                defaultProgress = defaultStep.progress;
            }
        }

        /**
         * Returns the first step with min <= progress < max, or null when no step covers it, as
         * with zero steps.
         */
        public Step stepForProgress(int progress) {
            Step currentStep = null;
            for (Step step : steps) {

                if (progress < step.max && progress >= step.min) {
                    currentStep = step;
                    break;
                }
            }
            return currentStep;
        }

        /**
         * The listener must be a CustomizePlanItem.SeekBarChangeListener; the item's selectedIndex
         * receives the raw progress, not the step index.
         */
        public void onProgressUpdated(int progress, float progressX) {
            Step step = stepForProgress(progress);
            this.progress = progress;
            if (listener != null && step != null) {
                // update the value label of the listening item and keep it within the seek bar bounds
                CustomizePlanItem item = ((CustomizePlanItem.SeekBarChangeListener) listener).item;
                item.selectedIndex = progress;
                ExtraAddonModel model = item.addons.get(step.index);
                String notAvailable = item.context.getString(R.string.not_available);
                // A null add-on at that step shows the not-available text; otherwise the add-on's
                // amount plus the item's add-on count is formatted in its unit.
                String label = model != null
                        ? UsageFormatter.formatUnit(model.getAmount() + item.getAddonCount(item.addonType), model.getUnitType())
                        : notAvailable;
                item.viewHolder.seekBarDataInfo.setPreText(label);
                int width = item.viewHolder.seekBarDataInfo.getWidth();
                // Before layout the label's width is 0, so 50 dp is assumed instead.
                int labelWidth = width == 0 ? ViewUtils.dpToPx(item.context, 50.0F) : width;
                int paddingLeft = item.viewHolder.seekBarLayout.getPaddingLeft();
                int paddingRight = item.viewHolder.seekBarLayout.getPaddingRight();
                int minX = item.viewHolder.seekBarLayout.getLeft() + paddingLeft;
                int maxX = item.viewHolder.seekBarLayout.getRight() - paddingRight - labelWidth;
                // The label x is clamped between the layout's padded left edge and its padded
                // right edge minus the label width, so the label stays within the bar's bounds.
                if (progressX < minX) {
                    progressX = minX;
                } else if (progressX > maxX) {
                    progressX = maxX;
                }
                item.selectedIndex = progress;
                item.viewHolder.seekBarDataInfo.setX(progressX);
            }
        }
    }

    /**
     * progress is the snap point; min (inclusive) and max (exclusive) bound the progress values
     * that map to it; index selects the add-on in the item's list.
     */
    public class Step {
        public int progress;
        public int min;
        public int max;
        public int index;
    }
}
