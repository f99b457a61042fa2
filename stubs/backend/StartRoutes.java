// Stand-in: the calls of the operator's back end that the start makes (see BackendServer).
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class StartRoutes {
    private StartRoutes() {}

    static void register() {
        // VelriVelApi.getAppOnboarding: the app tutorial, a carousel of the account's onboarding slides,
        // served once: after that the account has seen it and the carousel is empty.
        route("GET", "api/v1/quilt/page/app-onboarding", call -> Reply.ok(onboarding(call.header("Host"))));
        // A slide's animation (its lottie_url): one solid square, one frame; the animation view
        // fetches it without the app's session.
        BackendServer.open("GET", "api/v1/quilt/animation/onboarding-[0-9]+\\.json", call -> Reply.ok(JsonParser.parseString(ANIMATION)));
    }

    private static final String ANIMATION = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":1,\"w\":200,\"h\":200,"
            + "\"nm\":\"slide\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,\"nm\":\"square\","
            + "\"sr\":1,\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[100,100,0]},"
            + "\"a\":{\"a\":0,\"k\":[100,100,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,\"sw\":200,\"sh\":200,"
            + "\"sc\":\"#1e88e5\",\"ip\":0,\"op\":1,\"st\":0,\"bm\":0}]}";

    static JsonObject onboarding(String host) {
        JsonArray cards = new JsonArray();
        String name = BackendServer.account().getAsJsonObject("customer").get("first_name").getAsString();
        JsonArray slides = BackendServer.account().has("onboarding_seen") ? new JsonArray()
                : BackendServer.account().getAsJsonArray("onboarding");
        BackendServer.account().addProperty("onboarding_seen", true);
        boolean first = true;
        for (int i = 0; i < slides.size(); i++) {
            JsonObject slide = slides.get(i).getAsJsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("bg_color", "#FFFFFF");
            data.addProperty("title", first ? "Hi " + name + "! " + slide.get("title").getAsString() : slide.get("title").getAsString());
            data.addProperty("message", slide.get("subtitle").getAsString());
            data.addProperty("lottie_url", "https://" + host + "/api/v1/quilt/animation/onboarding-" + (i + 1) + ".json");
            // Skip closes the tutorial on every slide but the last, whose button ends it.
            JsonObject buttons = new JsonObject();
            boolean last = i == slides.size() - 1;
            buttons.add(last ? "primary" : "skip", button(last ? "next" : "skip", last ? "Get started" : "Skip"));
            data.add("buttons", buttons);
            JsonObject card = new JsonObject();
            card.addProperty("type", "tutorial-card-animated");
            card.add("data", data);
            cards.add(card);
            first = false;
        }
        JsonObject carousel = new JsonObject();
        carousel.addProperty("type", "carousel");
        carousel.add("components", cards);
        JsonArray widgets = new JsonArray();
        widgets.add(carousel);
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        return page;
    }

    private static JsonObject button(String action, String title) {
        JsonObject button = new JsonObject();
        button.addProperty("action", action);
        button.addProperty("title", title);
        return button;
    }
}
