/*
 * Handles a loading event for a section held only through a WeakReference, so the handler does not
 * keep the section alive. Once the section has been collected, events are silently ignored.
 */
package app.instanceid;

import com.facebook.litho.sections.LoadingEvent;

import events.SectionEvent;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class LoadingEventHandler extends SectionEvent {
    public final WeakReference<com.facebook.litho.sections.e_2> sectionRef;

    public LoadingEventHandler(com.facebook.litho.sections.e_2 section) {
        // The base event gets no owner and an id of -1.
        super(null, -1);
        this.sectionRef = new WeakReference<>(section);
    }

    @Override
    public void handle(Object o) {
        // Throws ClassCastException if the argument is not a LoadingEvent.
        LoadingEvent event = (LoadingEvent) o;
        com.facebook.litho.sections.e_2 section = this.sectionRef.get();
        if (section != null) {
            // A null event throws NullPointerException, but only while the section is still
            // reachable.
            Objects.requireNonNull(event);
            if (section.l != null) {
                throw null;
            } else if (com.google.gson.internal.h_2.d()) {
                section.p(null);
            } else if (section.b.c()) {
                throw null;
            } else {
                section.b.a(new com.facebook.litho.sections.d_2(section, null), "");
            }
        }
    }
}
