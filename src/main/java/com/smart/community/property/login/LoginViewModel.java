/*
 * Holds the form state and network calls for both the SMS-code and password login screens, as
 * bound LiveData. Requesting a code stores the returned key and starts a 60-second resend
 * countdown. Code login sends the phone, the code and that key. Password login sends the phone,
 * the encoded password, the typed graph code and the session of the last fetched graph code. Both
 * logins set the returned token on the shared HTTP client before publishing the Login that screens
 * observe. Passwords are encoded by encode, a base64-style scheme over its own character table
 * with the padding removed.
 */
package com.smart.community.property.login;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.OkHttpClientUtil;
import com.smart.community.property.repo.AuthRepo;
import com.smart.community.property.repo.PasswordRepo;
import com.smart.community.property.model.GraphCode;
import com.smart.community.property.model.Login;

public class LoginViewModel extends BaseViewModel {

    private final MutableLiveData<String> phone = new MutableLiveData<>();
    private final MutableLiveData<String> verCode = new MutableLiveData<>();
    private final MutableLiveData<String> password = new MutableLiveData<>();
    private final MutableLiveData<String> passwordConfirm = new MutableLiveData<>();
    private final MutableLiveData<String> key = new MutableLiveData<>();  // Key to verify the short message code
    /**
     * True while the resend countdown runs and false once it finishes. It stays null until the
     * first tick.
     */
    private final MutableLiveData<Boolean> countingDown = new MutableLiveData<>();
    /**
     * Label on the send button. The timer rewrites it every second and restores this starting text
     * when it finishes.
     */
    private final MutableLiveData<String> countDownText = new MutableLiveData<>("发送验证码");
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private final MutableLiveData<GraphCode> graphCode = new MutableLiveData<>();
    private final MutableLiveData<String> graphCodeString = new MutableLiveData<>();

