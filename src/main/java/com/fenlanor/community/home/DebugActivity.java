/*
 * Lets a tester pick an API environment from radio buttons and apply it. initData restores the
 * entry whose name was saved under "env_name", and onCheckedChanged swaps currentEnv by type code.
 * The complete button writes the chosen URL to the "debug_sp" store and reruns
 * ZGUrlConstants.initBaseUrl so the static base URL and prefix follow it. It then reinitialises
 * the client library, posts an EventBus event with code 10001, saves the name and closes. When
 * BuildConfig.ENV_LIST is empty, every lookup resolves to the production entry built from
 * BuildConfig.BASE_URL.
 */
package com.fenlanor.community.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenlanor.community.BuildConfig;
import com.fenlanor.community.ENVDebug;
import com.fenlanor.community.R;
import com.fenlanor.community.ZGUrlConstants;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.client.utils.ZghlUtil;
import com.fenlanor.mclient.http.OkGoHttp;
import com.fenlanor.openui.base.BaseActivity;
import com.fenlanor.openui.beans.EventBusBean;
import com.fenlanor.openui.utils.AppUtils;
import com.fenlanor.openui.utils.ToastUtils;
import com.fenlanor.openui.utils.ZGSpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DebugActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Button completeButton;
    private RadioGroup envRadioGroup;
    private Button testButton;
    private RadioButton preRadio, devRadio, testRadio, releaseRadio, privateFsRadio;
    private RadioButton preOpenRadio, preOpenSandboxRadio, devOpenRadio, releaseOpenRadio, releaseOpenSandboxRadio;//智汇管理

    /**
     * Null when BuildConfig.ENV_LIST is empty; every lookup below checks for that.
     */
    private List<ENVDebug> envList;
    /**
     * Non-null once initData has run, since both lookup methods fall back to the production entry.
     */
    private ENVDebug currentEnv;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_debug);
    }

    /**
     * 初始化智汇管理
     */
    private void initSmartEnv() {
        ZGSpUtil.a();
        OkGoHttp.c.clear();
        ZGSpUtil.l("sp_version_code", AppUtils.f());
        // The URL is written to the store before initBaseUrl so that setBaseUrl reads it back as
        // baseUrl.
        ZGSpUtil.m("base_url", currentEnv.f(), ZGUrlConstants.SP_NAME);
        // Passing false leaves apiVersion unchanged, so the prefix keeps its current version.
        ZGUrlConstants.initBaseUrl(false, BuildConfig.BASE_URL);
        LogUtil.e(DebugActivity.class.getSimpleName(), ZGUrlConstants.baseUrl + ZGUrlConstants.getPathPrefix());
        EventBus.getDefault().post(new EventBusBean<>(0, 10001, ""));
        ZGSpUtil.k(getApplication());
        ZghlMClient.setDebug(true);
        // Type 9 selects a different package name from every other type on this path.
        if (currentEnv.e() == 9) {
            ZghlUtil.setPackage("com.zgthl.smart");
        } else {
            ZghlUtil.setPackage("smartlifeopen");
        }
        // The token endpoint is built from the entry's URL, so URL "X" gives
        // "X/openapi/v3/oauth/token". Failure only shows a toast with the message, and success
        // does nothing here.
        ZghlMClient.init(this, currentEnv.a(), currentEnv.b(), currentEnv.f() + "/openapi/v3/oauth/token", new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.c("鉴权失败：" + msg);
            }
        });
    }

    /**
     * 初始化私有环境
     */
    private void initPrivateEnv() {
        ZGSpUtil.a();
        ZGSpUtil.l("sp_version_code", AppUtils.f());
        ZGSpUtil.m("base_url", currentEnv.f(), ZGUrlConstants.SP_NAME);
        // Same debug rule as at application start. For the "gxymj" flavor, a stored URL equal to
        // BASE_URL gives "/v4"; anything else gives "/v1" and turns debug off.
        ZGUrlConstants.initBaseUrl(TextUtils.equals(BuildConfig.FLAVOR, "gxymj"), BuildConfig.BASE_URL);
        // Runs after initBaseUrl so the client gets the new base URL and prefix.
        ZghlMClient.initPrivate(this, ZGUrlConstants.baseUrl, ZGUrlConstants.getPathPrefix());
        LogUtil.e(DebugActivity.class.getSimpleName(), ZGUrlConstants.baseUrl + ZGUrlConstants.getPathPrefix());
        EventBus.getDefault().post(new EventBusBean<>(0, 10001, ""));
        // Restores the package name from the flavor, replacing any package set by an earlier
        // smart-environment switch.
        ZghlUtil.setPackage(BuildConfig.FLAVOR);
        if (TextUtils.equals(BuildConfig.FLAVOR, "xiaowo")) {
            ZghlUtil.setPackage("littlesnail");
        }
    }

    private void printApkDir() {
        // Only logs the path of the app-specific external "apk" directory.
        String absolutePath = getExternalFilesDir("apk").getAbsolutePath();
        LogUtil.e(DebugActivity.class.getSimpleName(), absolutePath);
    }


    /**
     * 获取环境
     *
     * @param envName
     * @return
     */
    public ENVDebug getEnvByName(String envName) {
        // Returns the first entry whose d() equals the name. A name equal to BASE_URL, a null
        // list, or no match all give the production entry, so the result is never null.
        if (TextUtils.equals(BuildConfig.BASE_URL, envName)) {
            return new ENVDebug(0, "正式环境", BuildConfig.BASE_URL);
        }
        ENVDebug envDebug = null;
        if (envList != null && envList.size() > 0) {
            int count = envList.size();
            for (int i = 0; i < count; i++) {
                if (TextUtils.equals(envList.get(i).d(), envName)) {
                    envDebug = envList.get(i);
                    break;
                }
            }
        }
        if (envDebug == null) {
            return new ENVDebug(0, "正式环境", BuildConfig.BASE_URL);
        }
        return envDebug;
    }

    /**
     * 获取正式、测试、开发、预生产环境
     *
     * @param type
     * @return
     */
    public ENVDebug getEnvByType(int type) {
        // Type 0 never consults the list. Other types take the first entry with that e() value,
        // falling back to production; type 2 with no matching entry yields production.
        if (type == 0) {
            return new ENVDebug(0, "正式环境", BuildConfig.BASE_URL);
        }
        ENVDebug envDebug = null;
        if (envList != null && envList.size() > 0) {
            int count = envList.size();
            for (int i = 0; i < count; i++) {
                if (envList.get(i).e() == type) {
                    envDebug = envList.get(i);
                    break;
                }
            }
        }
        if (envDebug == null) {
            return new ENVDebug(0, "正式环境", BuildConfig.BASE_URL);
        }
        return envDebug;
    }

    @Override
    public void initData() {
        envList = ZGUrlConstants.getEnvList();
        // Defaults to "正式环境" when no name has been saved.
        String envName = (String) ZGSpUtil.f("env_name", "正式环境");
        currentEnv = getEnvByName(envName);
        LogUtil.e(DebugActivity.class.getSimpleName(), "当前：" + currentEnv.toString());
        // Each type code from 0 to 9 checks one radio; a code outside that range leaves none
        // checked.
        if (currentEnv.e() == 1) {
            preRadio.setChecked(true);
        } else if (currentEnv.e() == 2) {
            devRadio.setChecked(true);
        } else if (currentEnv.e() == 3) {
            testRadio.setChecked(true);
        } else if (currentEnv.e() == 0) {
            releaseRadio.setChecked(true);
        } else if (currentEnv.e() == 8) {
            privateFsRadio.setChecked(true);
        } else if (currentEnv.e() == 7) {
            devOpenRadio.setChecked(true);
        } else if (currentEnv.e() == 6) {
            preOpenSandboxRadio.setChecked(true);
        } else if (currentEnv.e() == 4) {
            releaseOpenRadio.setChecked(true);
        } else if (currentEnv.e() == 5) {
            preOpenRadio.setChecked(true);
        } else if (currentEnv.e() == 9) {
            releaseOpenSandboxRadio.setChecked(true);
        }

    }

    @Override
    public void initView() {
        completeButton = findViewById(R.id.btn_debug_complete);
        envRadioGroup = findViewById(R.id.rg_debug);
        preRadio = findViewById(R.id.rb_debug_pre);
        devRadio = findViewById(R.id.rb_debug_dev);
        testRadio = findViewById(R.id.rb_debug_test);
        releaseRadio = findViewById(R.id.rb_debug_release);
        preOpenRadio = findViewById(R.id.rb_debug_pre_open);
        preOpenSandboxRadio = findViewById(R.id.rb_debug_pre_open_s);
        devOpenRadio = findViewById(R.id.rb_debug_dev_open);
        releaseOpenRadio = findViewById(R.id.rb_debug_release_open);
        releaseOpenSandboxRadio = findViewById(R.id.rb_debug_release_open_sandbox);
        privateFsRadio = findViewById(R.id.rb_debug_private_fs);
        testButton = findViewById(R.id.btn_debug_test);
        // This radio can't be clicked and has no case in onCheckedChanged, so only initData checks
        // it, when the saved entry has type 9.
        releaseOpenSandboxRadio.setClickable(false);
        completeButton.setOnClickListener(this);
        testButton.setOnClickListener(this);
        envRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id with no case leaves currentEnv as it was.
        switch (checkedId) {
            case R.id.rb_debug_dev:
                currentEnv = getEnvByType(2);
                break;
            case R.id.rb_debug_pre:
                currentEnv = getEnvByType(1);
                break;

            case R.id.rb_debug_test:
                currentEnv = getEnvByType(3);
                break;
            case R.id.rb_debug_release:
                currentEnv = getEnvByType(0);
                break;
            case R.id.rb_debug_pre_open:
                currentEnv = getEnvByType(5);
                break;
            case R.id.rb_debug_pre_open_s:
                currentEnv = getEnvByType(6);
                break;
            case R.id.rb_debug_dev_open:
                currentEnv = getEnvByType(7);
                break;
            case R.id.rb_debug_release_open:
                currentEnv = getEnvByType(4);
                break;
            case R.id.rb_debug_private_fs:
                currentEnv = getEnvByType(8);
                break;
        }
        LogUtil.e(DebugActivity.class.getSimpleName(), "切换：" + currentEnv.toString());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_debug_complete:
                // Entries whose c() is 1 go through initSmartEnv; every other value goes through
                // initPrivateEnv.
                if (currentEnv.c() != 1) {
                    initPrivateEnv();
                } else {
                    initSmartEnv();
                }
                // Saved after applying, so the next initData restores this entry by its d() name.
                ZGSpUtil.l("env_name", currentEnv.d());
                finish();
                break;
            case R.id.btn_debug_test:
                printApkDir();
                break;
        }
    }
}
