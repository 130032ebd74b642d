/*
 * Serializes a polymorphic Block hierarchy with Gson by storing a label field in each JSON object.
 * Subtype and label pairs are registered through of and registerSubtype before the factory is
 * handed to Gson. create then builds one delegate adapter per registered subtype, and its returned
 * adapter picks a delegate by label when reading and by runtime class when writing. Objects whose
 * label is missing or unregistered are read as an UnknownBlock instead of failing, while writing
 * an unregistered class throws.
 */
package fi.calvavex.lataamo.network;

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

import fi.calvavex.lataamo.model.page.Block;
import fi.calvavex.lataamo.model.page.UnknownBlock;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * T only bounds what registerSubtype accepts; matching in create is by the exact baseType class.
 */
public class BlockRuntimeTypeAdapterFactory<T extends Block> implements TypeAdapterFactory {
  private final Class<?> baseType;
  private final String typeFieldName;

  /**
   * The two maps are kept in step by registerSubtype, so together they form a one-to-one label and
   * class mapping, and insertion order decides the order in which create asks Gson for delegates.
   */
  private final Map<String, Class<?>> typesByLabel = new LinkedHashMap<String, Class<?>>();
  private final Map<Class<?>, String> labelsByType = new LinkedHashMap<Class<?>, String>();

  private BlockRuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
    if (typeFieldName == null || baseType == null) {
      throw new NullPointerException();
    }
    this.baseType = baseType;
    this.typeFieldName = typeFieldName;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <R> TypeAdapter<R> create(Gson gson, final TypeToken<R> type) {
    // Only the exact base class is handled; any other type, including a registered subtype itself,
    // gets null so Gson moves on to its next factory.
    if (type.getRawType() != baseType) {
      return null;
    }

    // These maps are built on each create call from the registrations present at that moment, so a
    // subtype registered after Gson has created this adapter is not known to it.
    final Map<String, TypeAdapter<?>> labelToDelegate
            = new LinkedHashMap<String, TypeAdapter<?>>();
    final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate
            = new LinkedHashMap<Class<?>, TypeAdapter<?>>();
    for (Map.Entry<String, Class<?>> entry : typesByLabel.entrySet()) {
      // getDelegateAdapter skips this factory, so each subtype is handled by whatever adapter Gson
      // would otherwise pick for it, usually the reflective one.
      TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
      labelToDelegate.put(entry.getKey(), delegate);
      subtypeToDelegate.put(entry.getValue(), delegate);
    }

    // nullSafe makes a JSON null read as null and a null value write as JSON null without reaching
    // read or write.
    return new TypeAdapter<R>() {
      @Override public R read(JsonReader in) {
        // The whole object is parsed into a tree first so the label can be inspected before a
        // delegate is chosen; input that is not a JSON object makes getAsJsonObject throw.
        JsonElement jsonElement = Streams.parse(in);
        JsonElement labelJsonElement = jsonElement.getAsJsonObject().get(typeFieldName);

        // With no label field the rest of the object is discarded and an empty UnknownBlock is
        // returned.
        if (labelJsonElement == null) {
          return (R) new UnknownBlock();
        }

        // A primitive label is taken in string form, so a numeric 3 matches the label "3"; an
        // array or object label makes getAsString throw.
        String label = labelJsonElement.getAsString();
        @SuppressWarnings("unchecked") // registration requires that subtype extends T
        TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);

        // The delegate reads the same tree, label field included.
        return (delegate == null) ? (R) new UnknownBlock()
                : delegate.fromJsonTree(jsonElement);
      }

      @Override public void write(JsonWriter out, R value) throws IOException {
        // Lookup uses the exact runtime class, so a subclass of a registered subtype is not found
        // and ends in the exception below.
        Class<?> srcType = value.getClass();
        String label = labelsByType.get(srcType);
        @SuppressWarnings("unchecked") // registration requires that subtype extends T
        TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
        if (delegate == null) {
          throw new JsonParseException("cannot serialize " + srcType.getName()
                  + "; did you forget to register a subtype?");
        }
        JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();

        // A delegate output that already has the label field would clash with the label added
        // below, so it is rejected.
        if (jsonObject.has(typeFieldName)) {
          throw new JsonParseException("cannot serialize " + srcType.getName()
                  + " because it already defines a field named " + typeFieldName);
        }

        // A fresh object puts the label first, then the delegate's fields in their order; with
        // typeFieldName "type", label "text" and delegate output {"body":"x"}, the result is
        // {"type":"text","body":"x"}.
        JsonObject clone = new JsonObject();
        clone.add(typeFieldName, new JsonPrimitive(label));
        for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
          clone.add(e.getKey(), e.getValue());
        }
        Streams.write(clone, out);
      }
    }.nullSafe();
  }

  /**
   * Registers {@code type} identified by {@code label}. Labels are compared
   * exactly.
   *
   * @throws IllegalArgumentException if either {@code type} or {@code label}
   *     have already been registered on this adapter.
   */
  public BlockRuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
    if (type == null || label == null) {
      throw new NullPointerException();
    }
    // Both directions are checked so neither map can gain an entry the other lacks; reusing a
    // label for a second class, or a class under a second label, throws.
    if (labelsByType.containsKey(type) || typesByLabel.containsKey(label)) {
      throw new IllegalArgumentException("types and labels must be unique");
    }
    typesByLabel.put(label, type);
    labelsByType.put(type, label);
    return this;
  }

  /**
   * Creates a new runtime type adapter for {@code baseType} using {@code
   * typeFieldName} as the type field name. Type field names are case sensitive.
   */
  public static <T extends Block>BlockRuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
    // Nothing is registered yet; chain registerSubtype calls on the result.
    return new BlockRuntimeTypeAdapterFactory<T>(baseType, typeFieldName);
  }
}
