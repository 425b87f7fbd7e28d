// Stand-in backend for the app's tests and runs: Google's geocode, place autocomplete and place
// details web services (API-CONTRACT.md §10), answered in Google's JSON shapes from the seed's place list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers Google's geocode, place autocomplete and place details paths from the fixed place list
 * instead of calling Google, and reads no API key or any parameter other than latlng, input and
 * placeid or place_id. Geocode returns only the single nearest place, autocomplete keeps places
 * whose name or address contains the input ignoring case, and each result carries only the few
 * fields built here, far fewer than Google's.
 */
final class Google {
    private final List<JsonObject> places; // {"place_id","name","address","lat","lng"}

    Google(List<JsonObject> places) { this.places = places; }

    /** The reply for a /maps/api/ path, or null when the path is not one of the three services. */
    JsonObject handle(String path, Map<String, String> p) {
        switch (path) {
            case "/maps/api/geocode/json": return geocode(Store.str(p, "latlng"));
            case "/maps/api/place/autocomplete/json": return autocomplete(Store.str(p, "input"));
            case "/maps/api/place/details/json":
                return details(Store.str(p, "placeid").isEmpty() ? Store.str(p, "place_id") : Store.str(p, "placeid"));
            default: return null;
        }
    }

    private JsonObject geocode(String latlng) {
        JsonArray results = new JsonArray();
        String[] parts = latlng.split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return status("INVALID_REQUEST", "results", results);
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject place : places) {
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLng = (place.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = place;
            }
        }
        if (nearest == null) return status("ZERO_RESULTS", "results", results);
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", nearest.get("address").getAsString());
        result.addProperty("place_id", nearest.get("place_id").getAsString());
        result.add("geometry", geometry(nearest));
        results.add(result);
        return status("OK", "results", results);
    }

    private JsonObject autocomplete(String input) {
        JsonArray predictions = new JsonArray();
        if (input.isEmpty()) return status("INVALID_REQUEST", "predictions", predictions);
        String needle = input.toLowerCase(Locale.ROOT);
        for (JsonObject place : places) {
            String name = place.get("name").getAsString(), address = place.get("address").getAsString();
            if (!name.toLowerCase(Locale.ROOT).contains(needle) && !address.toLowerCase(Locale.ROOT).contains(needle)) continue;
            JsonObject prediction = new JsonObject(), formatting = new JsonObject();
            prediction.addProperty("place_id", place.get("place_id").getAsString());
            prediction.addProperty("description", name + ", " + address);
            formatting.addProperty("main_text", name);
            formatting.addProperty("secondary_text", address);
            prediction.add("structured_formatting", formatting);
            predictions.add(prediction);
        }
        return status(predictions.size() > 0 ? "OK" : "ZERO_RESULTS", "predictions", predictions);
    }

    private JsonObject details(String placeId) {
        for (JsonObject place : places) {
            if (!place.get("place_id").getAsString().equals(placeId)) continue;
            JsonObject result = new JsonObject();
            result.addProperty("place_id", placeId);
            result.addProperty("name", place.get("name").getAsString());
            result.addProperty("formatted_address", place.get("address").getAsString());
            result.add("geometry", geometry(place));
            return status("OK", "result", result);
        }
        JsonObject notFound = new JsonObject();
        notFound.addProperty("status", "NOT_FOUND");
        return notFound;
    }

    private static JsonObject geometry(JsonObject place) {
        JsonObject location = new JsonObject(), geometry = new JsonObject();
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        geometry.add("location", location);
        return geometry;
    }

    private static JsonObject status(String status, String key, com.google.gson.JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add(key, value);
        return o;
    }
}
