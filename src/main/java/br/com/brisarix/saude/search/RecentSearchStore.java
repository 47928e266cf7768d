package br.com.brisarix.saude.search;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the last 5 searches in the recently searched list,
 * persisted as a JSON array in the shared preferences.
 */
public class RecentSearchStore {

    /**
     * Lazily created by getInstance and kept for the process lifetime.
     */
    private static RecentSearchStore instance;

    private final Context appContext;

    /** the recent searches, most recent first */
    private ArrayList<String> searches;

    private static String RESULTS_KEY = "savedSearchResultsJson";

    public RecentSearchStore(Context context) {
        // Only the application context is kept, so this long-lived instance never holds an
        // Activity.
        appContext = context.getApplicationContext();
        searches = new ArrayList<>();
        loadSearches();
    }

    /**
     * Returns the shared instance, creating it on first use
     * @return the shared instance
     */
    public static RecentSearchStore getInstance(Context context) {

        if (instance == null) {
            instance = new RecentSearchStore(context);
        }

        return instance;
    }

    private SharedPreferences getPrefs(){
        return appContext.getSharedPreferences("RECENT_SEARCH_PREFERENCES", 0);
    }

    /**
     * Loads the saved searches from the shared preferences
     */
    private void loadSearches() {
        searches.clear();

        SharedPreferences prefs = getPrefs();
        // On first run the empty default is not valid JSON, so JSONArray throws; the exception is
        // only printed and the list stays empty.
        String jsonStr = prefs.getString(RESULTS_KEY, "");

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String search = (String) jsonArray.get(i);
                    searches.add(search);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveSearches() {
        // An empty list is never written, so the last saved array stays in preferences; clear()
        // removes the key itself.
        if (searches.size() == 0) return;

        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < searches.size(); i++){
            jsonArray.put(searches.get(i));
        }

        editor.putString(RESULTS_KEY, jsonArray.toString());
        editor.apply();
    }

    public ArrayList<String> getSearches() {
        // Returns the live list rather than a copy, so caller changes affect the store.
        return searches;
    }

    /**
     * @param search to be added
     */
    public void addSearch(String search) {
        // Duplicates are checked against the trimmed text; a repeated search is ignored and keeps
        // its old position.
        if(searches.contains(search.trim())) return;

        // Check if the max size was obtained
        if(searches.size() == 5) {
            // Remove the last item
            searches.remove(4);
        }

        // Add the new search in the first place
        searches.add(0, search);

        // Every accepted add rewrites the whole array, at most 5 entries.
        saveSearches();
    }

    /**
     * Removes all saved searches
     */
    public void clear() {
        // A new list is assigned, so lists obtained earlier from getSearches keep the old entries.
        searches = new ArrayList<>();
        getPrefs().edit().remove(RESULTS_KEY).apply();
    }

}
