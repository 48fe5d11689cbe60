/*
 * Runs the launch screen: a full-screen, immersive activity fades the logo in, can show a privacy
 * prompt and asks for phone and storage permissions. It then fades the logo out and calls
 * startMainActivity. Control passes through callback objects: the start fade runs
 * PrivacyCheckStep, which leads to GoPermissionsCheck. The permission dialog, the back key or
 * GrantPollRunnable reaches startJumpCheck, and the end fade runs MainActivityStarter. Subclasses
 * supply the layout and logo IDs through getViewID, and can turn on the prompt through
 * isNeedShowPrivacy.
 */
package com.ue.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.ue.hipermission.PermissionCallback;
import com.ue.hipermission.PermissionItem;
import com.ue.hipermission.PermissionRequest;
import com.eltavel.game.PrivacyPrompt;

import java.util.ArrayList;
import java.util.List;

public class _WelcomeActivity extends Activity {

    /**
     * Set by the first startMainActivity call and never reset.
     */
    public boolean isMainActStarted = false;
    /**
     * Keeps the end fade to a single start, because startJumpCheck can be reached from the
     * permission dialog, the back key and the poll.
     */
    private boolean isEndAnimationStarted = false;
    /**
     * Set by PrivacyDialogListener.onEnter; onKeyUp reads it to choose between permission handling
     * and showing the prompt again.
     */
    public boolean isPrivacyConfirmed = false;

    /**
     * Animation type tags: STARTAnimation selects a 0.1-to-1.0 fade-in, and any other value a
     * 1.0-to-0.0 fade-out; AnimationEndListener compares against ENDAnimation.
     */
    private int STARTAnimation = 0x0001;
    int ENDAnimation = 0x0002;

    /**
     * Found in startAndEndAnimation; AnimationEndListener sets its alpha to zero after the end
     * fade.
     */
    ImageView imgLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //To set the Immersive mode
        setImmersiveMode(this);
        // A result of 0x0001 means no layout, so startMainActivity is called and no content view
        // is set. With the base getViewID, startAndEndAnimation also takes its first branch, so no
        // fade runs and PrivacyCheckStep is never reached.
        if (getViewID("setContentView") == 0x0001) {
            startMainActivity();
        } else {
            setContentView(this.getViewID("setContentView"));
        }

