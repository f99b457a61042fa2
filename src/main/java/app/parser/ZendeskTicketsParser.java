/*
 * Reads support tickets from the result array of a response into the tickets list, then orders
 * that list by last update, newest first. Each object entry becomes one ticket model, with its two
 * timestamps parsed in a fixed pattern ending in a literal Z and its status text mapped to an
 * enum. Entries that are not objects are skipped, and a missing result array leaves the list empty
 * and unsorted.
 */
package app.parser;

import com.alsabex.api.model.account.ZendeskTicketModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.CommonHelpers;
import app.http.request.ApiParsers;

public class ZendeskTicketsParser extends CommonHelpers {

    /**
     * Filled and sorted only in the constructor; it starts empty and stays so for a response
     * without result.
     */
    public final List<ZendeskTicketModel> tickets = new ArrayList<>();

    public ZendeskTicketsParser(JSONObject response) {
        final int code = response.optInt("code");
        final JSONArray result = response.optJSONArray("result");
        if (null != result) {
            for (int i = 0; i < result.length(); i++) {
                final JSONObject ticket = result.optJSONObject(i);
                if (null != ticket) {
                    final String subject = ticket.optString("subject");
                    final String id = ticket.optString("id");
                    final String description = ticket.optString("description");
                    final String updatedAtStr = ticket.optString("updated_at");
                    final String createdAtStr = ticket.optString("created_at");
                    // Lowercased so the case labels below match any capitalisation, e.g. "On-Hold"
                    // becomes "on-hold" and maps to ON_HOLD; an unrecognised or missing status
                    // keeps the OPEN default.
                    final String statusStr = ticket.optString("status").toLowerCase();
                    // The pattern quotes T and Z as literals, so the timestamp is expected in
                    // exactly that shape with a trailing Z.
                    final Date updatedAt = ApiParsers.parseDateWithFormat(updatedAtStr, "yyyy-MM-dd'T'HH:mm:ss'Z'");
                    final Date createdAt = ApiParsers.parseDateWithFormat(createdAtStr, "yyyy-MM-dd'T'HH:mm:ss'Z'");
                    ZendeskTicketModel.Status status = ZendeskTicketModel.Status.OPEN;
                    switch (statusStr) {
                        case "open":
                            status = ZendeskTicketModel.Status.OPEN;
                            break;
                        case "pending":
                            status = ZendeskTicketModel.Status.PENDING;
                            break;
                        case "solved":
                            status = ZendeskTicketModel.Status.SOLVED;
                            break;
                        case "closed":
                            status = ZendeskTicketModel.Status.CLOSED;
                            break;
                        case "on-hold":
                            status = ZendeskTicketModel.Status.ON_HOLD;
                            break;
                    }
                    tickets.add(new ZendeskTicketModel(createdAt, updatedAt, subject, description, status, id));
                }
            }

            // sort tickets, most recently updated first
            Collections.sort(tickets, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ZendeskTicketModel x1 = (ZendeskTicketModel) o1;
                    ZendeskTicketModel x2 = (ZendeskTicketModel) o2;
                    // Returns 1 when o1 was updated earlier, so later updates sort first.
                    // Comparing the millisecond values directly avoids casting their long
                    // difference to int, which could overflow and flip the sign. Equal times give
                    // 0, and since Collections.sort is stable such tickets keep their input order.
                    return (x1.getUpdatedAt().getTime() < x2.getUpdatedAt().getTime()) ? 1 : ((x2.getUpdatedAt().getTime() < x1.getUpdatedAt().getTime()) ? -1 : 0);
                }
            });
        }
    }
}
