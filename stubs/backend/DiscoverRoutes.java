// Stand-in: the discover calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;

final class DiscoverRoutes {
    private DiscoverRoutes() {}

    static void register() {
        // DiscoverApi.getMovieFeed: the movies page; a cinema filter (feed/{section}?cinema=) narrows the cinema row.
        route("GET", "api/v3/discover/movies/feed(/[a-z_]+)?", call -> movieFeed(call.query.get("cinema")));
        // DiscoverApi.searchMovies: the movies whose name holds the query (any case).
        route("GET", "api/v3/discover/movies", call -> searchMovies(call.query.get("query")));
        // DiscoverApi.getMovie: one movie with its shows by day.
        route("GET", "api/v3/discover/movies/([A-Za-z0-9-]+)", call -> movie(call.group(1), call.query.get("cinema")));
        // DiscoverApi.putMovieInterest / deleteMovieInterest: the movie's interested mark on or off.
        route("PUT", "api/v3/discover/movies/([A-Za-z0-9-]+)/activities/interested", call -> interest(call.group(1), true));
        route("DELETE", "api/v3/discover/movies/([A-Za-z0-9-]+)/activities/interested", call -> interest(call.group(1), false));
        // DiscoverApi.getCinemas: the cinemas a user can pick.
        route("GET", "api/v3/discover/cinemas", call -> cinemas());
        // LoginApi.getMoviePreferences / updateMoviePreferences: the user's saved cinemas.
        route("GET", "(.*/)?movies/users/[^/]+/preferences", call -> preferences());
        route("PUT", "(.*/)?movies/users/[^/]+/preferences", call -> savePreferences(call.json()));
        // OrderApi.getEventTimings: an event's shows; an unknown event, or one with no seat left, is refused.
        route("GET", "api/v3/discover/sistic/(?:mobile/)?event/([A-Za-z0-9-]+)/timings", call -> timings(call.group(1)));
        // OrderApi.getSeatMapOverview: the price categories of a show and their sections.
        route("GET", "api/v3/discover/sistic/(?:mobile/)?products/([A-Za-z0-9-]+)/seatmap/overview", call -> seatMap(call.group(1)));
        // DiscoverApi.getSisticOrders: the user's confirmed ticket orders, split by whether the show is still to come.
        route("GET", "api/v3/discover/sistic/orders", call -> orderHistory());
        // OrderApi.getTicketTypes: the ticket types of a price category of a show.
        route("GET", "api/v3/discover/sistic/(?:mobile/)?products/([0-9]+)/tickettype", call -> ticketTypes(call.group(1), call.query.get("priceCatId")));
        // OrderApi.getSeatOffer: the next free seats of a section for the quantity asked; too few left is refused.
        route("GET", "api/v3/discover/sistic/(?:mobile/)?products/([0-9]+)/seats/_offer", call -> seatOffer(call.group(1), call.query.get("priceCatId"),
                call.query.get("seatSectionId"), call.query.get("quantity")));
        // OrderApi.releaseSeats: offered seats are not held, so releasing them only checks the show.
        route("POST", "api/v3/discover/sistic/(?:mobile/)?products/([0-9]+)/seats/_release",
                call -> product(call.group(1)) == null ? ticketError(404, 4042, "This show is no longer available.") : Reply.ok(new JsonObject()));
        // OrderApi.getUserDetails: the customer's name, e-mail and number, to prefill the booking form.
        route("GET", "api/v3/discover/sistic/(?:mobile/)?user/_details", call -> userDetails());
        // OrderApi.createOrder: a pending order for the seats picked; the web checkout follows.
        route("POST", "api/v3/discover/sistic/(?:mobile/)?orders", call -> createOrder(call.json()));
        // OrderApi.confirmOrder: charges the saved card; paid, the seats are sold and the order is confirmed.
        route("POST", "api/v3/discover/sistic/(?:mobile/)?orders/([A-Za-z0-9-]+)/_confirm", call -> confirmOrder(call.group(1)));
        // OrderApi.getOrderStatus: the order's status as it stands.
        route("GET", "api/v3/discover/sistic/(?:mobile/)?orders/([A-Za-z0-9-]+)", call -> orderStatus(call.group(1)));
        // DiscoverApi.getFeed: the events landing, one page: the liked row, the row the month filter narrows, a row per category.
        route("GET", "api/v3/discover/feed", call -> eventFeed());
        // DiscoverApi.getEventFilters: the landing's filters; its date filter is one option per month with a show.
        route("GET", "api/v3/discover/event/filters/sg-discover", call -> eventFilters());
        // DiscoverApi.getArticles: the events of a month (date=the filter's option) and/or whose title holds the query.
        route("GET", "api/v3/discover/articles", call -> eventArticles(call.query.get("date"), call.query.get("query")));
        // DiscoverApi.getActivities: the events the user has liked (like), as one group.
        route("GET", "api/v3/discover/activities/([a-z-]+)/sg-discover", call -> activities(call.group(1)));
        // DiscoverApi.getArticleSgDiscover: an event's page (from its card, or its order in the order history).
        route("GET", "api/v4/discover/article/([A-Za-z0-9-]+)/sg-discover", call -> article(call.group(1)));
        // DiscoverApi.postArticleAction: like / unlike change the user's likes; an unknown event is refused.
        route("POST", "api/v3/discover/article/([A-Za-z0-9-]+)/([a-z-]+)/sg-discover", call -> eventAction(call.group(1), call.group(2)));
    }

