/*
 * Keeps an integration's id, type and raw attributes object, and customizes Java serialization so
 * that the Gson JsonObject travels as its JSON text. writeObject turns the attributes into a
 * string, readObject parses that string back, and serialPersistentFields declares the three stored
 * fields.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * A third-party integration of the application (an included "integrations" resource), kept as it came.
 */
public class Integration implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("attributes")
    private JsonObject attributes = new JsonObject();

    /**
     * Declares the serialized form with attributes as a String rather than a JsonObject, so
     * writeObject and readObject must put and get exactly these names and types.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("id", String.class),
            new ObjectStreamField("type", String.class),
            new ObjectStreamField("attributes", String.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("id", id);
        fields.put("type", type);
        // A null attributes is written as null so that readObject restores null rather than an
        // empty object; for example, the object {"k":1} is written as the text {"k":1}.
        fields.put("attributes", attributes == null ? null : attributes.toString());
        out.writeFields();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream.GetField fields = in.readFields();
        id = (String) fields.get("id", "");
        type = (String) fields.get("type", "");
        String json = (String) fields.get("attributes", null);
        // Parses the text back into a JsonObject; text that is not a JSON object makes
        // getAsJsonObject throw IllegalStateException, and a missing field leaves attributes null,
        // just as missing id or type fall back to "".
        attributes = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public JsonObject getAttributes() {
        return attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttributes(JsonObject attributes) {
        this.attributes = attributes;
    }
}
