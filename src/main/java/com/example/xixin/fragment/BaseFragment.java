/*
 * Gives subclass fragments a one-call short toast shown on the host activity.
 */
package com.example.xixin.fragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the main screen's tabs
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
