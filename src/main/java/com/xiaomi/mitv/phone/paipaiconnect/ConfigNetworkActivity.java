/*
 * Collects credentials for the chosen Wi-Fi network and sends them through the shared
 * WifiConfigHelper singleton, showing progress for two stages: connecting and sending. onCreate
 * shapes the form from the intent's encryption type, and text watchers enable or disable the start
 * button through updateStartConfigButton. When the helper is already connected, the start click
 * sends a NetworkInfo at once through configWifi. Otherwise it resets the helper, arms a 12-second
 * timeout and calls connectAndConfigWifi. The listener from addListener, the timeout and the two
 * dialogs all update the same status icons, and chooseOtherWifi decides whether onDestroy tears
 * the helper down.
 */
package com.xiaomi.mitv.phone.paipaiconnect;

import MiCastTvService.proto.MiCastTvServiceProto;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.common.utils.LogUtil;
import com.android.lib.uicommon.utils.ActivityCollector;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.utils.WifiScanHelper;

import miuix.appcompat.app.AlertDialog;

/**
 * onCreate reads extra_wifi_name and extra_encrypt_type from the intent that opens this route.
 */
@Route(path = "/paipaiconnect/configWifi")
public class ConfigNetworkActivity extends MiuixActivityForJava {

    EditText accountNameEt;
    EditText passwordEt;
    CardView startConfigCv;
    TextView startConfigTv;
    ImageView passwordEye;
    /**
     * True while the password is shown as plain text; the eye icon click flips it along with the
     * input type.
     */
    boolean eye = false;
    ConstraintLayout startConfigView;
    LinearLayout finishView;
    ConstraintLayout configResultView;
    TextView tvConnect;
    ImageView ivConnect;
    TextView tvSend;
    ImageView ivSend;
    CardView cvFinish;
    TextView tvFinish;
    /**
     * A single shared instance, which is also destroyed in SelectWifiActivity.onDestroy, so its
     * connection state carries across both screens.
     */
    WifiConfigHelper wifiConfigHelper = WifiConfigHelper.getInstance();
    TextView wifiNameTv;
    /**
     * The SSID from the intent extra; it is shown in wifiNameTv and sent as the ssid in every
     * NetworkInfo built here.
     */
    String wifiName;
    /**
     * Read from the intent with a default of 0. Only 2, 3 and 4 change the form in onCreate.
     */
    int encryptType;
    static final int ENCRYPT_TYPE_PSK = 2;
    static final int ENCRYPT_TYPE_ESS = 3;
    static final int ENCRYPT_TYPE_EAP = 4;
    static final int PASSWORD_MIN_LENGTH = 8;
    private View debugView;
    /**
     * Set once the start button is pressed; both failure dialogs return early until then, so a
     * callback that arrives before the user starts shows no dialog.
     */
    private boolean startConfig;
    /**
     * Set when the user leaves to pick another network, either by the link or by the back press;
     * onDestroy then keeps the helper alive.
     */
    private boolean chooseOtherWifi;
    /**
     * Read from WifiScanHelper in onCreate and passed to the helper only on the path where it is
     * not yet connected.
     */
    String qrCode;
    /**
     * Set on the UI thread after a successful send; onDisconnect checks it so the disconnect that
     * follows success is not shown as a failure.
     */
    private boolean configSuccess;
    TextView otherWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_network);
        otherWifi = findViewById(R.id.tv_select_other_wifi);
        // Defaults to 0 when the extra is missing, which matches none of the three branches below,
        // so the form keeps its layout defaults.
        encryptType = getIntent().getIntExtra("extra_encrypt_type", 0);
        wifiName = getIntent().getStringExtra("extra_wifi_name");
        // Marks the exit as a choice of another network before finishing, so onDestroy does not
        // destroy the helper.
        otherWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOtherWifi = true;
                finish();
            }
        });
        wifiNameTv = findViewById(R.id.tv_wifi_name);
        wifiNameTv.setText(wifiName);
        accountNameEt = findViewById(R.id.et_account_name);
        passwordEt = findViewById(R.id.et_wifi_password);
        startConfigCv = findViewById(R.id.cv_start_connect);
        startConfigTv = findViewById(R.id.tv_start_config);
        passwordEye = findViewById(R.id.iv_password_visible);
        startConfigView = findViewById(R.id.start_config);
        configResultView = findViewById(R.id.config_result);
        finishView = findViewById(R.id.ll_finish);

        tvConnect = findViewById(R.id.tv_connect_success);
        ivConnect = findViewById(R.id.iv_connect);
        // If an earlier attempt left the helper connected, the connect stage shows as done before
        // anything starts.
        if (WifiConfigHelper.getInstance().isConnect()) {
            ivConnect.setBackgroundResource(R.drawable.success);
            ivConnect.clearAnimation();
        }


        tvSend = findViewById(R.id.tv_send_success);
        ivSend = findViewById(R.id.iv_send);
        cvFinish = findViewById(R.id.cv_finish);

        tvFinish = findViewById(R.id.tv_finish);
        debugView = findViewById(R.id.debug);

        // This one Animation instance is shared by both status icons, and each icon stops it
        // separately with clearAnimation.
        Animation animation = AnimationUtils.loadAnimation(ConfigNetworkActivity.this, R.anim.circle_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        cvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cvFinish is disabled when configuration starts and is enabled again only by a
                // successful send.
                ActivityCollector.getActivityController().reserveMainActivity();
            }
        });

        debugView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each eighth tap resets the counter and runs switchAdb on a single background
                // thread, so taps 8 and 16 each trigger it once.
                debugCount++;
                if (debugCount == 8) {
                    debugCount = 0;
                    ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
                        @Override
                        public Void doInBackground() {
                            wifiConfigHelper.switchAdb();
                            return null;
                        }

                        @Override
                        public void onSuccess(Void result) {

                        }
                    });
                }
            }
        });


        // ESS needs no input, so the start button is coloured as enabled at once; PSK and EAP
        // start disabled until the watchers see valid input.
        if (encryptType == ENCRYPT_TYPE_ESS) {
            accountNameEt.setVisibility(View.GONE);
            passwordEt.setVisibility(View.GONE);
            passwordEye.setVisibility(View.GONE);
            startConfigCv.setCardBackgroundColor(getResources().getColor(R.color.common_blue));
            startConfigTv.setTextColor(getResources().getColor(R.color.white));
        } else if (encryptType == ENCRYPT_TYPE_EAP) {
            accountNameEt.setVisibility(View.VISIBLE);
            passwordEt.setVisibility(View.VISIBLE);
            passwordEye.setVisibility(View.VISIBLE);
            startConfigCv.setEnabled(false);
            observeAccountNameEt();
            observePasswordEt();


        } else if (encryptType == ENCRYPT_TYPE_PSK) {
            accountNameEt.setVisibility(View.GONE);
            passwordEt.setVisibility(View.VISIBLE);
            passwordEye.setVisibility(View.VISIBLE);
            startConfigCv.setEnabled(false);
            observePasswordEt();
        }

        qrCode = WifiScanHelper.getWifiHelper().getQrCode();

        // Registers the result listener now; the not-connected path below sets it again after
        // init.
        addListener();

        startConfigCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startConfig = true;
                KeyboardUtils.hideSoftInput(ConfigNetworkActivity.this);
                startConfigView.setVisibility(View.GONE);
                configResultView.setVisibility(View.VISIBLE);
                finishView.setVisibility(View.VISIBLE);


                if (!wifiConfigHelper.isConnect()) {
                    LogUtil.d("animation", "isConnect is " + wifiConfigHelper.isConnect());
                    ivConnect.startAnimation(animation);
                } else {
                    LogUtil.d("animation", "clearAnimation");
                    ivConnect.clearAnimation();
                }

                ivSend.startAnimation(animation);
                cvFinish.setEnabled(false);


                // Uses the helper's state at click time: if it is connected, only the send stage
                // runs through configWifi; otherwise both stages run.
                if (wifiConfigHelper.isConnect()) {
                    configWifi();
                } else {
                    // destroy comes before init so the attempt starts from a fresh helper. The
                    // listener is set again after init, and the timeout is armed before
                    // connecting, so a connect result that never arrives still ends in the failure
                    // state.
                    wifiConfigHelper.destroy();
                    wifiConfigHelper.init(ConfigNetworkActivity.this);
                    // 12000 ms, or 12 s. connectSuccess cancels it on both outcomes, and onDestroy
                    // removes it.
                    startConfigCv.postDelayed(timeoutRunnable, 12000);
                    addListener();
                    connectAndConfigWifi();
                }


            }
        });

        passwordEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!eye) {
                    passwordEye.setImageResource(R.drawable.password_visible);
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eye = true;
                } else {
                    passwordEye.setImageResource(R.drawable.password_gone);
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eye = false;
                }
                //切换后将EditText光标置于末尾
                CharSequence charSequence = passwordEt.getText();
                passwordEt.setSelection(charSequence.length());
            }
        });

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Counts taps on the debug view and goes back to 0 at the eighth tap.
     */
    private int debugCount = 0;

    /**
     * Posted on startConfigCv's handler, so it runs on the main thread if no connectSuccess
     * arrives within 12 s. It marks both stages failed, shows the connect failure dialog and
     * destroys the helper.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            tvConnect.setTextColor(Color.BLACK);
            ivConnect.clearAnimation();
            ivConnect.setBackgroundResource(R.drawable.failure);

            tvSend.setTextColor(Color.BLACK);
            ivSend.clearAnimation();
            ivSend.setBackgroundResource(R.drawable.failure);
            showConnectFailedDialog();
            wifiConfigHelper.destroy();

        }
    };

    @Override
    public void onBackPressedSupport() {
        // A back press counts as choosing another network, so the helper survives for the list
        // screen.
        chooseOtherWifi = true;
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is destroyed only when this screen is left for good, not when returning to
        // choose another network.
        if (!chooseOtherWifi) {
            wifiConfigHelper.destroy();
        }
        // Removes any pending timeout so it cannot change views or open a dialog after the
        // activity is gone.
        startConfigCv.removeCallbacks(timeoutRunnable);
    }

    /**
     * Installs the result listener on the shared helper. Each callback posts its view changes
     * through runOnUiThread, so they run on the main thread whichever thread the helper calls
     * from.
     */
    private void addListener() {
        wifiConfigHelper.setOnConfigResultListener(new WifiConfigHelper.OnConfigResultListener() {
            @Override
            public void connectSuccess(boolean success) {
                // Runs before the outcome check, so a connect failure also cancels the timeout and
                // its dialog does not show twice.
                startConfigCv.removeCallbacks(timeoutRunnable);
                if (success) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvConnect.setTextColor(Color.BLACK);
                            ivConnect.clearAnimation();
                            ivConnect.setBackgroundResource(R.drawable.success);
                        }
                    });
                } else {
                    // A failed connect also marks the send stage failed, because nothing can be
                    // sent without a connection.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvConnect.setTextColor(Color.BLACK);
                            ivConnect.clearAnimation();
                            ivConnect.setBackgroundResource(R.drawable.failure);

                            tvSend.setTextColor(Color.BLACK);
                            ivSend.clearAnimation();
                            ivSend.setBackgroundResource(R.drawable.failure);
                            showConnectFailedDialog();
                        }
                    });
                }
            }

            @Override
            public void sendSuccess(boolean success) {
                if (success) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set before the UI updates so that any disconnect runnable posted
                            // after this one returns early.
                            configSuccess = true;
                            tvSend.setTextColor(Color.BLACK);
                            ivSend.clearAnimation();
                            ivSend.setBackgroundResource(R.drawable.success);
                            cvFinish.setCardBackgroundColor(getResources().getColor(R.color.common_blue));
                            tvFinish.setTextColor(Color.WHITE);
                            cvFinish.setEnabled(true);
                        }
                    });
                } else {
                    // A failed send marks both stages failed and opens the send failure dialog
                    // instead of the connect one.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvConnect.setTextColor(Color.BLACK);
                            ivConnect.clearAnimation();
                            ivConnect.setBackgroundResource(R.drawable.failure);

                            tvSend.setTextColor(Color.BLACK);
                            ivSend.clearAnimation();
                            ivSend.setBackgroundResource(R.drawable.failure);
                            showSendFailedDialog();
                        }
                    });
                }
            }

            @Override
            public void onDisconnect() {
                // Checked once here to skip posting, and again inside the runnable, because a
                // success posted earlier may run before it.
                if (configSuccess) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (configSuccess) {
                            return;
                        }
                        tvConnect.setTextColor(Color.BLACK);
                        ivConnect.clearAnimation();
                        ivConnect.setBackgroundResource(R.drawable.failure);

                        tvSend.setTextColor(Color.BLACK);
                        ivSend.clearAnimation();
                        ivSend.setBackgroundResource(R.drawable.failure);
                        showConnectFailedDialog();
                    }
                });
            }
        });
    }

    /**
     * Re-evaluates the start button on every password edit, for both the PSK and EAP forms.
     */
    private void observePasswordEt() {
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateStartConfigButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateStartConfigButton() {
        // The start button is enabled only at 8 or more characters, and for EAP only with an
        // account name. For example, 7 characters keep it grey and disabled.
        if (!TextUtils.isEmpty(passwordEt.getText()) && passwordEt.getText().length() >= PASSWORD_MIN_LENGTH
                && (encryptType != ENCRYPT_TYPE_EAP || !TextUtils.isEmpty(accountNameEt.getText()))) {
            startConfigCv.setCardBackgroundColor(getResources().getColor(R.color.common_blue));
            startConfigTv.setTextColor(getResources().getColor(R.color.white));
            startConfigCv.setEnabled(true);
        } else {
            startConfigCv.setCardBackgroundColor(getResources().getColor(R.color.common_background_btu_gray));
            startConfigTv.setTextColor(getResources().getColor(R.color.common_black_0_4));
            startConfigCv.setEnabled(false);
        }
    }

    private void observeAccountNameEt() {
        accountNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For EAP the start button also needs an account name, so it is checked again.
                updateStartConfigButton();
            }
        });
    }

    /**
     * Runs when the helper is already connected. It builds the NetworkInfo from the form and calls
     * config on a single background thread. onSuccess is empty, so results reach the screen only
     * through the listener callbacks.
     */
    private void configWifi() {
        String password = passwordEt.getText().toString();
        // For PSK and ESS the account field is hidden but still read, so its text is sent as the
        // user id.
        String userId = accountNameEt.getText().toString();


        MiCastTvServiceProto.NetworkInfo.Builder builder = MiCastTvServiceProto.NetworkInfo.newBuilder();
        builder.setPwd(password);
        builder.setSsid(wifiName);
        builder.setUserId(userId);
        // For example, PSK 2 is sent as 2 << 27 = 268435456, ESS 3 as 402653184 and EAP 4 as
        // 536870912.
        builder.setWifiType(encryptType << 27);
        MiCastTvServiceProto.NetworkInfo networkInfo = builder.build();
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                wifiConfigHelper.config(networkInfo);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });

    }

    /**
     * Builds the same NetworkInfo as configWifi but calls the helper directly on the calling
     * thread, passing qrCode with it. The start click calls it after init and addListener.
     */
    public void connectAndConfigWifi() {
        String password = passwordEt.getText().toString();
        String userId = accountNameEt.getText().toString();
        MiCastTvServiceProto.NetworkInfo.Builder builder = MiCastTvServiceProto.NetworkInfo.newBuilder();
        builder.setPwd(password);
        builder.setSsid(wifiName);
        builder.setUserId(userId);
        builder.setWifiType(encryptType << 27);
        MiCastTvServiceProto.NetworkInfo networkInfo = builder.build();
        wifiConfigHelper.connectAndConfigWifi(qrCode, networkInfo);
    }

    /**
     * Returns early if configuration has not started. The OK button finishes this screen and then
     * calls reserveMainActivity.
     */
    private void showConnectFailedDialog() {
        if (!startConfig) {
            return;
        }
        ConnectFailedView connectFailedView = new ConnectFailedView(this);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(connectFailedView).create();
        alertDialog.show();
        connectFailedView.setOnOkClickListener(new ConnectFailedView.OnOkClickListener() {
            @Override
            public void onOkClick() {
                finish();
                ActivityCollector.getActivityController().reserveMainActivity();
            }
        });
    }

    /**
     * Same rules as showConnectFailedDialog, using the send failure layout.
     */
    private void showSendFailedDialog() {
        if (!startConfig) {
            return;
        }
        SendFailedView sendFailedView = new SendFailedView(this);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(sendFailedView).create();
        alertDialog.show();
        sendFailedView.setOnOkClickListener(new SendFailedView.OnOkClickListener() {
            @Override
            public void onOkClick() {
                finish();
                ActivityCollector.getActivityController().reserveMainActivity();
            }
        });
    }
}
