/*
 * First-run consent screen registered at route "/splash/permission". The user must tick a checkbox
 * image before the agree button opens "/home/main"; the exit button closes the screen instead.
 * Both paths save the choice through writePrivacyStateData under the "authority" and "privacy"
 * keys of the "Permission" MMKV store. onCreate also makes sure a persisted "uuid" exists, resets
 * "hasAgree" to false, and loads the launcher icon with rounded corners.
 */
package com.xiaomi.mitv.phone.tvassistant.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mitv.phone.tvassistant.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

import java.util.UUID;

@Route(path = "/splash/permission")
public class CheckPermissionActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView checkIv;
    TextView userAgreement;
    TextView privacyPolicy;
    ImageView icon;
    /**
     * Mirrors the checkbox image and starts false, so the agree button only proceeds after at
     * least one tap on the checkbox.
     */
    boolean check = false;
    TextView agreeBut;
    TextView exitBut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        //复选框
        checkIv = findViewById(R.id.iv_check);
        checkIv.setOnClickListener(this);

        //用户协议
        userAgreement = findViewById(R.id.tv_user_agreement);
        userAgreement.setOnClickListener(this);

        //隐私协议
        privacyPolicy = findViewById(R.id.tv_privacy_policy);
        privacyPolicy.setOnClickListener(this);

        icon = findViewById(R.id.app_icon);
        //同意按钮
        agreeBut = findViewById(R.id.dialog_sure);
        agreeBut.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchTintOpaque(agreeBut);
        //退出按钮
        exitBut = findViewById(R.id.dialog_cancel);
        exitBut.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchTintOpaque(exitBut);
        //沉浸式状态栏样式修改
        ImmersionBar.with(this)
                .statusBarColor(R.color.em_color_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .init();

        //获取或者创建UUID
        MMKV mmkv = MMKV.mmkvWithID("UUID");
        // A new id is generated only when none is stored or it is empty, so it stays the same on
        // later launches.
        if (TextUtils.isEmpty(mmkv.decodeString("uuid", null))) {
            String uuid = getRandomUUID();
            mmkv.encode("uuid", uuid);
        }
        //初始化隐私政策同意状态
        MMKV agreePrivacyMMKV = MMKV.mmkvWithID("agreePrivacy");
        // Overwritten to false on every onCreate, whatever was stored before.
        agreePrivacyMMKV.putBoolean("hasAgree", false);

        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(20));
        Glide.with(icon)
                .load(R.drawable.ic_launcher)
                .apply(options)
                .into(icon);

    }

    //重新生成Random值
    private String getRandomUUID() {
        String uuidString = UUID.randomUUID().toString();
        int hashCode = uuidString.hashCode();
        if (hashCode < 0) {
            hashCode = -hashCode;
        }
        return hashCode + "_" + System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view with the stored view references.
        if (view == userAgreement) {
            Uri uri = Uri.parse("https://static.vendor.example/tvapp/assist/user-agreement");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (view == privacyPolicy) {
            Uri uri = Uri.parse("https://privacy.vendor.example/tvapp/zh_CN/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (view == checkIv) {
            // Each tap flips both the flag and the background image, keeping them in step.
            if (!check) {
                checkIv.setBackgroundResource(R.drawable.check);
                check = true;
            } else {
                checkIv.setBackgroundResource(R.drawable.uncheck);
                check = false;
            }
        } else if (view == agreeBut) {
            if (check) {
                // Disabling the button keeps a second tap from starting navigation again before
                // finish takes effect.
                agreeBut.setEnabled(false);
                //同意之后，消失该页面，跳转至主页面
                ARouter.getInstance().build("/home/main").withTransition(0, 0).navigation();
                writePrivacyStateData(true);
                finish();
            } else {
                Toast.makeText(this, getString(R.string.app_please_agree), Toast.LENGTH_SHORT).show();
            }

        } else if (view == exitBut) {
            // Exiting stores false for both keys and leaves without navigating anywhere.
            writePrivacyStateData(false);
            finish();
        }
    }

    /**
     * Writes the same value to "authority" and "privacy", so the two keys always match after this
     * screen.
     */
    private void writePrivacyStateData(boolean authority) {
        MMKV permission = MMKV.mmkvWithID("Permission");
        permission.encode("authority", authority);
        permission.encode("privacy", authority);
    }
}
