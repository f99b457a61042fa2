// Stand-in: the calls of the operator's back end that the start makes (see BackendServer).
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartRoutes {
    private StartRoutes() {}

    static void register() {
        // VelriVelApi.getAppOnboarding: the app tutorial, a carousel of the account's onboarding slides.
        route("GET", "api/v1/quilt/page/app-onboarding", call -> Reply.ok(onboarding()));
    }

    static JsonObject onboarding() {
        JsonArray cards = new JsonArray();
        String name = BackendServer.account().getAsJsonObject("customer").get("first_name").getAsString();
        boolean first = true;
        for (JsonElement e : BackendServer.account().getAsJsonArray("onboarding")) {
            JsonObject slide = e.getAsJsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("bg_color", "#FFFFFF");
            data.addProperty("title", first ? "Hi " + name + "! " + slide.get("title").getAsString() : slide.get("title").getAsString());
            data.addProperty("message", slide.get("subtitle").getAsString());
            data.addProperty("lottie_url", "");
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
}
