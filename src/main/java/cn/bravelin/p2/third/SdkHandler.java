/*
 * Android Handler that logs each message it receives and forwards it to
 * DataCenter.instance.onMessage, dropping it when no DataCenter instance exists yet.
 */
package cn.bravelin.p2.third;

import android.os.Handler;
import android.os.Message;

import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.game.model.DataCenter;

public class SdkHandler extends Handler
{

    @Override
    public void handleMessage(Message msg)
    {
        LogUtil.log("----SDK Message----" + msg.what + "/" + msg.obj);
        if (null != DataCenter.instance)
        {
            DataCenter.instance.onMessage(msg);
        }
    }
}
