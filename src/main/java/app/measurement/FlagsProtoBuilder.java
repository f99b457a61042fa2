/*
 * Mutable builder for FlagsMessage. Getters read the builder's current instance directly. Each
 * mutator first checks isBuilt, calling copyOnWrite and clearing the flag when it is set; most
 * then pass the instance to a static FlagsMessage method and return this for chaining. Mutators
 * that take a builder build it after the copy check. List getters return read-only wrappers, and
 * both constructors start from FlagsMessage's default instance.
 */
package app.measurement;

import java.util.Collections;
import java.util.List;

public final class FlagsProtoBuilder extends AbstractBuilder<FlagsMessage, FlagsProtoBuilder> {
    /**
     * Getters skip the isBuilt check and read the instance as it currently stands.
     */
    public final String getNamespace() {
        return this.instance.getNamespace();
    }

    public final String getHost() {
        return this.instance.getHost();
    }

    public final long getOffset() {
        return this.instance.getOffset();
    }

    public final long getStep() {
        return this.instance.getStep();
    }

    public final int getMode() {
        return this.instance.getMode();
    }

    public final String getTag() {
        return this.instance.getTag();
    }

    /**
     * Wrapped with unmodifiableList so callers cannot add or remove items except through the
     * builder's mutators.
     */
    public final List<Item2> getItemsList() {
        return Collections.unmodifiableList(((FlagsMessage) this.instance).getItemsList());
    }

    /**
     * No bounds check happens here; the index goes straight to the instance.
     */
    public final Item2 getItem(int index) {
        return this.instance.getItem(index);
    }

    /**
     * Uses the same read-only wrapping as getItemsList, applied to the rule list.
     */
    public final List<FlagsMessage2> getRulesList() {
        return Collections.unmodifiableList(((FlagsMessage) this.instance).getRulesList());
    }

    public final FlagsMessage2 getRule(int index) {
        return this.instance.getRule(index);
    }

    public final int getMaxCount() {
        return this.instance.getMaxCount();
    }

    public FlagsProtoBuilder() {
        super(FlagsMessage.getDefaultInstance());
    }

    /**
     * The marker argument is unused; this constructor behaves exactly like the no-argument one.
     */
    public FlagsProtoBuilder(androidx.biometric.f_2 marker) {
        this();
    }

    public final FlagsProtoBuilder setOrigin(String value) {
        // Clearing isBuilt after the copy means only the first mutation after a build runs
        // copyOnWrite; the rest of the chain writes in place.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setOrigin(this.instance, value);
        return this;
    }

    /**
     * Example: with isBuilt set, setRuleAt(0, r).addRule(s) copies once in setRuleAt; addRule then
     * sees isBuilt false and goes straight to FlagsMessage.addRule.
     */
    public final FlagsProtoBuilder setRuleAt(int index, FlagsMessage2 value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setRuleAt(this.instance, index, value);
        return this;
    }

