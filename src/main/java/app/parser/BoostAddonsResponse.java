/*
 * Wraps a JSON array of boost add-ons in a final list and leaves all parsing to
 * ModelParser.parseBoostAddons.
 */
package app.parser;

import app.common.CommonHelpers;
import com.alsabex.api.model.account.BoostAddonModel;

import java.util.List;

import org.json.JSONArray;

public class BoostAddonsResponse extends CommonHelpers {
    public final List<BoostAddonModel> boostAddons;

    public BoostAddonsResponse(JSONArray jSONArray) {
        this.boostAddons = ModelParser.parseBoostAddons(jSONArray);
    }

    @Override
    public String toString() {
        return "";
    }
}
