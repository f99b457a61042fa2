/*
 * Animator update listener that writes each animated Float into the slice's shadowSweep and
 * invalidates the graph, so the next draw uses it; the animator must produce Float values or the
 * cast throws.
 */
package com.alsabex.selfcare.ui.widget;

import android.animation.ValueAnimator;

public class GraphFieldEListener implements ValueAnimator.AnimatorUpdateListener {

    public final CustomDataGraph graph;

    public final CustomDataGraph.Slice graphValues;

    public GraphFieldEListener(CustomDataGraph graph, CustomDataGraph.Slice graphValues) {
        this.graph = graph;
        this.graphValues = graphValues;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float animatedValue = (Float) animation.getAnimatedValue();
        graphValues.shadowSweep = animatedValue;
        graph.invalidate();
    }
}