    public final FlagsProtoBuilder clearFirst() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearFirst(this.instance);
        return this;
    }

    /**
     * FlagsProtoBuilder declares no fields of its own, so every value set here lives only in
     * instance.
     */
    public final FlagsProtoBuilder setTimestamp(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setTimestamp(this.instance, value);
        return this;
    }

    /**
     * Appends one FlagsMessage2 rule; addAllRules instead takes an Iterable of Value elements.
     */
    public final FlagsProtoBuilder addRule(FlagsMessage2 value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.addRule(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setDuration(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setDuration(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setCount(int value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setCount(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder clearExtra() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage message = this.instance;
        int extraField = FlagsMessage.EXTRA_FIELD;
        throw null;
    }

    /**
     * No null check happens here; the string is passed to FlagsMessage as given.
     */
    public final FlagsProtoBuilder setNamespace(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setNamespace(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setPrefix(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setPrefix(this.instance, value);
        return this;
    }

    /**
     * Clearing goes through the same copy check as setting, so a clear after a build also leaves
     * isBuilt false.
     */
    public final FlagsProtoBuilder clearPrefix() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearPrefix(this.instance);
        return this;
    }

    public final FlagsProtoBuilder setSuffix(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setSuffix(this.instance, value);
        return this;
    }

    /**
     * The copy check runs before builder.build(), and the built rule is then added through the
     * same FlagsMessage.addRule call that addRule uses.
     */
    public final FlagsProtoBuilder addRuleBuilder(RuleBuilderLite builder) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.addRule(this.instance, builder.build());
        return this;
    }

    public final FlagsProtoBuilder setLimit(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setLimit(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setLevel(int value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setLevel(this.instance, value);
        return this;
    }

    /**
     * Calling clearLimit after setLimit in one chain causes no second copy, because the first
     * mutator already cleared isBuilt.
     */
    public final FlagsProtoBuilder clearLimit() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearLimit(this.instance);
        return this;
    }

    public final FlagsProtoBuilder setPriority(int value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setPriority(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setPattern(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setPattern(this.instance, value);
        return this;
    }

    /**
     * getOffset reads the same instance, so it returns this value right away without a build.
     */
    public final FlagsProtoBuilder setOffset(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setOffset(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setLabel(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setLabel(this.instance, value);
        return this;
    }

    /**
     * Bulk add: the whole Iterable goes to FlagsMessage.addAllCounts in one call, after a single
     * copy check.
     */
    public final FlagsProtoBuilder addAllCounts(Iterable<? extends Integer> values) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.addAllCounts(this.instance, values);
        return this;
    }

    public final FlagsProtoBuilder clearLabel() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearLabel(this.instance);
        return this;
    }

    public final FlagsProtoBuilder setWindow(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setWindow(this.instance, value);
        return this;
    }

    /**
     * Example: setEnabled(true).setLimit(10).clearWindow() with isBuilt set runs copyOnWrite once,
     * inside setEnabled.
     */
    public final FlagsProtoBuilder setEnabled(boolean value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setEnabled(this.instance, value);
        return this;
    }

    /**
     * As with setOffset, getStep sees this value at once through the shared instance.
     */
    public final FlagsProtoBuilder setStep(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setStep(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder clearEnabled() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearEnabled(this.instance);
        return this;
    }

    public final FlagsProtoBuilder setHost(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setHost(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setBase(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setBase(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setMinValue(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setMinValue(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setMaxValue(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setMaxValue(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder clearHost() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearHost(this.instance);
        return this;
    }

    public final FlagsProtoBuilder setSize(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setSize(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder clearWindow() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearWindow(this.instance);
        return this;
    }

    public final FlagsProtoBuilder setMode(int value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setMode(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setSource(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setSource(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setStart(long value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setStart(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setTarget(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setTarget(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder clearSource() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearSource(this.instance);
        return this;
    }

    public final FlagsProtoBuilder setTag(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setTag(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder clearTag() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearTag(this.instance);
        return this;
    }

    /**
     * builder.build() is evaluated after the copy check, and its result is passed with index to
     * FlagsMessage.setItemAt.
     */
    public final FlagsProtoBuilder setItemAt(int index, ConfigListAppendBuilder builder) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setItemAt(this.instance, index, builder.build());
        return this;
    }

    public final FlagsProtoBuilder setKey(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setKey(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setFlagged(boolean value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setFlagged(this.instance, value);
        return this;
    }

    /**
     * Takes a ConfigListAppendBuilder rather than a built item and builds it at call time, after
     * the copy check.
     */
    public final FlagsProtoBuilder addItem(ConfigListAppendBuilder builder) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.addItem(this.instance, builder.build());
        return this;
    }

    /**
     * Accepts Item2 elements, the type getItemsList returns, so a list read from one builder can
     * be passed to another.
     */
    public final FlagsProtoBuilder addAllItems(Iterable<? extends Item2> values) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.addAllItems(this.instance, values);
        return this;
    }

    public final FlagsProtoBuilder clearItems() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearItems(this.instance);
        return this;
    }

    public final FlagsProtoBuilder addAllRules(Iterable<? extends Value> values) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.addAllRules(this.instance, values);
        return this;
    }

    /**
     * getMaxCount reads back the value this writes, from the same instance.
     */
    public final FlagsProtoBuilder setMaxCount(int value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setMaxCount(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder clearRules() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearRules(this.instance);
        return this;
    }

    /**
     * If isBuilt is false, this call skips copyOnWrite and clears the field directly.
     */
    public final FlagsProtoBuilder clearCount() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearCount(this.instance);
        return this;
    }

    public final FlagsProtoBuilder clearOffset() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.clearOffset(this.instance);
        return this;
    }

    /**
     * The string reaches FlagsMessage unchanged; this method adds no validation.
     */
    public final FlagsProtoBuilder setOwner(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setOwner(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setRegion(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setRegion(this.instance, value);
        return this;
    }

    public final FlagsProtoBuilder setVersion(String value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setVersion(this.instance, value);
        return this;
    }

    /**
     * The int is stored as given, with no range check on this side.
     */
    public final FlagsProtoBuilder setIndex(int value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        FlagsMessage.setIndex(this.instance, value);
        return this;
    }
}
