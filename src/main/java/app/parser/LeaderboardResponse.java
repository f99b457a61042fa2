/*
 * Parses a leaderboard reply into two lists of LeaderBoardModel, all built by parseLeaderboard:
 * the regular ranking from leaderboard.list and the golden circle from leaderboard.goldenCircle.
 * Each entry holds its position, people count, bonus data in gigabytes, ticket count, the users in
 * it and a list of service instance number strings.
 */
package app.parser;

import app.common.CommonHelpers;
import com.alsabex.api.model.account.LeaderBoardModel;
import com.alsabex.api.model.account.LeaderUserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderboardResponse extends CommonHelpers {

    public final List<LeaderBoardModel> leaderboard;
    public final List<LeaderBoardModel> goldenCircleLeaderboard;

    public LeaderboardResponse(JSONObject json) {
        // Without a leaderboard object both arrays stay null, and parseLeaderboard turns each into
        // an empty list.
        JSONObject leaderboard = json.optJSONObject("leaderboard");
        JSONArray regular = null;
        JSONArray golden = null;
        if(leaderboard!=null){
            regular = leaderboard.optJSONArray("list");
            golden = leaderboard.optJSONArray("goldenCircle");
        }

        this.leaderboard = this.parseLeaderboard(regular);
        this.goldenCircleLeaderboard = this.parseLeaderboard(golden);
    }

    /**
     * Keeps array order and drops elements that are not objects; it returns a new list even for a
     * null array.
     */
    public final List<LeaderBoardModel> parseLeaderboard(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        int i;
        if (jSONArray != null) {

            for (i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                LeaderBoardModel leaderBoardModel = null;
                if (optJSONObject != null) {
                    int position = optJSONObject.optInt("position");
                    int peopleCount = optJSONObject.optInt("peopleCount");
                    // optDouble gives NaN, not 0, when bonusDataGb is missing or not numeric.
                    double bonusDataGb = optJSONObject.optDouble("bonusDataGb");


                    // Users that are not objects are skipped, and a missing users array gives an
                    // empty user list.
                    JSONArray users = optJSONObject.optJSONArray("users");
                    ArrayList listUsers = new ArrayList();
                    if(users!=null){
                        for(int j=0; j<users.length(); j++){
                            JSONObject o = users.optJSONObject(j);
                            LeaderUserModel leaderUserModel = null;
                            if(o!=null){
                                String nickname = o.optString("nickname");
                                String picture = o.optString("picture");
                                boolean self = o.optBoolean("self");
                                String serviceInstanceNumber  = o.optString("serviceInstanceNumber");

                                // serviceInstanceNumber is passed before the self flag, which is
                                // not the order the fields are read in.
                                LeaderUserModel model = new LeaderUserModel(nickname, picture, serviceInstanceNumber, self);
                                leaderUserModel = model;
                            }
                            if (leaderUserModel != null) {
                                listUsers.add(leaderUserModel);
                            }
                        }

                    }

                    // ticketsCount defaults to 0 when missing.
                    int ticketsCount = optJSONObject.optInt("ticketsCount");
                    JSONArray anum = optJSONObject.optJSONArray("serviceInstanceNumbers");
                    ArrayList anums = new ArrayList();
                    if(anum!=null){
                        for(int a=0; a<anum.length(); a++){
                            // optString turns a non-string element into its string form. Every
                            // position is added with no check, so this list always has the same
                            // length as the array.
                            String acc = anum.optString(a);
                            anums.add(acc);

                        }

                    }
                    // listUsers and anums are raw ArrayList instances passed straight into the
                    // model.
                    leaderBoardModel = new LeaderBoardModel(position, peopleCount, bonusDataGb,listUsers, anums, ticketsCount);


                }
                if (leaderBoardModel != null) {
                    arrayList.add(leaderBoardModel);
                }
            }
        }
        return arrayList;
    }

    @Override
    public String toString() {
        return "";
    }

}
