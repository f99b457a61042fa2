/*
 * Holds a context copied from another instance and forwards state updates to a section, reaching
 * the section's owner through a WeakReference. The section and owner are public fields set from
 * outside. The owner must be assigned before h, k, l, m or getOwner is called, since each of them
 * dereferences it. The update methods k, l and m do nothing when the section is unset or the owner
 * has been collected, while h throws instead.
 */
package app.instanceid;

import com.facebook.litho.s_2;
import com.facebook.litho.sections.LoadingEvent;

import app.ui.listeners2.AppMeasurementDelegate;

import config.DebugFlags;
import events.SectionEvent;

import java.lang.ref.WeakReference;
import java.util.Objects;

import tree.TreeContext;

public class WeakSectionHandler extends com.facebook.litho.e_2 {
    public com.facebook.litho.sections.e_2 section;
    public AppMeasurementDelegate pool;
    public WeakReference<SectionOwner> owner;
    public SectionEvent<LoadingEvent> loadingHandler;

    /**
     * Copies the other instance's a, d() and e() into the base constructor and its g() into k; the
     * pool is built with argument 1.
     */
    public WeakSectionHandler(com.facebook.litho.e_2 section) {
        super(section.a, section.d(), section.e(), null);
        this.k = section.g();
        this.pool = new AppMeasurementDelegate(1);
    }

    @Override
    public TreeContext f() {
        // Returns whatever the constructor or j last stored.
        return this.k;
    }

    @Override
    public <E> SectionEvent<E> h(int id, Object[] params) {
        SectionOwner sectionOwner = (SectionOwner)this.owner.get();
        // A collected owner means the section was released, so creating an event handler fails
        // immediately.
        if (sectionOwner == null) {
            throw new IllegalStateException("Called newEventHandler on a released Section");
        } else {
            return new SectionEvent<>(sectionOwner, id, params);
        }
    }

    @Override
    public void j(TreeContext c) {
        this.k = c;
    }

    @Override
    public void k(s_2.a_2 state, String key) {
        SectionOwner sectionOwner = (SectionOwner)this.owner.get();
        com.facebook.litho.sections.e_2 section = this.section;
        if (section != null && sectionOwner != null) {
            if (DebugFlags.debugEnabled) {
                Objects.requireNonNull(section);
            }

            // Passes the owner's sectionKey along with the state and key; m does the same through
            // r instead of s.
            section.s(sectionOwner.sectionKey, state, key);
        }
    }

    @Override
    public void l(s_2.a_2 state) {
        com.facebook.litho.sections.e_2 section = this.section;
        SectionOwner sectionOwner = (SectionOwner)this.owner.get();
        if (section == null || sectionOwner == null) {
            return;
        }
        String sectionId = sectionOwner.sectionKey;
        // Unlike k and m, this path locks on the section object while calling a with a true flag.
        synchronized (section) {
            section.a(sectionId, state, true);
        }
    }


    @Override
    public void m(s_2.a_2 state, String key) {
        SectionOwner sectionOwner = (SectionOwner)this.owner.get();
        com.facebook.litho.sections.e_2 section = this.section;
        if (section != null && sectionOwner != null) {
            if (DebugFlags.debugEnabled) {
                Objects.requireNonNull(section);
            }

            section.r(sectionOwner.sectionKey, state, key);
        }
    }

    /**
     * Returns null once the owner has been collected.
     */
    public SectionOwner getOwner() {
        return (SectionOwner)this.owner.get();
    }
}
