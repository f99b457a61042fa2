/*
 * Runs one of three small UI or database actions, chosen by kind when the runnable is built. Kind
 * 0 reports a fixed statement to a Room query callback, and kind 1 offsets a carousel's
 * RecyclerView by half its spare width and then attaches a snap helper. Every other kind dismisses
 * an AlertDialog. Both fields are set once in the constructor, and target must have the type that
 * the chosen branch casts to.
 */
package app.actions2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.core.Preconditions;

import com.alsabex.selfcare.noncircles.ui.velrivel.widget.carouselwidget.CarouselWidget;

import app.animation.GridSnapHelper;

import java.util.Collections;

public final class CarouselActionRunnable implements Runnable {
    /**
     * Picks the branch in run(); a target of the wrong type for that branch makes the cast throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CarouselActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The callback gets the fixed statement text and an empty argument list, since the
            // statement has no bind values.
            case 0:
                ((androidx.room.RoomDatabase.QueryCallback) this.target).onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());
                return;
            case 1:
                CarouselWidget carouselWidget = (CarouselWidget) this.target;
                Preconditions.checkNotNullParameter(carouselWidget, "this$0");
                ViewGroup viewGroup = carouselWidget.carouselRV;
                // carouselRV is read again before each use, and every null read goes to the
                // uninitialized-property path; the throw null after each call stops the branch
                // from falling through.
                if (viewGroup == null) {
                    Preconditions.throwUninitialized("carouselRV");
                    throw null;
                } else if (viewGroup.getChildAt(0) != null) {
                    ViewGroup viewGroup2 = carouselWidget.carouselRV;
                    if (viewGroup2 != null) {
                        int width = viewGroup2.getWidth();
                        ViewGroup viewGroup3 = carouselWidget.carouselRV;
                        if (viewGroup3 != null) {
                            // Half the space left beside the first child: with a 1080 px list and
                            // an 800 px child, (1080 - 800) / 2 = 140; integer division drops the
                            // remainder, so 281 spare pixels also give 140.
                            int width2 = (width - viewGroup3.getChildAt(0).getWidth()) / 2;
                            RecyclerView recyclerView = carouselWidget.carouselRV;
                            if (recyclerView != null) {
                                // The negative x asks for a scroll of that many pixels toward the
                                // start.
                                recyclerView.scrollBy(-width2, 0);
                                RecyclerView recyclerView2 = carouselWidget.carouselRV;
                                if (recyclerView2 != null) {
                                    // SnapHelper.attachToRecyclerView throws IllegalStateException
                                    // if the RecyclerView already has an OnFlingListener, so it is
                                    // cleared first.
                                    recyclerView2.setOnFlingListener(null);
                                    // A new snap helper is attached only after the offset scroll,
                                    // so the scroll happens before any snapping.
                                    SnapHelper snapHelper = new GridSnapHelper(1);
                                    RecyclerView recyclerView3 = carouselWidget.carouselRV;
                                    if (recyclerView3 != null) {
                                        snapHelper.attachToRecyclerView(recyclerView3);
                                        return;
                                    } else {
                                        Preconditions.throwUninitialized("carouselRV");
                                        throw null;
                                    }
                                } else {
                                    Preconditions.throwUninitialized("carouselRV");
                                    throw null;
                                }
                            } else {
                                Preconditions.throwUninitialized("carouselRV");
                                throw null;
                            }
                        } else {
                            Preconditions.throwUninitialized("carouselRV");
                            throw null;
                        }
                    } else {
                        Preconditions.throwUninitialized("carouselRV");
                        throw null;
                    }
                } else {
                    return;
                }
            // Covers every kind other than 0 and 1.
            default:
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.target;
                Preconditions.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
        }
    }
}
