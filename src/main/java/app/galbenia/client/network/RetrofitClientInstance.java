/*
 * Every call builds a new Retrofit instance and service; FlightsActivity calls it once per start.
 */
package app.galbenia.client.network;

import android.content.Context;

import app.galbenia.client.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates GetDataService on the server named by the string resource server_url. Plain text
 * answers (Call&lt;String&gt;) go through the scalars converter, the rest through Gson.
 */
public class RetrofitClientInstance {

    public static GetDataService getService(Context context) {
        // Retrofit tries converter factories in the order they are added. Scalars comes first so
        // that String bodies are not handed to Gson.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GetDataService.class);
    }
}
