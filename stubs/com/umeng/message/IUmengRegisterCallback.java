// Stand-in for Umeng push's register callback (see UMConfigure for why Umeng is stood in for).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String reason);
}
