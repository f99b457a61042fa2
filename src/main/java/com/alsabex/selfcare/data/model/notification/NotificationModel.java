/*
 * Describes one notification as Gson reads it from JSON, with each public field filled from the
 * key named in its @SerializedName. The mime_type string goes through NotificationTypeAdaper,
 * which hands it to NotificationTypeParser to pick a Type constant; strings the parser does not
 * know become INVALID rather than failing the parse. Equality and hashing look only at the id, the
 * date and the read flag, so two copies with different titles or texts still match.
 */
package com.alsabex.selfcare.data.model.notification;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.time.Instant;

import java.io.IOException;
import java.util.Objects;

public class NotificationModel {
    @SerializedName("id")
    public String notificationId;
    @SerializedName("title")
    public String title;
    @SerializedName("date")
    public Instant date;
    @SerializedName("mime_type")
    @JsonAdapter(NotificationTypeAdaper.class)
    public Type type;
    @SerializedName("read")
    public boolean read;
    @SerializedName("text")
    public String text;
    @SerializedName("image_preview")
    public String imagePreview;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("link")
    public String link;

    /**
     * Two models are equal when they are of exactly the same class and share id, date and read
     * state. A notification marked read is thus not equal to its unread copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationModel that = (NotificationModel) o;
        // The id is compared by calling its own equals, so this object's notificationId must not
        // be null. The date goes through Objects.equals and may be null on either side.
        return read == that.read && notificationId.equals(that.notificationId) && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes;
        // Objects.hash accepts a null id or date.
        return Objects.hash(notificationId, date, read);
    }

    /**
     * Each constant carries the string it is known by in JSON. Most are the lower-cased constant
     * name, but SPHERE_TOPUP is matched from "sphere_topup_success".
     */
    public enum Type {
        BONUS_DATA("bonus_data"),
        DATA_WARNING("data_warning"),
        BOOST_ADDED("boost_added"),
        PLAN_DATA_CHANGED("plan_data_changed"),
        PLAN_SMS_CHANGED("plan_sms_changed"),
        PLAN_CALLS_CHANGED("plan_calls_changed"),
        AUTO_PAYMENT("auto_payment"),
        ROAM_WARNING("roam_warning"),
        PERSONAL_INFO_UPDATED("personal_info_updated"),
        PLUS_ADDED("plus_added"),
        PLUS_REMOVED("plus_removed"),
        CAP_ROAMING_DATA("cap_roaming_data"),
        PORT_IN_SUCCESS("port_in_success"),
        PORT_IN_FAILURE("port_in_failure"),
        PORT_IN_STATUS("port_in_status"),
        TEXT("text"),
        PLUS_FREE_ADDED("plus_free_added"),
        PLUS_FREE_EXPIRE("plus_free_expire"),
        PROMOTION("promotion"),
        SPHERE_TOPUP("sphere_topup_success"),
        INVALID("INVALID");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    public static class NotificationTypeParser {
        public Type parseType(String string) {
            // Matching is exact and case-sensitive. For example, "bonus_data" gives BONUS_DATA,
            // while "Bonus_Data" or an unknown string falls to default and gives INVALID. The
            // argument must be non-null, since a String switch on null throws
            // NullPointerException.
            switch (string) {
                case "bonus_data":
                    return Type.BONUS_DATA;
                case "data_warning":
                    return Type.DATA_WARNING;
                case "boost_added":
                    return Type.BOOST_ADDED;
                case "plan_data_changed":
                    return Type.PLAN_DATA_CHANGED;
                case "plan_sms_changed":
                    return Type.PLAN_SMS_CHANGED;
                case "plan_calls_changed":
                    return Type.PLAN_CALLS_CHANGED;
                case "auto_payment":
                    return Type.AUTO_PAYMENT;
                case "roam_warning":
                    return Type.ROAM_WARNING;
                case "personal_info_updated":
                    return Type.PERSONAL_INFO_UPDATED;
                case "plus_added":
                    return Type.PLUS_ADDED;
                case "plus_removed":
                    return Type.PLUS_REMOVED;
                case "cap_roaming_data":
                    return Type.CAP_ROAMING_DATA;
                case "port_in_success":
                    return Type.PORT_IN_SUCCESS;
                case "port_in_failure":
                    return Type.PORT_IN_FAILURE;
                case "port_in_status":
                    return Type.PORT_IN_STATUS;
                case "text":
                    return Type.TEXT;
                case "plus_free_added":
                    return Type.PLUS_FREE_ADDED;
                case "plus_free_expire":
                    return Type.PLUS_FREE_EXPIRE;
                case "promotion":
                    return Type.PROMOTION;
                case "sphere_topup_success":
                    return Type.SPHERE_TOPUP;
                case "INVALID":
                default:
                    return Type.INVALID;
            }
        }
    }

    public static class NotificationHolder {
    }

    public static class NotificationTypeAdaper extends TypeAdapter<Type> {
        @Override
        public void write(JsonWriter out, Type value) throws IOException {
            // A null field is written as JSON null. Otherwise the constant's name(), such as
            // "BONUS_DATA", is written, not its value string.
            if (value == null) {
                out.nullValue();
            } else {
                String name = value.name();
                if (name == null) {
                    out.nullValue();
                } else {
                    // Writes the enum name as a JSON string
                    out.value(name);
                }
            }
        }

        @Override
        public Type read(JsonReader in) throws IOException {
            NotificationTypeParser parser = new NotificationTypeParser();
            if (in.hasNext()) {
                return parser.parseType(in.nextString());
            }
            return Type.INVALID;
        }
    }

}
