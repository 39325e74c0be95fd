/*
 * Gives fragments one helper that starts an activity of the given class from the host activity.
 */
package com.smart.community.property;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }
}
