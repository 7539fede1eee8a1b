/*
 * Gives subclasses an Activity reference that is cached when the fragment is attached.
 */
package garbedor.whatsappupdate.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Keeps the hosting activity in mActivity from onAttach on, for the screens that need one.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, so subclasses can use it while they build their views.
        mActivity = getActivity();
    }
}
