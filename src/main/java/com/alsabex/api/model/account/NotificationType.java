package com.alsabex.api.model.account;

/**
 * Constant names are lowercase, matching the names used when values are parsed by name; renaming
 * one breaks that match.
 */
public enum NotificationType {
    plan_changed, // plan changed
    data_warning, // run out warnings
    bonus_data, // bonus data
    plus_added,
    plus_removed,
    boost_added, // Boost
    plan_data_changed, // Data changed
    plan_sms_changed, // Sms changed
    plan_calls_changed, // Call changed
    auto_payment, // Auto payment
    roam_warning, // Roaming
    personal_info_updated, // Profile
    cap_roaming_data, // Cap roaming data
    text,
    port_in_success,
    port_in_failure,
    port_in_status,
    plus_free_expire,
    plus_free_added,
    promotion,
    sphere_topup_success,
}
