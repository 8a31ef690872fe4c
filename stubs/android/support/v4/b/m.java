package android.support.v4.b;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support Fragment, over the framework DialogFragment (added to a container it
 * shows no dialog). Each framework callback calls its short-named twin.
 */
public class m extends DialogFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context); // calls onAttach(Activity) when the host is an activity
        a(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        d(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Context context) {
    }

    public void a(Activity activity) {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void b() {
    }

    public void d(boolean isVisibleToUser) {
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public Activity i() {
        return getActivity();
    }

    public Bundle g() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public String a(int resId) {
        return getString(resId);
    }

    public View p() {
        return getView();
    }
}
