package garbedor.whatsappupdate.network.error;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import garbedor.whatsappupdate.common.Constant;
import garbedor.whatsappupdate.network.BaseErrorResponse;

/**
 * Unchecked wrapper for request failures; Kind tells which fields are set.
 */
public class NetworkException extends RuntimeException {

    public enum Kind {
        /**
         * An {@link IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * An HTTP error status code was received from the server.
         */
        HTTP,
        /**
         * The server reported an error; its reason is parsed from the response body.
         */
        SERVER,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    /**
     * Message reads like "404 Not Found"; response and retrofit are kept so the error body can be
     * parsed later.
     */
    public static NetworkException httpError(String url, Response response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new NetworkException(message, url, response, Kind.HTTP, null, retrofit);
    }

    /**
     * Only the cause is kept; url, response and retrofit stay null.
     */
    public static NetworkException networkError(IOException exception) {
        return new NetworkException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static NetworkException unexpectedError(Throwable exception) {
        return new NetworkException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    public static NetworkException serverError(BaseErrorResponse errorResponse) {
        return new NetworkException(errorResponse);
    }

    /**
     * The request URL which produced the error.
     */
    private final String mUrl;
    /**
     * Response object containing status code, headers, body, etc.
     */
    private final Response mResponse;
    /**
     * The event kind which triggered this error.
     */
    private final Kind mKind;

    private final Retrofit mRetrofit;

    private final BaseErrorResponse mErrorResponse;

    private NetworkException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.mUrl = url;
        this.mResponse = response;
        this.mKind = kind;
        this.mRetrofit = retrofit;
        // Only the SERVER constructor sets an error response.
        this.mErrorResponse = null;
    }

    private NetworkException(BaseErrorResponse errorResponse) {
        // The reason is also wrapped as the cause, so getCause() is non-null; the message is empty
        // when there is no error object.
        super(errorResponse.getReason(), new Throwable(errorResponse.getReason()));
        this.mUrl = null;
        this.mResponse = null;
        this.mKind = Kind.SERVER;
        this.mRetrofit = null;
        this.mErrorResponse = errorResponse;
    }

    /**
     * The request URL which produced the error.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * Response object containing status code, headers, body, etc.
     */
    public Response getResponse() {
        return mResponse;
    }


    @Nullable
    public BaseErrorResponse getErrorResponse() {
        BaseErrorResponse baseErrorResponse;
        // SERVER already holds the parsed response; other kinds try the HTTP error body, and a
        // failed parse gives null instead of throwing.
        if(mKind == Kind.SERVER) {
            baseErrorResponse = mErrorResponse;
        } else {
            try {
                baseErrorResponse = getErrorBodyAsBaseResponse(BaseErrorResponse.class);
            } catch (IOException | IllegalArgumentException e) {
                baseErrorResponse = null;
            }
        }
        return baseErrorResponse;
    }

    public int getErrorCode() {
        int errorCode;
        switch (getKind()) {
            case SERVER:
                errorCode = getErrorResponse() != null ? getErrorResponse().getErrorCode() : Constant.HttpStatusUnknown;
                break;
            case HTTP:
                // HTTP and transport failures have their own codes, HttpStatusUnknown marks
                // unexpected ones; SERVER uses the server's status_code, or 0 if absent.
                errorCode = Constant.HttpStatusHttp;
                break;
            case NETWORK:
                errorCode = Constant.HttpStatusNetwork;
                break;
            case UNEXPECTED:
            default:
                errorCode = Constant.HttpStatusUnknown;
                break;
        }

        return errorCode;
    }

    /**
     * The event kind which triggered this error.
     */
    public Kind getKind() {
        return mKind;
    }

    /**
     * The Retrofit this request was executed on
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public String getLocalizedMessageError(@NonNull Context context) {
        String message;
        switch (mKind) {
            case SERVER:
                message = mErrorResponse.getReason();
                break;
            case HTTP:
                // An HTTP kind always carries a response, set by httpError.
                message = httpErrorMessage(context, mResponse.code());
                break;
            case NETWORK:
                // A NETWORK kind always carries its IOException as the cause.
                message = networkErrorMessage(context, getCause());
                break;
            case UNEXPECTED:
            default:
                // UNEXPECTED yields an empty string, so callers supply their own text.
                message = "";
                break;
        }
        return message;
    }

    /**
     * HTTP response body converted to specified {@code type}. {@code null} if there is no
     * response.
     *
     * @throws IOException                              if unable to convert the body to the specified {@code type}.
     * @throws IllegalArgumentException if there is no {@link Converter} to deserialize the body
     *                                  of the response.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException, IllegalArgumentException {
        // Null for kinds without a response, or when the error body is absent.
        if (mResponse == null || mResponse.errorBody() == null) {
            return null;
        }
        // mRetrofit is set whenever mResponse is, since only httpError sets both.
        Converter<ResponseBody, T> converter = mRetrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(mResponse.errorBody());
    }

    /**
     * Narrows getErrorBodyAs to BaseErrorResponse subtypes.
     */
    public <T extends BaseErrorResponse> T getErrorBodyAsBaseResponse(Class<T> type) throws IOException, IllegalArgumentException {
        return getErrorBodyAs(type);
    }

    private String networkErrorMessage(@NonNull Context context, @NonNull Throwable cause) {
        // Order matters: both timeout and unknown-host are IOExceptions, so they must come before
        // the IOException branch. TimeoutException is not an IOException.
        if (cause instanceof SocketTimeoutException) {
            return "Can not connect to server";
        } else if (cause instanceof UnknownHostException) {
            return "Unknow Host to connect";
        } else if (cause instanceof IOException) {
            return "Network error happen";
        } else if (cause instanceof TimeoutException) {
            return "Take too long time to request server";
        }
        return "A network error happen";
    }

    private String httpErrorMessage(@NonNull Context context, int errorCode) {
        String errorCodeMessage;
        // Codes map to their class, e.g. 404 gives "Error code: 400"; anything outside the three
        // ranges, such as 309 or 452, gives "Error code: 600".
        if (errorCode >= 300 && errorCode <= 308) {
            errorCodeMessage = "Error code: 300";
        } else if (errorCode >= 400 && errorCode <= 451) {
            errorCodeMessage = "Error code: 400";
        } else if (errorCode >= 500 && errorCode <= 511) {
            errorCodeMessage = "Error code: 500";
        } else {
            errorCodeMessage = "Error code: 600";
        }
        return errorCodeMessage;
    }
}
