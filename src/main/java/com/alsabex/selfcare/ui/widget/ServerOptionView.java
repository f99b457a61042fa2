/*
 * Lets the user pick or type the backend base URL and shows the device id. On inflation it reads
 * the saved server URL from ServerSettings, falling back to the production URI when empty, applies
 * it to AppConfig and ServerSettings, and records which of the three known servers it matches.
 * setServerType stores that choice under selected_server and, after a short delay, notifies every
 * consumer in the static serverTypeListeners list; getSelectedServer reads it back. The drop-down
 * adapter always offers the production, pre-production and staging URIs in that order.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.counter.DropDownClickListener;
import app.counter.ServerOptionItemClickListener;
import app.counter.ServerOptionTextWatcher;

import app.config2.AppConfig;
import app.prefs2.PreferenceStore;
import app.prefs3.ServerSettings;
import app.prefs3.SystemSettings;
import device.DeviceIdProvider;
import logging.Logger2;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ServerOptionView extends LinearLayout {
    /**
     * Static, so listeners registered here hear about changes from any instance and stay
     * registered until removed from the list.
     */
    public static List<Consumer<ServerType>> serverTypeListeners = new ArrayList<>();

    /**
     * Resolved through Koin only on the first getValue call.
     */
    public kotlin.Lazy<AppConfig> serverConfigProvider = org.koin.java.KoinJavaComponent.inject(AppConfig.class);
    public kotlin.Lazy<ServerSettings> settingsProvider = org.koin.java.KoinJavaComponent.inject(ServerSettings.class);
    /**
     * Created on the constructing thread's looper, so notifications run on that thread.
     */
    public Handler handler = new Handler();

    public ServerOptionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initialize(context);
    }


    private void initialize(Context context) {
        Logger2.tag("ServerOptionView").log("initialize called");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.server_option_layout, this, true);
        InstantAutoComplete autoCompleteTextView = (InstantAutoComplete) view.findViewById(R.id.autoTextView);

        // An empty stored URL counts as unset and is replaced by the production URI.
        String baseUrl = settingsProvider.getValue().getPreferences().getString("setting_server_url", "");
        if (baseUrl.isEmpty()) {
            baseUrl = serverConfigProvider.getValue().prodUri;
        }

        // The same URL is applied to the config, the stored type and the settings before being
        // shown in the text field.
        serverConfigProvider.getValue().setBaseUrl(null, baseUrl);
        setServerType(baseUrl);
        settingsProvider.getValue().setServerUrl(baseUrl);
        autoCompleteTextView.setText(baseUrl);
        TextView deviceId = (TextView) view.findViewById(R.id.server_option_deviceid);
        Button dropDownButton = (Button) view.findViewById(R.id.btnSelect);
        deviceId.setText(DeviceIdProvider.getDeviceId(context, "com.alsabex.selfcare.id"));
        List<String> serverOptions = new ArrayList<>();
        serverOptions.add(serverConfigProvider.getValue().prodUri);
        serverOptions.add(serverConfigProvider.getValue().prprodUri);
        serverOptions.add(serverConfigProvider.getValue().stgUri);
        ServerOptionView.ServerOptionAdapter<String> optionAdapter =
                new ServerOptionView.ServerOptionAdapter<>(
                        getContext(), R.layout.server_option_auto_complete, serverOptions);

        dropDownButton.setOnClickListener(new DropDownClickListener(ServerOptionView.this, autoCompleteTextView));

        autoCompleteTextView.setOnItemClickListener(new ServerOptionItemClickListener(ServerOptionView.this, serverOptions));


        autoCompleteTextView.addTextChangedListener(new ServerOptionTextWatcher(ServerOptionView.this));

        autoCompleteTextView.setAdapter(optionAdapter);
    }

    // lets the option listeners apply a server url
    public static void updateServerType(ServerOptionView view, String baseUrl) {
        // Only updates the stored type and notifies listeners; it does not change AppConfig or
        // ServerSettings.
        view.setServerType(baseUrl);
    }

    //predefined server options for server type
    public enum ServerType {
        STAGING, PRODUCTION, PREPROD
    }

    //method to set serverType for the given url
    private void setServerType(String baseUrl) {
        PreferenceStore preferenceStore = new SystemSettings(AmApplication.getAppContext());
        if (baseUrl.equals(serverConfigProvider.getValue().prodUri)) {
            preferenceStore.putInt("selected_server", ServerType.PRODUCTION.ordinal());
        } else if (baseUrl.equals(serverConfigProvider.getValue().prprodUri)) {
            preferenceStore.putInt("selected_server", ServerType.PREPROD.ordinal());
        } else if (baseUrl.equals(serverConfigProvider.getValue().stgUri)) {
            preferenceStore.putInt("selected_server", ServerType.STAGING.ordinal());
        } else {
            // A URL that matches none of the three known URIs is recorded as STAGING.
            preferenceStore.putInt("selected_server", ServerType.STAGING.ordinal());
        }

        final ServerType serverType = getSelectedServer();
        // Removing all pending callbacks first means rapid successive calls notify listeners once,
        // with the type from the latest call.
        handler.removeCallbacksAndMessages(null);
        // The type passed on is whatever getSelectedServer reads, not a value taken from the
        // branches above.
        handler.postDelayed(() -> serverTypeListeners.forEach(listener -> listener.accept(serverType)), 16);
    }

    //method to get serverType
    public static ServerType getSelectedServer() {
        SharedPreferences sharedPreferences =
                AmApplication.getAppContext()
                        .getApplicationContext()
                        .getSharedPreferences("system", Context.MODE_PRIVATE);

        // The default 0 is STAGING's ordinal, so a missing key also yields STAGING, as does any
        // unknown ordinal below.
        int ord = sharedPreferences.getInt("selected_server", 0);
        if (ord == ServerType.PRODUCTION.ordinal()) {
            return ServerType.PRODUCTION;
        } else if (ord == ServerType.STAGING.ordinal()) {
            return ServerType.STAGING;
        } else if (ord == ServerType.PREPROD.ordinal()) {
            return ServerType.PREPROD;
        }
        return ServerType.STAGING;
    }

    public class ServerOptionAdapter<T> extends ArrayAdapter<T> {

        public List<T> optionItems;
        /**
         * The filter ignores the typed text, so the suggestion list always shows every option
         * whatever has been entered.
         */
        public Filter optionFilter = new ItemFilter();

        public ServerOptionAdapter(Context context, int resourceId, List<T> list) {
            super(context, resourceId, list);
            optionItems = list;

        }


        @Override
        public Filter getFilter() {
            return optionFilter;
        }

        public class ItemFilter extends Filter {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                results.values = optionItems;
                results.count = optionItems.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The option list never changes, so this only asks the view to refresh.
                notifyDataSetChanged();
            }
        }
    }
}
