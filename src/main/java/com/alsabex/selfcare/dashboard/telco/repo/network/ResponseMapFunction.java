/*
 * RxJava Function that turns an Object[] of Retrofit Responses into a HashMap of Response values
 * keyed by the lower-cased RetrofitDashboardApiManagerCirclesZero.ApiConstants names, in the order
 * the enum declares them.
 */
package com.alsabex.selfcare.dashboard.telco.repo.network;

import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ResponseMapFunction implements Function {

    public final RetrofitDashboardApiManagerCirclesZero apiManager;

    public ResponseMapFunction(RetrofitDashboardApiManagerCirclesZero apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public Object apply(Object t) throws Exception {
        // t must be an Object[] of Responses. Name example: constants ALPHA and BETA_X print as
        // "[ALPHA, BETA_X]", lower-case to "[alpha, beta_x]", lose the brackets to the regex and
        // split into {"alpha", "beta_x"}.
        Object[] responses = (Object[]) t;
        //Dynamic mapping: lower-cased ApiConstants names are paired with the responses by position
        String[] enumArray = Arrays.toString(
                RetrofitDashboardApiManagerCirclesZero.ApiConstants.values())
                .toLowerCase()
                .replaceAll("^.|.$", "")
                .split(", ");
        Map<String, Response> stringResponseMap = new HashMap<>();
        // More responses than constants throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i <= responses.length - 1; i++) {
            stringResponseMap.put(enumArray[i], (Response) responses[i]);
        }
        return stringResponseMap;

    }
}
