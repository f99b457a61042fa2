/*
 * An RxJava Function whose behaviour depends on its kind; each of the eight shared constants
 * selects one conversion. Kind 0 turns a reflected service Method into a
 * FirebaseRemoteConfigMethod, built from the shared RemoteConfigServices source, settings and gson
 * and cached per Method. The source and settings must be set before the first uncached lookup. The
 * other kinds map network or model objects into UI or result types: popups, a status-code/page
 * pair, article lists, bill items, a ready sphere state and mapped data items.
 */
package networkproxy;

import com.alsabex.api.model.account.DataScreenPageModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.fbrc.FirebaseRemoteConfigMethod;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import app.bills2.BillsPayNowItem;
import app.bills2.BillsUpComingBillItem;
import config.ConfigMethod;
import config.ConfigSource;
import session.SessionStore;
import datamapper.DataItemMapper;
import datamodel.DataItem;
import help.faq.GetArticlesResponse;
import io.reactivex.functions.Function;
import kotlin.Pair;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import app.parser.ModelParser;
import app.parser.PopupResponse;
import meta.UserCheck;
import retrofit2.Response;
import app.sphere.SphereStateHolder;
import app.model2.SphereCheckOut;

public final class ListMapper implements Function {
    public static final ListMapper CONFIG = new ListMapper(0);
    public static final ListMapper JSON_OBJECT = new ListMapper(1);
    public static final ListMapper RESPONSE_PAIR = new ListMapper(2);
    public static final ListMapper ARTICLES = new ListMapper(3);
    public static final ListMapper BILLS_ITEM = new ListMapper(4);
    public static final ListMapper UPCOMING_BILL_ITEM = new ListMapper(5);
    public static final ListMapper SPHERE_STATE = new ListMapper(6);
    public static final ListMapper DATA_ITEM = new ListMapper(7);
    public final int kind;

    public ListMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                {
                    // Resolves the remote config method for a service method and caches it.
                    Method method = (Method) obj;
                    Map methodCache = RemoteConfigServices.methodCache;
                    // The cache is read first without locking, so a Method that was built before
                    // skips the synchronized block.
                    ConfigMethod proxyMethod = (ConfigMethod) ((ConcurrentHashMap) methodCache).get(method);
                    if (proxyMethod == null) {
                        synchronized (methodCache) {
                            ConfigSource source = RemoteConfigServices.source;
                            SessionStore settings = RemoteConfigServices.settings;
                            // Either missing field makes the first lookup for a Method fail with
                            // IllegalStateException instead of building a method.
                            if (source == null) {
                                throw new IllegalStateException("Check failed.");
                            }
                            if (settings == null) {
                                throw new IllegalStateException("Check failed.");
                            }
                            UserCheck config;
                            try {
                                // getAnnotation returns null when UserCheck is absent;
                                // requireNonNull turns that into a NullPointerException, which is
                                // rethrown as IllegalStateException.
                                Annotation annotation = method.getAnnotation(UserCheck.class);
                                Objects.requireNonNull(annotation);
                                config = (UserCheck) annotation;
                            } catch (NullPointerException e) {
                                throw new IllegalStateException("Method not annotated with Config");
                            }
                            Gson gson = RemoteConfigServices.gson;
                            // The declared return type goes into the config method together with
                            // the annotation values.
                            Class returnType = method.getReturnType();
                            proxyMethod = new FirebaseRemoteConfigMethod<>(source, settings, gson, config, returnType);
                            ((ConcurrentHashMap) methodCache).put(method, proxyMethod);
                        }
                    }
                    return proxyMethod;
                }
            case 1:
                return new PopupResponse((JSONObject) obj);
            case 2:
                {
                    Response response = (Response) obj;
                    String s = null;
                    Pair pair;
                    // On success the pair holds the status code and the parsed page; on failure it
                    // holds the code and null, for example a 404 gives (404, null).
                    if (response.isSuccessful()) {
                        ResponseBody body = (ResponseBody) response.body();
                        if (body != null) {
                            // OkHttp's string() reads and closes the body, so the body can only be
                            // read this once.
                            s = body.string();
                        }
                        // A successful response with no body fails here with NullPointerException
                        // instead of reaching the JSON parser.
                        Objects.requireNonNull(s);
                        DataScreenPageModel model = ModelParser.parseDataScreenPage(new JSONObject(s));
                        Integer code = response.code();
                        pair = new Pair<>(code, model);
                    } else {
                        Integer code = response.code();
                        pair = new Pair<>(code, null);
                    }
                    return pair;
                }
            case 3:
                return ((GetArticlesResponse) obj).getArticles();
            case 4:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) obj;
                    BillsTimelineResponse.PayNow payNow = response.getPayNow();
                    // A timeline without a pay-now section throws NullPointerException here.
                    Objects.requireNonNull(payNow);
                    Action action = payNow.getAction();
                    String title = payNow.getTitle();
                    String subtitle = payNow.getSubtitle();
                    String description = payNow.getDescription();
                    BillsTimelineResponse.Label label = payNow.getLabel();
                    String labelText;
                    // A missing label, or a label with no text, becomes an empty string, so
                    // BillsPayNowItem never receives a null label text.
                    if (label == null || (labelText = label.getText()) == null) {
                        labelText = "";
                    }
                    return new BillsPayNowItem(action, title, subtitle, description, false, labelText);
                }
            case 5:
                {
                    BillsTimelineResponse response = (BillsTimelineResponse) obj;
                    BillsTimelineResponse.UpcomingBill upcomingBill = response.getUpcomingBill();
                    // A timeline without an upcoming bill throws NullPointerException here.
                    Objects.requireNonNull(upcomingBill);
                    return new BillsUpComingBillItem(upcomingBill);
                }
            case 6:
                return new SphereStateHolder.SphereState.SphereStateReady((SphereCheckOut) obj);
            default:
                // Kind 7 lands here, as would any kind above 7.
                return DataItemMapper.map((DataItem) obj);
        }
    }
}
