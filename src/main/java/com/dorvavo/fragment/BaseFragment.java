/*
 * Support-library Fragment subclass with no members of its own, which the fragments below extend.
 */
package com.dorvavo.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
