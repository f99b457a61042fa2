/*
 * Carries a list of Poll objects as one value.
 */
package polls

import com.alsabex.selfcare.discover.polls.model.Poll

class PollsWrapper(val polls: List<Poll>)
