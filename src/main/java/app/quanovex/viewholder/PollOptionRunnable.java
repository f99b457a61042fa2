/*
 * Posted as a Runnable, records a vote for one of the first two choices of a movie poll. It builds
 * a Vote from the poll, the holder's adapter position, the picked choice and its index, passes
 * that Vote to the holder's choice callback, and then reveals the holder's voted group.
 */
package app.quanovex.viewholder;

import android.view.View;
import androidx.constraintlayout.widget.Group;

import kotlin.jvm.functions.Function1;

import com.alsabex.selfcare.discover.polls.model.Poll;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import poll.grid.PollChoiceAdapter;

public final class PollOptionRunnable implements Runnable {

    public final boolean isFirstChoice;

    public final PollMoviesViewHolder viewHolder;

    public final Poll poll;

    public PollOptionRunnable(boolean isFirstChoice, PollMoviesViewHolder pollMoviesViewHolder, Poll poll) {
        this.isFirstChoice = isFirstChoice;
        this.viewHolder = pollMoviesViewHolder;
        this.poll = poll;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int flag = this.isFirstChoice ? 1 : 0;
        PollMoviesViewHolder pollMoviesViewHolder = this.viewHolder;
        Poll poll = this.poll;
        Intrinsics.checkNotNullParameter(pollMoviesViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(poll, "$poll");
        // index 0 when the flag is set, otherwise 1
        int choiceIndex = flag ^ 1;
        Function1<PollChoiceAdapter.Vote, Unit> actionCallback = pollMoviesViewHolder.getOnChoiceClick();
        int adapterPosition = pollMoviesViewHolder.getAdapterPosition();
        List<Poll.Choice> choices = poll.getChoices();
        // A null choices list leaves pollChoice null, so checkNotNull throws NullPointerException.
        // A list with a single entry throws IndexOutOfBoundsException when the second choice
        // (index 1) is picked.
        Poll.Choice pollChoice = choices != null ? choices.get(choiceIndex) : null;
        Intrinsics.checkNotNull(pollChoice);
        actionCallback.invoke(new PollChoiceAdapter.Vote(poll, adapterPosition, pollChoice, choiceIndex));
        // The voted group is shown only after the callback returns, and a null group throws.
        Group group = pollMoviesViewHolder.getVotedGroup();
        Intrinsics.checkNotNull(group);
        group.setVisibility(View.VISIBLE);
    }
}
