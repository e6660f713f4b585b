/*
 * Receives Getui push SDK callbacks through the base class. Only the client ID callback does real
 * work: it stores the ID in the injected holder and logs a masked copy. Online-state and
 * service-PID events are only logged, and the message, command and notification callbacks are
 * ignored.
 */
package com.obmevio.kxmysc.android.push

import android.content.Context
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import dagger.hilt.android.AndroidEntryPoint
import getui.GetuiIntentServiceBase
import javax.inject.Inject
import app.ui.groupsearch.maskSecret
import push.PushClientIdHolder
import timber.log.Timber

/**
 * 个推第三方客户端 IntentService。
 *
 * 本实现将 ClientId 交给 PushClientIdHolder。
 * 日志只记录 SDK 状态事件。
 */
@AndroidEntryPoint
class GetuiIntentService : GetuiIntentServiceBase() {

    /**
     * Hilt sets this when the service is created; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var clientIdHolder: PushClientIdHolder

    override fun onReceiveClientId(context: Context, clientid: String) {
        clientIdHolder.update(clientid)
        // Only the masked form of the ID reaches the log.
        Timber.tag("intentSer").i("event=getui_cid_callback cid=%s", clientid.maskSecret())
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        // 本服务不处理透传消息。
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        Timber.tag("intentSer").d("event=getui_online_state online=%s", online)
    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        // 命令结果不做处理。
    }

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        // 通知到达不做处理。
    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
        // 通知点击不做处理。
    }

    override fun onReceiveServicePid(context: Context, pid: Int) {
        Timber.tag("intentSer").d("event=getui_service_pid pid=%d", pid)
    }
}