    static JsonObject discover() {
        return BackendServer.account().getAsJsonObject("discover");
    }

    /** The app's envelope (BaseResponse): code and result. */
    static Reply result(JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("status", "success");
        out.add("result", result);
        return Reply.ok(out);
    }

    static JsonObject find(String list, String id) {
        for (JsonElement e : discover().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static JsonArray strings(String... values) {
        JsonArray out = new JsonArray();
        for (String v : values) out.add(v);
        return out;
    }

    /** A rated movie's star rating; none (null) for a movie not rated yet. */
    static JsonArray ratings(JsonObject movie) {
        JsonArray out = new JsonArray();
        double value = movie.get("rating").getAsDouble();
        if (value == 0) return null;
        JsonObject star = new JsonObject();
        star.addProperty("name", "star_rating");
        star.addProperty("value", value);
        star.addProperty("display", String.valueOf(value));
        out.add(star);
        return out;
    }

    static JsonObject show(JsonObject show) {
        JsonObject out = new JsonObject();
        out.addProperty("time", Instant.parse(str(show, "at")).getEpochSecond());
        out.addProperty("display_time", str(show, "display_time"));
        out.addProperty("screen_type", str(show, "screen_type"));
        out.addProperty("percentage_filled_seats", show.get("filled").getAsInt());
        return out;
    }

    /** A movie as the lists show it; with a cinema, only its shows there. */
    static JsonObject movieItem(JsonObject movie, String cinema) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(movie, "id"));
        item.addProperty("name", str(movie, "name"));
        item.addProperty("status", str(movie, "status"));
        item.addProperty("poster_image", "");
        item.addProperty("interested", movie.get("interested").getAsBoolean());
        item.addProperty("show_star_rating", movie.get("rating").getAsDouble() > 0);
        item.add("ratings", ratings(movie));
        item.add("screen_types", movie.get("screen_types"));
        item.add("tags", new JsonArray());
        item.add("display_tags", strings(movie.get("screen_types").getAsJsonArray().get(0).getAsString()));
        JsonArray shows = new JsonArray();
        for (JsonElement s : movie.getAsJsonArray("shows")) {
            if (cinema == null || cinema.equals(str(s.getAsJsonObject(), "cinema"))) shows.add(show(s.getAsJsonObject()));
        }
        // A movie with no shows (one still to come) has none (null), not an empty list.
        item.add("show_times", shows.size() == 0 ? null : shows);
        if (cinema != null) {
            item.addProperty("cinema_id", cinema);
            item.addProperty("cinema", str(find("cinemas", cinema), "name"));
        }
        return item;
    }

