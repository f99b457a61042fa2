// Stand-in: the surveys calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * Serves the survey and poll calls from the account JSON that BackendServer.account() returns,
 * reading and changing it in place. register binds the routes, polls and poll work out each poll's
 * state from the clock against its start and end and the stored vote, and vote adds a vote to a
 * choice and keeps the customer's choice only while the poll is active. survey answers with a copy
 * of a listed survey, without its status and responses, inside a doubled "result" envelope. action
 * accepts only pending surveys: leave or quit sets the status to "left", and submit sets it to
 * "submitted" once asked has found each answer's question. Each accepted action adds a dated
 * record to the surveys' actions list, and addSurvey puts the first pending survey into a
 * dashboard's metadata.
 */
final class SurveysRoutes {
    private SurveysRoutes() {}

    static void register() {
        // SurveyApi.getSurvey: the survey's recipe (pop-ups and sections) under "result".
        route("GET", "v[0-9]+/[a-z]+/[a-z]+/mobile/formsvc/surveys/([^/]+)", call -> survey(call.group(1)));
        // SurveyApi.postSurveyAction(WithBody): view, leave or quit (no body), submit (the answers).
        route("POST", "v[0-9]+/[a-z]+/[a-z]+/mobile/formsvc/surveys/([^/]+)/actions/([a-z]+)",
                call -> action(call.group(1), call.group(2), call.body.isEmpty() ? null : call.json()));
        // DiscoverApi.getPolls: the poll game's polls (the account's "polls").
        route("GET", "(.*/)?discover/polls", call -> Reply.ok(polls()));
        // DiscoverApi.updatePoll: the customer's vote ({"choice_id": n}) in an open poll; answers the poll as voted.
        route("PUT", "(.*/)?discover/polls/([^/]+)", call -> vote(call.group(2), call.json().get("choice_id").getAsInt()));
    }

