// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat's answer to a request; errCode 0 is
// success, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
