/*
 * Turns a Retrofit response for an event article into a FeedRepository.EventArticleRequestData. On
 * success the body is read once into a string and parsed with org.json into the article, a page of
 * similar screens, an optional giveaway detail and an optional footer. The same string is then
 * parsed again with the repository's Gson into a NewsFeedConfig. Absent nested objects yield null
 * parts. The giveaway and footer button are re-serialized and fed to Gson, and their parse
 * failures are logged and turned into null. A failed response produces a result holding only the
 * HTTP code.
 */
package app.network.mapper;

import com.alsabex.api.model.ContactFriend;
import com.alsabex.api.model.account.DataScreenModel;
import com.alsabex.api.model.account.DataScreenPageModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.api.model.newsfeed.NewsFeedArticleMetadataModel;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import app.core.Preconditions;

import app.melvimex.EventDetailsFooterData;
import app.melvimex.GiveawayDetail;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.http.request.ApiParsers;

import logging.Logger;

import model.DateTimeRangeModel;

import app.newsfeed.ArticleDetails;
import app.newsfeed.EventLocation;
import app.newsfeed.EventPurchase;
import app.newsfeed.NewsFeedModel;
import app.newsfeed.NewsFeedConfig;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser.ModelParser;

import retrofit2.Response;

public final class ArticleDetailMapper implements Function {

    public final FeedRepository repository;

