package com.alvanix.hrms.network;

import android.content.Context;

import com.alvanix.hrms.retrofit.BasicAuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance for the HR service, built on first use and shared by every screen.
 * Same client as MyTeamActivity: 30 s connect and write timeouts, 50 s read timeout, Basic auth,
 * and a plain Gson converter. Plain Gson keys each field by its Java name and does not skip fields
 * without @Expose. It also reads a reply that is a JSON string, e.g. "Updated Successfully", into
 * a Call<String> without the quotes.
 */
public class RetrofitClient {

    private static final String BASE_URL = "http://api.example/Service1.svc/";
    private static Retrofit retrofit;

    /**
     * Some screens create one before calling getInstance(). The instance itself holds nothing.
     */
    public RetrofitClient(Context context) {
    }

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).
                    writeTimeout(30, TimeUnit.SECONDS).readTimeout(50, TimeUnit.SECONDS)
                    .addInterceptor(new BasicAuthInterceptor("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER")).build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
