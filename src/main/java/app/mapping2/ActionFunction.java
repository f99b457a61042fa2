/*
 * Adapts several unrelated RxJava mapping steps into one Function class. The constructor fixes a
 * kind number and a captured receiver, and apply switches on that kind to cast both the receiver
 * and the emitted value to the types that branch expects. The branches do the following: validate
 * and store a temporary token, wrap bill usage logs, create a user from device data, serialize a
 * cache response to JSON, build a roaming settings header, and encrypt and submit a card PIN.
 * Pairing a kind with a receiver of the wrong type fails with a ClassCastException inside apply.
 */
package app.mapping2;

import app.bills2.BillsUsageLogsItem;
import app.core.Preconditions;
import app.login.LoginViewModel;
import app.login.model.DeviceMeta;
import app.roaming.SettingsHeaderItem;
import app.settings3.SettingsRepository;
import app.sphere.PinCardRequester;
import cardpin.ActivateCardViewModel;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader;
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2;
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import io.reactivex.functions.Function;
import profile2.ValidationResponse;
import settings.RoamingResponse;

public final class ActionFunction implements Function {

    /**
     * Selects the branch in apply: 0 to 4 pick the first five cases, and any other value falls
     * through to the PIN branch.
     */
    public final int kind;

    /**
     * Captured at construction, and its concrete type must match kind, for example a
     * TempTokenStore for kind 0; apply only reads it and never replaces it.
     */
    public final Object receiver;

    public ActionFunction(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override // functions.Function
    public final Object apply(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                TempTokenStore tempTokenStore = (TempTokenStore) this.receiver;
                ValidationResponse validationResponse = (ValidationResponse) obj;
                Preconditions.checkNotNullParameter(tempTokenStore, "this$0");
                Preconditions.checkNotNullParameter(validationResponse, "it");
                // The result is true only when the response code is 0 and the token is non-empty.
                // For example, code 0 with an empty token gives false and stores nothing, and code
                // 1 gives false without the token being read.
                boolean z = true;
                if (!(validationResponse.getCode() == 0)) {
                    z = false;
                } else {
                    String token = validationResponse.getToken();
                    if (token == null || token.length() == 0) {
                        z = false;
                    }
                }
                // The token is stored only on success, and before the Boolean is emitted
                // downstream.
                if (z) {
                    String token = validationResponse.getToken();
                    Preconditions.checkNotNull(token);
                    tempTokenStore.setTempToken(token);
                }
                return Boolean.valueOf(z);
            case 1:
                BillsTimelineResponse billsTimelineResponse = (BillsTimelineResponse) this.receiver;
                BillsTimelineResponse billsTimelineResponse2 = (BillsTimelineResponse) obj;
                Preconditions.checkNotNullParameter(billsTimelineResponse, "$billsTimelineResponse");
                Preconditions.checkNotNullParameter(billsTimelineResponse2, "it");
                // The emitted response is only null-checked; the item is built from the response
                // captured as receiver, and a missing usage-logs section fails the check below.
                BillsTimelineResponse.UsageLogs usageLogs = billsTimelineResponse.getUsageLogs();
                Preconditions.checkNotNull(usageLogs);
                return new BillsUsageLogsItem(usageLogs);
            case 2:
                LoginViewModel loginViewModel = (LoginViewModel) this.receiver;
                DeviceMeta deviceMeta = (DeviceMeta) obj;
                Preconditions.checkNotNullParameter(loginViewModel, "this$0");
                Preconditions.checkNotNullParameter(deviceMeta, "it");
                // The stream continues with whatever createUser returns for this device metadata.
                return loginViewModel.userService.createUser(deviceMeta);
            case 3:
                QuiltCacheReader quiltCacheReader = (QuiltCacheReader) this.receiver;
                QuiltResponseV2 quiltResponseV2 = (QuiltResponseV2) obj;
                Preconditions.checkNotNullParameter(quiltCacheReader, "this$0");
                Preconditions.checkNotNullParameter(quiltResponseV2, "it");
                // Only a response without an error becomes JSON; an error response throws, which
                // ends the stream with that exception instead of a string.
                if (quiltResponseV2.getError() == null) {
                    Gson gson = quiltCacheReader.getGson();
                    // Because gson is declared as Gson, any non-null instance takes the
                    // GsonInstrumentation.toJson path.
                    return !(gson instanceof Gson) ? gson.toJson(quiltResponseV2) : GsonInstrumentation.toJson(gson, quiltResponseV2);
                }
                throw new IllegalStateException("Will not save responses with errors!");
            case 4:
                SettingsRepository settingsRepository = (SettingsRepository) this.receiver;
                RoamingResponse roamingResponse = (RoamingResponse) obj;
                Preconditions.checkNotNullParameter(settingsRepository, "this$0");
                Preconditions.checkNotNullParameter(roamingResponse, "it");
                // The roaming response only triggers this mapping; the header text comes from the
                // localized settings_category_roaming_idd string resource.
                String string2 = settingsRepository.userPreferences.context.getString(com.alsabex.selfcare.id.R.string.settings_category_roaming_idd);
                Preconditions.checkNotNullMessage(string2, "userPreferences.context.…idd\n                    )");
                return new SettingsHeaderItem(string2);
            default:
                ActivateCardViewModel activateCardViewModel = (ActivateCardViewModel) this.receiver;
                String pin = (String) obj;
                Preconditions.checkNotNullParameter(activateCardViewModel, "this$0");
                Preconditions.checkNotNullParameter(pin, "it");
                Card card = activateCardViewModel.mCard;
                // A null session token leaves sessionId at this initial value, so encryptPinBlock
                // still receives a non-null session id.
                String sessionId = "";
                if (card != null) {
                    SphereCrypt sphereCrypt = SphereCrypt.INSTANCE;
                    String userKey = activateCardViewModel.userKey;
                    String profileId = activateCardViewModel.session.getSession().getToken();
                    if (profileId != null) {
                        sessionId = profileId;
                    }
                    // The encrypted PIN block is written into the card object itself before that
                    // same card is submitted, so submitPin sees the new pin.
                    card.pin = sphereCrypt.encryptPinBlock(pin, userKey, sessionId);
                    PinCardRequester pinCardRequester = activateCardViewModel.cardRepository;
                    Card card2 = activateCardViewModel.mCard;
                    if (card2 != null) {
                        return pinCardRequester.submitPin(card2);
                    }
                    // The throw null after each uninitialized report ends the branch, so no value
                    // is returned whether or not throwUninitialized throws first.
                    Preconditions.throwUninitialized("mCard");
                    throw null;
                }
                Preconditions.throwUninitialized("mCard");
                throw null;
        }
    }
}
