/*
 * Shares one read-only empty string list, so adding to it throws UnsupportedOperationException.
 */
package app.common2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmptyLists {
  public static final List<String> emptyList = Collections.unmodifiableList(new ArrayList<>());
}
