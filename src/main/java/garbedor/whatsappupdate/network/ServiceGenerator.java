/*
 * Builds Retrofit services whose calls return RxJava Observables and whose bodies are parsed with
 * Gson. Each call creates its own OkHttpClient with the given interceptor. It also keeps the
 * resulting Retrofit so NetworkException can parse error bodies later.
 */
package garbedor.whatsappupdate.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * The Retrofit that the last service was created on; NetworkException reads error bodies
     * with it.
     */
    private static Retrofit mRetrofit;

    /**
     * With nullable, an empty body reads as null instead of failing in Gson.
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass, Interceptor interceptor, boolean nullable) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        if (nullable) {
            // Added ahead of Gson so Retrofit asks it first; it wraps whichever converter comes
            // next in the chain.
            builder.addConverterFactory(new Converter.Factory() {
                @Override
                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                    final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
                    return new Converter<ResponseBody, Object>() {
                        @Override
                        public Object convert(ResponseBody body) throws IOException {
                            // A body of length 0 skips Gson and gives null. An unknown length of
                            // -1 still goes to the delegate.
                            return body.contentLength() == 0 ? null : delegate.convert(body);
                        }
                    };
                }
            });
        }
        // Gson goes last because Retrofit tries converter factories in order and Gson accepts any
        // type.
        mRetrofit = builder.addConverterFactory(GsonConverterFactory.create()).build();
        return mRetrofit.create(serviceClass);
    }

    public static Retrofit getRetrofit() {
        return mRetrofit;
    }
}