    static JsonArray polls() {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.account().getAsJsonArray("polls")) out.add(poll(e.getAsJsonObject()));
        return out;
    }

    /** A poll as the app reads it (Poll): its state from its times and the customer's vote; once voted or closed, each choice's share. */
    static JsonObject poll(JsonObject p) {
        Instant now = Instant.now();
        Instant start = Instant.parse(p.get("start").getAsString());
        Instant end = Instant.parse(p.get("end").getAsString());
        String voted = p.get("voted").isJsonNull() ? null : p.get("voted").getAsString();
        String state = now.isBefore(start) ? "upcoming" : now.isAfter(end) ? "closed" : voted == null ? "active" : "voted";
        int participants = 0;
        int top = 0;
        for (JsonElement e : p.getAsJsonArray("choices")) {
            participants += e.getAsJsonObject().get("votes").getAsInt();
            top = Math.max(top, e.getAsJsonObject().get("votes").getAsInt());
        }
        JsonArray choices = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("choices")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject choice = new JsonObject();
            for (String key : new String[] {"id", "text", "image", "color"}) choice.add(key, c.get(key));
            if ("voted".equals(state) || "closed".equals(state)) {
                int votes = c.get("votes").getAsInt();
                JsonObject result = new JsonObject();
                result.addProperty("percentage_vote", Math.round(votes * 100f / participants) + "%");
                if (c.get("id").getAsString().equals(voted)) result.addProperty("voted", true);
                result.addProperty("winner", "closed".equals(state) && votes == top);
                choice.add("result", result);
            }
            choices.add(choice);
        }
        JsonObject layout = new JsonObject();
        layout.addProperty("rows", (choices.size() + 1) / 2);
        layout.addProperty("columns", 2);
        layout.addProperty("type", "grid");
        JsonObject out = new JsonObject();
        out.addProperty("id", p.get("id").getAsString());
        out.addProperty("question", p.get("question").getAsString());
        out.addProperty("background_image", p.get("image").getAsString());
        out.addProperty("customer_suggested", true);
        out.addProperty("suggester_name", p.get("suggester_name").getAsString());
        out.addProperty("state", state);
        out.addProperty("participants", participants);
        out.add("choices", choices);
        out.add("choices_layout", layout);
        out.addProperty("start_time", start.getEpochSecond());
        out.addProperty("end_time", end.getEpochSecond());
        out.addProperty("visible_until", end.getEpochSecond());
        return out;
    }

    /** Counts the vote in an open poll the customer has not voted in, and keeps the customer's choice. */
    static Reply vote(String id, int choiceId) {
        for (JsonElement e : BackendServer.account().getAsJsonArray("polls")) {
            JsonObject p = e.getAsJsonObject();
            if (!id.equals(p.get("id").getAsString())) continue;
            if (!"active".equals(poll(p).get("state").getAsString()))
                return Reply.error(409, "poll_not_open", "The poll " + id + " takes no votes.");
            for (JsonElement c : p.getAsJsonArray("choices")) {
                JsonObject choice = c.getAsJsonObject();
                if (!String.valueOf(choiceId).equals(choice.get("id").getAsString())) continue;
                choice.addProperty("votes", choice.get("votes").getAsInt() + 1);
                p.addProperty("voted", choice.get("id").getAsString());
                return Reply.ok(poll(p));
            }
            return Reply.error(400, "unknown_choice", "The poll " + id + " has no choice " + choiceId + ".");
        }
        return Reply.error(404, "poll_not_found", "There is no poll " + id + ".");
    }

    static JsonObject surveys() {
        return BackendServer.account().getAsJsonObject("surveys");
    }

    static JsonObject find(String id) {
        for (JsonElement e : surveys().getAsJsonArray("list")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The dashboard's metadata naming the first survey still pending (HomeRoutes adds it), or nothing. */
    static void addSurvey(JsonObject dashboard) {
        for (JsonElement e : surveys().getAsJsonArray("list")) {
            JsonObject survey = e.getAsJsonObject();
            if (!"pending".equals(survey.get("status").getAsString())) continue;
            JsonObject ref = new JsonObject();
            ref.addProperty("id", survey.get("id").getAsString());
            ref.addProperty("optional", true);
            JsonObject metadata = new JsonObject();
            metadata.add("surveyObj", ref);
            dashboard.add("metadata", metadata);
            return;
        }
    }

    static Reply survey(String id) {
        JsonObject survey = find(id);
        if (survey == null) return Reply.error(404, "survey_not_found", "There is no survey " + id + ".");
        JsonObject result = survey.deepCopy();
        result.remove("status");
        result.remove("responses");
        // The app's wrapped-response converter takes "result" off, and the survey's envelope (Result2)
        // reads its own "result".
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("success", true);
        out.add("result", envelope);
        return Reply.ok(out);
    }

    /**
     * Records the action: a view marks the survey seen, leave or quit takes it off the dashboard with
     * no answers, and submit stores the answers, each to a question of the survey.
     */
    static Reply action(String id, String type, JsonObject body) {
        JsonObject survey = find(id);
        if (survey == null) return Reply.error(404, "survey_not_found", "There is no survey " + id + ".");
        if (!"pending".equals(survey.get("status").getAsString()))
            return Reply.error(409, "survey_closed", "The survey " + id + " is " + survey.get("status").getAsString() + ".");
        JsonObject record = new JsonObject();
        record.addProperty("survey_id", id);
        record.addProperty("action", type);
        record.addProperty("date", LocalDate.now(ZoneOffset.UTC).toString());
        switch (type) {
            case "view":
                break;
            case "leave":
            case "quit":
                survey.addProperty("status", "left");
                break;
            case "submit":
                JsonArray responses = body == null || !body.has("responses") ? new JsonArray() : body.getAsJsonArray("responses");
                for (JsonElement r : responses) {
                    String question = r.getAsJsonObject().get("id").getAsString();
                    if (!asked(survey, question))
                        return Reply.error(400, "unknown_question", "The survey " + id + " has no question " + question + ".");
                }
                if (responses.size() == 0) return Reply.error(400, "no_responses", "No answers were sent.");
                survey.addProperty("status", "submitted");
                survey.add("responses", responses);
                record.add("responses", responses);
                break;
            default:
                return Reply.error(400, "unknown_action", "Unknown survey action " + type + ".");
        }
        surveys().getAsJsonArray("actions").add(record);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("status", survey.get("status").getAsString());
        return Reply.ok(out);
    }

    static boolean asked(JsonObject survey, String questionId) {
        for (JsonElement s : survey.getAsJsonArray("sections")) {
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions")) {
                if (questionId.equals(q.getAsJsonObject().get("id").getAsString())) return true;
            }
        }
        return false;
    }
}