    static JsonObject component(String type, String title, JsonArray items) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.addProperty("title", title);
        c.add("items", items);
        return c;
    }

    /**
     * The movies page: the featured movie, the row of one cinema (the asked one, else the user's first
     * saved one) with a filter per cinema, the movies showing now and those coming (with the user's mark).
     */
    static Reply movieFeed(String cinema) {
        if (cinema == null || cinema.isEmpty()) {
            JsonArray saved = discover().getAsJsonArray("cinema_preferences");
            cinema = saved.size() > 0 ? saved.get(0).getAsString() : str(discover().getAsJsonArray("cinemas").get(0).getAsJsonObject(), "id");
        }
        if (find("cinemas", cinema) == null) return Reply.error(404, "cinema_not_found", "There is no cinema " + cinema + ".");
        JsonArray featured = new JsonArray();
        JsonArray atCinema = new JsonArray();
        JsonArray showing = new JsonArray();
        JsonArray upcoming = new JsonArray();
        for (JsonElement e : discover().getAsJsonArray("movies")) {
            JsonObject movie = e.getAsJsonObject();
            if ("upcoming".equals(str(movie, "status"))) {
                upcoming.add(movieItem(movie, null));
                continue;
            }
            if (featured.size() == 0) featured.add(movieItem(movie, null));
            showing.add(movieItem(movie, null));
            JsonObject there = movieItem(movie, cinema);
            if (there.has("show_times") && !there.get("show_times").isJsonNull()) atCinema.add(there);
        }
        JsonArray filters = new JsonArray();
        for (JsonElement e : discover().getAsJsonArray("cinemas")) {
            String id = str(e.getAsJsonObject(), "id");
            JsonObject filter = new JsonObject();
            filter.addProperty("label", str(e.getAsJsonObject(), "name"));
            filter.addProperty("value", id);
            filter.addProperty("selected", id.equals(cinema));
            filter.addProperty("url", "/discover/movies/filtered?cinema=" + id);
            filters.add(filter);
        }
        JsonObject filtered = component("filtered", "At your cinema", atCinema);
        filtered.add("filters", filters);
        JsonArray components = new JsonArray();
        components.add(component("featured", "Featured", featured));
        components.add(filtered);
        components.add(component("basic", "Now showing", showing));
        components.add(component("basic", "Coming soon", upcoming));
        JsonObject result = new JsonObject();
        result.add("components", components);
        return result(result);
    }

    static Reply searchMovies(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : discover().getAsJsonArray("movies")) {
            JsonObject movie = e.getAsJsonObject();
            if (q.isEmpty() || !str(movie, "name").toLowerCase(java.util.Locale.ROOT).contains(q)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(movie, "id"));
            item.addProperty("name", str(movie, "name"));
            item.addProperty("poster_image", "");
            item.addProperty("show_star_rating", movie.get("rating").getAsDouble() > 0);
            item.add("ratings", ratings(movie));
            found.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("movies", found);
        return result(out);
    }

    /** One movie: its details and, per day, the cinemas (the asked one only, if any) with their shows. */
    static Reply movie(String id, String cinema) {
        JsonObject movie = find("movies", id);
        if (movie == null) return Reply.error(404, "movie_not_found", "There is no movie " + id + ".");
        JsonObject details = new JsonObject();
        details.addProperty("id", id);
        details.addProperty("name", str(movie, "name"));
        details.add("screen_types", movie.get("screen_types"));
        details.addProperty("description", str(movie, "description"));
        details.addProperty("poster_image", "");
        details.add("ratings", ratings(movie));
        details.addProperty("interested", movie.get("interested").getAsBoolean());
        details.addProperty("status", str(movie, "status"));
        details.addProperty("release_date", str(movie, "release_date"));
        details.addProperty("deeplink", "selfcare://discover-movies-details?movie_id=" + id);
        JsonObject days = new JsonObject();
        JsonArray dateFilters = new JsonArray();
        for (JsonElement e : movie.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            if (cinema != null && !cinema.equals(str(s, "cinema"))) continue;
            String date = str(s, "at").substring(0, 10);
            JsonObject day = days.getAsJsonObject(date);
            if (day == null) {
                day = new JsonObject();
                day.addProperty("value", date);
                day.addProperty("time", Instant.parse(date + "T00:00:00Z").getEpochSecond());
                day.addProperty("selected", dateFilters.size() == 0);
                day.add("cinemas", new JsonArray());
                days.add(date, day);
                dateFilters.add(day);
            }
            JsonObject at = null;
            for (JsonElement c : day.getAsJsonArray("cinemas")) {
                if (str(c.getAsJsonObject(), "id").equals(str(s, "cinema"))) at = c.getAsJsonObject();
            }
            if (at == null) {
                at = new JsonObject();
                at.addProperty("id", str(s, "cinema"));
                at.addProperty("name", str(find("cinemas", str(s, "cinema")), "name"));
                at.add("show_times", new JsonArray());
                day.getAsJsonArray("cinemas").add(at);
            }
            JsonObject show = show(s);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("label", "Buy");
            purchase.addProperty("link", "");
            show.add("purchase", purchase);
            at.getAsJsonArray("show_times").add(show);
        }
        JsonObject result = new JsonObject();
        result.add("movie_details", details);
        result.add("date_filters", dateFilters);
        return result(result);
    }

    static Reply interest(String id, boolean on) {
        JsonObject movie = find("movies", id);
        if (movie == null) return Reply.error(404, "movie_not_found", "There is no movie " + id + ".");
        movie.addProperty("interested", on);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("interested", on);
        return Reply.ok(out);
    }

    /** The event and show of a product id: {event, show}, or null. */
    static JsonObject[] product(String productId) {
        for (JsonElement e : discover().getAsJsonArray("events")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("shows")) {
                if (str(s.getAsJsonObject(), "product_id").equals(productId)) return new JsonObject[] {e.getAsJsonObject(), s.getAsJsonObject()};
            }
        }
        return null;
    }

    /** The ticketing calls' error, in the shape the app's error mapper reads: {"error": {code, message}}. */
    static Reply ticketError(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        return Reply.status(status, out);
    }

    static Reply timings(String eventId) {
        JsonObject event = find("events", eventId);
        if (event == null) return ticketError(404, 4041, "This event is no longer available.");
        JsonArray list = new JsonArray();
        int seats = 0;
        for (JsonElement e : event.getAsJsonArray("shows")) {
            JsonObject show = e.getAsJsonObject();
            if (Instant.parse(str(show, "date")).isBefore(Instant.now())) continue;
            int left = show.get("seats_left").getAsInt();
            seats += left;
            JsonObject timing = new JsonObject();
            timing.addProperty("product_id", str(show, "product_id"));
            timing.addProperty("show_title", str(event, "title"));
            timing.addProperty("show_date", str(show, "date"));
            timing.addProperty("availability_status", left > 0 ? "AVAILABLE" : "NOT_AVAILABLE");
            timing.addProperty("is_promo", false);
            timing.addProperty("venue", str(event, "venue"));
            timing.addProperty("ticket_type", "seated");
            list.add(timing);
        }
        if (list.size() == 0) return ticketError(410, 4101, str(event, "title") + " has no more shows.");
        if (seats == 0) return ticketError(409, 4091, str(event, "title") + " is sold out.");
        JsonObject out = new JsonObject();
        out.addProperty("summary_image_path", str(event, "image"));
        out.add("show_timing_list", list);
        return Reply.ok(out);
    }

    static JsonObject price(long amount) {
        JsonObject price = new JsonObject();
        price.addProperty("amount", amount);
        price.addProperty("currency", BackendServer.account().getAsJsonObject("balance").get("currency").getAsString());
        return price;
    }

    static Reply seatMap(String productId) {
        JsonObject[] at = product(productId);
        if (at == null) return ticketError(404, 4042, "This show is no longer available.");
        if (at[1].get("seats_left").getAsInt() == 0) return ticketError(409, 4092, str(at[0], "title") + " is sold out on " + str(at[1], "display_date") + ".");
        JsonArray categories = new JsonArray();
        for (JsonElement e : at[0].has("categories") ? at[0].getAsJsonArray("categories") : new JsonArray()) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray levels = new JsonArray();
            for (JsonElement l : cat.getAsJsonArray("sections")) {
                JsonObject sec = l.getAsJsonObject();
                JsonObject level = new JsonObject();
                level.addProperty("seat_level_alias", str(sec, "level"));
                level.addProperty("seat_section_id", str(sec, "id"));
                level.addProperty("seat_section_alias", str(sec, "alias"));
                level.addProperty("seat_section_type", str(sec, "type"));
                level.addProperty("seat_entrance", "");
                level.addProperty("seat_color", str(sec, "color"));
                level.addProperty("price_category_id", str(cat, "id"));
                level.add("price", price(cat.get("price").getAsLong()));
                levels.add(level);
            }
            JsonObject category = new JsonObject();
            category.addProperty("price_cat_alias", str(cat, "alias"));
            category.add("price_cat_amount", price(cat.get("price").getAsLong()));
            category.add("seat_level", levels);
            categories.add(category);
        }
        JsonObject out = new JsonObject();
        out.addProperty("image_url", "");
        out.addProperty("mode", "best_available");
        out.add("seat_section_list", categories);
        return Reply.ok(out);
    }

    static Reply orderHistory() {
        JsonArray upcoming = new JsonArray();
        JsonArray past = new JsonArray();
        for (JsonElement e : discover().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!"confirmed".equals(str(order, "status"))) continue;
            JsonObject[] at = product(str(order, "product_id"));
            JsonObject item = new JsonObject();
            item.addProperty("event_id", str(at[0], "id"));
            item.addProperty("event_title", str(at[0], "title"));
            item.add("event_image", new JsonArray());
            item.addProperty("event_date", str(at[1], "date"));
            item.addProperty("event_display_date", str(at[1], "display_date"));
            item.addProperty("seat", str(order, "seat"));
            item.add("ticket_url", strings("https://tickets.example.com/" + str(order, "order_id")));
            item.addProperty("purchase_date", str(order, "purchase_date"));
            (Instant.parse(str(at[1], "date")).isAfter(Instant.now()) ? upcoming : past).add(item);
        }
        JsonObject out = new JsonObject();
        out.add("upcoming_events", upcoming);
        out.add("past_events", past);
        return Reply.ok(out);
    }

    static Reply cinemas() {
        JsonObject result = new JsonObject();
        result.add("cinemas", discover().getAsJsonArray("cinemas").deepCopy());
        return result(result);
    }

    static JsonObject cinemaPreference() {
        JsonObject cinemas = new JsonObject();
        cinemas.add("list_val", discover().getAsJsonArray("cinema_preferences").deepCopy());
        JsonObject movies = new JsonObject();
        movies.add("cinemas", cinemas);
        JsonObject out = new JsonObject();
        out.add("movies", movies);
        return out;
    }

    /** Error-classified calls (LoginApi): the answer comes under "result". */
    static Reply preferences() {
        return result(cinemaPreference());
    }

    /** Saves the user's cinemas (body CinemaPreference.Movies: cinemas.list_val); unknown cinemas are refused. */
    static Reply savePreferences(JsonObject body) {
        JsonObject cinemas = body.getAsJsonObject("cinemas");
        JsonArray list = cinemas == null || !cinemas.has("list_val") ? new JsonArray() : cinemas.getAsJsonArray("list_val");
        for (JsonElement e : list) {
            if (find("cinemas", e.getAsString()) == null) return Reply.error(400, "cinema_not_found", "There is no cinema " + e.getAsString() + ".");
        }
        discover().add("cinema_preferences", list.deepCopy());
        return result(cinemaPreference());
    }

    static JsonObject category(JsonObject event, String id) {
        for (JsonElement e : event.has("categories") ? event.getAsJsonArray("categories") : new JsonArray()) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject section(JsonObject category, String id) {
        for (JsonElement e : category == null ? new JsonArray() : category.getAsJsonArray("sections")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** One ticket type per category (its price, no fees); up to ten a booking, fewer when fewer seats are left. */
    static Reply ticketTypes(String productId, String catId) {
        JsonObject[] at = product(productId);
        JsonObject cat = at == null ? null : category(at[0], catId);
        if (cat == null) return ticketError(404, 4043, "This ticket category is no longer available.");
        StringBuilder qty = new StringBuilder();
        for (int i = 1; i <= Math.min(10, at[1].get("seats_left").getAsInt()); i++) qty.append(i == 1 ? "" : ",").append(i);
        JsonObject type = new JsonObject();
        type.addProperty("price_class_id", catId + "-A");
        type.addProperty("price_class_code", "A");
        type.addProperty("price_cat_alias", str(cat, "alias"));
        type.add("price_value_amount", price(cat.get("price").getAsLong()));
        type.addProperty("available_qty", qty.toString());
        type.add("fee_list", new JsonArray());
        JsonArray out = new JsonArray();
        out.add(type);
        return Reply.ok(out);
    }

    /** The seats still free in a show, numbered from the back: seat n has inventory id product*1000+n. */
    static Reply seatOffer(String productId, String catId, String sectionId, String quantity) {
        JsonObject[] at = product(productId);
        if (at == null) return ticketError(404, 4042, "This show is no longer available.");
        JsonObject section = section(category(at[0], catId), sectionId);
        if (section == null) return ticketError(404, 4044, "This section is no longer available.");
        int left = at[1].get("seats_left").getAsInt();
        int n = quantity == null ? 0 : Integer.parseInt(quantity);
        // A standing section (GA) is asked with no quantity: the user then picks how many of each ticket type.
        boolean standing = n < 1 && "GA".equals(str(section, "type"));
        if (n < 1 && !standing) return ticketError(400, 4001, "Pick how many seats you want.");
        if (n > left) return ticketError(409, 4093, left == 0 ? str(at[0], "title") + " is sold out on " + str(at[1], "display_date") + "."
                : "Only " + left + " seats are left in " + str(section, "alias") + ".");
        JsonArray seats = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject seat = new JsonObject();
            seat.addProperty("inventory_id", String.valueOf(Long.parseLong(productId) * 1000 + left - i));
            seat.addProperty("seat_row_alias", str(section, "alias"));
            seat.addProperty("seat_alias", String.valueOf(left - i));
            seats.add(seat);
        }
        JsonObject set = new JsonObject();
        set.add("sets_reserved", seats);
        JsonArray sets = new JsonArray();
        if (!standing) sets.add(set);
        JsonObject out = new JsonObject();
        out.addProperty("image_url", "");
        out.add("sets_reserved_list", sets);
        // The user picks the set (standing: the count of each ticket type) before going on.
        out.addProperty("need_user_input", true);
        return Reply.ok(out);
    }

    static Reply userDetails() {
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        JsonObject out = new JsonObject();
        out.add("first_name", customer.get("first_name"));
        out.add("last_name", customer.get("last_name"));
        out.add("email", customer.get("email"));
        out.addProperty("phone_no", "+" + str(customer, "isd") + str(customer, "phone"));
        return Reply.ok(out);
    }

    /** A pending order of the cart's seats at the category's price; seats sold meanwhile are refused. */
    static Reply createOrder(JsonObject body) {
        JsonObject item = body.getAsJsonArray("cart_item_list").get(0).getAsJsonObject();
        String productId = item.get("product_id").getAsString();
        JsonObject[] at = product(productId);
        if (at == null) return ticketError(404, 4042, "This show is no longer available.");
        JsonObject cat = category(at[0], item.get("price_cat_id").getAsString());
        if (cat == null) return ticketError(404, 4043, "This ticket category is no longer available.");
        JsonArray seats = item.getAsJsonArray("seat_inventory_ids");
        int left = at[1].get("seats_left").getAsInt();
        JsonObject section = section(cat, item.get("seat_section_id").getAsString());
        // A standing order holds no seats: it is the tickets counted in its price classes.
        int count = seats.size();
        boolean standing = section != null && "GA".equals(str(section, "type"));
        for (JsonElement e : standing ? item.getAsJsonArray("price_class_list") : new JsonArray()) count += e.getAsJsonObject().get("quantity").getAsInt();
        if (count == 0) return ticketError(400, 4002, standing ? "Pick how many tickets you want." : "Pick your seats first.");
        if (count > left) return ticketError(409, 4094, "Only " + left + " places are left.");
        StringBuilder labels = new StringBuilder();
        for (JsonElement e : seats) {
            long seat = e.getAsLong() - Long.parseLong(productId) * 1000;
            if (seat < 1 || seat > left) return ticketError(409, 4094, "Your seats were just taken. Pick others.");
            labels.append(labels.length() == 0 ? "" : ", ").append(seat);
        }
        JsonArray orders = discover().getAsJsonArray("orders");
        String orderId = "ord-" + (9000 + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("event_id", str(at[0], "id"));
        order.addProperty("product_id", productId);
        order.addProperty("seat", str(cat, "alias") + ", " + (standing ? str(section, "alias") + ", " + count + (count == 1 ? " ticket" : " tickets")
                : (seats.size() == 1 ? "seat " : "seats ") + labels));
        order.addProperty("seats", count);
        order.addProperty("amount", cat.get("price").getAsLong() * count);
        order.addProperty("status", "pending");
        order.addProperty("purchase_date", Instant.now().toString());
        orders.add(order);
        JsonObject actionObj = new JsonObject();
        actionObj.addProperty("type", "GET");
        actionObj.addProperty("url", "https://checkout.example/pay/" + orderId);
        actionObj.addProperty("body", "");
        actionObj.add("header", new JsonObject());
        JsonObject result = new JsonObject();
        result.addProperty("action", "redirect");
        result.add("action_obj", actionObj);
        JsonObject debit = new JsonObject();
        debit.addProperty("success", true);
        debit.add("result", result);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", orderId);
        out.add("payment_debit_response", debit);
        return Reply.ok(out);
    }

    static JsonObject order(String id) {
        for (JsonElement e : discover().getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "order_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static Reply orderReply(JsonObject order) {
        JsonObject out = new JsonObject();
        String status = str(order, "status");
        out.addProperty("status", "confirmed".equals(status) ? "success" : status);
        out.add("eticket_url", "confirmed".equals(status) ? strings("https://tickets.example.com/" + str(order, "order_id")) : new JsonArray());
        return Reply.ok(out);
    }

    /** Charges the saved card the order's amount; paid, the show has that many seats fewer. */
    static Reply confirmOrder(String id) {
        JsonObject order = order(id);
        if (order == null) return ticketError(404, 4045, "There is no order " + id + ".");
        if ("pending".equals(str(order, "status"))) {
            JsonObject[] at = product(str(order, "product_id"));
            int left = at[1].get("seats_left").getAsInt();
            JsonObject card = BillsRoutes.card();
            if (order.get("seats").getAsInt() > left) {
                order.addProperty("status", "failure");
            } else if (card == null || !PaymentGateway.charge(card.get("last4").getAsString(), order.get("amount").getAsLong())) {
                order.addProperty("status", "failure");
            } else {
                at[1].addProperty("seats_left", left - order.get("seats").getAsInt());
                order.addProperty("status", "confirmed");
            }
        }
        return orderReply(order);
    }

    static Reply orderStatus(String id) {
        JsonObject order = order(id);
        return order == null ? ticketError(404, 4045, "There is no order " + id + ".") : orderReply(order);
    }

    static JsonObject eventFeedState() {
        return discover().getAsJsonObject("event_feed");
    }

    static boolean liked(String eventId) {
        return eventFeedState().getAsJsonArray("liked").contains(new com.google.gson.JsonPrimitive(eventId));
    }

    /** The month of a show as a number: 202612 for December 2026. */
    static int month(JsonObject show) {
        return Integer.parseInt(str(show, "date").substring(0, 7).replace("-", ""));
    }

    /**
     * An event as the feed lists it (its first show's date, its category, likes and the user's like, its description,
     * its lowest ticket price and the link to its page).
     */
    static JsonObject eventItem(JsonObject event) {
        String id = str(event, "id");
        String link = "selfcare://article?feed_article_id=" + id;
        JsonObject description = new JsonObject();
        description.addProperty("content", str(event, "description"));
        description.addProperty("deeplink", link);
        long lowest = Long.MAX_VALUE;
        for (JsonElement c : event.has("categories") ? event.getAsJsonArray("categories") : new JsonArray()) {
            lowest = Math.min(lowest, c.getAsJsonObject().get("price").getAsLong());
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("category", eventFeedState().getAsJsonObject("categories").get(id).getAsString());
        meta.addProperty("title", str(event, "title"));
        meta.addProperty("location", str(event, "venue"));
        meta.addProperty("date", str(event.getAsJsonArray("shows").get(0).getAsJsonObject(), "display_date"));
        meta.addProperty("likes", eventFeedState().getAsJsonObject("likes").get(id).getAsInt());
        meta.addProperty("liked", liked(id));
        meta.add("description", description);
        if (lowest < Long.MAX_VALUE) {
            JsonObject purchase = new JsonObject();
            purchase.add("price", BillsRoutes.price(lowest));
            meta.add("purchase", purchase);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", "event");
        item.addProperty("image", str(event, "image"));
        item.addProperty("deeplink", link);
        item.add("metadata", meta);
        return item;
    }

    /** An event's page: the feed's entry for it, its venue, and its id for the booking (its shows). */
    static Reply article(String id) {
        JsonObject event = find("events", id);
        if (event == null) return Reply.error(404, "event_not_found", "There is no event " + id + ".");
        JsonObject meta = eventItem(event).getAsJsonObject("metadata");
        JsonObject date = new JsonObject();
        date.add("display", meta.get("date"));
        JsonObject location = new JsonObject();
        location.add("address_line_1", meta.get("location"));
        location.addProperty("show", true);
        JsonObject out = new JsonObject();
        out.addProperty("external_id", id);
        out.add("title", meta.get("title"));
        out.add("image", str(event, "image").isEmpty() ? new JsonArray() : strings(str(event, "image")));
        out.add("category", meta.get("category"));
        out.add("date", date);
        out.add("metadata", meta);
        out.add("description", meta.get("description"));
        out.add("purchase", meta.has("purchase") ? meta.get("purchase") : new JsonObject());
        out.add("location", location);
        out.add("similar", new JsonArray());
        return Reply.ok(out);
    }

    /** The events of a month (all with none) whose title holds the query (any with none). */
    static JsonArray eventItems(String month, String query, boolean likedOnly) {
        JsonArray out = new JsonArray();
        String q = query == null ? "" : query.trim().toLowerCase(java.util.Locale.ROOT);
        for (JsonElement e : discover().getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            boolean inMonth = month == null || month.isEmpty();
            for (JsonElement s : event.getAsJsonArray("shows")) inMonth |= String.valueOf(month(s.getAsJsonObject())).equals(month);
            if (!inMonth || (likedOnly && !liked(str(event, "id")))) continue;
            if (!str(event, "title").toLowerCase(java.util.Locale.ROOT).contains(q)) continue;
            out.add(eventItem(event));
        }
        return out;
    }

    static JsonObject feedComponent(String type, String title, JsonArray list) {
        JsonObject meta = new JsonObject();
        meta.addProperty("title", title);
        meta.addProperty("displayActionButton", false);
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.add("component_meta_data", meta);
        c.add("list", list);
        return c;
    }

    static Reply eventFeed() {
        JsonArray components = new JsonArray();
        components.add(feedComponent("like", "Events you like", eventItems(null, null, true)));
        components.add(feedComponent("filtered", "Events by month", eventItems(null, null, false)));
        java.util.Set<String> categories = new java.util.TreeSet<>();
        for (java.util.Map.Entry<String, JsonElement> c : eventFeedState().getAsJsonObject("categories").entrySet()) categories.add(c.getValue().getAsString());
        for (String category : categories) {
            JsonArray list = new JsonArray();
            for (JsonElement e : eventItems(null, null, false)) {
                if (category.equals(str(e.getAsJsonObject().getAsJsonObject("metadata"), "category"))) list.add(e);
            }
            components.add(feedComponent("basic", category, list));
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", 1);
        out.addProperty("total_pages", 1);
        out.add("components", components);
        return result(out);
    }

    /** The months with a show, in order: the date filter's options 1, 2, … (0 is any month). */
    static java.util.List<Integer> months() {
        java.util.TreeSet<Integer> months = new java.util.TreeSet<>();
        for (JsonElement e : discover().getAsJsonArray("events")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("shows")) months.add(month(s.getAsJsonObject()));
        }
        return new java.util.ArrayList<>(months);
    }

    static Reply eventFilters() {
        JsonArray options = new JsonArray();
        for (int m : months()) {
            JsonObject option = new JsonObject();
            option.addProperty("id", options.size() + 1);
            option.addProperty("title", java.time.YearMonth.of(m / 100, m % 100)
                    .format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.ENGLISH)));
            options.add(option);
        }
        JsonObject date = new JsonObject();
        date.addProperty("name", "date");
        date.addProperty("title", "Month");
        date.addProperty("no_filter", "Any month");
        date.add("options", options);
        JsonArray filters = new JsonArray();
        filters.add(date);
        JsonObject out = new JsonObject();
        out.addProperty("type", "event");
        out.add("filters", filters);
        return Reply.ok(out);
    }

    /** The events of the date filter's option (its month; any with none), whose title holds the query. */
    static Reply eventArticles(String date, String query) {
        int option = date == null || date.isEmpty() ? 0 : Integer.parseInt(date);
        if (option < 0 || option > months().size()) return Reply.error(400, "filter_not_found", "There is no date filter " + date + ".");
        JsonObject component = new JsonObject();
        component.add("list", eventItems(option == 0 ? null : String.valueOf(months().get(option - 1)), query, false));
        JsonArray components = new JsonArray();
        components.add(component);
        JsonObject out = new JsonObject();
        out.addProperty("page", 1);
        out.add("components", components);
        return result(out);
    }

    /** The user's liked events, as one group of event entries. */
    static Reply activities(String action) {
        if (!"like".equals(action)) return Reply.error(404, "activity_not_found", "There is no activity " + action + ".");
        JsonObject group = new JsonObject();
        group.addProperty("type", "group");
        group.addProperty("layout", "horizontal");
        group.addProperty("title", "Events you like");
        group.add("list", eventItems(null, null, true));
        JsonArray components = new JsonArray();
        components.add(group);
        JsonObject out = new JsonObject();
        out.addProperty("page", 1);
        out.add("components", components);
        return result(out);
    }

    static Reply eventAction(String id, String action) {
        JsonObject event = find("events", id);
        if (event == null) return Reply.error(404, "event_not_found", "There is no event " + id + ".");
        JsonArray likedIds = eventFeedState().getAsJsonArray("liked");
        JsonObject likes = eventFeedState().getAsJsonObject("likes");
        boolean was = liked(id);
        if ("like".equals(action) && !was) {
            likedIds.add(id);
            likes.addProperty(id, likes.get(id).getAsInt() + 1);
        } else if ("unlike".equals(action) && was) {
            likedIds.remove(new com.google.gson.JsonPrimitive(id));
            likes.addProperty(id, likes.get(id).getAsInt() - 1);
        }
        return Reply.ok(new JsonObject());
    }
}
