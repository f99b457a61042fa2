/*
 * Names the two dashboard requests and turns their responses into the map
 * DashboardResponseSubscriber reads, keyed by lower-cased enum names; the services are injected
 * lazily through Koin.
 */
package com.alsabex.selfcare.dashboard.telco.repo.network;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

import app.mapping2.AccountService;
import app.mapping2.ProfileVerificationHolder;

@SuppressWarnings("Convert2Diamond")
public class RetrofitDashboardApiManager {

    public enum ApiConstants {
        userProfileDetailsGet,
        userPlanDetailsGet
    }

    public static final int DEFAULT_CODE = 0;

    public Lazy<AccountService> userProfileApi = KoinJavaComponent.inject(AccountService.class);
    public Lazy<ProfileVerificationHolder> planApi = KoinJavaComponent.inject(ProfileVerificationHolder.class);

    public static String apiName(final RetrofitDashboardApiManager apiManager, ApiConstants apiEnum) {
        // Enum names contain no quotes or spaces, so this returns just the lower-cased name, for
        // example userPlanDetailsGet gives "userplandetailsget"; the manager argument is not read.
        return apiEnum.toString().toLowerCase().replace("\"", " ").trim();
    }

    /**
     * Assume the responses list holds responses in the same order as order of enum ApiConstants
     */
    public static HashMap collectResponses(final RetrofitDashboardApiManager apiManager, Object[] responses) {

        String apiConstants = Arrays.toString(ApiConstants.values()).toLowerCase();

        // Arrays.toString gives "[userprofiledetailsget, userplandetailsget]"; the regex strips
        // the first and last characters, the brackets, and the split yields the names in enum
        // order.
        final String[] planApis = apiConstants.replaceAll("^.|.$", "").split(", ");
        HashMap<String, Response> respObjects = new HashMap<>();

        // responses[i] is paired with the i-th constant, so order must match the enum; more
        // responses than constants throws ArrayIndexOutOfBoundsException, and fewer leave keys
        // absent, which the subscriber treats as failure.
        for(int i = 0; i <= responses.length - 1; i++) {
            respObjects.put(planApis[i], (Response) responses[i]);
        }

        return respObjects;
    }
}
