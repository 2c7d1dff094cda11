/*
 * Each tab page is built in onCreateView: inflate without attaching, bind, create the presenter,
 * then setUpView, setUpData and getData. Data requests therefore start only once views and
 * presenter exist. The binding is released with the view, while the presenter lives until the
 * fragment itself is destroyed.
 */
package com.welretro.tm.welretro.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab pages: inflates the page's layout, binds its views, then runs setUpView,
 * setUpData and getData.
 */
public abstract class BaseMainFragment<V, P extends BasePresentImpl<V>> extends Fragment
        implements View.OnClickListener {

    protected P mPresent;
    private Unbinder unbinder;

    protected abstract int setLayoutResourceID();

    protected abstract P createPresent();

    protected abstract void setUpView();

    protected abstract void setUpData();

    protected abstract void getData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresent = createPresent();
        setUpView();
        setUpData();
        getData();
        return view;
    }

    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No null check here, unlike the presenter, because onCreateView sets unbinder before it
        // returns the view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresent != null) {
            mPresent.onDestroy();
        }
    }
}
