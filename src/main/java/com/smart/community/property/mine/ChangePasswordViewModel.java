/*
 * Sends a password change. Both passwords are turned into bytes and run through encode before
 * being passed to AuthRepo. On success it dismisses the dialog, shows a toast and starts
 * MainActivity with a clear-top intent. encode is a Base64-style encoder over the ALPHABET table:
 * it emits four characters per three input bytes, then cuts off the characters that stand only for
 * missing bytes.
 */
package com.smart.community.property.mine;

import android.app.Activity;
import android.content.Intent;

import com.pritania.android.architecture.utils.IntentUtil;
import com.pritania.android.architecture.utils.ToastUtils;
import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.common.utils.DialogUtil;
import com.smart.community.property.repo.AuthRepo;
import com.smart.community.property.main.MainActivity;

public class ChangePasswordViewModel extends BaseViewModel {

    private AuthRepo commonRepo = new AuthRepo();

    public void changePassword(Activity activity, String oldPwd, String newPwd) {
        // String.getBytes() with no argument uses the default charset, so the encoded value
        // depends on that charset for non-ASCII passwords.
        commonRepo.changePassword(encode(oldPwd.getBytes()), encode(newPwd.getBytes()),
                new SimpleCallback<Void>("change_password", this) {
                    @Override
                    public void onSuccess(Void data) {
                        DialogUtil.dismissDialog();
                        ToastUtils.showMessage(activity, "修改成功");

                        Intent intent = IntentUtil.createClearTopIntent(activity, MainActivity.class);
                        activity.startActivity(intent);
                    }
                });
    }

    private static final char[] ALPHABET = "KAMNWXZYSTUVOPQRabcdefgwxyzlmnopqrstuvhijk9876543210/+LBCD*FGIHJ".toCharArray();

    /**
     * 使用自定义字母表的 Base64 编码，不带填充。
     */
    public String encode(byte[] data) {
        int length = data.length;
        // Allocates four output slots per started group of three bytes. For example, 1 or 3 bytes
        // give 4 slots, and 4 bytes give 8.
        char[] chars = new char[(((length + 2) / 3) * 4)];
        int i = 0;
        int outIndex = 0;
        while (i < length) {
            int next = i + 1;
            byte b1 = data[i];
            byte b2 = 0;
            if (next < length) {
                byte b = data[next];
                i = next + 1;
                b2 = b;
            } else {
                i = next;
            }
            byte b3 = 0;
            if (i < length) {
                b3 = data[i];
                i++;
            }
            int second = outIndex + 1;
            chars[outIndex] = ALPHABET[(b1 >> 2) & 63];
            int third = second + 1;
            // Masking with 255 before the right shift stops a negative byte's sign bits from
            // reaching the index. The final & 63 keeps every index inside the 64-entry table.
            chars[second] = ALPHABET[((b1 << 4) | ((b2 & 255) >> 4)) & 63];
            int fourth = third + 1;
            chars[third] = ALPHABET[((b2 << 2) | ((b3 & 255) >> 6)) & 63];
            outIndex = fourth + 1;
            chars[fourth] = ALPHABET[b3 & 63];
        }
        // A last group of one byte keeps only 2 of its 4 characters, and a group of two bytes
        // keeps 3. For example, 4 bytes fill 8 slots with remainder 1, so 6 characters are
        // returned.
        int remainder = length % 3;
        if (remainder != 1) {
            if (remainder == 2) {
                outIndex--;
            }
        } else {
            outIndex -= 2;
        }
        return new String(chars).substring(0, outIndex);
    }
}
