/*
 * Builds two country lists from a JSON reply: topCountries from the topCountries array and
 * countries from the list array. Each element maps to a CountryInfo of dialling prefix, name and
 * two-letter code. Both lists start empty, so a missing array leaves its list empty but never
 * null.
 */
package app.parser;

import app.common.CommonHelpers;
import app.model.CountryInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryListResponse extends CommonHelpers {

    public final List<CountryInfo> countries;
    public final List<CountryInfo> topCountries;

    public CountryListResponse(JSONObject json) {
        countries = new ArrayList<>();
        topCountries = new ArrayList<>();

        int code = json.optInt("code");
        JSONArray list1 = json.optJSONArray("topCountries");
        if(list1!=null){
            for(int i=0;i<list1.length();i++){
                JSONObject o = list1.optJSONObject(i);
                // countryprefix defaults to 0 when missing, and each list keeps the order of its
                // source array.
                int countryprefix = o.optInt("countryprefix");
                String countryname = o.optString("countryname");
                String alpha2code = o.optString("alpha2code");
                CountryInfo item = new CountryInfo(countryprefix, countryname, alpha2code);
                topCountries.add(item);
            }
        }

        // Uses the same field mapping as the top list, but fills the full countries list.
        JSONArray list2 = json.optJSONArray("list");
        if(list2!=null){
            for(int i=0;i<list2.length();i++){
                JSONObject o = list2.optJSONObject(i);
                int countryprefix = o.optInt("countryprefix");
                String countryname = o.optString("countryname");
                String alpha2code = o.optString("alpha2code");
                CountryInfo item = new CountryInfo(countryprefix, countryname, alpha2code);
                countries.add(item);
            }
        }
    }

    @Override
    public String toString() {
        return "";
    }

}
