/*
 * Reads the bundled location_json resource, takes the array named by dataName and exposes the
 * names and coordinates of its entries. loadNames must run first: it stores that array in
 * contracts, which getLatLng then indexes. Each loadNames call reads and parses the resource
 * again.
 */
package app.location;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.R;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationRepository {
    public Context context;
    public String jsonText;
    public JSONObject rootJson;
    public JSONArray contracts;
    public ArrayList<String> names;

    public LocationRepository(Context context){
        this.context = context;
        PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
    }

    public ArrayList<String> loadNames(String dataName){
        Resources res = context.getResources();
        InputStream stream = res.openRawResource(R.raw.location_json);
        jsonText = app.util.StringUtils.readText(stream);

        // One list is reused, so a list returned by an earlier call changes when loadNames runs
        // again.
        if (names == null) names = new ArrayList<>();
        else names.clear();

        try {
            rootJson = new JSONObject(jsonText);
            contracts = rootJson.getJSONArray(dataName);
            for (int i = 0; i < contracts.length(); i++){
                JSONObject object = contracts.getJSONObject(i);

                names.add(object.getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * position indexes the array from the last loadNames call; a missing entry or a non-numeric
     * lat or lng gives null.
     */
    public LatLng getLatLng(int position){
        try {
            JSONObject object = contracts.getJSONObject(position);
            return new LatLng(object.getDouble("lat"), object.getDouble("lng"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }catch (Throwable th){
            return null;
        }
    }
}
