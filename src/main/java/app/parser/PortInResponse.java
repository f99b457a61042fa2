/*
 * Converts the result object of a number-porting reply into a single PortInState. It gathers the
 * selectable donor networks and candidate start dates, the status, porting number, country code,
 * reason, chosen donor network and authorisation form URL. It also reads a scheduled flag and an
 * available activation date, and parses every date through ApiParsers.parseDate.
 */
package app.parser;

import app.common.CommonHelpers;
import app.http.request.ApiParsers;
import com.alsabex.api.model.account.PortInState;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PortInResponse extends CommonHelpers {

    public final PortInState portIn;

    public PortInResponse(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        String auth_form_url = result.optString("auth_form_url");

        ArrayList<PortInState.DonorNetwork> donorNetworks = new ArrayList<PortInState.DonorNetwork>();
        ArrayList<Date> startDates = new ArrayList<Date>();
        // A missing donor_networks array leaves the list empty but non-null.
        JSONArray donorNetworks_ = result.optJSONArray("donor_networks");
        if(donorNetworks_!=null){
            for(int i=0; i<donorNetworks_.length(); i++){
                JSONObject o = donorNetworks_.optJSONObject(i);
                // parseDonorNetwork returns null for an element that is not an object, so such
                // elements are skipped.
                PortInState.DonorNetwork item = parseDonorNetwork(o);
                if(item!=null){
                    donorNetworks.add(item);
                }
            }
        }
        JSONArray start_dates_ = result.optJSONArray("start_dates");
        if(start_dates_!=null){
            for(int i=0; i<start_dates_.length(); i++){
                JSONObject o = start_dates_.optJSONObject(i);
                String dateStr = o.optString("date");
                Date date = ApiParsers.parseDate(dateStr);
                // Each start_dates element is read from its date key, and only dates that parse to
                // a non-null value are kept.
                if(date!=null){
                    startDates.add(date);
                }
            }
        }

        String status = result.optString("status");
        String porting_number = result.optString("porting_number");
        String start_date = result.optString("start_date");
        String country_code = result.optString("country_code");
        // The single start_date is passed as whatever parseDate returns, without the null
        // filtering used for the list.
        Date startDate = ApiParsers.parseDate(start_date);
        String reason = result.optString("reason");
        JSONObject donor_network = result.optJSONObject("donor_network");
        // The chosen donor network is null when donor_network is absent, while the donorNetworks
        // list is never null.
        PortInState.DonorNetwork donorNetwork = this.parseDonorNetwork(donor_network);

        // scheduled is read through ModelParser.optFlag, with false passed as the last argument.
        boolean scheduled = ModelParser.optFlag(result, "scheduled", false);
        String available_activation_date = result.optString("available_activation_date");
        Date available_activation_date_obj = ApiParsers.parseDate(available_activation_date);


        this.portIn = new PortInState(status,
                porting_number,
                donorNetwork,
                startDate,
                reason,
                donorNetworks,
                startDates,
                country_code,
                auth_form_url,
                scheduled,
                available_activation_date_obj);

    }

    /**
     * Builds a DonorNetwork from the object's code and name, and returns null when the object is
     * null.
     */
    public final PortInState.DonorNetwork parseDonorNetwork(JSONObject json) {
        PortInState.DonorNetwork arrayList = null;

        if(json!=null){
            String code = json.optString("code");
            String name = json.optString("name");
            arrayList = new PortInState.DonorNetwork(code, name);
        }

        return arrayList;
    }

}
