// Stand-in for the support library's Fragment: the fragment manager adds its framework twin (Host), whose lifecycle calls run this fragment's.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Host host;
    private boolean userVisibleHint = true;

    /**
     * The framework fragment that stands for a support fragment inside a framework FragmentManager.
     */
    public static class Host extends android.app.Fragment {
        private Fragment fragment;

        /**
         * Only these lifecycle calls are passed on; the library's Fragment also has onCreate,
         * onViewCreated and onHiddenChanged, which this stub lacks.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            fragment.onAttach(context);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            fragment.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            fragment.onDetach();
        }
    }

    android.app.Fragment host() {
        if (host == null) {
            host = new Host();
            host.fragment = this;
        }
        return host;
    }

    static Fragment of(android.app.Fragment fragment) {
        return fragment instanceof Host ? ((Host) fragment).fragment : null;
    }

    public FragmentActivity getActivity() {
        return host == null ? null : (FragmentActivity) host.getActivity();
    }

    public Context getContext() {
        return host == null ? null : host.getContext();
    }

    public final Resources getResources() {
        return host().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        host().startActivity(intent);
    }

    /**
     * Wraps anew on each call, while the library returns one manager per fragment.
     */
    public FragmentManager getChildFragmentManager() {
        return new FragmentManager(host().getChildFragmentManager());
    }

    public Fragment getParentFragment() {
        return host == null ? null : of(host.getParentFragment());
    }

    public View getView() {
        return host == null ? null : host.getView();
    }

    public final boolean isAdded() {
        return host != null && host.isAdded();
    }

    public final boolean isVisible() {
        return host != null && host.isVisible();
    }

    /**
     * Only stores the flag; in the library, turning it on for an added fragment can also run a
     * deferred start.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }
}
