/*
 * A ChangeSet subclass that adds no fields or behavior of its own.
 */
package app.instanceid;

import events.ChangeSet;

public class EmptyChangeSet extends ChangeSet {
}
