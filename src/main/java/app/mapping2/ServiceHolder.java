package app.mapping2;

import functions.Holder;

/**
 * Only holds a reference to the parser that is passed in.
 */
public final class ServiceHolder implements Holder {

    public final BonusResponseParser parser;

    public ServiceHolder(BonusResponseParser bonusResponseParser) {
        this.parser = bonusResponseParser;
    }
}
