/*
 * Unrelated static helpers for null-checked token creation, sized parcel writes, string
 * concatenation and provider entries.
 */
package app.telco;

import android.os.Parcel;

import app.args.ValueArray;

import app.core.Preconditions;

import java.util.Iterator;
import java.util.List;

import org.conscrypt.OpenSSLProvider;
import org.koin.core.scope.Scope;

import token.Token2;

public final class ParcelListWriter {
    public static Token2 createScopedInstance(Scope scope, String key, ValueArray valuesArray,
            String tokenString, String keyStoreToken) {
        // key and tokenString are used only as the names in the null-check messages; the token
        // depends on keyStoreToken alone.
        Preconditions.checkNotNullParameter(scope, key);
        Preconditions.checkNotNullParameter(valuesArray, tokenString);
        return new Token2(keyStoreToken);
    }

    public static Iterator writeSizedIterator(Parcel parcelDest, int featureSize, List featureList) {
        // Writes featureSize, then the list size. The caller writes the elements from the returned
        // iterator, and a reader must read in this same order.
        parcelDest.writeInt(featureSize);
        parcelDest.writeInt(featureList.size());
        return featureList.iterator();
    }

    public static String concatWithLong(String characters, long updateTime) {
        // For example, ("t", 42) gives "t42".
        return characters + updateTime;
    }

    public static String appendAndBuild(StringBuilder stringBuilder, int count, String string) {
        stringBuilder.append(count);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    public static StringBuilder putPairs(OpenSSLProvider openSSLProvider, String string, String s1, String s2, String s3) {
        openSSLProvider.put(string, s1);
        openSSLProvider.put(s2, s3);
        return new StringBuilder();
    }
}
