/*
 * A fragment whose whole view is a WebView, made in onCreateView and destroyed in onDestroy, with
 * pause and resume passed on to it. attached records whether the view currently exists. So
 * getWebView returns null between onDestroyView and the next onCreateView, even though the WebView
 * object is kept until onDestroy.
 */
package cz.obtazo.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewFragment extends Fragment {

    private WebView webView;
    private boolean attached;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained fragment gets its view created again, so the old WebView is destroyed before
        // it is replaced.
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(getActivity());
        attached = true;
        return webView;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        attached = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        return attached ? webView : null;
    }
}
