// Stand-in for the Parse Android SDK's ParseObject: a backend record as a map of fields, with the
// registry of subclasses that ParseQuery instantiates.
package com.parse;

import java.util.HashMap;
import java.util.Map;

public class ParseObject {

    static final Map<String, Class<? extends ParseObject>> subclasses = new HashMap<>();

    private final Map<String, Object> fields = new HashMap<>();

    public static void registerSubclass(Class<? extends ParseObject> subclass) {
        subclasses.put(subclass.getAnnotation(ParseClassName.class).value(), subclass);
    }

    public void put(String key, Object value) {
        fields.put(key, value);
    }

    /** Null when the field is absent or not text. */
    public String getString(String key) {
        Object value = fields.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** 0 when the field is absent or not a number. */
    public int getInt(String key) {
        Object value = fields.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** 0 when the field is absent or not a number. */
    public long getLong(String key) {
        Object value = fields.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public String getObjectId() {
        return getString("objectId");
    }

    public void setObjectId(String objectId) {
        put("objectId", objectId);
    }
}