        startAndEndAnimation(STARTAnimation, /*判断是否显示隐私提示*/new PrivacyCheckStep(this));
    }

     /**
      * Shows the prompt only when isNeedShowPrivacy returns true; PrivacyDialogListener then
      * handles the answer. Otherwise it goes straight to the permission check.
      */
     final void PrivacyCheck(){
        if(isNeedShowPrivacy()){
            PrivacyPrompt privacyPrompt = new PrivacyPrompt(this, new PrivacyDialogListener(this));
            privacyPrompt.show();
        }
        else{
            GoPermissionsCheck();
        }
    }
     /**
      * At API level 21 and above, the permission dialog and the poll both run and may each call
      * startJumpCheck; the isEndAnimationStarted flag keeps this to one fade. At level 20 and
      * below, the end fade starts directly.
      */
     final void GoPermissionsCheck(){
        if (Build.VERSION.SDK_INT > 20) {
            permissionsCheck();
            PermissionRunCheck(); //判断权限返回状态
        } else {
            startJumpCheck();
        }
    }

    /**
     * Both fades last 2000 ms, and clearAnimation drops any fade still set on the logo before the
     * new one starts. The StepCallback runs through AnimationEndListener when the fade ends.
     */
    private void startAndEndAnimation(int animationType, StepCallback next) {
        if (getViewID("imgLogin") == 0x0001) {
            startMainActivity();
        } else {
            imgLogin = this.findViewById(this.getViewID("imgLogin"));
            imgLogin.clearAnimation();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            if (animationType == STARTAnimation) {
                alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            }
            alphaAnimation.setDuration(2000);
            alphaAnimation.setAnimationListener(new AnimationEndListener(this, animationType, next));
            imgLogin.startAnimation(alphaAnimation);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public void startJumpCheck() {
        startEndAnimation();
    }

    public void startEndAnimation() {
        if (!isEndAnimationStarted) {
            isEndAnimationStarted = true;
            startAndEndAnimation(ENDAnimation, new MainActivityStarter(this));
        }
    }

    /**
     * Only the first call changes the flag; later calls leave it as it is.
     */
    public void startMainActivity() {
        if (!isMainActStarted) {
            isMainActStarted = true;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public int getViewID(String type) {
        // Subclasses return the real view ID; 0x0001 means none is given.
        return 0x0001;
    }

    /**
     * A null activity is ignored. API 12 to 18 hides the navigation and status bars. API 19 and
     * above adds the layout and sticky immersive flags, plus a listener that puts the flags back.
     * API 28 and above also lets the window extend into a display cutout on the short edges. API
     * 11 and below get no flags.
     */
    public void setImmersiveMode(Activity activity) {
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            int immersiveMode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(immersiveMode);
            } else if (Build.VERSION.SDK_INT >= 19) {
                immersiveMode |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(immersiveMode);
                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, decorView));
            }
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    public boolean isNeedShowPrivacy() {
        //返回值false不显示用户开发者协议和隐私政策
        return false;
    }

    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Asks for three permissions through a PermissionRequest dialog. Both callbacks ignore which
     * one fired and check the actual state through hasNecessaryGranted; if it is incomplete they
     * show a toast and reopen the dialog, so the dialog repeats until the required pair is
     * granted.
     */
    public void permissionsCheck() {

        //权限说明
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机", com.ue.hipermission.R.drawable.permission_ic_phone));
        permissions.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", com.ue.hipermission.R.drawable.permission_ic_storage));
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储", com.ue.hipermission.R.drawable.permission_ic_storage));
        PermissionRequest request = new PermissionRequest(this);
        request.title("亲爱的玩家朋友")
                .permissions(permissions)
                .filterColor(ResourcesCompat.getColor(getResources(), com.ue.hipermission.R.color.permissionColorGreen, getTheme()))
                .message(
                        "为了获得更好的游戏体验\n\n建议您允许应用的所有权限设置:\n\n手机：校验imsi/imei码，防止数据丢失\n\n存储空间：缓存游戏资源，降低流量消耗"
                ).style(com.ue.hipermission.R.style.PermissionDefaultNormalStyle)
                .check(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if(!hasNecessaryGranted(_WelcomeActivity.this)){
                            Toast.makeText(_WelcomeActivity.this, "由于权限不完整，游戏无法正常启动", Toast.LENGTH_LONG).show();
                            permissionsCheck();
                        }
                        else{
                            startJumpCheck();
                        }

                    }
                    @Override
                    public void onDenied() {
                        if(!hasNecessaryGranted(_WelcomeActivity.this)){
                            Toast.makeText(_WelcomeActivity.this, "由于权限不完整，游戏无法正常启动", Toast.LENGTH_LONG).show();
                            permissionsCheck();
                        }
                        else{
                            startJumpCheck();
                        }
                    }


                });
    }

        /**
         * Only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are required. With
         * READ_EXTERNAL_STORAGE denied and the other two granted, this returns true and the flow
         * continues.
         */
        final boolean hasNecessaryGranted(Context context) {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


            return false;
        }

        return true;
    }

    /**
     * A back-key release drives the flow again. If no prompt is needed or it was accepted, it
     * reopens the permission dialog or starts the end fade; otherwise it shows the prompt again.
     * Other keys are ignored, and it always returns false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //启动后，跳转到主界面之前的这段过程中，菜单事件无效。
            if (!isNeedShowPrivacy()|| isPrivacyConfirmed) {
                if(!hasNecessaryGranted(this)){
                    Toast.makeText(_WelcomeActivity.this, "由于权限不完整，游戏无法正常启动", Toast.LENGTH_LONG).show();
                    permissionsCheck();
                }
                else{
                    startJumpCheck();
                }
            }
            else{
                PrivacyCheck();
            }
        }
        return false;
    }
    /**
     * The back key still goes to super.onKeyDown; all other keys return false without reaching
     * Activity's handling. Because onKeyUp does not call super, the key-up path does not lead to
     * onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Bound to the main looper, so GrantPollRunnable runs on the UI thread and can start the end
     * fade directly.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each PermissionRunCheck call; onDestroy removes whichever runnable is current.
     */
    private Runnable mRunnable = new NoopRunnable(this);
    private void PermissionRunCheck() {
        // Polls the permission state until it is granted or the attempts run out
        checkCount = 0;
        // Cancels any earlier poll, so repeated calls leave only one chain pending.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = new GrantPollRunnable(this);
        // The first check runs after 5 seconds and the following ones 1 second apart.
        mHandler.postDelayed(mRunnable, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A poll still pending would keep this activity and go on with its flow after it is gone.
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Shared with GrantPollRunnable; it is reset to zero when polling starts, when permissions are
     * granted and when polling gives up.
     */
    int checkCount;
}