    private final MutableLiveData<Login> login = new MutableLiveData<>();

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public MutableLiveData<String> getVerCode() {
        return verCode;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public MutableLiveData<String> getPasswordConfirm() {
        return passwordConfirm;
    }

    public MutableLiveData<String> getKey() {
        return key;
    }

    public MutableLiveData<Boolean> getCountingDown() {
        return countingDown;
    }

    public MutableLiveData<String> getCountDownText() {
        return countDownText;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Login> getLogin() {
        return login;
    }

    public MutableLiveData<GraphCode> getGraphCode() {
        return graphCode;
    }

    public MutableLiveData<String> getGraphCodeString() {
        return graphCodeString;
    }

    private PasswordRepo userRepo = new PasswordRepo();
    private AuthRepo commonRepo = new AuthRepo();

    public void requestVerCode() {
        // The key is stored before the countdown starts, so loginVerCode can send it while the
        // resend button is still locked.
        userRepo.sendVerifyCode(phone.getValue(), new SimpleCallback<String>(this) {
            @Override
            public void onSuccess(String key) {
                LoginViewModel.this.key.setValue(key);
                startCountDown();
            }
        });
    }

    public void loginVerCode() {
        commonRepo.loginBySms(phone.getValue(), verCode.getValue(),
                key.getValue(), new SimpleCallback<Login>("loginVerCode", this) {
            @Override
            public void onSuccess(Login login) {
                // The token is set on the HTTP client before observers see the login, so any
                // request they trigger already carries it.
                OkHttpClientUtil.setToken(login.getToken());
                // Observers get a new Login that holds only the token. Admin and
                // must-modify-password are both forced to false instead of being copied from the
                // server response.
                Login loginTmp = new Login();
                loginTmp.setToken(login.getToken());
                loginTmp.setAdmin(false);
                loginTmp.setMustModifyPwd(false);
                LoginViewModel.this.login.setValue(loginTmp);
            }
        });
    }

    public void requestGraphCode() {
        commonRepo.getGraphCode(new SimpleCallback<GraphCode>("graph_code", this) {
            @Override
            public void onSuccess(GraphCode graphCode) {
                LoginViewModel.this.graphCode.setValue(graphCode);
            }
        });
    }

    public void loginPass() {
        String encode = encode(password.getValue().getBytes());
        // Uses the session of the last fetched graph code, or null if requestGraphCode has not
        // delivered one yet.
        commonRepo.loginByAccount(phone.getValue(), encode, graphCodeString.getValue(),
                graphCode.getValue() != null ? graphCode.getValue().getSession() : null,
                new SimpleCallback<Login>(this) {
                    @Override
                    public void onSuccess(Login login) {
                        OkHttpClientUtil.setToken(login.getToken());
                        // Unlike loginVerCode, the server's Login object is published as is.
                        LoginViewModel.this.login.setValue(login);

                    }
                });
    }

    /**
     * Makes the same SMS login call as loginVerCode, but the caller's callback gets the result
     * directly. No token is set and login is not updated.
     */
    public void verifyPhone(SimpleCallback<Login> callback) {
        commonRepo.loginBySms(phone.getValue(), verCode.getValue(), key.getValue(), callback);
    }

    public void modifyPass(SimpleCallback callback) {
        String encode = encode(password.getValue().getBytes());
        // The password goes through the same encode as in loginPass before the reset call.
        userRepo.resetPassword(encode, callback);
    }

    /**
     * Counts down 60 seconds in 1-second ticks. A tick with 59000 ms left sets the label to 59
     * followed by the resend suffix.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            LoginViewModel.this.getCountingDown().setValue(true);
            LoginViewModel.this.getCountDownText().setValue((millisUntilFinished / 1000)
                    + "s后重新发送");
        }

        @Override
        public void onFinish() {
            LoginViewModel.this.getCountingDown().setValue(false);
            LoginViewModel.this.getCountDownText().setValue("发送验证码");
        }
    };

    public void startCountDown() {
        mCountDownTimer.start();
    }

    public void stopCountDown() {
        // Cancelling stops further ticks without calling onFinish, so countingDown and the label
        // keep their values from the last tick.
        mCountDownTimer.cancel();
    }

    /**
     * 64-entry table indexed by 6-bit values. Every index below is masked with 0x3f.
     */
    private static final char[] ALPHABET =
            "KAMNWXZYSTUVOPQRabcdefgwxyzlmnopqrstuvhijk9876543210/+LBCD*FGIHJ".toCharArray();

    /**
     * Packs each 3 input bytes into four 6-bit indices into ALPHABET, so the buffer holds
     * ceil(len/3) groups of four characters. The loop pads a short last group with '=' and the end
     * cuts that padding off. For 4 bytes the buffer holds 8 characters, the last two '='; since
     * len % 3 == 1, d drops from 8 to 6. Empty input returns an empty string.
     */
    public String encode(byte[] data) {
        int len = data.length;
        char[] buf = new char[((len + 2) / 3) * 4];
        int d = 0;
        int e = 0;
        while (e < len) {
            // Masking with 0xff turns the signed byte into 0..255, so the right shifts below bring
            // in no sign bits.
            int b0 = data[e++] & 0xff;
            buf[d++] = ALPHABET[(b0 >> 2) & 0x3f];
            if (e == len) {
                buf[d++] = ALPHABET[(b0 << 4) & 0x3f];
                buf[d++] = '=';
                buf[d++] = '=';
                break;
            }
            int b1 = data[e++] & 0xff;
            buf[d++] = ALPHABET[((b0 << 4) | (b1 >> 4)) & 0x3f];
            if (e == len) {
                buf[d++] = ALPHABET[(b1 << 2) & 0x3f];
                buf[d++] = '=';
                break;
            }
            int b2 = data[e++] & 0xff;
            buf[d++] = ALPHABET[((b1 << 2) | (b2 >> 6)) & 0x3f];
            buf[d++] = ALPHABET[b2 & 0x3f];
        }
        // One leftover byte left two '=' and two leftover bytes left one. Moving d back by that
        // many drops the padding from the result.
        int res = len % 3;
        if (res == 1) {
            d = d - 1;
            d = d - 1;
        } else {
            if (res == 2) {
                d = d - 1;
            }
        }
        return (new String(buf)).substring(0, d);
    }
}
