/*
 * A Gson factory that reads and writes a polymorphic base type through a label field inside each
 * JSON object. Each subtype is registered with its own label, and this must happen before Gson
 * asks for an adapter, because create copies the maps at that moment. For the base type only,
 * create builds one delegate adapter per subtype. Reading picks the delegate by the label found in
 * the object. Writing picks the delegate by the value's exact runtime class and then adds the
 * label field.
 */
package com.alsabex.selfcare.repo.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a polymorphic base type by a label field in the JSON object: each registered
 * subtype has its own label.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final String typeFieldName;
    /**
     * These two maps are kept in step, because registerSubtype fills both together, so each label
     * maps to one class and back.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    public RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        if (typeFieldName == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        // A repeated class or a repeated label is refused, since either would make one direction
        // of the mapping ambiguous.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Returning null tells Gson that this factory does not handle the type. Only the exact
        // base class matches here, so a request for a subtype itself is left to Gson's other
        // factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so a subtype's adapter never loops back into
            // it.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        return new TypeAdapter<R>() {
            @Override
            @SuppressWarnings("unchecked")
            public R read(JsonReader in) throws IOException {
                JsonElement jsonElement = Streams.parse(in);
                // The whole value is parsed as a tree first, so the label can be read wherever it
                // sits among the fields. A value that is not a JSON object fails in
                // getAsJsonObject.
                JsonElement labelElement = jsonElement.getAsJsonObject().get(typeFieldName);
                if (labelElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType
                            + " because it does not define a field named " + typeFieldName);
                }
                // getAsString also accepts a number or boolean primitive, so a label field of 3
                // reads as the label "3".
                String label = labelElement.getAsString();
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named "
                            + label + "; did you forget to register a subtype?");
                }
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void write(JsonWriter out, R value) throws IOException {
                // The lookup uses the exact class, so an instance of a class extending a
                // registered subtype finds no delegate and is refused.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName()
                            + "; did you forget to register a subtype?");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                JsonObject clone = new JsonObject();
                // The label is added first so that it leads the output. If the subtype already
                // writes a field with that name, the subtype's own value is kept instead.
                if (!jsonObject.has(typeFieldName)) {
                    clone.add(typeFieldName, new JsonPrimitive(label));
                }
                for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                    clone.add(e.getKey(), e.getValue());
                }
                Streams.write(clone, out);
            }
        }.nullSafe();
    }
}
