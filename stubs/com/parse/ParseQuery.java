// Stand-in for the Parse Android SDK's ParseQuery and the hosted backend behind it. The backend
// is the JSON file that the system property parse.data names, read afresh by each find():
// {"PromotedApps": [{"objectId": "a1", "appname": "...", ...}], ...}. With no setting it is empty.
package com.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParseQuery<T extends ParseObject> {

    private final String className;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(Class<T> subclass) {
        return new ParseQuery<>(subclass.getAnnotation(ParseClassName.class).value());
    }

    /** Every record of the class, as instances of its registered subclass. */
    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException {
        List<T> results = new ArrayList<>();
        String path = System.getProperty("parse.data", "");
        if (path.isEmpty()) {
            return results;
        }
        try {
            JSONArray records = new JSONObject(new String(Files.readAllBytes(Paths.get(path)),
                    StandardCharsets.UTF_8)).optJSONArray(className);
            for (int i = 0; records != null && i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                T object = (T) ParseObject.subclasses.get(className).getDeclaredConstructor().newInstance();
                for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!record.isNull(key)) {
                        object.put(key, record.get(key));
                    }
                }
                results.add(object);
            }
        } catch (IOException | JSONException | ReflectiveOperationException e) {
            throw new ParseException(e);
        }
        return results;
    }
}
