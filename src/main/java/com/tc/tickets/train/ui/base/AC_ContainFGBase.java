/*
 * Screen that hosts one Fragment named by class name in its Intent. createIntent packs the name,
 * an optional title and optional extras. On first creation, onCreate instantiates the Fragment
 * with all of the Intent's extras as its arguments; after recreation it finds the restored one
 * instead. A listener can take over the back key, and permission results requested through the
 * Activity are passed on to the hosted Fragment.
 */
package com.tc.tickets.train.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.tc.tickets.train.R;

/**
 * 承载一个 Fragment 的界面：createIntent 给出 Fragment 的类名、标题和参数
 */
public class AC_ContainFGBase extends AC_Auth {

    public static final String KEY_FRAGMENT = "fragment_name";
    public static final String KEY_TITLE = "fragment_title";

    private OnKeyDownListener mKeyDownListener;
    private Fragment mFragment;

    public static Intent createIntent(Context context, String fragmentName) {
        return createIntent(context, fragmentName, null, null);
    }

    public static Intent createIntent(Context context, String fragmentName, Bundle bundle) {
        return createIntent(context, fragmentName, null, bundle);
    }

    /**
     * @param title  界面标题，可为空
     * @param bundle 放进 intent 的 extras，同时作为 Fragment 的参数，可为空
     */
    public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle) {
        Intent intent = new Intent(context, AC_ContainFGBase.class);
        if (bundle != null) {
            // Extras go in first, so KEY_FRAGMENT and KEY_TITLE overwrite any entries in bundle
            // that have the same keys.
            intent.putExtras(bundle);
        }
        intent.putExtra(KEY_FRAGMENT, fragmentName);
        if (title != null) {
            intent.putExtra(KEY_TITLE, title);
        }
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context, such as the application, requires
            // a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_contain_fg);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            // The arguments are all the extras, so they also hold the fragment_name entry and,
            // when set, fragment_title.
            mFragment = Fragment.instantiate(this, getIntent().getStringExtra(KEY_FRAGMENT), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fg_container, mFragment).commit();
        } else {
            // After recreation the FragmentManager has already restored the Fragment, and adding
            // another would stack a duplicate.
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fg_container);
        }
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        mKeyDownListener = listener;
    }

    /** 设置了监听时，返回键交给它 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mKeyDownListener != null) {
            // The listener's result is returned and super is skipped, so the listener fully owns
            // back handling.
            return mKeyDownListener.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Fragment 以 ActivityCompat.requestPermissions(getActivity(), ...) 申请的权限，结果也交给它 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes with nonzero upper 16 bits come from Fragment.requestPermissions and are routed by
        // the support FragmentActivity in super. Codes with zero upper bits, such as those from
        // FG_Base.performCodeWithPermission, are forwarded here.
        if ((requestCode >> 16) == 0 && mFragment != null) {
            mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
