// Stand-in: the help calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class HelpRoutes {
    private HelpRoutes() {}

    /** The speed test's downloads, one a size, made once: making 10 MB took longer than sending it. */
    private static final java.util.Map<Integer, Reply> DOWNLOADS = new java.util.concurrent.ConcurrentHashMap<>();

    static void register() {
        // HelpApi.fetchHelp (no body): the help screen; fetchHelpListItems ({"type":"contact_items"}): contact us.
        route("POST", "v1/[a-z]+/[a-z]+/mobile/layout/help/list", call ->
                "contact_items".equals(type(call.json())) ? Reply.ok(contactItems()) : Reply.ok(helpScreen()));
        // HelpApi.fetchTickets: the account's tickets, read by ZendeskTicketsParser (code, result).
        route("GET", "v4/[a-z]+/[a-z]+/mobile/zendeskTickets", call -> Reply.ok(ticketList()));
        // ZendeskApi.getTicketDetails: one ticket's comments (TicketChatHistoryResponse).
        route("GET", "v4/[a-z]+/[a-z]+/mobile/zendeskTickets/ticketDetails", call -> ticketDetails(call.query.get("ticketId")));
        // QuiltApi.fetchZendeskEmailAggregation: the e-mail ticket form's settings (ZendeskEmailResponse).
        route("GET", "api/v1/quilt/settings/zendesk-email-aggregation", call -> Reply.ok(emailForm()));
        // HelpApi.createZendeskTicket: a TicketRequest becomes one of the account's tickets (TicketDetailsResponse).
        route("POST", "v1/[a-z]+/[a-z]+/mobile/customer-service/zendesk/ticket", call -> Reply.ok(createTicket(call.json())));
        // FaqApi (the help centre, here the server that the app is pointed at): categories, sections, articles.
        // Open, as the speed test's download: other services than the account's, asked without its session.
        BackendServer.open("GET", "api/v2/help_center/[a-z]+/categories.json", call -> Reply.ok(categories()));
        BackendServer.open("GET", "api/v2/help_center/[a-z]+/sections.json", call -> Reply.ok(sections()));
        BackendServer.open("GET", "api/v2/help_center/[a-z]+/articles.json", call -> Reply.ok(articles(call.query)));
        // The help-centre SDK (stand-in in stubs/zendesk): its article search and one article.
        BackendServer.open("GET", "api/v2/help_center/articles/search.json", call -> Reply.ok(search(call.query)));
        BackendServer.open("GET", "api/v2/help_center/articles/([0-9]+).json", call -> article(Long.parseLong(call.group(1))));
        // SpeedTestDownloader: the speed test's download, as many megabytes as the path names.
        BackendServer.open("GET", "([0-9]+)MB", call -> DOWNLOADS.computeIfAbsent(Integer.parseInt(call.group(1)), mb -> Reply.ok(new JsonPrimitive("0".repeat(mb << 20)))));
    }

    private static String type(JsonObject body) {
        return body.has("type") ? body.get("type").getAsString() : null;
    }

    static JsonObject help() {
        return BackendServer.account().getAsJsonObject("help");
    }

    static JsonArray tickets() {
        return BackendServer.account().getAsJsonArray("tickets");
    }

    /** A deep-link action, the shape that the app's action handlers read. */
    static JsonObject deeplink(String title, String link) {
        JsonObject deeplink = new JsonObject();
        deeplink.addProperty("title", title);
        deeplink.addProperty("link", link);
        JsonObject data = new JsonObject();
        data.add("deeplink", deeplink);
        JsonObject action = new JsonObject();
        action.addProperty("type", "deeplink");
        action.add("data", data);
        return action;
    }

    /** HelpResponse: the FAQ block with its contact card, and the account's help topics. */
    static JsonObject helpScreen() {
        JsonObject help = help();
        JsonObject faq = new JsonObject();
        faq.addProperty("header", help.get("faq_header").getAsString());
        faq.addProperty("footer", help.get("faq_footer").getAsString());
        JsonObject contact = help.getAsJsonObject("contact_us");
        JsonObject contactUs = new JsonObject();
        contactUs.addProperty("title", contact.get("title").getAsString());
        contactUs.addProperty("subtitle", contact.get("subtitle").getAsString());
        contactUs.add("action", deeplink(contact.get("title").getAsString(), contact.get("link").getAsString()));
        faq.add("contact_us", contactUs);

        JsonArray items = new JsonArray();
        for (JsonElement e : help.getAsJsonArray("topics")) {
            JsonObject topic = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            String type = topic.get("type").getAsString();
            item.addProperty("title", topic.get("title").getAsString());
            item.addProperty("subtitle", "support_tickets".equals(type) ? ticketSummary()
                    : topic.get("subtitle").getAsString());
            item.addProperty("type", type);
            if (topic.has("link")) item.add("action", deeplink(topic.get("title").getAsString(), topic.get("link").getAsString()));
            items.add(item);
        }
        JsonObject label = new JsonObject();
        label.addProperty("label", BackendServer.account().getAsJsonObject("customer").get("user_type").getAsString());
        JsonObject meta = new JsonObject();
        meta.add("customer_details", label);

        JsonObject out = new JsonObject();
        out.add("faq_items", faq);
        out.add("other_items", items);
        out.add("meta", meta);
        return out;
    }

    /** The tickets row's subtitle: how many of the account's tickets are still open. */
    static String ticketSummary() {
        int open = 0;
        for (JsonElement e : tickets()) {
            String status = e.getAsJsonObject().get("status").getAsString();
            if (!"solved".equals(status) && !"closed".equals(status)) open++;
        }
        int all = tickets().size();
        if (all == 0) return "No tickets yet";
        return all + (all == 1 ? " ticket, " : " tickets, ") + open + " open";
    }

    static JsonObject ticketList() {
        JsonArray result = new JsonArray();
        for (JsonElement e : tickets()) {
            JsonObject ticket = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "subject", "description", "status", "created_at", "updated_at"}) {
                item.add(key, ticket.get(key));
            }
            result.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("result", result);
        return out;
    }

    static JsonObject ticket(String id) {
        for (JsonElement e : tickets()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The ticket's description as the customer's first comment, then the replies it holds. */
    static Reply ticketDetails(String id) {
        JsonObject ticket = ticket(id);
        if (ticket == null) return Reply.error(404, "ticket_not_found", "No ticket " + id);
        JsonArray comments = new JsonArray();
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        JsonObject first = new JsonObject();
        first.addProperty("id", id + "-0");
        first.addProperty("type", "Comment");
        first.addProperty("body", ticket.get("description").getAsString());
        first.addProperty("name", customer.get("first_name").getAsString() + " " + customer.get("last_name").getAsString());
        first.addProperty("role", "end-user");
        first.addProperty("channel", "web");
        first.addProperty("created_at", ticket.get("created_at").getAsString());
        comments.add(first);
        if (ticket.has("replies")) {
            int n = 1;
            for (JsonElement e : ticket.getAsJsonArray("replies")) {
                JsonObject reply = e.getAsJsonObject();
                JsonObject comment = new JsonObject();
                comment.addProperty("id", id + "-" + n++);
                comment.addProperty("type", "Comment");
                comment.addProperty("body", reply.get("body").getAsString());
                comment.addProperty("name", reply.get("name").getAsString());
                comment.addProperty("role", "agent");
                comment.addProperty("channel", "web");
                comment.addProperty("created_at", reply.get("created_at").getAsString());
                comments.add(comment);
            }
        }
        JsonObject history = new JsonObject();
        history.add("comments", comments);
        history.addProperty("ticket_id", id);
        history.addProperty("count", String.valueOf(comments.size()));
        JsonArray result = new JsonArray();
        result.add(history);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("result", result);
        return Reply.ok(out);
    }

    static JsonObject emailForm() {
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        JsonObject form = help().getAsJsonObject("email_form");
        JsonObject user = new JsonObject();
        user.addProperty("email", customer.get("email").getAsString());
        JsonArray numbers = new JsonArray();
        numbers.add("+" + customer.get("isd").getAsString() + customer.get("phone").getAsString());
        user.add("mobile_numbers", numbers);
        JsonArray tags = form.getAsJsonArray("tags").deepCopy();
        tags.add(customer.get("user_type").getAsString().toLowerCase());
        JsonObject desk = new JsonObject();
        desk.add("tags", tags);
        desk.add("inquiry_options", form.get("inquiry_options"));
        desk.addProperty("bearer_token", "");
        desk.addProperty("zendesk_subdomain", form.get("help_centre").getAsString());
        JsonObject result = new JsonObject();
        result.add("user_details", user);
        result.add("zendesk", desk);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("result", result);
        return out;
    }

    /**
     * The customer's identity is checked as the desk does: the date of birth must be the account's.
     * A checked request is added to the account's tickets, open, stamped now.
     */
    static JsonObject createTicket(JsonObject request) {
        JsonObject customer = BackendServer.account().getAsJsonObject("customer");
        JsonObject details = request.getAsJsonObject("customer");
        JsonObject meta = request.getAsJsonObject("meta");
        JsonObject out = new JsonObject();
        if (!customer.get("dob").getAsString().equals(details.get("dob").getAsString())) {
            JsonObject failure = new JsonObject();
            failure.addProperty("code", 400);
            failure.addProperty("title", "Details don't match");
            failure.addProperty("message", "The date of birth is not the one on this account.");
            failure.addProperty("description", "");
            JsonArray fields = new JsonArray();
            fields.add("dob");
            failure.add("incorrect_fields", fields);
            out.addProperty("success", false);
            out.add("failure", failure);
            return out;
        }
        int next = 0;
        for (JsonElement e : tickets()) next = Math.max(next, Integer.parseInt(e.getAsJsonObject().get("id").getAsString()));
        String id = String.valueOf(next + 1);
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", id);
        ticket.add("subject", meta.get("subject"));
        ticket.add("description", meta.get("description"));
        ticket.addProperty("status", "open");
        ticket.addProperty("created_at", now);
        ticket.addProperty("updated_at", now);
        ticket.add("inquiry_type", meta.get("inquiry_type"));
        ticket.add("email", details.get("email"));
        ticket.add("phone_number", details.get("phone_number"));
        ticket.add("attachments", meta.get("attachments"));
        ticket.add("tags", meta.get("tags"));
        tickets().add(ticket);
        JsonObject result = new JsonObject();
        result.addProperty("ticketId", id);
        out.addProperty("success", true);
        out.add("result", result);
        return out;
    }

    static JsonArray helpCentre() {
        return help().getAsJsonArray("help_centre");
    }

    /**
     * Every category comes back in one reply and the query is not read, unlike the Zendesk Help
     * Center API, which pages its category lists and adds page, per_page, page_count, count and
     * next_page fields.
     */
    static JsonObject categories() {
        JsonArray categories = new JsonArray();
        for (JsonElement e : helpCentre()) {
            JsonObject category = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", category.get("id"));
            item.add("name", category.get("name"));
            item.add("description", category.get("description"));
            categories.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("categories", categories);
        return out;
    }

    /**
     * Every section comes back at once with no paging fields, and only with id, name, description
     * and category_id; the real help-centre sections also carry fields such as html_url, locale
     * and position.
     */
    static JsonObject sections() {
        JsonArray sections = new JsonArray();
        for (JsonElement c : helpCentre()) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", section.get("id"));
                item.add("name", section.get("name"));
                item.add("description", section.get("description"));
                item.add("category_id", c.getAsJsonObject().get("id"));
                sections.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("sections", sections);
        return out;
    }

    /** The articles carrying one of the asked labels (the user type), a page at a time. */
    /** The help centre's articles (as its API lists them) labelled for one of the labels (any, where none is given) that keep accepts. */
    static JsonArray helpArticles(String labelNames, java.util.function.Predicate<JsonObject> keep) {
        java.util.List<String> labels = java.util.Arrays.asList(labelNames.split(","));
        JsonArray matching = new JsonArray();
        for (JsonElement c : helpCentre()) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement e : s.getAsJsonObject().getAsJsonArray("articles")) {
                    JsonObject article = e.getAsJsonObject();
                    boolean labelled = labels.contains("");
                    for (JsonElement l : article.getAsJsonArray("labels")) labelled |= labels.contains(l.getAsString());
                    if (!labelled || !keep.test(article)) continue;
                    // Each article is cut down to id, title, body, section_id and label_names;
                    // real help-centre articles also carry fields such as html_url, author_id,
                    // locale, draft and their timestamps, none of which appear here.
                    JsonObject item = new JsonObject();
                    item.add("id", article.get("id"));
                    item.add("title", article.get("title"));
                    item.add("body", article.get("body"));
                    item.add("section_id", s.getAsJsonObject().get("id"));
                    item.add("label_names", article.get("labels"));
                    matching.add(item);
                }
            }
        }
        return matching;
    }

    /** The help centre's search: the labelled articles whose title or text holds every word of the query. */
    static JsonObject search(java.util.Map<String, String> query) {
        // The real article search pages its results and returns page, per_page, page_count and
        // next_page beside count; here every match comes back in one reply, and any page or
        // per_page parameter is ignored.
        String[] words = query.getOrDefault("query", "").toLowerCase(java.util.Locale.ROOT).trim().split("\\s+");
        JsonArray results = helpArticles(query.getOrDefault("label_names", ""), article -> {
            String text = (article.get("title").getAsString() + " " + article.get("body").getAsString()).toLowerCase(java.util.Locale.ROOT);
            for (String word : words) if (!text.contains(word)) return false;
            return true;
        });
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.addProperty("count", results.size());
        return out;
    }

    /** One article of the help centre, or not found. */
    static Reply article(long id) {
        JsonArray found = helpArticles("", a -> a.get("id").getAsLong() == id);
        if (found.size() == 0) return Reply.error(404, "RecordNotFound", "Not found");
        JsonObject out = new JsonObject();
        out.add("article", found.get(0));
        return Reply.ok(out);
    }

    static JsonObject articles(java.util.Map<String, String> query) {
        JsonArray matching = helpArticles(query.getOrDefault("label_names", ""), a -> true);
        // per_page is used as given with no upper bound, while the real help-centre API caps it at
        // 100; the reply also lacks the count and next_page fields of the real article list.
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "30"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray articles = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, matching.size()); i++) articles.add(matching.get(i));
        JsonObject out = new JsonObject();
        out.add("articles", articles);
        out.addProperty("page", page);
        out.addProperty("page_count", Math.max(1, (matching.size() + perPage - 1) / perPage));
        out.addProperty("per_page", perPage);
        return out;
    }

    /** ContactUsResp: the contact channels. */
    static JsonObject contactItems() {
        JsonObject help = help();
        JsonArray items = new JsonArray();
        for (JsonElement e : help.getAsJsonArray("contact_items")) {
            JsonObject channel = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("item_id", channel.get("id").getAsString());
            item.addProperty("title", channel.get("title").getAsString());
            item.addProperty("subtitle", channel.get("subtitle").getAsString());
            item.add("action", deeplink(channel.get("title").getAsString(), channel.get("link").getAsString()));
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("header_title", help.getAsJsonObject("contact_us").get("title").getAsString());
        out.add("other_items", items);
        return out;
    }
}
