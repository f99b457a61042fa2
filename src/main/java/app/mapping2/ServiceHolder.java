/*
 * Holds one BonusResponseParser in a final field and adds no behaviour beyond the kotlin.Function
 * marker.
 */
package app.mapping2;

import kotlin.Function;

public final class ServiceHolder implements Function {

    public final BonusResponseParser parser;

    public ServiceHolder(BonusResponseParser bonusResponseParser) {
        this.parser = bonusResponseParser;
    }
}
