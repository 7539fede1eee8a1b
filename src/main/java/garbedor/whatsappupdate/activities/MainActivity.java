/*
 * Opens the app on the home screen, refreshes the suggested-app list from the server each time the
 * activity is created, and puts a rating prompt in front of leaving. The fetch runs on an io
 * thread, where HTTP failures and error bodies become NetworkException. Back on the main thread it
 * either stores the list as JSON in SharedPrefManager and posts SuggestedAppEvent, so that
 * GuideFragment pages read it again, or shows a Toast. The rating state also lives in
 * SharedPrefManager as a rated flag and a count of Later presses, and onBackPressed reads both.
 */
package garbedor.whatsappupdate.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import garbedor.whatsappupdate.R;
import garbedor.whatsappupdate.common.AppConfig;
import garbedor.whatsappupdate.common.SharedPrefManager;
import garbedor.whatsappupdate.common.anim.TransactionAnimation;
import garbedor.whatsappupdate.dialog.RatingDialog;
import garbedor.whatsappupdate.fragment.HomeFragment;
import garbedor.whatsappupdate.listener.DialogListener;
import garbedor.whatsappupdate.listener.event.SuggestedAppEvent;
import garbedor.whatsappupdate.network.ServiceGenerator;
import garbedor.whatsappupdate.network.VdNetwork;
import garbedor.whatsappupdate.network.error.NetworkException;
import garbedor.whatsappupdate.network.response.SuggestedAppResponse;
import garbedor.whatsappupdate.util.AppUtil;

/**
 * Launcher: shows HomeFragment, fetches the suggested apps into the cache, and asks for a rating
 * on back.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate before the fetch starts, so both fetch callbacks and onBackPressed can rely
     * on it.
     */
    private SharedPrefManager mSharedPrefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPrefManager = SharedPrefManager.getInstance(getApplicationContext());
        // Only on a first creation: after re-creation the fragment manager restores HomeFragment
        // itself, and a replace would throw away the restored one.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            TransactionAnimation.setSlideLeft(ft);
            ft.replace(android.R.id.content, new HomeFragment()).commit();
        }
        // Runs on every creation, rotations included, so each creation sends a new request.
        getSuggestedApp();
    }

    /**
     * On success the list is cached and SuggestedAppEvent posted; a failure is told in a Toast
     * and the cached list stays.
     */
    private void getSuggestedApp() {
        VdNetwork.getVdApi().getSuggestedApp()
                .map(new Func1<Response<SuggestedAppResponse>, SuggestedAppResponse>() {
                    @Override
                    public SuggestedAppResponse call(Response<SuggestedAppResponse> response) {
                        // A non-2xx status: httpError gets the request URL, the response and the
                        // shared Retrofit so it can parse an error body. Throwing here skips the
                        // success callback and goes to the error one.
                        if (!response.isSuccessful()) {
                            throw NetworkException.httpError(response.raw().request().url().toString(), response, ServiceGenerator.getRetrofit());
                        }
                        // A 2xx whose body carries an error object, e.g.
                        // {"error":{"message":"Maintenance"}}, becomes a server error, and that
                        // message is shown as sent.
                        if (response.body().hasError()) {
                            throw NetworkException.serverError(response.body());
                        }
                        return response.body();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SuggestedAppResponse>() {
                    @Override
                    public void call(SuggestedAppResponse suggestedAppResponse) {
                        // Only the data list is stored, without its wrapper, because GuideFragment
                        // parses the cache as a plain ArrayList of SuggestedAppModel.
                        mSharedPrefManager.setSuggestedApp(new Gson().toJson(suggestedAppResponse.data));
                        SuggestedAppEvent.post();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Turns any failure into a NetworkException. A NetworkException passes
                        // through unchanged, and an IOException such as a refused connection
                        // becomes a network error. Anything else, such as Gson failing on a body
                        // of [], becomes an unexpected error.
                        NetworkException exception = throwable instanceof NetworkException ? (NetworkException) throwable
                                : throwable instanceof IOException ? NetworkException.networkError((IOException) throwable)
                                : NetworkException.unexpectedError(throwable);
                        String message = exception.getLocalizedMessageError(MainActivity.this);
                        // An unexpected error gives an empty localized message, so
                        // get_suggested_app_failed is shown in its place.
                        Toast.makeText(MainActivity.this, TextUtils.isEmpty(message)
                                ? getString(R.string.get_suggested_app_failed) : message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks for a rating until the app is rated or Later was pressed TIMES_TO_SHOW_RATE times.
     */
    @Override
    public void onBackPressed() {
        // Either condition skips the dialog; e.g. once Later has been pressed TIMES_TO_SHOW_RATE
        // times, back closes the activity at once.
        if (mSharedPrefManager.getRateStatus()
                || mSharedPrefManager.getRateCancelCount() >= AppConfig.TIMES_TO_SHOW_RATE) {
            super.onBackPressed();
            return;
        }
        RatingDialog.getDialog(this, new DialogListener() {
            @Override
            public void onNegativeButton(Dialog dialog) {
                // Counts this Later press and closes the activity, so the next launch prompts
                // again until the count reaches the limit.
                mSharedPrefManager.setRateCancelCount(mSharedPrefManager.getRateCancelCount() + 1);
                dialog.dismiss();
                finish();
            }

            @Override
            public void onPositiveButton(Dialog dialog) {
                // Marked as rated before the store opens, so no later back press shows the dialog
                // again; this activity itself stays open.
                mSharedPrefManager.setRateStatus(true);
                dialog.dismiss();
                AppUtil.openStorePage(MainActivity.this, getPackageName());
            }
        }).show();
    }
}
