/*
 * Passes each SDK order result to a Handler as an empty Message whose what is the result code, and
 * flags the exit window when an exit is requested.
 */
package cn.bravelin.p2.third;

import android.os.Handler;

import cn.bravelin.p2.ui.ExitAlertWindow;

import com.celtgame.sdk.CeltListener;

/**
 * SDK 回调: 支付结果 (301 成功 / 302 未完成) 以 Message 交给 SdkHandler, 退出请求交给游戏自己的退出窗口
 */
public class SdkHelper implements CeltListener
{
    private Handler handler;

    public SdkHelper(Handler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onOrderResult(int code)
    {
        if (null != handler)
        {
            handler.sendEmptyMessage(code);
        }
    }

    @Override
    public void onExitRequest()
    {
        ExitAlertWindow.exitShown = true;
    }

    public void release()
    {
        // Once released, later order results are dropped by the null check.
        handler = null;
    }
}
