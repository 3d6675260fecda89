package com.lanlenor.libs.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

/** Fills an object from a JSON object: each key goes to the public field of the same name. */
public class JsonParserUniversal {
    /** Keys without a matching field are skipped. Returns the object it was given. */
    public Object parseJson(JSONObject json, Object target) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                Field field = target.getClass().getField(key);
                field.set(target, field.getType() == String.class ? json.getString(key) : json.get(key));
            } catch (NoSuchFieldException | IllegalAccessException | JSONException e) {
                Utils.e("JsonParserUniversal", key + ": " + e);
            }
        }
        return target;
    }
}
