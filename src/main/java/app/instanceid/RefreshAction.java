/*
 * A change set that, when applied, calls l() on its section and ignores the change set passed in.
 */
package app.instanceid;

import events.ChangeSet;

public class RefreshAction extends ChangeSet {
    public final com.facebook.litho.sections.e_2 section;

    public RefreshAction(com.facebook.litho.sections.e_2 section, ChangeSet thisTransaction) {
        super(thisTransaction);
        this.section = section;
    }

    @Override
    public void apply(ChangeSet allChangeSets) {
        this.section.l();
    }
}
