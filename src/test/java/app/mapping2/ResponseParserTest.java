/*
 * Feeds literal JSON to ResponseParser's optionsParser and historyParser and checks the maps and
 * models they return.
 */
package app.mapping2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BonusType;
import java.util.List;
import java.util.Map;
import onboarding.OptionValue;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account settings' options and the bonus history as the server's JSON becomes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseParserTest {

    @Test
    public void eachOptionIsReadByItsValueType() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> options = (Map<String, Object>) ResponseParser.optionsParser.apply(new JSONArray(
                "[{\"option_id\":\"roaming\",\"value_type\":\"Boolean\",\"value\":1},"
                        + "{\"option_id\":\"limit\",\"value_type\":\"Integer\",\"value\":50},"
                        + "{\"option_id\":\"name\",\"value_type\":\"String\",\"value\":\"Ana\"},"
                        + "{\"option_id\":\"identity_info\",\"value_type\":\"JSON\",\"value\":"
                        + "{\"validForVerification\":true,\"firstLetter\":\"S\",\"lastLetter\":\"null\"}},"
                        + "{\"option_id\":\"odd\",\"value_type\":\"Float\",\"value\":1.5},"
                        + "{\"option_id\":\"limit\",\"value_type\":\"Integer\",\"value\":70}]"));
        // A Boolean option given as the number 1 is read as true.
        assertEquals(Boolean.TRUE, options.get("roaming"));
        // "limit" appears twice, and the later value 70 is the one kept, so the entries are put
        // into the map in array order.
        assertEquals(70, options.get("limit"));
        assertEquals("Ana", options.get("name"));
        // A JSON value type becomes an OptionValue built from the nested object.
        OptionValue identity = (OptionValue) options.get("identity_info");
        assertTrue(identity.getStatus());
        assertEquals("S", identity.firstLetter);
        // The string "null" is read as a null lastLetter, not as the text "null".
        assertNull(identity.lastLetter);
        assertTrue(options.containsKey("odd"));
        // An unknown value type (Float) still gets a key, but its value is null.
        assertNull(options.get("odd"));
    }

    @Test
    public void bonusHistorySkipsNonObjectsAndMapsUnknownTypesToOther() throws Exception {
        @SuppressWarnings("unchecked")
        List<BonusHistoryModel> history = (List<BonusHistoryModel>) ResponseParser.historyParser.apply(new JSONObject(
                "{\"history\":{\"list\":[{\"id\":\"1\",\"product_type\":\"Referral\",\"product_kb\":1024},"
                        + "7,{\"id\":\"2\",\"product_type\":\"mystery\"}]}}"));
        // The bare number 7 is skipped, which leaves two models out of three entries.
        assertEquals(2, history.size());
        // The capitalised "Referral" maps to the referral type.
        assertEquals(BonusType.referral, history.get(0).bonusType);
        // An unknown product type maps to other, and an entry with no product_kb is still parsed.
        assertEquals(BonusType.other, history.get(1).bonusType);
    }
}