    public ArticleDetailMapper(FeedRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) throws IOException, JSONException {

        FeedRepository repository = this.repository;
        Response onSuccess = (Response) obj;
        Preconditions.checkNotNullParameter(repository, "this$0");
        Preconditions.checkNotNullParameter(onSuccess, "onSuccess");

        FeedRepository.EventArticleRequestData res;
        if (onSuccess.isSuccessful()) {
            ResponseBody body;
            String it;
            JSONObject json;
            String title;
            String external_id;
            ArrayList<String> imagesAux;
            // ResponseBody.string() consumes the body, so the text is kept in a local and reused
            // for both the org.json parse and the later Gson parse.
            body = (ResponseBody) onSuccess.body();
            if (body != null) {
                it = body.string();
            }
            else {
                it = null;
            }

            Preconditions.checkNotNull(it);
            json = new JSONObject(it);
            title = ApiParsers.optNullableString(json, "title");
            external_id = ApiParsers.optNullableString(json, "external_id");
            imagesAux = new ArrayList<>();
            JSONArray imagesArray = json.optJSONArray("image");
            if (imagesArray != null) {
                try {
                    int j2 = imagesArray.length();
                    // Each image entry is read as a string. For ["a.jpg", "b.jpg"] the list holds
                    // two entries. A failure part way through keeps the entries already added and
                    // ends the loop.
                    for (int i = 0; i <  j2; i++) {
                        String image = imagesArray.getString(i);
                        Preconditions.checkNotNullMessage(image, "imagesArray.getString(index)");
                        imagesAux.add(image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String category = ApiParsers.optNullableString(json, "category");
            // The same range parser handles both fields. The boolean flag is false for the date
            // and true for the time.
            DateTimeRangeModel date = ModelParser.parseDateTimeRange(json.optJSONObject("date"), false);
            DateTimeRangeModel time = ModelParser.parseDateTimeRange(json.optJSONObject("time"), true);
            String day = ApiParsers.optNullableString(json, "day");
            NewsFeedArticleMetadataModel metadataModel;
            JSONObject metadata = json.optJSONObject("metadata");
            if (metadata != null) {
                // optInt gives 0 when likes is missing.
                int likes = metadata.optInt("likes");
                boolean isLiked = ModelParser.optFlag(metadata, "liked", false);
                List<ContactFriend> friends = ModelParser.parseFriendContacts(metadata);
                metadataModel = new NewsFeedArticleMetadataModel(likes, isLiked, friends);
            } else {
                metadataModel = null;
            }
            ArticleDetails articleDescription;
            JSONObject description = json.optJSONObject("description");
            if (description != null) {
                String description_content = ApiParsers.optNullableString(description, "content");
                String description_details = ApiParsers.optNullableString(description, "details");
                String description_deeplink = ApiParsers.optNullableString(description, "deeplink");
                articleDescription = new ArticleDetails(description_content, description_details, description_deeplink);
            } else {
                articleDescription = null;
            }

            EventPurchase articlePurchase;
            JSONObject purchase = json.optJSONObject("purchase");
            if (purchase != null) {
                String purchase_title = ApiParsers.optNullableString(purchase, "title");
                String purchase_buttontitle = ApiParsers.optNullableString(purchase, "button_title");
                String purchase_deeplink = ApiParsers.optNullableString(purchase, "deeplink");
                PriceModel pricePlanModel = ModelParser.parsePrice(purchase.optJSONObject("price"));
                articlePurchase = new EventPurchase(purchase_title, purchase_buttontitle, purchase_deeplink, pricePlanModel);
            } else {
                articlePurchase = null;
            }

            EventLocation articleLocation;
            JSONObject location = json.optJSONObject("location");
            if (location != null) {
                String address_line_1 = ApiParsers.optNullableString(location, "address_line_1");
                String address_line_2 = ApiParsers.optNullableString(location, "address_line_2");
                String address_line_3 = ApiParsers.optNullableString(location, "address_line_3");
                String zipcode = ApiParsers.optNullableString(location, "zipcode");
                String type = ApiParsers.optNullableString(location, "type");
                // Missing coordinates come back from optDouble as NaN, and a missing show flag as
                // false, so an absent coordinate is NaN, not 0.
                double latitude = location.optDouble("latitude");
                double longitude = location.optDouble("longitude");
                boolean show = location.optBoolean("show");
                articleLocation = new EventLocation(address_line_1, address_line_2, address_line_3, zipcode, type, latitude, longitude, show);
            } else {
                articleLocation = null;
            }
            NewsFeedModel article = new NewsFeedModel(title, imagesAux, category, date, day, time, metadataModel, articleDescription, articlePurchase, articleLocation, external_id);
            List<DataScreenModel> dataScreenModels = ModelParser.parseDataScreens(json.optJSONArray("similar"));
            Date dt = new Date();
            // The similar page is built from fixed constructor values, the current time and the
            // screens parsed from the similar array.
            DataScreenPageModel similar = new DataScreenPageModel(1, 5, 0, dt, dataScreenModels);

            String str = null;
            JSONObject optJSONObject = json.optJSONObject("giveaway_detail");
            if (optJSONObject != null) {
                // The giveaway object is turned back into JSON text so Gson can map it onto
                // GiveawayDetail through the type token.
                str = JSONObjectInstrumentation.toString(optJSONObject);
            }

            GiveawayDetail giveawayDetail;

            // The giveaway, the footer button and the config all use the repository's Gson
            // instance. The call goes through the instrumentation wrapper when that instance is a
            // Gson.
            Gson gson = repository.gson;
            if (str != null) {
                try {
                    Type type = new GiveawayDetailTypeToken().getType();
                    Object aux;
                    if (gson instanceof Gson) {
                        aux = GsonInstrumentation.fromJson(gson, str, type);
                    } else {
                        aux = gson.fromJson(str, type);
                    }
                    giveawayDetail = (GiveawayDetail) aux;
                } catch (Exception e) {
                    Logger.tree.debug(e);
                    giveawayDetail =  null;
                }
            } else {
                giveawayDetail =  null;
            }


            EventDetailsFooterData details = null;

            JSONArray optJSONArray = json.optJSONArray("footer_items");
            // The footer needs at least two entries: the label text comes from the first and the
            // button from the second. With fewer entries the footer stays null. For
            // [{"label":{"text":"Buy"}},{"button":{...}}] the footer gets the text Buy and the
            // parsed button.
            if (optJSONArray != null && optJSONArray.length() >= 2) {
                // getJSONObject throws if an entry lacks its nested object. That exception is not
                // caught here, so it fails the whole mapping.
                JSONObject label = optJSONArray.getJSONObject(0).getJSONObject("label");
                String text = ApiParsers.optNullableString(label, "text");
                JSONObject jSONObject = optJSONArray.getJSONObject(1).getJSONObject("button");
                String buttonJson = null;
                if (jSONObject != null) {
                    buttonJson = JSONObjectInstrumentation.toString(jSONObject);
                }

                EventDetailsFooterData.FooterButton button;
                Gson gson2 = repository.gson;

                if (buttonJson == null) {
                    button = null;
                } else {
                    try {
                        Type type2 = new FooterDataTypeToken().getType();
                        Object aux;
                        if (gson2 instanceof Gson) {
                            aux = GsonInstrumentation.fromJson(gson2, buttonJson, type2);
                        } else {
                            aux = gson2.fromJson(buttonJson, type2);
                        }
                        button = (EventDetailsFooterData.FooterButton) aux;
                    } catch (Exception e3) {
                        Logger.tree.debug((Throwable) e3);
                        button = null;
                    }
                }
                details = new EventDetailsFooterData(text, button);
            }

            int code = onSuccess.code();
            Gson gson3 = repository.gson;
            // The whole response text, not a nested object, is mapped into NewsFeedConfig. The
            // config is therefore read from the top level of the same JSON as the article.
            Type type3 = new NewsFeedConfigTypeToken().getType();
            Object aux;
            if (gson3 instanceof Gson) {
                aux = GsonInstrumentation.fromJson(gson3, it, type3);
            } else {
                aux = gson3.fromJson(it, type3);
            }

            res = new FeedRepository.EventArticleRequestData(code, article, similar, giveawayDetail,details, (NewsFeedConfig)aux);
        } else {
            // Failed responses carry only the status code, and every model part is null.
            res = new FeedRepository.EventArticleRequestData(onSuccess.code(), null, null, null, null, null);
        }
        return res;
    }
}
